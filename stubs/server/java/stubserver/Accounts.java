// Stands in for the app's backend: accounts (register, login, logout, checks, push tokens), students and families (FLP).
package stubserver;

import java.util.*;

import stubserver.Store.Rec;
import stubserver.StubServer.Access;
import stubserver.StubServer.ApiError;

class Accounts {
    static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    static final List<String> STATUSES = Arrays.asList("Active", "Waiting", "Disabled");
    static final String[] CONTACT = {"first", "last", "address", "city", "state", "zip", "country", "phone", "email"};

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/api_user/check_email", Access.OPEN, r -> {
            String e = r.need("email");
            if (!e.matches(EMAIL)) throw new ApiError("Invalid email", "email");
            if (st.findLogin(e) != null) throw new ApiError("Email already in use", "email");
            return new Object[0];
        });
        s.route("/api_user/check_subdomain", Access.OPEN, r -> free(st, "subdomain", r.need("subdomain"), "Subdomain"));
        s.route("/api_user/check_studio_name", Access.OPEN, r -> free(st, "studio_name", r.need("studio_name"), "Studio name"));
        s.route("/api_user/login", Access.OPEN, r -> {
            String name = r.need("username").trim(), pw = r.need("password");
            Object[] hit = st.findLogin(name);
            if (hit == null) throw new ApiError("Unknown user name or email", "username");
            Rec a = (Rec) hit[1];
            if (!st.hash(pw).equals(a.s(hit[0].equals("Student") ? "_spw" : "_pw"))) throw new ApiError("Wrong password", "password");
            String token = st.token((String) hit[0], a.i("id"));
            st.revoked.remove(token);
            return st.userView((String) hit[0], a);
        });
        s.route("/api_user/register", Access.OPEN, r -> st.userView("Teacher", createTeacher(st, r)));
        s.route("/api_user/logout", r -> {
            st.revoked.add(r.s("token"));
            return new Object[0];
        });
        s.route("/api_user/update_push_token", r -> {
            if (r.needInt("user_id") != r.user.i("id") || !r.perm().equals(r.s("permission", r.perm())))
                throw new ApiError("The user does not match the token", "user_id");
            String push = r.s("push_token");
            boolean on = r.flag("enable");
            if (on && push == null) throw new ApiError("Missing field: push_token", "push_token");
            for (Rec p : st.all("push", p -> p.is("user_id", r.user.i("id")) && p.is("permission", r.perm())
                    && (push == null || p.is("push_token", push)))) st.remove("push", p.i("id"));
            if (on) st.add("push", new Rec().set("teacher_id", r.tid()).set("user_id", r.user.i("id"))
                    .set("permission", r.perm()).set("push_token", push));
            return new Object[0];
        });

        s.route("/api_student/list", r -> {
            String status = r.s("status");
            if (status != null && !STATUSES.contains(status)) throw new ApiError("Invalid status", "status");
            List<Rec> out = new ArrayList<>();
            for (Rec x : students(st, r)) if (status == null || x.is("status", status)) out.add(studentView(st, x));
            return out;
        });
        s.route("/api_student/fetch", r -> studentView(st, visibleStudent(st, r, r.needInt("id"))));
        s.route("/api_student/addstudent", Access.TEACHER, r -> studentView(st, saveStudent(st, r, false)));
        s.route("/api_student/editstudent", Access.TEACHER, r -> studentView(st, saveStudent(st, r, true)));
        s.route("/api_student/delete", Access.TEACHER, r -> {
            st.remove("students", st.own("students", r.needInt("id"), r.tid(), "Student", "id").i("id"));
            return new Object[0];
        });
        s.route("/api_student/edit_notes", Access.TEACHER, r -> {
            st.own("students", r.needInt("id"), r.tid(), "Student", "id").set("notes", r.s("notes"));
            return new Object[0];
        });
        s.route("/api_student/announcement", Access.TEACHER, r -> {
            String message = r.need("message").trim();
            List<Rec> to = new ArrayList<>();
            for (Integer id : r.ints("student_ids")) to.add(st.own("students", id, r.tid(), "Student", "student_ids"));
            if (to.isEmpty()) throw new ApiError("Missing field: student_ids", "student_ids");
            for (Rec x : to) st.add("announcements", new Rec().set("teacher_id", r.tid()).set("student_id", x.i("id"))
                    .set("message", message).set("date", Store.today()));
            return new Object[0];
        });
        s.route("/api_student/validate_username", r -> {
            String name = r.need("username").trim();
            Integer login = r.i("login_id");
            if (st.usernameTaken(name, login, login)) throw new ApiError("Username already in use", "username");
            return new Object[0];
        });

        s.route("/api_flp/list", r -> {
            String status = r.s("status");
            List<Rec> out = new ArrayList<>();
            for (Rec f : flps(st, r))
                if (status == null || st.all("students", x -> x.is("flp_id", f.get("id")) && x.is("status", status)).size() > 0)
                    out.add(flpView(f));
            out.sort(Comparator.comparing((Rec f) -> f.s("last", "").toLowerCase()).thenComparing(f -> f.s("first", "").toLowerCase()));
            return out;
        });
        s.route("/api_flp/fetch", r -> {
            int id = r.needInt("id");
            for (Rec f : flps(st, r)) if (f.is("id", id)) return flpView(f);
            throw new ApiError("Family not found", "id");
        });
    }

    static Object free(Store st, String key, String value, String what) {
        for (Rec t : st.table("teachers").values())
            if (value.trim().equalsIgnoreCase(t.s(key, ""))) throw new ApiError(what + " already in use", key);
        return new Object[0];
    }

    /** Creates a teacher account from register fields (also used by the seed). */
    static Rec createTeacher(Store st, Req r) {
        String email = r.need("email").trim(), pw = r.need("password");
        if (!email.matches(EMAIL)) throw new ApiError("Invalid email", "email");
        if (st.findLogin(email) != null) throw new ApiError("Email already in use", "email");
        String user = r.s("username");
        if (user != null && st.usernameTaken(user, null, null)) throw new ApiError("Username already in use", "username");
        free(st, "subdomain", r.need("subdomain"), "Subdomain");
        free(st, "studio_name", r.need("studio_name"), "Studio name");
        Rec t = st.add("teachers", new Rec().set("email", email).set("username", user).set("_pw", st.hash(pw))
                .set("first", r.need("first")).set("last", r.need("last")).set("studio_name", r.s("studio_name").trim())
                .set("subdomain", r.s("subdomain").trim()).set("newsletter", "1".equals(r.s("newsletter")) ? 1 : 0)
                .set("time_format", r.i("time_format", 12)).set("first_day", r.i("first_day", 0))
                .set("currency", r.s("currency", "USD")).set("currency_symbol", r.s("currency_symbol", "$"))
                .set("distance_unit", r.s("distance_unit", "mi")).set("created", Store.today()));
        int tid = t.i("id");
        String[][] cats = {{"Lesson", "#FFFFFF", "#3A87AD"}, {"Make-up Lesson", "#FFFFFF", "#E67E22"},
                {"Group Class", "#FFFFFF", "#27AE60"}, {"Recital", "#FFFFFF", "#8E44AD"}, {"Other", "#000000", "#BDC3C7"}};
        for (String[] c : cats)
            st.add("categories", new Rec().set("teacher_id", tid).set("category_name", c[0]).set("foreground_color", c[1]).set("background_color", c[2]));
        String[] locs = {"Studio", "Student's Home", "Online"};
        for (int i = 0; i < locs.length; i++)
            st.add("locations", new Rec().set("teacher_id", tid).set("location_name", locs[i]).set("icon_id", i + 1));
        return t;
    }

    /** Students the signed-in user may see, sorted by name. */
    static List<Rec> students(Store st, Req r) {
        int tid = r.tid();
        Integer id = r.user.i("id");
        List<Rec> out = st.all("students", x -> x.is("teacher_id", tid)
                && (r.perm().equals("Teacher") || (r.perm().equals("FLP") ? x.is("flp_id", id) : x.is("id", id))));
        out.sort(Comparator.comparing((Rec x) -> x.s("student_last", "").toLowerCase()).thenComparing(x -> x.s("student_first", "").toLowerCase()));
        return out;
    }

    static Rec visibleStudent(Store st, Req r, int id) {
        for (Rec x : students(st, r)) if (x.is("id", id)) return x;
        throw new ApiError("Student not found", "id");
    }

    static List<Rec> flps(Store st, Req r) {
        Integer id = r.user.i("flp_id");
        return st.all("flps", f -> f.is("teacher_id", r.tid()) && (r.perm().equals("Teacher") || f.is("id", id)));
    }

    static Rec flpView(Rec f) {
        Rec v = f.pub();
        for (String k : CONTACT) if (v.get(k) == null) v.put(k, "");
        return v;
    }

    static Rec studentView(Store st, Rec x) {
        Rec v = x.pub();
        Rec f = st.get("flps", x.i("flp_id"));
        if (f != null) {
            for (String k : CONTACT) v.put(k, f.s(k, ""));
            v.set("flp", flpView(f)).set("username", f.s("username", "")).set("login_id", f.i("login_id", 0)).set("contact_id", f.get("contact_id"));
            double[] at = place(f.s("zip", ""), f.s("country", ""));
            if (at != null) v.set("latitude", at[0]).set("longitude", at[1]);
        }
        v.set("birthday", st.dateOut(x.get("birthday")));
        for (String k : new String[]{"student_first", "student_last", "student_username"}) if (v.get(k) == null) v.put(k, "");
        return v;
    }

    private static Map<String, double[]> zip3;

    /**
     * Where a US postal address lies, as the backend works it out from the ZIP code: the centre of its
     * 3-digit prefix (stubs/server/zip3.tsv); null for a ZIP that the table doesn't know.
     */
    static synchronized double[] place(String zip, String country) {
        if (!zip.trim().matches("\\d{5}(-\\d{4})?") || !(country.isEmpty() || country.equals("United States of America"))) return null;
        if (zip3 == null) {
            zip3 = new HashMap<>();
            try {
                for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/server/zip3.tsv"))) {
                    String[] cols = line.split("\t");
                    if (!line.startsWith("#")) zip3.put(cols[0], new double[]{Double.parseDouble(cols[1]), Double.parseDouble(cols[2])});
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return zip3.get(zip.trim().substring(0, 3));
    }

    static String text(Req r, String k, Rec old) {
        String v = r.text(k, old.s(k));
        return v == null ? null : v.trim();
    }

    /** Add or edit a student and its family from the flattened StudentAddRequest fields. */
    static Rec saveStudent(Store st, Req r, boolean edit) {
        int tid = r.tid();
        Rec old = edit ? st.own("students", r.needInt("id"), tid, "Student", "id") : new Rec();
        Rec s = new Rec();
        for (String k : new String[]{"student_first", "student_last", "student_email", "student_phone", "type", "billing_method",
                "instrument", "skill_level", "status", "notes"}) s.put(k, text(r, k, old));
        for (String k : new String[]{"student_first", "student_last"})
            if (s.s(k, "").isEmpty()) throw new ApiError("Missing field: " + k, k);
        s.set("type", s.s("type", "").isEmpty() ? "child" : s.s("type")).set("status", s.s("status", "").isEmpty() ? "Active" : s.s("status"))
                .set("billing_method", s.s("billing_method", "").isEmpty() ? "perLesson" : s.s("billing_method"));
        if (!Arrays.asList("adult", "child").contains(s.s("type"))) throw new ApiError("Invalid type", "type");
        if (!STATUSES.contains(s.s("status"))) throw new ApiError("Invalid status", "status");
        if (!Arrays.asList("perLesson", "perMonth").contains(s.s("billing_method"))) throw new ApiError("Invalid billing method", "billing_method");
        s.set("birthday", r.has("birthday") ? r.date("birthday") : old.get("birthday"));
        s.set("lesson_cost", Store.money(r.d("lesson_cost", old.d("lesson_cost"))));
        for (String k : new String[]{"accept_email_reminders", "accept_push_lesson_reminder"}) s.set(k, r.i(k, old.i(k, 0)) > 0 ? 1 : 0);
        for (String k : new String[]{"ff_repeat_frequency", "ff_repeat_start_day"}) s.set(k, r.has(k) ? r.i(k) : old.get(k));
        String email = s.s("student_email", ""), femail = r.s("email");
        if (!email.isEmpty() && !email.matches(EMAIL)) throw new ApiError("Invalid email", "student_email");
        if (femail != null && !femail.trim().matches(EMAIL)) throw new ApiError("Invalid email", "email");

        Integer fid = r.i("flp_id");
        Rec f = fid != null && fid > 0 ? st.own("flps", fid, tid, "Family", "flp_id") : st.get("flps", old.i("flp_id"));
        String user = r.s("username"), suser = r.s("student_username");
        if (user != null && st.usernameTaken(user.trim(), f == null ? null : f.i("id"), null))
            throw new ApiError("Username already in use", "username");
        if (user != null && r.s("password") == null && (f == null || f.get("_pw") == null))
            throw new ApiError("Missing field: password", "password");
        if (suser != null && st.usernameTaken(suser.trim(), null, old.i("id")))
            throw new ApiError("Username already in use", "student_username");
        if (suser != null && r.s("student_password") == null && old.get("_spw") == null)
            throw new ApiError("Missing field: student_password", "student_password");

        if (f == null) f = st.add("flps", new Rec().set("teacher_id", tid));
        for (String k : CONTACT) if (r.has(k)) f.set(k, r.s(k, "").trim());
        if (f.s("first", "").isEmpty() && f.s("last", "").isEmpty())
            f.set("first", s.s("student_first")).set("last", s.s("student_last"));
        if (user != null) f.set("username", user.trim());
        if (r.s("password") != null) f.set("_pw", st.hash(r.s("password")));
        f.set("login_id", f.get("username") != null ? f.i("id") : 0).set("contact_id", r.i("contact_id", 0) > 0 ? r.i("contact_id") : f.i("id"));

        Rec x = edit ? old : st.add("students", new Rec().set("teacher_id", tid).set("created", Store.ymd(r.s("created")) == null ? Store.today() : Store.ymd(r.s("created"))));
        x.putAll(s);
        x.set("flp_id", f.i("id")).set("_spw", r.s("student_password") != null ? st.hash(r.s("student_password")) : old.get("_spw"));
        if (suser != null) x.set("student_username", suser.trim());
        x.set("student_login_id", x.get("student_username") != null ? x.i("id") : 0);
        if (!edit) {
            double sb = Store.money(r.d("starting_balance", 0));
            x.set("starting_balance", sb);
            if (sb != 0) st.add("fees", new Rec().set("teacher_id", tid).set("student_id", x.i("id")).set("charge_date", Store.today())
                    .set("charge_amount", sb).set("charge_reason", "Starting balance").set("charge_description", ""));
            if (r.flag("send_welcome_email"))
                st.mail(email.isEmpty() ? f.s("email") : email, "Welcome", "Welcome to the studio, " + x.s("student_first") + ".");
        }
        return x;
    }

    static String name(Rec x) {
        return x == null ? "" : (x.s("student_first", "") + " " + x.s("student_last", "")).trim();
    }
}
