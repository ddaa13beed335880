// Stand-in for the house ad server: the ad service cannot be reached here.
package prinerel.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Serves the zones of ads.json (read from stubs/prinerel/adserver/ under the working directory, the
 * project directory): /adx/getmobile.ashx?k=zone answers the zone's "Ad" ({"Type":0} for an unknown
 * zone), /adx/get.ashx?k=zone its "Text" ("//NO_BANNER_FOUND" without one), /adx/strip.png the image
 * strip, /adx/imp.ashx counts impressions. "{SERVER}" in the ads becomes this server's address.
 * Run: java -cp target/classes:<android-all jar, for org.json> prinerel.adserver.HouseAdServer 8123
 */
public class HouseAdServer {
    private static final String DIR = "stubs/prinerel/adserver/";

    private final HttpServer mServer;
    private final JSONObject mZones;
    private final byte[] mStrip;
    private final AtomicInteger mImpressions = new AtomicInteger();
    private volatile String mLastAdQuery;

    private HouseAdServer(int port) throws Exception {
        mZones = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "ads.json")), StandardCharsets.UTF_8));
        mStrip = Files.readAllBytes(Paths.get(DIR + "strip.png"));
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mServer.start();
    }

    public static HouseAdServer start(int port) throws Exception {
        return new HouseAdServer(port);
    }

    public static void main(String[] args) throws Exception {
        System.out.println("House ad server at " + start(Integer.parseInt(args[0])).address());
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /**
     * Scheme, host and port, as the configuration's "AdServer" takes them.
     */
    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public int impressions() {
        return mImpressions.get();
    }

    /**
     * The raw query of the last ad request.
     */
    public String lastAdQuery() {
        return mLastAdQuery;
    }

    public void stop() {
        mServer.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject zone = mZones.optJSONObject(param(exchange, "k"));
        Object ad = zone == null ? null : zone.opt(path.equals("/adx/get.ashx") ? "Text" : "Ad");
        if (path.startsWith("/adx/get")) {
            mLastAdQuery = exchange.getRequestURI().getRawQuery();
        }
        if (path.equals("/adx/getmobile.ashx")) {
            send(exchange, 200, "application/json; charset=utf-8", ad == null ? "{\"Type\":0}" : withServer(exchange, ad));
        } else if (path.equals("/adx/get.ashx")) {
            send(exchange, 200, "text/html; charset=utf-8", ad == null ? "//NO_BANNER_FOUND" : withServer(exchange, ad));
        } else if (path.equals("/adx/strip.png")) {
            send(exchange, 200, "image/png", mStrip);
        } else if (path.equals("/adx/imp.ashx")) {
            mImpressions.incrementAndGet();
            send(exchange, 200, "text/plain", "");
        } else {
            send(exchange, 404, "text/plain", "");
        }
    }

    private String withServer(HttpExchange exchange, Object ad) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return ad.toString().replace("{SERVER}", host == null ? address() : "http://" + host);
    }

    private static String param(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                }
            }
        }
        return "";
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
