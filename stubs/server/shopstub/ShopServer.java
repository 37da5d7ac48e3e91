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
        final Map<String, String> f = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> names = new HashMap<>();

        String s(String k) { return f.containsKey(k) ? f.get(k).trim() : ""; }
    }

    synchronized void handle(HttpExchange x) throws IOException {
        Req r = new Req();
        query(x.getRequestURI().getRawQuery(), r.f);
        byte[] body = x.getRequestBody().readAllBytes();
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (ct.startsWith("multipart/") && bm.find()) multipart(body, bm.group(1), r);
        else if (ct.contains("urlencoded")) query(new String(body, StandardCharsets.UTF_8), r.f);
        String path = x.getRequestURI().getPath();
        byte[] out;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/image/")) {
            String n = path.substring(7);
            out = uploads.containsKey(n) ? uploads.get(n) : png(n.hashCode());
            type = "image/png";
        } else if (path.startsWith("/api/v4")) {
            SMS.computeIfAbsent(r.s("to"), k -> new ArrayList<>()).add(r.s("message"));
            out = o("status", "OK", "message", "Message queued", "to", r.s("to")).toString().getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject res;
            try {
                res = route(r.s("route").replaceFirst("^(api|account)/", ""), r);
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
            else r.f.put(name, new String(v, StandardCharsets.UTF_8));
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

    static JsonObject o(Object... kv) { return with(new JsonObject(), kv); }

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

    static JsonObject ok(String m) { return o("status", true, "message", m); }

    static JsonObject fail(String m) { return o("status", false, "message", m); }

    static JsonObject data(String m, Object data) { return with(ok(m), "data", data); }

    static JsonArray arr(Collection<? extends JsonElement> c) {
        JsonArray a = new JsonArray();
        c.forEach(a::add);
        return a;
    }

    static String g(JsonObject j, String k) {
        JsonElement e = j == null ? null : j.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject j, String k) { return j.has(k) && j.get(k).getAsBoolean(); }

    static double n(String s) {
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
        int off = (int) n(r.s("offset")), lim = (int) n(r.s("limit"));
        if (r.s("limit").isEmpty() || lim <= 0) lim = Integer.MAX_VALUE;
        return l.subList(Math.min(off, l.size()), (int) Math.min(l.size(), (long) off + lim));
    }

    String id() { return String.valueOf(++seq); }

    String img(String name) { return baseUrl() + "/image/" + name + ".png"; }

    static Optional<JsonObject> find(Collection<JsonObject> l, String k, String v) {
        return l.stream().filter(j -> g(j, k).equals(v)).findFirst();
    }

    /** The records of l whose k is v and that keep accepts, newest (last added) first. */
    static List<JsonObject> newest(List<JsonObject> l, String k, String v, Predicate<JsonObject> keep) {
        List<JsonObject> m = l.stream().filter(j -> g(j, k).equals(v) && keep.test(j)).collect(Collectors.toList());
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
        String c = r.s("customer_id");
        return c.equals("0") ? "" : c;
    }

    static String owner(Req r) { return cid(r).isEmpty() ? "d" + r.s("device_id") : "c" + cid(r); }

    JsonObject product(String id) { return find(list(products), "product_id", id).orElse(null); }

    static List<JsonObject> values(JsonObject p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject op : list(p.getAsJsonArray("options")))
            for (JsonObject v : list(op.getAsJsonArray("values"))) l.add(with(v.deepCopy(), "product_option_id", g(op, "product_option_id"),
                    "option_id", g(op, "option_id"), "option_name", g(op, "name")));
        return l;
    }

    static JsonObject value(JsonObject p, String povid) { return find(values(p), "product_option_value_id", povid).orElse(null); }

    static JsonObject defValue(JsonObject p) { return values(p).stream().findFirst().orElse(null); }

    static double delta(JsonObject v) { return v == null ? 0 : (g(v, "price_prefix").equals("-") ? -1 : 1) * n(g(v, "price")); }

    static double regular(JsonObject p, JsonObject v) { return n(g(p, "price")) + delta(v); }

    static double pay(JsonObject p, JsonObject v) { return Math.round(regular(p, v) * (100 - n(g(p, "discount")))) / 100.0; }

    Set<String> wished(String cid) { return wish.computeIfAbsent(cid, k -> new LinkedHashSet<>()); }

    List<JsonObject> lines(String owner) { return cart.stream().filter(c -> g(c, "owner").equals(owner)).collect(Collectors.toList()); }

    JsonObject line(String owner, String pid, String povid) {
        return lines(owner).stream().filter(c -> g(c, "product_id").equals(pid) && g(c, "product_option_value_id").equals(povid)).findFirst().orElse(null);
    }

    /** product_id, option ids and the caller's is_cart / is_whishlist flags. */
    JsonObject flags(JsonObject j, String pid, JsonObject v, String owner, String cid) {
        JsonObject l = line(owner, pid, v == null ? "0" : g(v, "product_option_value_id"));
        return with(j, "product_id", pid, "product_option_id", v == null ? "0" : g(v, "product_option_id"),
                "product_option_value_id", v == null ? "0" : g(v, "product_option_value_id"), "is_cart", l == null ? "0" : "1", "is_whishlist", !cid.isEmpty() && wished(cid).contains(pid) ? "1" : "0");
    }

    JsonObject base(JsonObject p) {
        return o("name", g(p, "name"), "brand", g(p, "brand"), "manufacturer_name", g(p, "brand"), "medicine_type", "", "product_type", "1",
                "tablets_per_strip", "0", "weight", g(p, "weight"), "weight_unit", g(p, "weight_unit"), "unit", g(p, "weight_unit"),
                "image", img("p" + g(p, "product_id")), "thumb", img("p" + g(p, "product_id")));
    }

    JsonObject item(JsonObject p, String owner, String cid) {
        JsonObject v = defValue(p);
        JsonObject j = with(base(p), "specialpriceWithoutSymbol", money(pay(p, v)), "priceWithoutSymbol", money(regular(p, v)),
                "price", money(regular(p, v)), "special", n(g(p, "discount")) > 0, "discount", n(g(p, "discount")),
                "weight", v == null ? g(p, "weight") : g(v, "weight"), "is_feature", b(p, "is_feature"), "is_popular", b(p, "is_popular"),
                "is_latest", latest().indexOf(p) < 4, "date_added", g(p, "date_added"), "average_rating", avg(reviewsOf(g(p, "product_id"))));
        return flags(j, g(p, "product_id"), v, owner, cid);
    }

    List<JsonObject> latest() {
        List<JsonObject> l = list(products);
        l.sort(Comparator.comparing((JsonObject p) -> g(p, "date_added")).reversed());
        return l;
    }

    JsonArray options(JsonObject p, String owner, String cid) {
        JsonArray a = new JsonArray();
        int i = 0;
        for (JsonObject v : values(p)) {
            JsonArray im = new JsonArray();
            im.add(img("p" + g(p, "product_id") + "v" + g(v, "product_option_value_id")));
            a.add(flags(o("parent_option_value_id", g(v, "parent").isEmpty() ? "0" : g(v, "parent"), "option_value_id", g(v, "option_value_id"), "option_name", g(v, "option_name"),
                    "option_value_name", g(v, "name"), "price", g(v, "price"), "price_prefix", g(v, "price_prefix"), "weight", g(v, "weight"),
                    "weight_prefix", "+", "sort_order", String.valueOf(i++), "image", im), g(p, "product_id"), v, owner, cid));
            JsonObject l = line(owner, g(p, "product_id"), g(v, "product_option_value_id"));
            put(a.get(a.size() - 1).getAsJsonObject(), "quantity", l == null ? 0 : (int) n(g(l, "quantity")));
        }
        return a;
    }

    Set<String> subtree(String cat) {
        Set<String> s = new HashSet<>(Collections.singleton(cat));
        for (boolean grew = true; grew; ) {
            grew = false;
            for (JsonObject c : list(categories)) if (s.contains(g(c, "parent_id")) && s.add(g(c, "category_id"))) grew = true;
        }
        return s;
    }

    String bannerCategory(String json) {
        try {
            JsonObject bn = JsonParser.parseString(json).getAsJsonObject();
            if (bn.has("category_id")) return g(bn, "category_id");
            return g(find(list(d.getAsJsonArray("banners")), "banner_id", g(bn, "banner_id")).orElse(null), "category_id");
        } catch (RuntimeException e) { return json; }
    }

    List<JsonObject> select(String by, String val, String search, String cid) {
        List<JsonObject> all = list(products);
        Stream<JsonObject> s;
        switch (by.toLowerCase()) {
            case LATEST: s = latest().stream(); break;
            case POPULAR: s = all.stream().filter(p -> b(p, "is_popular") || sold.containsKey(g(p, "product_id")))
                    .sorted(Comparator.comparing((JsonObject p) -> -sold.getOrDefault(g(p, "product_id"), 0))); break;
            case RELATED: JsonObject rp = product(val);
                s = rp == null ? Stream.empty() : list(products).stream().filter(p -> rp.getAsJsonArray("related").contains(p.get("product_id"))); break;
            case CATEGORY: case FEATURED: Set<String> cs = subtree(val);
                s = all.stream().filter(p -> cs.contains(g(p, "category_id")) && (!by.equalsIgnoreCase(FEATURED) || b(p, "is_feature"))); break;
            case BANNER: Set<String> bs = subtree(bannerCategory(val)); s = all.stream().filter(p -> bs.contains(g(p, "category_id"))); break;
            case WISHLIST: s = all.stream().filter(p -> !cid.isEmpty() && wished(cid).contains(g(p, "product_id"))); break;
            case BRAND: s = all.stream().filter(p -> g(p, "brand").equalsIgnoreCase(val)); break;
            case GENERIC: s = all.stream().filter(p -> g(p, "generic_id").equals(val) && !val.isEmpty()); break;
            case LOWCOST: JsonObject lp = product(val);
                s = lp == null || g(lp, "generic_id").isEmpty() ? Stream.empty() : all.stream().filter(p -> g(p, "generic_id").equals(g(lp, "generic_id"))
                        && p != lp && pay(p, defValue(p)) < pay(lp, defValue(lp))); break;
            case "": s = all.stream(); break;
            default: s = Stream.empty();
        }
        String q = search.toLowerCase();
        return s.filter(p -> q.isEmpty() || (g(p, "name") + " " + g(p, "brand")).toLowerCase().contains(q)).collect(Collectors.toList());
    }

    JsonObject productInfo(Req r) {
        String cid = cid(r), owner = owner(r), by = r.s("search_by").toLowerCase();
        List<JsonObject> l = select(by, r.s("search_value"), r.s("search"), cid);
        if (!r.s("filter").isEmpty())
            for (JsonElement fe : JsonParser.parseString(r.s("filter")).getAsJsonArray()) {
                JsonObject fg = fe.getAsJsonObject();
                List<String> ids = Arrays.asList(g(fg, "data").split(","));
                String key = g(fg, "type").equalsIgnoreCase("Brand") ? "brand" : "category_id";
                if (!g(fg, "data").isEmpty() && (key.equals("brand") || g(fg, "type").equalsIgnoreCase("Category")))
                    l.removeIf(p -> !ids.contains(g(p, key)));
            }
        DoubleSummaryStatistics st = l.stream().mapToDouble(p -> pay(p, defValue(p))).summaryStatistics();
        double min = n(r.s("min_price")), max = n(r.s("max_price"));
        if (max > 0) l.removeIf(p -> pay(p, defValue(p)) < min - 0.001 || pay(p, defValue(p)) > max + 0.001);
        String sort = r.s("sort_by").toLowerCase();
        Comparator<JsonObject> c = null;
        if (sort.equals(S_PRICE)) c = Comparator.comparingDouble(p -> pay(p, defValue(p)));
        else if (sort.equals(LATEST)) c = Comparator.comparing(p -> g(p, "date_added"));
        else if (sort.equals(POPULAR)) c = Comparator.comparingInt(p -> sold.getOrDefault(g(p, "product_id"), 0) + (b(p, "is_popular") ? 1 : 0));
        else if (sort.equals(S_WISH)) c = Comparator.comparingInt(p -> wished(cid).contains(g(p, "product_id")) ? 1 : 0);
        else if (sort.equals(S_FEATURE)) c = Comparator.comparingInt(p -> b(p, "is_feature") ? 1 : 0);
        if (c != null) {
            boolean desc = r.s("sort_type").equalsIgnoreCase("DESC") || (!r.s("sort_type").equalsIgnoreCase("ASC") && !sort.equals(S_PRICE));
            l.sort(desc ? c.reversed() : c);
        }
        List<JsonElement> items = page(l, r).stream().map(p -> item(p, owner, cid)).collect(Collectors.toList());
        JsonObject res = l.isEmpty() ? fail("No products found") : ok(l.size() + " products");
        return with(res, "total", l.size(), "min_price", money(l.isEmpty() ? 0 : Math.floor(st.getMin())),
                "max_price", money(l.isEmpty() ? 0 : Math.ceil(st.getMax())), "data", arr(items));
    }

    JsonObject productDetails(Req r) {
        JsonObject p = product(r.s("product_id"));
        if (p == null) return fail("Product not found");
        String pid = g(p, "product_id"), owner = owner(r), cid = cid(r);
        List<JsonObject> rv = reviewsOf(pid);
        JsonObject det = flags(with(base(p), "description", esc(g(p, "description")), "price", g(p, "price"), "special", n(g(p, "discount")) > 0,
                "discount", n(g(p, "discount")), "is_returnable", returnable(p) ? "1" : "0",
                "stock", g(p, "stock"), "average_rating", avg(rv), "total_review", String.valueOf(rv.size())), pid, null, owner, cid);
        JsonArray images = new JsonArray();
        for (int i = 0; i < 3; i++) images.add(o("image", img("p" + pid + (i == 0 ? "" : "_" + i))));
        JsonArray a = new JsonArray();
        a.add(o("details", det, "attributes", p.has("attributes") ? p.get("attributes") : new JsonArray(), "images", images,
                "options", options(p, owner, cid)));
        return data("Product details", a);
    }

    List<JsonObject> reviewsOf(String pid) {
        List<JsonObject> l = reviews.stream().filter(v -> g(v, "product_id").equals(pid)).collect(Collectors.toList());
        l.sort(Comparator.comparing((JsonObject v) -> g(v, "date_added")).thenComparing(v -> n(g(v, "review_id"))).reversed());
        return l;
    }

    static String avg(List<JsonObject> l) { return String.format(Locale.US, "%.1f", l.stream().mapToDouble(v -> n(g(v, "rating"))).average().orElse(0)); }

    /** This customer's review of this product, or null. */
    JsonObject reviewBy(String cid, String pid) {
        return reviews.stream().filter(x -> g(x, "product_id").equals(pid) && g(x, "customer_id").equals(cid)).findFirst().orElse(null);
    }

    JsonObject category(JsonObject c) {
        String id = g(c, "category_id");
        boolean sub = list(categories).stream().anyMatch(k -> g(k, "parent_id").equals(id));
        return o("category_id", id, "parent_id", g(c, "parent_id"), "name", g(c, "name"), "image", img("c" + id), "sub_available", sub ? "1" : "0");
    }

    JsonArray banners(String cat) {
        Set<String> s = cat == null ? null : subtree(cat);
        return arr(list(d.getAsJsonArray("banners")).stream().filter(bn -> s == null || s.contains(g(bn, "category_id")))
                .map(bn -> with(bn.deepCopy(), "image", img("b" + g(bn, "banner_id")))).collect(Collectors.toList()));
    }

    JsonObject filters(Req r) {
        String t = r.s("type"), id = r.s("id");
        List<JsonObject> l = t.equalsIgnoreCase(EDIT_SEARCH) ? select("", "", id, "") : select(t, id, "", "");
        if (l.isEmpty()) return fail("No filters");
        JsonArray brands = arr(l.stream().map(p -> g(p, "brand")).distinct().map(x -> o("id", x, "name", x)).collect(Collectors.toList()));
        JsonArray cats = arr(l.stream().map(p -> g(p, "category_id")).distinct()
                .map(x -> o("id", x, "name", g(find(list(categories), "category_id", x).orElse(null), "name"))).collect(Collectors.toList()));
        JsonArray a = new JsonArray();
        a.add(o("type", "Brand", "data", brands));
        a.add(o("type", "Category", "data", cats));
        return data("Filters", a);
    }

    JsonObject search(String k) {
        String q = k.toLowerCase();
        List<JsonElement> hits = new ArrayList<>();
        for (JsonObject p : list(products))
            if (g(p, "name").toLowerCase().contains(q))
                hits.add(o("id", g(p, "product_id"), "name", g(p, "name"), "type", "product", "product_type", "0", "price", money(pay(p, defValue(p)))));
        for (JsonObject c : list(categories))
            if (g(c, "name").toLowerCase().contains(q)) hits.add(o("id", g(c, "category_id"), "name", g(c, "name"), "type", CATEGORY, "product_type", "1", "price", ""));
        list(products).stream().map(p -> g(p, "brand")).distinct().filter(x -> x.toLowerCase().contains(q))
                .forEach(x -> hits.add(o("id", x, "name", x, "type", BRAND, "product_type", "1", "price", "")));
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
            JsonObject m = line("c" + cid, g(l, "product_id"), g(l, "product_option_value_id"));
            if (m == null) l.addProperty("owner", "c" + cid);
            else { m.addProperty("quantity", String.valueOf((int) (n(g(m, "quantity")) + n(g(l, "quantity"))))); cart.remove(l); }
        }
    }

    static String ymd(String s) {
        String[] p = s.split("-");
        if (s.isEmpty() || p.length != 3) return BLANK_DATE;
        return String.format("%s-%02d-%02d", p[0], (int) n(p[1]), (int) n(p[2]));
    }

    static final String[] BANK = {"bank_name", "bank_account_no", "bank_branch", "bank_ifsc_code", "gst_no", "bank_customer_name"};

    JsonObject register(Req r) {
        String tel = r.s("telephone"), mail = r.s("email");
        if (tel.isEmpty() || r.s("password").isEmpty()) return fail("Telephone and password are required");
        if (customers.stream().anyMatch(c -> g(c, "telephone").equals(tel))) return fail("This mobile number is already registered");
        if (!mail.isEmpty() && customers.stream().anyMatch(c -> g(c, "email").equalsIgnoreCase(mail))) return fail("This e-mail is already registered");
        JsonObject c = o("customer_id", id(), "firstname", r.s("firstname"), "telephone", tel, "email", mail, "image", "",
                "date_of_birth", BLANK_DATE, "anniversary_date", BLANK_DATE, "gender", "0", "blood_group", "", "customer_type", r.s("customer_type"),
                "setting_pushnotification", "1", "setting_sms", "1", "setting_gmail", "1", "fcm_id", r.s("fcm_id"), "device_id", r.s("device_id"),
                "date_added", now(), "password", r.s("password"), "active", true);
        for (String k : BANK) c.addProperty(k, r.s(k));
        customers.add(c);
        merge(r.s("device_id"), g(c, "customer_id"));
        return data("Your account has been created", user(c));
    }

    JsonObject login(Req r) {
        String id = r.s("email");
        JsonObject c = customers.stream().filter(k -> !id.isEmpty() && (g(k, "telephone").equals(id) || g(k, "email").equalsIgnoreCase(id)))
                .findFirst().orElse(null);
        if (c == null || !g(c, "password").equals(r.s("password"))) return fail("Wrong mobile number, e-mail or password");
        if (!b(c, "active")) return fail("Your account has been deactivated");
        with(c, "fcm_id", r.s("fcm_id"), "device_id", r.s("device_id"));
        merge(r.s("device_id"), g(c, "customer_id"));
        return data("Login successful", user(c));
    }

    JsonObject updateProfile(Req r, JsonObject c) {
        for (String k : new String[]{"firstname", "email", "blood_group", "gender"}) c.addProperty(k, r.s(k));
        for (String k : BANK) c.addProperty(k, r.s(k));
        with(c, "date_of_birth", ymd(r.s("date_of_birth")), "anniversary_date", ymd(r.s("anniversary_date")));
        if (r.files.containsKey("image")) {
            String name = "u" + id() + "_" + r.names.get("image").replaceAll("[^A-Za-z0-9._-]", "");
            uploads.put(name, r.files.get("image"));
            c.addProperty("image", baseUrl() + "/image/" + name);
        }
        return data("Profile updated", user(c));
    }

    JsonObject address(Req r, String cid) {
        String aid = r.s("address_id");
        JsonObject a = aid.isEmpty() || aid.equals("0") ? null : addresses.stream().filter(x -> g(x, "address_id").equals(aid) && g(x, "customer_id").equals(cid)).findFirst().orElse(null);
        if (a == null && !(aid.isEmpty() || aid.equals("0"))) return fail("Address not found");
        JsonObject zone = find(list(d.getAsJsonArray("zones")), "zone_id", r.s("zone_id")).orElse(null);
        if (zone == null) return fail("Please select a state");
        if (a == null) addresses.add(a = o("address_id", id(), "customer_id", cid));
        for (String k : new String[]{"firstname", "phone", "email", "address_1", "area", "city", "postcode", "zone_id", "address_type"}) a.addProperty(k, r.s(k));
        with(a, "zone_name", g(zone, "name"), "country_id", g(zone, "country_id"), "default_address", "0");
        List<JsonObject> mine = addressesOf(cid);
        if (r.s("default_address").equals("1") || mine.stream().noneMatch(x -> g(x, "default_address").equals("1"))) setDefault(mine, g(a, "address_id"));
        return with(ok("Address saved"), "AddressId", Integer.parseInt(g(a, "address_id")));
    }

    List<JsonObject> addressesOf(String cid) { return addresses.stream().filter(a -> g(a, "customer_id").equals(cid)).collect(Collectors.toList()); }

    /** Deletes the customer's address (the first one left becomes the default if it was), or makes it the default. */
    JsonObject changeAddress(String cid, String aid, boolean delete) {
        List<JsonObject> l = addressesOf(cid);
        JsonObject a = find(l, "address_id", aid).orElse(null);
        if (a == null) return fail("Address not found");
        if (!delete) {
            setDefault(l, g(a, "address_id"));
            return ok("Default address changed");
        }
        addresses.remove(a);
        l.remove(a);
        if (g(a, "default_address").equals("1") && !l.isEmpty()) setDefault(l, g(l.get(0), "address_id"));
        return ok("Address deleted");
    }

    static void setDefault(List<JsonObject> l, String aid) { l.forEach(a -> a.addProperty("default_address", g(a, "address_id").equals(aid) ? "1" : "0")); }

    // ---------------------------------------------------------------- cart

    static String[] option(Req r) {
        for (Map.Entry<String, String> e : r.f.entrySet())
            if (e.getKey().startsWith("option[") && !e.getValue().isEmpty() && !e.getValue().equals("0"))
                return new String[]{e.getKey().substring(7, e.getKey().length() - 1), e.getValue()};
        return null;
    }

    JsonObject cartAdd(Req r, boolean add) {
        if (!cid(r).isEmpty() && customer(cid(r)) == null) return fail("Customer not found");
        JsonObject p = product(r.s("product_id"));
        if (p == null) return fail("Product not found");
        String[] op = option(r);
        JsonObject v = op == null ? null : value(p, op[1]);
        if (op != null && v == null) return fail("Option not found");
        if (op == null && !values(p).isEmpty()) v = defValue(p);
        String povid = v == null ? "0" : g(v, "product_option_value_id"), owner = owner(r);
        if (add) {
            if (!addLine(owner, p, povid, Math.max(1, (int) n(r.s("quantity"))))) return fail("Only " + g(p, "stock") + " in stock");
        } else {
            JsonObject l = line(owner, g(p, "product_id"), povid);
            if (l == null) return fail("Product is not in the cart");
            cart.remove(l);
        }
        return data(add ? "Added to cart" : "Removed from cart", options(p, owner, cid(r)));
    }

    /** Adds q of the product option to the owner's cart line (made if missing); false, leaving the cart as it was, past the stock. */
    boolean addLine(String owner, JsonObject p, String povid, int q) {
        JsonObject l = line(owner, g(p, "product_id"), povid);
        int total = q + (l == null ? 0 : (int) n(g(l, "quantity")));
        if (total > n(g(p, "stock"))) return false;
        if (l == null) cart.add(l = o("cart_id", id(), "owner", owner, "product_id", g(p, "product_id"), "product_option_value_id", povid));
        l.addProperty("quantity", String.valueOf(total));
        return true;
    }

    JsonObject cartOption(JsonObject v) {
        return o("option_id", g(v, "option_id"), "option_value_id", g(v, "option_value_id"), "product_option_id", g(v, "product_option_id"),
                "product_option_value_id", g(v, "product_option_value_id"), "name", g(v, "option_name"), "type", "radio",
                "price", g(v, "price"), "price_prefix", g(v, "price_prefix"), "value", g(v, "name"));
    }

    JsonObject cartList(Req r) {
        String owner = owner(r), cid = cid(r);
        JsonArray a = new JsonArray();
        double sub = 0;
        for (JsonObject l : lines(owner)) {
            JsonObject p = product(g(l, "product_id")), v = value(p, g(l, "product_option_value_id"));
            JsonArray opt = new JsonArray(), gen = new JsonArray();
            if (v != null) opt.add(cartOption(v));
            gen.add(flags(new JsonObject(), g(p, "product_id"), v, owner, cid));
            double unit = pay(p, v), q = n(g(l, "quantity"));
            sub += unit * q;
            a.add(with(base(p), "cart_id", g(l, "cart_id"), "product_id", g(p, "product_id"), "quantity", g(l, "quantity"), "price", money(unit),
                    "total", money(unit * q), "brand_name", g(p, "brand"), "weight", v == null ? g(p, "weight") : g(v, "weight"),
                    "option", opt, "option_parent", new JsonArray(), "generic_product", gen));
        }
        if (a.size() == 0) return fail("Your cart is empty");
        JsonArray totals = new JsonArray();
        totals.add(o("code", "sub_total", "title", "Sub-Total", "value", money(sub)));
        totals.add(o("code", "total", "title", "Total", "value", money(sub)));
        return data(a.size() + " products", o("products", a, "totals", totals));
    }

    JsonObject wishlist(Req r, boolean add) {
        if (customer(cid(r)) == null) return fail("Please log in");
        String pid = r.s("product_id");
        if (product(pid) == null) return fail("Product not found");
        if (add) wished(cid(r)).add(pid);
        else wished(cid(r)).remove(pid);
        return ok(add ? "Added to wishlist" : "Removed from wishlist");
    }

    // ---------------------------------------------------------------- coupons, credit

    /** The coupons that run today. */
    List<JsonObject> liveCoupons() {
        String today = now().substring(0, 10);
        return list(d.getAsJsonArray("coupons")).stream().filter(c -> g(c, "date_start").compareTo(today) <= 0 && g(c, "date_end").compareTo(today) >= 0)
                .collect(Collectors.toList());
    }

    JsonObject coupon(String code) {
        return liveCoupons().stream().filter(c -> !code.isEmpty() && g(c, "code").equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    String couponError(JsonObject c, String cid) {
        if (c == null) return "This coupon code is not valid";
        if (couponUses.getOrDefault(g(c, "code") + "|" + cid, 0) >= n(g(c, "uses_customer"))) return "You have already used this coupon";
        return null;
    }

    List<JsonObject> creditsOf(String cid) { return newest(credits, "customer_id", cid, c -> true); }

    double balance(String cid) { return creditsOf(cid).stream().filter(c -> !g(c, "status").equals("cancel")).mapToDouble(c -> n(g(c, "amount"))).sum(); }

    void credit(String cid, double amount, String status, String desc, JsonObject order, String pid, String name) {
        credits.add(o("transaction_id", id(), "customer_id", cid, "amount", money(amount), "status", status, "description", desc,
                "invoice_no", g(order, "invoice_no"), "order_id", g(order, "order_id"), "product_id", pid, "name", name, "date_added", now()));
    }

    // ---------------------------------------------------------------- orders

    JsonObject orderAdd(Req r) {
        String cid = cid(r);
        JsonObject cu = customer(cid);
        if (cu == null) return fail("Please log in to place an order");
        if (r.s("payment_code").equalsIgnoreCase(PAYTM) && !r.s("pt_STATUS").equalsIgnoreCase(PAID))
            return fail("Payment was not completed. Your order has not been placed");
        String inv = r.s("invoice_no");
        if (inv.isEmpty() || find(orders, "invoice_no", inv).isPresent()) return fail("Invalid or duplicate order number");
        JsonArray lines = r.s("product").isEmpty() ? new JsonArray() : JsonParser.parseString(r.s("product")).getAsJsonArray();
        if (lines.size() == 0) return fail("Your cart is empty");
        JsonArray prods = new JsonArray();
        double sub = 0, weight = 0;
        for (JsonObject l : list(lines)) {
            JsonObject p = product(g(l, "product_id"));
            if (p == null) return fail("Product " + g(l, "name") + " is no longer available");
            JsonObject v = null;
            for (JsonObject ov : list(l.getAsJsonArray("option"))) v = value(p, g(ov, "product_option_value_id"));
            int q = (int) n(g(l, "quantity"));
            if (q < 1 || q > n(g(p, "stock"))) return fail("Quantity of " + g(p, "name") + " is not available");
            double unit = pay(p, v);
            sub += unit * q;
            weight += n(v == null ? g(p, "weight") : g(v, "weight")) * q;
            JsonArray opt = new JsonArray();
            if (v != null) opt.add(cartOption(v));
            prods.add(o("order_product_id", id(), "product_id", g(p, "product_id"), "name", g(p, "name"), "quantity", String.valueOf(q),
                    "price", money(unit), "total", money(unit * q), "option", opt, "product_option_id", v == null ? "0" : g(v, "product_option_id"),
                    "product_option_value_id", v == null ? "0" : g(v, "product_option_value_id")));
        }
        double cpn = 0;
        JsonObject c = coupon(r.s("coupon_code"));
        if (!r.s("coupon_code").isEmpty()) {
            String err = couponError(c, cid);
            if (err == null && sub < n(g(c, "minimum_amount_total"))) err = "Coupon needs a minimum order of " + g(c, "minimum_amount_total");
            if (err != null) return fail(err);
            cpn = g(c, "type").equalsIgnoreCase("P") ? Math.min(sub * n(g(c, "discount")) / 100, n(g(c, "discount_total"))) : n(g(c, "discount"));
            cpn = Math.round(Math.min(cpn, sub) * 100) / 100.0;
        }
        double ship = n(r.s("shipping_charge")), cr = Math.min(n(r.s("store_credit_discount")), balance(cid));
        cr = Math.max(0, Math.min(cr, sub - cpn + ship));
        double total = sub - cpn - cr + ship;
        JsonArray totals = new JsonArray();
        totals.add(o("code", "sub_total", "title", "Sub-Total", "value", money(sub)));
        if (cpn > 0) totals.add(o("code", "coupon", "title", "Coupon (" + g(c, "code") + ")", "value", money(-cpn)));
        if (cr > 0) totals.add(o("code", "credit", "title", "Store credit", "value", money(-cr)));
        if (ship > 0) totals.add(o("code", "shipping", "title", "Shipping", "value", money(ship)));
        totals.add(o("code", "total", "title", "Total", "value", money(total)));
        JsonObject st = r.s("store_id").isEmpty() || r.s("store_id").equals("0") ? null
                : find(list(d.getAsJsonArray("stores")), "store_id", r.s("store_id")).orElse(null);
        if (st == null && !r.s("store_id").isEmpty() && !r.s("store_id").equals("0")) return fail("Store not found");
        JsonArray hist = new JsonArray();
        hist.add(o("order_status_name", PENDING, "date_added", now()));
        JsonObject ord = o("order_id", id(), "invoice_no", inv, "customer_id", cid, "date_added", now(), "firstname", r.s("firstname").isEmpty() ? r.s("user_firstname") : r.s("firstname"),
                "telephone", r.s("telephone"), "email", r.s("email"), "payment_method", r.s("payment_method"), "payment_code", r.s("payment_code"),
                "payment_address_1", r.s("address_1"), "payment_address_2", r.s("address_2"), "payment_city", r.s("city"), "payment_zone", r.s("zone_name"),
                "payment_zone_id", r.s("zone_id"), "payment_postcode", r.s("postcode"), "payment_country_id", r.s("country_id"),
                "store_id", st == null ? "0" : g(st, "store_id"), "store_name", g(st, "name"), "store_phone", g(st, "phone"), "store_address", g(st, "address"),
                "comment", r.s("comment"), "order_delay_notes", "", "order_delivery_notes", "", "courier_name", "", "courier_number", "",
                "estimated_date", r.s("estimated_date"), "shipping_method", r.s("shipping_method"), "weight", weight, "coupon_code", c == null ? "" : g(c, "code"),
                "credit_used", money(cr), "total_price", money(total), "history", hist, "product", prods, "total", totals);
        orders.add(ord);
        restock(ord, -1);
        for (JsonObject l : list(prods)) sold.merge(g(l, "product_id"), (int) n(g(l, "quantity")), Integer::sum);
        if (c != null) couponUses.merge(g(c, "code") + "|" + cid, 1, Integer::sum);
        if (cr > 0) credit(cid, -cr, "order", "Used on order " + inv, ord, "0", "");
        cart.removeAll(lines("c" + cid));
        note(o("customer_id", cid, "title", "Order placed", "message", "Your order " + inv + " has been placed."));
        return with(ok("Your order " + inv + " has been placed"), "order_id", g(ord, "order_id"));
    }

    /** Puts the order's quantities back in stock (sign 1) or takes them out (sign -1). */
    void restock(JsonObject ord, int sign) {
        for (JsonObject l : list(ord.getAsJsonArray("product"))) {
            JsonObject p = product(g(l, "product_id"));
            if (p != null) p.addProperty("stock", (int) n(g(p, "stock")) + sign * (int) n(g(l, "quantity")));
        }
    }

    List<JsonObject> ordersOf(String cid, String search) {
        String q = search.toLowerCase();
        return newest(orders, "customer_id", cid, x -> q.isEmpty() || g(x, "invoice_no").toLowerCase().contains(q)
                || list(x.getAsJsonArray("product")).stream().anyMatch(p -> g(p, "name").toLowerCase().contains(q)));
    }

    /** The customer's orders matching the search, newest first, one summary each. */
    List<JsonObject> orderRows(String cid, String search) {
        return ordersOf(cid, search).stream().map(ord -> o("order_id", g(ord, "order_id"), "invoice_no", g(ord, "invoice_no"), "total_price", g(ord, "total_price"),
                "estimated_date", g(ord, "estimated_date"), "date_added", g(ord, "date_added"), "payment_code", g(ord, "payment_code"),
                "product", arr(list(ord.getAsJsonArray("product")).stream().map(x -> new JsonPrimitive(g(x, "name"))).collect(Collectors.toList())),
                "status", ord.get("history"))).collect(Collectors.toList());
    }

    /** Each product option the customer ordered whose name matches the search, once, from the newest order it is in. */
    List<JsonObject> orderItems(String cid, String search) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        String q = search.toLowerCase();
        for (JsonObject ord : ordersOf(cid, ""))
            for (JsonObject x : list(ord.getAsJsonArray("product"))) {
                JsonObject p = product(g(x, "product_id"));
                if (p == null || !g(x, "name").toLowerCase().contains(q) || !seen.add(g(x, "product_id") + "|" + g(x, "product_option_value_id"))) continue;
                JsonObject v = value(p, g(x, "product_option_value_id"));
                out.add(flags(with(base(p), "specialprice", money(pay(p, v)), "price", money(regular(p, v)), "date_added", g(ord, "date_added"),
                        "order_id", g(ord, "order_id")), g(p, "product_id"), v, "c" + cid, cid));
            }
        return out;
    }

    static String status(JsonObject ord) { return g(ord.getAsJsonArray("history").get(0).getAsJsonObject(), "order_status_name"); }

    /** Test and run hook: appends a status to an order's history (newest first). */
    public synchronized boolean setOrderStatus(String orderId, String status) {
        JsonObject ord = find(orders, "order_id", orderId).orElse(null);
        if (ord == null) return false;
        JsonArray h = new JsonArray();
        h.add(o("order_status_name", status, "date_added", now()));
        h.addAll(ord.getAsJsonArray("history"));
        ord.add("history", h);
        note(o("customer_id", g(ord, "customer_id"), "title", "Order " + status, "message", "Your order " + g(ord, "invoice_no") + " is " + status + "."));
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
            rt.addProperty("credited_amount", money(n(g(rt, "credited_amount")) + credit));
            credit(g(rt, "customer_id"), credit, "credit", "Credit for returned " + g(rt, "product"), find(orders, "order_id", g(rt, "order_id")).orElse(null),
                    g(rt, "product_id"), g(rt, "product"));
        }
        return true;
    }

    /** Test and run hook: the shop sends a notification to one customer ("0" = everyone). */
    public synchronized void sendNotification(String customerId, String title, String message) {
        note(o("customer_id", customerId, "title", title, "message", message));
    }

    /** Keeps a feedback or inquiry form (kind) for received() and thanks the sender. */
    JsonObject form(Req r, String kind, String thanks) {
        messages.add(o("kind", kind, "date_added", now(), "fields", new Gson().toJsonTree(r.f)));
        return ok(thanks);
    }

    /** Test hook: the fields of each feedback or inquiry form received ("feedback" or "inquiry"), oldest first. */
    public synchronized List<JsonObject> received(String kind) {
        return messages.stream().filter(m -> g(m, "kind").equals(kind)).map(m -> m.getAsJsonObject("fields")).collect(Collectors.toList());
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
        String cid = g(ord, "customer_id");
        if (n(g(ord, "credit_used")) > 0) credit(cid, n(g(ord, "credit_used")), "order", "Refund of cancelled order " + g(ord, "invoice_no"), ord, "0", "");
        if (!g(ord, "coupon_code").isEmpty()) couponUses.merge(g(ord, "coupon_code") + "|" + cid, -1, Integer::sum);
        restock(ord, 1);
        return with(ok("Your order has been cancelled"), "order_id", ord.get("history"));
    }

    JsonObject repeat(String oid, String cid) {
        JsonObject ord = find(orders, "order_id", oid).filter(x -> g(x, "customer_id").equals(cid)).orElse(null);
        if (ord == null) return fail("Order not found");
        int added = 0;
        for (JsonObject l : list(ord.getAsJsonArray("product"))) {
            JsonObject p = product(g(l, "product_id"));
            String povid = g(l, "product_option_value_id");
            if (p == null || (!povid.equals("0") && value(p, povid) == null)) continue;
            if (addLine("c" + cid, p, povid, (int) n(g(l, "quantity")))) added++;
        }
        return with(added == 0 ? fail("None of these products is available now") : ok(added + " products added to your cart"),
                "cart_count", lines("c" + cid).size(), "prescription", false, "data", new JsonArray());
    }

    List<JsonObject> returnsOf(String opid) { return newest(returns, "order_product_id", opid, x -> true); }

    boolean returnable(JsonObject p) { return p != null && !(p.has("returnable") && !b(p, "returnable")); }

    JsonObject orderDetails(String oid, String cid) {
        JsonObject ord = find(orders, "order_id", oid).filter(x -> g(x, "customer_id").equals(cid)).orElse(null);
        if (ord == null) return fail("Order not found");
        JsonObject res = ord.deepCopy();
        JsonArray prods = new JsonArray();
        for (JsonObject l : list(ord.getAsJsonArray("product"))) {
            JsonObject p = product(g(l, "product_id")), v = p == null ? null : value(p, g(l, "product_option_value_id"));
            JsonObject mine = reviewBy(cid, g(l, "product_id"));
            List<JsonObject> rv = reviewsOf(g(l, "product_id"));
            JsonArray opt = arr(list(l.getAsJsonArray("option")).stream().map(x -> o("name", g(x, "name"), "value", g(x, "value"))).collect(Collectors.toList()));
            JsonObject j = with(p == null ? new JsonObject() : base(p), "order_id", oid, "order_product_id", g(l, "order_product_id"), "name", g(l, "name"),
                    "quantity", g(l, "quantity"), "price", g(l, "price"), "total", g(l, "total"), "is_returnable", returnable(p) ? "1" : "0", "option", opt,
                    "rating", g(mine, "rating"), "review", g(mine, "text"), "review_id", mine == null ? "0" : g(mine, "review_id"),
                    "average_rating", avg(rv), "total_review", String.valueOf(rv.size()),
                    "return", arr(returnsOf(g(l, "order_product_id"))));
            prods.add(flags(j, g(l, "product_id"), v, "c" + cid, cid));
        }
        res.add("product", prods);
        res.add("prescription", new JsonArray());
        return data("Order details", res);
    }

    JsonObject returnProduct(Req r, String cid) {
        JsonObject ord = find(orders, "order_id", r.s("order_id")).filter(x -> g(x, "customer_id").equals(cid)).orElse(null);
        JsonObject l = ord == null ? null : find(list(ord.getAsJsonArray("product")), "order_product_id", r.s("order_product_id")).orElse(null);
        if (l == null) return fail("Order product not found");
        if (!status(ord).equalsIgnoreCase(COMPLETED)) return fail("Only delivered orders can be returned");
        if (!returnable(product(g(l, "product_id")))) return fail("This product cannot be returned");
        Date last = date(g(ord.getAsJsonArray("history").get(0).getAsJsonObject(), "date_added"));
        if (System.currentTimeMillis() > last.getTime() + 86400000L * d.getAsJsonObject("settings").get("product_return_days").getAsInt())
            return fail("The return period for this order has ended");
        int q = (int) n(r.s("quantity")), done = returnsOf(g(l, "order_product_id")).stream()
                .filter(x -> !g(x, "return_status_name").equalsIgnoreCase("Rejected")).mapToInt(x -> (int) n(g(x, "quantity"))).sum();
        if (q < 1 || q + done > n(g(l, "quantity"))) return fail("You can return at most " + ((int) n(g(l, "quantity")) - done));
        JsonObject reason = find(list(d.getAsJsonArray("return_reasons")), "return_reason_id", r.s("return_reason_id")).orElse(null);
        if (reason == null) return fail("Please select a reason");
        JsonObject p = product(g(l, "product_id"));
        returns.add(with(base(p), "return_id", id(), "order_id", g(ord, "order_id"), "order_product_id", g(l, "order_product_id"), "customer_id", cid,
                "product_id", g(l, "product_id"), "product", g(l, "name"), "order_invoice_no", g(ord, "invoice_no"), "invoice_no", r.s("invoice_no"),
                "quantity", String.valueOf(q), "order_quantity", g(l, "quantity"), "price", money(n(g(l, "price")) * q), "comment", r.s("comment"),
                "return_reason_id", g(reason, "return_reason_id"), "reason", g(reason, "name"), "date_ordered", r.s("date_ordered"),
                "date_added", now(), "date_modified", now(), "return_status_name", R_PENDING, "return_action_name", "", "credited_amount", "0"));
        return data("Your return request has been sent", arr(returnsOf(g(l, "order_product_id"))));
    }

    // ---------------------------------------------------------------- routes

    JsonObject route(String route, Req r) {
        String cid = cid(r);
        JsonObject cu = customer(cid);
        switch (route) {
            case "customer/login": return login(r);
            case "customer/register": return register(r);
            case "customer/checkActiveAccount": return cu != null && b(cu, "active") ? ok("Active") : fail("Your account has been deactivated. Please contact the shop");
            case "customer/forgot_password": {
                JsonObject c = find(customers, "telephone", r.s("telephone")).orElse(null);
                if (c == null) return fail("No account with this mobile number");
                if (r.s("password").isEmpty()) return fail("Please enter a password");
                c.addProperty("password", r.s("password"));
                return ok("Your password has been changed");
            }
            case "customer/changePassword":
                if (cu == null) return fail("Customer not found");
                if (r.s("new_password").isEmpty() || !r.s("new_password").equals(r.s("confirm_password"))) return fail("Passwords do not match");
                cu.addProperty("password", r.s("new_password"));
                return ok("Your password has been changed");
            case "customer/updateProfile": return cu == null ? fail("Customer not found") : updateProfile(r, cu);
            case "customer/updateProfileSetting":
                if (cu == null) return fail("Customer not found");
                for (String k : new String[]{"setting_pushnotification", "setting_sms", "setting_gmail"}) cu.addProperty(k, r.s(k).equals("1") ? "1" : "0");
                return data("Settings saved", user(cu));
            case "customer/get_zone": {
                List<JsonObject> z = list(d.getAsJsonArray("zones")).stream().filter(x -> g(x, "country_id").equals(r.s("country_id")))
                        .map(x -> with(x.deepCopy(), "status", "1")).collect(Collectors.toList());
                return z.isEmpty() ? fail("No states found") : data("States", arr(z));
            }
            case "customer/list_address": {
                List<JsonObject> l = addressesOf(cid);
                return l.isEmpty() ? fail("No address found") : data("Addresses", arr(l));
            }
            case "customer/add_address": return cu == null ? fail("Customer not found") : address(r, cid);
            case "customer/deleteAddress": return changeAddress(cid, r.s("address_id"), true);
            case "customer/setDefaultAddress": return changeAddress(cid, r.s("address_id"), false);
            case "customer/customNotification":
                return data("Notifications", arr(notes.stream().filter(x -> g(x, "customer_id").equals("0") || (!cid.isEmpty() && g(x, "customer_id").equals(cid)))
                        .collect(Collectors.toList())));
            case "customer/add_feedback": return form(r, "feedback", "Thank you for your feedback");
            case "customer/add_inquiry": return form(r, "inquiry", "Your inquiry has been sent");
            case "customer/genrateChecksum": {
                String[] k = {"ORDER_ID", "CUST_ID", "TXN_AMOUNT", "MOBILE_NO", "EMAIL"};
                JsonObject res = ok("Checksum generated");
                with(res, "MID", "JALROR00000000000001", "WEBSITE", "DEFAULT", "REQUEST_TYPE", "DEFAULT", "THEME", "merchant",
                        "INDUSTRY_TYPE_ID", "Retail", "CHANNEL_ID", "WAP");
                for (String f : k) res.addProperty(f, r.s("cs_" + f));
                if (n(g(res, "TXN_AMOUNT")) <= 0) return fail("Invalid amount");
                res.addProperty("CALLBACK_URL", baseUrl() + "/paytm/callback?ORDER_ID=" + g(res, "ORDER_ID"));
                StringBuilder sb = new StringBuilder();
                new TreeMap<>(res.entrySet().stream().filter(e -> !e.getKey().equals("status") && !e.getKey().equals("message"))
                        .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().getAsString()))).values().forEach(x -> sb.append(x).append('|'));
                try {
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
                int lim = (int) n(r.s("limit"));
                String parent = r.s("category").isEmpty() ? "0" : r.s("category");
                List<JsonObject> l = list(categories).stream().filter(c -> g(c, "parent_id").equals(parent)).map(this::category).collect(Collectors.toList());
                if (lim > 0 && l.size() > lim) l = l.subList(0, lim);
                return l.isEmpty() ? fail("No categories found") : data("Categories", arr(l));
            }
            case "banner": return data("Banners", banners(null));
            case "category/categoryToBanner": {
                JsonArray a = banners(r.s("category_id"));
                return a.size() == 0 ? fail("No banners") : data("Banners", a);
            }
            case "product/GetreviewProduct": {
                List<JsonObject> l = reviewsOf(r.s("product_id"));
                if (l.isEmpty()) return fail("No reviews yet");
                return with(data("Reviews", arr(page(l, r))), "total_review", String.valueOf(l.size()), "average_review", avg(l));
            }
            case "product/reviewProduct": {
                JsonObject p = product(r.s("product_id"));
                int rating = (int) n(r.s("rating"));
                if (cu == null || p == null) return fail("Product not found");
                if (rating < 1 || rating > 5) return fail("Please give a rating");
                JsonObject v = reviewBy(cid, g(p, "product_id"));
                if (v == null) reviews.add(v = o("review_id", id(), "product_id", g(p, "product_id"), "customer_id", cid));
                with(v, "firstname", g(cu, "firstname"), "rating", String.valueOf(rating), "text", r.s("text"), "date_added", now());
                List<JsonObject> rv = reviewsOf(g(p, "product_id"));
                return with(ok("Thank you for your review"), "review_id", g(v, "review_id"), "rating", g(v, "rating"),
                        "average_rating", avg(rv), "total_review", String.valueOf(rv.size()));
            }
            case "autocomplete/lists": return search(r.s("keywords"));
            case "filter/lists": return filters(r);
            case "information/getAllCmsInformation":
                return data("Pages", arr(list(d.getAsJsonArray("cms")).stream().map(c -> o("title", g(c, "title"), "description", esc(g(c, "description"))))
                        .collect(Collectors.toList())));
            case "cart/add": return cartAdd(r, true);
            case "cart/remove":
                if (r.f.containsKey("cart_id")) {
                    JsonObject l = find(cart, "cart_id", r.s("cart_id")).orElse(null);
                    if (l == null) return fail("Product is not in the cart");
                    cart.remove(l);
                    return data("Removed from cart", new JsonArray());
                }
                return cartAdd(r, false);
            case "cart/products": return cartList(r);
            case "order/updateQuantity": {
                List<JsonObject> l = list(JsonParser.parseString(r.s("product")).getAsJsonArray());
                for (JsonObject x : l) {
                    JsonObject c = find(cart, "cart_id", g(x, "cart_id")).orElse(null);
                    if (c == null) return fail("Your cart has changed. Please check it again");
                    int q = (int) n(g(x, "quantity"));
                    if (q < 1) return fail("Invalid quantity");
                    if (q > n(g(product(g(c, "product_id")), "stock"))) return fail("Only " + g(product(g(c, "product_id")), "stock") + " in stock");
                }
                for (JsonObject x : l) find(cart, "cart_id", g(x, "cart_id")).get().addProperty("quantity", String.valueOf((int) n(g(x, "quantity"))));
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
                        "notification_count", String.valueOf(notes.stream().filter(x -> g(x, "customer_id").equals("0") || g(x, "customer_id").equals(cid)).count()));
            case "coupon/all_coupan": case "coupon/getAvailCoupan": {
                List<JsonObject> l = offers();
                return l.isEmpty() ? fail("No offers right now") : data("Offers", arr(l));
            }
            case "coupon/validate_coupon_code": {
                JsonObject c = coupon(r.s("coupon"));
                String err = cu == null ? "Please log in" : couponError(c, cid);
                if (err != null) return fail(err);
                return data("Coupon applied", o("code", g(c, "code"), "discount", g(c, "discount"), "discount_type", g(c, "type"),
                        "discount_total", g(c, "discount_total"), "minimum_amount_total", g(c, "minimum_amount_total")));
            }
            case "order/add": return orderAdd(r);
            case "order/getAllOrder": return paged(orderRows(cid, r.s("search")), r, "No orders yet", " found");
            case "order/getAllOrderItem": return paged(orderItems(cid, r.s("search")), r, "No orders yet", " found");
            case "order/order_details": return orderDetails(r.s("order_id"), cid);
            case "order/cancel_order": return cancel(r.s("order_id"));
            case "order/order_repeat": return repeat(r.s("order_id"), cid);
            case "return/getReturnReason": return data("Reasons", d.getAsJsonArray("return_reasons"));
            case "return/returnProducts": return returnProduct(r, cid);
            case "return/returnCustomerwiseDetails": {
                String q = r.s("search").toLowerCase();
                return paged(newest(returns, "customer_id", cid, x -> (g(x, "product") + " " + g(x, "invoice_no")).toLowerCase().contains(q)), r, "No returns yet", " returns");
            }
            case "return/returnPriceCustomerwise":
                if (cu == null) return fail("Customer not found");
                return data("Store credit", o("total_amount", money(balance(cid)), "transaction", arr(creditsOf(cid))));
            case "order/withdrawRequest": {
                double amt = n(r.s("amount"));
                if (cu == null) return fail("Customer not found");
                if (Arrays.stream(new String[]{"bank_name", "bank_account_no", "bank_ifsc_code"}).anyMatch(k -> g(cu, k).isEmpty())) return fail("Please add your bank details");
                if (amt < 200 || amt > balance(cid) + 0.001) return fail("Amount must be between 200 and your balance");
                credit(cid, -amt, "pending", "Withdrawal request", null, "0", "");
                return ok("Your withdrawal request has been sent");
            }
            default: return fail("Unknown route " + route);
        }
    }

    List<JsonObject> offers() {
        return liveCoupons().stream().map(c -> o("coupon_id", g(c, "coupon_id"), "image", img("o" + g(c, "coupon_id")), "name", g(c, "name"), "code", g(c, "code"),
                "description", g(c, "description"), "terms", g(c, "terms"), "type", g(c, "type"), "discount", g(c, "discount"),
                "date_end", g(c, "date_end"), "happy_hours_from_time", "", "happy_hours_to_time", "", "weekdays", "", "promocode_coupon_name", g(c, "name")))
                .collect(Collectors.toList());
    }
}
