package com.jaltato.unistepnet.JT808.common;

import java.io.Serializable;

/**
 * One platform link: the gateway it connects to (a backup address is tried when the main one
 * cannot be reached and backupIp is not empty) and its state: 0 disconnected, 1 connected and
 * authenticated, 2 connecting, registering or authenticating.
 */
public class IpInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int linkId;
	public String ip;
	public int port;
	/**
	 * A null or empty backupIp means no fallback address is tried.
	 */
	public String backupIp;
	public int backupPort;
	/**
	 * volatile because link threads write the state while other threads read it. The values are
	 * LinkService's STATE_ constants.
	 */
	public volatile int linkState;

	public IpInfo(int linkId) {
		this.linkId = linkId;
	}

	@Override
	public String toString() {
		return "IpInfo [linkId=" + linkId + ", ip=" + ip + ", port=" + port + ", backupIp=" + backupIp
				+ ", backupPort=" + backupPort + ", linkState=" + linkState + "]";
	}
}
