/*
 * Stand-in for the app's backend server (ApiConfig's https://api.example), which can't be had:
 * a small HTTP server on 127.0.0.1 (a free port) that tests and the start command run in-process.
 * It keeps real state (State) and computes its answers from its input and the news data file.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {

    /** One endpoint: computes the answer (serialised to JSON) for a call. */
    interface Route {
        Object handle(Call call) throws Exception;
    }

    /** Thrown by {@link Call#account()} when the request carries no known token. */
    static class NotLoggedIn extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final State state = new State();
    final NewsData news;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer httpServer;
    private ExecutorService executor;
    private String baseUrl;

    private ApiServer(NewsData news) {
        this.news = news;
    }

    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer(NewsData.load());
        AccountHandlers.register(server);
        ArticleHandlers.register(server);
        NewsHandlers.register(server);
        AppHandlers.register(server);
        ImportHandlers.register(server);
        // Port 0 lets the system pick a free loopback port; getBaseUrl gives the address that the
        // app and tests must call instead of the real backend.
        server.httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.httpServer.createContext("/", server::serve);
        server.executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-server");
            // The threads are daemons, so a server that is never stopped does not keep the JVM
            // from exiting.
            thread.setDaemon(true);
            return thread;
        });
        server.httpServer.setExecutor(server.executor);
        server.httpServer.start();
        server.baseUrl = "http://127.0.0.1:" + server.httpServer.getAddress().getPort();
        return server;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        httpServer.stop(0);
        executor.shutdownNow();
    }

    public State getState() {
        return state;
    }

    public State.Account addAccount(String loginName, String password, String mobile) {
        synchronized (state) {
            return state.addAccount(loginName, password, mobile);
        }
    }

    /** The last SMS code this server generated for the mobile number, or null. */
    public String getSmsCode(String mobile) {
        synchronized (state) {
            return state.lastSmsCodes.get(mobile);
        }
    }

    /** Keeps an uploaded file and answers the URL this server serves it under. */
    String putFile(String prefix, Upload upload) {
        String name = upload.fileName;
        String extension = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        // The stored name keeps the upload's extension, so for photo.jpg from account 7 it is
        // head-7- followed by an id from State and .jpg. Files live only in this map, in memory.
        String key = prefix + state.nextId() + extension;
        state.files.put(key, upload.bytes);
        return baseUrl + "/files/" + key;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().trim();
            Call call = new Call(this, exchange);
            Object answer;
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (state) {
                    file = state.files.get(path.substring("/files/".length()));
                }
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", file);
                }
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                answer = result(404, "no such endpoint: " + path);
            } else {
                try {
                    // Every handler runs holding the State lock, so requests are handled one at a
                    // time and the handlers need no locking of their own.
                    synchronized (state) {
                        answer = route.handle(call);
                    }
                } catch (NotLoggedIn e) {
                    answer = result(901, "请先登录");
                }
            }
            byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8", body);
        } catch (Exception e) {
            // Any other failure, such as an unparsable order amount, is answered as HTTP 200 with
            // code 500 and the exception text, never with an HTTP error status.
            byte[] body = GSON.toJson(result(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8", body);
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The envelope {"code":..,"msg":..}; handlers put the bean's other fields into it. */
    static Map<String, Object> result(int code, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        return map;
    }

    static Map<String, Object> ok() {
        return result(200, "success");
    }

    static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> map = ok();
        map.put(key, value);
        return map;
    }

    /** A parsed request: query and form parameters, multipart files, raw body and the caller's token. */
    static class Call {
        final ApiServer server;
        final State state;
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> files = new HashMap<>();
        final byte[] body;

        Call(ApiServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            this.state = server.state;
            this.exchange = exchange;
            this.body = readAll(exchange.getRequestBody());
            parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + "boundary=".length()));
            }
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        String header(String name) {
            String value = exchange.getRequestHeaders().getFirst(name);
            return value == null ? "" : value.trim();
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The account of the request's Authorization token, or null. */
        State.Account accountOrNull() {
            return state.accountOfToken(header("Authorization"));
        }

        /** The account of the request's Authorization token; answers 901 when there is none. */
        State.Account account() {
            State.Account account = accountOrNull();
            if (account == null) {
                throw new NotLoggedIn();
            }
            return account;
        }

        /** Starts a session for the account and hands its token back in the Authorization header. */
        void issueToken(State.Account account) {
            exchange.getResponseHeaders().set("Authorization", state.newSession(account));
        }

        /** The first uploaded file (the app names the part by its `key` param). */
        Upload file() {
            return files.isEmpty() ? null : files.values().iterator().next();
        }

        private void parseMultipart(String boundary) {
            if (boundary.startsWith("\"")) {
                boundary = boundary.substring(1, boundary.length() - 1);
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int partStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, partStart);
                if (next < 0 || partStart > body.length) {
                    break;
                }
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
                if (headerEnd > 0 && headerEnd < next) {
                    String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
                    byte[] content = new byte[Math.max(0, next - 2 - (headerEnd + 4))];
                    System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                    String name = headerValue(headers, "name");
                    String fileName = headerValue(headers, "filename");
                    if (fileName != null) {
                        files.put(name, new Upload(fileName, content));
                    } else if (name != null) {
                        params.put(name, new String(content, StandardCharsets.UTF_8));
                    }
                }
                start = next;
            }
        }

        private static String headerValue(String headers, String key) {
            int at = headers.indexOf(" " + key + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + key + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int from = at + key.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static void parseUrlEncoded(String text, Map<String, String> into) throws UnsupportedEncodingException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    /** An uploaded file part. */
    static class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }
}
