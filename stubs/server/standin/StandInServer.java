/*
 * The stand-in server: answers on this machine for the hosts the app names (support.example,
 * service.example, cs.paysite.example, rap2api.taobao.org, st.speedfile.example, www.baidu.com),
 * over HTTP on port 80 and HTTPS on port 443. A hosts file points those names at 127.0.0.1 and
 * the build makes its certificate (build/prepare.sh). It keeps feedback in memory and lists it
 * back, serves downloads, counts uploaded bytes, and answers every pay query as unpaid.
 * Not part of the app: it is compiled with the tests and started by them and by the start command.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    public static final String KEYSTORE = System.getProperty("standin.keystore", "target/stand-in.jks");
    /** Size of the speed-test download file. */
    static final int SPEED_FILE_SIZE = 64 * 1024 * 1024;
    static final int REWARD_VIDEO_SIZE = 256 * 1024;

    private static HttpServer http;
    private static HttpsServer https;
    private static final Gson GSON = new Gson();

    /** Bytes received by the upload endpoint since the server started. */
    public static final AtomicLong uploadedBytes = new AtomicLong();
    /** Bytes sent by the download endpoints since the server started. */
    public static final AtomicLong downloadedBytes = new AtomicLong();
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> topics = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> subjects = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private StandInServer() {
    }

    public static synchronized void start() throws Exception {
        if (http != null) return;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
    }

    public static synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        https.stop(0);
        http = null;
        https = null;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(query(new String(body, StandardCharsets.UTF_8)));
            }
            route(exchange, host + path, params, body);
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void route(HttpExchange ex, String where, Map<String, String> p, byte[] body) throws IOException {
        switch (where) {
            // 反馈：设备登记、主题、提交、按令牌列出
            case "support.example/user/DeviceRegist": {
                String token = tokens.computeIfAbsent(p.get("DeviceId") + "/" + p.get("PkgName"), k -> UUID.randomUUID().toString());
                json(ex, map("code", 200, "token", token));
                return;
            }
            case "support.example/chat/GetTopicByPkgName": {
                Map<String, Object> topic = topics.computeIfAbsent(String.valueOf(p.get("PkgName")),
                        k -> map("topicId", "T" + nextId.getAndIncrement(), "channelId", "C-" + k));
                json(ex, map("code", 200, "detail", topic));
                return;
            }
            case "support.example/chat/InsertSubject": {
                if (!tokens.containsValue(p.get("token")) || p.get("subjectcontent") == null) {
                    json(ex, 400, map("code", 400, "msg", "token and subjectcontent are required"));
                    return;
                }
                Map<String, Object> subject = map("subjectId", String.valueOf(nextId.getAndIncrement()),
                        "token", p.get("token"), "topicId", p.get("topicid"), "channelId", p.get("channelid"),
                        "subjectContent", p.get("subjectcontent"),
                        "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                subjects.add(subject);
                json(ex, map("code", 200, "detail", subject));
                return;
            }
            case "support.example/chat/GetSubjectByToken": {
                List<Map<String, Object>> mine = new ArrayList<>();
                synchronized (subjects) {
                    for (Map<String, Object> s : subjects) {
                        if (s.get("token").equals(p.get("token"))) mine.add(s);
                    }
                }
                json(ex, map("code", 200, "detail", mine));
                return;
            }
            // 用户免费标记：没有登录服务，答复需要登录
            case "service.example/api/WifiTask/getAppUserIsFreeEncry":
                json(ex, map("code", 200, "data", map("isLogin", true, "isOpen", false, "isShowicon", false)));
                return;
            case "service.example/taskCenter":
                page(ex, "任务中心", "<p id='coin'>余额：" + p.getOrDefault("addCoin", "0") + "</p>");
                return;
            // 支付：页面与订单查询，计费替身永远答复未支付
            case "cs.paysite.example/pay/h5":
                page(ex, "支付", "<p>订单 " + p.get("orderId") + "：支付服务不在此处</p>");
                return;
            case "cs.paysite.example/pay/QueryTran":
                json(ex, map("code", 200, "detail", map("transNo", p.get("transno"), "payDT", null)));
                return;
            // 激励视频的信息与文件
            case "rap2api.taobao.org/app/mock/274395/taobao/getRewardVideo":
                json(ex, map("code", 200, "data", map("video", "http://rap2api.taobao.org/files/reward.mp4",
                        "dplink", "http://rap2api.taobao.org/", "banner_02", "")));
                return;
            case "rap2api.taobao.org/files/reward.mp4":
                stream(ex, "video/mp4", REWARD_VIDEO_SIZE);
                return;
            // 测速：下载文件与上传
            case "st.speedfile.example/upload/images/cewangsu.ccc":
                stream(ex, "application/octet-stream", SPEED_FILE_SIZE);
                return;
            default:
                if (where.startsWith("www.baidu.com/")) {
                    if ("POST".equals(ex.getRequestMethod())) {
                        uploadedBytes.addAndGet(body.length);
                        send(ex, 200, "text/plain", ("received " + body.length).getBytes(StandardCharsets.UTF_8));
                    } else {
                        page(ex, "百度一下", "<p>" + where + "</p>");
                    }
                    return;
                }
                send(ex, 404, "text/plain", ("no such page: " + where).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, Object value) throws IOException {
        json(ex, 200, value);
    }

    private static void json(HttpExchange ex, int status, Object value) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private static void page(HttpExchange ex, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** Sends size bytes of a repeating pattern, counting what really went out. */
    private static void stream(HttpExchange ex, String type, int size) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, size);
        byte[] chunk = new byte[65536];
        for (int i = 0; i < chunk.length; i++) chunk[i] = (byte) i;
        OutputStream out = ex.getResponseBody();
        try {
            for (int sent = 0; sent < size; ) {
                int n = Math.min(chunk.length, size - sent);
                out.write(chunk, 0, n);
                sent += n;
                downloadedBytes.addAndGet(n);
            }
        } catch (IOException e) {
            // 客户端提前断开（测速到时），已发送的字节已计入
        }
    }
}
