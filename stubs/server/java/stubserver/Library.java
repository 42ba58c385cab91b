// Stands in for the app's backend: mileage, practice logs, the lending library, and files and folders.
package stubserver;

import java.net.URLConnection;
import java.util.*;

import stubserver.Store.Rec;
import stubserver.StubServer.Access;
import stubserver.StubServer.ApiError;

class Library {
    static final String[] ITEM_TYPES = {"Book", "Sheet Music", "CD", "DVD", "Instrument", "Accessory"};

    static void register(StubServer s) {
        Store st = s.store;
        s.route("/api_mileage_tracker/list", Access.TEACHER, r -> {
            String prefix = Money.period(r.needInt("year"), r.i("month"));
            List<Rec> out = new ArrayList<>();
            for (Rec m : st.of("mileage", r.tid())) if (m.s("date").startsWith(prefix)) out.add(mileageView(st, m));
            out.sort(Comparator.comparing((Rec m) -> m.s("date")).thenComparing(m -> m.i("id")));
            return out;
        });
        s.route("/api_mileage_tracker/add", Access.TEACHER, r -> mileageView(st, st.add("mileage", mileageFields(r).set("teacher_id", r.tid()))));
        s.route("/api_mileage_tracker/edit", Access.TEACHER, r -> {
            st.own("mileage", r.needInt("id"), r.tid(), "Trip", "id").putAll(mileageFields(r));
            return new Object[0];
        });
        s.route("/api_mileage_tracker/delete", Access.TEACHER, r -> {
            st.remove("mileage", st.own("mileage", r.needInt("id"), r.tid(), "Trip", "id").i("id"));
            return new Object[0];
        });

        s.route("/api_practice_log/list", r -> {
            Set<Integer> who = new HashSet<>();
            Integer sid = r.perm().equals("Teacher") ? r.i("student_id") : null;
            if (sid != null) who.add(Accounts.visibleStudent(st, r, sid).i("id"));
            else for (Rec x : Accounts.students(st, r)) who.add(x.i("id"));
            List<Rec> out = new ArrayList<>();
            for (Rec p : st.of("practice", r.tid())) if (who.contains(p.i("student_id"))) out.add(practiceView(st, p));
            Comparator<Rec> c = Comparator.comparing((Rec p) -> p.s("date") + " " + p.s("time")).thenComparing(p -> p.i("id"));
            out.sort("ASC".equalsIgnoreCase(r.s("order")) ? c : c.reversed());
            return out;
        });
        s.route("/api_practice_log/add", r -> {
            Rec p = practiceFields(st, r, null).set("teacher_id", r.tid());
            return Collections.singletonList(new Rec().set("id", st.add("practice", p).get("id")));
        });
        s.route("/api_practice_log/edit", r -> {
            Rec p = ownPractice(st, r);
            p.putAll(practiceFields(st, r, p.i("student_id")));
            return new Object[0];
        });
        s.route("/api_practice_log/delete", r -> {
            st.remove("practice", ownPractice(st, r).i("id"));
            return new Object[0];
        });

        s.route("/api_lenditems/library_list", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec i : st.of("items", r.tid())) out.add(itemView(st, i));
            out.sort(Comparator.comparing((Rec i) -> i.s("name").toLowerCase()));
            return r.page(out);
        });
        s.route("/api_lenditems/type_data", r -> {
            TreeSet<String> types = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            types.addAll(Arrays.asList(ITEM_TYPES));
            for (Rec t : st.of("item_types", r.tid())) types.add(t.s("name"));
            for (Rec i : st.of("items", r.tid())) if (!i.s("type", "").isEmpty()) types.add(i.s("type"));
            return new ArrayList<>(types);
        });
        s.route("/api_lenditems/add_library_item", Access.TEACHER, r ->
                new Rec().set("id", st.add("items", itemFields(st, r, "name", null).set("teacher_id", r.tid())).get("id")));
        s.route("/api_lenditems/edit_library", Access.TEACHER, r -> {
            Rec i = st.own("items", r.needInt("id"), r.tid(), "Item", "id");
            i.putAll(itemFields(st, r, r.has("title") ? "title" : "name", i));
            return new Object[0];
        });
        s.route("/api_lenditems/delete_library", Access.TEACHER, r -> {
            Rec i = st.own("items", r.needInt("id"), r.tid(), "Item", "id");
            if (!st.all("lent", l -> l.is("library_id", i.get("id")) && l.get("returned") == null).isEmpty())
                throw new ApiError("The item is lent out; check it in first", "id");
            st.remove("items", i.i("id"));
            return new Object[0];
        });
        s.route("/api_lenditems/lent_item_list", Access.TEACHER, r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec l : st.of("lent", r.tid())) if (l.get("returned") == null) out.add(lentView(st, l));
            out.sort(Comparator.comparing((Rec l) -> l.s("due_date")).thenComparing(l -> l.i("id")));
            return r.page(out);
        });
        s.route("/api_lenditems/add_lent_item", Access.TEACHER, r -> {
            Rec l = lentFields(st, r, null);
            Rec item = r.flag("create_new_item") ? itemFields(st, r, "name", null).set("teacher_id", r.tid())
                    : st.own("items", r.needInt("library_id"), r.tid(), "Item", "library_id");
            if (item.i("quantity", 0) < 1) throw new ApiError("No copy of this item is available", "library_id");
            if (item.get("id") == null) st.add("items", item);
            item.set("quantity", item.i("quantity") - 1);
            return new Rec().set("id", st.add("lent", l.set("library_id", item.get("id")).set("teacher_id", r.tid())).get("id"));
        });
        s.route("/api_lenditems/edit_lent_item", Access.TEACHER, r -> {
            Rec l = st.own("lent", r.needInt("id"), r.tid(), "Lent item", "id");
            Rec f = lentFields(st, r, l);
            Integer lib = r.i("library_id", l.i("library_id"));
            if (!l.is("library_id", lib) && l.get("returned") == null) {
                Rec to = st.own("items", lib, r.tid(), "Item", "library_id"), from = st.get("items", l.i("library_id"));
                if (to.i("quantity", 0) < 1) throw new ApiError("No copy of this item is available", "library_id");
                to.set("quantity", to.i("quantity") - 1);
                if (from != null) from.set("quantity", from.i("quantity") + 1);
            }
            l.putAll(f.set("library_id", lib));
            return new Object[0];
        });
        s.route("/api_lenditems/check_in", Access.TEACHER, r -> {
            Rec l = st.own("lent", r.needInt("id"), r.tid(), "Lent item", "id");
            if (l.get("returned") != null) throw new ApiError("The item is already checked in", "id");
            giveBack(st, l);
            l.set("returned", Store.today());
            return new Object[0];
        });
        s.route("/api_lenditems/delete_lent_item", Access.TEACHER, r -> {
            Rec l = st.own("lent", r.needInt("id"), r.tid(), "Lent item", "id");
            if (l.get("returned") == null) giveBack(st, l);
            st.remove("lent", l.i("id"));
            return new Object[0];
        });

        s.route("/api_resources/list", r -> {
            int level = r.i("level", 0);
            Set<Integer> mine = new HashSet<>();
            for (Rec x : Accounts.students(st, r)) mine.add(x.i("id"));
            List<Rec> out = new ArrayList<>();
            for (Rec f : st.of("resources", r.tid()))
                if (f.is("parent_id", level) && (r.perm().equals("Teacher") || f.is("_owner", owner(r))
                        || !Collections.disjoint(mine, Calendar.ids(f)))) out.add(fileView(st, f));
            out.sort(Comparator.comparing((Rec f) -> !f.is("type", st.setting("folder_type"))).thenComparing(f -> f.s("name").toLowerCase()));
            return out;
        });
        s.route("/api_resources/add_folder", Access.TEACHER, r -> {
            int parent = folder(st, r, r.i("parent_id", 0), "parent_id");
            Rec f = st.add("resources", new Rec().set("teacher_id", r.tid()).set("name", r.need("folder_name").trim())
                    .set("type", st.setting("folder_type")).set("parent_id", parent).set("size", 0.0).set("date_uploaded", Store.today())
                    .set("description", "").set("_owner", owner(r)).set("student_ids", new ArrayList<Integer>()));
            return Collections.singletonList(new Rec().set("id", f.get("id")));
        });
        s.route("/api_resources/delete_folder", Access.TEACHER, r -> {
            Rec f = st.own("resources", r.needInt("id"), r.tid(), "Folder", "id");
            if (!f.is("type", st.setting("folder_type"))) throw new ApiError("Folder not found", "id");
            delete(st, f);
            return new Object[0];
        });
        s.route("/api_resources/delete_file", r -> {
            Rec f = st.own("resources", r.needInt("id"), r.tid(), "File", "id");
            if (!f.is("type", st.setting("file_type")) || !(r.perm().equals("Teacher") || f.is("_owner", owner(r))))
                throw new ApiError("File not found", "id");
            delete(st, f);
            return diskSpace(st, r.tid());
        });
        s.route("/api_resources/add_file_ios", r -> {
            Req.Upload u = r.uploads.get("fileUpload");
            if (u == null) throw new ApiError("Missing field: fileUpload", "fileUpload");
            int parent = folder(st, r, r.i("folder_id", 0), "folder_id");
            String name = r.s("name", u.filename).trim();
            // the app opens audio by "mp3"/"m4a" in the type, as it records and uploads .m4a
            String type = name.matches("(?i).*\\.(mp3|m4a)") ? "audio/" + name.substring(name.length() - 3).toLowerCase()
                    : URLConnection.guessContentTypeFromName(name.contains(".") ? name : u.filename);
            if (type == null) type = u.type == null || u.type.startsWith("multipart/") ? "application/octet-stream" : u.type;
            // student_ids[0] carries the uploader's own user id (as _owner does), not a student: an upload
            // is listed to the studio's teacher and to its uploader, and shared with no student
            Rec f = st.add("resources", new Rec().set("teacher_id", r.tid()).set("name", name).set("type", st.setting("file_type"))
                    .set("parent_id", parent).set("size", (double) u.data.length).set("date_uploaded", Store.today())
                    .set("content_type", type).set("description", r.s("description", "")).set("_owner", owner(r))
                    .set("student_ids", new ArrayList<Integer>()));
            f.set("full_path", st.putBlob(name, u.data, type)).set("_blob", f.s("full_path").substring(f.s("full_path").indexOf("/files/") + 7));
            return fileView(st, f);
        });
    }

    // ---- mileage

    static Rec mileageFields(Req r) {
        Double miles = r.d("miles");
        Integer meter = r.i("meter");
        if (miles == null && meter == null) throw new ApiError("Missing field: miles", "miles");
        if (miles != null && miles < 0) throw new ApiError("Invalid miles", "miles");
        return new Rec().set("date", r.needDate("date")).set("miles", miles == null ? null : Store.money(miles)).set("meter", meter)
                .set("trip", r.s("trip", "")).set("vehicle", r.s("vehicle", "")).set("destination", r.s("destination", ""))
                .set("notes", r.s("notes", "")).set("repeat_type", r.s("repeat_type", "none"));
    }

    static Rec mileageView(Store st, Rec m) {
        return m.pub().set("date", st.dateOut(m.get("date")));
    }

    // ---- practice log

    static Rec practiceFields(Store st, Req r, Integer keep) {
        Integer sid;
        if (r.perm().equals("Student")) sid = r.user.i("id");
        else {
            List<Integer> given = new ArrayList<>();
            if (r.i("student_id", 0) != 0) given.add(r.i("student_id"));
            given.addAll(r.ints("student_ids"));
            // the teacher's edit sends student_id 0: the log keeps its student
            if (given.isEmpty() && keep != null) given.add(keep);
            List<Rec> mine = Accounts.students(st, r);
            sid = null;
            for (Integer g : given) for (Rec x : mine) if (sid == null && x.is("id", g)) sid = g;
            if (sid == null && r.perm().equals("FLP") && !mine.isEmpty()) sid = mine.get(0).i("id");
            if (sid == null) throw new ApiError(given.isEmpty() ? "Missing field: student_id" : "Student not found", "student_id");
        }
        String time = r.s("time") == null ? "00:00:00" : Store.time(r.s("time"));
        if (time == null) throw new ApiError("Invalid time", "time");
        int minutes = r.i("minutes", 0);
        if (minutes < 0) throw new ApiError("Invalid minutes", "minutes");
        return new Rec().set("student_id", sid).set("date", r.needDate("date")).set("time", time).set("minutes", minutes)
                .set("notes", r.s("notes", "")).set("_by", owner(r));
    }

    static Rec ownPractice(Store st, Req r) {
        Rec p = st.own("practice", r.needInt("id"), r.tid(), "Practice log", "id");
        for (Rec x : Accounts.students(st, r)) if (x.is("id", p.get("student_id"))) return p;
        throw new ApiError("Practice log not found", "id");
    }

    static Rec practiceView(Store st, Rec p) {
        Rec x = st.get("students", p.i("student_id"));
        return p.pub().set("date", st.dateOut(p.get("date"))).set("first", x == null ? "" : x.s("student_first"))
                .set("last", x == null ? "" : x.s("student_last"));
    }

    // ---- lending library

    static Rec itemFields(Store st, Req r, String nameKey, Rec old) {
        String name = r.need(nameKey).trim();
        int qty = r.needInt("quantity");
        int total = r.i("total_quantity", old == null ? qty : Math.max(qty, old.i("total_quantity", qty)));
        if (qty < 0 || total < qty) throw new ApiError("Invalid quantity", "quantity");
        String type = r.s("type", old == null ? "" : old.s("type"));
        if (r.i("new_type", 0) == 1 || (r.s("new_type_name") != null && r.s("type") == null)) {
            type = r.need("new_type_name").trim();
            String t = type;
            if (st.all("item_types", x -> x.is("teacher_id", r.tid()) && t.equalsIgnoreCase(x.s("name"))).isEmpty())
                st.add("item_types", new Rec().set("teacher_id", r.tid()).set("name", type));
        }
        return new Rec().set("name", name).set("quantity", qty).set("total_quantity", total).set("type", type)
                .set("author", r.s("author", "")).set("serial_number", r.s("serial_number", "")).set("notes", r.s("notes", ""));
    }

    static Rec itemView(Store st, Rec i) {
        Rec v = i.pub();
        if (st.setting("dual_keys").equals("true")) v.set("totalQuantity", i.get("total_quantity")).set("serialNumber", i.get("serial_number"));
        return v;
    }

    static Rec lentFields(Store st, Req r, Rec old) {
        int sid = old == null || r.has("student_id") ? r.needInt("student_id") : old.i("student_id");
        st.own("students", sid, r.tid(), "Student", "student_id");
        String out = r.date("lent_out_date"), due = r.date("due_date");
        out = out != null ? out : old != null ? old.s("lent_out_date") : Store.today();
        due = due != null ? due : old != null ? old.s("due_date") : null;
        if (due == null) throw new ApiError("Missing field: due_date", "due_date");
        if (due.compareTo(out) < 0) throw new ApiError("The due date is before the lent-out date", "due_date");
        return new Rec().set("student_id", sid).set("lent_out_date", out).set("due_date", due)
                .set("description", r.text("description", old == null ? "" : old.s("description", "")));
    }

    static Rec lentView(Store st, Rec l) {
        Rec i = st.get("items", l.i("library_id")), x = st.get("students", l.i("student_id"));
        Rec v = l.pub().set("name", i == null ? "" : i.s("name")).set("first", x == null ? "" : x.s("student_first"))
                .set("last", x == null ? "" : x.s("student_last"));
        if (st.setting("dual_keys").equals("true"))
            v.set("dueDate", l.get("due_date")).set("lentOutDate", l.get("lent_out_date")).set("libraryId", l.get("library_id")).set("studentId", l.get("student_id"));
        return v;
    }

    static void giveBack(Store st, Rec l) {
        Rec i = st.get("items", l.i("library_id"));
        if (i != null) i.set("quantity", Math.min(i.i("quantity", 0) + 1, i.i("total_quantity", Integer.MAX_VALUE)));
    }

    // ---- files and folders

    static String owner(Req r) {
        return r.perm() + ":" + r.user.i("id");
    }

    static int folder(Store st, Req r, int id, String field) {
        if (id != 0 && !st.own("resources", id, r.tid(), "Folder", field).is("type", st.setting("folder_type")))
            throw new ApiError("Folder not found", field);
        return id;
    }

    static void delete(Store st, Rec f) {
        for (Rec c : st.all("resources", c -> c.is("parent_id", f.get("id")) && c.is("teacher_id", f.get("teacher_id")))) delete(st, c);
        if (f.get("_blob") != null) st.blobs.remove(f.s("_blob"));
        st.remove("resources", f.i("id"));
    }

    static Rec fileView(Store st, Rec f) {
        boolean folder = f.is("type", st.setting("folder_type"));
        return f.pub().set("items_count", folder ? st.all("resources", c -> c.is("parent_id", f.get("id"))).size() : 0)
                .set("content_type", f.s("content_type", "")).set("full_path", f.s("full_path", ""));
    }

    static Rec diskSpace(Store st, int tid) {
        double used = 0;
        for (Rec f : st.of("resources", tid)) used += f.d("size");
        double mb = Store.money(used / 1048576.0);
        return new Rec().set("totalUsedMbytes", mb).set("totalSpaceMbytes", 1024.0).set("freeDiskSpaceMbytes", Store.money(1024.0 - mb));
    }
}
