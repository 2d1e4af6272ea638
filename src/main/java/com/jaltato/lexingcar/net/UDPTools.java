/*
 * Sends queued byte payloads as UDP datagrams to a server address read from NetDfind. CreateLink
 * resolves the target, binds the local socket and starts a sender thread running senderRun.
 * sendUDP adds payloads to encDataList under its lock. The sender thread then calls
 * protoconlPackage, still under that lock, to frame and join as many queued payloads as fit into
 * one datagram. stopSendUDP ends the loop, joins the thread and closes the socket, and the
 * callback is told 17 on start and 16 on stop.
 */
package com.jaltato.lexingcar.net;

import android.text.TextUtils;
import android.util.Log;

import com.jaltato.lexingcar.log.LogUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.LinkedList;

public class UDPTools {


    public static final String TAG = "UDPTools";
    public static final int READ_BUFFER_SIZE = 1024;
    public static final int dateMax = 65000;
    public byte[] READ_BUFFER = new byte[READ_BUFFER_SIZE];
    public DatagramSocket mSocket;
    public IUDPCallBack mIUDPCallBack;
    public SocketAddress sendaddress =null;
    public boolean isStreaming =false;

    public Thread sendThread;
    public LinkedList<byte[]> encDataList = new LinkedList<>();

    public void setmIUDPCallBack(IUDPCallBack mIUDPCallBack) {
        this.mIUDPCallBack = mIUDPCallBack;
    }

    public boolean CreateLink(){
        try {
            if (TextUtils.isEmpty(NetDfind.serverIP)){
                LogUtils.e(TAG,"---CreateLink--eorr--IP is null");
                return false;
            }
            sendaddress = new InetSocketAddress(NetDfind.serverIP,NetDfind.UDP_PORT_server);
            if (mSocket == null) {
                // The socket is bound to local port 58111 only once; later calls reuse it until
                // stopSendUDP closes it and sets it to null.
                mSocket = new DatagramSocket(58111);
            }
            LogUtils.i(TAG,"---CreateLink--sendaddress-- = "+sendaddress);
            start();
            return true;
        } catch (SocketException e) {
            e.printStackTrace();
            LogUtils.e(TAG,"---CreateLink--eorr--"+e.getMessage());
            return false;
        }
    }

    public boolean IsCanStream(){
        return mSocket != null && sendaddress != null;
    }

    public void start() {
        // Only one sender thread is created; a repeated start while it exists has no effect and
        // sends no callback.
        if (sendThread == null) {
            sendThread = new Thread(senderRun);
            isStreaming = true;
            sendThread.start();
            if (mIUDPCallBack != null) {
                mIUDPCallBack.onUDPRunState(17, 0);
            }
        }
    }

    public void stopSendUDP() {
        LogUtils.i(TAG,"stopSendUDP");
        isStreaming = false;
        sendaddress = null;
        if (sendThread != null) {
            try {
                // Blocks until senderRun sees isStreaming false, at most one 30 ms sleep or one
                // send later, before the socket is closed.
                sendThread.join();

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sendThread = null;
        }
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
        if (mIUDPCallBack != null) {
            mIUDPCallBack.onUDPRunState(16, 0);
        }

    }

    public void sendUDP(byte[] data) {
        try {
            if (mSocket == null){
                LogUtils.e(TAG,"---sendUDP--eorr--socket is null");
                return;
            }
            if (sendaddress != null) {
                synchronized (encDataList) {
                    LogUtils.i(TAG,"--------add data-------"+data.length+",encDataList.size() = "+encDataList.size());
                    // Limits the backlog: once more than 30 payloads are waiting, the whole queue
                    // is dropped and this payload is discarded too, so sending starts again from
                    // an empty queue.
                    if (encDataList.size() > 30) {
                        encDataList.clear();
                    }else {
                        encDataList.add(data);
                    }
                }
            }else {
                LogUtils.e(TAG,"----sendUDP---sendaddress is null---");
            }
        } catch (Exception e) {
            LogUtils.e(TAG,"---eroor---"+e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 制定协议
     *
     * @return
     */
    public final byte[] protoconlPackage() {
        // Must be called while holding the encDataList lock, as senderRun does, because it removes
        // items from the queue and reuses the shared tempList.
        byte[] alldata = null;
        {
            int allLength = 0;
            int copylength = 0;
            byte[] byteData = null;
            tempList.clear();
            while (encDataList.size() > 0) {
                // 先判断当一笔数是否大于最大数了
                if (encDataList.peekFirst().length + allLength < dateMax) {
                    byteData = encDataList.removeFirst();

                    //协议的头尾 HeadLengthrAction
                    byte[] data = new byte[byteData.length + 5];
                    //包头
                    data[0] = (byte) 0XFF;
                    // Each frame has a 5-byte header: 0xFF 0xBB, a big-endian 16-bit payload
                    // length, and an action byte of 0. For example, a 300-byte payload gets the
                    // header FF BB 01 2C 00 and becomes a 305-byte frame.
                    data[1] = (byte) 0XBB;
                    //包长度
                    data[2] = (byte) ((byteData.length >> 8) & 0xff);
                    data[3] = (byte) (byteData.length & 0xff);
                    //动作
                    data[4] = 0x0;
                    // 把数据放到协议里面
                    System.arraycopy(byteData, 0, data, 5, byteData.length);
                    //把包放到整包链表
                    tempList.addLast(data);
                    //累加
                    allLength += data.length;
                } else {
                    // 判断一笔数数据是否很大，超过65000
                    if (allLength == 0) {
                        // A payload too large to fit even into an empty datagram is removed and
                        // logged, so it cannot block the queue; payloads kept are therefore under
                        // 65000 bytes and their length fits in the two length bytes.
                        byteData = encDataList.removeFirst();
                        LogUtils.e(TAG, "********protoconlPackage is dataMax*************" + byteData.length);
                        continue;
                    }
                    break;
                }
            }
            // 总数据大于0,生成整包数据，方便发出去
            if (allLength > 0) {
                alldata = new byte[allLength];
                //开始组包
                for (byte[] daStrings : tempList) {
                    // Frames are concatenated in queue order with no separator; the receiver
                    // splits them using each frame's own length field.
                    System.arraycopy(daStrings, 0, alldata, copylength, daStrings.length);
                    copylength += daStrings.length;
                }
                // 长度效验
                if (allLength != copylength) {
                    alldata = null;
                    LogUtils.e(TAG, "********protoconlPackage alldata is null*************allLength = " + allLength + ",copylength = " + copylength);
                }


            } else {
                LogUtils.e(TAG, "********protoconlPackage tempList is null*************");
            }


        }
        return alldata;
    }


    public LinkedList<byte[]> tempList = new LinkedList<>();

    public Runnable senderRun = new Runnable() {
        @Override
        public void run() {
            // isempty and senddata are decided under the lock, and the network send happens
            // outside it, so sendUDP is not blocked during a send.
            boolean isempty   =false;
            byte[] senddata = null;
            while (isStreaming) {
                synchronized (encDataList) {
                    if (encDataList.size() <= 0) {
                        isempty =true;
                    }else  {
                         senddata = protoconlPackage();
                        isempty =false;

                    }
                }
                try {
                    if (mSocket != null){
                        if (isempty) {
                            // Polls every 30 ms while the queue is empty instead of waiting for a
                            // signal.
                            Thread.sleep(30);
                        }else {
                            try {
                                LogUtils.i(TAG,"send length "+senddata.length);
                                mSocket.send(new DatagramPacket(senddata, senddata.length, sendaddress));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }else {
                        Log.e(TAG, "senderRun -Runnable-eorro--socket is null");
                        Thread.sleep(1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "senderRun --eorro--" + e.getMessage());
                }
            }

        }
    };

    /**
     * Writes count bytes from data starting at start to the named file, appending or overwriting
     * as append says; errors are only printed, and the stream is flushed and closed whenever it
     * was opened.
     */
    public void save(final byte[] data, final int start, final int count, String fileName,boolean append) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName,append);
            fos.write(data, start, count);
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException ie){
            ie.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();

                } catch (IOException iio) {
                    iio.printStackTrace();
                }
            }
        }

    }


    public interface IUDPCallBack {
        /**
         * UDP 链接状态改变
         *
         * @param runState
         */
        void onUDPRunState(int runState, int errorType);
    }
}
