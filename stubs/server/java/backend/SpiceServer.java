// Stand-in for the Spices app's backend server (not obtainable): answers every call of the app's
// Interface/ApiInterface on 127.0.0.1 with the ErrorCode/Data/Message JSON envelope, keeps its
// state in memory (seeded from stubs/server/seed.json, or the file named by -Dspices.seed) and
// serves images at /images/NAME (seed files) and /uploads/NAME (decoded uploads).
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.function.Function;

import backend.Records.Category;
import backend.Records.Classified;
import backend.Records.Enquiry;
import backend.Records.Location;
import backend.Records.Product;
import backend.Records.Rate;
import backend.Records.Requirement;
import backend.Records.ShopRequest;
import backend.Records.Spice;
import backend.Records.User;

public class SpiceServer {

    static final Gson SNAKE = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    static final Gson GSON = new Gson();

    public final Records.Seed seed;
    public final List<User> users = new ArrayList<>();
    public final List<Spice> spices = new ArrayList<>();
    public final List<Enquiry> enquiries = new ArrayList<>();
    public final List<Requirement> requirements = new ArrayList<>();
    public final List<Classified> classifieds = new ArrayList<>();
    public final List<ShopRequest> shopRequests = new ArrayList<>();
    /** Decoded uploads by file name ("7.jpg"), served at /uploads/NAME. */
    public final Map<String, byte[]> uploads = new HashMap<>();

    private final File imageDir;
    private final Random random = new SecureRandom();
    private int lastUserId, lastSpiceId, lastRequirementId, lastUpload;
    private HttpServer http;

    public SpiceServer(File seedFile) throws IOException {
        try (Reader r = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            seed = SNAKE.fromJson(r, Records.Seed.class);
        }
        imageDir = new File(seedFile.getAbsoluteFile().getParentFile(), "images");
        users.addAll(seed.users);
        spices.addAll(seed.spices);
        for (User u : users) lastUserId = Math.max(lastUserId, Integer.parseInt(u.id));
        for (Spice s : spices) lastSpiceId = Math.max(lastSpiceId, Integer.parseInt(s.id));
        for (Enquiry e : seed.enquiries) {
            User u = user(e.userId);
            e.name = u.name;
            e.phoneNo = u.phoneNo;
            enquiries.add(e);
        }
        for (Requirement q : seed.requirements) {
            User u = user(q.userId);
            q.name = u.name;
            q.phoneNo = u.phoneNo;
            q.category = category(q.categoryId).category;
            requirements.add(q);
            lastRequirementId = Math.max(lastRequirementId, Integer.parseInt(q.id));
        }
        for (Rate r : seed.marketRates) {
            Category c = category(r.categoryId);
            if (r.category == null) r.category = c.category;
            if (r.image == null) r.image = c.image;
        }
    }

    public static SpiceServer start(int port) {
        try {
            SpiceServer s = new SpiceServer(new File(System.getProperty("spices.seed", "stubs/server/seed.json")));
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::exchange);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("SpiceServer could not start: " + e, e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        SpiceServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    // ---- HTTP plumbing ----

    private synchronized void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (path.startsWith("images/") || path.startsWith("uploads/")) {
                serveImage(ex, path);
                return;
            }
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
            JsonObject answer;
            try {
                answer = route(path, form);
            } catch (RuntimeException e) {
                answer = fail("Bad request: " + e.getMessage());
            }
            send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                    GSON.toJson(answer == null ? fail("Unknown call: " + path) : answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveImage(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.indexOf('/') + 1);
        byte[] bytes = null;
        if (!name.contains("/") && !name.contains("..")) {
            if (path.startsWith("uploads/")) {
                bytes = uploads.get(name);
            } else if (new File(imageDir, name).isFile()) {
                bytes = Files.readAllBytes(new File(imageDir, name).toPath());
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, isPng(bytes) ? "image/png" : "image/jpeg", bytes);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    // ---- calls ----

    private JsonObject route(String path, Map<String, String> f) {
        switch (path) {
            case "registration": return register(f);
            case "Login": return login(f);
            case "registration/verify_user": return verifyUser(f);
            case "registration/phone_change": return phoneChange(f);
            case "spices/category_list": return categoryList();
            case "spices/spices_category": return spicesCategory();
            case "spices/spices": return spicesOf(f);
            case "spices/slider": return ok(imageList(seed.slider), "Slider images");
            case "spices/unit_list": return unitList();
            case "spices/live_auction": return ok(obj("b_date", seed.liveAuction.bDate, "p_date", seed.liveAuction.pDate), "Live auction dates");
            case "spices/spices_add": return saveSpice(JsonParser.parseString(need(f, "json")).getAsJsonObject(), false);
            case "spices/spices_edit": return saveSpice(JsonParser.parseString(need(f, "json")).getAsJsonObject(), true);
            case "spices/spices_details": return spiceDetails(f);
            case "spices/spice_sold": return markSpice(f, true);
            case "spices/spice_delete": return markSpice(f, false);
            case "spices/user_spices": return userSpices(f);
            case "spices/spice_enquiry_add": return addEnquiry(f);
            case "spices/requirement_add": return addRequirement(f);
            case "spices/requirement_list": return requirementList();
            case "spices/market_rate_list": return marketRates(f);
            case "shop": return shopProducts(f);
            case "shop/requiremnt_add": return shopRequest(JsonParser.parseString(need(f, "json")).getAsJsonObject());
            case "shop/advertisement_add": return addClassified(f);
            case "shop/advertisement_list": return ok(imageList(seed.advertisements), "Advertisements");
            default: return null;
        }
    }

    private JsonObject register(Map<String, String> f) {
        String name = need(f, "name"), phone = need(f, "phone_no");
        if (name.isEmpty() || phone.isEmpty()) return fail("Name and phone number are required");
        if (userByPhone(phone) != null) return fail("Phone number already registered");
        User u = new User();
        u.id = String.valueOf(++lastUserId);
        u.name = name;
        u.phoneNo = phone;
        u.place = opt(f, "place");
        u.otp = newOtp();
        users.add(u);
        return ok(obj("user_id", u.id, "otp", u.otp), "Registration successful, OTP sent");
    }

    private JsonObject login(Map<String, String> f) {
        User u = userByPhone(need(f, "phone_no"));
        if (u == null) return fail("Phone number not registered");
        u.otp = newOtp();
        return ok(obj("user_id", u.id, "otp", u.otp), "OTP sent");
    }

    private JsonObject verifyUser(Map<String, String> f) {
        User u = user(opt(f, "user_id"));
        String phone = need(f, "phone_no");
        if (u == null || phone.isEmpty() || !(phone.equals(u.phoneNo) || phone.equals(u.pendingPhone))) {
            return fail("User not found for this phone number");
        }
        u.phoneNo = phone;
        u.pendingPhone = null;
        u.verified = true;
        return ok(obj("user_id", u.id, "name", u.name, "phone_no", u.phoneNo), "Verified");
    }

    private JsonObject phoneChange(Map<String, String> f) {
        User u = user(opt(f, "user_id"));
        String phone = need(f, "phone_no");
        if (u == null) return fail("User not found");
        if (phone.isEmpty()) return fail("Phone number is required");
        if (userByPhone(phone) != null) return fail("Phone number already registered");
        u.pendingPhone = phone;
        u.otp = newOtp();
        return ok(obj("user_id", u.id, "otp", u.otp), "OTP sent to the new number");
    }

    private JsonObject categoryList() {
        JsonArray cats = new JsonArray(), locs = new JsonArray();
        for (Category c : seed.categories) cats.add(obj("category_id", c.categoryId, "category", c.category));
        for (Location l : seed.locations) locs.add(obj("location_id", l.locationId, "location", l.location));
        return ok(obj("category_list", cats, "location_list", locs), "Categories");
    }

    private JsonObject spicesCategory() {
        JsonArray cats = new JsonArray(), banner = new JsonArray();
        for (Category c : seed.categories) {
            cats.add(obj("category_id", c.categoryId, "category", c.category, "image", url(c.image)));
        }
        for (String b : seed.shopBanner) banner.add(url(b));
        JsonObject answer = ok(cats, "Categories");
        answer.add("banner", banner);
        return answer;
    }

    private JsonObject spicesOf(Map<String, String> f) {
        String categoryId = opt(f, "category_id"), locationId = opt(f, "location_id");
        String place = null;
        if (!locationId.isEmpty()) {
            place = "";
            for (Location l : seed.locations) if (l.locationId.equals(locationId)) place = l.location;
        }
        JsonArray list = new JsonArray();
        for (Spice s : newestFirst(spices, s -> s.addedDate)) {
            if (s.sold || s.deleted || !categoryId.isEmpty() && !categoryId.equals(s.categoryId)) continue;
            if (place != null && (s.place == null || !s.place.trim().equalsIgnoreCase(place))) continue;
            list.add(spiceJson(s, false));
        }
        return list.size() == 0 ? failList("No spices found") : ok(list, "Spices");
    }

    private JsonObject unitList() {
        JsonArray units = new JsonArray();
        for (String u : seed.units) units.add(obj("unit", u));
        return ok(obj("unit_list", units), "Units");
    }

    /** spices_add and spices_edit: the JSON the app's Ad_edit builds, images as base64 JPEG. */
    private JsonObject saveSpice(JsonObject j, boolean edit) {
        Spice s;
        if (edit) {
            s = spice(str(j, "spice_id"));
            if (s == null || s.deleted) return fail("Spice not found");
            if (!str(j, "user_id").isEmpty() && !str(j, "user_id").equals(s.userId)) return fail("Not your ad");
        } else {
            s = new Spice();
            s.userId = str(j, "user_id");
            if (user(s.userId) == null) return fail("User not found");
        }
        String categoryId = str(j, "category_id");
        if (!categoryId.isEmpty() || !edit) {
            if (category(categoryId) == null) return fail("Select a category");
        }
        for (String k : new String[]{"unit", "quantity_unit"}) {
            String v = str(j, k);
            if ((!edit || j.has(k)) && !v.matches("[123]")) return fail("Invalid " + k.replace('_', ' '));
        }
        if (!edit && (str(j, "quantity").isEmpty() || str(j, "price").isEmpty() || str(j, "place").trim().isEmpty())) {
            return fail("Quantity, price and place are required");
        }
        List<String> images = null;
        if (j.has("images")) {
            images = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray("images")) {
                byte[] bytes = decodeImage(e.isJsonNull() ? "" : e.getAsString());
                if (bytes == null) return fail("Invalid image");
                String name = (++lastUpload) + (isPng(bytes) ? ".png" : ".jpg");
                uploads.put(name, bytes);
                images.add("uploads/" + name);
            }
        }
        if (!categoryId.isEmpty()) s.categoryId = categoryId;
        if (!edit || j.has("quality")) s.quality = str(j, "quality").trim();
        if (!edit || j.has("quantity")) s.quantity = str(j, "quantity").trim();
        if (!edit || j.has("quantity_unit")) s.quantityUnit = str(j, "quantity_unit");
        if (!edit || j.has("price")) s.price = str(j, "price").trim();
        if (!edit || j.has("unit")) s.unit = str(j, "unit");
        if (!edit || j.has("place")) s.place = str(j, "place").trim();
        if (!edit || j.has("description")) s.description = str(j, "description").trim();
        if (images != null) s.images = images;
        if (edit) return ok(obj("spices_id", s.id), "Spice updated successfully");
        s.id = String.valueOf(++lastSpiceId);
        s.addedDate = today();
        spices.add(s);
        return ok(obj("spices_id", s.id), "Spice added successfully");
    }

    private JsonObject spiceDetails(Map<String, String> f) {
        Spice s = spice(opt(f, "spices_id"));
        if (s == null || s.deleted) return failList("Spice not found");
        JsonArray list = new JsonArray();
        list.add(spiceJson(s, false));
        return ok(list, "Spice details");
    }

    private JsonObject markSpice(Map<String, String> f, boolean sold) {
        Spice s = spice(opt(f, "spices_id"));
        if (s == null || s.deleted) return fail("Spice not found");
        if (sold) s.sold = true;
        else s.deleted = true;
        return ok(null, sold ? "Marked as sold out" : "Deleted successfully");
    }

    private JsonObject userSpices(Map<String, String> f) {
        String userId = opt(f, "user_id");
        JsonArray list = new JsonArray();
        for (Spice s : newestFirst(spices, s -> s.addedDate)) {
            if (!s.deleted && s.userId.equals(userId)) list.add(spiceJson(s, true));
        }
        return list.size() == 0 ? failList("No ads") : ok(list, "Your ads");
    }

    private JsonObject addEnquiry(Map<String, String> f) {
        Spice s = spice(opt(f, "spices_id"));
        User u = user(opt(f, "user_id"));
        String text = opt(f, "enquiry").trim();
        if (s == null || s.deleted || s.sold) return fail("Spice not available");
        if (u == null) return fail("User not found");
        if (text.isEmpty()) return fail("Enter your enquiry");
        Enquiry e = new Enquiry();
        e.spiceId = s.id;
        e.userId = u.id;
        e.name = u.name;
        e.phoneNo = u.phoneNo;
        e.enquiry = text;
        e.date = today();
        enquiries.add(e);
        return ok(null, "Enquiry sent successfully");
    }

    private JsonObject addRequirement(Map<String, String> f) {
        User u = user(opt(f, "user_id"));
        Category c = category(opt(f, "category_id"));
        if (u == null) return fail("User not found");
        if (c == null) return fail("Select a category");
        Requirement q = new Requirement();
        q.id = String.valueOf(++lastRequirementId);
        q.userId = u.id;
        q.categoryId = c.categoryId;
        q.category = c.category;
        q.grade = opt(f, "grade").trim();
        q.quantity = opt(f, "quantity").trim();
        q.shortDescription = opt(f, "short_description").trim();
        q.location = opt(f, "place").trim();
        q.name = u.name;
        q.phoneNo = u.phoneNo;
        q.addedDate = today();
        requirements.add(q);
        return ok(null, "Requirement added successfully");
    }

    private JsonObject requirementList() {
        JsonArray list = new JsonArray();
        for (Requirement q : newestFirst(requirements, q -> q.addedDate)) {
            list.add(obj("requirement_id", q.id, "category_id", q.categoryId, "category", q.category,
                    "grade", q.grade, "quantity", q.quantity, "short_description", q.shortDescription,
                    "added_date", q.addedDate, "location", q.location, "name", q.name, "phone_no", q.phoneNo));
        }
        return list.size() == 0 ? failList("No requirements found") : ok(list, "Requirements");
    }

    private JsonObject marketRates(Map<String, String> f) {
        String date = opt(f, "date").trim(), categoryId = opt(f, "category_id").trim();
        TreeSet<String> dates = new TreeSet<>();
        for (Rate r : seed.marketRates) {
            if (categoryId.isEmpty() || categoryId.equals(r.categoryId)) dates.add(r.dateOfAuction);
        }
        boolean found = !date.isEmpty() && dates.contains(date);
        String shown = found ? date : dates.isEmpty() ? null : dates.last();
        if (shown == null) return failList("No market rates found");
        JsonArray list = new JsonArray();
        for (Rate r : seed.marketRates) {
            if (r.dateOfAuction.equals(shown) && (categoryId.isEmpty() || categoryId.equals(r.categoryId))) {
                JsonObject o = SNAKE.toJsonTree(r).getAsJsonObject();
                o.addProperty("image", url(r.image));
                list.add(o);
            }
        }
        JsonObject answer = ok(list, "Market rates of " + shown);
        answer.addProperty("search_status", found || date.isEmpty());
        if (!found && !date.isEmpty()) answer.addProperty("Message", "No rates on " + date + ", showing " + shown);
        return answer;
    }

    private JsonObject shopProducts(Map<String, String> f) {
        String categoryId = opt(f, "category_id");
        JsonArray list = new JsonArray();
        for (Product p : seed.products) {
            if (!p.categoryId.equals(categoryId)) continue;
            JsonObject o = SNAKE.toJsonTree(p).getAsJsonObject();
            o.addProperty("image", url(p.image));
            list.add(o);
        }
        return list.size() == 0 ? failList("No products found") : ok(list, "Products");
    }

    private JsonObject shopRequest(JsonObject j) {
        User u = user(str(j, "user_id"));
        if (u == null) return fail("User not found");
        ShopRequest r = new ShopRequest();
        r.userId = u.id;
        r.message = str(j, "message").trim();
        if (j.has("product_id") && j.get("product_id").isJsonArray()) {
            for (JsonElement e : j.getAsJsonArray("product_id")) {
                String id = e.getAsString();
                boolean known = false;
                for (Product p : seed.products) known |= p.productId.equals(id);
                if (!known) return fail("Unknown product " + id);
                r.productIds.add(id);
            }
        }
        if (r.productIds.isEmpty()) return fail("Select Item");
        r.date = today();
        shopRequests.add(r);
        return ok(null, "Request sent successfully");
    }

    private JsonObject addClassified(Map<String, String> f) {
        User u = user(opt(f, "user_id"));
        String text = opt(f, "requirement").trim();
        if (u == null) return fail("User not found");
        if (text.isEmpty()) return fail("Enter your message");
        Classified c = new Classified();
        c.userId = u.id;
        c.requirement = text;
        c.date = today();
        classifieds.add(c);
        return ok(null, "Advertisement request sent successfully");
    }

    // ---- helpers ----

    private JsonObject spiceJson(Spice s, boolean withEnquiries) {
        User owner = user(s.userId);
        Category c = category(s.categoryId);
        JsonArray images = new JsonArray();
        for (String i : s.images) images.add(obj("image", url(i)));
        JsonObject o = obj("spices_id", s.id, "user_id", s.userId, "name", owner == null ? "" : owner.name,
                "phone_no", owner == null ? "" : owner.phoneNo, "title", c == null ? "" : c.category, "category_id", s.categoryId,
                "category", c == null ? "" : c.category, "quality", s.quality, "quantity", s.quantity,
                "quantity_unit", s.quantityUnit, "price", s.price, "unit", s.unit, "place", s.place,
                "description", s.description, "added_date", s.addedDate, "image_list", images);
        if (withEnquiries) {
            JsonArray list = new JsonArray();
            for (Enquiry e : enquiries) {
                if (e.spiceId.equals(s.id)) {
                    list.add(obj("enquiry", e.enquiry, "enquiry_date", e.date, "name", e.name, "phone_no", e.phoneNo));
                }
            }
            o.addProperty("status", s.sold ? "1" : "0");
            o.add("enquiry_list", list);
        }
        return o;
    }

    /** Latest added_date first; of one date, the last added first. */
    private static <T> List<T> newestFirst(List<T> all, Function<T, String> addedDate) {
        List<T> list = new ArrayList<>(all);
        Collections.reverse(list);
        list.sort(Comparator.comparing(addedDate).reversed());
        return list;
    }

    private JsonArray imageList(List<String> names) {
        JsonArray list = new JsonArray();
        for (String n : names) list.add(obj("image", url(n)));
        return list;
    }

    /** Absolute URL of a seed image name or an "uploads/N.jpg" path. */
    public String url(String image) {
        return image == null || image.isEmpty() ? "" : baseUrl() + (image.contains("/") ? image : "images/" + image);
    }

    static byte[] decodeImage(String b64) {
        String s = b64.trim();
        if (s.startsWith("data:")) s = s.substring(s.indexOf(',') + 1);
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(s);
            boolean jpeg = bytes.length > 3 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8;
            return jpeg || isPng(bytes) ? bytes : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static boolean isPng(byte[] b) {
        return b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
    }

    private String newOtp() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    public User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) if (u.phoneNo.equals(phone)) return u;
        return null;
    }

    public Spice spice(String id) {
        for (Spice s : spices) if (s.id.equals(id)) return s;
        return null;
    }

    public Category category(String id) {
        for (Category c : seed.categories) if (c.categoryId.equals(id)) return c;
        return null;
    }

    private static String need(Map<String, String> f, String key) {
        String v = f.get(key);
        if (v == null) throw new IllegalArgumentException("missing field " + key);
        return v.trim();
    }

    private static String opt(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v;
    }

    private static String str(JsonObject j, String key) {
        JsonElement e = j.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A JSON object from key/value pairs; values are JsonElements, Booleans or text (null = left out). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    private static JsonObject ok(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorCode", 0);
        if (data != null) o.add("Data", data);
        o.addProperty("Message", message);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ErrorCode", 1);
        o.addProperty("Message", message);
        return o;
    }

    private static JsonObject failList(String message) {
        JsonObject o = fail(message);
        o.add("Data", new JsonArray());
        return o;
    }
}
