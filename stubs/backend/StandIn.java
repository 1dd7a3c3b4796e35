// Stand-in for the app's backend (not the real one). JDK 17 only: one HTTPS server on 127.0.0.1:443 that answers
// every host the app calls (see HOSTS), keeps its state in memory (seeded from seed.json) and computes each answer
// from that state and the request. Start/stop it with stubs/backend.sh.
package standin;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.*;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.*;

public final class StandIn {
    static final String API = "api.sample-drive.example";                  // BuildConfig.LANVIRA_API_BASE (Volley/WrapifyApi)
    static final List<String> CORE = List.of("s-api.adfleet.example", "s-api.sample-drive.example"); // Retrofit /core/
    static final String VENDORS = "api.vendors.example", BACKEND = "s-api.backend.example",
            SERVICE = "s-api.service.example", MARKET = "api.marketplace.example";
    static final List<String> IMAGES = List.of("cdn.example", "images.cdn.example", "images.example");
    static final String SIGN = "sign.example", VERIFY = "verify.sample-drive.example";
    static final List<String> AWS = List.of("cognito-identity.us-east-1.amazonaws.com", "cognito-identity.amazonaws.com",
            "sts.amazonaws.com", "sts.us-east-1.amazonaws.com", "firehose.us-west-2.amazonaws.com",
            "firehose.us-east-1.amazonaws.com", "s3.amazonaws.com", "s3.us-east-1.amazonaws.com", "s3.us-west-2.amazonaws.com");

    static Map<String, Object> db;                       // the whole state, JSON-shaped
    static final Map<String, byte[]> blobs = new HashMap<>(); // S3 object bytes by "bucket/key"
    static final String PROFILES = "driver-profile-pictures"; // the bucket of the image hosts' plain paths (profile pictures)
    static final Object LOCK = new Object();
    static final Set<String> DOWN = new HashSet<>();     // hosts behind a gateway whose upstream is down (/_gateway)
    static final SecureRandom RND = new SecureRandom();

    public static void main(String[] a) throws Exception {
        Path out = Paths.get(a[0]).toAbsolutePath();
        Path seed = Paths.get(a.length > 1 ? a[1] : "stubs/backend/seed.json");
        int port = a.length > 2 ? Integer.parseInt(a[2]) : 443;
        Files.createDirectories(out);
        Files.deleteIfExists(out.resolve("ready"));
        db = cast(Json.parse(Files.readString(seed)));
        Model.load();
        List<String> hosts = hosts();
        SSLContext ssl = tls(out, hosts);
        Files.writeString(out.resolve("hosts"), "127.0.0.1 " + String.join(" ", hosts) + " localhost\n");
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StandIn::exchange);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try { Files.deleteIfExists(out.resolve("ready")); } catch (IOException ignored) { }
        }));
        Files.writeString(out.resolve("ready"), "127.0.0.1:" + port + "\n");
        System.out.println("stand-in backend ready on 127.0.0.1:" + port + " for " + hosts.size() + " hosts");
    }

    /** Every host name the app (and the AWS SDK for its regions and buckets) calls. */
    static List<String> hosts() {
        LinkedHashSet<String> h = new LinkedHashSet<>();
        h.add(API); h.addAll(CORE); h.addAll(List.of(VENDORS, BACKEND, SERVICE, MARKET)); h.addAll(IMAGES);
        h.add(SIGN); h.add(VERIFY); h.addAll(AWS);
        for (Map.Entry<String, Object> b : map(cfg().get("s3_buckets")).entrySet()) {
            h.add(b.getKey() + "." + Aws.s3Endpoint(str(b.getValue())));
            h.add(b.getKey() + ".s3." + str(b.getValue()) + ".amazonaws.com");
        }
        return new ArrayList<>(h);
    }

    /** Self-signed certificate for all hosts (keytool), the trust store holding only that cert, and the server context. */
    static SSLContext tls(Path out, List<String> hosts) throws Exception {
        Path ks = out.resolve("server.p12");
        Files.deleteIfExists(ks);
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : hosts) san.append("dns:").append(h).append(',');
        san.append("dns:localhost,ip:127.0.0.1");
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        // The certificate is self-signed and names every host in one SAN list. The real AWS
        // endpoints present certificates that chain to a public CA, so the app and the AWS SDK
        // accept this server only if they are given truststore.p12 or standin.pem.
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "EC", "-groupname", "secp256r1",
                "-sigalg", "SHA256withECDSA", "-dname", "CN=stand-in backend", "-validity", "3650", "-storetype", "PKCS12",
                "-keystore", ks.toString(), "-storepass", "changeit", "-keypass", "changeit", "-ext", san.toString())
                .redirectErrorStream(true).start();
        String msg = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + msg);
        char[] pw = "changeit".toCharArray();
        KeyStore key = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(ks)) { key.load(in, pw); }
        Certificate cert = key.getCertificate("standin");
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("standin", cert);
        try (OutputStream o = Files.newOutputStream(out.resolve("truststore.p12"))) { trust.store(o, pw); }
        Files.write(out.resolve("standin.pem"), ("-----BEGIN CERTIFICATE-----\n"
                + Base64.getMimeEncoder(64, "\n".getBytes()).encodeToString(cert.getEncoded()) + "\n-----END CERTIFICATE-----\n").getBytes());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(key, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** A placeholder image: a 64x64 square of one solid [color] ("#rrggbb"). */
    static byte[] makePng(String color) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color.substring(1), 16);
        for (int y = 0; y < 64; y++)
            for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", b);
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return b.toByteArray();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static final class Req {
        String method, host, path, rawPath, rawQuery;
        final Map<String, String> query = new LinkedHashMap<>(), form = new LinkedHashMap<>();
        Headers headers; byte[] body;
        /** A parameter from the query string, else from a form body. */
        String p(String k) { String v = query.get(k); return v != null ? v : form.get(k); }
        String p(String k, String def) { String v = p(k); return v == null ? def : v; }
        String header(String k) { return headers.getFirst(k); }
        String text() { return new String(body, StandardCharsets.UTF_8); }
    }

    static final class Res {
        int code = 200; String type = "application/json"; byte[] body = new byte[0];
        final Map<String, String> headers = new LinkedHashMap<>();
        Res(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
        Res h(String k, String v) { headers.put(k, v); return this; }
    }

    static Res json(int code, Object o) { return new Res(code, "application/json; charset=utf-8", Json.write(o).getBytes(StandardCharsets.UTF_8)); }
    static Res text(int code, String type, String s) { return new Res(code, type, s.getBytes(StandardCharsets.UTF_8)); }

    static void exchange(HttpExchange ex) throws IOException {
        Res res;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.headers = ex.getRequestHeaders();
            String host = Optional.ofNullable(r.header("Host")).orElse("localhost").toLowerCase(Locale.ROOT);
            r.host = host.replaceFirst(":\\d+$", "");
            URI u = ex.getRequestURI();
            r.rawPath = Optional.ofNullable(u.getRawPath()).orElse("/");
            if (u.getScheme() == null && u.getRawAuthority() != null) r.rawPath = "//" + u.getRawAuthority() + r.rawPath; // "//v1/..." is a path here
            r.path = pct(r.rawPath.replaceAll("/{2,}", "/"));
            r.rawQuery = u.getRawQuery();
            parseForm(r.rawQuery, r.query);
            r.body = ex.getRequestBody().readAllBytes();
            String ct = Optional.ofNullable(r.header("Content-Type")).orElse("");
            boolean chunked = "aws-chunked".equalsIgnoreCase(r.header("Content-Encoding"))
                    || Optional.ofNullable(r.header("x-amz-content-sha256")).orElse("").startsWith("STREAMING-");
            if (chunked) r.body = Aws.unchunk(r.body);
            if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(r.text(), r.form);
            synchronized (LOCK) { res = route(r); }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, on any host including the amazonaws.com ones, becomes this JSON 500
            // body. S3 reports errors as an XML document with a Code and a Message instead, so a
            // client that parses S3 errors will not find its fields here.
            res = json(500, Json.obj("success", 0, "message", "stand-in error: " + e, "error", "server_error", "data", new LinkedHashMap<>()));
        }
        System.out.println(r.method + " https://" + r.host + r.rawPath + (r.rawQuery == null ? "" : "?" + r.rawQuery) + " -> " + res.code);
        Headers rh = ex.getResponseHeaders();
        rh.set("Content-Type", res.type);
        res.headers.forEach(rh::set);
        boolean noBody = "HEAD".equals(r.method) || res.code == 204 || res.code == 304;
        ex.sendResponseHeaders(res.code, noBody ? -1 : (res.body.length == 0 ? -1 : res.body.length));
        if (!noBody && res.body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(res.body); }
        ex.close();
    }

    static Res route(Req r) throws Exception {
        String h = r.host;
        if ((h.equals("localhost") || h.equals("127.0.0.1")) && r.path.equals("/_gateway")) {
            if (r.p("down") != null) DOWN.add(r.p("down"));
            if (r.p("up") != null) DOWN.remove(r.p("up"));
            return json(200, Json.obj("down", new ArrayList<>(DOWN)));
        }
        for (String d : DOWN)
            if (h.equals(d) || h.endsWith("." + d)) return text(502, "text/html", "<html><body><h1>502 Bad Gateway</h1></body></html>");
        if (h.equals(API)) return Lanvira.handle(r);
        if (CORE.contains(h)) return Core.core(r);
        if (h.equals(VENDORS) || h.equals(BACKEND) || h.equals(SERVICE) || h.equals(MARKET)) return Core.compose(r);
        if (IMAGES.contains(h)) return cdn(r);
        if (h.equals(SIGN) || h.equals(VERIFY)) return Core.web(r);
        if (h.endsWith(".amazonaws.com")) return Aws.handle(r);
        if ((h.equals("localhost") || h.equals("127.0.0.1")) && r.path.equals("/_state")) return json(200, state());
        return json(404, Json.obj("success", 0, "message", "no such host or path: " + h + r.path, "error", "not_found", "data", null));
    }

    /** CDN images: the stored S3 object that the path names, either the app's base64 JSON request (WrapifyImageUrl:
     *  bucket and key) or a plain path, a key of the profile pictures' bucket. */
    static Res cdn(Req r) {
        String bucket = PROFILES, key = r.path.substring(1);   // base64 may hold '/', so the whole path is the request
        try {
            Map<String, Object> q = cast(Json.parse(new String(Base64.getDecoder().decode(key), StandardCharsets.UTF_8)));
            bucket = str(q.get("bucket"));
            key = str(q.get("key"));
            if (!map(cfg().get("s3_buckets")).containsKey(bucket)) return text(404, "text/plain", "no such bucket: " + bucket);
        } catch (RuntimeException notARequest) { /* a plain image path */ }
        Map<String, Object> o = Aws.object(bucket, key);
        if (o == null) return text(404, "text/plain", "no such image: " + bucket + "/" + key);
        return new Res(200, str(o.get("content_type")), blobs.get(bucket + "/" + key));
    }

    /** The state as JSON, with S3 bytes shown by size only (for tests and curl). */
    static Map<String, Object> state() {
        Map<String, Object> s = new LinkedHashMap<>(db);
        Map<String, Object> sizes = new TreeMap<>();
        blobs.forEach((k, v) -> sizes.put(k, (long) v.length));
        s.put("s3_object_bytes", sizes);
        return s;
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e), v = e < 0 ? "" : kv.substring(e + 1);
            into.put(form(k), form(v));
        }
    }

    /** URL-decodes a form value; values the app sends unescaped (Retrofit encoded=true) pass through as they are. */
    static String form(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    /** Percent-decodes a path ('+' stays '+', as S3 keys need). */
    static String pct(String s) {
        try { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    // ---------------------------------------------------------------- state helpers

    @SuppressWarnings("unchecked") static Map<String, Object> cast(Object o) { return (Map<String, Object>) o; }
    @SuppressWarnings("unchecked") static Map<String, Object> map(Object o) { return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>(); }
    @SuppressWarnings("unchecked") static List<Object> list(Object o) { return o instanceof List ? (List<Object>) o : new ArrayList<>(); }

    static Map<String, Object> cfg() { return map(db.get("config")); }

    /** A table of the state (a list of objects), created when missing. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> t(String name) {
        Object o = db.get(name);
        if (!(o instanceof List)) { o = new ArrayList<>(); db.put(name, o); }
        return (List<Map<String, Object>>) o;
    }

    static Map<String, Object> find(String table, String key, Object val) {
        if (val == null) return null;
        for (Map<String, Object> m : t(table)) if (String.valueOf(val).equals(str(m.get(key)))) return m;
        return null;
    }

    static List<Map<String, Object>> all(String table, String key, Object val) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> m : t(table)) if (String.valueOf(val).equals(str(m.get(key)))) r.add(m);
        return r;
    }

    static final Map<String, Long> LAST_ID = new HashMap<>();

    /** Next numeric id of a table, as a string; an id once given is not given again after its record is deleted. */
    static synchronized String newId(String table) {
        long max = LAST_ID.getOrDefault(table, 0L);
        for (Map<String, Object> m : t(table)) try { max = Math.max(max, Long.parseLong(str(m.get("id")))); } catch (NumberFormatException ignored) { }
        LAST_ID.put(table, max + 1);
        return String.valueOf(max + 1);
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o) && Math.abs((Double) o) < 1e15) return String.valueOf(((Double) o).longValue());
        return o.toString();
    }
    static long num(Object o) { try { return o instanceof Number ? ((Number) o).longValue() : Long.parseLong(str(o).trim()); } catch (NumberFormatException e) { return 0; } }
    static double dbl(Object o) { try { return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(str(o).trim()); } catch (NumberFormatException e) { return 0; } }
    static boolean truthy(Object o) { return o instanceof Boolean ? (Boolean) o : num(o) != 0 || "true".equals(str(o)); }
    static double money(double d) { return Math.round(d * 100) / 100.0; }
    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    // ---------------------------------------------------------------- time and geometry

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The app sends short standard zone names ("PST"); unknown names count as the server's zone. */
    static ZoneId zone(String shortName) {
        if (!blank(shortName)) {
            TimeZone tz = TimeZone.getTimeZone(shortName.trim());
            if (!tz.getID().equals("GMT") || shortName.trim().equalsIgnoreCase("GMT") || shortName.trim().equalsIgnoreCase("UTC")) return tz.toZoneId();
        }
        return ZoneId.systemDefault();
    }

    static LocalDate today() { return LocalDate.now(); }
    static String now() { return LocalDateTime.now().format(STAMP); }

    static LocalDate parseDay(String s) {
        if (blank(s)) return null;
        s = s.trim();
        for (String f : new String[]{"yyyy-MM-dd", "MMMM dd, yyyy", "MM/dd/yyyy"}) {
            try {
                SimpleDateFormat p = new SimpleDateFormat(f, Locale.US);
                p.setLenient(false);
                String part = f.equals("yyyy-MM-dd") && s.length() >= 10 ? s.substring(0, 10) : s;
                return p.parse(part).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            } catch (Exception ignored) { }
        }
        return null;
    }

    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double r = 3958.8, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double x = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(x)));
    }

    /** Ray casting over "lat lng,lat lng,..." (the app's location_poly_text form). */
    static boolean inPoly(double lat, double lng, String poly) {
        if (blank(poly)) return false;
        String[] pts = poly.trim().split(",");
        double[] la = new double[pts.length], ln = new double[pts.length];
        for (int k = 0; k < pts.length; k++) {
            String[] p = pts[k].trim().split("\\s+");
            la[k] = Double.parseDouble(p[0]); ln[k] = Double.parseDouble(p[1]);
        }
        boolean in = false;
        for (int k = 0, j = pts.length - 1; k < pts.length; j = k++)
            if ((la[k] > lat) != (la[j] > lat) && lng < (ln[j] - ln[k]) * (lat - la[k]) / (la[j] - la[k]) + ln[k]) in = !in;
        return in;
    }
}
