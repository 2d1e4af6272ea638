package com.jaltato.unistepnet.location2;

import com.jaltato.location.GpsInfo;

/**
 * The latest fix and the terminal's status flags (JT808 state word), read by the location
 * reporters. Until a fix is known gpsInfo is an empty one at 0,0.
 */
public class CurrentLocation {
	/**
	 * Only the reference changes, and GpsInfo's fields are final, so readers always get one whole
	 * fix.
	 */
	public static volatile GpsInfo gpsInfo = new GpsInfo(0, 0, 0, 0, 0, 0);
	public static volatile int statusFlag;
}
