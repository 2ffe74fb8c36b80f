// Stand-in for the app's backend (which cannot be had): a small HTTP server on a free loopback
// port. It answers /api.php?m=<Module>&a=<action>&... from state held in memory, seeded from
// data/<module>.json, takes the statistics reports at /collect/<log>, serves uploaded files at
// /upload/<name> and the test pages data/<name>.html at /wap/<name>.html. It ignores sign and user_hash.
package apiserver;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Modules: m=Users is answered by the class apiserver.UsersModule (m=bask_order by
 * BaskOrderModule, /collect/ by CollectModule), a= by its public method of that name taking a
 * Request. A module is made once, on its first request, and keeps its state for the server's life.
 */
public class ApiServer {

    private final HttpServer http;
    private final Map<String, Module> modules = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** Every request handled, oldest first, for tests to read. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    private ApiServer(HttpServer http) {
        this.http = http;
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free loopback port. */
    public static ApiServer start() throws IOException {
        return new ApiServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
    }

    /** The base URL, e.g. http://127.0.0.1:40123 (the API is at url() + "/api.php?"). */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The module answering m=name, made on first use; null when there is no such module. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Module> T module(String name) {
        String className = "apiserver." + Module.className(name);
        return (T) modules.computeIfAbsent(className, c -> Module.create(c, this));
    }

    /** Keeps an uploaded file and returns the URL that serves it. */
    public String putUpload(String name, byte[] data) {
        uploads.put(name, data);
        return url() + "/upload/" + name;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/upload/")) {
                byte[] data = uploads.get(path.substring("/upload/".length()));
                send(exchange, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
                return;
            }
            if (path.startsWith("/wap/")) {
                sendPage(exchange, path.substring("/wap/".length()));
                return;
            }
            Request request = Request.read(exchange);
            requests.add(request);
            synchronized (this) {
                Module module = module(request.module);
                if (module == null) {
                    throw new Module.NotFound("no module " + request.module);
                }
                answer = module.answer(request);
            }
        } catch (Module.NotFound e) {
            status = 404;
            answer = Request.fail(e.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = Request.fail(String.valueOf(e));
        }
        send(exchange, status, "application/json; charset=UTF-8", JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** The test pages under data/ (e.g. /wap/bridge.html), with {host} replaced by url(). */
    private void sendPage(HttpExchange exchange, String name) throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("data/" + name)) {
            if (in == null || !name.endsWith(".html")) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            send(exchange, 200, "text/html; charset=UTF-8", page.replace("{host}", url()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server on its own: prints its URL and serves until stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }
}
