/*
 * Builds lamp control frames and hands them to LampActivity.sendBleData for sending over BLE.
 * Every outgoing frame starts 0xff 0x11, then the current lamp_type byte, a command byte and a
 * value, and sendAnimation adds one more byte. One shared instance comes from getIntence, and
 * setmLampActivity must run before any send method, since each send calls into mLampActivity.
 * parserdata checks incoming frames for the same two-byte header and reads the command from the
 * fourth byte.
 */
package com.jaltato.lexingcar.ble;

import com.jaltato.lexingcar.activitys.LampActivity;
import com.jaltato.lexingcar.log.LogUtils;

import java.util.ArrayList;

public class BleProtocolLamp {
    public static final String TAG = "BleProtocolLamp";
    /**
     * Third byte of every frame; it defaults to 1, the value of
     * BleProtocolLampKey_TYPE_DRIXING_wendeng, and the cast to byte keeps only the low 8 bits.
     */
    public int lamp_type = 0x01;

    public void setmLampActivity(LampActivity mLampActivity) {
        this.mLampActivity = mLampActivity;
    }

    public LampActivity mLampActivity;

    public static BleProtocolLamp intance;
    /**
     * Creates the shared instance on the first call; later calls return the same object, so
     * lamp_type and mLampActivity persist between callers.
     */
    public static BleProtocolLamp  getIntence(){
        if(intance == null){
            intance = new BleProtocolLamp();
        }
        return intance;
    }

    public void setLamp_type(int lamp_type) {
        this.lamp_type = lamp_type;
    }

    ///发送运行模式的数据
    public void sendRunMode(int mode) {
        // Fixed 5-byte frame with command 4, the RunMode code: mode 2 with the default lamp type
        // yields ff 11 01 04 02.
        byte[] data = new byte[5];
        data[0] =  (byte)0xff;
        data[1] =  0x11;
        data[2] =  (byte)this.lamp_type;
        data[3] =  4;
        data[4] =  (byte)mode;
        mLampActivity.sendBleData(data);
    }
    /*
        发灯通用指令。
     */
    public void sendLampCmd(int id, int key) {
        byte[] data = new byte[5];
        data[0] =  (byte)0xff;
        data[1] =  0x11;
        data[2] =  (byte)this.lamp_type;
        // Only the low 8 bits of id and key are kept, so key 0x1FF becomes 0xFF; id 4 gives the
        // same frame as sendRunMode.
        data[3] =  (byte)(id&0xff);
        data[4] =  (byte)(key&0xff);
        mLampActivity.sendBleData(data);
    }

    public ArrayList<byte []> animationData = new ArrayList<>();
    /**
     * Logged by sendAnimation alongside the requested type.
     */
    public int animationData_index =  0;

    // 灯的动画控制 0x06
    public void sendAnimation(int i) {
        LogUtils.i(TAG,"sendAnimation is type = "+i+",animationData_index = "+animationData_index);
        byte []bytes = new byte[6];
        bytes[0] =  (byte)0xff;
        bytes[1] =  0x11;
        bytes[2] =  (byte)lamp_type;
        bytes[3] =  0x06;
        // Byte 4 is a fixed zero and byte 5 carries the animation number.
        bytes[4] =  0x00;

        // Maps the animation keys 4 to 9 (BleProtocolLampKey_Animation_0 to _5) to wire values 1
        // to 6, i.e. i minus 3; any other i leaves byte 5 at its array default of 0 and the frame
        // is still sent.
        if (i ==4)
            bytes[5] =  0x01;
        else if (i == 5)
            bytes[5] =  0x02;
        else if (i == 6)
            bytes[5] =  0x03;
        else if (i == 7)
            bytes[5] =  0x04;
        else if (i == 8)
            bytes[5] =  0x05;
        else if (i == 9)
            bytes[5] =  0x06;

       mLampActivity.sendBleData(bytes);
    }
    //解析灯的数据
    public void parserdata(byte[] data) {
        // A null frame is logged and ignored; frames of 3 bytes or fewer are only logged too,
        // because the command sits at index 3.
        if (data == null) {
            LogUtils.i(TAG,"parserdata is erorr null");
            return ;
        }
        if ( (data!=null) && (data.length >3) ) {
            // Masking with 0xff turns the signed byte into 0 to 255, so it can equal 0xff;
            // unmasked, that byte reads as -1.
            int head0 = (int) data[0]&0xff;
            int head1 = (int) data[1]&0xff;
            if (head0 ==0xff && head1== 0x11){
                // The command byte is read without masking, which still matches the small positive
                // codes 1 to 5 used as cases.
                int cmd = (int) data[3];
                switch (cmd){
                    case BleProtocolLampKey. BleProtocolLampKey_Cmd_Color:
                        break;
                    case BleProtocolLampKey. BleProtocolLampKey_Cmd_Lamp_light:
                        break;
                    case BleProtocolLampKey. BleProtocolLampKey_Cmd_Speech:
                        break;
                    case BleProtocolLampKey. BleProtocolLampKey_Cmd_RunMode:
                        break;
                    case BleProtocolLampKey. BleProtocolLampKey_Cmd_DengXiao:
                        break;
                    default:
                        break;
                }

            }else {
                LogUtils.i(TAG,"parserdata is head erorr ");
            }
        }else {
            LogUtils.i(TAG,"parserdata is erorr null");
        }
    }

    /**
     * Shared codes: lamp types for byte 2, command codes for byte 3 and the animation keys taken
     * by sendAnimation. Animation keys 4 and 5 equal the RunMode and DengXiao command values, so
     * the two groups cannot share one switch.
     */
    public interface  BleProtocolLampKey{
        /// 灯的类型
        public static final int BleProtocolLampKey_TYPE_DRIXING_wendeng = 1;
        /// 大灯
        public static final int BleProtocolLampKey_TYPE_DADENG = 2;
        /// 指令格式 0xff 0x11 灯类型 cmd 值 。
        public static final int BleProtocolLampKey_Cmd_Color = 1;// 灯的颜色
        public static final int BleProtocolLampKey_Cmd_Lamp_light = 2;// 灯光控制
        public static final int BleProtocolLampKey_Cmd_Speech = 3;
        public static final int BleProtocolLampKey_Cmd_RunMode = 4;// 运行模式
        public static final int BleProtocolLampKey_Cmd_DengXiao = 5;// 灯效
        public static final int BleProtocolLampKey_Animation_0 = 4;// 动画控制 Animation index 0x04
        public static final int BleProtocolLampKey_Animation_1 = 5;// 动画控制 Animation index 0x05
        public static final int BleProtocolLampKey_Animation_2 = 6;// 动画控制 Animation index 0x06
        public static final int BleProtocolLampKey_Animation_3 = 7;// 动画控制 Animation index 0x07
        public static final int BleProtocolLampKey_Animation_4 = 8;// 动画控制 Animation index 0x08
        public static final int BleProtocolLampKey_Animation_5 = 9;// 动画控制 Animation index 0x09
    }
}
