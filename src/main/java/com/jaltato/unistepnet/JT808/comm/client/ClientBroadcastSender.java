/*
 * Implements the client send interface by turning each request into an Android broadcast. Every
 * method picks a message id and a payload, wraps them in a BaseMessageBean, and hands the bean to
 * one of two channels. send carries link, order, customer-service, operation, alarm and state
 * messages, and sendMms carries taxi-extension and terminal commands. The two channels differ only
 * in the Intent action string, and the bean always travels under the extra key "object". Nothing
 * happens unless a receiver is registered for the matching action, and no call waits for or
 * reports a reply.
 */
package com.jaltato.unistepnet.JT808.comm.client;

import android.content.Context;
import android.content.Intent;

import com.jaltato.unistepnet.JT808.bean.Location_AlarmFlag;
import com.jaltato.unistepnet.JT808.bean.Location_TerminalState;
import com.jaltato.unistepnet.JT808.bean.T_AskQuestionAns;
import com.jaltato.unistepnet.JT808.bean.T_DriverCancleOrder;
import com.jaltato.unistepnet.JT808.bean.T_OperationDataReport;
import com.jaltato.unistepnet.JT808.bean.T_SignInReport;
import com.jaltato.unistepnet.JT808.bean.T_SignOutReport;
import com.jaltato.unistepnet.JT808.comm.common.BaseMessageBean;
import com.jaltato.unistepnet.JT808.common.IpInfo;

import java.util.Hashtable;

public class ClientBroadcastSender implements IClientSendManage {
    /**
     * Used for every sendBroadcast call, so it must be non-null before any send method runs.
     */
    public Context context;

    public ClientBroadcastSender(Context context) {
        this.context = context;
    }

    @Override
    public void send(BaseMessageBean bean) {
        // Receivers filter on this exact action string, including its case.
        Intent intent = new Intent("Com.NETLink.Protocol.Client");
        intent.putExtra("object", bean);
        context.sendBroadcast(intent);
    }

    /**
     * Final, so subclasses cannot change how id and payload are paired, while dispatch still goes
     * through the overridable send.
     */
    public final void sendObject(int msgId, Object object) {
        BaseMessageBean mb = new BaseMessageBean(msgId, object);
        send(mb);
    }


    @Override
    public void sendMms(BaseMessageBean bean) {
        Intent intent = new Intent("Com.MMSLink.Protocol.Client");
        intent.putExtra("object", bean);
        context.sendBroadcast(intent);
    }

    public final void sendMmsObject(int msgId, Object object) {
        BaseMessageBean mb = new BaseMessageBean(msgId, object);
        sendMms(mb);
    }

    // 连接设置(网络Link)
    @Override
    public void createLink(IpInfo info) {
        sendObject(0x7111, info);
    }

    @Override
    public void disConnectLink(int connectType) {
        sendObject(0x7112, connectType);
    }

    @Override
    public void queryLinkState(int connectType) {
        sendObject(0x7113, connectType);
    }

    @Override
    public void driverAnswerOrder(int orderWay) {
        sendObject(0x0B00, orderWay);
    }

    @Override
    public void driverCancelOrder(int orderWay, int reason) {
        // The two values are bundled into one T_DriverCancleOrder so that the single-payload bean
        // can carry both.
        sendObject(0x0B08, new T_DriverCancleOrder(orderWay, reason));
    }

    @Override
    public void orderFinishEnsure(int way) {
        sendObject(0x0B07, way);
    }

    // 客服相关(客服助手)
    @Override
    public void eventReport(int ereportM) {
        sendObject(0x0301, ereportM);
    }

    @Override
    public void askQuestionAns(int ereportId, int answerId) {
        sendObject(0x0302, new T_AskQuestionAns(ereportId, answerId));
    }

    // 运营信息相关(司机助手)
    @Override
    public void signInReport(T_SignInReport signIn) {
        sendObject(0x0B03, signIn);
    }

    @Override
    public void signOutReport(T_SignOutReport signOut) {
        sendObject(0x0B04, signOut);
    }

    @Override
    public void operationDataReport(T_OperationDataReport operationData) {
        sendObject(0x0B05, operationData);
    }

    // 报警信息
    @Override
    public void sendWarnMsg(Location_AlarmFlag location_alarmFlag) {
        // Same as sendObject(0x711A, location_alarmFlag), written out inline.
        BaseMessageBean bytemsg = new BaseMessageBean(0x711A, location_alarmFlag);
        send(bytemsg);
    }

    // 车辆状态
    @Override
    public void sendStateMsg(Location_TerminalState location_terminalState) {
        BaseMessageBean bytemsg = new BaseMessageBean(0x711B, location_terminalState);
        send(bytemsg);
    }

    // 出租车扩展协议
    @Override
    public void quryTaxiState(String time) {
        // time is passed through unchanged as the String payload, and no format check is made
        // here.
        sendMmsObject(0xB100, time);
    }

    @Override
    public void quryTaxiFreight() {
        // The query has no argument, so Integer 0 fills the payload slot.
        sendMmsObject(0xB103, 0);
    }

    @Override
    public void quryTaxiHistory(int deviceId) {
        sendMmsObject(0xB104, deviceId);
    }


    @Override
    public void ChekTaxiClock(String time) {
        sendMmsObject(0xB105, time);
    }


    // 终端相关
    @Override
    public void ARMstateSynchro(byte workState) {
        // byte arguments box to Byte, so this payload type differs from the Integer payloads sent
        // by the methods that take an int.
        sendMmsObject(0xA009, workState);
    }

    @Override
    public void screenBacklight(byte screenBackLight) {
        sendMmsObject(0xA00A, screenBackLight);
    }

    @Override
    public void screenBrightness(byte screenBrightness) {
        sendMmsObject(0xA00B, screenBrightness);

    }

    @Override
    public void powerAmplifier(byte powerAmplifier) {
        sendMmsObject(0xA00C, powerAmplifier);
    }

    @Override
    public boolean sendCanDatas(byte[] canDate) {
        sendMmsObject(0xA00D, canDate);
        // Returns true once the broadcast is handed off, without checking delivery or the
        // terminal's result.
        return true;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean sendRS232(byte deviceId, byte[] datas) {
        // A one-entry table maps the boxed device id to the data, so one payload carries both. For
        // example, deviceId 2 with bytes {0x01} gives {2 -> [0x01]}.
        Hashtable table = new Hashtable();
        table.put(deviceId, datas);
        sendMmsObject(0xA00E, table);
        return true;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean sendRS485(byte deviceId, byte[] datas) {
        Hashtable table = new Hashtable();
        table.put(deviceId, datas);
        sendMmsObject(0xA00F, table);
        return true;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean setBaudRate(byte deviceId, byte baudRate) {
        Hashtable table = new Hashtable();
        // The table's value type depends on the message id: byte[] for the RS232 and RS485 sends,
        // and a boxed Byte here and in setIOState.
        table.put(deviceId, baudRate);
        sendMmsObject(0xA100, table);
        return true;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean setIOState(byte deviceId, byte Value) {
        Hashtable table = new Hashtable();
        table.put(deviceId, Value);

        sendMmsObject(0xA200, table);
        return true;
    }

    @Override
    public boolean setAccOffTime(int time) {
        sendMmsObject(0xA300, time);
        return true;

    }

    @Override
    public boolean setWakeupFrequency(int second) {
        sendMmsObject(0xA400, second);
        return true;

    }

    // 电量查询
    @Override
    public void queryElectricity(byte cmd) {
        sendMmsObject(0xA003, cmd);
    }

    // 状态查询
    @Override
    public void queryIOState(byte IOport) {
        sendMmsObject(0xA007, IOport);
    }

    // 脉冲量查询(脉冲状态)
    @Override
    public void queryPulseSignal() {
        // Like quryTaxiFreight, this query has no argument and sends Integer 0.
        sendMmsObject(0xA008, 0);
    }

}
