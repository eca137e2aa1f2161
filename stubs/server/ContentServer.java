package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Local stand-in for the app's content server, serving the data under stubs/content
 * (run from the project root: java stubs/server/ContentServer.java 8080; tests call start(0)).
 * - /NAME where stubs/content/NAME.json exists answers that catalogue: "uptodate" when the posted
 *   form field "version" equals the catalogue's first "v", else the JSON with every {base}
 *   replaced by this server's own address (http://host:port/);
 * - any other path is a file under stubs/content (e.g. /sounds/rain.wav);
 * - anything else answers 404 "Not found".
 */
public final class ContentServer {
    private static final Pattern VERSION = Pattern.compile("\"v\"\\s*:\\s*\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Content server on http://localhost:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on the port (0 picks a free one, see getAddress().getPort()). */
    public static HttpServer start(int port) throws IOException {
        File root = new File("stubs/content").getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath().substring(1);
                File catalogue = new File(root, path + ".json");
                File file = new File(root, path).getCanonicalFile();
                int status = 200;
                String type;
                byte[] body;
                if (!path.isEmpty() && catalogue.isFile()) {
                    String json = new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8);
                    String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
                    type = "text/plain; charset=utf-8";
                    body = (sameVersion(field(form, "version"), json) ? "uptodate" : json.replace("{base}", base))
                            .getBytes(StandardCharsets.UTF_8);
                } else if (file.isFile() && file.toPath().startsWith(root.toPath())) {
                    String guessed = URLConnection.guessContentTypeFromName(file.getName());
                    type = guessed != null ? guessed : "application/octet-stream";
                    body = Files.readAllBytes(file.toPath());
                } else {
                    status = 404;
                    type = "text/plain; charset=utf-8";
                    body = "Not found".getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", type);
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private static String field(String form, String name) {
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    // The client sends its stored version as a float ("2.0"), the data holds it as a string ("2").
    private static boolean sameVersion(String sent, String json) {
        Matcher m = VERSION.matcher(json);
        try {
            return sent != null && m.find() && Float.parseFloat(sent) == Float.parseFloat(m.group(1));
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
