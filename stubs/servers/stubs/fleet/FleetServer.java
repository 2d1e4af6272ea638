// Stand-in for the fleet HTTP API that the app calls (www.fleet-server.example/apis/..., the SIM
// server's card/purchase/renew calls and gps.device-config.example's password.txt), for running
// and testing on this machine. It keeps users, terminals, positions, fences, alarms, shop items
// and SIM cards in memory and answers each call from that state, as HttpManage reads it.
package stubs.fleet;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FleetServer {

    static final DateTimeFormatter T_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final DateTimeFormatter S_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The form of a range the user picks (TimeSelectionFragment): "2024-5-7 9:30". */
    static final DateTimeFormatter M_FORMAT = DateTimeFormatter.ofPattern("yyyy-M-d H:m");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long SMS_CODE_LIFE = 10 * 60_000L;
    static final long TRIP_GAP = 10 * 60_000L;

    static class User {
        int id;
        String name, password, appId = "";
        /** An account on the app's second ("fxft") platform: its own id, token and bindings. */
        boolean fxft;
        final Map<Integer, Boolean> alarmSettings = new TreeMap<>();
    }

    static class Point {
        long time;
        double lat, lon, speed;
    }

    static class Terminal {
        int id, connectType, owner, fxftOwner, developerMode;
        String sn, name, typeName, iccid, plate = "", sim = "", battery = "100";
        String vehicleTypeName = "", vehicleTypeImg = "";
        final List<Integer> subUsers = new ArrayList<>();
        long bindTime, locateTime;
        boolean online = true, acc, locked, seatOpen;
        double lat, lon, speed, mileage;
        final Map<String, String> params = new LinkedHashMap<>();
        final List<Point> track = new ArrayList<>();
        final List<String> commands = new ArrayList<>();
    }

    static class Fence {
        int id, coordinateType;
        String name, type, alarmType;
        boolean valid;
        double radius;
        List<double[]> points = new ArrayList<>(); // {lng, lat}
        JsonArray adcodes = new JsonArray(), rules = new JsonArray();
    }

    static class FenceLink {
        int id, fence, terminal;
        long createTime;
    }

    static class Alarm {
        int id, terminal, type;
        String name;
        long time;
    }

    static class ShopItem {
        int id, type, status, hot;
        String name, price, cover, details, web, address;
        List<String> photos;
    }

    static class SimCard {
        String iccid, activeDate, expiryDate, cardState;
        int opState, sdState;
        double flowLeft;
        final List<Map<String, Object>> orders = new ArrayList<>();
    }

    static class SimPackage {
        long pkgNo;
        String name;
        int pType, bType;
        double price;
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> fxftUsers = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    /** Every token the second platform gave, live or not. */
    final Set<String> fxftTokens = new HashSet<>();
    final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, time}
    final Map<String, Terminal> terminals = new LinkedHashMap<>();
    final Map<Integer, Fence> fences = new LinkedHashMap<>();
    final Map<Integer, FenceLink> fenceLinks = new LinkedHashMap<>();
    final List<Alarm> alarms = new ArrayList<>();
    final Map<Integer, ShopItem> shopItems = new LinkedHashMap<>();
    final Map<String, SimCard> simCards = new LinkedHashMap<>();
    final Map<Long, SimPackage> simPackages = new LinkedHashMap<>();
    String configPassword;
    int nextUserId = 1, nextTerminalId = 1001, nextFenceId = 1, nextLinkId = 1, nextAlarmId = 1,
            nextShopId = 1, nextOrderNo = 1;
    final SecureRandom random = new SecureRandom();
    boolean verbose;

    HttpServer server;
    ExecutorService executor;

    // ---------------------------------------------------------------- start and stop

    /** Starts on 127.0.0.1:port (0 = any free port) and returns the base URL, e.g. http://127.0.0.1:PORT */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        FleetServer s = seeded();
        s.verbose = true;
        String base = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(base);
        System.out.println("seed: user 13800000000 / 123456, terminal FCE4DEMO0001 (bound), DEMOBLE0001 (unbound)");
    }

    /** A server holding a small example: user 13800000000 / 123456 with 4G terminal FCE4DEMO0001 bound, BLE DEMOBLE0001 free. */
    public static FleetServer seeded() {
        FleetServer s = new FleetServer();
        s.addUser("13800000000", "123456");
        s.addTerminal("FCE4DEMO0001", "电动车", "HB521", 0, "89860000000000000001");
        s.addTerminal("DEMOBLE0001", "电动车", "BLE", 1, "");
        s.bindTerminal("13800000000", "FCE4DEMO0001");
        long now = System.currentTimeMillis();
        for (int i = 0; i < 6; i++) {
            s.reportPosition("FCE4DEMO0001", (399087 + i * 10) / 1e4, (1163975 + i * 10) / 1e4, i < 5 ? 20 : 0,
                    now - (6 - i) * 60_000L);
        }
        s.addSimCard("89860000000000000001", "2024-01-01", "2026-12-31", 1024);
        s.addSimPackage(1, "12个月", 1, 1, 30);
        s.addSimPackage(2, "24个月", 1, 1, 55);
        s.addShopItem(2, "车型一", "1999", "", "车型一介绍", "", "", Collections.singletonList(""));
        s.addShopItem(3, "配件一", "99", "", "配件一介绍", "", "", Collections.singletonList(""));
        return s;
    }

    // ---------------------------------------------------------------- seed and test API

    public synchronized int addUser(String phone, String password) {
        User u = account(phone, password);
        users.put(phone, u);
        return u.id;
    }

    User account(String phone, String password) {
        User u = new User();
        u.id = nextUserId++;
        u.name = phone;
        u.password = password;
        return u;
    }

    public synchronized Integer userId(String phone) {
        User u = users.get(phone);
        return u == null ? null : u.id;
    }

    /** The last SMS code GenSmsValiCode sent to this phone (there is no phone), or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] c = smsCodes.get(phone);
        return c == null ? null : c[0];
    }

    /** Makes every token of this user invalid: its next call answers Code 4 and the app logs in again. */
    public synchronized void expireTokens(String phone) {
        tokens.values().removeIf(u -> u.name.equals(phone));
    }

    /** A terminal that exists on the server; returns its number (the app's "Terminal"). */
    public synchronized int addTerminal(String sn, String name, String typeName, int connectType, String iccid) {
        Terminal t = new Terminal();
        t.id = nextTerminalId++;
        t.sn = sn;
        t.name = name;
        t.typeName = typeName;
        t.connectType = connectType;
        t.iccid = iccid == null ? "" : iccid;
        terminals.put(sn, t);
        return t.id;
    }

    public int addTerminal(String sn) {
        return addTerminal(sn, "电动车", "", 0, "");
    }

    public synchronized void bindTerminal(String phone, String sn) {
        Terminal t = terminals.get(sn);
        t.owner = users.get(phone).id;
        t.bindTime = System.currentTimeMillis();
    }

    public synchronized void addSubUser(String sn, String phone) {
        terminals.get(sn).subUsers.add(users.get(phone).id);
    }

    public synchronized void setOnline(String sn, boolean online) {
        terminals.get(sn).online = online;
    }

    public synchronized void setBattery(String sn, String battery) {
        terminals.get(sn).battery = battery;
    }

    public synchronized void setDeveloperMode(String sn, int mode) {
        terminals.get(sn).developerMode = mode;
    }

    /** A parameter the device keeps (GetSettingParam lists it, SettingParam changes it). */
    public synchronized void setParam(String sn, String name, String value) {
        terminals.get(sn).params.put(name, value);
    }

    public synchronized void setVehicleType(String sn, String name, String img) {
        Terminal t = terminals.get(sn);
        t.vehicleTypeName = name;
        t.vehicleTypeImg = img;
    }

    /** A position report from the device: last position, mileage, a track point, fence alarms. */
    public synchronized void reportPosition(String sn, double lat, double lon, double speed, long time) {
        Terminal t = terminals.get(sn);
        boolean hadFix = t.locateTime > 0;
        for (FenceLink l : fenceLinks.values()) {
            Fence f = fences.get(l.fence);
            if (l.terminal != t.id || f == null || !f.valid || !hadFix) continue;
            boolean was = inside(f, t.lat, t.lon), now = inside(f, lat, lon);
            if (now && !was && f.alarmType.contains("入")) addAlarm(sn, 8, "入围栏 " + f.name, time);
            if (!now && was && f.alarmType.contains("出")) addAlarm(sn, 8, "出围栏 " + f.name, time);
        }
        if (time >= t.locateTime) {
            if (hadFix) t.mileage += distance(t.lat, t.lon, lat, lon) / 1000;
            t.lat = lat;
            t.lon = lon;
            t.speed = speed;
            t.locateTime = time;
        }
        Point p = new Point();
        p.time = time;
        p.lat = lat;
        p.lon = lon;
        p.speed = speed;
        t.track.add(p);
        t.track.sort((a, b) -> Long.compare(a.time, b.time));
        t.online = true;
    }

    /** An alarm the device raised (type 6 vibration, 8 fence, as the app asks for them). */
    public synchronized void addAlarm(String sn, int type, String name, long time) {
        Alarm a = new Alarm();
        a.id = nextAlarmId++;
        a.terminal = terminals.get(sn).id;
        a.type = type;
        a.name = name;
        a.time = time;
        alarms.add(a);
    }

    /** Shop item; type is the app's Commoditytype (2 car, 3 part, 4 top, 6 car type, 7/8 adverts). */
    public synchronized int addShopItem(int type, String name, String price, String cover, String details,
                                        String web, String address, List<String> photos) {
        ShopItem s = new ShopItem();
        s.id = nextShopId++;
        s.type = type;
        s.status = 1;
        s.name = name;
        s.price = price;
        s.cover = cover;
        s.details = URLEncoder.encode(details, StandardCharsets.UTF_8);
        s.web = web;
        s.address = address;
        s.photos = new ArrayList<>(photos);
        shopItems.put(s.id, s);
        return s.id;
    }

    public synchronized void addSimCard(String iccid, String activeDate, String expiryDate, double flowLeft) {
        SimCard c = new SimCard();
        c.iccid = iccid;
        c.activeDate = activeDate;
        c.expiryDate = expiryDate;
        c.flowLeft = flowLeft;
        c.cardState = "正常";
        c.opState = 1;
        c.sdState = 0;
        simCards.put(iccid, c);
    }

    public synchronized void addSimPackage(long pkgNo, String name, int pType, int bType, double price) {
        SimPackage p = new SimPackage();
        p.pkgNo = pkgNo;
        p.name = name;
        p.pType = pType;
        p.bType = bType;
        p.price = price;
        simPackages.put(pkgNo, p);
    }

    /** The renewal orders placed for a card; each stays unpaid (there is no payment here). */
    public synchronized List<Map<String, Object>> simOrders(String iccid) {
        return new ArrayList<>(simCards.get(iccid).orders);
    }

    /** What password.txt answers as "zhimai"; unset (null) it answers {} and the app keeps its own. */
    public synchronized void setConfigPassword(String password) {
        configPassword = password;
    }

    /** A snapshot of a terminal's state: binding, ACC, lock, seat, online, position, params, commands. */
    public synchronized Map<String, Object> terminalState(String sn) {
        Terminal t = terminals.get(sn);
        if (t == null) return null;
        List<String> subs = new ArrayList<>();
        for (int id : t.subUsers) subs.add(userName(id));
        return m("Terminal", t.id, "TerminalId", t.sn, "TerminalName", t.name, "Owner", userName(t.owner),
                "SubUsers", subs, "Online", t.online, "ACC", t.acc, "DoorLock", t.locked, "SeatOpen", t.seatOpen,
                "Lat", t.lat, "Lon", t.lon, "Speed", t.speed, "Mileage", t.mileage, "Params", new LinkedHashMap<>(t.params),
                "Commands", new ArrayList<>(t.commands));
    }

    // ---------------------------------------------------------------- HTTP

    void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().toString(); // the SIM URLs carry "//v1/..."
            int q = raw.indexOf('?');
            String path = (q < 0 ? raw : raw.substring(0, q)).replaceAll("/+", "/");
            Map<String, String> query = parseQuery(q < 0 ? "" : raw.substring(q + 1));
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = new JsonObject();
            if (!text.isBlank()) {
                JsonElement e = JsonParser.parseString(text);
                if (e.isJsonObject()) body = e.getAsJsonObject();
            }
            Object out;
            synchronized (this) {
                out = route(path, body, query, ex.getRequestHeaders().getFirst("token"));
            }
            String json = GSON.toJson(out);
            if (verbose) System.out.println(ex.getRequestMethod() + " " + path + " " + text + " -> " + json);
            byte[] bytes = out == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            ex.sendResponseHeaders(out == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    Object route(String path, JsonObject b, Map<String, String> q, String token) {
        switch (path) {
            case "/apis/ValiCodeApi/GenSmsValiCode": return genSmsCode(s(b, "mobile"));
            case "/apis/AppUserApi/Insert": return insertUser(b);
            case "/apis/AppUserApi/Login": return login(b, token);
            case "/apis/AppUserApi/ResetPassWord": return resetPassword(b);
            case "/data-ao/password.txt": return configPassword == null ? m() : m("zhimai", configPassword);
            case "/v1/card": return simCard(q.get("cNo"));
            case "/v1/purchase": return simPackages(q.get("cNo"));
            default:
        }
        if (path.startsWith("/renew/order/")) return simRenew(path.substring("/renew/order/".length()), q);
        if (!path.startsWith("/apis/")) return null;
        User u = token == null ? null : tokens.get(token);
        if (u == null) return fail(4, "登录已过期,请重新登录");
        switch (path) {
            case "/apis/AppUserApi/EditPassWord": return editPassword(u, b);
            case "/apis/WxUserApi/BindTerminal": return bind(u, b);
            case "/apis/WxTerminalApi/unBindTerminal": return unbind(u, b);
            case "/apis/WxTerminalApi/SearchUserTerminals": return userTerminals(u, b);
            case "/apis/WxUserApi/BindTerminalUserInfo": return bindUsers(s(b, "TerminalId"));
            case "/apis/WxTerminalApi/SearchTerminals": return terminalInfo(u, s(b, "TerminalId"));
            case "/apis/WxTerminalApi/UpdataTerminalName": return rename(u, b);
            case "/apis/IOTService/Last": return lastPositions(u, a(b, "nums"), false);
            case "/apis/LbsInfoApiBaseApi/LastBatch": return lastPositions(u, a(b, "NUMS"), true);
            case "/apis/IOTService/ListPage": return trackPage(u, b);
            case "/apis/WxTerminalApi/SearchTripTrack": return tripPage(u, b);
            case "/apis/CommandServer/SendDownMessageWithRet": return command(u, b);
            case "/apis/TerminalApi/SettingParam": return settingParam(u, b);
            case "/apis/TerminalApi/GetSettingParam": return getSettingParam(u, s(b, "terminalKey"));
            case "/apis/FenceManagementApi/AppInsert": return fenceInsert(u, b);
            case "/apis/FenceManagementApi/GetFenceOnwer": return fenceLinksOf(u, b);
            case "/apis/FenceManagementApi/GetFenceWxUserFence": return fenceDetail(u, i(b, "Fence"));
            case "/apis/FenceManagementApi/DeleteFenceWxUser": return fenceDelete(u, i(b, "FenceWxUser"));
            case "/apis/WxMessageList/GetAlarmSetting": return alarmSettings(u, b);
            case "/apis/WxMessageList/AlarmSetting": return alarmSet(u, b);
            case "/apis/WxTerminalApi/AlarmlogList": return alarmLog(u, b);
            case "/apis/NodeStoreApi/Search": return shopSearch(b);
            case "/apis/NodeStoreApi/getStoreInfo": return shopInfo(i(b, "Id"));
            case "/apis/NodeTerminalApi/GetVehicelType": return vehicleType(s(b, "TerminalId"));
            default: return null;
        }
    }

    // ---------------------------------------------------------------- accounts

    Object genSmsCode(String phone) {
        if (!phone.matches("\\d{11}")) return fail(1, "手机号码格式错误");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        if (verbose) System.out.println("SMS code for " + phone + ": " + code);
        return ok(null);
    }

    boolean takeSmsCode(String phone, String code) {
        String[] c = smsCodes.get(phone);
        if (c == null || !c[0].equals(code) || System.currentTimeMillis() - Long.parseLong(c[1]) > SMS_CODE_LIFE) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    Object insertUser(JsonObject b) {
        String name = s(b, "UserName"), pw = s(b, "Password");
        if (name.isEmpty() || pw.isEmpty()) return fail(1, "用户名或密码为空");
        if (users.containsKey(name)) return fail(1, "该用户已存在");
        if (b.has("ValiCode") && !takeSmsCode(name, s(b, "ValiCode"))) return fail(1, "验证码错误");
        return ok(m("Id", addUser(name, pw)));
    }

    /**
     * The app logs in twice, to its own platform and then to the second ("fxft") one, at the same
     * address with the same body: the second login carries a live token of the same user (the first
     * platform's until the second has given one), the first carries none that lives.
     */
    Object login(JsonObject b, String carried) {
        String name = s(b, "UserName");
        User u = users.get(name);
        if (u == null) return fail(1, "用户不存在");
        User holder = carried == null ? null : tokens.get(carried);
        if (fxftTokens.contains(carried) || holder != null && holder.name.equals(name)) {
            u = fxftUsers.computeIfAbsent(name, phone -> {
                User second = account(phone, s(b, "Password"));
                second.fxft = true;
                return second;
            });
        }
        if (!u.password.equals(s(b, "Password"))) return fail(1, "密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        if (u.fxft) fxftTokens.add(token);
        u.appId = s(b, "AppId");
        return ok(m("Id", u.id, "UserName", u.name, "Token", token));
    }

    Object resetPassword(JsonObject b) {
        String name = s(b, "UserName"), pw = s(b, "Password");
        User u = users.get(name);
        if (u == null) return fail(1, "用户不存在");
        if (!takeSmsCode(name, s(b, "ValiCode"))) return fail(1, "验证码错误");
        if (pw.isEmpty()) return fail(1, "密码为空");
        u.password = pw;
        return ok(null);
    }

    Object editPassword(User u, JsonObject b) {
        if (!u.name.equals(s(b, "UserName"))) return fail(1, "无权限");
        if (!u.password.equals(s(b, "OldPassword"))) return fail(1, "原密码错误");
        if (s(b, "Password").isEmpty()) return fail(1, "密码为空");
        u.password = s(b, "Password");
        return ok(null);
    }

    // ---------------------------------------------------------------- terminals

    /** The device's owner and sub-users may use it, on either platform; and the second platform's owner. */
    boolean canUse(User u, Terminal t) {
        User person = u.fxft ? users.get(u.name) : u;
        return t != null && (t.owner == person.id || t.subUsers.contains(person.id) || t.fxftOwner == u.id);
    }

    Terminal byNumberOrSn(String key) {
        Terminal t = terminals.get(key);
        if (t != null) return t;
        for (Terminal x : terminals.values()) if (String.valueOf(x.id).equals(key)) return x;
        return null;
    }

    String userName(int id) {
        for (User u : users.values()) if (u.id == id) return u.name;
        return "";
    }

    Object bind(User u, JsonObject b) {
        if (i(b, "WxUser") != u.id) return fail(1, "无权限");
        Terminal t = terminals.get(s(b, "TerminalId"));
        if (t == null) return fail(1, "不存在该设备号");
        if (u.fxft) { // the second platform keeps its own binding of the device
            if (t.fxftOwner == u.id) return fail(1, "该设备已存在");
            if (t.fxftOwner != 0) return fail(1, "该设备已被其他用户绑定");
            t.fxftOwner = u.id;
            return ok(m("Terminal", t.id));
        }
        if (canUse(u, t)) return fail(1, "该设备已存在");
        if (t.owner != 0) return fail(1, "该设备已被其他用户绑定");
        t.owner = u.id;
        t.bindTime = System.currentTimeMillis();
        if (!s(b, "TerminalName").isEmpty()) t.name = s(b, "TerminalName");
        return ok(m("Terminal", t.id));
    }

    Object unbind(User u, JsonObject b) {
        if (i(b, "WxUser") != u.id) return fail(1, "无权限");
        Terminal t = byNumberOrSn(s(b, "Terminal"));
        if (t == null) return fail(1, "设备不存在");
        if (u.fxft) {
            if (t.fxftOwner != u.id) return fail(1, "未绑定该设备");
            t.fxftOwner = 0;
        } else if (t.owner == u.id) {
            t.owner = 0;
            t.subUsers.clear();
            t.bindTime = 0;
        } else if (!t.subUsers.remove((Integer) u.id)) {
            return fail(1, "未绑定该设备");
        }
        return ok(m("Terminal", t.id));
    }

    Object userTerminals(User u, JsonObject b) {
        if (i(b, "WxUser") != u.id) return fail(1, "无权限");
        List<Terminal> mine = new ArrayList<>();
        for (Terminal t : terminals.values()) if (u.fxft ? t.fxftOwner == u.id : canUse(u, t)) mine.add(t);
        mine.sort((x, y) -> Long.compare(x.bindTime, y.bindTime));
        List<Object> out = new ArrayList<>();
        for (Terminal t : page(mine, i(b, "Skip"), i(b, "Limit"))) {
            out.add(m("TerminalId", t.sn, "TerminalName", t.name, "Terminal", t.id, "TerminalType", t.typeName,
                    "TerminalTypeName", t.typeName, "BindTime", time(t.bindTime), "mConnectType", t.connectType,
                    "ICCID", t.iccid, "BindType", u.fxft || t.owner == u.id ? 0 : 1));
        }
        return ok(out);
    }

    Object bindUsers(String sn) {
        Terminal t = terminals.get(sn);
        if (t == null) return fail(1, "设备串号不存在");
        List<Object> out = new ArrayList<>();
        if (t.owner != 0) out.add(m("UserName", userName(t.owner), "UserType", 0));
        for (int id : t.subUsers) out.add(m("UserName", userName(id), "UserType", 1));
        return ok(out);
    }

    Object terminalInfo(User u, String sn) {
        Terminal t = terminals.get(sn);
        if (!canUse(u, t)) return fail(1, "无权限");
        return ok(m("TerminalId", t.sn, "TerminalName", t.name, "ICCID", t.iccid, "Plate", t.plate, "Sim", t.sim,
                "DeveloperMode", t.developerMode));
    }

    Object rename(User u, JsonObject b) {
        Terminal t = terminals.get(s(b, "TerminalId"));
        if (!canUse(u, t)) return fail(1, "无权限");
        if (s(b, "TerminalName").isEmpty()) return fail(1, "名称为空");
        t.name = s(b, "TerminalName");
        return ok(m("TerminalName", t.name));
    }

    Object lastPositions(User u, JsonArray nums, boolean batch) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : nums) {
            Terminal t = terminals.get(e.getAsString());
            if (!canUse(u, t) || t.locateTime == 0) continue;
            String mileage = String.format("%.1f", t.mileage);
            if (batch) {
                String state = (t.locked ? "设防" : "撤防") + "," + (t.acc ? "ACC开" : "ACC关");
                out.add(m("Num", t.sn, "Mileage", mileage, "Battery", t.battery, "LocateTime", time(t.locateTime),
                        "SenseSpeed", (int) t.speed, "Lon", t.lon, "Lat", t.lat, "ExtendData", m("设备状态", state)));
            } else {
                out.add(m("Num", t.sn, "Mileage", mileage, "Battery", t.battery, "Speed", t.speed,
                        "LocateTime", time(t.locateTime), "Lon", t.lon, "Lat", t.lat, "ACC", t.acc,
                        "DoorLock", t.locked, "IsOnline", t.online));
            }
        }
        return ok(out);
    }

    Object trackPage(User u, JsonObject b) {
        Terminal t = terminals.get(s(b, "num"));
        if (!canUse(u, t)) return fail(1, "无权限");
        long from = parseTime(s(b, "begintime")), to = parseTime(s(b, "endtime"));
        List<Point> in = new ArrayList<>();
        for (Point p : t.track) if (p.time >= from && p.time <= to) in.add(p);
        List<Object> items = new ArrayList<>();
        for (Point p : page(in, i(b, "skip"), i(b, "limit"))) {
            items.add(m("Lat", p.lat, "Lon", p.lon, "LocateTime", time(p.time), "Speed", p.speed));
        }
        Map<String, Object> r = ok(m("Items", items));
        r.put("TotalCount", in.size());
        return r;
    }

    Object tripPage(User u, JsonObject b) {
        Terminal t = terminals.get(s(b, "TerminalKey"));
        if (!canUse(u, t)) return fail(1, "无权限");
        List<Map<String, Object>> trips = new ArrayList<>();
        List<Point> run = new ArrayList<>();
        for (Point p : t.track) {
            if (!run.isEmpty() && p.time - run.get(run.size() - 1).time > TRIP_GAP) {
                addTrip(trips, run);
                run = new ArrayList<>();
            }
            if (p.speed > 0 || !run.isEmpty()) run.add(p);
            if (p.speed <= 0 && !run.isEmpty()) {
                addTrip(trips, run);
                run = new ArrayList<>();
            }
        }
        addTrip(trips, run);
        Collections.reverse(trips);
        return ok(page(trips, i(b, "Skip"), i(b, "Limit")));
    }

    void addTrip(List<Map<String, Object>> trips, List<Point> run) {
        if (run.size() < 2) return;
        double meters = 0, speeds = 0;
        int moving = 0;
        for (int k = 0; k < run.size(); k++) {
            Point p = run.get(k);
            if (k > 0) meters += distance(run.get(k - 1).lat, run.get(k - 1).lon, p.lat, p.lon);
            if (p.speed > 0) {
                speeds += p.speed;
                moving++;
            }
        }
        Point s = run.get(0), e = run.get(run.size() - 1);
        trips.add(m("Start_Address", "", "End_Address", "", "Start_Time", time(s.time), "End_Time", time(e.time),
                "Start_Lat", s.lat, "Start_Lon", s.lon, "End_Lat", e.lat, "End_Lon", e.lon,
                "Speed", Math.round(speeds / Math.max(moving, 1) * 10) / 10.0, "Mileage", Math.round(meters)));
    }

    // ---------------------------------------------------------------- remote commands

    Object command(User u, JsonObject b) {
        Terminal t = terminals.get(s(b, "Key"));
        if (t == null) return fail(1, "设备不存在");
        if (!canUse(u, t)) return fail(1, "无权限");
        String type = s(b, "CommandType");
        JsonObject arg = b.has("CommandArg") && b.get("CommandArg").isJsonObject() ? b.getAsJsonObject("CommandArg") : new JsonObject();
        String state;
        if (!t.online) {
            state = "设备不在线";
        } else if (type.equals("车辆控制") && arg.has("控制标志")) {
            t.locked = i(arg, "控制标志") == 1;
            state = "执行成功";
        } else if (type.equals("点火控制") && arg.has("IgnitionControl")) {
            t.acc = i(arg, "IgnitionControl") == 1;
            state = "执行成功";
        } else if (type.equals("开锁") && arg.has("控制标志")) {
            t.seatOpen = i(arg, "控制标志") == 1;
            state = "执行成功";
        } else {
            state = "不支持的指令";
        }
        t.commands.add(type + " " + arg + " " + state);
        return ok(m("CommandType", type, "CommandState", state));
    }

    Object settingParam(User u, JsonObject b) {
        List<Object> done = new ArrayList<>();
        for (JsonElement e : a(b, "TerminalIdList")) {
            Terminal t = terminals.get(e.getAsString());
            if (!canUse(u, t)) return fail(1, "无权限");
            if (!t.online) return fail(1, "设备不在线");
            for (JsonElement p : a(b, "Param")) {
                JsonObject o = p.getAsJsonObject();
                t.params.put(s(o, "name"), s(o, "value"));
                t.commands.add("SettingParam " + s(o, "name") + "=" + s(o, "value"));
            }
            done.add(t.sn);
        }
        if (done.isEmpty()) return fail(1, "设备不存在");
        return ok(m("TerminalIdList", done));
    }

    Object getSettingParam(User u, String sn) {
        Terminal t = terminals.get(sn);
        if (!canUse(u, t)) return fail(1, "无权限");
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> p : t.params.entrySet()) out.add(m("FieldName", p.getKey(), "Value", p.getValue()));
        return ok(out);
    }

    // ---------------------------------------------------------------- fences

    Object fenceInsert(User u, JsonObject b) {
        List<Terminal> ts = new ArrayList<>();
        for (JsonElement e : a(b, "terminals")) {
            Terminal t = terminals.get(e.getAsString());
            if (!canUse(u, t)) return fail(1, "无权限");
            ts.add(t);
        }
        JsonArray datas = a(b, "datas");
        if (ts.isEmpty() || datas.size() == 0) return fail(1, "参数错误");
        List<Object> ids = new ArrayList<>();
        for (JsonElement de : datas) {
            JsonObject d = de.getAsJsonObject();
            Fence f = fences.get(i(d, "ID"));
            if (f == null) {
                f = new Fence();
                f.id = nextFenceId++;
                fences.put(f.id, f);
            }
            f.name = s(d, "Name");
            f.type = s(d, "Type");
            f.alarmType = s(d, "AlarmType");
            f.coordinateType = i(d, "CoordinateType");
            f.valid = bool(d, "IsValid");
            JsonObject fd = d.has("FenceData") ? d.getAsJsonObject("FenceData") : new JsonObject();
            f.radius = dbl(fd, "radius");
            f.adcodes = a(fd, "adcodes");
            f.points = new ArrayList<>();
            for (JsonElement p : a(fd, "points")) {
                f.points.add(new double[]{dbl(p.getAsJsonObject(), "lng"), dbl(p.getAsJsonObject(), "lat")});
            }
            f.rules = a(d, "RuleDatas");
            for (Terminal t : ts) {
                boolean linked = false;
                for (FenceLink l : fenceLinks.values()) linked |= l.fence == f.id && l.terminal == t.id;
                if (linked) continue;
                FenceLink l = new FenceLink();
                l.id = nextLinkId++;
                l.fence = f.id;
                l.terminal = t.id;
                l.createTime = System.currentTimeMillis();
                fenceLinks.put(l.id, l);
            }
            ids.add(f.id);
        }
        return ok(m("ID", ids.get(0)));
    }

    Terminal terminalById(int id) {
        for (Terminal t : terminals.values()) if (t.id == id) return t;
        return null;
    }

    Object fenceLinksOf(User u, JsonObject b) {
        Terminal t = terminalById(i(b, "Terminal"));
        if (!canUse(u, t)) return fail(1, "无权限");
        List<FenceLink> mine = new ArrayList<>();
        for (FenceLink l : fenceLinks.values()) if (l.terminal == t.id) mine.add(l);
        int size = i(b, "PageSize");
        List<Object> out = new ArrayList<>();
        for (FenceLink l : page(mine, Math.max(i(b, "Page") - 1, 0) * size, size)) {
            out.add(m("ID", l.id, "Fence", l.fence, "Terminal", l.terminal, "CreateTime", time(l.createTime)));
        }
        return ok(out);
    }

    boolean fenceVisible(User u, int fenceId) {
        for (FenceLink l : fenceLinks.values()) if (l.fence == fenceId && canUse(u, terminalById(l.terminal))) return true;
        return false;
    }

    Object fenceDetail(User u, int id) {
        Fence f = fences.get(id);
        if (f == null || !fenceVisible(u, id)) return fail(1, "围栏不存在");
        List<Object> points = new ArrayList<>();
        for (double[] p : f.points) points.add(m("lng", p[0], "lat", p[1]));
        return ok(m("ID", f.id, "Name", f.name, "Type", f.type, "AlarmType", f.alarmType, "CoordinateType", f.coordinateType,
                "IsValid", f.valid, "FenceData", m("adcodes", f.adcodes, "points", points, "radius", f.radius),
                "RuleDatas", f.rules));
    }

    Object fenceDelete(User u, int linkId) {
        FenceLink l = fenceLinks.get(linkId);
        if (l == null || !canUse(u, terminalById(l.terminal))) return fail(1, "围栏不存在");
        fenceLinks.remove(linkId);
        boolean used = false;
        for (FenceLink x : fenceLinks.values()) used |= x.fence == l.fence;
        if (!used) fences.remove(l.fence);
        return ok(null);
    }

    static boolean inside(Fence f, double lat, double lon) {
        if (f.points.size() == 1) return distance(lat, lon, f.points.get(0)[1], f.points.get(0)[0]) <= f.radius;
        boolean in = false;
        for (int k = 0, j = f.points.size() - 1; k < f.points.size(); j = k++) {
            double[] a = f.points.get(k), c = f.points.get(j);
            if ((a[1] > lat) != (c[1] > lat) && lon < (c[0] - a[0]) * (lat - a[1]) / (c[1] - a[1]) + a[0]) in = !in;
        }
        return in;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    // ---------------------------------------------------------------- alarms

    Object alarmSettings(User u, JsonObject b) {
        if (i(b, "WxUser") != u.id) return fail(1, "无权限");
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> e : u.alarmSettings.entrySet()) out.add(m("AlarmTypeCode", e.getKey(), "Valid", e.getValue()));
        return ok(m("SettingDtails", out));
    }

    Object alarmSet(User u, JsonObject b) {
        if (i(b, "WxUser") != u.id) return fail(1, "无权限");
        u.alarmSettings.put(i(b, "AlarmType"), bool(b, "IsValid"));
        return ok(m("AlarmType", i(b, "AlarmType"), "IsValid", bool(b, "IsValid")));
    }

    Object alarmLog(User u, JsonObject b) {
        Terminal t = terminals.get(s(b, "TerminalId"));
        if (!canUse(u, t)) return fail(1, "无权限");
        List<Integer> types = new ArrayList<>();
        for (JsonElement e : a(b, "AlarmType")) types.add(e.getAsInt());
        int after = i(b, "Id"), limit = i(b, "Limit");
        List<Object> out = new ArrayList<>();
        for (int k = alarms.size() - 1; k >= 0 && (limit <= 0 || out.size() < limit); k--) {
            Alarm a = alarms.get(k);
            if (a.terminal != t.id || a.id <= after || !(types.isEmpty() || types.contains(a.type))) continue;
            out.add(m("Id", a.id, "TerminalId", t.sn, "TerminalName", t.name, "AlarmType", a.type, "AlarmName", a.name,
                    "BeginTime", LocalDateTime.ofInstant(Instant.ofEpochMilli(a.time), ZoneId.systemDefault()).format(S_FORMAT)));
        }
        return ok(out);
    }

    // ---------------------------------------------------------------- shop and vehicle type

    Object shopSearch(JsonObject b) {
        Integer status = null;
        for (JsonElement e : a(b, "filters")) {
            if (s(e.getAsJsonObject(), "name").equals("StatusSearch")) status = i(e.getAsJsonObject(), "value");
        }
        List<ShopItem> found = new ArrayList<>();
        for (ShopItem s : shopItems.values()) if (status == null || s.status == status) found.add(s);
        List<Object> items = new ArrayList<>();
        for (ShopItem s : page(found, i(b, "skip"), i(b, "limit"))) {
            items.add(m("Id", s.id, "Commoditytype", s.type, "Name", s.name, "Present", s.price, "StoreCover", s.cover,
                    "Details", s.details, "WebAddress", s.web, "StoreAddress", s.address, "Hot", s.hot, "Status", s.status));
        }
        return ok(m("Items", items, "TotalCount", found.size()));
    }

    Object shopInfo(int id) {
        ShopItem s = shopItems.get(id);
        if (s == null) return fail(1, "商品不存在");
        List<Object> photos = new ArrayList<>();
        for (String p : s.photos) photos.add(m("url", p));
        return ok(m("Items", m("Id", s.id, "Commoditytype", s.type, "Name", s.name, "Present", s.price,
                "CoverSrc", s.cover, "Details", s.details, "WebAddress", s.web, "StoreAddress", s.address,
                "Photos", GSON.toJson(photos))));
    }

    Object vehicleType(String sn) {
        Terminal t = terminals.get(sn);
        if (t == null) return fail(1, "设备不存在");
        return ok(m("VehicleTypeName", t.vehicleTypeName, "VehicleTypeImg", t.vehicleTypeImg));
    }

    // ---------------------------------------------------------------- SIM server (its own envelope: code, msg, result)

    Object simCard(String iccid) {
        SimCard c = iccid == null ? null : simCards.get(iccid);
        if (c == null) return m("code", 1, "msg", "卡号不存在", "result", m());
        return m("code", 0, "msg", "ok", "result", m("cNo", c.iccid, "opState", c.opState, "aDate", c.activeDate,
                "invDate", c.expiryDate, "cState", c.cardState, "lPFlow", c.flowLeft, "sdState", c.sdState));
    }

    Object simPackages(String iccid) {
        if (iccid == null || !simCards.containsKey(iccid)) return m("code", 1, "msg", "卡号不存在", "result", m());
        Map<String, Object> groups = new TreeMap<>();
        for (SimPackage p : simPackages.values()) {
            @SuppressWarnings("unchecked")
            List<Object> g = (List<Object>) groups.computeIfAbsent(String.valueOf(p.bType), k -> new ArrayList<>());
            g.add(pkg(p, p.price));
        }
        return m("code", 0, "msg", "ok", "result", groups);
    }

    Object simRenew(String iccid, Map<String, String> q) {
        SimCard c = simCards.get(URLDecoder.decode(iccid, StandardCharsets.UTF_8));
        if (c == null) return m("code", 1, "msg", "卡号不存在", "result", new ArrayList<>());
        SimPackage p = simPackages.get(parseLong(q.get("pkgNo")));
        int count = (int) parseLong(q.get("count"));
        if (p == null || count < 1) return m("code", 2, "msg", "套餐不存在", "result", new ArrayList<>());
        double amount = Math.round(p.price * count * 100) / 100.0;
        c.orders.add(m("orderNo", nextOrderNo++, "pkgNo", p.pkgNo, "count", count, "effImm", q.get("effImm"),
                "amount", amount, "paid", false));
        return m("code", 0, "msg", "ok", "result", Collections.singletonList(Collections.singletonList(pkg(p, amount))));
    }

    static Map<String, Object> pkg(SimPackage p, double price) {
        return m("pkgNo", p.pkgNo, "name", p.name, "pType", p.pType, "bType", p.bType, "price", price);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> ok(Object result) {
        return m("Success", true, "Code", 0, "Message", "成功", "Result", result);
    }

    static Map<String, Object> fail(int code, String message) {
        return m("Success", false, "Code", code, "Message", message, "Result", null);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) map.put((String) kv[k], kv[k + 1]);
        return map;
    }

    static <T> List<T> page(List<T> list, int skip, int limit) {
        int from = Math.min(Math.max(skip, 0), list.size());
        int to = limit <= 0 ? list.size() : Math.min(list.size(), from + limit);
        return new ArrayList<>(list.subList(from, to));
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String k) {
        return (int) dbl(o, k);
    }

    static boolean bool(JsonObject o, String k) {
        return s(o, k).equalsIgnoreCase("true") || s(o, k).equals("1");
    }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static long parseLong(String v) {
        try {
            return Long.parseLong(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String time(long millis) {
        return millis == 0 ? "" : LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(T_FORMAT);
    }

    static long parseTime(String v) {
        for (DateTimeFormatter format : new DateTimeFormatter[]{S_FORMAT, M_FORMAT}) {
            try {
                return LocalDateTime.parse(v.trim().replace('T', ' '), format).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            } catch (RuntimeException e) {
                // try the next form
            }
        }
        return 0;
    }

    static Map<String, String> parseQuery(String q) {
        Map<String, String> map = new HashMap<>();
        for (String part : q.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq), v = eq < 0 ? "" : part.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
