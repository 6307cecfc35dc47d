package net.telvilin.zhanwang.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Aliyun OSS in small: aliyun/get_oss.json hands out this server as the endpoint with the bucket
 * and STS credentials of the seed's "oss" record. The OSS SDK addresses a bucket on an IP
 * endpoint path-style, so an upload is "PUT /{bucket}/{key}"; it is kept in memory and served
 * back on "GET /{bucket}/{key}" or "GET /{key}" (the app keeps the key and puts an image host in
 * front of it). The seed's "images" are served as solid-colour PNGs.
 */
class OssApi {

    private final ApiServer s;
    private final JsonObject config;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    OssApi(ApiServer s) throws IOException {
        this.s = s;
        config = s.db.root.getAsJsonObject("oss");
        for (JsonObject image : s.db.rows("images")) {
            BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
            Graphics g = img.getGraphics();
            g.setColor(Color.decode(image.get("color").getAsString()));
            g.fillRect(0, 0, 240, 160);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            objects.put(image.get("key").getAsString(), png.toByteArray());
            types.put(image.get("key").getAsString(), "image/png");
        }
        s.session("aliyun/get_oss.json", this::token);
    }

    /** Holds an object the server itself provides (e.g. a PDF), served like an upload. */
    void put(String key, String type, byte[] bytes) {
        objects.put(key, bytes);
        types.put(key, type);
    }

    private JsonObject token(Req req) {
        JsonObject d = config.deepCopy();
        d.addProperty("endpoint", "http://127.0.0.1:" + s.port());
        return Json.ok(d);
    }

    /** PutObject (with the issued security token) and GetObject on the object store. */
    void object(HttpExchange ex, String path) throws IOException {
        String bucket = config.get("bucketName").getAsString() + "/";
        String key = path.startsWith(bucket) ? path.substring(bucket.length()) : path;
        String method = ex.getRequestMethod();
        if (method.equals("PUT") || method.equals("POST")) {
            if (!config.get("securityToken").getAsString().equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                send(ex, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error>"
                        + "<Code>InvalidAccessKeyId</Code><Message>The security token is not valid.</Message>"
                        + "<RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] bytes = Req.readAll(ex);
            objects.put(key, bytes);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            types.put(key, type == null ? "application/octet-stream" : type);
            ex.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
            ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            ex.sendResponseHeaders(200, -1);
        } else if (objects.containsKey(key)) {
            send(ex, 200, types.get(key), objects.get(key));
        } else {
            send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Keeps an object that the server itself stores (an image sent with a form). */
    void put(String key, byte[] bytes, String type) {
        objects.put(key, bytes);
        types.put(key, type);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
