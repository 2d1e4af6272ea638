/*
 * Routes broadcasts from two protocol actions to application listeners. The class holds one slot
 * for each kind of listener. Registering any listener registers a single ClientBroadcastReceiver
 * with the context if none is held, and the unregister methods remove it once all six slots are
 * null. The receiver takes a BaseMessageBean from the "object" extra and passes it to
 * handleMessage. handleMessage switches on bean.b() and casts bean.c() to the type the matching
 * listener expects. A message is dropped when its listener slot is null.
 */
package com.jaltato.unistepnet.JT808.comm.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jaltato.unistepnet.JT808.bean.P_Callback;
import com.jaltato.unistepnet.JT808.bean.P_DriverAnswerOrderAns;
import com.jaltato.unistepnet.JT808.bean.P_EventSet;
import com.jaltato.unistepnet.JT808.bean.P_OrderSendDown;
import com.jaltato.unistepnet.JT808.bean.P_PhoneBookSet;
import com.jaltato.unistepnet.JT808.bean.P_TextIssued;
import com.jaltato.unistepnet.JT808.comm.common.BaseMessageBean;
import com.jaltato.unistepnet.JT808.common.IpInfo;

public class ClientReceiveManage implements IClientReceiveManage {

    /**
     * Each slot holds at most one listener, so registering again replaces the earlier listener
     * instead of adding another.
     */
    public IClientReceiveListener.IConnectListener connectListener;
    public IClientReceiveListener.ICallListener callListener;
    public IClientReceiveListener.IMsgListener msgListener;
    public IClientReceiveListener.IPhoneListener phoneListener;
    public IClientReceiveListener.IPushCardListener pushCardListener;
    public IClientReceiveListener.IOperationListener operationListener;


    public Context context;
    public boolean actionFlag = false;
    /**
     * Non-null while this class has it registered with the context. The register methods test it
     * to avoid registering twice, and releaseReceiverIfUnused sets it back to null after
     * unregistering.
     */
    public ClientBroadcastReceiver broadcastReceiver;

    public ClientReceiveManage(Context context) {
        // The same context is used to register and to unregister the receiver, as Android
        // requires.
        this.context = context;
    }

    @Override
    public void registerConnectStateListener(IClientReceiveListener.IConnectListener listener) {
        this.connectListener = listener;
        // Only a registration made while no receiver is held creates one. Later registrations just
        // fill a slot, and the shared receiver keeps delivering.
        if (broadcastReceiver == null) {
            registerReceiver();
        }
    }

    @Override
    public void unRegisterConnectStateListener() {
        // The slot is cleared before the release check because the receiver is removed only when
        // all six slots are null, so this tears it down only if it was the last listener.
        this.connectListener = null;
        releaseReceiverIfUnused();
    }

    @Override
    public void registerCallListener(IClientReceiveListener.ICallListener listener) {
        this.callListener = listener;
        if (broadcastReceiver == null) {
            registerReceiver();
        }
    }

    @Override
    public void unRegisterCallListener() {
        this.callListener = null;
        releaseReceiverIfUnused();
    }

    @Override
    public void registerMsgListener(IClientReceiveListener.IMsgListener listener) {
        this.msgListener = listener;
        if (broadcastReceiver == null) {
            registerReceiver();
        }
    }

    @Override
    public void unRegisterMsgListener() {
        this.msgListener = null;
        releaseReceiverIfUnused();
    }

    @Override
    public void registerPhoneListener(IClientReceiveListener.IPhoneListener listener) {
        this.phoneListener = listener;
        if (broadcastReceiver == null) {
            registerReceiver();
        }
    }

    @Override
    public void unRegisterPhoneListener() {
        this.phoneListener = null;
        releaseReceiverIfUnused();
    }

    @Override
    public void registerPushCardListener(IClientReceiveListener.IPushCardListener listener) {
        this.pushCardListener = listener;
        if (broadcastReceiver == null) {
            registerReceiver();
        }
    }

    @Override
    public void unRegisterPushCardListener() {
        this.pushCardListener = null;
        releaseReceiverIfUnused();
    }

    @Override
    public void registerOperationListener(IClientReceiveListener.IOperationListener listener) {
        this.operationListener = listener;
        if (broadcastReceiver == null) {
            registerReceiver();
        }
    }

    @Override
    public void unRegisterOperationListener() {
        this.operationListener = null;
        releaseReceiverIfUnused();
    }


    /**
     * With only msgListener set, unRegisterMsgListener leaves every slot null and the receiver is
     * unregistered. If a phone listener is still set, the receiver stays. The broadcastReceiver
     * check stops a repeated unregister from reaching context.unregisterReceiver again, which
     * would throw IllegalArgumentException.
     */
    private void releaseReceiverIfUnused() {
        if (broadcastReceiver != null && connectListener == null && callListener == null
                && msgListener == null && phoneListener == null
                && pushCardListener == null && operationListener == null) {
            context.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    public final void registerReceiver() {
        // One filter matches both actions, so a single receiver serves messages from either link.
        IntentFilter filter = new IntentFilter();
        filter.addAction("Com.MMSLink.Protocol.Server");
        filter.addAction("Com.NETLink.Protocol.Server");
        broadcastReceiver = new ClientBroadcastReceiver();
        context.registerReceiver(broadcastReceiver, filter);
    }

    public final void handleMessage(BaseMessageBean bean) {
        // The id from bean.b() chooses the case. bean.c() is cast to the payload that id carries:
        // for example, 0x7115 carries an Integer and 0x8B01 carries a P_DriverAnswerOrderAns. An
        // unlisted id changes nothing. The listener check runs before the cast, so the payload is
        // not read when no listener is set.
        switch (bean.b()) {
            case 0x8400:// 拨打电话请求返回
                if (phoneListener != null) {
                    // P_Callback is split into its id and phone number rather than passed whole.
                    P_Callback callback = (P_Callback) bean.c();
                    phoneListener.callBack(callback.getId(), callback.getPhoneNumber());
                }
                break;
            case 0x8401:// 电话本设置
                if (phoneListener != null) {
                    phoneListener.setPhoneBook((P_PhoneBookSet) bean.c());
                }
                break;
            case 0x7114:// 链路状态通知
                if (connectListener != null) {
                    connectListener.linkStateNotify((IpInfo) bean.c());
                }
                break;
            case 0x7115:// 司机应答订单返回
                if (callListener != null) {
                    // The Integer is unboxed for the callback, so a null payload here would throw
                    // NullPointerException.
                    callListener.answerOrderResponse((Integer) bean.c());
                }
                break;
            case 0x8B01:// 司机应答订单信息
                if (callListener != null) {
                    callListener.answerOrderMsg((P_DriverAnswerOrderAns) bean.c());
                }
                break;
            case 0x7116:// 司机取消订单返回
                if (callListener != null) {
                    callListener.driverCancelOrderAns((Integer) bean.c());
                }
                break;
            case 0x8B00:// 网络下单下发
                if (callListener != null) {
                    callListener.orderSendDown((P_OrderSendDown) bean.c());
                }
                break;
            case 0x8B08:// 平台取消订单
                if (callListener != null) {
                    callListener.platformcancelOrder((Integer) bean.c());
                }
                break;
            case 0x8300:// 文本下发
                if (msgListener != null) {
                    msgListener.textSendDown((P_TextIssued) bean.c());
                }
                break;
            // Treated the same as 0x8300: the payload goes to textSendDown as a P_TextIssued.
            case 0x8302:
                if (msgListener != null) {
                    msgListener.textSendDown((P_TextIssued) bean.c());
                }
                break;
            case 0x8301:// 事件获取设置
                if (msgListener != null) {
                    msgListener.eventSet((P_EventSet) bean.c());
                }
                break;
            case 0x7118:// 签到信息返回
                if (pushCardListener != null) {
                    pushCardListener.signInReportAns((Integer) bean.c());
                }
                break;
            case 0x7119:// 签退信息返回
                if (pushCardListener != null) {
                    pushCardListener.signOutReportAns((Integer) bean.c());
                }
                break;
            case 0x0B05:// 返回运营信息
                // This is the only id in the switch routed to operationListener.
                if (operationListener != null) {
                    operationListener.operationDataReportAns((Integer) bean.c());
                }
                break;
        }
    }

    /**
     * Declared as an inner class so it can reach the outer handleMessage and the listener slots.
     */
    public class ClientBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both actions in the filter lead to the same handler; any other action is ignored.
            switch (action) {
                case "Com.NETLink.Protocol.Server":
                    handleIntent(intent);
                    break;
                case "Com.MMSLink.Protocol.Server":
                    handleIntent(intent);
                    break;
            }

        }

        /**
         * Synchronized on the receiver instance, so calls through the same receiver run
         * handleMessage one at a time. If the "object" extra is missing, getSerializableExtra
         * returns null and the message is skipped. If the extra has another type, the cast throws
         * ClassCastException.
         */
        public final synchronized void handleIntent(Intent intent) {
            BaseMessageBean bean = (BaseMessageBean) intent.getSerializableExtra("object");
            if (bean != null) {
                handleMessage(bean);
            }
        }
    }

    @Override
    public void SetAction(boolean on) {
        this.actionFlag = on;
    }

}
