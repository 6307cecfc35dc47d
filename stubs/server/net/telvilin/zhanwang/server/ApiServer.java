package net.telvilin.zhanwang.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's own HTTP server (common/net/ApiService), which can't be had: a loopback
 * server with in-memory tables seeded from stubs/server/seed.json. Each area of the API is one
 * small class that registers its paths here; every answer is the envelope
 * {"status":200,"msg":"...","data":...} computed from the tables and the request.
 */
public class ApiServer {

    /** Answers one call; the envelope comes from {@link Json#ok} or {@link Json#fail}. */
    interface Handler {
        JsonObject handle(Req req) throws Exception;
    }

    static final String RELOGIN = "账号在别处登录，请重新登录或修改密码";

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needsSession = new HashMap<>();
    final Db db;
    final OssApi oss;
    final CollectionApi collections;
    // uuid -> userId of the current session of each user; uuids replaced by a later log-in
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<String, Integer> oldSessions = new ConcurrentHashMap<>();
    // phone -> last SMS code issued; phones whose code was checked
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, Boolean> verified = new ConcurrentHashMap<>();
    final Random random = new Random();
    // calls being answered now
    private final AtomicInteger busy = new AtomicInteger();

    private ApiServer(int port) throws IOException {
        db = new Db("stubs/server/seed.json");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        oss = new OssApi(this);
        collections = new CollectionApi(this);
        new AccountApi(this);
        new ExhibitionApi(this);
        new DictionaryApi(this);
        new MessageApi(this);
        new HomeApi(this);
        new CatalogueApi(this);
        new OrderApi(this);
        new PayApi(this);
        new CardApi(this);
        new ShopApi(this);
        new SpellApi(this);
        new MerchantApi(this);
        new PersonalApi(this);
        new CompanyApi(this);
        new ExhibitorUploadApi(this);
        new MerchantUploadApi(this);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last issued for the phone (no SMS is sent), or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** How many calls are being answered now. */
    public int busy() {
        return busy.get();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    /** A call anyone may make. */
    void open(String path, Handler handler) {
        routes.put(path, handler);
        needsSession.put(path, false);
    }

    /** A call of a logged-in user: req.user is the user found by the uuid header. */
    void session(String path, Handler handler) {
        routes.put(path, handler);
        needsSession.put(path, true);
    }

    /** Starts a new session for the user; the uuid it replaces is retired. */
    String logIn(int userId) {
        sessions.entrySet().removeIf(e -> {
            if (e.getValue() == userId) {
                oldSessions.put(e.getKey(), userId);
                return true;
            }
            return false;
        });
        String uuid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(uuid, userId);
        return uuid;
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            Handler handler = routes.get(path);
            if (handler == null) {
                if (path.endsWith(".json") || path.endsWith(".page")) {
                    reply(ex, Json.fail(404, "接口不存在: " + path));
                } else {
                    oss.object(ex, path);
                }
                return;
            }
            Req req = new Req(ex);
            if (needsSession.get(path)) {
                String uuid = req.header("uuid");
                Integer userId = uuid == null ? null : sessions.get(uuid);
                if (userId == null) {
                    boolean replaced = uuid != null && oldSessions.containsKey(uuid);
                    reply(ex, Json.fail(401, replaced ? RELOGIN : "请先登录"));
                    return;
                }
                req.user = db.find("users", "userId", userId);
            }
            reply(ex, handler.handle(req));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, Json.fail(500, "服务器错误"));
        } finally {
            ex.close();
            busy.decrementAndGet();
        }
    }

    private static void reply(HttpExchange ex, JsonObject envelope) throws IOException {
        byte[] bytes = Json.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
