// Stand-in for the JT808 gateway (tcp.gateway.example:5051) that the app's terminal link
// (LinkService) connects to, for running and testing on this machine. It listens on loopback,
// reads 0x7E-delimited frames (unescaped, checksum checked), answers registration (0x0100) with a
// registration answer (0x8100) carrying an auth code it generates and keeps per terminal, and
// authentication (0x0102) with a general answer (0x8001): result 0 when the code matches, else 1.
// It can send the platform's temporary location tracking control (0x8202). Every well-formed frame
// it receives (the location reports 0x0200 among them) is recorded in frames.
package stubs.gateway;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.jaltato.unistepnet.JT808.common.ProtocolTool;

public class GatewayServer {

    static final Charset GBK = Charset.forName("GBK");
    static final int MAX_FRAME = 4096;

    /** One received message: header fields and body. */
    public static class Frame {
        public final int msgId;
        public final String phone;
        public final int serial;
        public final byte[] body;

        Frame(int msgId, String phone, int serial, byte[] body) {
            this.msgId = msgId;
            this.phone = phone;
            this.serial = serial;
            this.body = body;
        }

        @Override
        public String toString() {
            return String.format("0x%04X from %s #%d body %s", msgId, phone, serial, Arrays.toString(body));
        }
    }

    public final List<Frame> frames = Collections.synchronizedList(new ArrayList<>());
    /** Malformed frames seen (bad escape, checksum or length). */
    public volatile int malformed;
    /** Auth codes given out, by terminal phone number. */
    public final Map<String, String> authCodes = new ConcurrentHashMap<>();
    /** Terminals that authenticated. */
    public final List<String> authenticated = Collections.synchronizedList(new ArrayList<>());
    public final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());
    public boolean verbose;

    final SecureRandom random = new SecureRandom();
    ServerSocket server;
    int serial;

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "gateway-accept");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        if (server != null) {
            server.close();
            synchronized (clients) {
                for (Socket s : clients) {
                    s.close();
                }
            }
            server = null;
        }
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Frames received with this message id. */
    public List<Frame> frames(int msgId) {
        List<Frame> result = new ArrayList<>();
        synchronized (frames) {
            for (Frame f : frames) {
                if (f.msgId == msgId) {
                    result.add(f);
                }
            }
        }
        return result;
    }

    /** Sends raw bytes to every connected terminal (e.g. a malformed frame). */
    public void sendRaw(byte[] bytes) throws IOException {
        synchronized (clients) {
            for (Socket s : clients) {
                s.getOutputStream().write(bytes);
                s.getOutputStream().flush();
            }
        }
    }

    /** Sends the temporary location tracking control (0x8202) for a terminal: a report every interval seconds for validity seconds. */
    public void trackLocation(String phone, int interval, int validity) throws IOException {
        sendRaw(pack(0x8202, ProtocolTool.str2Bcd(phone), ByteBuffer.allocate(6).putShort((short) interval).putInt(validity).array()));
    }

    public static void main(String[] args) throws Exception {
        GatewayServer g = new GatewayServer();
        g.verbose = true;
        int port = g.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("JT808 gateway on 127.0.0.1:" + port + " (run the app with -Dlexingcar.gateway=127.0.0.1:" + port + ")");
        Thread.currentThread().join();
    }

    void acceptLoop() {
        try {
            while (true) {
                Socket s = server.accept();
                clients.add(s);
                Thread t = new Thread(() -> serve(s), "gateway-client");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            // closed by stop()
        }
    }

    void serve(Socket s) {
        try (s) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) != -1) {
                if (b != 0x7E) {
                    if (buf.size() >= MAX_FRAME) {
                        buf.reset();
                    }
                    buf.write(b);
                } else if (buf.size() > 0) {
                    byte[] reply = handle(buf.toByteArray());
                    buf.reset();
                    if (reply != null) {
                        out.write(reply);
                        out.flush();
                    }
                }
            }
        } catch (IOException e) {
            if (verbose) {
                System.out.println("client closed: " + e);
            }
        } finally {
            clients.remove(s);
        }
    }

    /** Parses one frame (without its 0x7E marks) and returns the answer frame, or null. */
    byte[] handle(byte[] escaped) {
        byte[] f = unescape(escaped);
        if (f == null || f.length < 13 || xor(f, f.length - 1) != f[f.length - 1]) {
            malformed++;
            return null;
        }
        int msgId = u16(f, 0);
        // The encryption bits (0x1C00) are never read, so an encrypted body is recorded as it
        // arrived.
        int attr = u16(f, 2);
        // A packet of a split message (bit 0x2000) is recorded as a frame of its own; unlike a
        // JT808 platform, this stub never joins the packets into one message.
        int start = (attr & 0x2000) != 0 ? 16 : 12;
        if (f.length - 1 - start != (attr & 0x3FF)) {
            malformed++;
            return null;
        }
        byte[] phoneBcd = Arrays.copyOfRange(f, 4, 10);
        String phone = bcd(phoneBcd);
        int serialIn = u16(f, 10);
        Frame frame = new Frame(msgId, phone, serialIn, Arrays.copyOfRange(f, start, f.length - 1));
        frames.add(frame);
        if (verbose) {
            System.out.println(frame);
        }
        // A JT808 platform answers messages that have no reply of their own, such as the heartbeat
        // (0x0002) and location reports (0x0200), with a general answer (0x8001). This stub
        // answers only registration and authentication, so the terminal gets no answer to anything
        // else.
        switch (msgId) {
            case 0x0100: {
                String code = String.format("%08d", random.nextInt(100_000_000));
                authCodes.put(phone, code);
                byte[] codeBytes = code.getBytes(GBK);
                byte[] body = new byte[3 + codeBytes.length];
                body[0] = (byte) (serialIn >> 8);
                body[1] = (byte) serialIn;
                body[2] = 0;
                System.arraycopy(codeBytes, 0, body, 3, codeBytes.length);
                return pack(0x8100, phoneBcd, body);
            }
            case 0x0102: {
                String code = new String(frame.body, GBK);
                boolean ok = code.equals(authCodes.get(phone));
                if (ok) {
                    authenticated.add(phone);
                }
                return pack(0x8001, phoneBcd, new byte[]{(byte) (serialIn >> 8), (byte) serialIn, 0x01, 0x02, (byte) (ok ? 0 : 1)});
            }
            default:
                return null;
        }
    }

    synchronized byte[] pack(int msgId, byte[] phoneBcd, byte[] body) {
        byte[] raw = new byte[12 + body.length + 1];
        raw[0] = (byte) (msgId >> 8);
        raw[1] = (byte) msgId;
        raw[2] = (byte) (body.length >> 8);
        raw[3] = (byte) body.length;
        System.arraycopy(phoneBcd, 0, raw, 4, 6);
        raw[10] = (byte) (serial >> 8);
        raw[11] = (byte) serial;
        serial = (serial + 1) & 0xFFFF;
        System.arraycopy(body, 0, raw, 12, body.length);
        raw[raw.length - 1] = xor(raw, raw.length - 1);
        return frame(raw);
    }

    /** 0x7E, the bytes escaped (0x7E = 0x7D 0x02, 0x7D = 0x7D 0x01), 0x7E. */
    public static byte[] frame(byte[] raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x7E);
        for (byte b : raw) {
            if (b == 0x7E || b == 0x7D) {
                out.write(0x7D);
                out.write(b == 0x7E ? 0x02 : 0x01);
            } else {
                out.write(b);
            }
        }
        out.write(0x7E);
        return out.toByteArray();
    }

    static byte[] unescape(byte[] in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < in.length; i++) {
            if (in[i] != 0x7D) {
                out.write(in[i]);
            } else if (i + 1 < in.length && (in[i + 1] == 0x01 || in[i + 1] == 0x02)) {
                out.write(in[++i] == 0x01 ? 0x7D : 0x7E);
            } else {
                return null;
            }
        }
        return out.toByteArray();
    }

    static byte xor(byte[] data, int length) {
        byte x = 0;
        for (int i = 0; i < length; i++) {
            x ^= data[i];
        }
        return x;
    }

    static int u16(byte[] b, int i) {
        return ((b[i] & 0xFF) << 8) | (b[i + 1] & 0xFF);
    }

    /** BCD digits with the leading zeros dropped, as the terminal's phone number. */
    static String bcd(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(Character.forDigit((x >> 4) & 0xF, 16)).append(Character.forDigit(x & 0xF, 16));
        }
        return sb.toString().replaceFirst("^0+(?=.)", "");
    }
}
