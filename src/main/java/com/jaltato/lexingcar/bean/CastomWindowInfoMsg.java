/*
 * Message for a custom map info window, tagged with one of three integer type codes and carrying
 * an id counter, a command code and text.
 */
package com.jaltato.lexingcar.bean;

//自定义的InfoWindow 的协议消息
public class CastomWindowInfoMsg {
    public  static int Info_TYPE_Lamp = 1;//灯颜色等信息
    public  static int Info_TYPE_Lamp_RX_WD = 2;
    public static int Info_TYPE_Lamp_DADENG = 3;//大灯的信息

    public  int info_type;//消息类型
    public   int info_id;//消息id 计数
    public  int info_cmd;//消息命令
    public   String info_msg;//消息内容

    /**
     * Only the type is set here, to the lamp code 1; id and cmd stay 0 and the message stays null.
     */
    public CastomWindowInfoMsg(){
        info_type = Info_TYPE_Lamp;//默认的是灯的信息
    }
    public  CastomWindowInfoMsg(int type,int id,int cmd,String msg){
        info_type = type;
        info_id = id;
        info_msg = msg;
        info_cmd = cmd;
    }
}
