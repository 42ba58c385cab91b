// Stands in for the app's backend: payments, transactions, billing history, fees and credits, invoices, expenses.
package stubserver;

import java.time.LocalDate;
import java.util.*;

import stubserver.Store.Rec;
import stubserver.StubServer.Access;
import stubserver.StubServer.ApiError;

class Money {
    static final List<String> PAYMENT_TYPES = Arrays.asList("check", "cash", "paypal", "creditcard", "banktransfer", "other");
    static final String[] PAYMENT_CATEGORIES = {"Lesson Fees", "Books & Materials", "Recital Fees", "Registration", "Other"};
    static final String[] EXPENSE_CATEGORIES = {"Advertising", "Books & Music", "Instruments & Equipment", "Office Supplies",
            "Professional Development", "Rent", "Travel", "Utilities", "Other"};

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/api_payment/fetch_payment_categories", r -> categories(st, r.tid(), "payments", "payment_category", PAYMENT_CATEGORIES));
        s.route("/api_payment/add", Access.TEACHER, r -> {
            checkPayment(st, r, null);
            return Collections.singletonList(new Rec().set("id", savePayment(st, r, null).get("id")));
        });
        s.route("/api_payment/edit", Access.TEACHER, r -> {
            Rec p = st.own("payments", r.needInt("id"), r.tid(), "Payment", "id");
            checkPayment(st, r, p);
            savePayment(st, r, p);
            return new Object[0];
        });
        s.route("/api_payment/delete", Access.TEACHER, r -> {
            st.remove("payments", st.own("payments", r.needInt("id"), r.tid(), "Payment", "id").i("id"));
            return new Object[0];
        });
        s.route("/api_payment/fetch", r -> {
            Rec p = st.own("payments", r.needInt("id"), r.tid(), "Payment", "id");
            if (!r.perm().equals("Teacher") && !p.is("flp_id", family(st, r))) throw new ApiError("Payment not found", "id");
            return paymentView(st, p);
        });

        s.route("/api_transaction/list", r -> {
            String status = r.s("status");
            List<Rec> out = new ArrayList<>();
            for (Rec f : Accounts.flps(st, r)) {
                if (status != null && st.all("students", x -> x.is("flp_id", f.get("id")) && x.is("status", status)).isEmpty()) continue;
                double[] t = totals(st, r.tid(), f.i("id"), null, null);
                out.add(new Rec().set("flp_id", f.get("id")).set("first", f.s("first", "")).set("last", f.s("last", ""))
                        .set("payments", t[1]).set("charges", t[0]).set("balance", Store.money(t[1] - t[0])));
            }
            out.sort(Comparator.comparing((Rec x) -> x.s("last").toLowerCase()).thenComparing(x -> x.s("first").toLowerCase()));
            return out;
        });
        s.route("/api_transaction/billing_history", r -> history(st, r, ownFlp(st, r, r.needInt("flp_id"))));

        s.route("/api_fee/list", r -> {
            int isFee = r.i("is_fee", 0);
            Set<Integer> mine = new HashSet<>();
            for (Rec x : Accounts.students(st, r)) mine.add(x.i("id"));
            List<Rec> out = new ArrayList<>();
            for (Rec f : st.of("fees", r.tid()))
                if (mine.contains(f.i("student_id")) && !(isFee == 1 && f.d("charge_amount") >= 0) && !(isFee == 2 && f.d("charge_amount") < 0))
                    out.add(feeView(st, f));
            Comparator<Rec> c = Comparator.comparing((Rec f) -> f.s("charge_date")).thenComparing(f -> f.i("fee_id"));
            out.sort("DESC".equalsIgnoreCase(r.s("order")) ? c.reversed() : c);
            return out;
        });
        s.route("/api_fee/add", Access.TEACHER, r -> {
            List<Integer> sids = r.ints("student_ids");
            if (sids.isEmpty()) throw new ApiError("Missing field: student_ids", "student_ids");
            for (Integer sid : sids) st.own("students", sid, r.tid(), "Student", "student_ids");
            Rec f = feeFields(r);
            List<Rec> out = new ArrayList<>();
            for (Integer sid : sids) {
                Rec fee = new Rec().set("teacher_id", r.tid()).set("student_id", sid);
                fee.putAll(f);
                out.add(new Rec().set("fee_id", st.add("fees", fee).get("id")));
            }
            return out;
        });
        s.route("/api_fee/edit", Access.TEACHER, r -> {
            Rec fee = st.own("fees", r.needInt("fee_id"), r.tid(), "Fee", "fee_id");
            fee.putAll(feeFields(r));
            return new Object[0];
        });
        s.route("/api_fee/delete", Access.TEACHER, r -> {
            st.remove("fees", st.own("fees", r.needInt("fee_id"), r.tid(), "Fee", "fee_id").i("id"));
            return new Object[0];
        });

        s.route("/api_invoice/getFlpList", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec f : Accounts.flps(st, r)) {
                List<Rec> inv = st.all("invoices", i -> i.is("flp_id", f.get("id")));
                double total = 0;
                for (Rec i : inv) total += i.d("total");
                if (!inv.isEmpty())
                    out.add(new Rec().set("flp_id", f.get("id")).set("first", f.s("first", "")).set("last", f.s("last", ""))
                            .set("invoice_count", inv.size()).set("total", Store.money(total)));
            }
            Comparator<Rec> c = Comparator.comparing((Rec x) -> x.s("last").toLowerCase()).thenComparing(x -> x.s("first").toLowerCase());
            out.sort("DESC".equalsIgnoreCase(r.s("order")) ? c.reversed() : c);
            return r.page(out);
        });
        s.route("/api_invoice/list", r -> {
            Rec f = ownFlp(st, r, r.needInt("flp_id"));
            List<Rec> out = new ArrayList<>();
            for (Rec i : st.all("invoices", i -> i.is("flp_id", f.get("id")))) out.add(invoiceView(st, i));
            if ("DESC".equalsIgnoreCase(r.s("order"))) Collections.reverse(out);
            return r.page(out);
        });
        s.route("/api_invoice/fetch", r -> {
            Rec i = st.own("invoices", r.needInt("id"), r.tid(), "Invoice", "id");
            ownFlp(st, r, i.i("flp_id"));
            return invoiceView(st, i);
        });
        s.route("/api_invoice/add", Access.TEACHER, r -> addInvoices(st, r, false));
        s.route("/api_invoice/preview", Access.TEACHER, r -> addInvoices(st, r, true));
        s.route("/api_invoice/resend", Access.TEACHER, r -> {
            Rec i = st.own("invoices", r.needInt("id"), r.tid(), "Invoice", "id");
            if (r.i("preview", 0) == 1)
                return Collections.singletonList(new Rec().set("url", Reports.invoicePdf(st, Collections.singletonList(i))));
            sendInvoice(st, i);
            return new Object[0];
        });

        s.route("/api_report/expenses", Access.TEACHER, r -> {
            String prefix = period(r.needInt("year"), r.i("month"));
            List<Rec> out = new ArrayList<>();
            for (Rec e : st.of("expenses", r.tid())) if (e.s("expense_date").startsWith(prefix)) out.add(expenseView(st, e));
            out.sort(Comparator.comparing((Rec e) -> e.s("expense_date")).thenComparing(e -> e.i("expense_id")));
            return out;
        });
        s.route("/api_expense/fetch_categories", Access.TEACHER, r -> categories(st, r.tid(), "expenses", "expense_category", EXPENSE_CATEGORIES));
        s.route("/api_expense/add", Access.TEACHER, r -> {
            Rec e = st.add("expenses", expenseFields(r).set("teacher_id", r.tid()));
            return Collections.singletonList(new Rec().set("expense_id", e.get("id")));
        });
        s.route("/api_expense/edit", Access.TEACHER, r -> {
            st.own("expenses", r.needInt("expense_id"), r.tid(), "Expense", "expense_id").putAll(expenseFields(r));
            return new Object[0];
        });
        s.route("/api_expense/delete", Access.TEACHER, r -> {
            st.remove("expenses", st.own("expenses", r.needInt("expense_id"), r.tid(), "Expense", "expense_id").i("id"));
            return new Object[0];
        });
    }

    static String period(int year, Integer month) {
        if (month != null && (month < 1 || month > 12)) throw new ApiError("Invalid month", "month");
        return month == null ? year + "-" : String.format("%04d-%02d-", year, month);
    }

    static List<Rec> categories(Store st, int tid, String table, String key, String[] defaults) {
        TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        names.addAll(Arrays.asList(defaults));
        for (Rec x : st.of(table, tid)) if (!x.s(key, "").isEmpty()) names.add(x.s(key));
        List<Rec> out = new ArrayList<>();
        for (String n : names) out.add(new Rec().set(key, n));
        return out;
    }

    /** The flp id the signed-in parent or student belongs to (null for a teacher). */
    static Integer family(Store st, Req r) {
        if (r.perm().equals("FLP")) return r.user.i("id");
        if (r.perm().equals("Student")) return r.user.i("flp_id");
        return null;
    }

    static Rec ownFlp(Store st, Req r, Integer id) {
        Rec f = st.own("flps", id, r.tid(), "Family", "flp_id");
        if (!r.perm().equals("Teacher") && !f.is("id", family(st, r))) throw new ApiError("Family not found", "flp_id");
        return f;
    }

    // ---- ledger

    /** Every charge of a teacher's studio: fees and credits, lessons given, monthly tuition. Each has date, student_id, flp_id, amount, title, kind. */
    static List<Rec> charges(Store st, int tid) {
        List<Rec> out = new ArrayList<>();
        for (Rec f : st.of("fees", tid))
            charge(st, out, f.s("charge_date"), f.i("student_id"), f.d("charge_amount"),
                    f.s("charge_reason", "").isEmpty() ? (f.d("charge_amount") < 0 ? "Credit" : "Fee") : f.s("charge_reason"), f.d("charge_amount") < 0 ? "credit" : "fee");
        for (Rec e : st.of("events", tid)) {
            if (!Calendar.charged(e)) continue;
            for (Integer sid : Calendar.ids(e)) {
                Rec x = st.get("students", sid);
                double cost = e.d("cost") > 0 ? e.d("cost") : x != null && x.is("billing_method", "perLesson") ? x.d("lesson_cost") : 0;
                if (cost != 0) charge(st, out, e.s("date"), sid, cost, "Lesson: " + e.s("brief_desc") + " (" + e.s("event_status") + ")", "lesson");
            }
        }
        LocalDate today = LocalDate.now();
        for (Rec x : st.of("students", tid)) {
            if (!x.is("billing_method", "perMonth") || x.d("lesson_cost") <= 0) continue;
            LocalDate from = LocalDate.parse(x.s("created", Store.today()));
            int every = Math.max(1, x.i("ff_repeat_frequency", 1)), day = Math.max(1, x.i("ff_repeat_start_day", 1));
            for (LocalDate m = from.withDayOfMonth(1); !m.isAfter(today); m = m.plusMonths(every)) {
                LocalDate d = m.withDayOfMonth(Math.min(day, m.lengthOfMonth()));
                if (!d.isBefore(from) && !d.isAfter(today)) charge(st, out, d.toString(), x.i("id"), x.d("lesson_cost"), "Monthly tuition", "tuition");
            }
        }
        out.sort(Comparator.comparing((Rec c) -> c.s("date")));
        return out;
    }

    private static void charge(Store st, List<Rec> out, String date, Integer sid, double amount, String title, String kind) {
        Rec x = st.get("students", sid);
        if (x == null) return;
        out.add(new Rec().set("date", date).set("student_id", sid).set("flp_id", x.get("flp_id")).set("amount", Store.money(amount))
                .set("title", title).set("kind", kind).set("first", x.s("student_first")).set("last", x.s("student_last")));
    }

    /** {charges, payments} of a family (or of the studio when flp is null) with from <= date <= to (either may be null). */
    static double[] totals(Store st, int tid, Integer flp, String from, String to) {
        double[] t = new double[2];
        for (Rec c : charges(st, tid)) if ((flp == null || c.is("flp_id", flp)) && in(c.s("date"), from, to)) t[0] += c.d("amount");
        for (Rec p : st.of("payments", tid)) if ((flp == null || p.is("flp_id", flp)) && in(p.s("payment_date"), from, to)) t[1] += p.d("payment_amount");
        return new double[]{Store.money(t[0]), Store.money(t[1])};
    }

    static boolean in(String date, String from, String to) {
        return (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0);
    }

    /** Payments minus charges: negative when the family owes. */
    static double balance(Store st, int tid, int flp) {
        double[] t = totals(st, tid, flp, null, null);
        return Store.money(t[1] - t[0]);
    }

    static List<Rec> history(Store st, Req r, Rec f) {
        List<Rec> rows = new ArrayList<>();
        for (Rec c : charges(st, r.tid())) {
            if (!c.is("flp_id", f.get("id"))) continue;
            rows.add(new Rec().set("date", c.s("date")).set("type", c.s("kind")).set("first", c.s("first")).set("last", c.s("last"))
                    .set("charges", c.d("amount")).set("payments", 0.0).set("payment_id", 0).set("flp_id", f.get("id"))
                    .set("payment_info", c.s("title")).set("payment_category", "").set("payment_type", ""));
        }
        for (Rec p : st.all("payments", p -> p.is("flp_id", f.get("id")))) {
            rows.add(new Rec().set("date", p.s("payment_date")).set("type", "payment").set("first", f.s("first", "")).set("last", f.s("last", ""))
                    .set("charges", 0.0).set("payments", p.d("payment_amount")).set("payment_id", p.get("id")).set("flp_id", f.get("id"))
                    .set("payment_info", p.s("payment_info", "")).set("invoice_id", p.get("invoice_id")).set("payment_category", p.s("payment_category", ""))
                    .set("deposited", p.get("deposited")).set("payment_type", p.s("payment_type")));
        }
        rows.sort(Comparator.comparing((Rec b) -> b.s("date")).reversed());
        double[] t = totals(st, r.tid(), f.i("id"), null, null);
        for (int i = 0; i < rows.size(); i++) rows.get(i).set("id", i + 1).set("total_charges", t[0]).set("total_payments", t[1]);
        return rows;
    }

    // ---- payments

    static void checkPayment(Store st, Req r, Rec old) {
        if (old == null || r.has("flp_id")) st.own("flps", r.needInt("flp_id"), r.tid(), "Family", "flp_id");
        if (old == null || r.has("payment_amount")) {
            if (r.needD("payment_amount") <= 0) throw new ApiError("The amount must be more than zero", "payment_amount");
        }
        if (old == null || r.has("payment_date")) r.needDate("payment_date");
        r.date("deposited");
        String type = r.s("payment_type", old == null ? "other" : old.s("payment_type"));
        if (!PAYMENT_TYPES.contains(type.toLowerCase())) throw new ApiError("Invalid payment type", "payment_type");
    }

    static Rec savePayment(Store st, Req r, Rec old) {
        Rec p = old == null ? new Rec().set("teacher_id", r.tid()) : old;
        p.set("flp_id", r.i("flp_id", p.i("flp_id", 0))).set("payment_amount", Store.money(r.d("payment_amount", p.d("payment_amount"))))
                .set("payment_date", r.has("payment_date") ? r.date("payment_date") : p.get("payment_date"))
                .set("deposited", r.has("deposited") ? r.date("deposited") : p.get("deposited"))
                .set("payment_type", r.s("payment_type", p.s("payment_type", "other")).toLowerCase())
                .set("payment_category", r.text("payment_category", p.s("payment_category", "")))
                .set("payment_info", r.text("payment_info", p.s("payment_info", ""))).set("invoice_id", r.i("invoice_id") != null ? r.i("invoice_id") : p.get("invoice_id"))
                .set("email_receipt", r.has("email_receipt") ? r.flag("email_receipt") : Boolean.TRUE.equals(p.get("email_receipt")));
        if (old == null) st.add("payments", p);
        if (old == null && r.flag("email_receipt")) {
            Rec f = st.get("flps", p.i("flp_id"));
            st.mail(f.s("email"), "Payment receipt", "Received " + Store.amount(p.d("payment_amount")) + " on " + p.s("payment_date") + ". Thank you.");
        }
        return p;
    }

    static Rec paymentView(Store st, Rec p) {
        Rec f = st.get("flps", p.i("flp_id"));
        return p.pub().set("payment_id", p.get("id")).set("payment_date", st.dateOut(p.get("payment_date"))).set("deposited", st.dateOut(p.get("deposited")))
                .set("first", f == null ? "" : f.s("first", "")).set("last", f == null ? "" : f.s("last", ""));
    }

    // ---- fees

    static Rec feeFields(Req r) {
        double amount = r.needD("charge_amount");
        if (amount == 0) throw new ApiError("The amount must not be zero", "charge_amount");
        return new Rec().set("charge_date", r.needDate("charge_date")).set("charge_amount", Store.money(amount))
                .set("charge_reason", r.s("charge_reason", "")).set("charge_description", r.s("charge_description", ""));
    }

    static Rec feeView(Store st, Rec f) {
        Rec x = st.get("students", f.i("student_id"));
        return f.pub().set("fee_id", f.get("id")).set("charge_date", st.dateOut(f.get("charge_date")))
                .set("first", x == null ? "" : x.s("student_first")).set("last", x == null ? "" : x.s("student_last"))
                .set("students", x == null ? Collections.emptyList() : Collections.singletonList(Accounts.studentView(st, x)));
    }

    // ---- invoices

    static Object addInvoices(Store st, Req r, boolean preview) {
        int tid = r.tid();
        String type = r.need("type");
        LocalDate first = LocalDate.now().withDayOfMonth(1), start, end;
        switch (type) {
            case "Current Month": start = first; break;
            case "Next Month": start = first.plusMonths(1); break;
            case "Last Month": start = first.minusMonths(1); break;
            case "Custom":
                start = LocalDate.parse(r.needDate("start_date"));
                if (r.needDate("end_date").compareTo(start.toString()) < 0) throw new ApiError("The end date is before the start date", "end_date");
                break;
            default: throw new ApiError("Invalid invoice type", "type");
        }
        end = type.equals("Custom") ? LocalDate.parse(r.date("end_date")) : start.plusMonths(1).minusDays(1);
        if (r.i("due_day", 0) < 0) throw new ApiError("Invalid due day", "due_day");
        LinkedHashSet<Integer> flps = new LinkedHashSet<>(r.ints("flp_ids"));
        if (flps.isEmpty()) throw new ApiError("Missing field: flp_ids", "flp_ids");
        for (Integer id : flps) st.own("flps", id, tid, "Family", "flp_ids");
        if (!preview && r.flag("scheduler")) {
            Rec sch = new Rec().set("teacher_id", tid).set("flp_ids", new ArrayList<>(flps));
            for (String k : new String[]{"schedule_name", "type", "start_date", "end_date", "due_day", "send_email", "enabled", "message",
                    "show_previous_balance", "show_transactions", "show_zero", "show_scheduled", "show_payments", "create_interval",
                    "create_direction", "prior_days", "period", "interval"}) sch.set(k, r.s(k));
            st.add("schedules", sch);
            return new Object[0];
        }
        List<Rec> made = new ArrayList<>();
        for (Integer id : flps) {
            Rec inv = build(st, r, tid, id, start.toString(), end.toString());
            if (inv.d("total") == 0 && r.i("show_zero", 1) == 0) continue;
            inv.set("invoice_number", st.next("invoice_no_" + tid) + 1000);
            if (preview) made.add(inv);
            else {
                made.add(new Rec().set("id", st.add("invoices", inv).get("id")));
                if (r.flag("send_email")) sendInvoice(st, inv);
            }
        }
        if (preview) {
            st.seq.merge("invoice_no_" + tid, -made.size(), Integer::sum);
            if (made.isEmpty()) throw new ApiError("Nothing to invoice");
            return new Rec().set("url", Reports.invoicePdf(st, made));
        }
        return made;
    }

    /** An invoice of one family for a period: previous balance, charges and payments in the period. */
    static Rec build(Store st, Req r, int tid, int flp, String start, String end) {
        List<Rec> items = new ArrayList<>();
        double total = 0;
        if (r.i("show_previous_balance", 1) != 0) {
            double[] before = totals(st, tid, flp, null, LocalDate.parse(start).minusDays(1).toString());
            double prev = Store.money(before[0] - before[1]);
            if (prev != 0) items.add(new Rec().set("title", "Previous balance").set("amount", prev));
        }
        for (Rec c : charges(st, tid))
            if (c.is("flp_id", flp) && in(c.s("date"), start, end))
                items.add(new Rec().set("title", c.s("date") + " " + c.s("first") + ": " + c.s("title")).set("amount", c.d("amount")));
        if (r.i("show_payments", 1) != 0)
            for (Rec p : st.all("payments", p -> p.is("flp_id", flp) && in(p.s("payment_date"), start, end)))
                items.add(new Rec().set("title", p.s("payment_date") + " Payment (" + p.s("payment_type") + ")").set("amount", -p.d("payment_amount")));
        for (Rec i : items) total += i.d("amount");
        int due = r.i("due_day", 0);
        return new Rec().set("teacher_id", tid).set("flp_id", flp).set("type", r.s("type")).set("start_date", start).set("end_date", end)
                .set("created", Store.today()).set("due_date", LocalDate.now().plusDays(due).toString()).set("last_sent", null)
                .set("message", r.s("message", "")).set("items", items).set("total", Store.money(total));
    }

    static void sendInvoice(Store st, Rec inv) {
        Rec f = st.get("flps", inv.i("flp_id"));
        inv.set("last_sent", Store.today());
        st.mail(f == null ? "" : f.s("email"), "Invoice " + inv.s("invoice_number"), "Amount due: " + Store.amount(inv.d("total")) + " by " + inv.s("due_date")
                + ". " + Reports.invoicePdf(st, Collections.singletonList(inv)));
    }

    static Rec invoiceView(Store st, Rec i) {
        Rec f = st.get("flps", i.i("flp_id"));
        Rec v = i.pub();
        for (String k : new String[]{"first", "last", "address", "city", "state", "zip", "country", "email"}) v.set(k, f == null ? "" : f.s(k, ""));
        return v.set("flp_first", v.get("first")).set("flp_last", v.get("last")).set("start_date", st.dateOut(i.get("start_date")))
                .set("end_date", st.dateOut(i.get("end_date"))).set("due_date", st.dateOut(i.get("due_date"))).set("last_sent", st.dateOut(i.get("last_sent")));
    }

    // ---- expenses

    static Rec expenseFields(Req r) {
        double amount = r.needD("expense_amount"), tax = r.d("tax_amount", 0);
        if (amount <= 0) throw new ApiError("The amount must be more than zero", "expense_amount");
        if (tax < 0) throw new ApiError("Invalid tax amount", "tax_amount");
        return new Rec().set("expense_date", r.needDate("expense_date")).set("expense_amount", Store.money(amount)).set("tax_amount", Store.money(tax))
                .set("expense_title", r.s("expense_title", "")).set("expense_details", r.s("expense_details", ""))
                .set("expense_category", r.s("expense_category", "Other"));
    }

    static Rec expenseView(Store st, Rec e) {
        return e.pub().set("expense_id", e.get("id")).set("expense_date", st.dateOut(e.get("expense_date")));
    }
}
