package com.jaltato.lexingcar.net;

/*
 * 连接错误
 * */
public enum  TCPLinkErrorEnum {
    /**
     * Only ERROR_IPORPORT is handled on its own by NetControl; every other value is reported as a
     * general failure.
     */
    NORMAL,//正常
    ERROR_NO_NET,//没有网络
    ERROR_HAND_CLOSED,//iprot 错误或手机端关闭
    ERROR_SERVER_CLOSED,//服务端状态
    ERROR_IPORPORT,//IP OR port is error
    ERROR_CONNECT,//连接错误
    ERROR_OTHERS,//其他错误
}
