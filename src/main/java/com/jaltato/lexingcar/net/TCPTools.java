/*
 * Keeps one TCP client connection to a server and moves raw bytes over it on two worker threads.
 * openSocket connects, takes the socket's streams and starts a SocketReadThread and a
 * SocketWriteThread; both inner classes use the outer fields (socket, inputStream, outputStream,
 * tcpCallback, SocketState). Callers queue bytes with addwiteDates, and the write thread sends
 * them one at a time through sendMsg. The read thread passes each chunk it receives to the
 * callback and reports state changes there. tcpCallback must be set before openSocket, because its
 * calls into the callback have no null check.
 */
package com.jaltato.lexingcar.net;

import com.jaltato.lexingcar.log.LogUtils;
import com.jaltato.lexingcar.utils.ByteTools;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;

/**
 * TCP 连接类
 *
 */
public class TCPTools {
    public static final String TAG = "TCPTools";
    public Queue<byte[]> msgBeans = new LinkedList<>();
    public Socket socket = null;
    public OutputStream outputStream = null;
    public InputStream inputStream = null;
    public SocketWriteThread writeThread = null;
    public SocketReadThread readThread = null;
    public ITcpCallBack tcpCallback;
    /**
     * Starts as OPEN_FAILURE; openSocket and the read thread overwrite it, and each change is
     * passed to tcpCallback along with a TCPLinkErrorEnum reason.
     */
    public TCPRunStateEnum SocketState = TCPRunStateEnum.OPEN_FAILURE;

    public void setTcpBackInterface(ITcpCallBack tcpCallback) {
        this.tcpCallback = tcpCallback;
        LogUtils.i(TAG, "tcpCallback=" + this.tcpCallback);
    }


    /**
     * 打开连接
     *
     * @param mIP   服务器IP地址
     * @param mPort 服务器端口
     */
    public void openSocket(String mIP, int mPort) {
        try {
            //close the connection
            if (isConnected()) {
                // Stops both old worker threads and closes the old socket before the fields are
                // reused for the new connection.
                closeSocket();
            }

            socket = new Socket();
            InetSocketAddress mInetSocketAddress = new InetSocketAddress(mIP, mPort);

            // Waits at most 30 seconds for the connection; a timeout surfaces as an IOException
            // and is reported as ERROR_OTHERS.
            socket.connect(mInetSocketAddress, 30 * 1000);
            socket.setKeepAlive(true);
            // A timeout of 0 makes reads block until data arrives or the socket closes, so the
            // read thread can sit idle in in.read indefinitely.
            socket.setSoTimeout(0);
            LogUtils.i(TAG,"----------打开链接成功-------ip = "+mIP);

            // The streams must be assigned before the read thread is constructed, because
            // SocketReadThread copies inputStream and socket into its own fields when it is
            // created.
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();

            //start read thread
            readThread = new SocketReadThread();
            // createStream runs after start; it sets isRunning and wakes the thread only if it has
            // already reached wait().
            readThread.start();
            //create stream
            readThread.createStream();


            //start write thread
            writeThread = new SocketWriteThread();
            writeThread.start();


            SocketState = TCPRunStateEnum.OPEN_SUCCESS;
            tcpCallback.onTCPRunState(SocketState, TCPLinkErrorEnum.NORMAL);
        } catch (UnknownHostException e) {
            SocketState = TCPRunStateEnum.OPEN_FAILURE;
            tcpCallback.onTCPRunState(SocketState, TCPLinkErrorEnum.ERROR_IPORPORT);
            e.printStackTrace();
        } catch (IOException e) {
            SocketState = TCPRunStateEnum.OPEN_FAILURE;
            tcpCallback.onTCPRunState(SocketState, TCPLinkErrorEnum.ERROR_OTHERS);
            e.printStackTrace();
        }
    }


    /**
     * close the connection
     */
    public void closeSocket() {
        try {

            // Worker threads stop before the socket closes; closing the socket is what makes a
            // read thread blocked in in.read throw and leave its loop.
            if (writeThread != null) {
                writeThread.stopWrite();
            }
            if (readThread != null) {
                readThread.stopRead();
            }
            if (socket != null && socket.isConnected()) {
                socket.close();
            }
            // Socket.isConnected stays true after close, so clearing the field is what makes
            // isConnected report false afterwards.
            socket = null;
        } catch (Exception e) {
            e.printStackTrace();
            socket = null;
            LogUtils.e(TAG,"----------Exception---closeSocket---- = "+e.getMessage());
        }
    }

    /**
     * Writes and flushes synchronously on the calling thread. Normally the write thread calls it;
     * a direct call bypasses the queue.
     */
    public final void sendMsg(byte[] bt) {
        LogUtils.i(TAG,"--sendMsg--socketState:" + SocketState);
        if (outputStream != null && bt != null) {
            try {
                LogUtils.i(TAG,"send:" + ByteTools.logBytes(bt));
                outputStream.write(bt);
                outputStream.flush();
            } catch (IOException e) {
                LogUtils.e(TAG,"send:出错了");
                try {
                    // After a failed write the output stream is dropped, so later sendMsg and
                    // addSend calls do nothing until openSocket assigns a new stream.
                    outputStream.close();
                    outputStream = null;
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                e.printStackTrace();
            }
        }
    }



    /**
     * 新建发送数据流
     *
     */
    public void addwiteDates(byte[] data){
        LogUtils.i(TAG,"addwiteDates:" + ByteTools.logBytes(data));
        // Bytes are only queued while a write thread exists, which means after a successful
        // openSocket; otherwise they are discarded silently.
        if (writeThread != null) {
            writeThread.addSend(data);
        }
    }

    /**
     * Tcp 数据接口回调
     */
    public interface ITcpCallBack {
        /**
         * 返回Tcp运行状态
         *
         * @param stateEnum
         * @param errorEnum
         */
        void onTCPRunState(TCPRunStateEnum stateEnum, TCPLinkErrorEnum errorEnum);

        /**
         * 获取到到服务器数据
         *
         * @param datas
         */
        void onTCPReceiveDatas(byte[] datas);
    }

    /**
     * Socket 写入线程
     */
    public class SocketWriteThread extends Thread {


        /**
         * Set back to true by addSend, and set to false by stopWrite, which ends run after the
         * current pass.
         */
        public boolean isRunning = true;
        public LinkedList<byte[]> encDataList =new LinkedList<>();

        public SocketWriteThread() {
            isRunning =true;

        }

        public void addSend(byte[] data) {
            // A null payload or a dropped output stream means nothing is queued and no wake-up is
            // sent.
            if (outputStream != null && data != null) {
                isRunning = true;
                synchronized (this){
                    encDataList.add(data);
                    // notify is only needed when run is parked in wait() because the queue was
                    // empty; the item is added under the same lock that run checks before waiting.
                    if (this.getState() == State.WAITING) {
                        this.notify();
                    }
                }
            } else {
                LogUtils.i(TAG, "---addSend outputStream is null--");
            }
        }


        public void stopWrite() {
            LogUtils.i(TAG, "-------SocketWriteThread>>>>>>>>>>>-----stop Write");
            synchronized (this) {
                isRunning = false;
                this.notify();
            }
        }

        @Override
        public void run() {
            while (isRunning) {
                try {
                    // Drains the queue in FIFO order, sending one item under the lock and then
                    // pausing 50 ms before the next, so items reach the socket at least 50 ms
                    // apart.
                    while (encDataList.size() > 0) {
                        synchronized (this) {
                            byte[] data = encDataList.removeFirst();
                            sendMsg(data);
                        }
                        Thread.sleep(50);
                    }
                } catch (Exception e) {
                    LogUtils.i(TAG,"-------SocketWriteThread>>>>>>>>>>>-erorr:" + e.getMessage());
                }
                if (isRunning) {
                    try {
                        synchronized (this) {
                            // The queue and the flag are rechecked under the lock, so an item
                            // added or a stop requested after the drain loop ends does not leave
                            // the thread waiting.
                            if (isRunning && encDataList.isEmpty()) {
                                this.wait();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }


    }


    /**
     * Socket读取线程
     */
    public class SocketReadThread extends Thread {
        public byte[] buffer = new byte[1024];
        public int length = -1;
        public byte[] datas = null;
        public boolean isRunning = true;
        /**
         * These are snapshots of the connection that existed when the thread was created, so a
         * later openSocket does not redirect this thread.
         */
        private InputStream in = inputStream;
        private final Socket sock = socket;


        public void createStream() {
            this.isRunning = true;
            if (this.getState() == State.WAITING) {
                synchronized (this) {
                    this.notify();
                }
            }
        }

        public void stopRead() {
            isRunning = false;
            LogUtils.i(TAG, "-------ReadThread>>>>>1>>>>>>-----stop:" + isRunning);
            if (this.getState() == State.WAITING) {
                synchronized (this) {
                    this.notify();
                }
            }
        }

        public void run() {
            while (isRunning) {
                while (in != null) {
                    try {
                        //阻塞等待消息
                        length = in.read(buffer);
                        LogUtils.i(TAG,"-------Read MSG-----lenght=" + length);
                        if (length > 0) {
                            //整理获取内容
                            datas = Arrays.copyOf(buffer, length);
                            if (tcpCallback != null) {
                                LogUtils.i(TAG,"read:" + ByteTools.logBytes(datas));
                                tcpCallback.onTCPReceiveDatas(datas);
                            }
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }else if (length < 0) {
                            // A return of -1 means the peer closed the stream; it is thrown so
                            // that it takes the same shutdown path as a read error.
                            throw new IOException("end of stream");
                        }else {
                            // A zero-length read is treated as idle, and the thread retries after
                            // 2 seconds.
                            Thread.sleep(2000);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG,"-------Read-----Exception:" + e.getMessage());
                        e.printStackTrace();
                        // Every read failure, including the one caused by closeSocket, is reported
                        // as ERROR_SERVER_CLOSED.
                        SocketState = TCPRunStateEnum.RUN_STOPED;
                        tcpCallback.onTCPRunState(SocketState, TCPLinkErrorEnum.ERROR_SERVER_CLOSED);
                        try {
                            isRunning = false;
                            in.close();
                            // The shared field is cleared only if it still points at this thread's
                            // stream, so a newer connection's stream is left alone.
                            if (inputStream == in) {
                                inputStream = null;
                            }
                            in = null;
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
                if (isRunning) {
                    try {
                        synchronized (this) {
                            this.wait();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            LogUtils.i(TAG, "-------ReadThread>>>>>2>>>>>>>-----stop:" + isRunning);
            //关闭Socket连接
            if (socket == sock) {
                closeSocket();
            }
            SocketState = TCPRunStateEnum.RUN_STOPED;
            if (SocketState != TCPRunStateEnum.RUN_STOPED) {
                //返回Sock连接状态
                tcpCallback.onTCPRunState(SocketState, TCPLinkErrorEnum.ERROR_HAND_CLOSED);
            }
        }
    }

    /**
     * 返回连接状态
     *
     * @return
     */
    public boolean isConnected() {
        // Relies on closeSocket nulling the field, because a closed socket still reports
        // isConnected as true.
        if (socket == null) {
            return false;
        } else {
            LogUtils.i(TAG,"---isConnected---" + socket.isConnected() + "-----" + socket.isClosed());
            return socket != null && socket.isConnected();
        }
    }
}
