// Stands in for the app's backend: one parsed request (query, form with bracket keys, multipart) of the stub server.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServer.ApiError;

public class Req {
    public static class Upload {
        public String filename;
        public String type;
        public byte[] data;
    }

    public final String path;
    final Map<String, List<String>> params = new LinkedHashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    /** The signed-in user (login shape: id, permission, teacher_id, flp_id, student_id ...). */
    public Store.Rec user;

    Req(String path) {
        this.path = path;
    }

    static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(path);
        r.form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct == null ? "" : ct);
        if (ct != null && ct.toLowerCase().startsWith("multipart/") && m.find()) r.multipart(body, m.group(1));
        else if (body.length > 0) r.form(new String(body, StandardCharsets.UTF_8));
        return r;
    }

    /** A request made of plain fields, for the seed and for nested objects such as payments[i]. */
    static Req of(Map<String, ?> fields, Store.Rec user) {
        Req r = new Req("");
        for (Map.Entry<String, ?> e : fields.entrySet())
            if (e.getValue() != null) r.add(e.getKey(), e.getValue().toString());
        r.user = user;
        return r;
    }

    void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    void form(String s) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            add(dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1)));
        }
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            if (start + 1 < body.length && body[start] == '\r') start += 2;
            int next = indexOf(body, delim, start);
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || hdrEnd < 0 || hdrEnd > next) break;
            String headers = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            int end = Math.max(hdrEnd + 4, next - 2);
            byte[] data = Arrays.copyOfRange(body, hdrEnd + 4, end);
            String name = header(headers, "name=\"([^\"]*)\""), filename = header(headers, "filename=\"([^\"]*)\"");
            if (name != null && filename != null) {
                Upload u = new Upload();
                u.filename = filename;
                u.type = header(headers, "(?i)content-type:\\s*([^\\r\\n;]+)");
                u.data = data;
                uploads.put(name, u);
            } else if (name != null) {
                add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String header(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- access; "" and "null" count as absent

    public boolean has(String k) {
        return params.containsKey(k);
    }

    public String s(String k) {
        List<String> v = params.get(k);
        if (v == null || v.isEmpty()) return null;
        String x = v.get(0);
        return x.trim().isEmpty() || x.equals("null") ? null : x;
    }

    public String s(String k, String def) {
        String v = s(k);
        return v == null ? def : v;
    }

    /** The text as sent ("" kept) when the key is present, else the fallback. */
    public String text(String k, String fallback) {
        if (!has(k)) return fallback;
        String v = s(k);
        return v == null ? "" : v;
    }

    public String need(String k) {
        String v = s(k);
        if (v == null) throw new ApiError("Missing field: " + k, k);
        return v;
    }

    public Integer i(String k) {
        Double d = d(k);
        return d == null ? null : (int) Math.round(d);
    }

    public int i(String k, int def) {
        Integer v = i(k);
        return v == null ? def : v;
    }

    public int needInt(String k) {
        need(k);
        return i(k);
    }

    public Double d(String k) {
        String v = s(k);
        if (v == null) return null;
        if (v.equalsIgnoreCase("true")) return 1.0;
        if (v.equalsIgnoreCase("false")) return 0.0;
        try {
            double d = Double.parseDouble(v.trim());
            if (Double.isNaN(d) || Double.isInfinite(d)) throw new NumberFormatException();
            return d;
        } catch (NumberFormatException e) {
            throw new ApiError("Invalid number: " + k, k);
        }
    }

    public double d(String k, double def) {
        Double v = d(k);
        return v == null ? def : v;
    }

    public double needD(String k) {
        need(k);
        return d(k);
    }

    public boolean flag(String k) {
        String v = s(k, "");
        return v.equals("1") || v.equalsIgnoreCase("true") || v.equalsIgnoreCase("y") || v.equalsIgnoreCase("yes");
    }

    /** A date as yyyy-MM-dd, or null when absent; an unreadable date is an error. */
    public String date(String k) {
        String v = s(k);
        if (v == null) return null;
        String d = Store.ymd(v);
        if (d == null) throw new ApiError("Invalid date: " + k, k);
        return d;
    }

    public String needDate(String k) {
        need(k);
        return date(k);
    }

    /** Values of k[], k[0], k[1] ... (and a plain repeated k). */
    public List<String> list(String k) {
        List<String> out = new ArrayList<>();
        for (String key : new String[]{k + "[]", k})
            for (String v : params.getOrDefault(key, Collections.emptyList())) if (!v.trim().isEmpty()) out.add(v);
        TreeMap<Integer, String> idx = new TreeMap<>();
        Pattern p = Pattern.compile(Pattern.quote(k) + "\\[(\\d+)\\]");
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            Matcher m = p.matcher(e.getKey());
            if (m.matches() && !e.getValue().get(0).trim().isEmpty()) idx.put(Integer.parseInt(m.group(1)), e.getValue().get(0));
        }
        out.addAll(idx.values());
        return out;
    }

    public List<Integer> ints(String k) {
        List<Integer> out = new ArrayList<>();
        for (String v : list(k)) {
            try {
                out.add((int) Math.round(Double.parseDouble(v)));
            } catch (NumberFormatException e) {
                throw new ApiError("Invalid number: " + k, k);
            }
        }
        return out;
    }

    /** Objects sent as k[i][field]=value, in index order. */
    public List<Map<String, String>> objs(String k) {
        TreeMap<Integer, Map<String, String>> idx = new TreeMap<>();
        Pattern p = Pattern.compile(Pattern.quote(k) + "\\[(\\d+)\\]\\[([^\\]]+)\\]");
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            Matcher m = p.matcher(e.getKey());
            if (m.matches())
                idx.computeIfAbsent(Integer.parseInt(m.group(1)), x -> new LinkedHashMap<>()).put(m.group(2), e.getValue().get(0));
        }
        return new ArrayList<>(idx.values());
    }

    /** offset/limit paging of a list. */
    public <T> List<T> page(List<T> all) {
        int off = Math.max(0, i("offset", 0)), lim = i("limit", Integer.MAX_VALUE);
        if (lim <= 0) lim = Integer.MAX_VALUE;
        if (off >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(off, (int) Math.min(all.size(), (long) off + lim)));
    }

    public String perm() {
        return user.s("permission");
    }

    public int tid() {
        return user.i("teacher_id");
    }
}
