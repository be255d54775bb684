/*
 * Stand-in for the game's HTTP server (a host, not rebuilt here): a small local JDK HTTP server
 * for the paths the app posts to. It keeps the accounts it registered, checks passwords and
 * signatures, hands out order ids and records payments; each request and its answer is logged
 * under the tag "Server". The app reaches it through the setting -Dnd.server=http://localhost:PORT.
 */
package gameserver;

import android.util.Log;

import com.mobile.fps.cmstrike.com.utils.NDMD5Utils;
import com.quaveren.csmwat.unity.me.HttpUtils;
import com.quaveren.csmwat.unity.me.net.NDMEConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameServer {
    private static final int MAX_WRONG = 5;
    private final HttpServer http;
    private final Map<String, String> passwords = new LinkedHashMap<>();
    private final Map<String, Integer> wrong = new HashMap<>();
    private final Map<String, String> byMcode = new HashMap<>();
    private final List<JSONObject> payments = new ArrayList<>();
    private final Random random = new Random();
    private int orders;

    public GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        try {
            answer = answer(path, new JSONObject(body)).toString();
        } catch (Exception e) {
            answer = "{\"result\":10,\"error\":\"" + e.getClass().getSimpleName() + "\"}";
        }
        Log.i("Server", path + " " + body + " -> " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject answer(String path, JSONObject q) throws Exception {
        JSONObject a = new JSONObject().put("result", 0);
        String time = q.optString("timestamp");
        if (path.endsWith("login/login_normal.php")) {
            String user = q.getString("username");
            if (!signed(q, q.getString("gameid") + user + q.getString("password") + time + NDMEConfig.secretkey_ir)) {
                return a.put("result", 10);
            }
            if (!passwords.containsKey(user)) return a.put("result", 7);
            if (wrong.getOrDefault(user, 0) >= MAX_WRONG) return a.put("result", 9);
            if (!passwords.get(user).equals(q.getString("password"))) {
                wrong.put(user, wrong.getOrDefault(user, 0) + 1);
                return a.put("result", 8);
            }
            wrong.remove(user);
            return a.put("uid", String.valueOf(100000 + new ArrayList<>(passwords.keySet()).indexOf(user)));
        } else if (path.endsWith("login/fast_reg_mcode.php")) {
            String mcode = q.getString("mcode");
            if (mcode.isEmpty() || !signed(q, q.getString("gameid") + mcode + time + NDMEConfig.secretkey_ir)) {
                return a.put("result", 10);
            }
            String user = byMcode.get(mcode);
            if (user == null) {
                user = "g" + (1000000 + passwords.size());
                passwords.put(user, String.valueOf(100000 + random.nextInt(900000)));
                byMcode.put(mcode, user);
            }
            return a.put("uname", user).put("psw", passwords.get(user));
        } else if (path.endsWith("pay/getTempOrder.php")) {
            return a.put("orderid", "T" + (++orders));
        } else if (path.endsWith("purchase/pur.php")) {
            if (!signed(q, q.getString("uid") + q.getInt("gameid") + q.getString("amount") + q.getString("orderid") + time + HttpUtils.secretkey)) {
                return a.put("result", 1);
            }
            payments.add(q);
            return a;
        } else if (path.endsWith("purchase/delivergoods.php")) {
            return a.put("result", signed(q, q.getString("orderid") + q.getInt("gameid") + q.getString("uid") + time + HttpUtils.secretkey) ? 0 : 1);
        } else if (path.contains("rsa")) {
            if (!signed(q, q.getString("time") + NDMEConfig.secretkeyCmswat)) return a.put("result", 1);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return a.put("key", Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded()));
        } else if (path.contains("record")) {
            if (!q.getString("key").equals(NDMD5Utils.MD5(q.getString("gameid") + q.getString("serverid") + q.getString("uid") + time + NDMEConfig.secretkeyCmswat))) {
                return a.put("result", 1);
            }
            JSONArray list = new JSONArray();
            for (JSONObject p : payments) if (p.getString("uid").equals(q.getString("uid"))) list.put(p);
            return a.put("records", list);
        } else if (path.contains("product")) {
            return a.put("productId", q.getString("productId")).put("orderId", q.getString("orderId"));
        }
        return a.put("result", 404);
    }

    private static boolean signed(JSONObject q, String text) {
        return NDMD5Utils.MD5(text).equals(q.optString(q.has("sign") ? "sign" : "appkey"));
    }
}
