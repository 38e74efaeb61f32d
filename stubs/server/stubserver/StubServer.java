/*
 * Stand-in for the app's server, for tests and local trials only; it is not part of the app.
 * It answers every path of com.zenvetec.bbazziraaata5677.api.api (POST /<method> with the request
 * model as JSON, GET /getPaymentSettings) plus the pages the app opens by address
 * (GET/POST /pay, GET /support?msg=, GET /jodi0b8c.php and /pana0b8c.php?market=). State is kept
 * in memory and starts from seed.json. The app update that the Dashboard reply offers is served
 * over HTTPS (the app takes only https:// update addresses) by a second listener on 127.0.0.1, any
 * free port, with a self-signed certificate for 127.0.0.1 that the JDK's keytool makes at start.
 *
 * Start it by hand from the project folder, e.g. after `mvn test-compile` (which compiles
 * stubs/server into target/test-classes):
 *   java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar stubserver.StubServer
 * Setting (system property): app.server.port (default 8080). The seed is stubs/server/seed.json,
 * read from the working folder.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The server. {@link #start(int)} (0 = any free port) gives a running instance with {@link #url()},
 * {@link #stop()} and {@link #reset()}; the test helpers are {@link #resetCode(String)},
 * {@link #issueToken(String)}, {@link #wallet(String)}, {@link #setVersion(String)},
 * {@link #setPaymentSettings(boolean, boolean)}, {@link #certificate()} and {@link #updateFile()}.
 * The seed's demo account is mobile 9999999999, password 123456; 8888888888 (same password) is an
 * inactive account.
 */
public final class StubServer {
    public static final String PORT_PROPERTY = "app.server.port";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final List<String> BID_KINDS = List.of("bid", "sbid", "gbid");

    /** A registered user. mobile is the identity; username is the name typed at registration. */
    static final class Account {
        String username, mobile, password, name, email, referral = "";
        /** "Active", or "Inactive" for an account that may not deposit, withdraw or play. */
        String account = "Active";
        int wallet;
        String gpay = "", phonepe = "", paytm = "", holderName = "", accountNumber = "", ifsc = "";
        /** Wallet transactions and single bids, newest last. */
        final List<Entry> entries = new ArrayList<>();
    }

    /**
     * One line of a statement: a wallet transaction (kind "", mode deposit / withdraw / bid, the
     * debit for a bid request, or winning / swinning / gwinning, a win on a main / Starline / Gali
     * market) or a single bid (mode bid, kind bid / sbid / gbid for a main / Starline / Gali
     * market, with market and session for the history filters).
     */
    static final class Entry {
        String remark, date, time, type, mode, status, kind = "", market = "", session = "";
        int amount, before, after;
    }

    private final HttpServer http;
    private final HttpsServer https;
    private X509Certificate certificate;
    /** The new version's file that the update address serves (random bytes). */
    private final byte[] updateFile = new byte[256 * 1024];
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Set<String> pending = new HashSet<>();
    private String version;
    private JsonObject paymentSettings;

    private StubServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        reset();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
        random.nextBytes(updateFile);
        try {
            https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(selfSignedContext()));
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException("No certificate for the update listener", e);
        }
        https.createContext("/update.apk", this::sendUpdate);
        https.start();
    }

    /** A TLS context with a new self-signed certificate for 127.0.0.1, made by the JDK's keytool. */
    private SSLContext selfSignedContext() throws IOException, GeneralSecurityException, InterruptedException {
        Path folder = Files.createTempDirectory("stubserver");
        Path store = folder.resolve("update.p12");
        String password = "stand-in";
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", password,
                "-alias", "update", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "30",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1").inheritIO().start();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keys.load(in, password.toCharArray());
        }
        Files.delete(store);
        Files.delete(folder);
        certificate = (X509Certificate) keys.getCertificate("update");
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the seed state. */
    public static StubServer start(int port) throws IOException {
        String seed = Files.readString(Paths.get("stubs", "server", "seed.json"));
        return new StubServer(port, JsonParser.parseString(seed).getAsJsonObject());
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.getInteger(PORT_PROPERTY, 8080));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Stand-in server listening on " + server.url() + ", update at " + server.updateUrl());
    }

    /** The base address, e.g. http://127.0.0.1:8080/ (what the app takes as app.server.url). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The address of the update file, on the HTTPS listener. */
    public String updateUrl() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/update.apk";
    }

    /** The self-signed certificate of the HTTPS listener, for a client that is to trust it. */
    public X509Certificate certificate() {
        return certificate;
    }

    /** The bytes of the update file. */
    public byte[] updateFile() {
        return updateFile.clone();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    /**
     * Restores the seed state: the seed's accounts and balances; no tokens, reset codes, pending
     * registrations, bids or transactions; the seed's version and payment settings.
     */
    public synchronized void reset() {
        accounts.clear();
        tokens.clear();
        resetCodes.clear();
        pending.clear();
        version = str(seed, "version");
        paymentSettings = seed.getAsJsonObject("paymentSettings").deepCopy();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject o = e.getAsJsonObject();
            Account a = new Account();
            a.username = str(o, "username");
            a.mobile = str(o, "mobile");
            a.password = str(o, "password");
            a.name = str(o, "name");
            a.email = str(o, "email");
            a.wallet = o.get("wallet").getAsInt();
            if (o.has("account")) a.account = str(o, "account");
            // Past wins: wallet credits that end at the seed balance.
            JsonArray wins = o.has("wins") ? o.getAsJsonArray("wins") : new JsonArray();
            for (JsonElement w : wins) a.wallet -= w.getAsJsonObject().get("amount").getAsInt();
            for (JsonElement w : wins) {
                JsonObject win = w.getAsJsonObject();
                Entry entry = record(a, str(win, "remark"), "received", str(win, "mode"), "success", win.get("amount").getAsInt());
                entry.date = str(win, "date");
                entry.time = str(win, "time");
            }
            accounts.put(a.mobile, a);
        }
    }

    /** The password-reset code last issued for mobile (no SMS here), or null. */
    public synchronized String resetCode(String mobile) {
        return resetCodes.get(mobile);
    }

    /** Signs the account in without a request and returns its fresh token (null if unknown). */
    public synchronized String issueToken(String mobile) {
        return accounts.containsKey(mobile) ? newToken(mobile) : null;
    }

    /** The wallet balance of the account, or -1 if unknown. */
    public synchronized int wallet(String mobile) {
        Account a = accounts.get(mobile);
        return a == null ? -1 : a.wallet;
    }

    /** The app version the Dashboard offers (seed: the app's own "1.0", so no update panel). */
    public synchronized void setVersion(String version) {
        this.version = version;
    }

    /** Which deposit screens getPaymentSettings offers (seed: gateway only). */
    public synchronized void setPaymentSettings(boolean easyUpi, boolean gateway) {
        paymentSettings.addProperty("easyUpi", easyUpi);
        paymentSettings.addProperty("gateway", gateway);
    }

    // ---------------------------------------------------------------- dispatch

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String method = ex.getRequestMethod();
            if (path.equals("pay")) {
                Map<String, String> q = method.equals("POST") ? form(readBody(ex)) : query(ex);
                sendText(ex, 200, "text/html", method.equals("POST") ? payConfirm(q) : payPage(q));
                return;
            }
            if (path.equals("support")) {
                sendText(ex, 200, "text/html", support(query(ex).getOrDefault("msg", "")));
                return;
            }
            if (path.equals("jodi0b8c.php") || path.equals("pana0b8c.php")) {
                sendText(ex, 200, "text/html", chart(query(ex).getOrDefault("market", ""), path.startsWith("jodi")));
                return;
            }
            if (path.equals("getPaymentSettings")) {
                sendJson(ex, paymentSettings);
                return;
            }
            if (!method.equals("POST")) {
                sendText(ex, 404, "text/plain", "Not found");
                return;
            }
            String body = readBody(ex);
            JsonObject req = JsonParser.parseString(body).getAsJsonObject();
            Object reply;
            switch (path) {
                case "LOGIN_RESPONSE_CALL": reply = login(req); break;
                case "checkLoginExist": reply = checkLoginExist(req); break;
                case "REGISTRATION_RESPONSE_CALL": reply = register(req); break;
                case "FORGET_RESPONSE_CALL": reply = forget(req); break;
                case "WHATSAPP": reply = result(true, setting("whatsapp")); break;
                case "UPDATE": reply = update(req); break;
                case "Dashboard": reply = dashboard(req); break;
                case "GAMES":
                case "GAMESS":
                case "GAMESJODI": reply = bid(req, false); break;
                case "GAMES_GALI": reply = bid(req, true); break;
                case "PAYMENTT_RESPONSE_CALL":
                case "Filter_RESPONSE_CALL": reply = statement(req, str(req, "type")); break;
                case "PAYMENT_RESPONSE_CALL": reply = statement(req, "withdraw"); break;
                case "SubscribeMembership": reply = membership(req); break;
                default:
                    sendText(ex, 404, "text/plain", "Not found");
                    return;
            }
            sendJson(ex, GSON.toJsonTree(reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendText(ex, 500, "text/plain", "Server error: " + e);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Map<String, Object> login(JsonObject req) {
        Account a = accounts.get(str(req, "mobile"));
        if (a == null) return result(false, "Mobile number is not registered");
        if (!a.password.equals(str(req, "password"))) return result(false, "Wrong password");
        Map<String, Object> r = result(true, "Login successful");
        r.put("token", newToken(a.mobile));
        return r;
    }

    private Map<String, Object> checkLoginExist(JsonObject req) {
        return accounts.containsKey(str(req, "mobile"))
                ? result(true, "Mobile number is registered")
                : result(false, "Mobile number is not registered");
    }

    private Map<String, Object> register(JsonObject req) {
        String username = str(req, "phone"), mobile = str(req, "number"), password = str(req, "code");
        if (username.isEmpty() || mobile.isEmpty() || password.isEmpty()) {
            return result(false, "Fill name, mobile number and password");
        }
        if (accounts.containsKey(mobile)) return result(false, "Mobile number is already registered");
        // The app sends the same details twice: the first reply brings up its code card, the
        // second (sent from that card, with the code it always sends) creates the account.
        if (pending.add(mobile)) return result(true, "Verification code sent to " + mobile);
        if (str(req, "otp").isEmpty()) return result(false, "Fill Verification Code");
        pending.remove(mobile);
        Account a = new Account();
        a.username = username;
        a.mobile = mobile;
        a.password = password;
        a.name = str(req, "name");
        a.email = str(req, "email");
        a.referral = str(req, "referral");
        accounts.put(mobile, a);
        return result(true, "Registration successful");
    }

    private Map<String, Object> forget(JsonObject req) {
        String mobile = str(req, "mobile");
        Account a = accounts.get(mobile);
        if (a == null) return result(false, "Mobile number is not registered");
        String password = str(req, "password"), code = str(req, "code");
        if (password.isEmpty() && code.isEmpty()) {
            String issued = String.format("%04d", random.nextInt(10000));
            resetCodes.put(mobile, issued);
            System.out.println("Stand-in server: password reset code for " + mobile + " is " + issued);
            return result(true, "Verification code sent to " + mobile);
        }
        if (password.isEmpty()) return result(false, "Fill New Password");
        if (!code.equals(resetCodes.get(mobile))) return result(false, "Invalid verification code");
        resetCodes.remove(mobile);
        a.password = password;
        return result(true, "Password changed successfully");
    }

    private Map<String, Object> update(JsonObject req) {
        Account a = account(req);
        if (a == null) return invalidToken();
        String message = "Notification settings updated";
        if (!str(req, "name").isEmpty() || !str(req, "email").isEmpty()) {
            if (!str(req, "name").isEmpty()) a.name = str(req, "name");
            if (!str(req, "email").isEmpty()) a.email = str(req, "email");
            message = "Profile updated";
        }
        if (!str(req, "holder_name").isEmpty() || !str(req, "account_number").isEmpty() || !str(req, "ifsc").isEmpty()) {
            a.holderName = str(req, "holder_name");
            a.accountNumber = str(req, "account_number");
            a.ifsc = str(req, "ifsc");
            message = "Bank details updated";
        }
        if (!str(req, "gpay").isEmpty() || !str(req, "phonepe").isEmpty() || !str(req, "paytm").isEmpty()) {
            if (!str(req, "gpay").isEmpty()) a.gpay = str(req, "gpay");
            if (!str(req, "phonepe").isEmpty()) a.phonepe = str(req, "phonepe");
            if (!str(req, "paytm").isEmpty()) a.paytm = str(req, "paytm");
            message = "Payout number updated";
        }
        if (!str(req, "password").isEmpty()) {
            a.password = str(req, "password");
            message = "Password changed successfully";
        }
        return result(true, message);
    }

    // ---------------------------------------------------------------- dashboard

    private Map<String, Object> dashboard(JsonObject req) {
        Account a = account(req);
        if (a == null) return invalidToken();
        String type = str(req, "type");
        Map<String, Object> r = result(true, "Success");
        r.put("game", markets(type.equals("Starline") ? "starline" : type.equals("Galidisswar") ? "gali" : "main"));
        r.put("game2", markets("gali"));
        r.put("game3", markets("starline"));
        for (Map.Entry<String, JsonElement> s : seed.getAsJsonObject("settings").entrySet()) {
            r.put(s.getKey(), s.getValue().getAsString());
        }
        r.put("wallet", String.valueOf(a.wallet));
        r.put("wbalance", String.valueOf(a.wallet));
        r.put("account", a.account);
        r.put("name", a.name.isEmpty() ? a.username : a.name);
        r.put("useremail", a.email);
        r.put("usercall", a.mobile);
        r.put("versions", version);
        r.put("apkurl", updateUrl());
        JsonArray notices = seed.getAsJsonArray("notices");
        r.put("notificationss", notices);
        r.put("countervalue", String.valueOf(notices.size()));
        r.put("data", List.of(seed.get("limits")));
        r.put("payment", List.of(seed.get("payment")));
        List<String> questions = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("support")) questions.add(str(e.getAsJsonObject(), "question"));
        r.put("questions", questions);
        return r;
    }

    /** A market list as DashboardGame objects; time1/time2 are the open/close times as shown. */
    private List<Map<String, String>> markets(String list) {
        List<Map<String, String>> games = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonObject("markets").getAsJsonArray(list)) {
            JsonObject m = e.getAsJsonObject();
            Map<String, String> g = new LinkedHashMap<>();
            g.put("game_name", str(m, "game_name"));
            g.put("result", str(m, "result"));
            g.put("time1", LocalTime.parse(str(m, "open_time")).format(TIME));
            g.put("time2", LocalTime.parse(str(m, "close_time")).format(TIME));
            g.put("market_status", str(m, "market_status"));
            g.put("open_time", str(m, "open_time"));
            g.put("close_time", str(m, "close_time"));
            games.add(g);
        }
        return games;
    }

    // ---------------------------------------------------------------- bids

    /**
     * One bid request: the numbers are the comma lists of the four number slots; points is one
     * value for every number or a list parallel to them; a number written "n-p" carries its own
     * points. Sangam games (6, 7) are one bid of the filled slots joined by "-".
     */
    private Map<String, Object> bid(JsonObject req, boolean gali) {
        Account a = account(req);
        if (a == null) return invalidToken();
        String marketName = str(req, "game_name"), session = str(req, "session"), game = str(req, "game");
        String list = null;
        JsonObject market = null;
        for (String l : gali ? new String[]{"gali"} : new String[]{"main", "starline"}) {
            for (JsonElement e : seed.getAsJsonObject("markets").getAsJsonArray(l)) {
                if (market == null && str(e.getAsJsonObject(), "game_name").equalsIgnoreCase(marketName)) {
                    market = e.getAsJsonObject();
                    list = l;
                }
            }
        }
        if (market == null) return result(false, "Unknown market: " + marketName);
        if (str(market, "market_status").equals("0")) return result(false, "Market Closed: " + marketName);
        int open = minutes(str(market, "open_time")), close = minutes(str(market, "close_time"));
        boolean beforeOpen = session.equalsIgnoreCase("open")
                || (!session.equalsIgnoreCase("close") && list.equals("main") && (game.equals("2") || game.equals("6") || game.equals("7")));
        int now = minutes(LocalTime.now());
        if (now > (beforeOpen ? open : close) || (list.equals("gali") && now < open)) {
            return result(false, "Time Up ! Bids for " + marketName + " are closed");
        }

        String[] slots = {"open_panna", "close_panna", "open_digit", "close_digit"};
        List<String> numbers = new ArrayList<>();
        if (game.equals("6") || game.equals("7")) {
            StringBuilder joined = new StringBuilder();
            for (String s : slots) {
                if (!str(req, s).isEmpty()) joined.append(joined.length() > 0 ? "-" : "").append(str(req, s));
            }
            if (joined.length() > 0) numbers.add(joined.toString());
        } else {
            for (String s : slots) {
                for (String n : str(req, s).split(",")) {
                    if (!n.trim().isEmpty()) numbers.add(n.trim());
                }
            }
        }
        List<String> pointList = new ArrayList<>();
        for (String p : str(req, "points").split(",")) {
            if (!p.trim().isEmpty()) pointList.add(p.trim());
        }
        if (numbers.isEmpty()) return result(false, "No numbers to bid on");
        List<Integer> points = new ArrayList<>();
        for (int i = 0; i < numbers.size(); i++) {
            String n = numbers.get(i);
            String p;
            if (!game.equals("6") && !game.equals("7") && n.matches("[^-]+-\\d+")) {
                p = n.substring(n.indexOf('-') + 1);
                numbers.set(i, n.substring(0, n.indexOf('-')));
            } else if (pointList.size() == numbers.size()) {
                p = pointList.get(i);
            } else if (pointList.size() == 1) {
                p = pointList.get(0);
            } else {
                return result(false, "Points do not match the numbers");
            }
            int value = toInt(p);
            if (value <= 0) return result(false, "Invalid points: " + p);
            points.add(value);
        }
        int total = 0;
        for (int p : points) total += p;
        if (total > a.wallet) return result(false, "Insufficient wallet balance");

        String kind = list.equals("main") ? "bid" : list.equals("starline") ? "sbid" : "gbid";
        String gameLabel = seed.getAsJsonObject("games").has(game) ? str(seed.getAsJsonObject("games"), game) : "Game " + game;
        String sessionLabel = session.equalsIgnoreCase("open") ? "Open" : session.equalsIgnoreCase("close") ? "Close" : "";
        record(a, marketName + " " + gameLabel + " bid (" + numbers.size() + ")", "paid", "bid", "success", total);
        int balance = a.wallet + total;
        for (int i = 0; i < numbers.size(); i++) {
            Entry b = entry(marketName + " " + gameLabel + (sessionLabel.isEmpty() ? "" : " " + sessionLabel)
                    + " : " + numbers.get(i), "paid", "bid", "pending", points.get(i));
            b.before = balance;
            balance -= points.get(i);
            b.after = balance;
            b.kind = kind;
            b.market = marketName;
            b.session = sessionLabel;
            a.entries.add(b);
        }
        return result(true, "Bid placed successfully. Points used: " + total);
    }

    // ---------------------------------------------------------------- wallet

    private Map<String, Object> membership(JsonObject req) {
        Account a = account(req);
        if (a == null) return invalidToken();
        int points = toInt(str(req, "points"));
        if (points <= 0) return result(false, "Invalid points value");
        String type = str(req, "type");
        if (type.equals("deposit")) {
            record(a, "Points added" + (str(req, "method").isEmpty() ? "" : " by " + str(req, "method")), "received", "deposit", "success", points);
            return result(true, "Points added successfully");
        }
        if (!type.equals("withdraw")) return result(false, "Unknown request type: " + type);
        JsonObject limits = seed.getAsJsonObject("limits");
        int now = minutes(LocalTime.now());
        if (now < minutes(str(limits, "wot")) || now > minutes(str(limits, "wct"))) {
            return result(false, "Withdraw Will be possible from " + str(limits, "wot") + " to " + str(limits, "wct"));
        }
        if (points < toInt(str(limits, "mw"))) return result(false, "Minimum Point Withdraw is " + str(limits, "mw") + " Rs");
        if (points > toInt(str(limits, "maw"))) return result(false, "Maximum Point Withdraw is " + str(limits, "maw") + " Rs");
        if (points > a.wallet) return result(false, "Insufficient wallet balance");
        record(a, "Withdraw request" + (str(req, "method").isEmpty() ? "" : " to " + str(req, "method")), "paid", "withdraw", "pending", points);
        return result(true, "Withdraw request submitted");
    }

    /**
     * PaymentResponse of the account's entries, newest first. type: "" all wallet transactions,
     * bid / sbid / gbid the single bids of main / Starline / Gali markets, any other the wallet
     * transactions of that mode (deposit, withdraw, winning, ...). open_close (Open/Close),
     * win_loose (Win/Loose) and game (market name) narrow the bids.
     */
    private Map<String, Object> statement(JsonObject req, String type) {
        Account a = account(req);
        if (a == null) return invalidToken();
        String openClose = str(req, "open_close"), winLoose = str(req, "win_loose"), game = str(req, "game");
        List<Map<String, String>> data = new ArrayList<>();
        for (int i = a.entries.size() - 1; i >= 0; i--) {
            Entry e = a.entries.get(i);
            boolean isBid = !e.kind.isEmpty();
            boolean wanted = isBid ? type.equals(e.kind) : !BID_KINDS.contains(type) && (type.isEmpty() || type.equals(e.mode));
            if (isBid && wanted) {
                if ((openClose.equals("Open") || openClose.equals("Close")) && !openClose.equals(e.session)) wanted = false;
                if ((winLoose.equals("Win") && !e.status.equals("win")) || (winLoose.equals("Loose") && !e.status.equals("loose"))) wanted = false;
                if (!game.isEmpty() && !game.equalsIgnoreCase(e.market)) wanted = false;
            }
            if (!wanted) continue;
            Map<String, String> d = new LinkedHashMap<>();
            d.put("remark", e.remark);
            d.put("date", e.date);
            d.put("time", e.time);
            d.put("bamount", String.valueOf(e.before));
            d.put("aamount", String.valueOf(e.after));
            d.put("type", e.type);
            d.put("amount", String.valueOf(e.amount));
            d.put("mode", e.mode);
            d.put("status", e.status);
            data.add(d);
        }
        Map<String, Object> r = result(!data.isEmpty(), data.isEmpty() ? "No Data Found" : data.size() + " records");
        r.put("data", data);
        return r;
    }

    // ---------------------------------------------------------------- pages

    private String payPage(Map<String, String> q) {
        String username = q.getOrDefault("username", ""), amount = q.getOrDefault("amount", "");
        JsonObject pay = seed.getAsJsonObject("payment");
        String upi = "upi://pay?pa=" + enc(str(pay, "upi")) + "&pn=" + enc(str(pay, "ahn")) + "&am=" + enc(amount) + "&cu=INR";
        return page("Add Points",
                "<p>Account: " + esc(username) + "</p><h2>&#8377; " + esc(amount) + "</h2>"
                + "<p><a href=\"" + esc(upi) + "\">Pay with a UPI app</a></p>"
                + "<form method=\"post\" action=\"pay\">"
                + "<input type=\"hidden\" name=\"username\" value=\"" + esc(username) + "\">"
                + "<input type=\"hidden\" name=\"amount\" value=\"" + esc(amount) + "\">"
                + "<button type=\"submit\">I have paid</button></form>"
                + "<p><button onclick=\"AndroidInterface.closeWebView()\">Cancel</button></p>");
    }

    /** The "I have paid" form: credits the amount as a deposit and offers the close button. */
    private String payConfirm(Map<String, String> q) {
        Account a = accounts.get(q.getOrDefault("username", ""));
        int amount = toInt(q.getOrDefault("amount", ""));
        String text;
        if (a == null) {
            text = "<p>Unknown account.</p>";
        } else if (amount <= 0) {
            text = "<p>Invalid amount.</p>";
        } else {
            record(a, "Points added online", "received", "deposit", "success", amount);
            text = "<p>&#8377; " + amount + " added. Balance: &#8377; " + a.wallet + "</p>";
        }
        return page("Payment", text + "<p><button onclick=\"AndroidInterface.closeWebView()\">Close</button></p>");
    }

    private String support(String question) {
        for (JsonElement e : seed.getAsJsonArray("support")) {
            if (str(e.getAsJsonObject(), "question").trim().equalsIgnoreCase(question.trim())) {
                return str(e.getAsJsonObject(), "reply");
            }
        }
        return str(seed, "supportFallback");
    }

    /** A market's result chart: today's jodi (the middle of "123-68-459") or its whole result. */
    private String chart(String market, boolean jodi) {
        for (String list : new String[]{"main", "starline", "gali"}) {
            for (JsonElement e : seed.getAsJsonObject("markets").getAsJsonArray(list)) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "game_name").equalsIgnoreCase(market.trim())) {
                    String[] parts = str(m, "result").split("-");
                    String shown = jodi && parts.length == 3 ? parts[1] : str(m, "result");
                    return page(esc(str(m, "game_name")) + (jodi ? " Jodi Chart" : " Pana Chart"),
                            "<table border=\"1\" style=\"margin:auto\"><tr><th>Date</th><th>Result</th></tr><tr><td>"
                            + LocalDateTime.now().format(DATE) + "</td><td>" + esc(shown) + "</td></tr></table>");
                }
            }
        }
        return page("Chart", "<p>Unknown market: " + esc(market) + "</p>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title
                + "</title></head><body style=\"font-family:sans-serif;text-align:center\"><h1>" + title + "</h1>"
                + body + "</body></html>";
    }

    // ---------------------------------------------------------------- helpers

    /** The account of the request's token, if its username (the mobile or user name) matches. */
    private Account account(JsonObject req) {
        Account a = accounts.get(tokens.get(str(req, "token")));
        String username = str(req, "username");
        return a != null && (username.equals(a.mobile) || username.equals(a.username)) ? a : null;
    }

    private String newToken(String mobile) {
        String token = String.format("%032x", new java.math.BigInteger(128, random));
        tokens.put(token, mobile);
        return token;
    }

    private static Map<String, Object> invalidToken() {
        return result(false, "Invalid token, please login again");
    }

    private static Map<String, Object> result(boolean status, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", status);
        r.put("message", message);
        return r;
    }

    private static Entry entry(String remark, String type, String mode, String status, int amount) {
        LocalDateTime now = LocalDateTime.now();
        Entry e = new Entry();
        e.remark = remark;
        e.date = now.format(DATE);
        e.time = now.format(TIME);
        e.type = type;
        e.mode = mode;
        e.status = status;
        e.amount = amount;
        return e;
    }

    /** Adds a wallet transaction and moves the balance: "received" credits, "paid" debits. */
    private static Entry record(Account a, String remark, String type, String mode, String status, int amount) {
        Entry e = entry(remark, type, mode, status, amount);
        e.before = a.wallet;
        a.wallet += type.equals("received") ? amount : -amount;
        e.after = a.wallet;
        a.entries.add(e);
        return e;
    }

    private String setting(String key) {
        return str(seed.getAsJsonObject("settings"), key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int minutes(String hhmm) {
        return minutes(LocalTime.parse(hhmm));
    }

    private static int minutes(LocalTime t) {
        return t.getHour() * 60 + t.getMinute();
    }

    /** Whole points of "500" or "500.00"; -1 when not a number. */
    private static int toInt(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> query(HttpExchange ex) {
        return form(ex.getRequestURI().getRawQuery());
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void sendUpdate(HttpExchange ex) throws IOException {
        send(ex, 200, "application/vnd.android.package-archive", updateFile);
    }

    private static void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        sendText(ex, 200, "application/json", GSON.toJson(json));
    }

    private static void sendText(HttpExchange ex, int code, String contentType, String text) throws IOException {
        send(ex, code, contentType + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
