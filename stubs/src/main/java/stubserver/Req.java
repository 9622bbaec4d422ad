/*
 * Part of the stand-in for the app's own server: one parsed request (query, url-encoded form and
 * multipart parts) with typed reads, and the caller as the access token names it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {

    /** One multipart part. */
    static final class Part {
        final String filename;
        final String type;
        final byte[] data;

        Part(String filename, String type, byte[] data) {
            this.filename = filename;
            this.type = type;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final String method;
    final String host;
    /** The path without its leading slash, e.g. "mindfulness/restful/member/profile.json". */
    final String path;
    final String userAgent;
    /** Token sent as a header instead (access_token, token or Authorization: Bearer ...). */
    String headerToken;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, List<String>> form = new LinkedHashMap<>();
    final Map<String, Part> parts = new LinkedHashMap<>();
    Store store;

    private Req(String method, String host, String path, String userAgent) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.userAgent = userAgent == null ? "" : userAgent;
    }

    static Req parse(HttpExchange ex) throws IOException {
        String raw = ex.getRequestURI().getRawPath();
        String path = URLDecoder.decode(raw == null ? "" : raw, StandardCharsets.UTF_8);
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Req r = new Req(ex.getRequestMethod().toUpperCase(), ex.getRequestHeaders().getFirst("Host"), path,
                ex.getRequestHeaders().getFirst("User-Agent"));
        for (String h : new String[]{"access_token", "token", "Authorization"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null && !v.isEmpty()) r.headerToken = v.startsWith("Bearer ") ? v.substring(7).trim() : v.trim();
        }
        decodeInto(ex.getRequestURI().getRawQuery(), r.query);
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            decodeInto(new String(body, StandardCharsets.UTF_8), r.form);
        } else if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
            r.parseMultipart(ct, body);
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void decodeInto(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private void parseMultipart(String ct, byte[] body) {
        String boundary = null;
        for (String p : ct.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = null, filename = null, type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = headerParam(line, "name");
                    filename = headerParam(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) {
                Part part = new Part(filename, type, data);
                parts.put(name, part);
                if (filename == null) {
                    form.computeIfAbsent(name, x -> new ArrayList<>()).add(part.text());
                }
            }
            pos = next;
        }
    }

    private static String headerParam(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- typed reads (form first, then query)

    boolean has(String k) {
        return form.containsKey(k) || query.containsKey(k);
    }

    List<String> all(String k) {
        List<String> out = new ArrayList<>();
        if (form.containsKey(k)) out.addAll(form.get(k));
        if (query.containsKey(k)) out.addAll(query.get(k));
        return out;
    }

    String str(String k) {
        List<String> v = form.get(k);
        if (v == null || v.isEmpty()) {
            v = query.get(k);
        }
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    String str(String k, String def) {
        String v = str(k);
        return v == null ? def : v;
    }

    int i(String k, int def) {
        String v = str(k);
        if (v == null || v.isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    long l(String k, long def) {
        String v = str(k);
        if (v == null || v.isEmpty()) return def;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(v.trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    double d(String k, double def) {
        String v = str(k);
        if (v == null || v.isEmpty()) return def;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String need(String k) throws StubServer.ApiError {
        String v = str(k);
        if (v == null || v.isEmpty()) {
            throw new StubServer.ApiError(1001, "missing parameter " + k);
        }
        return v;
    }

    /** Form fields named like "prefix[...]" in their sent order, e.g. file_content[img][0]. */
    List<String> indexed(String prefix) {
        List<String> out = new ArrayList<>();
        for (Map<String, List<String>> src : List.of(form, query)) {
            for (Map.Entry<String, List<String>> e : src.entrySet()) {
                if (e.getKey().startsWith(prefix + "[")) {
                    for (String v : e.getValue()) {
                        if (v != null && !v.isEmpty()) out.add(v);
                    }
                }
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- the caller

    /** The access token the app sent (common parameter access_token or token, query, form or header), or "". */
    String token() {
        for (String k : new String[]{"access_token", "token", "accessToken"}) {
            for (String v : all(k)) {
                if (v != null && store.tokens.containsKey(v)) {
                    return v;
                }
            }
        }
        if (headerToken != null) return headerToken;
        String v = str("access_token");
        if (v == null) v = str("token");
        return v == null ? "" : v;
    }

    /** The signed-in caller; token errors as the app's code expects (1000/8002/8003/8004). */
    Map<String, Object> me() throws StubServer.ApiError {
        return store.check(token());
    }

    /** The caller, or null when the request carries no usable token. */
    Map<String, Object> meOrNull() {
        try {
            return me();
        } catch (StubServer.ApiError e) {
            return null;
        }
    }

    int myUid() {
        Map<String, Object> m = meOrNull();
        return m == null ? 0 : Store.i(m.get("app_uid"));
    }
}
