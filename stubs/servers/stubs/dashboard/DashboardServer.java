// Stand-in for the dashboard screen that the app projects to (lexingcar/net: NetControl, TCPTools,
// UDPTools): a TCP control port and a UDP stream port on loopback. Control frames are
// 0x7D, sender id (app 0x0A, dashboard 0x0B), command, 16-bit length, payload, XOR of all bytes
// before it. It answers the app's heartbeat (command 0) and stream end (0x11) with 0xC1 "link up",
// and a stream request (0x10, payload width and height) with 0xB0 "accepted", after which the app
// opens its UDP stream; each datagram holds 0xFF 0xBB, 16-bit length, action, payload packets,
// which it records.
package stubs.dashboard;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DashboardServer {
    public static final int HEADER = 0x7D, APP = 0x0A, DASHBOARD = 0x0B;
    public static final int HEARTBEAT = 0x00, REQUEST = 0x10, STREAM_END = 0x11;
    public static final int REQUEST_RESULT = 0xB0, CONNECT_RESULT = 0xC1;

    /** Commands received from the app, in order (frames with a wrong checksum are not counted). */
    public final List<Integer> received = Collections.synchronizedList(new ArrayList<>());
    /** Payloads of the UDP stream packets received. */
    public final List<byte[]> streamed = Collections.synchronizedList(new ArrayList<>());
    public volatile int width, height;

    private ServerSocket control;
    private DatagramSocket stream;
    private volatile OutputStream toApp;

    /** Binds 127.0.0.1 on the app's ports (NetDfind: TCP 56001, UDP 49111 unless given). */
    public void start(int tcpPort, int udpPort) throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        control = new ServerSocket();
        control.setReuseAddress(true);
        control.bind(new InetSocketAddress(loopback, tcpPort));
        stream = new DatagramSocket(new InetSocketAddress(loopback, udpPort));
        thread("dashboard-tcp", this::acceptLoop);
        thread("dashboard-udp", this::streamLoop);
    }

    public void stop() {
        try {
            control.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        stream.close();
    }

    /** Sends a frame to the connected app; a wrong checksum when good is false. */
    public void send(int command, int value, boolean good) throws IOException {
        byte[] frame = {(byte) HEADER, (byte) DASHBOARD, (byte) command, 0, 1, (byte) value, 0};
        frame[6] = (byte) (xor(frame, 6) ^ (good ? 0 : 0xFF));
        OutputStream out = toApp;
        if (out == null) {
            throw new IOException("no app connected");
        }
        synchronized (this) {
            out.write(frame);
            out.flush();
        }
    }

    private void acceptLoop() {
        while (!control.isClosed()) {
            try (Socket app = control.accept()) {
                toApp = app.getOutputStream();
                InputStream in = app.getInputStream();
                byte[] head = new byte[5];
                while (in.readNBytes(head, 0, head.length) == head.length) {
                    int length = ((head[3] & 0xff) << 8) | (head[4] & 0xff);
                    byte[] rest = new byte[length + 1];
                    if (in.readNBytes(rest, 0, rest.length) != rest.length) {
                        break;
                    }
                    byte[] frame = Arrays.copyOf(head, 5 + rest.length);
                    System.arraycopy(rest, 0, frame, 5, rest.length);
                    if ((head[0] & 0xff) == HEADER && head[1] == APP && xor(frame, frame.length - 1) == frame[frame.length - 1]) {
                        answer(head[2] & 0xff, rest);
                    }
                }
            } catch (IOException e) {
                // the app went away or the server stopped
            }
            toApp = null;
        }
    }

    private void answer(int command, byte[] payload) throws IOException {
        received.add(command);
        if (command == REQUEST && payload.length >= 5) {
            width = ((payload[0] & 0xff) << 8) | (payload[1] & 0xff);
            height = ((payload[2] & 0xff) << 8) | (payload[3] & 0xff);
            send(REQUEST_RESULT, 1, true);
        } else if (command == HEARTBEAT || command == STREAM_END) {
            send(CONNECT_RESULT, 1, true);
        }
    }

    private void streamLoop() {
        byte[] buffer = new byte[65535];
        while (!stream.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                stream.receive(packet);
            } catch (IOException e) {
                return;
            }
            int at = 0;
            while (at + 5 <= packet.getLength() && (buffer[at] & 0xff) == 0xFF && (buffer[at + 1] & 0xff) == 0xBB) {
                int length = ((buffer[at + 2] & 0xff) << 8) | (buffer[at + 3] & 0xff);
                if (at + 5 + length > packet.getLength()) {
                    break;
                }
                streamed.add(Arrays.copyOfRange(buffer, at + 5, at + 5 + length));
                at += 5 + length;
            }
        }
    }

    private static byte xor(byte[] data, int length) {
        byte x = 0;
        for (int i = 0; i < length; i++) {
            x ^= data[i];
        }
        return x;
    }

    private static void thread(String name, Runnable run) {
        Thread t = new Thread(run, name);
        t.setDaemon(true);
        t.start();
    }

    /** Starts on the app's ports and prints what it receives. */
    public static void main(String[] args) throws Exception {
        DashboardServer s = new DashboardServer();
        s.start(56001, 49111);
        System.out.println("dashboard on 127.0.0.1 tcp 56001 udp 49111");
        while (true) {
            Thread.sleep(5000);
            System.out.println("commands " + s.received + ", stream packets " + s.streamed.size());
        }
    }
}
