// Stand-in for the update FTP server that ftp/FTP.java reaches (203.0.113.10): Apache FtpServer on
// loopback, serving a folder laid out as the app reads it. The app_update folder holds the app's
// json (versionName, apkName, apk_version_hini) and the apk; each firmware folder
// (app_update/<2 letters>/<3 characters>/, as UpdateManage.getFTPServicePath builds it) holds the
// json with ota_version, yunbox_ota_version, logo_* and card_* keys, the firmware files and the
// logo images. Any user name and password logs in (the app's are hidden values); nothing can be
// written.
package stubs.ftp;

import com.google.gson.Gson;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.AuthenticationFailedException;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.DefaultFtpServer;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.AnonymousAuthentication;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class UpdateFtpServer {
    /** FTPContants.FTPServerPath and file_Json. */
    public static final String APP_DIR = "home/ftp/app_update";
    public static final String JSON = "zhimaiupdate.json";
    public static final String APK = "lexingcar.apk";
    private static final Gson GSON = new Gson();

    private final File root;
    private DefaultFtpServer server;

    public UpdateFtpServer(File root) {
        this.root = root;
        new File(root, APP_DIR).mkdirs();
    }

    /** The app_update json and an apk that is not signed like the app. */
    public void publishApp(String versionName, int hint) throws IOException {
        write(new File(root, APP_DIR + "/" + APK), bytes(4096));
        write(new File(root, APP_DIR + "/" + JSON), GSON.toJson(map("versionName", versionName, "apkName", APK,
                "apk_version_hini", hint)).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The folder of a controller firmware version (e.g. "HB-528Y010105" gives app_update/HB/528/):
     * its json offers otaVersion and yunboxVersion (file names "<version>.ufw", written here when
     * given), logo version 1 with its four images, and the setting cards. It names the apk too:
     * UpdateManage.updateApk reads apkName whatever it downloads.
     */
    public File publishFirmware(String deviceVersion, String otaVersion, String yunboxVersion) throws IOException {
        File dir = new File(root, APP_DIR + "/" + deviceVersion.substring(0, 2) + "/" + deviceVersion.substring(3, 6));
        Map<String, Object> keys = map("apkName", APK, "ota_version", otaVersion + ".ufw", "yunbox_ota_version", yunboxVersion + ".ufw",
                "logo_version", "1", "logo_welcome", "welcome_bg.png", "logo_bind_bg", "bind_bg.png",
                "logo_icon", "ic_logo.png", "logo_car", "ic_car.png",
                "card_jsonversion", 1, "card_carBarrellock", 1, "card_carspeedWarnSwitch", 1, "card_warnType", 1,
                "card_startType", 1, "card_carKeyStarType", 1, "card_carFindType", 1, "card_carbtConnect", 1,
                "card_autoFlame", 1, "card_car_sys_reset", 1);
        write(new File(dir, JSON), GSON.toJson(keys).getBytes(StandardCharsets.UTF_8));
        write(new File(dir, otaVersion + ".ufw"), bytes(3000));
        write(new File(dir, yunboxVersion + ".ufw"), bytes(2000));
        int i = 0;
        for (String logo : new String[]{"welcome_bg.png", "bind_bg.png", "ic_logo.png", "ic_car.png"}) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color[]{Color.BLUE, Color.GRAY, Color.ORANGE, Color.GREEN}[i++]);
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ImageIO.write(image, "png", new File(dir, logo));
        }
        return dir;
    }

    /** Starts on 127.0.0.1 (port 0: any free one); returns "127.0.0.1:port" for lexingcar.ftp. */
    public String start(int port) throws FtpException {
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        factory.addListener("default", listener.createListener());
        factory.setUserManager(new AnyLogin());
        server = (DefaultFtpServer) factory.createServer();
        server.start();
        return "127.0.0.1:" + server.getListener("default").getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Starts on the given port (default 2121) serving the given folder, with app 2.1.3 and firmware HB-528Y010105. */
    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 1 ? args[1] : "target/ftp");
        UpdateFtpServer s = new UpdateFtpServer(dir);
        s.publishApp("2.1.3", 1);
        s.publishFirmware("HB-528Y010105", "HB-528Y010106", "HB-528Y010106");
        System.out.println("-Dlexingcar.ftp=" + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 2121));
    }

    private static void write(File file, byte[] data) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), data);
    }

    private static byte[] bytes(int size) {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        return data;
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1]);
        }
        return m;
    }

    /** Every login is let in, read-only, with the served folder as its root. */
    private class AnyLogin implements UserManager {
        @Override
        public User authenticate(Authentication auth) throws AuthenticationFailedException {
            if (auth instanceof UsernamePasswordAuthentication) {
                return user(((UsernamePasswordAuthentication) auth).getUsername());
            }
            if (auth instanceof AnonymousAuthentication) {
                return user("anonymous");
            }
            throw new AuthenticationFailedException("unknown authentication");
        }

        @Override
        public User getUserByName(String name) {
            return user(name);
        }

        private User user(String name) {
            BaseUser user = new BaseUser();
            user.setName(name);
            user.setHomeDirectory(root.getAbsolutePath());
            user.setAuthorities(Collections.singletonList(new ConcurrentLoginPermission(0, 0)));
            return user;
        }

        @Override
        public String[] getAllUserNames() {
            return new String[0];
        }

        @Override
        public void delete(String name) {
        }

        @Override
        public void save(User user) {
        }

        @Override
        public boolean doesExist(String name) {
            return true;
        }

        @Override
        public String getAdminName() {
            return "admin";
        }

        @Override
        public boolean isAdmin(String name) {
            return false;
        }
    }
}
