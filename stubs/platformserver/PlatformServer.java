// Stand-in for the game platform's server, which can't be had here: an HTTP server on this
// machine that answers CySDK's forms as CYFusionRequest and JsonParser read them, computing its
// answers from the request. Its settings (iscut, payself, isNotice) are public fields.
package platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PlatformServer implements HttpHandler {
    /** The apps it knows: appid to appkey. */
    public static final Map<String, String> APPS = new ConcurrentHashMap<String, String>();
    /** "1" sends logins to the SDK's own account screens. */
    public static String iscut = "0";
    /** 1 pays on a web page, 2 lets the player choose, anything else pays through Xiaomi. */
    public static int payself = 0;
    /** 1 names a notice page in each login answer. */
    public static int isNotice = 0;
    /** Accounts of the own login: name to {pwd, uid}. */
    private static final Map<String, String[]> accounts = new ConcurrentHashMap<String, String[]>();
    private static final Map<String, String> codes = new ConcurrentHashMap<String, String>();
    private static HttpServer server;
    private static String base;

    static {
        reset();
    }

    /** Serves on the host and port of the address, once per process. */
    public static synchronized void start(String address) throws IOException {
        if (server == null) {
            URI uri = URI.create(address);
            base = address;
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            server.createContext("/", new PlatformServer());
            server.start();
        }
    }

    /** Back to the first settings: the demo's app known, no accounts. */
    public static void reset() {
        APPS.clear();
        APPS.put("100674", "YOUR_APP_KEY");
        iscut = "0";
        payself = 0;
        isNotice = 0;
        accounts.clear();
        codes.clear();
    }

    /** The code last sent to the phone, as its owner reads it. */
    public static String sentCode(String phone) {
        return codes.get(phone);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        try {
            body = answer(exchange.getRequestURI().getPath().substring(1), form(exchange.getRequestBody())).getBytes("UTF-8");
        } catch (JSONException e) {
            body = new byte[0];
        }
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String answer(String path, Map<String, String> form) throws JSONException {
        if (path.startsWith("page/")) {
            return "<html><body>" + path + "</body></html>";
        }
        if (path.startsWith("fusion/") && !String.valueOf(APPS.get(form.get("appid"))).equals(form.get("appkey"))) {
            return refused("unknown app");
        }
        long time = System.currentTimeMillis() / 1000;
        switch (path) {
            case "fusion/init":
                return ok("", new JSONObject().put("token", md5(form.get("appid") + form.get("appkey") + form.get("agent")))
                        .put("sessid", UUID.randomUUID().toString()).put("fpwd", base + "page/fpwd").put("iscut", iscut));
            case "fusion/login": {
                JSONObject mi = new JSONObject(form.get("verinfo"));
                String uid = mi.getString("uid");
                String gametoken = md5(uid + mi.getString("session") + form.get("appkey"));
                String valid = isNotice == 1 ? base + "page/notice?uid=" + uid : "";
                return ok("", new JSONObject().put("uid", uid).put("uname", "mi_" + uid).put("pwd", "")
                        .put("gametoken", gametoken).put("sessid", md5(gametoken + time)).put("time", String.valueOf(time))
                        .put("userurl", base + "page/user?uid=" + uid).put("orderurl", base + "page/order?uid=" + uid)
                        .put("tuijian", base + "page/tuijian").put("service", base + "page/service")
                        .put("ext", base + "paycallback").put("is_notice", isNotice).put("valid", valid)
                        .put("gameurl", base + "page/game?uid=" + uid + "&token=" + gametoken));
            }
            case "fusion/pay": {
                String orderid = "CY" + form.get("billno");
                return ok("", new JSONObject().put("payself", payself).put("orderid", orderid)
                        .put("purl", base + "page/pay?orderid=" + orderid + "&amount=" + form.get("amount")));
            }
            case "user/login": {
                String[] account = accounts.get(form.get("name"));
                if (account == null || !account[0].equals(form.get("pwd"))) {
                    return refused("\u5E10\u53F7\u6216\u5BC6\u7801\u9519\u8BEF");
                }
                return login(form.get("name"), account[1], "");
            }
            case "user/register":
                if (accounts.containsKey(form.get("name"))) {
                    return refused("\u5E10\u53F7\u5DF2\u88AB\u6CE8\u518C");
                }
                return login(form.get("name"), newAccount(form.get("name"), form.get("pwd")), "");
            case "phone/code": {
                String code = String.valueOf(100000 + new Random().nextInt(900000));
                codes.put(form.get("phone"), code);
                return ok("\u9A8C\u8BC1\u7801\u5DF2\u53D1\u9001", new JSONObject());
            }
            case "phone/login": {
                String phone = form.get("phone");
                if (!form.get("code").equals(codes.get(phone))) {
                    return refused("\u9A8C\u8BC1\u7801\u9519\u8BEF");
                }
                codes.remove(phone);
                return login(phone, newAccount(phone, form.get("pwd")), phone);
            }
            default:
                return refused("unknown request " + path);
        }
    }

    /** Makes the account, or gives an existing one the new password; answers its uid. */
    private static String newAccount(String name, String pwd) {
        String[] old = accounts.get(name);
        String uid = old == null ? String.valueOf(100001 + accounts.size()) : old[1];
        accounts.put(name, new String[] {pwd, uid});
        return uid;
    }

    private static String login(String name, String uid, String phone) throws JSONException {
        String token = md5(uid + UUID.randomUUID());
        return ok("\u767B\u5F55\u6210\u529F", new JSONObject().put("uid", uid).put("token", token).put("sign", md5(token + uid))
                .put("nickname", name).put("phone", phone).put("email", "").put("idcard", "").put("realname", "")
                .put("notice", isNotice == 1 ? base + "page/notice?uid=" + uid : ""));
    }

    private static String ok(String msg, JSONObject data) throws JSONException {
        return new JSONObject().put("result", true).put("msg", msg).put("data", data).toString();
    }

    private static String refused(String msg) throws JSONException {
        return new JSONObject().put("result", false).put("msg", msg).toString();
    }

    private static Map<String, String> form(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : bytes.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
