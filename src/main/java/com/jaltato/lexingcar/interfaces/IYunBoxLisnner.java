/*
 * Reports a state per vendor id and passes raw received bytes.
 */
package com.jaltato.lexingcar.interfaces;

public interface IYunBoxLisnner {

    public void bt_yunbox_state(final int vendorId,final int state) ;

    public void bt_yunbox_data_rcv(final byte[] value) ;
}
