/*
 * Stands in for the app's own backend, the two hosts of ServerUrlConfig (api.appserver.example and
 * py.appserver.example), and for the Qiniu cloud storage the uploads go to. A small working replacement
 * on the JDK's HTTP server with Gson: every endpoint the app's Retrofit interfaces call
 * (com.norbelia.total.interfacee.net), with the app's envelope {code, message, data} and codes (20000
 * success, 40000 refused with a readable message, 70001 missing or invalid token, 70003 deleted account),
 * state kept in memory and seeded from stubs/server/seed.json. The app is pointed at it with
 * -Danguo.server=http://<host>:<port> (ServerUrlConfig). Requests carry the headers "token" (login) and
 * "device-unique-id" (AGApiHeadInterceptor).
 *
 * Uploads (the Qiniu stand-in): POST /api/v1/qiniu/upload, multipart fields key, token (from getUpToken),
 * file; answers 200 {key, hash, url}, or 401/400 {error}. Files are served back at GET /api/v1/qiniu/file/<key>,
 * as are the files seed.json names by key (goods pictures, app logos, APKs), from the folder files beside it.
 *
 * Test-only calls (they stand for the SMS gateway, the seller, the courier and the pay provider; only a
 * test or a person at the command line makes them), all answered in the app's envelope:
 *   GET  /test/sms?phone=&area_code=                  the code last sent to that phone
 *   POST /test/ship?id=&courier_company=&courier_company_code=&tracking_number=   ship a points-shop order
 *   POST /test/trace?id=&context=                     a further logistics step of a shipped order
 *   GET  /test/payOrders?status=pending               VIP and points orders (out_trade_no ...)
 *   POST /test/payNotice?out_trade_no=                the order is paid: VIP granted or points credited
 *   GET  /test/feedback, GET /test/logs               what the app sent
 *
 * In-process: BackendServer s = new BackendServer(); int port = s.start(0); ... s.stop().
 * Standalone: main [port] (default 8080); README has the Maven command.
 */
package com.norbelia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** The seed file, its files in the folder "files" beside it; -Danguo.server.seed=<path> picks another. Relative to the project directory. */
    public static final String SEED = "stubs/server/seed.json";

    private static final Pattern THIRD_PARTY = Pattern.compile("/api/v2/([^/]+)/(thirdParty/loginOrGetInfo|bind)");
    private static final Object NO_DATA = new Object();

    private final Backend backend;
    private HttpServer http;
    private ExecutorService executor;

    public BackendServer() throws IOException {
        this(Paths.get(System.getProperty("anguo.server.seed", SEED)));
    }

    public BackendServer(Path seed) throws IOException {
        backend = new Backend(Files.readString(seed, StandardCharsets.UTF_8), seed.resolveSibling("files"));
    }

    /** Starts on the loopback address; port 0 takes a free one. Returns the bound port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        return http.getAddress().getPort();
    }

    /** The base URL for -Danguo.server. */
    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    // the test-only calls, also for a test in the same JVM

    /** The SMS code the server last sent to a phone (area code as the app sends it, e.g. "+86"), or null. */
    public String smsCode(String areaCode, String phone) {
        synchronized (backend) {
            return backend.smsCode(areaCode, phone);
        }
    }

    /** The seller ships a points-shop order. */
    public void ship(long orderId, String company, String companyCode, String trackingNumber) {
        synchronized (backend) {
            backend.ship(orderId, company, companyCode, trackingNumber);
        }
    }

    /** The numbers of the VIP and points orders still waiting for payment, newest first. */
    public List<String> pendingPayOrders() {
        synchronized (backend) {
            List<String> numbers = new ArrayList<>();
            backend.payOrders("pending").forEach(o -> numbers.add(Backend.str(o.getAsJsonObject(), "out_trade_no")));
            return numbers;
        }
    }

    /** The pay provider reports an order (VIP or points) as paid. */
    public void payNotice(String outTradeNo) {
        synchronized (backend) {
            backend.payNotice(outTradeNo);
        }
    }

    /** A newer build of an app is published: its params announce this version code. */
    public void publishVersion(String packageName, String versionCode) {
        synchronized (backend) {
            backend.params(packageName).addProperty("version_code", versionCode);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = new BackendServer();
        server.start(port);
        System.out.println("Replacement backend on " + server.baseUrl()
                + "  (point the app at it with -Danguo.server=" + server.baseUrl() + ")");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- HTTP

    /** One request: query parameters and form fields together in p, a JSON body in json. */
    static final class Req {
        String method;
        String path;
        String host;
        String remote;
        final Map<String, String> headers = new HashMap<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> p = new HashMap<>();
        JsonObject json = new JsonObject();
        byte[] body;
        String contentType = "";
        String pathParam = "";

        String s(String name) {
            return p.getOrDefault(name, "");
        }

        long l(String name) {
            return Backend.num(p, name);
        }

        int i(String name) {
            return (int) l(name);
        }

        double d(String name) {
            try {
                return Double.parseDouble(s(name).trim());
            } catch (NumberFormatException e) {
                throw Backend.refuse("参数不正确：" + name);
            }
        }

        Double optD(String name) {
            return s(name).isEmpty() ? null : d(name);
        }
    }

    /** A raw answer (files, upload results). */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Raw json(int status, JsonObject o) {
            return new Raw(status, "application/json; charset=utf-8",
                    Backend.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Raw answer;
        try {
            Req r = read(ex);
            Object result;
            synchronized (backend) {
                result = route(r);
            }
            answer = result instanceof Raw ? (Raw) result : Raw.json(200, envelope(Backend.OK, "成功", result));
        } catch (Backend.Refused e) {
            answer = Raw.json(200, envelope(e.code, e.getMessage(), NO_DATA));
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = Raw.json(500, envelope(50000, "服务器错误：" + e, NO_DATA));
        }
        ex.getResponseHeaders().set("Content-Type", answer.contentType);
        ex.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer.body);
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != NO_DATA && data != null) o.add("data", (JsonElement) data);
        return o;
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        if (r.path.length() > 1 && r.path.endsWith("/")) r.path = r.path.substring(0, r.path.length() - 1);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(Locale.ROOT), v.isEmpty() ? "" : v.get(0)));
        r.host = r.headers.getOrDefault("host", "localhost:" + ex.getLocalAddress().getPort());
        r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
        r.contentType = r.headers.getOrDefault("content-type", "");
        r.body = ex.getRequestBody().readAllBytes();
        addForm(r, ex.getRequestURI().getRawQuery());
        String type = r.contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            addForm(r, new String(r.body, StandardCharsets.UTF_8));
        } else if (type.startsWith("application/json") && r.body.length > 0) {
            try {
                JsonElement e = JsonParser.parseString(new String(r.body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.json = e.getAsJsonObject();
            } catch (RuntimeException e) {
                throw Backend.refuse("请求内容不是有效的JSON");
            }
        }
        return r;
    }

    private static void addForm(Req r, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            r.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            r.p.putIfAbsent(k, v);
        }
    }

    private Object route(Req r) {
        Backend b = backend;
        Matcher third = THIRD_PARTY.matcher(r.path);
        String path = r.path;
        if (third.matches()) {
            r.pathParam = third.group(1);
            path = "/api/v2/{loginType}/" + third.group(2);
        }
        if (r.method.equals("GET") && path.startsWith(Backend.FILE_PATH)) {
            Backend.StoredFile f = b.file(path.substring(Backend.FILE_PATH.length()));
            if (f == null) return Raw.json(404, envelope(40400, "文件不存在", NO_DATA));
            return new Raw(200, f.contentType, f.bytes);
        }
        switch (r.method + " " + path) {
            // AGApi, MarketApi, AGContactApi, AGCurrencyApi, weather, py host
            case "GET /api/v1/admin/app/admin/params":
                return b.params(r.s("package_name"));
            case "GET /api/v1/admin/app/admin/allPackageName":
                return b.allPackageNames();
            case "GET /api/v1/admin/app/market/otherApps":
                return b.otherApps(r.s("name"), r.i("page"), r.p.containsKey("size") ? r.i("size") : 15);
            case "GET /api/v1/admin/app/contact/getWechatAndQQ":
                return b.contact(r.s("package_name"));
            case "GET /api/v1/admin/app/currency/index":
                return b.currencies();
            case "GET /api/v1/admin/app/weather/query":
                return b.weather(null, null);
            case "GET /api/v1/admin/app/weather/queryPosition":
                return b.weather(r.optD("latitude"), r.optD("longitude"));
            case "GET /api/v1/admin/ip/china": {
                JsonObject o = new JsonObject();
                o.addProperty("ip", r.remote);
                o.addProperty("is_china", 1);
                return o;
            }

            // AGBottomApi: SMS and phone login
            case "POST /api/v1/sms/sendSms":
                b.sendSms(r.s("phone"), r.s("area_code"), r.s("package_name"), r.s("device_unique_id"));
                return NO_DATA;
            case "POST /api/v2/login":
                return b.login(r.s("phone_number"), r.s("code"), r.s("area_code"));

            // AGUserApi, AccountAndSafeApi
            case "GET /api/v2/userInfo":
                return b.userInfo(b.auth(r.headers));
            case "PUT /api/v2/changeAvatar":
                b.changeAvatar(b.auth(r.headers), r.s("qiniu_key"), r.host);
                return NO_DATA;
            case "GET /api/v2/logout":
                b.logout(r.headers);
                return NO_DATA;
            case "DELETE /api/v2/deleteAccount":
                b.deleteAccount(b.auth(r.headers));
                return NO_DATA;

            // AGWechatApi
            case "POST /api/v2/{loginType}/thirdParty/loginOrGetInfo":
                return b.thirdPartyLogin(r.pathParam, r.s("wechat_code"), r.s("qq_openid"), r.host);
            case "POST /api/v2/{loginType}/bind":
                return b.bind(b.auth(r.headers), r.headers.get(Backend.TOKEN_HEADER), r.pathParam, r.s("image_url"),
                        r.s("nickname"), r.s("openid"), r.s("unionid"));

            // AGIntegralApi
            case "GET /api/v1/admin/app/integral/getInfo":
                return b.integralInfo(r.s("device_unique_id"));
            case "GET /api/v1/admin/app/integral/historyList":
                return b.integralHistory(r.s("device_unique_id"), r.i("page"), r.i("size"));
            case "POST /api/v1/admin/app/integral/addIntegral":
                b.addIntegral(r.s("device_unique_id"), r.l("fraction"), r.s("subject"), r.s("package_name"),
                        r.s("app_name"));
                return NO_DATA;
            case "POST /api/v1/admin/app/integral/reduceIntegral":
                b.reduceIntegral(r.s("device_unique_id"), r.l("fraction"), r.s("subject"), r.s("package_name"),
                        r.s("app_name"));
                return NO_DATA;
            case "POST /api/v2/integral/createOrder": {
                Backend.User user = b.auth(r.headers);
                return b.createIntegralOrder(user, Backend.device(r.headers), r.s("app_name"), r.l("integral"),
                        r.s("type"), r.s("pay_app_id"), r.d("money"), r.s("subject"));
            }

            // AGVipApi, AGHuaweiApi
            case "POST /api/v2/vip/createOrder":
                return b.createVipOrder(b.auth(r.headers), r.s("app_name"), r.i("level"), r.s("type"),
                        r.s("pay_app_id"), r.d("money"), r.s("subject"));
            case "POST /api/v2/vip/createAdOrder":
                b.createAdOrder(b.auth(r.headers), r.s("app_name"), r.s("subject"), r.i("type"));
                return NO_DATA;
            case "POST /api/v2/vip/integralExchangeVip": {
                Backend.User user = b.auth(r.headers);
                b.integralExchangeVip(user, Backend.device(r.headers), r.s("app_name"), r.s("subject"), r.i("level"));
                return NO_DATA;
            }
            case "POST /api/v1/admin/app/huawei/isGetOneDayVip":
                // asked before login too: the app offers the trial, then asks for the login
                return b.oneDayVip(r.headers.getOrDefault(Backend.TOKEN_HEADER, "").isEmpty() ? null : b.auth(r.headers));

            // AGGoodsApi, AGExpressApi
            case "POST /api/v1/admin/app/goods/getAllApp":
                return b.allGoods(r.i("page"), r.i("size"));
            case "GET /api/v1/admin/app/goods/app/queryAppInfo":
                return b.goodsDetail(r.l("id"));
            case "PUT /api/v1/admin/app/goods/order/app/commitApp":
                b.commitOrder(r.p);
                return NO_DATA;
            case "GET /api/v1/admin/app/goods/order/app/queryInfo":
                return b.orderInfo(r.l("id"));
            case "POST /api/v1/admin/app/goods/order/confirmOrder":
                b.confirmOrder(r.l("id"), r.s("device_unique_id"));
                return NO_DATA;
            case "POST /api/v1/admin/app/goods/order/app/getAll": {
                JsonObject search = r.json.has("search") ? r.json.getAsJsonObject("search") : new JsonObject();
                int status = search.has("query_status") ? search.get("query_status").getAsInt() : 0;
                int page = r.json.has("page") ? r.json.get("page").getAsInt() : 1;
                return b.orders(Backend.str(r.json, "device_unique_id"), status, page);
            }
            case "GET /api/v1/admin/app/express/getExpress":
                return b.express(r.s("shipper_code"), r.s("logistic_code"));

            // AGReceiptApi
            case "GET /api/v1/admin/app/goods/address/getAllApp":
                return b.addressList(r.s("device_unique_id"), r.i("page"), r.i("size"));
            case "GET /api/v1/admin/app/goods/address/default":
                return b.defaultAddress(r.s("device_unique_id"));
            case "POST /api/v1/admin/app/goods/address/addOrUpdate":
                return b.saveAddress(r.p);
            case "DELETE /api/v1/admin/app/goods/address/delete":
                b.deleteAddress(r.l("id"));
                return NO_DATA;
            case "PUT /api/v1/admin/app/goods/order/app/commitAppReceipt":
                b.changeOrderReceipt(r.p);
                return NO_DATA;

            // AGWithdrawApi
            case "GET /api/v2/withdraw/check":
                return b.withdrawCheck(b.auth(r.headers));
            case "POST /api/v2/withdraw/bindV2":
                b.bindWithdrawAccount(b.auth(r.headers), r.json);
                return NO_DATA;
            case "POST /api/v1/admin/app/withdraw": {
                Backend.User user = b.auth(r.headers);
                b.withdraw(user, Backend.device(r.headers), r.json);
                return NO_DATA;
            }
            case "GET /api/v1/admin/app/withdraw/list":
                try {
                    return b.withdrawList(b.auth(r.headers), r.p.containsKey("page") ? r.i("page") : 1);
                } catch (Backend.Refused e) {
                    // the paging source reads data without looking at the code
                    return Raw.json(200, envelope(e.code, e.getMessage(), Backend.emptyPage()));
                }

            // AGFeedBackApi, AGApi (older forms), uploads
            case "POST /api/v2/feedback":
                b.feedback(r.json);
                return NO_DATA;
            case "POST /api/v1/admin/app/feedback/commit": {
                JsonObject row = new JsonObject();
                r.p.forEach(row::addProperty);
                row.add("files", Backend.GSON.toJsonTree(r.params.getOrDefault("files", List.of())));
                b.feedback(row);
                return NO_DATA;
            }
            case "GET /api/v1/admin/app/getUpToken":
                return b.upToken(r.s("bucket"));
            case "POST /api/v1/admin/app/qiniu/deleteFile":
                b.deleteFile(r.s("bucket"), r.s("key"));
                return NO_DATA;
            case "POST /api/v1/qiniu/upload":
                return upload(r);

            // AGLogApi, and events from the analytics stand-ins
            case "POST /api/v2/log":
                b.log("crash", r.json);
                return NO_DATA;
            case "POST /api/v2/event":
                b.log("event", r.json);
                return NO_DATA;

            // test-only: the SMS gateway, the seller, the courier, the pay provider, and reading back
            case "GET /test/sms": {
                String code = b.smsCode(r.s("area_code"), r.s("phone"));
                if (code == null) throw Backend.refuse("没有发给这个号码的验证码");
                JsonObject o = new JsonObject();
                o.addProperty("code", code);
                return o;
            }
            case "POST /test/ship":
                return b.ship(r.l("id"), r.s("courier_company"), r.s("courier_company_code"), r.s("tracking_number"));
            case "POST /test/trace":
                b.trace(r.l("id"), r.s("context"));
                return NO_DATA;
            case "POST /test/payNotice":
                return b.payNotice(r.s("out_trade_no"));
            case "GET /test/payOrders":
                return b.payOrders(r.s("status"));
            case "GET /test/feedback":
                return b.feedbackRows();
            case "GET /test/logs":
                return b.logRows();

            default:
                return Raw.json(404, envelope(40400, "没有这个接口：" + r.method + " " + r.path, NO_DATA));
        }
    }

    /** The Qiniu stand-in's form upload: multipart fields key, token, file. Answers as Qiniu does. */
    private Object upload(Req r) {
        Map<String, Multipart.Part> parts = Multipart.parse(r.body, r.contentType);
        Multipart.Part key = parts.get("key");
        Multipart.Part token = parts.get("token");
        Multipart.Part file = parts.get("file");
        if (key == null || token == null || file == null) {
            return Raw.json(400, error("需要 key、token 和 file 三个字段"));
        }
        JsonObject done = backend.upload(token.text(), key.text(), file.bytes, file.contentType, r.host);
        if (done == null) return Raw.json(401, error("上传凭证无效"));
        return Raw.json(200, done);
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }
}
