// Stands in for the app's backend: reports computed from the stored data, and the PDFs (PDFBox) served back by the stub server.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.*;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import stubserver.Store.Rec;
import stubserver.StubServer.Access;
import stubserver.StubServer.ApiError;

class Reports {
    static final List<String> STATUS_ORDER = Arrays.asList("Scheduled", "Attended", "Missed", "Cancelled");

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/api_report/income_spending_report", Access.TEACHER, r -> {
            LocalDate now = LocalDate.now();
            int year = r.i("year", now.getYear());
            String prefix = Money.period(year, r.i("month", now.getMonthValue()));
            double income = 0, spent = 0;
            for (Rec p : st.of("payments", r.tid())) if (p.s("payment_date").startsWith(prefix)) income += p.d("payment_amount");
            for (Rec e : st.of("expenses", r.tid())) if (e.s("expense_date").startsWith(prefix)) spent += e.d("expense_amount");
            Map<String, Integer> count = new HashMap<>();
            for (Rec e : st.of("events", r.tid())) if (e.s("date").startsWith(prefix)) count.merge(e.s("event_status"), 1, Integer::sum);
            List<Rec> birthdays = new ArrayList<>();
            for (Rec x : st.of("students", r.tid())) {
                String b = x.s("birthday");
                if (b != null && x.is("status", "Active") && b.substring(4).startsWith(prefix.substring(4)))
                    birthdays.add(new Rec().set("id", x.get("id")).set("first", x.s("student_first")).set("last", x.s("student_last"))
                            .set("age", year - Integer.parseInt(b.substring(0, 4))));
            }
            return new Rec().set("income", Store.money(income)).set("expenses", Store.money(spent)).set("net", Store.money(income - spent))
                    .set("scheduled", count.getOrDefault("Scheduled", 0)).set("missed", count.getOrDefault("Missed", 0))
                    .set("cancelled", count.getOrDefault("Cancelled", 0)).set("attended", count.getOrDefault("Attended", 0)).set("birthdays", birthdays);
        });
        s.route("/api_report/income_and_spending", Access.TEACHER, r -> {
            Integer year = r.i("year"), month = r.i("month");
            String prefix = year == null ? "" : Money.period(year, month);
            Map<String, Map<String, Double>> in = new TreeMap<>(), out = new TreeMap<>();
            for (Rec p : st.of("payments", r.tid()))
                if (p.s("payment_date").startsWith(prefix))
                    in.computeIfAbsent(p.s("payment_category", "").isEmpty() ? "Uncategorized" : p.s("payment_category"), k -> new TreeMap<>())
                            .merge(p.s("payment_type"), p.d("payment_amount"), Double::sum);
            for (Rec e : st.of("expenses", r.tid()))
                if (e.s("expense_date").startsWith(prefix))
                    out.computeIfAbsent(e.s("expense_category"), k -> new TreeMap<>())
                            .merge(e.s("expense_title", "").isEmpty() ? "Other" : e.s("expense_title"), e.d("expense_amount"), Double::sum);
            double ti = 0, te = 0;
            List<Rec> gi = groups(in), ge = groups(out);
            for (Rec g : gi) ti += g.d("total");
            for (Rec g : ge) te += g.d("total");
            return new Rec().set("income", gi).set("expense", ge).set("total_income", Store.money(ti)).set("total_expense", Store.money(te))
                    .set("grand_total", Store.money(ti - te));
        });
        s.route("/api_report/students_owning", Access.TEACHER, r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec f : st.of("flps", r.tid())) {
                double owed = -Money.balance(st, r.tid(), f.i("id"));
                if (owed <= 0) continue;
                Rec last = null;
                for (Rec p : st.all("payments", p -> p.is("flp_id", f.get("id"))))
                    if (last == null || p.s("payment_date").compareTo(last.s("payment_date")) >= 0) last = p;
                String sent = null;
                for (Rec i : st.all("invoices", i -> i.is("flp_id", f.get("id")) && i.get("last_sent") != null))
                    if (sent == null || i.s("last_sent").compareTo(sent) > 0) sent = i.s("last_sent");
                out.add(new Rec().set("flp_id", f.s("id")).set("first", f.s("first", "")).set("last", f.s("last", ""))
                        .set("amount_due", Store.amount(owed)).set("date_last_sent", sent)
                        .set("last_payment_amount", last == null ? "" : Store.amount(last.d("payment_amount")))
                        .set("last_payment_date", last == null ? "" : last.s("payment_date")).set("total", Store.amount(owed)));
            }
            Comparator<Rec> c = Comparator.comparing((Rec x) -> x.s("last").toLowerCase()).thenComparing(x -> x.s("first").toLowerCase());
            out.sort("DESC".equalsIgnoreCase(r.s("order")) ? c.reversed() : c);
            return out;
        });
        s.route("/api_report/student_contact_list_report", Access.TEACHER, r -> {
            List<String> statuses = r.list("status_list");
            List<Rec> out = new ArrayList<>();
            for (Rec x : Accounts.students(st, r)) {
                if (!statuses.isEmpty() && !statuses.contains(x.s("status"))) continue;
                Rec f = st.get("flps", x.i("flp_id"));
                Rec fl = f == null ? new Rec() : f;
                boolean child = x.is("type", "child");
                out.add(new Rec().set("StudentID", x.s("id")).set("Last Name", x.s("student_last")).set("First Name", x.s("student_first"))
                        .set("Parent(s) Name", child ? (fl.s("first", "") + " " + fl.s("last", "")).trim() : "").set("Birthday", x.s("birthday", ""))
                        .set("Date Started", x.s("created", "")).set("Notes", x.s("notes", "")).set("Skill Level", x.s("skill_level", ""))
                        .set("Status", x.s("status")).set("Instrument", x.s("instrument", "")).set("School", "")
                        .set("Lesson Cost", Store.amount(x.d("lesson_cost"))).set("Billing Method", x.s("billing_method"))
                        .set("Address", fl.s("address", "")).set("City", fl.s("city", "")).set("State", fl.s("state", ""))
                        .set("Zip", fl.s("zip", "")).set("Country", fl.s("country", "")).set("Email", x.s("student_email", ""))
                        .set("Parent Email", child ? fl.s("email", "") : "").set("Home Phone", fl.s("phone", "")).set("Alt Phone", x.s("student_phone", "")));
            }
            return out;
        });
        s.route("/api_report/earnings", Access.TEACHER, r -> earnings(st, r));
        s.route("/api_report/lessons_taught_v2", Access.TEACHER, r -> lessons(st, r));
        s.route("/api_report/mileage", Access.TEACHER, r -> mileage(st, r));
        s.route("/api_report/income_spending_v2", Access.TEACHER, r -> incomeSpending(st, r));
        s.route("/api_report/student_account_summary", Access.TEACHER, r -> accountSummary(st, r));
        s.route("/api_report/daily_summary_v2", Access.TEACHER, r -> dailySummary(st, r));
    }

    static List<Rec> groups(Map<String, Map<String, Double>> m) {
        List<Rec> out = new ArrayList<>();
        for (Map.Entry<String, Map<String, Double>> g : m.entrySet()) {
            List<Rec> items = new ArrayList<>();
            double total = 0;
            for (Map.Entry<String, Double> e : g.getValue().entrySet()) {
                items.add(new Rec().set("section", e.getKey()).set("amount", Store.money(e.getValue())));
                total += e.getValue();
            }
            out.add(new Rec().set("title", g.getKey()).set("total", Store.money(total)).set("items", items));
        }
        return out;
    }

    // ---- PDF reports

    static String[] range(Req r) {
        String from = r.needDate("start_date"), to = r.date("end_date");
        to = to == null ? Store.today() : to;
        if (to.compareTo(from) < 0) throw new ApiError("The end date is before the start date", "end_date");
        return new String[]{from, to};
    }

    /** A group label of a date for a report period: day, week, month (default) or year. */
    static String bucket(String date, String period) {
        String p = period == null ? "" : period.toLowerCase();
        LocalDate d = LocalDate.parse(date);
        if (p.contains("day") || p.contains("daily")) return date;
        if (p.contains("week")) return d.get(IsoFields.WEEK_BASED_YEAR) + " week " + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        if (p.contains("year") || p.contains("annual")) return date.substring(0, 4);
        return date.substring(0, 7);
    }

    /** Student ids from flp_ids[] / student_ids[]: a student id, or else a family id standing for its students. */
    static Set<Integer> pick(Store st, Req r, String key) {
        Set<Integer> out = new LinkedHashSet<>();
        for (Integer id : r.ints(key)) {
            Rec x = st.get("students", id);
            if (x != null && x.is("teacher_id", r.tid())) out.add(id);
            else if (st.get("flps", id) != null && st.get("flps", id).is("teacher_id", r.tid()))
                for (Rec y : st.all("students", y -> y.is("flp_id", id))) out.add(y.i("id"));
            else throw new ApiError("Student not found", key);
        }
        return out;
    }

    static Object earnings(Store st, Req r) throws IOException {
        String[] d = range(r);
        Set<Integer> who = pick(st, r, "flp_ids");
        Set<Integer> flps = new HashSet<>();
        for (Integer sid : who) flps.add(st.get("students", sid).i("flp_id"));
        Pdf pdf = new Pdf(st, r.tid(), "Earnings", d[0] + " to " + d[1] + (who.isEmpty() ? "" : ", " + who.size() + " student(s)"));
        float[] cols = {50, 130, 300, 400, 480};
        TreeMap<String, List<Rec>> by = new TreeMap<>();
        for (Rec p : st.of("payments", r.tid()))
            if (Money.in(p.s("payment_date"), d[0], d[1]) && (flps.isEmpty() || flps.contains(p.i("flp_id"))))
                by.computeIfAbsent(bucket(p.s("payment_date"), r.s("period")), k -> new ArrayList<>()).add(p);
        double total = 0;
        for (Map.Entry<String, List<Rec>> g : by.entrySet()) {
            pdf.heading(g.getKey());
            pdf.row(true, cols, "Date", "Family", "Type", "Category", "Amount");
            double sub = 0;
            g.getValue().sort(Comparator.comparing((Rec p) -> p.s("payment_date")));
            for (Rec p : g.getValue()) {
                Rec f = st.get("flps", p.i("flp_id"));
                pdf.row(false, cols, p.s("payment_date"), f == null ? "" : f.s("first", "") + " " + f.s("last", ""), p.s("payment_type"),
                        p.s("payment_category", ""), Store.amount(p.d("payment_amount")));
                sub += p.d("payment_amount");
            }
            pdf.row(true, cols, "", "", "", "Subtotal", Store.amount(sub));
            total += sub;
        }
        pdf.total("Total earnings", total);
        return report(st, pdf, "earnings");
    }

    static Object lessons(Store st, Req r) throws IOException {
        String[] d = range(r);
        List<String> statuses = r.list("status_list");
        Set<Integer> who = pick(st, r, "student_ids");
        Pdf pdf = new Pdf(st, r.tid(), "Lessons Taught", d[0] + " to " + d[1] + (statuses.isEmpty() ? "" : ", " + String.join("/", statuses)));
        float[] cols = {50, 160, 320, 470, 530};
        TreeMap<String, List<Rec>> by = new TreeMap<>();
        for (Rec e : Calendar.sorted(st.of("events", r.tid()), "ASC"))
            if (Money.in(e.s("date"), d[0], d[1]) && (statuses.isEmpty() || Calendar.ids(e).stream().anyMatch(sid -> st.get("students", sid) != null && statuses.contains(st.get("students", sid).s("status"))))
                    && (who.isEmpty() || !Collections.disjoint(who, Calendar.ids(e))))
                by.computeIfAbsent(bucket(e.s("date"), r.s("period")), k -> new ArrayList<>()).add(e);
        int count = 0, minutes = 0;
        Map<String, Integer> perStatus = new TreeMap<>();
        for (Map.Entry<String, List<Rec>> g : by.entrySet()) {
            pdf.heading(g.getKey());
            pdf.row(true, cols, "Date / time", "Event", "Students", "Status", "Length");
            for (Rec e : g.getValue()) {
                List<String> names = new ArrayList<>();
                for (Integer sid : Calendar.ids(e)) if (who.isEmpty() || who.contains(sid)) names.add(Accounts.name(st.get("students", sid)));
                int len = e.i("hours", 0) * 60 + e.i("minutes", 0);
                pdf.row(false, cols, e.s("date") + " " + e.s("time").substring(0, 5), e.s("brief_desc"), String.join(", ", names),
                        e.s("event_status"), len / 60 + "h" + String.format("%02d", len % 60));
                count++;
                minutes += len;
                perStatus.merge(e.s("event_status"), 1, Integer::sum);
            }
        }
        pdf.heading("Totals");
        for (Map.Entry<String, Integer> e : perStatus.entrySet()) pdf.line(e.getKey() + ": " + e.getValue());
        pdf.line(count + " event(s), " + minutes / 60 + " h " + minutes % 60 + " min");
        return report(st, pdf, "lessons-taught");
    }

    static Object mileage(Store st, Req r) throws IOException {
        String[] d = range(r);
        Pdf pdf = new Pdf(st, r.tid(), "Mileage", d[0] + " to " + d[1]);
        float[] cols = {50, 120, 270, 370, 450, 510};
        List<Rec> trips = st.all("mileage", m -> m.is("teacher_id", r.tid()) && Money.in(m.s("date"), d[0], d[1]));
        Comparator<Rec> c = Comparator.comparing((Rec m) -> m.s("date"));
        trips.sort("DESC".equalsIgnoreCase(r.s("order")) ? c.reversed() : c);
        TreeMap<String, List<Rec>> by = new TreeMap<>();
        for (Rec m : trips) by.computeIfAbsent(bucket(m.s("date"), r.s("period")), k -> new ArrayList<>()).add(m);
        double total = 0;
        for (Map.Entry<String, List<Rec>> g : by.entrySet()) {
            pdf.heading(g.getKey());
            pdf.row(true, cols, "Date", "Destination", "Vehicle", "Trip", "Meter", "Miles");
            double sub = 0;
            for (Rec m : g.getValue()) {
                pdf.row(false, cols, m.s("date"), m.s("destination", ""), m.s("vehicle", ""), m.s("trip", ""), m.s("meter", ""), m.s("miles", ""));
                sub += m.d("miles");
            }
            pdf.row(true, cols, "", "", "", "", "Subtotal", Store.amount(sub));
            total += sub;
        }
        pdf.heading("Total: " + Store.amount(total) + " " + st.get("teachers", r.tid()).s("distance_unit", "mi"));
        return report(st, pdf, "mileage");
    }

    static Object incomeSpending(Store st, Req r) throws IOException {
        String[] d = range(r);
        Pdf pdf = new Pdf(st, r.tid(), "Income and Spending", d[0] + " to " + d[1]);
        float[] cols = {50, 450};
        Map<String, Double> in = new TreeMap<>(), out = new TreeMap<>();
        for (Rec p : st.of("payments", r.tid()))
            if (Money.in(p.s("payment_date"), d[0], d[1])) in.merge(p.s("payment_category", "").isEmpty() ? "Uncategorized" : p.s("payment_category"), p.d("payment_amount"), Double::sum);
        for (Rec e : st.of("expenses", r.tid()))
            if (Money.in(e.s("expense_date"), d[0], d[1])) out.merge(e.s("expense_category"), e.d("expense_amount"), Double::sum);
        double ti = 0, te = 0;
        pdf.heading("Income");
        for (Map.Entry<String, Double> e : in.entrySet()) {
            pdf.row(false, cols, e.getKey(), Store.amount(e.getValue()));
            ti += e.getValue();
        }
        pdf.row(true, cols, "Total income", Store.amount(ti));
        pdf.heading("Spending");
        for (Map.Entry<String, Double> e : out.entrySet()) {
            pdf.row(false, cols, e.getKey(), Store.amount(e.getValue()));
            te += e.getValue();
        }
        pdf.row(true, cols, "Total spending", Store.amount(te));
        pdf.total("Net", ti - te);
        return report(st, pdf, "income-spending");
    }

    static Object accountSummary(Store st, Req r) throws IOException {
        String from = r.needDate("start_date"), today = Store.today();
        Set<Integer> who = pick(st, r, "flp_ids");
        Set<Integer> flps = new LinkedHashSet<>();
        for (Integer sid : who) flps.add(st.get("students", sid).i("flp_id"));
        if (who.isEmpty()) for (Rec f : st.of("flps", r.tid())) flps.add(f.i("id"));
        Pdf pdf = new Pdf(st, r.tid(), "Student Account Summary", "Since " + from);
        float[] cols = {50, 130, 420, 500};
        for (Integer fid : flps) {
            Rec f = st.get("flps", fid);
            double[] before = Money.totals(st, r.tid(), fid, null, LocalDate.parse(from).minusDays(1).toString());
            double bal = before[0] - before[1];
            pdf.heading((f.s("first", "") + " " + f.s("last", "")).trim());
            pdf.row(true, cols, "Date", "Description", "Amount", "Balance");
            pdf.row(false, cols, from, "Previous balance", "", Store.amount(bal));
            List<Rec> rows = new ArrayList<>();
            for (Rec c : Money.charges(st, r.tid()))
                if (c.is("flp_id", fid) && Money.in(c.s("date"), from, today))
                    rows.add(new Rec().set("date", c.s("date")).set("text", c.s("first") + ": " + c.s("title")).set("amount", c.d("amount")));
            for (Rec p : st.all("payments", p -> p.is("flp_id", fid) && Money.in(p.s("payment_date"), from, today)))
                rows.add(new Rec().set("date", p.s("payment_date")).set("text", "Payment (" + p.s("payment_type") + ")").set("amount", -p.d("payment_amount")));
            rows.sort(Comparator.comparing((Rec x) -> x.s("date")));
            for (Rec x : rows) {
                bal += x.d("amount");
                pdf.row(false, cols, x.s("date"), x.s("text"), Store.amount(x.d("amount")), Store.amount(bal));
            }
            pdf.row(true, cols, "", "Balance due", "", Store.amount(bal));
            if (r.flag("send_email")) st.mail(f.s("email"), "Account summary", "Balance due: " + Store.amount(bal));
        }
        return report(st, pdf, "account-summary");
    }

    static Object dailySummary(Store st, Req r) throws IOException {
        String date = r.needDate("date");
        Pdf pdf = new Pdf(st, r.tid(), "Daily Summary", date);
        float[] cols = {50, 110, 260, 420, 500};
        pdf.heading("Events");
        pdf.row(true, cols, "Time", "Event", "Students", "Location", "Status");
        for (Rec e : Calendar.sorted(st.all("events", e -> e.is("teacher_id", r.tid()) && e.is("date", date)), "ASC")) {
            List<String> names = new ArrayList<>();
            for (Integer sid : Calendar.ids(e)) names.add(Accounts.name(st.get("students", sid)));
            Rec l = st.get("locations", e.i("location_id"));
            pdf.row(false, cols, "Y".equals(e.s("all_day_event")) ? "All day" : e.s("time").substring(0, 5), e.s("brief_desc"),
                    String.join(", ", names), l == null ? "" : l.s("location_name"), e.s("event_status"));
        }
        pdf.heading("Payments received");
        double total = 0;
        for (Rec p : st.all("payments", p -> p.is("teacher_id", r.tid()) && p.is("payment_date", date))) {
            Rec f = st.get("flps", p.i("flp_id"));
            pdf.row(false, cols, "", f == null ? "" : f.s("first", "") + " " + f.s("last", ""), p.s("payment_type"), p.s("payment_category", ""),
                    Store.amount(p.d("payment_amount")));
            total += p.d("payment_amount");
        }
        pdf.total("Total received", total);
        if (r.flag("send_daily_summary")) st.mail(st.get("teachers", r.tid()).s("email"), "Daily summary " + date, "Received " + Store.amount(total));
        return report(st, pdf, "daily-summary");
    }

    static Rec report(Store st, Pdf pdf, String name) throws IOException {
        return new Rec().set("report_file", st.putBlob(name + "-" + Store.today() + ".pdf", pdf.bytes(), "application/pdf"));
    }

    /** One PDF holding the invoices given (stored or previewed); returns its URL. */
    static String invoicePdf(Store st, List<Rec> invoices) {
        try {
            Rec t = st.get("teachers", invoices.get(0).i("teacher_id"));
            Pdf pdf = new Pdf(st, t.i("id"), "Invoice", null);
            float[] cols = {50, 480};
            for (Rec i : invoices) {
                Rec f = st.get("flps", i.i("flp_id"));
                pdf.heading("Invoice #" + i.s("invoice_number") + "   " + i.s("start_date") + " to " + i.s("end_date") + "   due " + i.s("due_date"));
                if (f != null) {
                    pdf.line((f.s("first", "") + " " + f.s("last", "")).trim());
                    pdf.line(String.join(" ", f.s("address", ""), f.s("city", ""), f.s("state", ""), f.s("zip", ""), f.s("country", "")).trim());
                }
                if (!i.s("message", "").isEmpty()) pdf.line(i.s("message"));
                pdf.row(true, cols, "Item", "Amount");
                for (Object o : (List<?>) i.get("items")) pdf.row(false, cols, ((Rec) o).s("title"), Store.amount(((Rec) o).d("amount")));
                pdf.total("Amount due", i.d("total"));
            }
            return st.putBlob("invoice-" + invoices.get(0).s("invoice_number") + ".pdf", pdf.bytes(), "application/pdf");
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A plain paginated text report. */
    static class Pdf {
        final PDDocument doc = new PDDocument();
        final PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA), bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
        PDPageContentStream cs;
        float y;

        Pdf(Store st, int tid, String title, String subtitle) throws IOException {
            page();
            Rec t = st.get("teachers", tid);
            text(bold, 16, 50, title);
            y -= 18;
            text(font, 10, 50, t.s("studio_name", "") + "   " + (t.s("first", "") + " " + t.s("last", "")).trim() + "   " + t.s("email", ""));
            y -= 14;
            if (subtitle != null) text(font, 10, 50, subtitle);
            y -= 10;
        }

        void page() throws IOException {
            if (cs != null) cs.close();
            PDPage p = new PDPage(PDRectangle.LETTER);
            doc.addPage(p);
            cs = new PDPageContentStream(doc, p);
            y = 740;
        }

        void need(float h) throws IOException {
            if (y - h < 50) page();
        }

        void text(PDType1Font f, float size, float x, String s) throws IOException {
            cs.beginText();
            cs.setFont(f, size);
            cs.newLineAtOffset(x, y);
            cs.showText(clean(s));
            cs.endText();
        }

        static String clean(String s) {
            StringBuilder b = new StringBuilder();
            for (char c : (s == null ? "" : s).toCharArray()) b.append((c >= 32 && c < 127) || (c >= 160 && c < 256) ? c : '?');
            return b.toString();
        }

        String fit(PDType1Font f, String s, float width) throws IOException {
            s = clean(s);
            while (!s.isEmpty() && f.getStringWidth(s) / 1000 * 9 > width - 6) s = s.substring(0, s.length() - 1);
            return s;
        }

        void heading(String s) throws IOException {
            need(40);
            y -= 16;
            text(bold, 12, 50, s);
            y -= 14;
        }

        void line(String s) throws IOException {
            need(14);
            text(font, 10, 50, fit(font, s, 512));
            y -= 13;
        }

        void row(boolean b, float[] cols, String... cells) throws IOException {
            need(13);
            for (int i = 0; i < cells.length && i < cols.length; i++) {
                float w = (i + 1 < cols.length ? cols[i + 1] : 570) - cols[i];
                text(b ? bold : font, 9, cols[i], fit(b ? bold : font, cells[i], w));
            }
            y -= 12;
        }

        void total(String label, double v) throws IOException {
            need(30);
            y -= 8;
            text(bold, 11, 50, label + ": " + Store.amount(v));
            y -= 14;
        }

        byte[] bytes() throws IOException {
            cs.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            doc.save(out);
            doc.close();
            return out.toByteArray();
        }
    }
}
