package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server: answers POST .../api/queryConfigByKey (form field key) and
 * .../api/getPolicyInfo (form field umengid) with the JSON stored for that value in
 * stubs/stubserver/settings.json (read on each request, relative to the working directory).
 */
public class StubServer {
    static final String SETTINGS = "stubs/stubserver/settings.json";
    /** Which form field picks the answer, per endpoint. */
    private static final Map<String, String> KEY_FIELDS = new HashMap<>();

    static {
        KEY_FIELDS.put("queryConfigByKey", "key");
        KEY_FIELDS.put("getPolicyInfo", "umengid");
    }

    private final HttpServer server;

    private StubServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts on 127.0.0.1:port (0 takes any free port).
     */
    public static StubServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        return new StubServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int api = path.indexOf("api/");
        String endpoint = api < 0 ? "" : path.substring(api + 4);
        String keyField = KEY_FIELDS.get(endpoint);
        if (!"POST".equals(exchange.getRequestMethod()) || keyField == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> form = new HashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String settings = new String(Files.readAllBytes(Paths.get(SETTINGS)), StandardCharsets.UTF_8);
        JsonObject answers = new Gson().fromJson(settings, JsonObject.class).getAsJsonObject(endpoint);
        JsonElement answer = answers == null ? null : answers.get(String.valueOf(form.get(keyField)));
        byte[] out = (answer != null ? answer.toString() : "{\"code\":0,\"msg\":\"no config\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Runs the server on the port given as argument (default 8089) and prints its base URL.
     */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("http://127.0.0.1:" + server.port() + "/m/");
    }
}
