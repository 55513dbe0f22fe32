// Stand-in for the remote config server https://config.example/, which can't be had here. It serves the
// files of stubs/config.example on this machine's loopback and, once started, points this JVM's https
// URLs for config.example at it; other https URLs keep the JDK's own handler. A test may serve its own
// documents with serve().
package example.config;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigServer {
    private static final String HOST = "config.example";
    private static final File ROOT = new File("stubs/" + HOST);
    private static final Map<String, String> served = new ConcurrentHashMap<>();
    private static HttpServer server;

    /** Serves body at path (e.g. "/adsonlineconfig.json") instead of the file; null serves the file again. */
    public static void serve(String path, String body) {
        if (body == null)
            served.remove(path);
        else
            served.put(path, body);
    }

    public static synchronized void start() throws IOException {
        if (server != null)
            return;
        final String loopback = InetAddress.getLoopbackAddress().getHostAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                File file = new File(ROOT, path);
                byte[] body = served.containsKey(path) ? served.get(path).getBytes(StandardCharsets.UTF_8)
                        : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null || body.length == 0 ? -1 : body.length);
                if (body != null)
                    exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        final int port = server.getAddress().getPort();
        // Made before the factory is set, so it keeps the JDK's https handler for the other hosts.
        final URL jdkHttps = new URL("https://" + HOST + "/");
        URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
            @Override
            public URLStreamHandler createURLStreamHandler(String protocol) {
                if (!"https".equals(protocol))
                    return null;
                return new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        if (HOST.equals(url.getHost()))
                            return new URL("http", loopback, port, url.getFile()).openConnection();
                        return new URL(jdkHttps, url.toString()).openConnection();
                    }
                };
            }
        });
    }
}
