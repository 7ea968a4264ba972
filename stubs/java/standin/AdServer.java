package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK's ad server, not the real one: answers com.zh.pocket.http.ADApi on a port
 * of this machine from an ad config file (per app id, as stubs/ad_config.json). Ad info hands out
 * a fresh request token and the first source of the ad id's app, other than the one the request
 * names, that holds the ad id's type. Exposures, clicks, error reports and completions are taken
 * for tokens it issued and printed, one line each.
 */
public class AdServer {
    private final JsonObject mApps;
    private final Set<String> mTokens = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private final List<String> mReports = new CopyOnWriteArrayList<>();
    private final HttpServer mServer;

    public AdServer(int port, Path configFile) throws IOException {
        mApps = JsonParser.parseString(new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8)).getAsJsonObject();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/ad/", this::handle);
        mServer.start();
    }

    /**
     * Arguments: the port (8080 when none is given) and the config file (stubs/ad_config.json).
     */
    public static void main(String[] args) throws IOException {
        AdServer server = new AdServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                Paths.get(args.length > 1 ? args[1] : "stubs/ad_config.json"));
        System.out.println("Ad server at http://127.0.0.1:" + server.getPort() + "/");
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    /**
     * The report lines printed so far.
     */
    public List<String> getReports() {
        return mReports;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
        params.putAll(params(read(exchange.getRequestBody())));
        JsonObject answer;
        if (path.equals("/ad/config")) {
            JsonElement config = params.get("app_id") == null ? null : mApps.get(params.get("app_id"));
            answer = config == null ? answer(1, "unknown app id", JsonNull.INSTANCE) : answer(0, "ok", config);
        } else if (path.equals("/ad/info")) {
            answer = info(params.get("id"), Integer.parseInt(params.getOrDefault("source", "-1")));
        } else if (mTokens.contains(params.get("request_token"))) {
            mReports.add(path + " " + params);
            System.out.println(path + " " + params);
            answer = answer(0, "ok", JsonNull.INSTANCE);
        } else {
            answer = answer(1, "unknown request token", JsonNull.INSTANCE);
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject info(String id, int namedSource) {
        for (Map.Entry<String, JsonElement> app : mApps.entrySet()) {
            JsonObject config = app.getValue().getAsJsonObject();
            for (JsonElement adsense : config.getAsJsonArray("adsense_list")) {
                if (adsense.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return info(config, adsense.getAsJsonObject(), namedSource);
                }
            }
        }
        return answer(1, "unknown ad id", JsonNull.INSTANCE);
    }

    private JsonObject info(JsonObject config, JsonObject adsense, int namedSource) {
        for (JsonElement element : config.getAsJsonArray("source_list")) {
            JsonObject source = element.getAsJsonObject();
            int number = source.get("source").getAsInt();
            if (number != namedSource && holds(source, adsense)) {
                String token = UUID.randomUUID().toString();
                mTokens.add(token);
                JsonObject data = new JsonObject();
                data.addProperty("request_token", token);
                data.addProperty("source", number);
                return answer(0, "ok", data);
            }
        }
        return answer(1, "no other source for this ad", JsonNull.INSTANCE);
    }

    /**
     * Whether the source has an adsense of the same type and service type, and for native ads
     * (type 4) the same native ad type.
     */
    private static boolean holds(JsonObject source, JsonObject adsense) {
        int type = adsense.get("type").getAsInt();
        for (JsonElement element : source.getAsJsonArray("adsense")) {
            JsonObject own = element.getAsJsonObject();
            if (own.get("type").getAsInt() == type
                    && own.get("service_type").equals(adsense.get("service_type"))
                    && (type != 4 || own.get("native_ad_type").equals(adsense.get("native_ad_type")))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject answer(int code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> params(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
