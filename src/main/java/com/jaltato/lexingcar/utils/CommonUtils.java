/*
 * Reports whether the GPS location provider is enabled, read from the system LocationManager;
 * network-based location does not affect the result.
 */
package com.jaltato.lexingcar.utils;

import android.content.Context;
import android.location.LocationManager;

public class CommonUtils {

	public final static boolean isGPSOPen(Context mContext) {
		// 获取位置管理服务
		LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// 通过GPS定位信息
		boolean isGpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// 通过WLAN或移动基站定位信息（结果未使用）
		locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			
		if (isGpsProvider) {
			return true;
		}
		
		return false;
	}
	
}
