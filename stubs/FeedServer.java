/*
 * Stand-in for the feed server that AdApiClient talks to, which cannot be had here. It runs on
 * the JDK alone, on loopback, and answers the paths AdService names from stubs/feed-data.txt:
 *
 *     java stubs/FeedServer.java PORT        (from the project's root)
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedServer {
    private static final Path DIR = Paths.get("stubs");

    private final Map<String, String> countries = new HashMap<>();
    private final Map<String, String> orders = new HashMap<>();
    private final List<String[]> ads = new ArrayList<>();
    private final Set<String> counted = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        FeedServer feed = new FeedServer();
        for (String line : Files.readAllLines(DIR.resolve("feed-data.txt"))) {
            String[] fields = line.split("\t");
            if (fields[0].equals("location")) {
                feed.countries.put(fields[1], fields[2]);
            } else if (fields[0].equals("order")) {
                feed.orders.put(fields[1], fields[2]);
            } else if (fields[0].equals("ad")) {
                feed.ads.add(fields);
            }
        }
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", feed::answer);
        server.start();
        System.out.println("Feed server on http://127.0.0.1:" + port + "/");
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String callerCountry = countries.get(exchange.getRemoteAddress().getAddress().getHostAddress());
        if (path.equals("/location")) {
            sendJson(exchange, callerCountry == null ? "{}" : "{\"countryCode\":" + quote(callerCountry) + "}");
        } else if (path.equals("/appcount")) {
            // counts a device once for each package, and answers true: the device is counted
            counted.add(field(body, "appPackage") + "\t" + field(body, "deviceId"));
            sendJson(exchange, "true");
        } else if (path.equals("/adinfo")) {
            String order = orders.get(query(exchange, "package"));
            if (order == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                sendJson(exchange, "{\"adNumbering\":[" + order + "]}");
            }
        } else if (path.equals("/feedads")) {
            String country = field(body, "countryCode");
            if (country == null || country.isEmpty()) {
                country = callerCountry;
            }
            String asking = field(body, "appPackage");
            String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/ads/";
            StringJoiner list = new StringJoiner(",", "[", "]");
            for (String[] ad : ads) {
                if ((ad[1].equals("*") || ad[1].equals(country)) && !ad[2].equals(asking)) {
                    list.add("{\"packageId\":" + quote(ad[2]) + ",\"appId\":" + quote(ad[3]) + ",\"imageURL\":" + quote(host + ad[4]) + "}");
                }
            }
            sendJson(exchange, list.toString());
        } else if (path.startsWith("/ads/") && Files.isRegularFile(DIR.resolve(path.substring(1)))) {
            send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve(path.substring(1))));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * A string field of a JSON object, or null when it has none.
     */
    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
