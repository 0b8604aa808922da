// Stand-in for the app's own server (checkUrl, urlBet, pointUrl, regisUrl, memberUrl, topupUrl),
// which cannot be had here: a small HTTP server on this machine that keeps its users in memory
// and computes each answer from the request. Run it alone with: java appserver.AppServer [port]
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AppServer {

    /** The port that the app's string resources point at. */
    public static final int PORT = 8642;

    static final int START_POINTS = 5;
    static final String[][] PRODUCTS = {{"points_555", "555"}, {"points_1750", "1750"}, {"points_10000", "10000"}};

    static class User {
        int point = START_POINTS, betTime, win, lost;
    }

    private final Map<String, User> users = new HashMap<String, User>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new AppServer().start(port);
        System.out.println("app server stand-in on http://127.0.0.1:" + port);
    }

    public AppServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String body = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
                byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    synchronized String answer(String path, Map<String, String> q) {
        User user = users.get(q.get("user"));
        if (user == null && q.containsKey("user")) {
            user = new User();
            users.put(q.get("user"), user);
        }
        switch (path) {
            case "/regis":
                return "[{" + pair("user", q.get("user")) + "," + pair("point", "" + user.point) + "}]";
            case "/point":
                if ("uppoint".equals(q.get("act"))) {
                    user.point = Math.max(0, user.point - 1);
                } else if ("uppoint1".equals(q.get("act"))) {
                    user.point++;
                }
                return "[{" + pair("point", "" + user.point) + "}]";
            case "/check":
                return check(q.get("bacctxt"), q.get("table"));
            case "/bet":
                user.betTime++;
                if ("1".equals(q.get("err"))) {
                    user.win++;
                } else {
                    user.lost++;
                }
                return stats(q.get("user"), user);
            case "/member":
                return stats(q.get("user"), user);
            case "/topup":
                String status = "0";
                for (String[] product : PRODUCTS) {
                    if (product[0].equals(q.get("proid"))) {
                        user.point += Integer.parseInt(product[1]);
                        status = "1";
                    }
                }
                return "[{" + pair("user", q.get("user")) + "," + pair("status", status) + "," + pair("point", "" + user.point) + "}]";
            default:
                return null;
        }
    }

    /** A tip when one side holds six or more of the last nine results: bet on that side. */
    static String check(String bacctxt, String table) {
        int banker = 0, player = 0;
        for (char c : bacctxt.toCharArray()) {
            if (c == 'B') banker++;
            if (c == 'P') player++;
        }
        String bet = banker >= player ? "B" : "P";
        int side = Math.max(banker, player);
        String rich = side >= 6 ? "1" : "0";
        long per = Math.round(side * 100.0 / bacctxt.length());
        return "[{" + pair("rich", rich) + "," + pair("rich_txt", bacctxt) + "," + pair("rich_per", "" + per) + ","
                + pair("table", table) + "," + pair("bet", bet) + "}]";
    }

    static String stats(String id, User user) {
        return "[{" + pair("user", id) + "," + pair("bet_time", "" + user.betTime) + "," + pair("win", "" + user.win)
                + "," + pair("lost", "" + user.lost) + "}]";
    }

    static String pair(String key, String value) {
        return "\"" + key + "\":\"" + String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }
}
