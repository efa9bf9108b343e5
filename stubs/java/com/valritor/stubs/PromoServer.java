package com.valritor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the promotion server the game asks for the apps it promotes (the "more games"
 * panel and the install prompt). It runs on this machine (loopback, any free port) and serves,
 * under getUrl():
 *   list.json                 the promoted apps: name, title, text, message, package, image, reward
 *   images/NAME.png           each app's picture (a plain coloured disc made in memory)
 *   install?package=PACKAGE   an install report; they are counted (installCount)
 * Start it, point the game at it with the system property sweets2.serverUrl = getUrl(), stop it.
 */
public class PromoServer {
    // The promoted apps: name, title, text, message, package, image name, reward, colour (RGB).
    static final Object[][] apps = {
            {"Demo Garden", "NEW GAME", "Grow a garden of letters.\nFree to play.", "Try our word garden game!", "com.example.promo.garden", "garden", 50, 0x5aa02c},
            {"Demo Stars", "NEW GAME", "Join the stars into words.", "Join the stars into words in our new game.", "com.example.promo.stars", "stars", 0, 0x2c6fa0},
            {"Demo Shapes", "NEW GAME", "A calm puzzle of shapes.", "Relax with a puzzle of shapes.", "com.example.promo.shapes", "shapes", 0, 0xa02c7a},
    };

    HttpServer server = null;
    final Map<String, Integer> installs = new LinkedHashMap<>();

    public PromoServer start() throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/ads/", this::handle);
        this.server.start();
        return this;
    }

    public void stop() {
        if (this.server != null) {
            this.server.stop(0);
            this.server = null;
        }
    }

    /**
     * The address the game is pointed at, ending in "/ads/".
     */
    public String getUrl() {
        InetAddress host = this.server.getAddress().getAddress();
        String name = host instanceof Inet6Address ? "[" + host.getHostAddress() + "]" : host.getHostAddress();
        return "http://" + name + ":" + this.server.getAddress().getPort() + "/ads/";
    }

    /**
     * The install reports received for a package.
     */
    public synchronized int installCount(String pkg) {
        Integer n = this.installs.get(pkg);
        return n != null ? n : 0;
    }

    /**
     * All install reports received.
     */
    public synchronized int installCount() {
        int total = 0;
        for (int n : this.installs.values()) {
            total += n;
        }
        return total;
    }

    final void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/ads/".length());
        String query = exchange.getRequestURI().getRawQuery();
        try {
            if (path.equals("list.json")) {
                reply(exchange, 200, "application/json", listJson().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("install")) {
                String pkg = parameter(query, "package");
                if (pkg.isEmpty()) {
                    reply(exchange, 400, "text/plain", "package missing".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                synchronized (this) {
                    this.installs.put(pkg, installCount(pkg) + 1);
                }
                reply(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("images/") && path.endsWith(".png") && colourOf(path.substring(7, path.length() - 4)) >= 0) {
                reply(exchange, 200, "image/png", png(64, colourOf(path.substring(7, path.length() - 4))));
            } else {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    final String listJson() {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < apps.length; i++) {
            Object[] app = apps[i];
            b.append(i > 0 ? ",\n" : "\n").append('{')
                    .append("\"name\":").append(quote((String) app[0]))
                    .append(",\"title\":").append(quote((String) app[1]))
                    .append(",\"text\":").append(quote((String) app[2]))
                    .append(",\"message\":").append(quote((String) app[3]))
                    .append(",\"package\":").append(quote((String) app[4]))
                    .append(",\"image\":").append(quote(getUrl() + "images/" + app[5] + ".png"))
                    .append(",\"reward\":").append(app[6])
                    .append('}');
        }
        return b.append("\n]\n").toString();
    }

    static int colourOf(String image) {
        for (Object[] app : apps) {
            if (app[5].equals(image)) {
                return (Integer) app[7];
            }
        }
        return -1;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    static String parameter(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * A size x size PNG: a disc of the colour on a white ground.
     */
    static byte[] png(int size, int rgb) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        float r = size * 0.45f;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                float dx = x + 0.5f - size * 0.5f;
                float dy = y + 0.5f - size * 0.5f;
                image.setRGB(x, y, dx * dx + dy * dy <= r * r ? rgb : 0xffffff);
            }
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        ImageIO.write(image, "png", file);
        return file.toByteArray();
    }
}
