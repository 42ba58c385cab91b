// Stands in for the app's backend: in-memory records, settings, tokens, dates and stored files of the stub server.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubserver.StubServer.ApiError;

public class Store {
    /** One record: a JSON object. Keys starting with '_' are private and never sent. */
    public static class Rec extends LinkedHashMap<String, Object> {
        public Rec set(String k, Object v) {
            put(k, v);
            return this;
        }

        public String s(String k) {
            Object v = get(k);
            return v == null ? null : v.toString();
        }

        public String s(String k, String def) {
            String v = s(k);
            return v == null ? def : v;
        }

        public Integer i(String k) {
            Object v = get(k);
            if (v instanceof Number) return ((Number) v).intValue();
            try {
                return v == null ? null : (int) Double.parseDouble(v.toString());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        public int i(String k, int def) {
            Integer v = i(k);
            return v == null ? def : v;
        }

        public double d(String k) {
            Object v = get(k);
            if (v instanceof Number) return ((Number) v).doubleValue();
            try {
                return v == null ? 0 : Double.parseDouble(v.toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public boolean is(String k, Object v) {
            Object o = get(k);
            if (o instanceof Number && v instanceof Number) return ((Number) o).doubleValue() == ((Number) v).doubleValue();
            return Objects.equals(o, v);
        }

        /** Public copy: every key not starting with '_'. */
        public Rec pub() {
            Rec r = new Rec();
            for (Map.Entry<String, Object> e : entrySet()) if (!e.getKey().startsWith("_")) r.put(e.getKey(), e.getValue());
            return r;
        }
    }

    public static class Blob {
        final byte[] data;
        final String type;

        Blob(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    public final Map<String, String> settings = new LinkedHashMap<>();
    public final List<Rec> outbox = new ArrayList<>();
    final Map<String, TreeMap<Integer, Rec>> tables = new HashMap<>();
    final Map<String, Integer> seq = new HashMap<>();
    final Set<String> revoked = new HashSet<>();
    final Map<String, Blob> blobs = new HashMap<>();
    String base = "http://127.0.0.1";

    public Store() {
        settings.put("public_base_url", "");
        settings.put("base_path", "/mobile/api");
        settings.put("api_key", "");
        settings.put("date_style", "date");
        settings.put("registration_style", "bool");
        settings.put("dual_keys", "true");
        settings.put("file_type", "file");
        settings.put("folder_type", "folder");
        settings.put("token_secret", "stubserver-secret");
    }

    public String setting(String k) {
        String v = settings.get(k);
        return v == null ? "" : v;
    }

    String base() {
        String b = setting("public_base_url");
        return b.isEmpty() ? base : b.replaceAll("/+$", "");
    }

    // ---- tables

    int next(String name) {
        return seq.merge(name, 1, Integer::sum);
    }

    TreeMap<Integer, Rec> table(String t) {
        return tables.computeIfAbsent(t, k -> new TreeMap<>());
    }

    Rec add(String t, Rec r) {
        int id = next(t);
        r.put("id", id);
        table(t).put(id, r);
        return r;
    }

    Rec get(String t, Integer id) {
        return id == null ? null : table(t).get(id);
    }

    void remove(String t, Integer id) {
        table(t).remove(id);
    }

    /** The rows of a table, for checks from outside (tests). */
    public List<Rec> rows(String t) {
        return all(t, r -> true);
    }

    List<Rec> all(String t, Predicate<Rec> p) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : table(t).values()) if (p.test(r)) out.add(r);
        return out;
    }

    List<Rec> of(String t, int teacherId) {
        return all(t, r -> r.is("teacher_id", teacherId));
    }

    /** The record of that teacher, or an error naming the field. */
    Rec own(String t, Integer id, int teacherId, String what, String field) {
        Rec r = get(t, id);
        if (r == null || !r.is("teacher_id", teacherId)) throw new ApiError(what + " not found", field);
        return r;
    }

    void mail(String to, String subject, String body) {
        outbox.add(new Rec().set("to", to == null ? "" : to).set("subject", subject).set("body", body).set("date", today()));
    }

    String putBlob(String name, byte[] data, String type) {
        String key = next("blob") + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        blobs.put(key, new Blob(data, type));
        return base() + "/files/" + key;
    }

    // ---- accounts and tokens

    static String tableOf(String permission) {
        switch (permission) {
            case "Teacher": return "teachers";
            case "FLP": return "flps";
            case "Student": return "students";
            default: return null;
        }
    }

    String token(String permission, int id) {
        return permission.charAt(0) + "" + id + "-" + hmac(permission + ":" + id).substring(0, 32);
    }

    String hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(setting("token_secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String hash(String password) {
        return hmac("pw:" + password);
    }

    private static final Pattern TOKEN = Pattern.compile("([TFS])(\\d+)-[0-9a-f]{32}");

    /** The signed-in user of a token (the shape login returns). */
    Rec auth(String token) {
        if (token == null) throw new ApiError("Missing token", "token");
        Matcher m = TOKEN.matcher(token);
        if (!m.matches() || revoked.contains(token)) throw new ApiError("Invalid or expired token", "token");
        String perm = m.group(1).equals("T") ? "Teacher" : m.group(1).equals("F") ? "FLP" : "Student";
        int id = Integer.parseInt(m.group(2));
        Rec a = get(tableOf(perm), id);
        if (a == null || !token.equals(token(perm, id))) throw new ApiError("Invalid or expired token", "token");
        return userView(perm, a);
    }

    Rec userView(String perm, Rec a) {
        int id = a.i("id");
        Rec t = perm.equals("Teacher") ? a : get("teachers", a.i("teacher_id"));
        Rec u = new Rec().set("id", id).set("token", token(perm, id)).set("permission", perm).set("teacher_id", t.i("id"));
        if (perm.equals("Teacher")) {
            u.set("username", a.s("username", a.s("email"))).set("email", a.s("email")).set("first", a.s("first")).set("last", a.s("last"));
        } else if (perm.equals("FLP")) {
            u.set("flp_id", id).set("username", a.s("username")).set("email", a.s("email")).set("first", a.s("first")).set("last", a.s("last"));
        } else {
            u.set("student_id", id).set("flp_id", a.i("flp_id")).set("username", a.s("student_username")).set("email", a.s("student_email"))
                    .set("first", a.s("student_first")).set("last", a.s("student_last"));
        }
        for (String k : new String[]{"time_format", "first_day", "currency", "currency_symbol", "distance_unit", "studio_name", "subdomain"})
            u.set(k, t.get(k));
        return u;
    }

    /** The account a user name or e-mail signs in: {permission, record}, or null. */
    Object[] findLogin(String name) {
        for (Rec t : table("teachers").values())
            if (name.equalsIgnoreCase(t.s("email", "")) || name.equalsIgnoreCase(t.s("username", ""))) return new Object[]{"Teacher", t};
        for (Rec f : table("flps").values())
            if (f.get("username") != null && (name.equalsIgnoreCase(f.s("username")) || name.equalsIgnoreCase(f.s("email", ""))))
                return new Object[]{"FLP", f};
        for (Rec s : table("students").values())
            if (s.get("student_username") != null && (name.equalsIgnoreCase(s.s("student_username")) || name.equalsIgnoreCase(s.s("student_email", ""))))
                return new Object[]{"Student", s};
        return null;
    }

    /** Whether a login name is used by another account than the flp or student given. */
    boolean usernameTaken(String name, Integer flpId, Integer studentId) {
        for (Rec t : table("teachers").values()) if (name.equalsIgnoreCase(t.s("username", ""))) return true;
        for (Rec f : table("flps").values())
            if (name.equalsIgnoreCase(f.s("username", "")) && !f.is("id", flpId)) return true;
        for (Rec s : table("students").values())
            if (name.equalsIgnoreCase(s.s("student_username", "")) && !s.is("id", studentId)) return true;
        return false;
    }

    // ---- dates and numbers

    static String today() {
        return LocalDate.now().toString();
    }

    private static final DateTimeFormatter[] LENIENT = {
            DateTimeFormatter.ofPattern("MMM d, yyyy h:mm:ss a", Locale.US),
            DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US),
            DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US),
            DateTimeFormatter.ofPattern("M/d/yyyy", Locale.US)};

    /** yyyy-MM-dd of a leniently parsed date, or null. */
    static String ymd(String s) {
        if (s == null) return null;
        s = s.trim();
        if (s.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            try {
                return LocalDate.parse(s.substring(0, 10)).toString();
            } catch (RuntimeException e) {
                return null;
            }
        }
        for (DateTimeFormatter f : LENIENT) {
            try {
                return LocalDate.parse(s, f).toString();
            } catch (RuntimeException e) {
                try {
                    return ZonedDateTime.parse(s, f).toLocalDate().toString();
                } catch (RuntimeException ignored) {
                }
            }
        }
        return null;
    }

    static LocalDate day(String ymd) {
        return ymd == null ? null : LocalDate.parse(ymd);
    }

    /** A stored yyyy-MM-dd as a Date-typed JSON field, in the configured style. */
    String dateOut(Object ymd) {
        if (ymd == null) return null;
        switch (setting("date_style")) {
            case "datetime": return ymd + " 12:00:00";
            case "iso": return ymd + "T12:00:00Z";
            default: return ymd.toString();
        }
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String amount(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static String time(String t) {
        if (t == null) return null;
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d{2})(?::(\\d{2}))?\\s*([AaPp][Mm])?").matcher(t.trim());
        if (!m.matches()) return null;
        int h = Integer.parseInt(m.group(1)), min = Integer.parseInt(m.group(2));
        if (m.group(4) != null) h = h % 12 + (m.group(4).equalsIgnoreCase("pm") ? 12 : 0);
        if (h > 23 || min > 59) return null;
        return String.format("%02d:%02d:%s", h, min, m.group(3) == null ? "00" : m.group(3));
    }
}
