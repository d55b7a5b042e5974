// Stand-in for the app's backend (its API under /cmpp/api/, the image and file server under
// /cmpp_image/, and the knowledge page). The app keeps its fixed server address; runs and tests
// point the JVM's http.proxyHost/http.proxyPort here, so every request arrives with its full URL
// and is served by its path. State lives in memory; what the app only reads comes from
// data.json beside this folder. Each area of the API registers its routes in its own class.
package cmppserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StubServer {

    /** The key RequestParameters signs with. */
    static final String API_SECRET = "YOUR_API_SECRET";
    static final String API = "/cmpp/api/";
    /** Where the app finds an uploaded image by its id (Config.IMAGE_PREFIX). */
    public static final String IMAGE_PREFIX = "http://203.0.113.10:8085/cmpp_image/image.do?method=toFindImage&imageId=";
    /** Paths under /cmpp/api/ that the app sends without a signature. */
    static final List<String> UNSIGNED = Collections.singletonList("medicine");

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Thrown by Req.user() when the token does not belong to the user; answered with code 401. */
    static class TokenInvalid extends RuntimeException {
    }

    /** A reply that is not JSON: bytes with their content type. */
    public static class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    public final JsonObject data;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Store store = new Store();
    /** Telephone to the last SMS code sent to it (also printed on the console). */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<String, Raw> files = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;

    public StubServer(int port) throws IOException {
        File file = new File(System.getProperty("cmpp.data", "stubs/server/data.json"));
        data = new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        new FilesApi(this);
        new AccountApi(this);
        new KnowledgeApi(this);
        new PrescriptionApi(this);
        new HomeApi(this);
        new ArticleApi(this);
        new TopicApi(this);
        new SearchApi(this);
        new PublishApi(this);
        new MineApi(this);
        new ProfileApi(this);
        new FriendsApi(this);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8088).start();
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
    }

    public StubServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Serves path (under /cmpp/api/ unless it starts with a slash) with handler; returns the one before. */
    public Handler route(String path, Handler handler) {
        return routes.put(path.startsWith("/") ? path : API + path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(this, ex);
            Handler handler = routes.get(r.path);
            Object reply;
            if (handler == null) {
                reply = null;
            } else if (r.path.startsWith(API) && !UNSIGNED.contains(r.path.substring(API.length()))
                    && !sign(r.params).equals(r.params.get("signature"))) {
                reply = fail(403, "签名错误");
            } else {
                synchronized (this) {
                    try {
                        reply = handler.handle(r);
                    } catch (TokenInvalid e) {
                        reply = fail(401, "登录已失效，请重新登录");
                    }
                }
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof Raw) {
                send(ex, 200, ((Raw) reply).type, ((Raw) reply).bytes);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The signature RequestParameters makes: sorted key=value pairs joined by '&', HMAC-SHA1 in hex. */
    static String sign(Map<String, String> params) throws Exception {
        List<String> keys = new ArrayList<>(params.keySet());
        keys.remove("signature");
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(sb.length() == 0 ? "" : "&").append(key).append('=').append(params.get(key));
        }
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(API_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(sb.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    // ---- helpers for the areas' handlers ----

    public static Map<String, Object> ok() {
        return obj("code", 200, "msg", "成功");
    }

    public static Map<String, Object> ok(Object data) {
        return obj("code", 200, "msg", "成功", "data", data);
    }

    public static Map<String, Object> fail(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    public static Map<String, Object> fail(String msg) {
        return fail(400, msg);
    }

    /** An ordered JSON object from key, value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The page of list that the request's page (from 1) and per_page (default 20) ask for. */
    public static <T> List<T> page(List<T> list, Req r) {
        int perPage = r.i("per_page", 20);
        int from = Math.max(0, (r.i("page", 1) - 1) * perPage);
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + perPage, list.size())));
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** One request: its route path, its query and form parameters, its multipart files. */
    public static class Req {
        final StubServer server;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, Raw> parts = new HashMap<>();

        Req(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            path = ex.getRequestURI().getPath();
            parse(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            for (String part : text.split(delimiter)) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                String name = between(head, "name=\"", "\"");
                String contentType = between(head, "Content-Type: ", "\r\n");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) {
                    parts.put(name, new Raw(contentType == null ? "application/octet-stream" : contentType, bytes));
                } else if (name != null) {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String between(String s, String start, String end) {
            int a = s.indexOf(start);
            if (a < 0) return null;
            a += start.length();
            int b = s.indexOf(end, a);
            return b < 0 ? s.substring(a) : s.substring(a, b);
        }

        public String p(String name) {
            return params.get(name);
        }

        public int i(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /** The signed-in user that appuser_id and access_token name; a wrong token answers 401. */
        public User user() {
            User user = server.users.get(p("appuser_id"));
            if (user == null || user.access_token == null || !user.access_token.equals(p("access_token"))) {
                throw new TokenInvalid();
            }
            return user;
        }

        /** The user that appuser_id names, if any (requests that work signed out too). */
        public User viewer() {
            return server.users.get(p("appuser_id"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
