/*
 * Manages a TCP connection to a server whose IP arrives as a BLE message or was stored earlier,
 * and reports TCP, UDP and BLE outcomes to one NetControlLissenner. A background LinkManageThread
 * opens the socket and retries on failure. A successful open sends a screen-size stream request
 * and starts a 3-second heartbeat. Incoming frames are checksum-checked, and a positive request
 * result starts the UDP link. getIntance returns one shared instance, and init must run before
 * ChekState or the callbacks touch the tools; release tears everything down.
 */
package com.jaltato.lexingcar.net;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jaltato.lexingcar.ble.BleCTools;
import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.ByteTools;
import com.jaltato.lexingcar.utils.DisplayControl;
import com.jaltato.lexingcar.utils.SpHelper;
import com.jaltato.lexingcar.views.DisPlayDialogView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

public class NetControl {

    public static final String TAG = "net";
    public NetControlLissenner mNetControlLissenner;
    /**
     * Shared instance created lazily by getIntance; release sets it to null, so the next
     * getIntance returns a fresh object that needs init again.
     */
    public static NetControl intance;
    public TCPTools mTCPTools;
    public UDPTools mUDPTools;
    /**
     * Six-byte heartbeat frame, allocated on the first timer tick and refilled on every later
     * tick.
     */
    public byte[] hearderDate;
    public SpHelper mSpHelper;
    /**
     * BLE message text that mBleNetLissenner answers with BleEvent value 2 instead of treating it
     * as a server IP.
     */
    public static final String wifi_resend = "resend";

    /**
     * Tools are created and wired to their callbacks only once, so calling init again keeps the
     * existing sockets. The BLE listener is only registered if BLE is already connected; ChekState
     * registers it again later.
     */
    public void init(Context context) {
        mContext = context;
        if (mTCPTools == null) {
            mTCPTools = new TCPTools();
            mTCPTools.setTcpBackInterface(mTcpCallBack);
        }
        if (mUDPTools == null) {
            mUDPTools = new UDPTools();
            mUDPTools.setmIUDPCallBack(mUdpCallBack);
        }
        if (BleCTools.getIntence(mContext).isBleConnect()) {
            BleCTools.getIntence(mContext).setBleNetLissenner(mBleNetLissenner);
        }
        mSpHelper = new SpHelper(mContext);
    }

    public void setmNetControlLissenner(NetControlLissenner mNetControlLissenner) {
        this.mNetControlLissenner = mNetControlLissenner;
    }


    public Context mContext;

    /**
     * A timer is created only when none exists, so each OPEN_SUCCESS can call this without
     * stacking timers. The first beat comes 1000 ms after scheduling and then one every 3000 ms,
     * on the timer's own thread.
     */
    public final void starHeader() {
        if (mTimer == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if (hearderDate == null) {
                        hearderDate = new byte[6];
                    }
                    // The field is read once so the null check and the send use the same object,
                    // even if release clears the field between them.
                    TCPTools tcp = mTCPTools;
                    if (tcp != null && tcp.isConnected()) {
                        hearderDate[0] = (byte) NetDfind.TCPDfind.Header_;
                        hearderDate[1] = (byte) NetDfind.TCPDfind.Client_ID;
                        hearderDate[2] = 0;
                        hearderDate[3] = 0;
                        hearderDate[4] = 0;
                        // Checksum of bytes 0 to 4, for example 7D 0A 00 00 00 gives 0x77, so the
                        // frame sent is 7D 0A 00 00 00 77.
                        byte xor = xor(hearderDate, 0, hearderDate.length - 1);
                        hearderDate[5] = xor;
                        tcp.addwiteDates(hearderDate);
                        LogUtils.i(TAG, "--Hearder is send tcp --" + ByteTools.logBytes(hearderDate));
                    } else {
                        LogUtils.e(TAG, "--Hearder is fail tcp is disconnct--" + ByteTools.logBytes(hearderDate));
                    }
                }
            };
            mTimer.schedule(mTimerTask, 1000, 3000);
        }
    }

    public Timer mTimer;
    public TimerTask mTimerTask;

    /**
     * Nulling the timer after cancel lets a later starHeader schedule a new one.
     */
    public final void stopHeader() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public static NetControl getIntance() {
        if (intance == null) {
            intance = new NetControl();
        }
        return intance;
    }


    /**
     * Checks run in a fixed order, and some branches also act. With TCP up but no UDP stream, the
     * stream request is sent again. With TCP down but BLE connected, the BLE listener is
     * registered again and a reconnect to the stored IP starts. Requires init first, because
     * mTCPTools is used without a null check.
     */
    public int ChekState() {
        if (!isWifiApOpen(mContext)) {
            return NetDfind.ControlStateLinsenner.Control_State_NO_WifiAP;
        }
        if (mTCPTools.isConnected()) {
            //当tcp连接成功时，开启udp验证视景
            if (mUDPTools.IsCanStream()) {
                return NetDfind.ControlStateLinsenner.Control_State_SUCCESS;
            } else {
                starSteam();
                return NetDfind.ControlStateLinsenner.Control_State_No_STEAM;
            }
        } else {
            if (BleCTools.getIntence(mContext).isBleConnect()) {
                if (BleCTools.getIntence(mContext).isBleConnect()) {
                    BleCTools.getIntence(mContext).setBleNetLissenner(mBleNetLissenner);
                }
                if (NetDfind.serverIP != null) {
                    startconnet(NetDfind.serverIP);
                }
                return NetDfind.ControlStateLinsenner.Control_State_No_TCP;
            } else {
                return NetDfind.ControlStateLinsenner.Control_State_NO_BLE;
            }
        }
    }


    //开启实时视景
    public void starSteam() {
        // Payload is width then height, each as two big-endian bytes; for example, 1920 by 1080
        // gives 07 80 04 38.
        byte[] request = new byte[4];
        request[0] = (byte) ((DisplayControl.getIntance().windowWidth >> 8) & 0xff);
        request[1] = (byte) ((DisplayControl.getIntance().windowWidth) & 0xff);
        request[2] = (byte) ((DisplayControl.getIntance().windowHeight >> 8) & 0xff);
        request[3] = (byte) ((DisplayControl.getIntance().windowHeight) & 0xff);
        QusetStream(NetDfind.TCPDfind.Client_ID_request, request);
    }

    public void release() {
        // Pending reconnect messages are dropped first, so a queued delayed reconnect cannot
        // restart the link after teardown.
        mHandler.removeCallbacksAndMessages(null);
        if (mTCPTools != null) {
            mTCPTools.closeSocket();
            mTCPTools = null;
        }
        if (mUDPTools != null) {
            mUDPTools.stopSendUDP();
            mUDPTools = null;
        }
        if (linkManageThread != null) {
            linkManageThread.closeLink();
        }
        stopHeader();
        BleCTools.getIntence(mContext).setBleNetLissenner(null);
        NetDfind.serverIP = null;
        intance = null;
    }


    /**
     * Frame layout is 7D, 0A, request id, length high byte, length low byte, the payload, then the
     * XOR of every earlier byte. A 4-byte payload gives a 10-byte frame with length bytes 00 04.
     * The frame is dropped with a log if TCP is not connected, and date must not be null.
     */
    public void QusetStream(int reduest, byte[] date) {
        TCPTools tcp = mTCPTools;
        if (tcp != null && tcp.isConnected()) {
            byte[] cmdByte = new byte[6 + date.length];
            cmdByte[0] = (byte) NetDfind.TCPDfind.Header_;
            cmdByte[1] = (byte) NetDfind.TCPDfind.Client_ID;
            cmdByte[2] = (byte) reduest;
            cmdByte[3] = (byte) ((date.length >> 8) & 0xff);
            cmdByte[4] = (byte) (date.length & 0xff);
            System.arraycopy(date, 0, cmdByte, 5, date.length);
            byte xor = xor(cmdByte, 0, cmdByte.length - 1);
            cmdByte[5 + date.length] = xor;
            tcp.addwiteDates(cmdByte);
        } else {
            LogUtils.e(TAG, "--QusetStream is fail tcp is disconnct--");
        }
    }


    /**
     * Only frames of at least six bytes that start with 7D 0B are used. The checksum covers every
     * byte but the last. Byte 2 is passed on as the event id and byte 5, the first payload byte in
     * this layout, as its value; any further payload bytes are ignored.
     */
    public final void parserTCPData(byte[] tcpData) {
        if (tcpData == null || tcpData.length < 6) {
            LogUtils.e(TAG, "--parserTCPData length fail---" + (tcpData == null ? 0 : tcpData.length));
            return;
        }
        if (tcpData[0] == NetDfind.TCPDfind.Header_ && tcpData[1] == NetDfind.TCPDfind.Server_ID) {
            // Masking both sides with 0xff compares the bytes as 0 to 255 rather than as signed
            // values.
            int _cal = NetControl.xor(tcpData, 0, tcpData.length - 1) & 0xff;
            if (_cal == (tcpData[tcpData.length - 1] & 0xff)) {
                TCPHandEvent(tcpData[2], tcpData[5]);
            } else {
                LogUtils.e(TAG, "--parserTCPData cheak fail---*" + _cal);
            }

        } else {
            LogUtils.e(TAG, "--parserTCPData head or tail fail---" + ByteTools.logBytes(tcpData));
        }
    }


    /**
     * Both arguments are masked to 0 to 255. Only a request result of 1 acts locally, by starting
     * the UDP link. Every event, including unhandled ids, is still forwarded to the listener.
     */
    public final void TCPHandEvent(int _ID, int _vaule) {
        _ID = _ID & 0xff;
        _vaule = _vaule & 0xff;
        LogUtils.i(TAG, "****TCPHandEvent*** id = " + _ID + ",rel = " + _vaule);
        switch (_ID) {
            case NetDfind.TCPDfind.Server_ID_request_result:
                if (_vaule == 1) {
                    mUDPTools.CreateLink();
                }
                break;
        }
        if (mNetControlLissenner != null) {
            mNetControlLissenner.TCPEvent(_ID, _vaule);
        }
    }


    public TCPTools.ITcpCallBack mTcpCallBack = new TCPTools.ITcpCallBack() {
        @Override
        public void onTCPRunState(TCPRunStateEnum vValue, TCPLinkErrorEnum error) {
            LogUtils.i(TAG, "----onTCPRunState----vValue = " + vValue + ",error = " + error);
            if (vValue == TCPRunStateEnum.OPEN_SUCCESS) {
                DisPlayDialogView.spSendWifiNumber = 0;
                if (!TextUtils.isEmpty(NetDfind.serverIP)) {
                    mSpHelper.setParameter("sp_screen_ip", NetDfind.serverIP);
                }
                // openSocket is called in this class only from the link thread, so the thread
                // exists here. Setting linkSuccess lets it move to normal and park.
                linkManageThread.setLinkState(LinkState.linkSuccess);
                starSteam();
                starHeader();
            } else if (vValue == TCPRunStateEnum.RUN_STOPED) {
                if (!TextUtils.isEmpty(NetDfind.serverIP)) {
                    // Removing the pending message first leaves a single reconnect queued even if
                    // stop is reported several times. It fires 2000 ms later through mHandler, and
                    // only when an IP is known.
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                }
            } else {
                if (mUDPTools != null) {
                    mUDPTools.stopSendUDP();
                }
                // The listener gets Server_ID_connect_result with value 0 for a bad IP or port and
                // -1 for any other failure.
                if (error == TCPLinkErrorEnum.ERROR_IPORPORT) {
                    if (mNetControlLissenner != null) {
                        mNetControlLissenner.TCPEvent(NetDfind.TCPDfind.Server_ID_connect_result, 0);
                    }
                } else {
                    if (mNetControlLissenner != null) {
                        mNetControlLissenner.TCPEvent(NetDfind.TCPDfind.Server_ID_connect_result, -1);
                    }
                }
            }

        }

        @Override
        public void onTCPReceiveDatas(byte[] reciverByte) {
            parserTCPData(reciverByte);
        }
    };


    /**
     * len is a count of bytes, not an end index. The result is 0 for a negative offset, a len of
     * zero or less, or a range past the array end, so a 0 result can also mean valid bytes that
     * cancel out. For example, xor of 7D 0A 00 00 00 with offset 0 and len 5 is 0x77.
     */
    public static byte xor(byte[] source, int offest, int len) {
        byte _xor = 0;
        if (offest < 0 || len <= 0 || source.length - offest < len) {
            return _xor;
        }
        for (int i = offest; i < offest + len; i++) {
            _xor ^= source[i];
        }
        return _xor;
    }

    public UDPTools.IUDPCallBack mUdpCallBack = new UDPTools.IUDPCallBack() {
        @Override
        public void onUDPRunState(int event, int vValue) {
            if (mNetControlLissenner != null) {
                mNetControlLissenner.UDPEvent(event, vValue);
            }
        }


    };


    /**
     * Value 0 means nothing was done, because TCP is already connected or the message is empty.
     * Value 2 means the message was the resend text. Otherwise the message is taken as the server
     * IP, a connection is started, and value 1 is reported. Requires init, since mTCPTools is read
     * without a null check.
     */
    public BleCTools.BleNetLissenner mBleNetLissenner = new BleCTools.BleNetLissenner() {
        @Override
        public void onBleNetMsg(int cmd, String msg) {
            LogUtils.i(TAG, "****onBleNetMsg**** id = " + cmd + ",msg = " + msg + ",tcp connnect = " + mTCPTools.isConnected());
            if (mTCPTools.isConnected() || TextUtils.isEmpty(msg)) {
                if (mNetControlLissenner != null) {
                    mNetControlLissenner.BleEvent(cmd, 0);
                }
            } else {
                if (msg.equals(wifi_resend)) {
                    if (mNetControlLissenner != null) {
                        mNetControlLissenner.BleEvent(cmd, 2);
                    }
                } else {
                    startconnet(msg);
                    if (mNetControlLissenner != null) {
                        mNetControlLissenner.BleEvent(cmd, 1);
                    }
                }
            }
        }
    };

    /**
     * Scans the declared fields of the hotspot WifiConfiguration by reflection. An ObtainCase of 0
     * returns the SSID and any other value returns preSharedKey. A null field value throws inside
     * the try, is logged, and the result stays null.
     */
    public static String getWIFISSIDNew(Context ctx, int ObtainCase) {
        WifiConfiguration mWifiConfig = getWifiConfiguration(ctx);
        Field[] fields = null;
        String wifiSsidResult = null;
        String wifiPwdResult = null;
        if (mWifiConfig != null) {
            fields = mWifiConfig.getClass().getDeclaredFields();
            if (fields != null) {
                LogUtils.e(TAG, "getWIFISSIDNew()-->field size:" + fields.length);
                for (Field field : fields) {
                    LogUtils.e(TAG, "getWIFISSIDNew()-->field name:" + field.getName());
                    try {
                        if (field.getName().equals("SSID")) {
                            wifiSsidResult = field.get(mWifiConfig).toString();
                            LogUtils.e(TAG, "AP SSI = " + wifiSsidResult);
                        } else if (field.getName().equals("preSharedKey")) {
                            wifiPwdResult = field.get(mWifiConfig).toString();
                            LogUtils.e(TAG, "AP pwd read");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "getWIFISSIDNew()-->error:" + e.getMessage());
                    }
                }
            } else {
                LogUtils.e(TAG, "getWIFISSIDNew()-->: is fields null");
            }
        } else {
            LogUtils.e(TAG, "getWIFISSIDNew()-->: is mWifiConfig null");
        }
        if (ObtainCase == 0) {
            return wifiSsidResult;
        } else {
            return wifiPwdResult;
        }
    }

    /*
     * 获取Ap ssid
     * */
    public static String getWifiApSSID(Context context) {
        try {
            String wifiSsidResult = getWIFISSIDNew(context, 0);
            if (!TextUtils.isEmpty(wifiSsidResult)) {
                return wifiSsidResult;
            }
            // Fallback when the reflective read gave null or empty: the public field is read
            // directly.
            WifiConfiguration mWifiConfig = getWifiConfiguration(context);
            if (mWifiConfig != null) {
                return mWifiConfig.SSID;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---getWifiApSSID--erorr---" + e.getMessage());
        }

        return null;
    }

    /*
     * 获取Ap pwd
     * */
    public static String getWifiApPsk(Context context) {
        try {
            String wifiPwdResult = getWIFISSIDNew(context, 1);
            if (!TextUtils.isEmpty(wifiPwdResult)) {
                return wifiPwdResult;
            }
            // Same fallback for the key: the public preSharedKey field is read when the reflective
            // result is empty.
            WifiConfiguration mWifiConfig = getWifiConfiguration(context);
            if (mWifiConfig != null) {
                return mWifiConfig.preSharedKey;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---getWifiApPsk--erorr---" + e.getMessage());
        }
        return null;
    }

    /**
     * 获取热点配置数据
     */
    public static WifiConfiguration getWifiConfiguration(Context context) {
        try {
            // The hidden getWifiApConfiguration method is invoked by reflection. Any failure, such
            // as NoSuchMethodException or a SecurityException, is logged and yields null, which
            // callers treat as no configuration.
            WifiManager wifiManeger = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            Method method = wifiManeger.getClass().getMethod(
                    "getWifiApConfiguration");
            method.setAccessible(true);
            WifiConfiguration config = (WifiConfiguration) method
                    .invoke(wifiManeger);
            return config;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "---erorr--getWifiConfiguration--" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns true for any context, so ChekState never returns Control_State_NO_WifiAP.
     */
    public static boolean isWifiApOpen(Context context) {

        return true;
    }


    /**
     * Runs on the main looper. Message what 1 is the delayed reconnect queued on RUN_STOPED; it
     * starts the link thread if needed, the same way startconnet does.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void dispatchMessage(@NonNull Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == 1) {
                if (linkManageThread == null) {
                    linkManageThread = new LinkManageThread();
                    linkManageThread.start();
                }
                linkManageThread.createLink();
            }
        }
    };

    public LinkManageThread linkManageThread;

    /**
     * A non-null ip replaces the stored server IP, while null reuses the previous one. The thread
     * is started at most once per instance, and createLink resets the retry count.
     */
    public void startconnet(String ip) {
        if (ip != null) {
            NetDfind.serverIP = ip;
        }
        if (linkManageThread == null) {
            linkManageThread = new LinkManageThread();
            linkManageThread.start();
        }
        linkManageThread.createLink();
    }

    /**
     * Connection state machine. run advances one state about every 500 ms, and linkWait parks the
     * thread in normal or over until createLink or closeLink wakes it.
     */
    public class LinkManageThread extends Thread {

        /**
         * false while linkHandle is running; run only calls linkHandle when it is true.
         */
        public volatile boolean isFinish = true;
        public boolean isRunning = true;
        public boolean isLinked;
        /**
         * Failed attempts since the last createLink or success, used to allow one retry.
         */
        public int linkTimes = 0;
        public long currentTime = 0;
        /**
         * Milliseconds to stay in waitLink before the attempt counts as failed; checks happen on
         * 500 ms ticks, so the real wait is up to about 10.5 s.
         */
        public long linkTimeout = 10000;
        public LinkState mLinkState = LinkState.start;

        public final LinkState getLinkState() {
            return mLinkState;
        }

        public final void setLinkState(LinkState mLinkState) {
            this.mLinkState = mLinkState;
            LogUtils.i(TAG, "连接状态：" + mLinkState.name());
        }

        public LinkManageThread() {

        }

        /**
         * Without an IP nothing changes. Otherwise the cycle restarts from start with a fresh
         * retry count, and a thread parked in normal or over is woken.
         */
        public void createLink() {
            if (TextUtils.isEmpty(NetDfind.serverIP)) {
                LogUtils.e(TAG, "---createLink fail IP is null---");
                return;
            }
            isRunning = true;
            linkTimes = 0;
            isLinked = false;
            setLinkState(LinkState.start);
            linkNotify();
        }

        /**
         * Clearing isRunning ends the wait loop and then the run loop after the current tick.
         */
        public void closeLink() {
            isRunning = false;
            linkNotify();
        }

        /**
         * notify is always sent under the lock; linkWait only blocks while the thread is still
         * running in normal or over, so a call made just before it starts waiting is not lost.
         */
        public final void linkNotify() {
            synchronized (this) {
                notify();
            }
        }

        public final void linkWait() {
            synchronized (this) {
                try {
                    // A while loop, not an if, so a spurious wakeup parks again until the state
                    // leaves normal or over or the thread is stopped.
                    while (isRunning && (mLinkState == LinkState.normal || mLinkState == LinkState.over)) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void run() {
            super.run();
            // Each pass sleeps 500 ms and then performs at most one state step.
            while (isRunning) {
                if (isInterrupted()) {
                    return;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (isFinish) {
                    linkHandle();
                }
            }
        }

        /**
         * Typical path: start, then link opens the socket and moves to waitLink. There the
         * callback's linkSuccess leads to normal, or 10 s pass and linkError follows. The first
         * error goes back to start, and a second goes to over. That gives two connection attempts
         * per createLink.
         */
        public final void linkHandle() {
            isFinish = false;
            switch (getLinkState()) {
                case start:
                    isLinked = false;
                    setLinkState(LinkState.link);
                    LogUtils.i(TAG, "正在尝试连接服务器?=" + NetDfind.serverIP);
                    break;
                case linkSuccess:
                    LogUtils.i(TAG, "服务器连接成功");
                    linkTimes = 0;
                    isLinked = true;
                    currentTime = System.currentTimeMillis();
                    setLinkState(LinkState.normal);
                    break;
                case linkError:
                    LogUtils.e(TAG, "连接失败,重新连接 linkTimes=" + linkTimes);
                    isLinked = false;
                    // linkTimes below 1 allows exactly one retry; for example, 0 becomes 1 and the
                    // state restarts, then the next error sees 1 and ends in over.
                    if (linkTimes < 1) {
                        linkTimes++;
                        currentTime = System.currentTimeMillis();
                        setLinkState(LinkState.start);
                    } else {
                        LogUtils.e(TAG, "连接失败，超过重连次数,linkTimes=" + linkTimes);
                        linkTimes = 0;
                        setLinkState(LinkState.over);
                    }
                    break;
                case over:
                    isLinked = false;
                    linkWait();
                    break;
                case normal:
                    isLinked = true;
                    currentTime = System.currentTimeMillis();
                    linkWait();
                    break;
                case waitLink:
                    isLinked = false;
                    if (System.currentTimeMillis() - currentTime > linkTimeout) {
                        // State is read again because the TCP callback, on another thread, may
                        // have set linkSuccess since the switch read it.
                        if (getLinkState() == LinkState.waitLink) {
                            currentTime = 0;
                            LogUtils.e(TAG, "连接超时");
                            setLinkState(LinkState.linkError);
                        }
                    }
                    break;
                case link:
                    // serverIP can be cleared by release after createLink checked it.
                    if (TextUtils.isEmpty(NetDfind.serverIP)) {
                        currentTime = 0;
                        LogUtils.e(TAG, "host is null null");
                        setLinkState(LinkState.linkError);
                    } else {
                        isLinked = false;
                        currentTime = System.currentTimeMillis();
                        setLinkState(LinkState.waitLink);
                        TCPTools tcp = mTCPTools;
                        // With no TCP tool, no socket is opened, so waitLink times out into
                        // linkError.
                        if (tcp != null) {
                            tcp.openSocket(NetDfind.serverIP, NetDfind.TCP_serverPort);
                        }
                    }
                    break;
            }
            isFinish = true;
        }
    }

    public enum LinkState {
        start,//开始连接
        link,//连接---超时和刷新
        waitLink,//等待结果
        linkError,//连接错误
        linkSuccess,//连接成功
        normal,//连接正常
        over,//连接结束
    }


    /**
     * Receives every forwarded TCP frame id with its value, plus Server_ID_connect_result with 0
     * or -1. UDPEvent gets the UDP callback values unchanged, and BleEvent gets 0, 1 or 2 as set
     * in mBleNetLissenner.
     */
    public interface NetControlLissenner {
        void TCPEvent(int event, int value);

        void UDPEvent(int event, int value);

        void BleEvent(int event, int value);
    }
}
