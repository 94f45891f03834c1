/*
 * The stand-in server: answers on this machine for the hosts the app names (support.example,
 * service.example, cs.paysite.example, rap2api.taobao.org, st.speedfile.example, www.baidu.com),
 * over HTTP on port 80 and HTTPS on port 443, one request a connection. A hosts file points
 * those names at 127.0.0.1 and the build makes its certificate (build/prepare.sh). It keeps feedback in memory and lists it
 * back, serves downloads, takes uploads at an uplink's pace and counts their bytes, and answers
 * every pay query as unpaid.
 * Not part of the app: it is compiled with the tests and started by them and by the start command.
 */
package standin;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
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
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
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
    /** Request bodies are taken at an uplink's pace (4 MB/s unless a test sets another), not at loopback speed. */
    public static volatile int uploadBytesPerSecond = 4 * 1024 * 1024;

    private static final List<ServerSocket> listeners = new ArrayList<>();
    private static ExecutorService pool;
    private static final Gson GSON = new Gson();

    /** Bytes received in request bodies since the server started. */
    public static final AtomicLong uploadedBytes = new AtomicLong();
    /** Bytes sent by the download endpoints since the server started. */
    public static final AtomicLong downloadedBytes = new AtomicLong();
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> topics = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> subjects = Collections.synchronizedList(new ArrayList<Map<String, Object>>());
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private StandInServer() {
    }

    /** Listens on 127.0.0.1:80 (HTTP) and :443 (HTTPS); does nothing when already listening. */
    public static synchronized void start() throws Exception {
        if (pool != null) return;
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress local = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        pool = Executors.newCachedThreadPool();
        listeners.add(new ServerSocket(80, 50, local));
        listeners.add(ssl.getServerSocketFactory().createServerSocket(443, 50, local));
        for (final ServerSocket listener : listeners) {
            final ExecutorService workers = pool;
            workers.execute(() -> {
                while (!listener.isClosed()) {
                    try {
                        final Socket socket = listener.accept();
                        workers.execute(() -> serve(socket));
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            });
        }
    }

    public static synchronized void stop() throws IOException {
        if (pool == null) return;
        for (ServerSocket listener : listeners) listener.close();
        listeners.clear();
        pool.shutdownNow();
        pool = null;
    }

    /** One request a connection: read it, answer it, close. */
    private static void serve(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            String[] requestLine = line(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String header; !(header = line(in)).isEmpty(); ) {
                int colon = header.indexOf(':');
                if (colon > 0) headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
            }
            Exchange ex = new Exchange();
            ex.out = out;
            ex.method = requestLine[0];
            // the request target may be a path or an absolute URI
            URI uri = URI.create(requestLine.length > 1 ? requestLine[1] : "/");
            String host = headers.getOrDefault("host", uri.getHost() == null ? "" : uri.getHost());
            String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
            byte[] body = readBody(in, headers);
            Map<String, String> params = query(uri.getRawQuery());
            String type = headers.get("content-type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(query(new String(body, StandardCharsets.UTF_8)));
            }
            try {
                // The port is cut from the Host value, so support.example:443 with a /chat/ path
                // still matches its case.
                route(ex, host.replaceAll(":\\d+$", "") + path, params, body);
            } catch (RuntimeException e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            // the client went away
        }
    }

    private static final class Exchange {
        String method;
        OutputStream out;
    }

    private static void route(Exchange ex, String where, Map<String, String> p, byte[] body) throws IOException {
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
                // Only tokens handed out by DeviceRegist in this process are accepted; a restart
                // forgets them all and every insert then answers 400.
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
                // payDT is always null, so every order queried here reads as unpaid, whatever
                // transno is sent.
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
                if (where.startsWith("www.baidu.com")) {
                    if ("POST".equals(ex.method)) {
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

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b == -1) throw new IOException("connection closed");
            if (b != '\r') line.write(b);
        }
        return line.toString("UTF-8");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            // After the zero-size chunk one line is read and nothing more, so a chunked body that
            // carries trailers leaves them unread, unlike a full HTTP server.
            for (int size; (size = Integer.parseInt(line(in).split(";")[0].trim(), 16)) > 0; line(in)) {
                copy(in, body, size);
            }
            line(in);
        } else {
            copy(in, body, Long.parseLong(headers.getOrDefault("content-length", "0")));
        }
        return body.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out, long count) throws IOException {
        byte[] buffer = new byte[65536];
        long start = System.nanoTime(), done = 0;
        while (count > 0) {
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
            if (n == -1) throw new IOException("body cut short");
            out.write(buffer, 0, n);
            count -= n;
            done += n;
            uploadedBytes.addAndGet(n);
            // Sleeps until the bytes read match the set pace: at 4 MB/s, 1 MiB read after 100 ms
            // is due at 1048576*1000/4194304 = 250 ms, so it sleeps 150 ms.
            long ahead = done * 1000 / uploadBytesPerSecond - (System.nanoTime() - start) / 1000000;
            if (ahead > 0) {
                try {
                    Thread.sleep(ahead);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    private static void json(Exchange ex, Object value) throws IOException {
        json(ex, 200, value);
    }

    private static void json(Exchange ex, int status, Object value) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    private static void page(Exchange ex, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void head(Exchange ex, int status, String type, long length) throws IOException {
        // Every status other than 200 gets the phrase Error, so a 404 goes out as 404 Error, and
        // each answer closes the connection rather than keeping it open as HTTP/1.1 does by
        // default.
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + length + "\r\nConnection: close\r\n\r\n";
        ex.out.write(head.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(Exchange ex, int status, String type, byte[] bytes) throws IOException {
        head(ex, status, type, bytes.length);
        ex.out.write(bytes);
        ex.out.flush();
    }

    /** Sends size bytes of a repeating pattern, counting what really went out. */
    private static void stream(Exchange ex, String type, int size) throws IOException {
        head(ex, 200, type, size);
        byte[] chunk = new byte[65536];
        // The body is the bytes 0 to 255 repeated, not real file or video content.
        for (int i = 0; i < chunk.length; i++) chunk[i] = (byte) i;
        for (int sent = 0; sent < size; ) {
            int n = Math.min(chunk.length, size - sent);
            ex.out.write(chunk, 0, n);
            sent += n;
            downloadedBytes.addAndGet(n);
        }
        ex.out.flush();
    }
}
