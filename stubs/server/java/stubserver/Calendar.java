// Stands in for the app's backend: calendar events (categories, locations, repeats, scopes, attendance and payments at a lesson).
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.*;

import stubserver.Store.Rec;
import stubserver.StubServer.Access;
import stubserver.StubServer.ApiError;

class Calendar {
    static final List<String> REPEATS = Arrays.asList("none", "daily", "weekly", "monthly", "yearly");
    static final String[] RULE = {"repeat_type", "frequency", "start_date", "end_date", "repeat_days", "month_repeat", "nth", "nth_day", "day"};

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/api_calendar/upcoming_events", r -> list(st, r, "upcoming"));
        s.route("/api_calendar/history_events", r -> list(st, r, "history"));
        s.route("/api_calendar/unreconciled_events", r -> list(st, r, "unreconciled"));
        s.route("/api_calendar/events_by_date", r -> {
            String date = r.needDate("date");
            List<Rec> out = new ArrayList<>();
            for (Rec e : sorted(visible(st, r), r.s("order", "ASC"))) if (e.is("date", date)) out.add(view(st, e));
            return r.page(out);
        });
        s.route("/api_calendar/list", r -> {
            String from = r.date("start_date"), to = r.date("end_date");
            List<Rec> out = new ArrayList<>();
            for (Rec e : sorted(visible(st, r), r.s("order", "ASC")))
                if ((from == null || e.s("date").compareTo(from) >= 0) && (to == null || e.s("date").compareTo(to) <= 0)) out.add(view(st, e));
            return r.page(out);
        });
        s.route("/api_calendar/event_dates", r -> {
            String from = r.date("start_date"), to = r.date("end_date");
            TreeSet<String> days = new TreeSet<>();
            for (Rec e : visible(st, r))
                if ((from == null || e.s("date").compareTo(from) >= 0) && (to == null || e.s("date").compareTo(to) <= 0)) days.add(e.s("date"));
            return new Rec().set("event_dates", new ArrayList<>(days));
        });
        s.route("/api_calendar/fetch", r -> {
            int id = r.needInt("id");
            for (Rec e : visible(st, r)) if (e.is("id", id)) return view(st, e);
            throw new ApiError("Event not found", "id");
        });
        s.route("/api_calendar/fetch_categories", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec c : st.of("categories", r.tid()))
                out.add(new Rec().set("category_id", c.get("id")).set("category_name", c.get("category_name"))
                        .set("foreground_color", c.get("foreground_color")).set("background_color", c.get("background_color")));
            return out;
        });
        s.route("/api_calendar/fetch_locations", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec l : st.of("locations", r.tid()))
                out.add(new Rec().set("location_id", l.get("id")).set("location_name", l.get("location_name")).set("icon_id", l.get("icon_id")));
            return out;
        });
        s.route("/api_calendar/add", Access.TEACHER, r -> {
            Rec f = fields(st, r);
            return create(st, f, LocalDate.parse(f.s("date")), st.next("series"), Collections.emptySet());
        });
        s.route("/api_calendar/edit", Access.TEACHER, r -> edit(st, r));
        s.route("/api_calendar/delete", Access.TEACHER, r -> {
            Rec e = st.own("events", r.needInt("id"), r.tid(), "Event", "id");
            for (Rec x : scoped(st, e, scope(r))) st.remove("events", x.i("id"));
            return new Object[0];
        });
        s.route("/api_calendar/set_payment_attendance", Access.TEACHER, r -> attendance(st, r));
    }

    // ---- reading

    /** The events the user may see; a teacher may narrow them to one student or one family. */
    static List<Rec> visible(Store st, Req r) {
        Integer sid = r.i("student_id"), fid = r.i("flp_id");
        if (!r.perm().equals("Teacher")) {
            sid = r.perm().equals("Student") ? r.user.i("id") : null;
            fid = r.perm().equals("FLP") ? r.user.i("id") : null;
        }
        Set<Integer> who = sid == null && fid == null ? null : new HashSet<>();
        if (sid != null) who.add(sid);
        Integer f = fid;
        if (f != null) for (Rec x : st.all("students", x -> x.is("flp_id", f))) who.add(x.i("id"));
        return st.all("events", e -> e.is("teacher_id", r.tid()) && (who == null || !Collections.disjoint(ids(e), who)));
    }

    @SuppressWarnings("unchecked")
    static List<Integer> ids(Rec e) {
        return (List<Integer>) e.getOrDefault("student_ids", Collections.emptyList());
    }

    static String key(Rec e) {
        return e.s("date") + " " + e.s("time", "00:00:00");
    }

    static List<Rec> sorted(List<Rec> evs, String order) {
        Comparator<Rec> c = Comparator.comparing(Calendar::key).thenComparing(e -> e.i("id"));
        evs.sort("DESC".equalsIgnoreCase(order) ? c.reversed() : c);
        return evs;
    }

    static Object list(Store st, Req r, String mode) {
        String now = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        String today = Store.today();
        List<Rec> out = new ArrayList<>();
        String order = r.s("order", mode.equals("upcoming") ? "ASC" : "DESC");
        for (Rec e : sorted(visible(st, r), order)) {
            boolean past = "Y".equals(e.s("all_day_event")) ? e.s("date").compareTo(today) < 0 : key(e).compareTo(now) < 0;
            if (mode.equals("upcoming") ? !past : mode.equals("history") ? past : past && e.is("event_status", "Scheduled"))
                out.add(view(st, e));
        }
        return r.page(out);
    }

    static Rec view(Store st, Rec e) {
        Rec v = e.pub();
        Rec c = st.get("categories", e.i("category_id")), l = st.get("locations", e.i("location_id"));
        v.set("category_name", c == null ? "" : c.s("category_name")).set("location_name", l == null ? "" : l.s("location_name"));
        v.set("start_date", st.dateOut(e.get("start_date"))).set("end_date", st.dateOut(e.get("end_date")));
        if (st.setting("registration_style").equals("int")) v.set("registration", Boolean.TRUE.equals(e.get("registration")) ? 1 : 0);
        if (st.setting("dual_keys").equals("true")) v.set("durationHours", e.get("hours")).set("durationMinutes", e.get("minutes"));
        List<Rec> students = new ArrayList<>(), contacts = new ArrayList<>();
        for (Integer id : ids(e)) {
            Rec x = st.get("students", id);
            if (x == null) continue;
            Rec f = st.get("flps", x.i("flp_id"));
            students.add(Accounts.studentView(st, x));
            contacts.add(new Rec().set("first", f == null ? x.s("student_first") : f.s("first", "")).set("last", f == null ? x.s("student_last") : f.s("last", ""))
                    .set("phone", f == null ? "" : f.s("phone", "")).set("mobile_phone", x.s("student_phone", ""))
                    .set("amount", f == null ? 0.0 : Math.max(0, -Money.balance(st, x.i("teacher_id"), f.i("id")))));
        }
        return v.set("students", students).set("contacts", contacts);
    }

    // ---- writing

    /** The event fields of an add or edit body, checked. */
    static Rec fields(Store st, Req r) {
        int tid = r.tid();
        Rec f = new Rec().set("teacher_id", tid).set("user_id", tid);
        String date = r.needDate("date");
        boolean allDay = r.flag("all_day_event") || "Y".equalsIgnoreCase(r.s("all_day_event"));
        String time = allDay ? "00:00:00" : Store.time(r.need("time"));
        if (time == null) throw new ApiError("Invalid time", "time");
        List<Integer> sids = r.ints("student_ids");
        List<String> names = new ArrayList<>();
        for (Integer id : sids) names.add(Accounts.name(st.own("students", id, tid, "Student", "student_ids")));
        String brief = r.s("brief_desc", String.join(", ", names));
        if (brief.trim().isEmpty()) throw new ApiError("Missing field: brief_desc", "brief_desc");
        Integer cat = r.i("category_id"), loc = r.i("location_id");
        List<Rec> cats = st.of("categories", tid), locs = st.of("locations", tid);
        if (cat == null || cat == 0) cat = cats.isEmpty() ? 0 : cats.get(0).i("id");
        else st.own("categories", cat, tid, "Category", "category_id");
        if (loc == null || loc == 0) loc = locs.isEmpty() ? 0 : locs.get(0).i("id");
        else st.own("locations", loc, tid, "Location", "location_id");
        int hours = r.i("hours", allDay ? 0 : 1), minutes = r.i("minutes", 0);
        if (hours < 0 || minutes < 0 || minutes > 59) throw new ApiError("Invalid duration", "minutes");
        String booking = r.s("booking_type", "participants"), repeat = r.s("repeat_type", "none").toLowerCase();
        if (!booking.equals("participants") && !booking.equals("booking")) throw new ApiError("Invalid booking type", "booking_type");
        if (!REPEATS.contains(repeat)) throw new ApiError("Invalid repeat type", "repeat_type");
        String end = r.date("end_date"), days = r.s("repeat_days", "");
        if (end != null && end.compareTo(date) < 0) throw new ApiError("The end date is before the start date", "end_date");
        if (!days.isEmpty() && !days.matches("[yYnN]{7}")) throw new ApiError("Invalid repeat days", "repeat_days");
        Double cost = r.d("cost");
        if (cost != null && cost < 0) throw new ApiError("Invalid cost", "cost");
        f.set("brief_desc", brief.trim()).set("long_desc", r.s("long_desc", "")).set("private_details", r.s("private_details", ""))
                .set("category_id", cat).set("location_id", loc).set("date", date).set("time", time).set("all_day_event", allDay ? "Y" : "N")
                .set("hours", hours).set("minutes", minutes).set("cost", cost == null ? 0.0 : Store.money(cost))
                .set("max_participants", r.i("max_participants", 1)).set("booking_type", booking).set("registration", r.flag("registration"))
                .set("repeat_type", repeat).set("frequency", Math.max(1, r.i("frequency", 1))).set("start_date", date).set("end_date", end)
                .set("repeat_days", days.toLowerCase()).set("month_repeat", r.s("month_repeat", "bynumber")).set("nth", r.i("nth"))
                .set("nth_day", r.i("nth_day")).set("day", r.s("day", "")).set("notes", r.s("notes", "")).set("student_ids", sids);
        return f;
    }

    /** Materialises every occurrence of the rule from a first day, as events sharing a series id. */
    static List<Rec> create(Store st, Rec f, LocalDate from, int series, Set<String> skip) {
        List<Rec> out = new ArrayList<>();
        for (LocalDate d : occurrences(f, from)) {
            if (skip.contains(d.toString())) continue;
            Rec e = new Rec();
            e.putAll(f);
            e.set("date", d.toString()).set("series_id", series).set("event_status", "Scheduled").set("is_lesson_makeup", 0)
                    .set("student_ids", new ArrayList<>(ids(f)));
            out.add(new Rec().set("id", st.add("events", e).get("id")));
        }
        return out;
    }

    static List<LocalDate> occurrences(Rec f, LocalDate start) {
        List<LocalDate> out = new ArrayList<>();
        String type = f.s("repeat_type", "none");
        int freq = Math.max(1, f.i("frequency", 1));
        LocalDate end = f.get("end_date") == null ? start.plusYears(1) : LocalDate.parse(f.s("end_date"));
        if (type.equals("none") || end.isBefore(start)) return Collections.singletonList(start);
        String days = f.s("repeat_days", "");
        for (int k = 0; out.size() < 500; k += freq) {
            LocalDate d;
            if (type.equals("daily")) d = start.plusDays(k);
            else if (type.equals("yearly")) d = start.plusYears(k);
            else if (type.equals("monthly")) {
                LocalDate m = start.withDayOfMonth(1).plusMonths(k);
                if ("byday".equals(f.s("month_repeat"))) {
                    int nth = (start.getDayOfMonth() - 1) / 7;
                    d = m.with(TemporalAdjusters.firstInMonth(start.getDayOfWeek())).plusWeeks(nth);
                    if (d.getMonth() != m.getMonth()) d = m.with(TemporalAdjusters.lastInMonth(start.getDayOfWeek()));
                } else d = m.withDayOfMonth(Math.min(start.getDayOfMonth(), m.lengthOfMonth()));
            } else {
                LocalDate week = start.minusDays(start.getDayOfWeek().getValue() % 7).plusWeeks(k);
                if (week.isAfter(end)) break;
                for (int i = 0; i < 7; i++) {
                    LocalDate x = week.plusDays(i);
                    boolean on = days.indexOf('y') >= 0 ? days.charAt(i) == 'y' : x.getDayOfWeek() == start.getDayOfWeek();
                    if (on && !x.isBefore(start) && !x.isAfter(end)) out.add(x);
                }
                continue;
            }
            if (d.isAfter(end)) break;
            out.add(d);
        }
        return out;
    }

    static String scope(Req r) {
        String s = r.s("scope", "current").toLowerCase();
        return s.contains("all") ? "all" : s.contains("future") || s.contains("follow") ? "future" : "current";
    }

    /** The occurrences a scope names, from the one given. */
    static List<Rec> scoped(Store st, Rec e, String scope) {
        if (scope.equals("current")) return Collections.singletonList(e);
        List<Rec> out = new ArrayList<>();
        for (Rec x : st.all("events", x -> x.is("series_id", e.get("series_id"))))
            if (scope.equals("all") || x.s("date").compareTo(e.s("date")) >= 0) out.add(x);
        return out;
    }

    static Object edit(Store st, Req r) {
        Rec e = st.own("events", r.needInt("id"), r.tid(), "Event", "id");
        Rec f = fields(st, r);
        String scope = scope(r);
        List<Rec> series = st.all("events", x -> x.is("series_id", e.get("series_id")));
        if (series.size() == 1 && f.is("repeat_type", "none")) {
            e.putAll(f);
            return new Object[0];
        }
        if (series.size() == 1) scope = "all";
        if (scope.equals("current")) {
            for (String k : RULE) f.remove(k);
            e.putAll(f);
            return new Object[0];
        }
        LocalDate old = LocalDate.parse(e.s("date")), from = old;
        if (scope.equals("all")) for (Rec x : series) if (LocalDate.parse(x.s("date")).isBefore(from)) from = LocalDate.parse(x.s("date"));
        LocalDate start = from.plusDays(ChronoUnit.DAYS.between(old, LocalDate.parse(f.s("date"))));
        f.set("start_date", start.toString());
        Set<String> kept = new HashSet<>();
        for (Rec x : scoped(st, e, scope)) {
            if (x.is("event_status", "Scheduled")) st.remove("events", x.i("id"));
            else {
                Rec g = new Rec();
                g.putAll(f);
                g.remove("date");
                x.putAll(g);
                kept.add(x.s("date"));
            }
        }
        int id = e.i("series_id");
        if (scope.equals("future")) {
            for (Rec x : series) if (x.s("date").compareTo(old.toString()) < 0) x.set("end_date", old.minusDays(1).toString());
            id = st.next("series");
        }
        create(st, f, start, id, kept);
        for (Rec x : st.all("events", x -> x.is("series_id", e.get("series_id")) && kept.contains(x.s("date")))) x.set("series_id", id);
        int sid = id;
        Rec near = null;
        long best = Long.MAX_VALUE;
        for (Rec x : st.all("events", x -> x.is("series_id", sid) && x.is("event_status", "Scheduled"))) {
            long dist = Math.abs(ChronoUnit.DAYS.between(LocalDate.parse(x.s("date")), LocalDate.parse(f.s("date"))));
            if (dist < best) {
                best = dist;
                near = x;
            }
        }
        if (near != null && st.get("events", e.i("id")) == null) {
            st.remove("events", near.i("id"));
            st.table("events").put(e.i("id"), near.set("id", e.get("id")));
        }
        return new Object[0];
    }

    /** Attendance, notes, payments taken at the lesson, cash credit or make-up credit, in one post. */
    static Object attendance(Store st, Req r) {
        int tid = r.tid();
        Rec e = st.own("events", r.needInt("id"), tid, "Event", "id");
        String status = r.need("event_status");
        if (!status.matches("[A-Za-z_]+")) throw new ApiError("Invalid event status", "event_status");
        List<Integer> sids = r.ints("student_ids");
        for (Integer sid : sids) st.own("students", sid, tid, "Student", "student_ids");
        List<Req> pays = new ArrayList<>();
        if (r.flag("do_payment"))
            for (Map<String, String> p : r.objs("payments")) {
                Req pr = Req.of(p, r.user);
                if (Store.ymd(pr.s("payment_date")) == null) pr.params.put("payment_date", new ArrayList<>(List.of(Store.today())));
                Money.checkPayment(st, pr, null);
                pays.add(pr);
            }
        double credit = Math.abs(r.d("credit_amount", 0));
        if (r.flag("cash_credit") && (credit == 0 || sids.isEmpty())) throw new ApiError("Missing field: credit_amount", "credit_amount");
        String creditDate = r.flag("cash_credit") ? r.date("credit_date") : null, expiry = r.date("date");
        if (r.flag("make_up_credit") && sids.isEmpty()) throw new ApiError("Missing field: student_ids", "student_ids");

        e.set("event_status", status).set("long_desc", r.s("long_desc", "")).set("private_details", r.s("private_details", ""));
        if (r.d("cost") != null) e.set("cost", Store.money(Math.max(0, r.d("cost"))));
        for (Req pr : pays) Money.savePayment(st, pr, null).set("event_id", e.get("id"));
        for (Integer sid : r.flag("cash_credit") ? sids : Collections.<Integer>emptyList())
            st.add("fees", new Rec().set("teacher_id", tid).set("student_id", sid).set("charge_date", creditDate == null ? Store.today() : creditDate)
                    .set("charge_amount", -Store.money(credit)).set("charge_reason", r.s("credit_description", "Credit"))
                    .set("charge_description", r.s("credit_notes", "")).set("event_id", e.get("id")));
        for (Integer sid : r.flag("make_up_credit") ? sids : Collections.<Integer>emptyList())
            st.add("makeups", new Rec().set("teacher_id", tid).set("student_id", sid).set("event_id", e.get("id"))
                    .set("notes", r.s("makeup_notes", "")).set("expires", expiry == null ? Store.today() : expiry));
        if (r.flag("email_notes"))
            for (Integer sid : ids(e)) {
                Rec x = st.get("students", sid), f = x == null ? null : st.get("flps", x.i("flp_id"));
                if (x != null) st.mail(x.s("student_email", "").isEmpty() && f != null ? f.s("email") : x.s("student_email"),
                        "Lesson notes: " + e.s("brief_desc") + " " + e.s("date"), e.s("long_desc"));
            }
        return new Object[0];
    }

    static boolean charged(Rec e) {
        return (e.is("event_status", "Attended") || e.is("event_status", "Missed")) && !e.is("is_lesson_makeup", 1);
    }
}
