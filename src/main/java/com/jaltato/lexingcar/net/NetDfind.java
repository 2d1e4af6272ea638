/*
 * Holds shared network settings: the current server IP, which startconnet sets and release clears,
 * plus the TCP and UDP ports and the TCP frame ids. TCP frames start with Header_, then Client_ID
 * or Server_ID.
 */
package com.jaltato.lexingcar.net;

public class NetDfind {

    public static String serverIP;
    //主机端口
    public static int TCP_serverPort = 56001;

    //UDP服务器配置
    public static int UDP_PORT_server = 49111;
    //UDP客户端配置---本地IP
    public static String UDP_IP_client;
    public static final int UDP_PORT_client = 58111;


    //TCP 消息
    public interface TCPDfind {
        //    0x7D—Head
        //    0x0A—Client_ID
        //    0x0B—Server_ID
        //    0xB0—Server_ID_request_result
        //    0xC1—Server_ID_connect_result
        int Client_ID = 0x0A;
        int Server_ID = 0x0B;
        int Header_ = 0x7D;
        int Server_ID_request_result = 0xB0;
        int Server_ID_connect_result = 0xC1;
        /**
         * Request id that starSteam sends with the screen-size payload.
         */
        int Client_ID_request = 0x10;
        int Client_ID_stream_end = 0x11;

    }

    /**
     * Result codes returned by ChekState, which produces values 0 to 4.
     */
    public interface ControlStateLinsenner{
        int Control_State_SUCCESS = 0;
        int Control_State_NO_BLE = 1;
        int Control_State_NO_WifiAP = 2;
        int Control_State_No_TCP = 3;
        int Control_State_No_STEAM = 4;
        int Control_State_wifiConnect_fail = 5;
    }


    //UDPt头
    public interface UDPDfind {
        int Header_ = 65467;
        int _stream_end = 0x10;
        int _stream_start = 0x11;
    }

}
