/*
 * Stand-in for the app's server (BaseInterface.BASE_URL), which can't be had here: a small working
 * replacement that listens on 127.0.0.1 and answers the three POSTs of CallServices from the data
 * files in stubs/server/data, where ${base} stands for this server's own address:
 *   devuser/GetAppGrid.php     the grid stored in grids.json for the posted packageName (404 if none)
 *   devuser/SaveAppCount.php   counts the posts per packageName and answers the new count
 *   Adresponse//samplestudio/meetupchat.json   the config, meetupchat.json
 * and GET /icons/NAME with the files in data/icons.
 */
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppServer {
    private final HttpServer server;
    private final Path data;
    private final Map<String, Integer> counts = new HashMap<>();

    private AppServer(Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on a free port of 127.0.0.1 that answers from the data folder. */
    public static AppServer start(Path data) throws IOException {
        return new AppServer(data);
    }

    /** The address to put in BaseInterface.BASE_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        try {
            if (exchange.getRequestMethod().equals("GET") && path.startsWith("/icons/")) {
                Path icon = data.resolve("icons").resolve(path.substring("/icons/".length())).normalize();
                if (icon.startsWith(data.resolve("icons")) && Files.isRegularFile(icon)) {
                    send(exchange, 200, Files.readAllBytes(icon));
                } else {
                    send(exchange, 404, new byte[0]);
                }
                return;
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                send(exchange, 405, new byte[0]);
                return;
            }
            String packageName = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .get("packageName");
            switch (path) {
                case "/devuser/GetAppGrid.php":
                    JSONObject grids = new JSONObject(read("grids.json"));
                    if (packageName == null || !grids.has(packageName)) {
                        send(exchange, 404, "{}");
                    } else {
                        send(exchange, 200, grids.getJSONObject(packageName).toString());
                    }
                    break;
                case "/devuser/SaveAppCount.php":
                    if (packageName == null) {
                        send(exchange, 400, "packageName required");
                        break;
                    }
                    int count;
                    synchronized (counts) {
                        count = counts.merge(packageName, 1, Integer::sum);
                    }
                    send(exchange, 200, String.valueOf(count));
                    break;
                case "/Adresponse//samplestudio/meetupchat.json":
                    send(exchange, 200, read("meetupchat.json"));
                    break;
                default:
                    send(exchange, 404, new byte[0]);
            }
        } catch (JSONException e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    /** How many times packageName has been posted to SaveAppCount.php. */
    public int count(String packageName) {
        synchronized (counts) {
            return counts.getOrDefault(packageName, 0);
        }
    }

    private String read(String name) throws IOException {
        return Files.readString(data.resolve(name)).replace("${base}", url());
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
