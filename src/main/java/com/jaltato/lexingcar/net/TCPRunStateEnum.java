/*
 * Socket run states; NetControl acts on OPEN_SUCCESS and RUN_STOPED.
 */
package com.jaltato.lexingcar.net;

/*
* 网络连接的状态
* */
public enum TCPRunStateEnum {
    OPEN_SUCCESS, OPEN_FAILURE, RUN_STOPED, DISCONNECT_PLATFORM_SUCCESS
}
