/*
 * Hands a received Bluetooth byte array to its implementer through one method.
 */
package com.jaltato.lexingcar.interfaces;

/**
 * 蓝牙
 */
public interface IBleDateCallback {

    public void ble_rcv_BEA2(final byte[] value);

}
