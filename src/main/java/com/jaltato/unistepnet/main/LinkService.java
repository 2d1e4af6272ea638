/*
 * Runs each platform link on its own thread. PlatformLinkManage starts and stops links and records
 * their state in the shared IpInfo map, while each Link connects, does the register and
 * authenticate handshake, reads frames and answers the platform. Outgoing messages are framed by
 * pack and written by the link's single writer thread; incoming bytes are split at 0x7E,
 * unescaped, checked and dispatched by message id. setTcpParams must come before createSocket for
 * a link id, and send works only after authentication.
 */
package com.jaltato.unistepnet.main;

import android.text.TextUtils;
import android.util.Log;

import com.jaltato.lexingcar.net.NetControl;

import com.jaltato.unistepnet.JT808.bean.BaseBean;
import com.jaltato.unistepnet.JT808.bean.P_Register_Answer;
import com.jaltato.unistepnet.JT808.bean.T_Register;
import com.jaltato.unistepnet.JT808.bean.T_Sendtoken;
import com.jaltato.unistepnet.JT808.common.IpInfo;
import com.jaltato.unistepnet.JT808.protocol.JTT808DataHead;
import com.jaltato.unistepnet.location2.TempLocationReporter;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * JT808 terminal links to the platform gateways, one per link id. A link connects over TCP,
 * registers (0x0100), authenticates (0x0102) with the auth code of the registration answer
 * (0x8100) and is connected (linkState 1) once the platform's general answer (0x8001) accepts it.
 * The platform's temporary location tracking (0x8202) sets TempLocationReporter reporting.
 * Frames are 0x7E-delimited, escaped (0x7E = 0x7D 0x02, 0x7D = 0x7D 0x01) and end with the XOR of
 * header and body; the header is JTT808DataHead's, with the device SN as terminal phone number.
 */
public class LinkService {
	public static final String TAG = "LinkService";
	public static final int STATE_DISCONNECTED = 0;
	public static final int STATE_CONNECTED = 1;
	public static final int STATE_CONNECTING = 2;
	/**
	 * Milliseconds for each connect attempt; main and backup each get their own, so a failing link
	 * can take up to 20 s to connect.
	 */
	public static final int CONNECT_TIMEOUT = 10000;
	/**
	 * Read timeout until authentication succeeds, so a platform that stays silent during the
	 * handshake ends the link as failed.
	 */
	public static final int HANDSHAKE_TIMEOUT = 15000;
	/**
	 * Largest number of escaped bytes kept for one frame; a longer run is discarded and collection
	 * restarts.
	 */
	public static final int MAX_FRAME = 4096;

	/** 终端SN，作为消息头的终端手机号（取最后12位） */
	public static volatile String _SN_808;
	/** 连续连接失败次数，鉴权成功后清零 */
	public static volatile int mNetNumber = 0;
	/**
	 * Shared by link id; the same IpInfo is reused across reconnects, and its linkState is what
	 * send and createSocket check.
	 */
	public static final Map<Integer, IpInfo> connectStateMap = new ConcurrentHashMap<Integer, IpInfo>();
	public static final PlatformLinkManage platformLinkManage = new PlatformLinkManage();

	/** Sends a message on the platform link (0) when it is connected. */
	public void sendToJT905(BaseBean bean) {
		// The boolean result of send is dropped, so a message sent while the link is down is lost
		// silently.
		platformLinkManage.send(0, bean);
	}

	public static class PlatformLinkManage {
		private final Map<Integer, Link> links = new ConcurrentHashMap<Integer, Link>();

		public void setTcpParams(int linkId, String ip, int port, String backupIp, int backupPort) {
			// New parameters take effect at the next connect, since a link reads ip and port only
			// when its thread starts connecting.
			IpInfo info = connectStateMap.computeIfAbsent(linkId, IpInfo::new);
			info.ip = ip;
			info.port = port;
			info.backupIp = backupIp;
			info.backupPort = backupPort;
		}

		/** Starts connecting a link set by setTcpParams unless it is already up or connecting. */
		public synchronized void createSocket(int linkId) {
			IpInfo info = connectStateMap.get(linkId);
			// Starting only from state 0 makes a repeated call while a link is connecting or
			// connected a no-op; the link copies _SN_808 as it is now.
			if (info == null || info.linkState != STATE_DISCONNECTED) {
				return;
			}
			info.linkState = STATE_CONNECTING;
			Link link = new Link(info, _SN_808);
			links.put(linkId, link);
			new Thread(link, "JT808-link-" + linkId).start();
		}

		public synchronized void closeSocket(int linkId) {
			// Removing the link first means ended() no longer finds it, so a deliberate close
			// neither resets the state a second time nor counts as a failure.
			Link link = links.remove(linkId);
			if (link != null) {
				link.close();
			}
			IpInfo info = connectStateMap.get(linkId);
			if (info != null) {
				info.linkState = STATE_DISCONNECTED;
			}
		}

		public boolean send(int linkId, BaseBean bean) {
			Link link = links.get(linkId);
			// False when there is no link, it is not yet authenticated, or its writer has been
			// shut down.
			return link != null && link.info.linkState == STATE_CONNECTED && link.send(bean);
		}

		synchronized void authenticated(Link link) {
			// The identity check stops a link that has already been replaced from marking the new
			// one as connected.
			if (links.get(link.info.linkId) == link) {
				link.info.linkState = STATE_CONNECTED;
				mNetNumber = 0;
			}
		}

		/** A link's thread ended: the link is down; it failed if it never got authenticated. */
		synchronized void ended(Link link, boolean failed) {
			// The two-argument remove acts only if this link is still the current one for its id.
			if (links.remove(link.info.linkId, link)) {
				link.info.linkState = STATE_DISCONNECTED;
				if (failed) {
					mNetNumber++;
				}
			}
		}
	}

	static class Link implements Runnable {
		final IpInfo info;
		final String phoneNum;
		final String sn;
		/**
		 * One writer thread keeps frames on the socket in the order they were queued; after
		 * shutdown it rejects new work.
		 */
		final ExecutorService writer = Executors.newSingleThreadExecutor();
		volatile Socket socket;
		volatile boolean closed;
		volatile boolean authenticated;
		/**
		 * Guarded by the lock in send; runs 0 to 0xFFFF and then wraps back to 0.
		 */
		int serialNumber;

		Link(IpInfo info, String sn) {
			this.info = info;
			this.sn = sn == null ? "" : sn;
			// The phone number is the last 12 characters of the SN: "0012345678901234" gives
			// "345678901234", and a shorter SN is used whole.
			this.phoneNum = this.sn.substring(Math.max(0, this.sn.length() - 12));
		}

		@Override
		public void run() {
			try {
				socket = connect();
				// close() can run while connect blocks, before socket is set; this check then
				// stops the handshake and the finally block closes the new socket.
				if (closed) {
					return;
				}
				socket.setSoTimeout(HANDSHAKE_TIMEOUT);
				T_Register register = new T_Register();
				// The terminal ID is the last 7 characters of the SN, so "0012345678901234" gives
				// "8901234".
				register.setTerminal_ID(sn.substring(Math.max(0, sn.length() - 7)));
				// Registration is queued before reading starts, so the answer cannot arrive before
				// the reader is ready.
				send(register);
				InputStream in = new BufferedInputStream(socket.getInputStream());
				ByteArrayOutputStream frame = new ByteArrayOutputStream();
				int b;
				// Bytes between two 0x7E form a frame; the end marker of one frame followed by the
				// start marker of the next yields an empty run, which the size check skips.
				while ((b = in.read()) != -1) {
					if (b != 0x7E) {
						if (frame.size() >= MAX_FRAME) {
							frame.reset();
						}
						frame.write(b);
					} else if (frame.size() > 0) {
						onFrame(frame.toByteArray());
						frame.reset();
					}
				}
			} catch (IOException e) {
				if (!closed) {
					Log.w(TAG, "link " + info.linkId + ": " + e);
				}
			} finally {
				shutdown();
				// Failed means the link ended before authentication without a deliberate close; a
				// refused handshake therefore counts, but losing an authenticated link does not.
				platformLinkManage.ended(this, !authenticated && !closed);
			}
		}

		/**
		 * The backup is tried only when the main address throws and backupIp is set; a failed
		 * backup throws out to run.
		 */
		Socket connect() throws IOException {
			try {
				return open(info.ip, info.port);
			} catch (IOException e) {
				if (TextUtils.isEmpty(info.backupIp)) {
					throw e;
				}
				return open(info.backupIp, info.backupPort);
			}
		}

		Socket open(String host, int port) throws IOException {
			// A "host:port" system property replaces both addresses; it is split at the last
			// colon, so "gw:7000" connects to gw on port 7000.
			String gateway = System.getProperty("lexingcar.gateway");
			InetSocketAddress address = gateway == null ? new InetSocketAddress(host, port) : new InetSocketAddress(
					gateway.substring(0, gateway.lastIndexOf(':')), Integer.parseInt(gateway.substring(gateway.lastIndexOf(':') + 1)));
			Socket s = new Socket();
			try {
				s.connect(address, CONNECT_TIMEOUT);
			} catch (IOException e) {
				// The unconnected socket is closed before the error is passed up, so a failed
				// attempt leaves no open socket behind.
				s.close();
				throw e;
			}
			return s;
		}

		/** Handles one frame's bytes between two 0x7E; a frame that fails to unescape, check or parse is dropped. */
		void onFrame(byte[] escaped) throws IOException {
			byte[] frame = unescape(escaped);
			// At least a 12-byte header plus the check byte; the check is worked out over every
			// byte before the last and compared with the last.
			if (frame == null || frame.length < 13 || NetControl.xor(frame, 0, frame.length - 1) != frame[frame.length - 1]) {
				Log.w(TAG, "link " + info.linkId + ": dropped malformed frame " + Arrays.toString(escaped));
				return;
			}
			JTT808DataHead head = new JTT808DataHead(frame);
			// A split message carries 4 more header bytes, so its body starts at 16 instead of 12.
			int bodyStart = head.isSubcontract ? 16 : 12;
			// The body length must equal the header's: an 18-byte frame with a 12-byte header has
			// 18 - 1 - 12 = 5 body bytes.
			if (frame.length - 1 - bodyStart != head.msgLength) {
				Log.w(TAG, "link " + info.linkId + ": dropped frame of wrong length " + head);
				return;
			}
			byte[] body = Arrays.copyOfRange(frame, bodyStart, frame.length - 1);
			switch (head.msgId) {
				case 0x8100:// 终端注册应答
					// Result 0 sends the authentication message with the answer's token; any other
					// result closes the socket, which ends the read loop and the link as failed.
					P_Register_Answer answer = new P_Register_Answer(body);
					if (answer.getResult() == 0) {
						T_Sendtoken token = new T_Sendtoken();
						token.setToken(answer.getToken());
						send(token);
					} else {
						Log.w(TAG, "link " + info.linkId + ": registration refused " + answer);
						shutdown();
					}
					break;
				case 0x8001:// 平台通用应答：应答流水号、应答ID、结果
					// Body is answered serial (2 bytes), answered id (2) and result (1); only the
					// answer to authentication (0x0102) is acted on, so {0,5,0x01,0x02,0} means
					// accepted.
					if (body.length >= 5 && (((body[2] & 0xFF) << 8) | (body[3] & 0xFF)) == 0x0102) {
						if (body[4] == 0) {
							authenticated = true;
							// With no read timeout, a connected link stays open through quiet
							// periods.
							socket.setSoTimeout(0);
							platformLinkManage.authenticated(this);
						} else {
							Log.w(TAG, "link " + info.linkId + ": authentication refused, result " + body[4]);
							shutdown();
						}
					}
					break;
				case 0x8202:// 临时位置跟踪控制：时间间隔（秒）、有效期（秒）
					if (body.length >= 6) {
						ByteBuffer track = ByteBuffer.wrap(body);
						// The interval is read as unsigned and the validity as a signed int: body
						// 00 1E 00 00 0E 10 gives 30 s and 3600 s.
						TempLocationReporter.getInstance(new LinkService()).setMode(0, track.getShort() & 0xFFFF, track.getInt());
					}
					break;
				default:
					Log.d(TAG, "link " + info.linkId + ": " + head);
					break;
			}
		}

		boolean send(BaseBean bean) {
			final byte[] frame;
			// Serial assignment and packing share one lock, so no two messages of this link get
			// the same serial number.
			synchronized (this) {
				bean.setPhoneNum(phoneNum);
				bean.setSerialNumber(serialNumber);
				serialNumber = (serialNumber + 1) & 0xFFFF;
				frame = pack(bean);
			}
			// pack gives null when the body is too long; nothing is queued and no serial number is
			// taken back.
			if (frame == null) {
				return false;
			}
			try {
				writer.execute(new Runnable() {
					@Override
					public void run() {
						try {
							// After shutdown the socket may already be closed; the write then
							// fails and is only logged.
							OutputStream out = socket.getOutputStream();
							out.write(frame);
							out.flush();
						} catch (IOException e) {
							Log.w(TAG, "link " + info.linkId + ": send failed " + e);
						}
					}
				});
				return true;
			} catch (RejectedExecutionException e) {
				return false;
			}
		}

		void close() {
			closed = true;
			shutdown();
		}

		void shutdown() {
			// Closing the socket also wakes the read loop in run with an IOException, which leads
			// to ended().
			writer.shutdown();
			Socket s = socket;
			if (s != null) {
				try {
					s.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** The whole frame of a message: 0x7E, escaped header, body and checksum, 0x7E; null when the body is over 1023 bytes. */
	public static byte[] pack(BaseBean bean) {
		byte[] body = bean.getDataBytes();
		if (body == null) {
			body = new byte[0];
		}
		// The message length field holds 10 bits, so 1023 bytes is the largest body it can
		// describe.
		if (body.length > 0x3FF) {
			return null;
		}
		byte[] head = new JTT808DataHead(bean.getMsgId(), body.length, false, false, bean.getPhoneNum(), 0, 0,
				bean.getSerialNumber()).data;
		byte[] raw = new byte[head.length + body.length + 1];
		System.arraycopy(head, 0, raw, 0, head.length);
		System.arraycopy(body, 0, raw, head.length, body.length);
		// The check byte covers header and body before escaping, which is how onFrame checks it
		// after unescaping.
		raw[raw.length - 1] = NetControl.xor(raw, 0, raw.length - 1);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x7E);
		for (byte b : raw) {
			// Any 0x7E or 0x7D inside the frame, the check byte included, becomes two bytes: 0x7E
			// is written as 0x7D 0x02.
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

	/** Reverses the escaping; null when a 0x7D is not followed by 0x01 or 0x02. */
	public static byte[] unescape(byte[] escaped) {
		// For example, 0x30 0x7D 0x02 gives 0x30 0x7E, while a 0x7D as the last byte has no
		// partner and gives null.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < escaped.length; i++) {
			if (escaped[i] != 0x7D) {
				out.write(escaped[i]);
			} else if (i + 1 < escaped.length && (escaped[i + 1] == 0x01 || escaped[i + 1] == 0x02)) {
				out.write(escaped[++i] == 0x01 ? 0x7D : 0x7E);
			} else {
				return null;
			}
		}
		return out.toByteArray();
	}
}
