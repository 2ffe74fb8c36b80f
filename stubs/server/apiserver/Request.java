// Part of the stand-in API server (see ApiServer).
package apiserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request: m and a, the params of the query and the body (form or multipart; a param sent
 * twice keeps the last value), and the uploaded files. Also the helpers for answers and paging.
 */
public class Request {

    public final String method;
    /** The raw query string, as sent. */
    public final String query;
    public final String module;
    public final String action;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    private Request(String method, String query, String module, String action) {
        this.method = method;
        this.query = query;
        this.module = module;
        this.action = action;
    }

    static Request read(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(query, params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, byte[]> files = new LinkedHashMap<>();
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        Request request = path.startsWith("/collect/")
                ? new Request(exchange.getRequestMethod(), query, "collect", path.substring("/collect/".length()))
                : new Request(exchange.getRequestMethod(), query, String.valueOf(params.get("m")), String.valueOf(params.get("a")));
        request.params.putAll(params);
        request.files.putAll(files);
        return request;
    }

    public String param(String name) {
        return params.get(name);
    }

    public int intParam(String name, int defaultValue) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
    }

    /** {"result":"1","message":message}; put more keys on it. */
    public static JSONObject ok(String message) {
        JSONObject answer = new JSONObject(true);
        answer.put("result", "1");
        answer.put("message", message);
        return answer;
    }

    /** {"result":"0","message":message} */
    public static JSONObject fail(String message) {
        JSONObject answer = ok(message);
        answer.put("result", "0");
        return answer;
    }

    /** Page nowpage (from 1) of items, pageSize a page; empty past the end. */
    public static <T> List<T> page(List<T> items, int nowpage, int pageSize) {
        int from = Math.max(0, (nowpage - 1) * pageSize);
        return from >= items.size() ? Collections.<T>emptyList()
                : new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String name = headers.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                files.put(name, content);
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return method + " " + module + "/" + action + " " + params + (files.isEmpty() ? "" : " files " + files.keySet());
    }
}
