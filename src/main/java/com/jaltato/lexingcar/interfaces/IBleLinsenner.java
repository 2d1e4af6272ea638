/*
 * Passes received bytes to one method; parsing their layout is entirely the implementer's job.
 */
package com.jaltato.lexingcar.interfaces;

/**
 * 蓝牙数据接收
 */
public interface IBleLinsenner {

    public void BleRvcDate(final byte[] value);
}
