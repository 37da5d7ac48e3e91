// Replaces the shop's web API (/upload/index.php?route=api/...|account/...) and the SMS gateway (APIUrls.otp_send) with one in-memory server.
package shopstub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class ShopServer {
    // Values shared with com.jalrora.utils.Constants (compared case-insensitively).
    static final String LATEST = "latest", POPULAR = "popular", RELATED = "related", CATEGORY = "category", FEATURED = "featured",
            BANNER = "banner", WISHLIST = "wishlist", GENERIC = "generic", LOWCOST = "lowcost_generic", EDIT_SEARCH = "edit_search",
            BRAND = "brand", S_PRICE = "price", S_WISH = "is_whishlist", S_FEATURE = "feature",
            PENDING = "Pending", COMPLETED = "Completed", CANCELLED = "Cancelled",
            R_PENDING = "Pending", A_CREDIT = "Credit", PAYTM = "paytm", PAID = "TXN_SUCCESS", BLANK_DATE = "0000-00-00";
    static final Map<String, List<String>> SMS = new ConcurrentHashMap<>();

    final HttpServer http;
    final JsonObject d;
    final JsonArray products, categories;
    final List<JsonObject> customers = new ArrayList<>(), addresses = new ArrayList<>(), cart = new ArrayList<>(), orders = new ArrayList<>(),
            returns = new ArrayList<>(), credits = new ArrayList<>(), reviews = new ArrayList<>(), notes = new ArrayList<>(), messages = new ArrayList<>();
    final Map<String, Set<String>> wish = new HashMap<>();
    final Map<String, Integer> couponUses = new HashMap<>(), sold = new HashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    int seq = 1000;

    /** Starts a server with fresh state on the loopback port (0 = any free port). */
    public static ShopServer start(int port) throws IOException {
        return new ShopServer(port);
    }

    ShopServer(int port) throws IOException {
        Path p = Paths.get(System.getProperty("jalrora.data", "stubs/server/shop-data.json"));
        InputStream in = Files.exists(p) ? Files.newInputStream(p) : ShopServer.class.getResourceAsStream("/shop-data.json");
        if (in == null) throw new FileNotFoundException(p.toString());
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) { d = JsonParser.parseReader(r).getAsJsonObject(); }
        products = d.getAsJsonArray("products");
        categories = d.getAsJsonArray("categories");
        for (JsonElement e : d.getAsJsonArray("reviews")) reviews.add(e.getAsJsonObject().deepCopy());
        for (JsonElement e : d.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject().deepCopy(); n.addProperty("customer_id", "0"); note(n);
        }
        SMS.clear();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The last SMS text sent to this number, or null. */
    public static String lastMessage(String number) {
        List<String> l = SMS.get(number);
        return l == null || l.isEmpty() ? null : l.get(l.size() - 1);
    }

    public static void main(String[] a) throws IOException {
        ShopServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
        System.out.println("Shop server at " + s.baseUrl() + " (run the app with -Djalrora.server=" + s.baseUrl() + ")");
    }

    // ---------------------------------------------------------------- transport

    static class Req {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> names = new HashMap<>();

        String param(String k) { return fields.containsKey(k) ? fields.get(k).trim() : ""; }
    }

    synchronized void handle(HttpExchange x) throws IOException {
        Req r = new Req();
        query(x.getRequestURI().getRawQuery(), r.fields);
        byte[] body = x.getRequestBody().readAllBytes();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && bm.find()) multipart(body, bm.group(1), r);
        else if (ct.contains("urlencoded")) query(new String(body, StandardCharsets.UTF_8), r.fields);
        String path = x.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/image/")) {
            String n = path.substring(7);
            out = uploads.containsKey(n) ? uploads.get(n) : png(n.hashCode());
            type = "image/png";
        } else if (path.startsWith("/api/v4")) {
            // Messages sent to the SMS gateway path are only kept in the static SMS map under the
            // "to" number, where lastMessage can read them back. Unlike a real SMS gateway, this
            // server never delivers a text to any phone.
            SMS.computeIfAbsent(r.param("to"), k -> new ArrayList<>()).add(r.param("message"));
            out = obj("status", "OK", "message", "Message queued", "to", r.param("to")).toString().getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject res;
            try {
                res = route(r.param("route").replaceFirst("^(api|account)/", ""), r);
            } catch (RuntimeException e) {
                e.printStackTrace();
                res = fail("Server error: " + e);
            }
            out = res.toString().getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, out.length);
        try (OutputStream os = x.getResponseBody()) { os.write(out); }
    }

    static void query(String q, Map<String, String> m) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (Exception e) { return s; }
    }

    static void multipart(byte[] body, String boundary, Req r) {
        String s = new String(body, StandardCharsets.ISO_8859_1), dl = "--" + boundary;
        for (int i = s.indexOf(dl); i >= 0 && !s.startsWith("--", i + dl.length()); ) {
            int he = s.indexOf("\r\n\r\n", i), nx = s.indexOf("\r\n" + dl, he);
            if (he < 0 || nx < 0) break;
            String h = s.substring(i + dl.length(), he), name = attr(h, "name"), fn = attr(h, "filename");
            byte[] v = s.substring(he + 4, nx).getBytes(StandardCharsets.ISO_8859_1);
            if (fn != null) { r.files.put(name, v); r.names.put(name, fn); }
            else r.fields.put(name, new String(v, StandardCharsets.UTF_8));
            i = nx + 2;
        }
    }

    static String attr(String h, String k) {
        Matcher m = Pattern.compile(";\\s*" + k + "=\"([^\"]*)\"").matcher(h);
        return m.find() ? m.group(1) : null;
    }

    /** A solid-colour 48x48 PNG. */
    static byte[] png(int seed) {
        try {
            int w = 48, rgb = 0x808080 | (seed & 0x7f7f7f);
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < w; y++) {
                raw.write(0);
                for (int i = 0; i < w; i++) { raw.write(rgb >> 16); raw.write(rgb >> 8); raw.write(rgb); }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream dz = new DeflaterOutputStream(z)) { raw.writeTo(dz); }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            b.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(b, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) w, 8, 2, 0, 0, 0});
            chunk(b, "IDAT", z.toByteArray());
            chunk(b, "IEND", new byte[0]);
            return b.toByteArray();
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    static void chunk(ByteArrayOutputStream b, String t, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(b);
        o.writeInt(data.length);
        byte[] tb = t.getBytes(StandardCharsets.US_ASCII);
        o.write(tb); o.write(data);
        CRC32 c = new CRC32(); c.update(tb); c.update(data);
        o.writeInt((int) c.getValue());
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(Object... kv) { return with(new JsonObject(), kv); }

    static void put(JsonObject j, String k, Object v) {
        if (v instanceof JsonElement) j.add(k, (JsonElement) v);
        else if (v instanceof Number) j.addProperty(k, (Number) v);
        else if (v instanceof Boolean) j.addProperty(k, (Boolean) v);
        else j.addProperty(k, v == null ? "" : v.toString());
    }

    static JsonObject with(JsonObject j, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) put(j, (String) kv[i], kv[i + 1]);
        return j;
    }

    static JsonObject ok(String m) { return obj("status", true, "message", m); }

    static JsonObject fail(String m) { return obj("status", false, "message", m); }

    static JsonObject data(String m, Object data) { return with(ok(m), "data", data); }

    static JsonArray arr(Collection<? extends JsonElement> c) {
        JsonArray a = new JsonArray();
        c.forEach(a::add);
        return a;
    }

    static String str(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean bool(JsonObject j, String k) { return j.has(k) && j.get(k).getAsBoolean(); }

    static double num(String s) {
        try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; }
    }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()); }

    static Date date(String s) {
        try { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(s); } catch (Exception e) { return new Date(0); }
    }

    static String esc(String h) { return h.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) a.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static <T> List<T> page(List<T> l, Req r) {
        int off = (int) num(r.param("offset")), lim = (int) num(r.param("limit"));
        if (r.param("limit").isEmpty() || lim <= 0) lim = Integer.MAX_VALUE;
        return l.subList(Math.min(off, l.size()), (int) Math.min(l.size(), (long) off + lim));
    }

    String id() { return String.valueOf(++seq); }

    String img(String name) { return baseUrl() + "/image/" + name + ".png"; }

    static Optional<JsonObject> find(Collection<JsonObject> l, String k, String v) {
        return l.stream().filter(j -> str(j, k).equals(v)).findFirst();
    }

    /** The records of l whose k is v and that keep accepts, newest (last added) first. */
    static List<JsonObject> newest(List<JsonObject> l, String k, String v, Predicate<JsonObject> keep) {
        List<JsonObject> m = l.stream().filter(j -> str(j, k).equals(v) && keep.test(j)).collect(Collectors.toList());
        Collections.reverse(m);
        return m;
    }

    /** One page of l with the total count; none is the message when l is empty, counted follows the count otherwise. */
    static JsonObject paged(List<JsonObject> l, Req r, String none, String counted) {
        if (l.isEmpty()) return with(fail(none), "total", 0, "data", new JsonArray());
        return with(data(l.size() + counted, arr(page(l, r))), "total", l.size());
    }

    void note(JsonObject n) {
        String id = id();
        notes.add(0, with(n, "id", id, "notification_id", id, "created_date", now(), "updated_date", now(), "push_notification", "1",
                "status", "1", "email", "0", "sms", "0"));
    }

    // ---------------------------------------------------------------- callers, catalogue

    static String cid(Req r) {
        String c = r.param("customer_id");
        return c.equals("0") ? "" : c;
    }

    static String owner(Req r) { return cid(r).isEmpty() ? "d" + r.param("device_id") : "c" + cid(r); }

    JsonObject product(String id) { return find(list(products), "product_id", id).orElse(null); }

    static List<JsonObject> values(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject op : list(p.getAsJsonArray("options")))
            for (JsonObject v : list(op.getAsJsonArray("values"))) l.add(with(v.deepCopy(), "product_option_id", str(op, "product_option_id"),
                    "option_id", str(op, "option_id"), "option_name", str(op, "name")));
        return l;
    }

    static JsonObject value(JsonObject p, String povid) { return find(values(p), "product_option_value_id", povid).orElse(null); }

    static JsonObject defValue(JsonObject p) { return values(p).stream().findFirst().orElse(null); }

    static double delta(JsonObject v) { return v == null ? 0 : (str(v, "price_prefix").equals("-") ? -1 : 1) * num(str(v, "price")); }

    static double regular(JsonObject p, JsonObject v) { return num(str(p, "price")) + delta(v); }

    static double pay(JsonObject p, JsonObject v) { return Math.round(regular(p, v) * (100 - num(str(p, "discount")))) / 100.0; }

    Set<String> wished(String cid) { return wish.computeIfAbsent(cid, k -> new LinkedHashSet<>()); }

    List<JsonObject> lines(String owner) { return cart.stream().filter(c -> str(c, "owner").equals(owner)).collect(Collectors.toList()); }

    JsonObject line(String owner, String pid, String povid) {
        return lines(owner).stream().filter(c -> str(c, "product_id").equals(pid) && str(c, "product_option_value_id").equals(povid)).findFirst().orElse(null);
    }

    /** product_id, option ids and the caller's is_cart / is_whishlist flags. */
    JsonObject flags(JsonObject j, String pid, JsonObject v, String owner, String cid) {
        JsonObject l = line(owner, pid, v == null ? "0" : str(v, "product_option_value_id"));
        return with(j, "product_id", pid, "product_option_id", v == null ? "0" : str(v, "product_option_id"),
                "product_option_value_id", v == null ? "0" : str(v, "product_option_value_id"), "is_cart", l == null ? "0" : "1", "is_whishlist", !cid.isEmpty() && wished(cid).contains(pid) ? "1" : "0");
    }

    JsonObject base(JsonObject p) {
        return obj("name", str(p, "name"), "brand", str(p, "brand"), "manufacturer_name", str(p, "brand"), "medicine_type", "", "product_type", "1",
                "tablets_per_strip", "0", "weight", str(p, "weight"), "weight_unit", str(p, "weight_unit"), "unit", str(p, "weight_unit"),
                "image", img("p" + str(p, "product_id")), "thumb", img("p" + str(p, "product_id")));
    }

    JsonObject item(JsonObject p, String owner, String cid) {
        JsonObject v = defValue(p);
        JsonObject j = with(base(p), "specialpriceWithoutSymbol", money(pay(p, v)), "priceWithoutSymbol", money(regular(p, v)),
                "price", money(regular(p, v)), "special", num(str(p, "discount")) > 0, "discount", num(str(p, "discount")),
                "weight", v == null ? str(p, "weight") : str(v, "weight"), "is_feature", bool(p, "is_feature"), "is_popular", bool(p, "is_popular"),
                "is_latest", latest().indexOf(p) < 4, "date_added", str(p, "date_added"), "average_rating", avg(reviewsOf(str(p, "product_id"))));
        return flags(j, str(p, "product_id"), v, owner, cid);
    }

    List<JsonObject> latest() {
        List<JsonObject> l = list(products);
        l.sort(Comparator.comparing((JsonObject p) -> str(p, "date_added")).reversed());
        return l;
    }

    JsonArray options(JsonObject p, String owner, String cid) {
        JsonArray a = new JsonArray();
        int i = 0;
        for (JsonObject v : values(p)) {
            JsonArray im = new JsonArray();
            im.add(img("p" + str(p, "product_id") + "v" + str(v, "product_option_value_id")));
            a.add(flags(obj("parent_option_value_id", str(v, "parent").isEmpty() ? "0" : str(v, "parent"), "option_value_id", str(v, "option_value_id"), "option_name", str(v, "option_name"),
                    "option_value_name", str(v, "name"), "price", str(v, "price"), "price_prefix", str(v, "price_prefix"), "weight", str(v, "weight"),
                    "weight_prefix", "+", "sort_order", String.valueOf(i++), "image", im), str(p, "product_id"), v, owner, cid));
            JsonObject l = line(owner, str(p, "product_id"), str(v, "product_option_value_id"));
            put(a.get(a.size() - 1).getAsJsonObject(), "quantity", l == null ? 0 : (int) num(str(l, "quantity")));
        }
        return a;
    }

    Set<String> subtree(String cat) {
        Set<String> s = new HashSet<>(Collections.singleton(cat));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : list(categories)) if (s.contains(str(c, "parent_id")) && s.add(str(c, "category_id"))) grew = true;
        }
        return s;
    }

    String bannerCategory(String json) {
        try {
            JsonObject bn = JsonParser.parseString(json).getAsJsonObject();
            if (bn.has("category_id")) return str(bn, "category_id");
            return str(find(list(d.getAsJsonArray("banners")), "banner_id", str(bn, "banner_id")).orElse(null), "category_id");
        } catch (RuntimeException e) { return json; }
    }

    List<JsonObject> select(String by, String val, String search, String cid) {
        List<JsonObject> all = list(products);
        Stream<JsonObject> s;
        switch (by.toLowerCase()) {
            case LATEST: s = latest().stream(); break;
            case POPULAR: s = all.stream().filter(p -> bool(p, "is_popular") || sold.containsKey(str(p, "product_id")))
                    .sorted(Comparator.comparing((JsonObject p) -> -sold.getOrDefault(str(p, "product_id"), 0))); break;
            case RELATED: JsonObject rp = product(val);
                s = rp == null ? Stream.empty() : list(products).stream().filter(p -> rp.getAsJsonArray("related").contains(p.get("product_id"))); break;
            case CATEGORY: case FEATURED: Set<String> cs = subtree(val);
                s = all.stream().filter(p -> cs.contains(str(p, "category_id")) && (!by.equalsIgnoreCase(FEATURED) || bool(p, "is_feature"))); break;
            case BANNER: Set<String> bs = subtree(bannerCategory(val)); s = all.stream().filter(p -> bs.contains(str(p, "category_id"))); break;
            case WISHLIST: s = all.stream().filter(p -> !cid.isEmpty() && wished(cid).contains(str(p, "product_id"))); break;
            case BRAND: s = all.stream().filter(p -> str(p, "brand").equalsIgnoreCase(val)); break;
            case GENERIC: s = all.stream().filter(p -> str(p, "generic_id").equals(val) && !val.isEmpty()); break;
            case LOWCOST: JsonObject lp = product(val);
                s = lp == null || str(lp, "generic_id").isEmpty() ? Stream.empty() : all.stream().filter(p -> str(p, "generic_id").equals(str(lp, "generic_id"))
                        && p != lp && pay(p, defValue(p)) < pay(lp, defValue(lp))); break;
            case "": s = all.stream(); break;
            default: s = Stream.empty();
        }
        String q = search.toLowerCase();
        return s.filter(p -> q.isEmpty() || (str(p, "name") + " " + str(p, "brand")).toLowerCase().contains(q)).collect(Collectors.toList());
    }

    JsonObject productInfo(Req r) {
        String cid = cid(r), owner = owner(r), by = r.param("search_by").toLowerCase();
        List<JsonObject> l = select(by, r.param("search_value"), r.param("search"), cid);
        if (!r.param("filter").isEmpty())
            for (JsonElement fe : JsonParser.parseString(r.param("filter")).getAsJsonArray()) {
                JsonObject fg = fe.getAsJsonObject();
                List<String> ids = Arrays.asList(str(fg, "data").split(","));
                String key = str(fg, "type").equalsIgnoreCase("Brand") ? "brand" : "category_id";
                if (!str(fg, "data").isEmpty() && (key.equals("brand") || str(fg, "type").equalsIgnoreCase("Category")))
                    l.removeIf(p -> !ids.contains(str(p, key)));
            }
        DoubleSummaryStatistics st = l.stream().mapToDouble(p -> pay(p, defValue(p))).summaryStatistics();
        double min = num(r.param("min_price")), max = num(r.param("max_price"));
        if (max > 0) l.removeIf(p -> pay(p, defValue(p)) < min - 0.001 || pay(p, defValue(p)) > max + 0.001);
        String sort = r.param("sort_by").toLowerCase();
        Comparator<JsonObject> c = null;
        if (sort.equals(S_PRICE)) c = Comparator.comparingDouble(p -> pay(p, defValue(p)));
        else if (sort.equals(LATEST)) c = Comparator.comparing(p -> str(p, "date_added"));
        else if (sort.equals(POPULAR)) c = Comparator.comparingInt(p -> sold.getOrDefault(str(p, "product_id"), 0) + (bool(p, "is_popular") ? 1 : 0));
        else if (sort.equals(S_WISH)) c = Comparator.comparingInt(p -> wished(cid).contains(str(p, "product_id")) ? 1 : 0);
        else if (sort.equals(S_FEATURE)) c = Comparator.comparingInt(p -> bool(p, "is_feature") ? 1 : 0);
        if (c != null) {
            boolean desc = r.param("sort_type").equalsIgnoreCase("DESC") || (!r.param("sort_type").equalsIgnoreCase("ASC") && !sort.equals(S_PRICE));
            l.sort(desc ? c.reversed() : c);
        }
        List<JsonElement> items = page(l, r).stream().map(p -> item(p, owner, cid)).collect(Collectors.toList());
        JsonObject res = l.isEmpty() ? fail("No products found") : ok(l.size() + " products");
        return with(res, "total", l.size(), "min_price", money(l.isEmpty() ? 0 : Math.floor(st.getMin())),
                "max_price", money(l.isEmpty() ? 0 : Math.ceil(st.getMax())), "data", arr(items));
    }

    JsonObject productDetails(Req r) {
        JsonObject p = product(r.param("product_id"));
        if (p == null) return fail("Product not found");
        String pid = str(p, "product_id"), owner = owner(r), cid = cid(r);
        List<JsonObject> rv = reviewsOf(pid);
        JsonObject det = flags(with(base(p), "description", esc(str(p, "description")), "price", str(p, "price"), "special", num(str(p, "discount")) > 0,
                "discount", num(str(p, "discount")), "is_returnable", returnable(p) ? "1" : "0",
                "stock", str(p, "stock"), "average_rating", avg(rv), "total_review", String.valueOf(rv.size())), pid, null, owner, cid);
        JsonArray images = new JsonArray();
        for (int i = 0; i < 3; i++) images.add(obj("image", img("p" + pid + (i == 0 ? "" : "_" + i))));
        JsonArray a = new JsonArray();
        a.add(obj("details", det, "attributes", p.has("attributes") ? p.get("attributes") : new JsonArray(), "images", images,
                "options", options(p, owner, cid)));
        return data("Product details", a);
    }

    List<JsonObject> reviewsOf(String pid) {
        List<JsonObject> l = reviews.stream().filter(v -> str(v, "product_id").equals(pid)).collect(Collectors.toList());
        l.sort(Comparator.comparing((JsonObject v) -> str(v, "date_added")).thenComparing(v -> num(str(v, "review_id"))).reversed());
        return l;
    }

    static String avg(List<JsonObject> l) { return String.format(Locale.US, "%.1f", l.stream().mapToDouble(v -> num(str(v, "rating"))).average().orElse(0)); }

    /** This customer's review of this product, or null. */
    JsonObject reviewBy(String cid, String pid) {
        return reviews.stream().filter(x -> str(x, "product_id").equals(pid) && str(x, "customer_id").equals(cid)).findFirst().orElse(null);
    }

    JsonObject category(JsonObject c) {
        String id = str(c, "category_id");
        boolean sub = list(categories).stream().anyMatch(k -> str(k, "parent_id").equals(id));
        return obj("category_id", id, "parent_id", str(c, "parent_id"), "name", str(c, "name"), "image", img("c" + id), "sub_available", sub ? "1" : "0");
    }

    JsonArray banners(String cat) {
        Set<String> s = cat == null ? null : subtree(cat);
        return arr(list(d.getAsJsonArray("banners")).stream().filter(bn -> s == null || s.contains(str(bn, "category_id")))
                .map(bn -> with(bn.deepCopy(), "image", img("b" + str(bn, "banner_id")))).collect(Collectors.toList()));
    }

    JsonObject filters(Req r) {
        String t = r.param("type"), id = r.param("id");
        List<JsonObject> l = t.equalsIgnoreCase(EDIT_SEARCH) ? select("", "", id, "") : select(t, id, "", "");
        if (l.isEmpty()) return fail("No filters");
        JsonArray brands = arr(l.stream().map(p -> str(p, "brand")).distinct().map(x -> obj("id", x, "name", x)).collect(Collectors.toList()));
        JsonArray cats = arr(l.stream().map(p -> str(p, "category_id")).distinct()
                .map(x -> obj("id", x, "name", str(find(list(categories), "category_id", x).orElse(null), "name"))).collect(Collectors.toList()));
        JsonArray a = new JsonArray();
        a.add(obj("type", "Brand", "data", brands));
        a.add(obj("type", "Category", "data", cats));
        return data("Filters", a);
    }

    JsonObject search(String k) {
        String q = k.toLowerCase();
        List<JsonElement> hits = new ArrayList<>();
        for (JsonObject p : list(products))
            if (str(p, "name").toLowerCase().contains(q))
                hits.add(obj("id", str(p, "product_id"), "name", str(p, "name"), "type", "product", "product_type", "0", "price", money(pay(p, defValue(p)))));
        for (JsonObject c : list(categories))
            if (str(c, "name").toLowerCase().contains(q)) hits.add(obj("id", str(c, "category_id"), "name", str(c, "name"), "type", CATEGORY, "product_type", "1", "price", ""));
        list(products).stream().map(p -> str(p, "brand")).distinct().filter(x -> x.toLowerCase().contains(q))
                .forEach(x -> hits.add(obj("id", x, "name", x, "type", BRAND, "product_type", "1", "price", "")));
        return data(hits.size() + " results", arr(hits));
    }

    // ---------------------------------------------------------------- customers

    JsonObject customer(String id) { return id.isEmpty() ? null : find(customers, "customer_id", id).orElse(null); }

    static JsonObject user(JsonObject c) {
        JsonObject u = c.deepCopy();
        u.remove("password"); u.remove("active");
        return u;
    }

    void merge(String device, String cid) {
        for (JsonObject l : lines("d" + device)) {
            JsonObject m = line("c" + cid, str(l, "product_id"), str(l, "product_option_value_id"));
            if (m == null) l.addProperty("owner", "c" + cid);
            else { m.addProperty("quantity", String.valueOf((int) (num(str(m, "quantity")) + num(str(l, "quantity"))))); cart.remove(l); }
        }
    }

    static String ymd(String s) {
        String[] p = s.split("-");
        if (s.isEmpty() || p.length != 3) return BLANK_DATE;
        return String.format("%s-%02d-%02d", p[0], (int) num(p[1]), (int) num(p[2]));
    }

    static final String[] BANK = {"bank_name", "bank_account_no", "bank_branch", "bank_ifsc_code", "gst_no", "bank_customer_name"};

    JsonObject register(Req r) {
        String tel = r.param("telephone"), mail = r.param("email");
        if (tel.isEmpty() || r.param("password").isEmpty()) return fail("Telephone and password are required");
        if (customers.stream().anyMatch(c -> str(c, "telephone").equals(tel))) return fail("This mobile number is already registered");
        if (!mail.isEmpty() && customers.stream().anyMatch(c -> str(c, "email").equalsIgnoreCase(mail))) return fail("This e-mail is already registered");
        JsonObject c = obj("customer_id", id(), "firstname", r.param("firstname"), "telephone", tel, "email", mail, "image", "",
                "date_of_birth", BLANK_DATE, "anniversary_date", BLANK_DATE, "gender", "0", "blood_group", "", "customer_type", r.param("customer_type"),
                "setting_pushnotification", "1", "setting_sms", "1", "setting_gmail", "1", "fcm_id", r.param("fcm_id"), "device_id", r.param("device_id"),
                "date_added", now(), "password", r.param("password"), "active", true);
        for (String k : BANK) c.addProperty(k, r.param(k));
        customers.add(c);
        merge(r.param("device_id"), str(c, "customer_id"));
        return data("Your account has been created", user(c));
    }

    JsonObject login(Req r) {
        String id = r.param("email");
        JsonObject c = customers.stream().filter(k -> !id.isEmpty() && (str(k, "telephone").equals(id) || str(k, "email").equalsIgnoreCase(id)))
                .findFirst().orElse(null);
        if (c == null || !str(c, "password").equals(r.param("password"))) return fail("Wrong mobile number, e-mail or password");
        if (!bool(c, "active")) return fail("Your account has been deactivated");
        with(c, "fcm_id", r.param("fcm_id"), "device_id", r.param("device_id"));
        merge(r.param("device_id"), str(c, "customer_id"));
        return data("Login successful", user(c));
    }

    JsonObject updateProfile(Req r, JsonObject c) {
        for (String k : new String[]{"firstname", "email", "blood_group", "gender"}) c.addProperty(k, r.param(k));
        for (String k : BANK) c.addProperty(k, r.param(k));
        with(c, "date_of_birth", ymd(r.param("date_of_birth")), "anniversary_date", ymd(r.param("anniversary_date")));
        if (r.files.containsKey("image")) {
            String name = "u" + id() + "_" + r.names.get("image").replaceAll("[^A-Za-z0-9._-]", "");
            uploads.put(name, r.files.get("image"));
            c.addProperty("image", baseUrl() + "/image/" + name);
        }
        return data("Profile updated", user(c));
    }

    JsonObject address(Req r, String cid) {
        String aid = r.param("address_id");
        JsonObject a = aid.isEmpty() || aid.equals("0") ? null : addresses.stream().filter(x -> str(x, "address_id").equals(aid) && str(x, "customer_id").equals(cid)).findFirst().orElse(null);
        if (a == null && !(aid.isEmpty() || aid.equals("0"))) return fail("Address not found");
        JsonObject zone = find(list(d.getAsJsonArray("zones")), "zone_id", r.param("zone_id")).orElse(null);
        if (zone == null) return fail("Please select a state");
        if (a == null) addresses.add(a = obj("address_id", id(), "customer_id", cid));
        for (String k : new String[]{"firstname", "phone", "email", "address_1", "area", "city", "postcode", "zone_id", "address_type"}) a.addProperty(k, r.param(k));
        with(a, "zone_name", str(zone, "name"), "country_id", str(zone, "country_id"), "default_address", "0");
        List<JsonObject> mine = addressesOf(cid);
        if (r.param("default_address").equals("1") || mine.stream().noneMatch(x -> str(x, "default_address").equals("1"))) setDefault(mine, str(a, "address_id"));
        return with(ok("Address saved"), "AddressId", Integer.parseInt(str(a, "address_id")));
    }

    List<JsonObject> addressesOf(String cid) { return addresses.stream().filter(a -> str(a, "customer_id").equals(cid)).collect(Collectors.toList()); }

    /** Deletes the customer's address (the first one left becomes the default if it was), or makes it the default. */
    JsonObject changeAddress(String cid, String aid, boolean delete) {
        List<JsonObject> l = addressesOf(cid);
        JsonObject a = find(l, "address_id", aid).orElse(null);
        if (a == null) return fail("Address not found");
        if (!delete) {
            setDefault(l, str(a, "address_id"));
            return ok("Default address changed");
        }
        addresses.remove(a);
        l.remove(a);
        if (str(a, "default_address").equals("1") && !l.isEmpty()) setDefault(l, str(l.get(0), "address_id"));
        return ok("Address deleted");
    }

    static void setDefault(List<JsonObject> l, String aid) { l.forEach(a -> a.addProperty("default_address", str(a, "address_id").equals(aid) ? "1" : "0")); }

    // ---------------------------------------------------------------- cart

    static String[] option(Req r) {
        for (Map.Entry<String, String> e : r.fields.entrySet())
            if (e.getKey().startsWith("option[") && !e.getValue().isEmpty() && !e.getValue().equals("0"))
                return new String[]{e.getKey().substring(7, e.getKey().length() - 1), e.getValue()};
        return null;
    }

    JsonObject cartAdd(Req r, boolean add) {
        if (!cid(r).isEmpty() && customer(cid(r)) == null) return fail("Customer not found");
        JsonObject p = product(r.param("product_id"));
        if (p == null) return fail("Product not found");
        String[] op = option(r);
        JsonObject v = op == null ? null : value(p, op[1]);
        if (op != null && v == null) return fail("Option not found");
        if (op == null && !values(p).isEmpty()) v = defValue(p);
        String povid = v == null ? "0" : str(v, "product_option_value_id"), owner = owner(r);
        if (add) {
            if (!addLine(owner, p, povid, Math.max(1, (int) num(r.param("quantity"))))) return fail("Only " + str(p, "stock") + " in stock");
        } else {
            JsonObject l = line(owner, str(p, "product_id"), povid);
            if (l == null) return fail("Product is not in the cart");
            cart.remove(l);
        }
        return data(add ? "Added to cart" : "Removed from cart", options(p, owner, cid(r)));
    }

    /** Adds q of the product option to the owner's cart line (made if missing); false, leaving the cart as it was, past the stock. */
    boolean addLine(String owner, JsonObject p, String povid, int q) {
        JsonObject l = line(owner, str(p, "product_id"), povid);
        int total = q + (l == null ? 0 : (int) num(str(l, "quantity")));
        if (total > num(str(p, "stock"))) return false;
        if (l == null) cart.add(l = obj("cart_id", id(), "owner", owner, "product_id", str(p, "product_id"), "product_option_value_id", povid));
        l.addProperty("quantity", String.valueOf(total));
        return true;
    }

    JsonObject cartOption(JsonObject v) {
        return obj("option_id", str(v, "option_id"), "option_value_id", str(v, "option_value_id"), "product_option_id", str(v, "product_option_id"),
                "product_option_value_id", str(v, "product_option_value_id"), "name", str(v, "option_name"), "type", "radio",
                "price", str(v, "price"), "price_prefix", str(v, "price_prefix"), "value", str(v, "name"));
    }

    JsonObject cartList(Req r) {
        String owner = owner(r), cid = cid(r);
        JsonArray a = new JsonArray();
        double sub = 0;
        for (JsonObject l : lines(owner)) {
            JsonObject p = product(str(l, "product_id")), v = value(p, str(l, "product_option_value_id"));
            JsonArray opt = new JsonArray(), gen = new JsonArray();
            if (v != null) opt.add(cartOption(v));
            gen.add(flags(new JsonObject(), str(p, "product_id"), v, owner, cid));
            double unit = pay(p, v), q = num(str(l, "quantity"));
            sub += unit * q;
            a.add(with(base(p), "cart_id", str(l, "cart_id"), "product_id", str(p, "product_id"), "quantity", str(l, "quantity"), "price", money(unit),
                    "total", money(unit * q), "brand_name", str(p, "brand"), "weight", v == null ? str(p, "weight") : str(v, "weight"),
                    "option", opt, "option_parent", new JsonArray(), "generic_product", gen));
        }
        if (a.size() == 0) return fail("Your cart is empty");
        JsonArray totals = new JsonArray();
        totals.add(obj("code", "sub_total", "title", "Sub-Total", "value", money(sub)));
        totals.add(obj("code", "total", "title", "Total", "value", money(sub)));
        return data(a.size() + " products", obj("products", a, "totals", totals));
    }

    JsonObject wishlist(Req r, boolean add) {
        if (customer(cid(r)) == null) return fail("Please log in");
        String pid = r.param("product_id");
        if (product(pid) == null) return fail("Product not found");
        if (add) wished(cid(r)).add(pid);
        else wished(cid(r)).remove(pid);
        return ok(add ? "Added to wishlist" : "Removed from wishlist");
    }

    // ---------------------------------------------------------------- coupons, credit

    /** The coupons that run today. */
    List<JsonObject> liveCoupons() {
        String today = now().substring(0, 10);
        return list(d.getAsJsonArray("coupons")).stream().filter(c -> str(c, "date_start").compareTo(today) <= 0 && str(c, "date_end").compareTo(today) >= 0)
                .collect(Collectors.toList());
    }

    JsonObject coupon(String code) {
        return liveCoupons().stream().filter(c -> !code.isEmpty() && str(c, "code").equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    String couponError(JsonObject c, String cid) {
        if (c == null) return "This coupon code is not valid";
        if (couponUses.getOrDefault(str(c, "code") + "|" + cid, 0) >= num(str(c, "uses_customer"))) return "You have already used this coupon";
        return null;
    }

    List<JsonObject> creditsOf(String cid) { return newest(credits, "customer_id", cid, c -> true); }

    double balance(String cid) { return creditsOf(cid).stream().filter(c -> !str(c, "status").equals("cancel")).mapToDouble(c -> num(str(c, "amount"))).sum(); }

    void credit(String cid, double amount, String status, String desc, JsonObject order, String pid, String name) {
        credits.add(obj("transaction_id", id(), "customer_id", cid, "amount", money(amount), "status", status, "description", desc,
                "invoice_no", str(order, "invoice_no"), "order_id", str(order, "order_id"), "product_id", pid, "name", name, "date_added", now()));
    }

    // ---------------------------------------------------------------- orders

    JsonObject orderAdd(Req r) {
        String cid = cid(r);
        JsonObject cu = customer(cid);
        if (cu == null) return fail("Please log in to place an order");
        if (r.param("payment_code").equalsIgnoreCase(PAYTM) && !r.param("pt_STATUS").equalsIgnoreCase(PAID))
            return fail("Payment was not completed. Your order has not been placed");
        String inv = r.param("invoice_no");
        if (inv.isEmpty() || find(orders, "invoice_no", inv).isPresent()) return fail("Invalid or duplicate order number");
        JsonArray lines = r.param("product").isEmpty() ? new JsonArray() : JsonParser.parseString(r.param("product")).getAsJsonArray();
        if (lines.size() == 0) return fail("Your cart is empty");
        JsonArray prods = new JsonArray();
        double sub = 0, weight = 0;
        for (JsonObject l : list(lines)) {
            JsonObject p = product(str(l, "product_id"));
            if (p == null) return fail("Product " + str(l, "name") + " is no longer available");
            JsonObject v = null;
            for (JsonObject ov : list(l.getAsJsonArray("option"))) v = value(p, str(ov, "product_option_value_id"));
            int q = (int) num(str(l, "quantity"));
            if (q < 1 || q > num(str(p, "stock"))) return fail("Quantity of " + str(p, "name") + " is not available");
            double unit = pay(p, v);
            sub += unit * q;
            weight += num(v == null ? str(p, "weight") : str(v, "weight")) * q;
            JsonArray opt = new JsonArray();
            if (v != null) opt.add(cartOption(v));
            prods.add(obj("order_product_id", id(), "product_id", str(p, "product_id"), "name", str(p, "name"), "quantity", String.valueOf(q),
                    "price", money(unit), "total", money(unit * q), "option", opt, "product_option_id", v == null ? "0" : str(v, "product_option_id"),
                    "product_option_value_id", v == null ? "0" : str(v, "product_option_value_id")));
        }
        double cpn = 0;
        JsonObject c = coupon(r.param("coupon_code"));
        if (!r.param("coupon_code").isEmpty()) {
            String err = couponError(c, cid);
            if (err == null && sub < num(str(c, "minimum_amount_total"))) err = "Coupon needs a minimum order of " + str(c, "minimum_amount_total");
            if (err != null) return fail(err);
            cpn = str(c, "type").equalsIgnoreCase("P") ? Math.min(sub * num(str(c, "discount")) / 100, num(str(c, "discount_total"))) : num(str(c, "discount"));
            cpn = Math.round(Math.min(cpn, sub) * 100) / 100.0;
        }
        double ship = num(r.param("shipping_charge")), cr = Math.min(num(r.param("store_credit_discount")), balance(cid));
        cr = Math.max(0, Math.min(cr, sub - cpn + ship));
        double total = sub - cpn - cr + ship;
        JsonArray totals = new JsonArray();
        totals.add(obj("code", "sub_total", "title", "Sub-Total", "value", money(sub)));
        if (cpn > 0) totals.add(obj("code", "coupon", "title", "Coupon (" + str(c, "code") + ")", "value", money(-cpn)));
        if (cr > 0) totals.add(obj("code", "credit", "title", "Store credit", "value", money(-cr)));
        if (ship > 0) totals.add(obj("code", "shipping", "title", "Shipping", "value", money(ship)));
        totals.add(obj("code", "total", "title", "Total", "value", money(total)));
        JsonObject st = r.param("store_id").isEmpty() || r.param("store_id").equals("0") ? null
                : find(list(d.getAsJsonArray("stores")), "store_id", r.param("store_id")).orElse(null);
        if (st == null && !r.param("store_id").isEmpty() && !r.param("store_id").equals("0")) return fail("Store not found");
        JsonArray hist = new JsonArray();
        hist.add(obj("order_status_name", PENDING, "date_added", now()));
        JsonObject ord = obj("order_id", id(), "invoice_no", inv, "customer_id", cid, "date_added", now(), "firstname", r.param("firstname").isEmpty() ? r.param("user_firstname") : r.param("firstname"),
                "telephone", r.param("telephone"), "email", r.param("email"), "payment_method", r.param("payment_method"), "payment_code", r.param("payment_code"),
                "payment_address_1", r.param("address_1"), "payment_address_2", r.param("address_2"), "payment_city", r.param("city"), "payment_zone", r.param("zone_name"),
                "payment_zone_id", r.param("zone_id"), "payment_postcode", r.param("postcode"), "payment_country_id", r.param("country_id"),
                "store_id", st == null ? "0" : str(st, "store_id"), "store_name", str(st, "name"), "store_phone", str(st, "phone"), "store_address", str(st, "address"),
                "comment", r.param("comment"), "order_delay_notes", "", "order_delivery_notes", "", "courier_name", "", "courier_number", "",
                "estimated_date", r.param("estimated_date"), "shipping_method", r.param("shipping_method"), "weight", weight, "coupon_code", c == null ? "" : str(c, "code"),
                "credit_used", money(cr), "total_price", money(total), "history", hist, "product", prods, "total", totals);
        orders.add(ord);
        restock(ord, -1);
        for (JsonObject l : list(prods)) sold.merge(str(l, "product_id"), (int) num(str(l, "quantity")), Integer::sum);
        if (c != null) couponUses.merge(str(c, "code") + "|" + cid, 1, Integer::sum);
        if (cr > 0) credit(cid, -cr, "order", "Used on order " + inv, ord, "0", "");
        cart.removeAll(lines("c" + cid));
        note(obj("customer_id", cid, "title", "Order placed", "message", "Your order " + inv + " has been placed."));
        return with(ok("Your order " + inv + " has been placed"), "order_id", str(ord, "order_id"));
    }

    /** Puts the order's quantities back in stock (sign 1) or takes them out (sign -1). */
    void restock(JsonObject ord, int sign) {
        for (JsonObject l : list(ord.getAsJsonArray("product"))) {
            JsonObject p = product(str(l, "product_id"));
            if (p != null) p.addProperty("stock", (int) num(str(p, "stock")) + sign * (int) num(str(l, "quantity")));
        }
    }

    List<JsonObject> ordersOf(String cid, String search) {
        String q = search.toLowerCase();
        return newest(orders, "customer_id", cid, x -> q.isEmpty() || str(x, "invoice_no").toLowerCase().contains(q)
                || list(x.getAsJsonArray("product")).stream().anyMatch(p -> str(p, "name").toLowerCase().contains(q)));
    }

    /** The customer's orders matching the search, newest first, one summary each. */
    List<JsonObject> orderRows(String cid, String search) {
        return ordersOf(cid, search).stream().map(ord -> obj("order_id", str(ord, "order_id"), "invoice_no", str(ord, "invoice_no"), "total_price", str(ord, "total_price"),
                "estimated_date", str(ord, "estimated_date"), "date_added", str(ord, "date_added"), "payment_code", str(ord, "payment_code"),
                "product", arr(list(ord.getAsJsonArray("product")).stream().map(x -> new JsonPrimitive(str(x, "name"))).collect(Collectors.toList())),
                "status", ord.get("history"))).collect(Collectors.toList());
    }

    /** Each product option the customer ordered whose name matches the search, once, from the newest order it is in. */
    List<JsonObject> orderItems(String cid, String search) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        String q = search.toLowerCase();
        for (JsonObject ord : ordersOf(cid, ""))
            for (JsonObject x : list(ord.getAsJsonArray("product"))) {
                JsonObject p = product(str(x, "product_id"));
                if (p == null || !str(x, "name").toLowerCase().contains(q) || !seen.add(str(x, "product_id") + "|" + str(x, "product_option_value_id"))) continue;
                JsonObject v = value(p, str(x, "product_option_value_id"));
                out.add(flags(with(base(p), "specialprice", money(pay(p, v)), "price", money(regular(p, v)), "date_added", str(ord, "date_added"),
                        "order_id", str(ord, "order_id")), str(p, "product_id"), v, "c" + cid, cid));
            }
        return out;
    }

    static String status(JsonObject ord) { return str(ord.getAsJsonArray("history").get(0).getAsJsonObject(), "order_status_name"); }

    /** Test and run hook: appends a status to an order's history (newest first). */
    public synchronized boolean setOrderStatus(String orderId, String status) {
        JsonObject ord = find(orders, "order_id", orderId).orElse(null);
        if (ord == null) return false;
        JsonArray h = new JsonArray();
        h.add(obj("order_status_name", status, "date_added", now()));
        h.addAll(ord.getAsJsonArray("history"));
        ord.add("history", h);
        note(obj("customer_id", str(ord, "customer_id"), "title", "Order " + status, "message", "Your order " + str(ord, "invoice_no") + " is " + status + "."));
        return true;
    }

    /** Test and run hook: changes a shop setting (such as otp_placeorder_time), as the shop's staff would. */
    public synchronized void setSetting(String key, int value) { d.getAsJsonObject("settings").addProperty(key, value); }

    /** Test and run hook: changes a return's status and action; a Credit action adds store credit. */
    public synchronized boolean setReturnStatus(String returnId, String status, String action, double credit) {
        JsonObject rt = find(returns, "return_id", returnId).orElse(null);
        if (rt == null) return false;
        with(rt, "return_status_name", status, "return_action_name", action, "date_modified", now());
        if (action.equalsIgnoreCase(A_CREDIT) && credit > 0) {
            rt.addProperty("credited_amount", money(num(str(rt, "credited_amount")) + credit));
            credit(str(rt, "customer_id"), credit, "credit", "Credit for returned " + str(rt, "product"), find(orders, "order_id", str(rt, "order_id")).orElse(null),
                    str(rt, "product_id"), str(rt, "product"));
        }
        return true;
    }

    /** Test and run hook: the shop sends a notification to one customer ("0" = everyone). */
    public synchronized void sendNotification(String customerId, String title, String message) {
        note(obj("customer_id", customerId, "title", title, "message", message));
    }

    /** Keeps a feedback or inquiry form (kind) for received() and thanks the sender. */
    JsonObject form(Req r, String kind, String thanks) {
        messages.add(obj("kind", kind, "date_added", now(), "fields", new Gson().toJsonTree(r.fields)));
        return ok(thanks);
    }

    /** Test hook: the fields of each feedback or inquiry form received ("feedback" or "inquiry"), oldest first. */
    public synchronized List<JsonObject> received(String kind) {
        return messages.stream().filter(m -> str(m, "kind").equals(kind)).map(m -> m.getAsJsonObject("fields")).collect(Collectors.toList());
    }

    /** Test and run hook: the shop deactivates or reactivates the account with this mobile number. */
    public synchronized boolean setActive(String telephone, boolean active) {
        JsonObject c = find(customers, "telephone", telephone).orElse(null);
        if (c != null) c.addProperty("active", active);
        return c != null;
    }

    JsonObject cancel(String oid) {
        JsonObject ord = find(orders, "order_id", oid).orElse(null);
        if (ord == null) return fail("Order not found");
        if (!status(ord).equalsIgnoreCase(PENDING)) return fail("This order can no longer be cancelled");
        setOrderStatus(oid, CANCELLED);
        String cid = str(ord, "customer_id");
        if (num(str(ord, "credit_used")) > 0) credit(cid, num(str(ord, "credit_used")), "order", "Refund of cancelled order " + str(ord, "invoice_no"), ord, "0", "");
        if (!str(ord, "coupon_code").isEmpty()) couponUses.merge(str(ord, "coupon_code") + "|" + cid, -1, Integer::sum);
        restock(ord, 1);
        return with(ok("Your order has been cancelled"), "order_id", ord.get("history"));
    }

    JsonObject repeat(String oid, String cid) {
        JsonObject ord = find(orders, "order_id", oid).filter(x -> str(x, "customer_id").equals(cid)).orElse(null);
        if (ord == null) return fail("Order not found");
        int added = 0;
        for (JsonObject l : list(ord.getAsJsonArray("product"))) {
            JsonObject p = product(str(l, "product_id"));
            String povid = str(l, "product_option_value_id");
            if (p == null || (!povid.equals("0") && value(p, povid) == null)) continue;
            if (addLine("c" + cid, p, povid, (int) num(str(l, "quantity")))) added++;
        }
        return with(added == 0 ? fail("None of these products is available now") : ok(added + " products added to your cart"),
                "cart_count", lines("c" + cid).size(), "prescription", false, "data", new JsonArray());
    }

    List<JsonObject> returnsOf(String opid) { return newest(returns, "order_product_id", opid, x -> true); }

    boolean returnable(JsonObject p) { return p != null && !(p.has("returnable") && !bool(p, "returnable")); }

    JsonObject orderDetails(String oid, String cid) {
        JsonObject ord = find(orders, "order_id", oid).filter(x -> str(x, "customer_id").equals(cid)).orElse(null);
        if (ord == null) return fail("Order not found");
        JsonObject res = ord.deepCopy();
        JsonArray prods = new JsonArray();
        for (JsonObject l : list(ord.getAsJsonArray("product"))) {
            JsonObject p = product(str(l, "product_id")), v = p == null ? null : value(p, str(l, "product_option_value_id"));
            JsonObject mine = reviewBy(cid, str(l, "product_id"));
            List<JsonObject> rv = reviewsOf(str(l, "product_id"));
            JsonArray opt = arr(list(l.getAsJsonArray("option")).stream().map(x -> obj("name", str(x, "name"), "value", str(x, "value"))).collect(Collectors.toList()));
            JsonObject j = with(p == null ? new JsonObject() : base(p), "order_id", oid, "order_product_id", str(l, "order_product_id"), "name", str(l, "name"),
                    "quantity", str(l, "quantity"), "price", str(l, "price"), "total", str(l, "total"), "is_returnable", returnable(p) ? "1" : "0", "option", opt,
                    "rating", str(mine, "rating"), "review", str(mine, "text"), "review_id", mine == null ? "0" : str(mine, "review_id"),
                    "average_rating", avg(rv), "total_review", String.valueOf(rv.size()),
                    "return", arr(returnsOf(str(l, "order_product_id"))));
            prods.add(flags(j, str(l, "product_id"), v, "c" + cid, cid));
        }
        res.add("product", prods);
        res.add("prescription", new JsonArray());
        return data("Order details", res);
    }

    JsonObject returnProduct(Req r, String cid) {
        JsonObject ord = find(orders, "order_id", r.param("order_id")).filter(x -> str(x, "customer_id").equals(cid)).orElse(null);
        JsonObject l = ord == null ? null : find(list(ord.getAsJsonArray("product")), "order_product_id", r.param("order_product_id")).orElse(null);
        if (l == null) return fail("Order product not found");
        if (!status(ord).equalsIgnoreCase(COMPLETED)) return fail("Only delivered orders can be returned");
        if (!returnable(product(str(l, "product_id")))) return fail("This product cannot be returned");
        Date last = date(str(ord.getAsJsonArray("history").get(0).getAsJsonObject(), "date_added"));
        if (System.currentTimeMillis() > last.getTime() + 86400000L * d.getAsJsonObject("settings").get("product_return_days").getAsInt())
            return fail("The return period for this order has ended");
        int q = (int) num(r.param("quantity")), done = returnsOf(str(l, "order_product_id")).stream()
                .filter(x -> !str(x, "return_status_name").equalsIgnoreCase("Rejected")).mapToInt(x -> (int) num(str(x, "quantity"))).sum();
        if (q < 1 || q + done > num(str(l, "quantity"))) return fail("You can return at most " + ((int) num(str(l, "quantity")) - done));
        JsonObject reason = find(list(d.getAsJsonArray("return_reasons")), "return_reason_id", r.param("return_reason_id")).orElse(null);
        if (reason == null) return fail("Please select a reason");
        JsonObject p = product(str(l, "product_id"));
        returns.add(with(base(p), "return_id", id(), "order_id", str(ord, "order_id"), "order_product_id", str(l, "order_product_id"), "customer_id", cid,
                "product_id", str(l, "product_id"), "product", str(l, "name"), "order_invoice_no", str(ord, "invoice_no"), "invoice_no", r.param("invoice_no"),
                "quantity", String.valueOf(q), "order_quantity", str(l, "quantity"), "price", money(num(str(l, "price")) * q), "comment", r.param("comment"),
                "return_reason_id", str(reason, "return_reason_id"), "reason", str(reason, "name"), "date_ordered", r.param("date_ordered"),
                "date_added", now(), "date_modified", now(), "return_status_name", R_PENDING, "return_action_name", "", "credited_amount", "0"));
        return data("Your return request has been sent", arr(returnsOf(str(l, "order_product_id"))));
    }

    // ---------------------------------------------------------------- routes

    JsonObject route(String route, Req r) {
        String cid = cid(r);
        JsonObject cu = customer(cid);
        switch (route) {
            case "customer/login": return login(r);
            case "customer/register": return register(r);
            case "customer/checkActiveAccount": return cu != null && bool(cu, "active") ? ok("Active") : fail("Your account has been deactivated. Please contact the shop");
            case "customer/forgot_password": {
                JsonObject c = find(customers, "telephone", r.param("telephone")).orElse(null);
                if (c == null) return fail("No account with this mobile number");
                if (r.param("password").isEmpty()) return fail("Please enter a password");
                c.addProperty("password", r.param("password"));
                return ok("Your password has been changed");
            }
            case "customer/changePassword":
                if (cu == null) return fail("Customer not found");
                if (r.param("new_password").isEmpty() || !r.param("new_password").equals(r.param("confirm_password"))) return fail("Passwords do not match");
                cu.addProperty("password", r.param("new_password"));
                return ok("Your password has been changed");
            case "customer/updateProfile": return cu == null ? fail("Customer not found") : updateProfile(r, cu);
            case "customer/updateProfileSetting":
                if (cu == null) return fail("Customer not found");
                for (String k : new String[]{"setting_pushnotification", "setting_sms", "setting_gmail"}) cu.addProperty(k, r.param(k).equals("1") ? "1" : "0");
                return data("Settings saved", user(cu));
            case "customer/get_zone": {
                List<JsonObject> z = list(d.getAsJsonArray("zones")).stream().filter(x -> str(x, "country_id").equals(r.param("country_id")))
                        .map(x -> with(x.deepCopy(), "status", "1")).collect(Collectors.toList());
                return z.isEmpty() ? fail("No states found") : data("States", arr(z));
            }
            case "customer/list_address": {
                List<JsonObject> l = addressesOf(cid);
                return l.isEmpty() ? fail("No address found") : data("Addresses", arr(l));
            }
            case "customer/add_address": return cu == null ? fail("Customer not found") : address(r, cid);
            case "customer/deleteAddress": return changeAddress(cid, r.param("address_id"), true);
            case "customer/setDefaultAddress": return changeAddress(cid, r.param("address_id"), false);
            case "customer/customNotification":
                return data("Notifications", arr(notes.stream().filter(x -> str(x, "customer_id").equals("0") || (!cid.isEmpty() && str(x, "customer_id").equals(cid)))
                        .collect(Collectors.toList())));
            case "customer/add_feedback": return form(r, "feedback", "Thank you for your feedback");
            case "customer/add_inquiry": return form(r, "inquiry", "Your inquiry has been sent");
            case "customer/genrateChecksum": {
                String[] k = {"ORDER_ID", "CUST_ID", "TXN_AMOUNT", "MOBILE_NO", "EMAIL"};
                JsonObject res = ok("Checksum generated");
                with(res, "MID", "JALROR00000000000001", "WEBSITE", "DEFAULT", "REQUEST_TYPE", "DEFAULT", "THEME", "merchant",
                        "INDUSTRY_TYPE_ID", "Retail", "CHANNEL_ID", "WAP");
                for (String f : k) res.addProperty(f, r.param("cs_" + f));
                if (num(str(res, "TXN_AMOUNT")) <= 0) return fail("Invalid amount");
                res.addProperty("CALLBACK_URL", baseUrl() + "/paytm/callback?ORDER_ID=" + str(res, "ORDER_ID"));
                StringBuilder sb = new StringBuilder();
                new TreeMap<>(res.entrySet().stream().filter(e -> !e.getKey().equals("status") && !e.getKey().equals("message"))
                        .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().getAsString()))).values().forEach(x -> sb.append(x).append('|'));
                try {
                    // The checksum is a plain, unkeyed SHA-256 of the sorted field values joined
                    // with '|', then Base64-encoded. Paytm's own checksums are made with the
                    // merchant's key, so a hash made here would not pass Paytm's checksum
                    // verification.
                    byte[] h = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
                    res.addProperty("CHECKSUMHASH", Base64.getEncoder().encodeToString(h));
                } catch (Exception e) { throw new IllegalStateException(e); }
                return res;
            }
            case "setting/getSettingOtp": case "setting/getSettingProductReturn": {
                JsonObject res = ok("Settings");
                d.getAsJsonObject("settings").entrySet().forEach(e -> res.add(e.getKey(), e.getValue()));
                return res;
            }
            case "product/getAllStore": return data("Stores", d.getAsJsonArray("stores"));
            case "product/getProductInfo_New": return productInfo(r);
            case "product/getProductDetails": return productDetails(r);
            case "category/lists": {
                int lim = (int) num(r.param("limit"));
                String parent = r.param("category").isEmpty() ? "0" : r.param("category");
                List<JsonObject> l = list(categories).stream().filter(c -> str(c, "parent_id").equals(parent)).map(this::category).collect(Collectors.toList());
                if (lim > 0 && l.size() > lim) l = l.subList(0, lim);
                return l.isEmpty() ? fail("No categories found") : data("Categories", arr(l));
            }
            case "banner": return data("Banners", banners(null));
            case "category/categoryToBanner": {
                JsonArray a = banners(r.param("category_id"));
                return a.size() == 0 ? fail("No banners") : data("Banners", a);
            }
            case "product/GetreviewProduct": {
                List<JsonObject> l = reviewsOf(r.param("product_id"));
                if (l.isEmpty()) return fail("No reviews yet");
                return with(data("Reviews", arr(page(l, r))), "total_review", String.valueOf(l.size()), "average_review", avg(l));
            }
            case "product/reviewProduct": {
                JsonObject p = product(r.param("product_id"));
                int rating = (int) num(r.param("rating"));
                if (cu == null || p == null) return fail("Product not found");
                if (rating < 1 || rating > 5) return fail("Please give a rating");
                JsonObject v = reviewBy(cid, str(p, "product_id"));
                if (v == null) reviews.add(v = obj("review_id", id(), "product_id", str(p, "product_id"), "customer_id", cid));
                with(v, "firstname", str(cu, "firstname"), "rating", String.valueOf(rating), "text", r.param("text"), "date_added", now());
                List<JsonObject> rv = reviewsOf(str(p, "product_id"));
                return with(ok("Thank you for your review"), "review_id", str(v, "review_id"), "rating", str(v, "rating"),
                        "average_rating", avg(rv), "total_review", String.valueOf(rv.size()));
            }
            case "autocomplete/lists": return search(r.param("keywords"));
            case "filter/lists": return filters(r);
            case "information/getAllCmsInformation":
                return data("Pages", arr(list(d.getAsJsonArray("cms")).stream().map(c -> obj("title", str(c, "title"), "description", esc(str(c, "description"))))
                        .collect(Collectors.toList())));
            case "cart/add": return cartAdd(r, true);
            case "cart/remove":
                if (r.fields.containsKey("cart_id")) {
                    JsonObject l = find(cart, "cart_id", r.param("cart_id")).orElse(null);
                    if (l == null) return fail("Product is not in the cart");
                    cart.remove(l);
                    return data("Removed from cart", new JsonArray());
                }
                return cartAdd(r, false);
            case "cart/products": return cartList(r);
            case "order/updateQuantity": {
                List<JsonObject> l = list(JsonParser.parseString(r.param("product")).getAsJsonArray());
                for (JsonObject x : l) {
                    JsonObject c = find(cart, "cart_id", str(x, "cart_id")).orElse(null);
                    if (c == null) return fail("Your cart has changed. Please check it again");
                    int q = (int) num(str(x, "quantity"));
                    if (q < 1) return fail("Invalid quantity");
                    if (q > num(str(product(str(c, "product_id")), "stock"))) return fail("Only " + str(product(str(c, "product_id")), "stock") + " in stock");
                }
                for (JsonObject x : l) find(cart, "cart_id", str(x, "cart_id")).get().addProperty("quantity", String.valueOf((int) num(str(x, "quantity"))));
                return ok("Cart updated");
            }
            case "cart/remove_all_cart_item":
                if (cid.isEmpty()) return fail("Customer not found");
                cart.removeAll(lines("c" + cid));
                return ok("Cart emptied");
            case "wishlist/addWishlist": return wishlist(r, true);
            case "wishlist/deleteWishlist": return wishlist(r, false);
            case "badge/getBadge":
                return with(ok("Badges"), "cart_count", String.valueOf(lines(owner(r)).size()), "offer_count", String.valueOf(liveCoupons().size()),
                        "notification_count", String.valueOf(notes.stream().filter(x -> str(x, "customer_id").equals("0") || str(x, "customer_id").equals(cid)).count()));
            case "coupon/all_coupan": case "coupon/getAvailCoupan": {
                List<JsonObject> l = offers();
                return l.isEmpty() ? fail("No offers right now") : data("Offers", arr(l));
            }
            case "coupon/validate_coupon_code": {
                JsonObject c = coupon(r.param("coupon"));
                String err = cu == null ? "Please log in" : couponError(c, cid);
                if (err != null) return fail(err);
                return data("Coupon applied", obj("code", str(c, "code"), "discount", str(c, "discount"), "discount_type", str(c, "type"),
                        "discount_total", str(c, "discount_total"), "minimum_amount_total", str(c, "minimum_amount_total")));
            }
            case "order/add": return orderAdd(r);
            case "order/getAllOrder": return paged(orderRows(cid, r.param("search")), r, "No orders yet", " found");
            case "order/getAllOrderItem": return paged(orderItems(cid, r.param("search")), r, "No orders yet", " found");
            case "order/order_details": return orderDetails(r.param("order_id"), cid);
            case "order/cancel_order": return cancel(r.param("order_id"));
            case "order/order_repeat": return repeat(r.param("order_id"), cid);
            case "return/getReturnReason": return data("Reasons", d.getAsJsonArray("return_reasons"));
            case "return/returnProducts": return returnProduct(r, cid);
            case "return/returnCustomerwiseDetails": {
                String q = r.param("search").toLowerCase();
                return paged(newest(returns, "customer_id", cid, x -> (str(x, "product") + " " + str(x, "invoice_no")).toLowerCase().contains(q)), r, "No returns yet", " returns");
            }
            case "return/returnPriceCustomerwise":
                if (cu == null) return fail("Customer not found");
                return data("Store credit", obj("total_amount", money(balance(cid)), "transaction", arr(creditsOf(cid))));
            case "order/withdrawRequest": {
                double amt = num(r.param("amount"));
                if (cu == null) return fail("Customer not found");
                if (Arrays.stream(new String[]{"bank_name", "bank_account_no", "bank_ifsc_code"}).anyMatch(k -> str(cu, k).isEmpty())) return fail("Please add your bank details");
                if (amt < 200 || amt > balance(cid) + 0.001) return fail("Amount must be between 200 and your balance");
                credit(cid, -amt, "pending", "Withdrawal request", null, "0", "");
                return ok("Your withdrawal request has been sent");
            }
            default: return fail("Unknown route " + route);
        }
    }

    List<JsonObject> offers() {
        return liveCoupons().stream().map(c -> obj("coupon_id", str(c, "coupon_id"), "image", img("o" + str(c, "coupon_id")), "name", str(c, "name"), "code", str(c, "code"),
                "description", str(c, "description"), "terms", str(c, "terms"), "type", str(c, "type"), "discount", str(c, "discount"),
                "date_end", str(c, "date_end"), "happy_hours_from_time", "", "happy_hours_to_time", "", "weekdays", "", "promocode_coupon_name", str(c, "name")))
                .collect(Collectors.toList());
    }
}
