/*
 * REPLACEMENT for the salon's backend server (not reachable here): a small working HTTP server on
 * this machine, with the endpoints the app calls through ApiClient. State is kept in memory; the
 * master data comes from the files in stubs/backend/data, one per app id. Point the app at it with
 * the system property salon.api.url (see README).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SalonBackend {

    /** One booking request as the salon sees it. */
    public static class Request {
        public String date = "";
        public String time = "";
        public String status = "Pending";
        public JsonObject data;
    }

    /** A reward voucher; the field names are the ones the app reads. */
    static class Voucher {
        String creation_date;
        String expiration_date;
        String redeemed = "0";
        String title;
        String voucher_code;
    }

    private final HttpServer server;
    private final File dataDir;
    /** request id to the booking request stored under it */
    public final Map<String, Request> requests = new LinkedHashMap<>();
    private final Map<String, String> referralCodes = new LinkedHashMap<>();
    /** instance id to the referral code it was referred by */
    public final Map<String, String> referredBy = new LinkedHashMap<>();
    /** every register call, as "action appid instanceid devicetoken" */
    public final List<String> registrations = new ArrayList<>();
    /** instance id to the check-in counts it sent */
    public final Map<String, List<Integer>> checkIns = new LinkedHashMap<>();
    private final Map<String, List<Voucher>> vouchers = new LinkedHashMap<>();
    private int nextRequestId = 1;

    private SalonBackend(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static SalonBackend start(int port) throws IOException {
        SalonBackend backend = new SalonBackend(port, new File("stubs/backend/data"));
        backend.server.start();
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SalonBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("salon backend on " + backend.url());
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1).toLowerCase();
        String body;
        synchronized (this) {
            body = reply(endpoint, query(exchange));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String reply(String endpoint, Map<String, String> q) throws IOException {
        String instance = q.getOrDefault("instanceid", "");
        switch (endpoint) {
            case "appxml.aspx": {
                File file = new File(dataDir, q.getOrDefault("appid", "").replaceAll("[^A-Za-z0-9-]", "") + ".xml");
                return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
            }
            case "apprequest.aspx":
                return storeRequest(q.getOrDefault("requestdata", ""));
            case "apprequeststatus.aspx":
                return requestStatus(q.getOrDefault("requestid", ""));
            case "setstatus.aspx": {
                Request request = requests.get(q.getOrDefault("requestid", ""));
                if (request == null) {
                    return "";
                }
                request.status = q.getOrDefault("status", request.status);
                return "OK";
            }
            case "getreferralcode.aspx": {
                if (q.containsKey("refferedby")) {
                    referredBy.put(instance, q.get("refferedby"));
                }
                return referralCodes.computeIfAbsent(instance, k -> String.valueOf(100000 + referralCodes.size() + 1));
            }
            case "register.aspx":
                registrations.add(q.getOrDefault("action", "register") + " " + q.getOrDefault("appid", "") + " " + instance
                        + " " + q.getOrDefault("devicetoken", ""));
                return "OK";
            case "checkin.aspx":
                return checkIn(instance, q.getOrDefault("appid", ""), q.getOrDefault("checkincount", ""));
            case "getvouchers.aspx":
                return new Gson().toJson(vouchers.getOrDefault(instance, new ArrayList<>()));
            case "closevoucher.aspx":
                for (Voucher voucher : vouchers.getOrDefault(instance, new ArrayList<>())) {
                    if (voucher.voucher_code.equals(q.get("voucherid"))) {
                        voucher.redeemed = "1";
                        return "OK";
                    }
                }
                return "";
            default:
                return "";
        }
    }

    private String storeRequest(String json) {
        JsonObject data;
        try {
            data = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return "";
        }
        Request request = new Request();
        request.data = data;
        String[] dateTime = data.has("appointmentDate") ? data.get("appointmentDate").getAsString().split(" ") : new String[0];
        request.date = dateTime.length > 0 ? dateTime[0] : "";
        request.time = dateTime.length > 1 ? dateTime[1] : "";
        String id = String.valueOf(nextRequestId++);
        requests.put(id, request);
        return "<booking><requestid>" + id + "</requestid></booking>";
    }

    private String requestStatus(String ids) {
        StringBuilder xml = new StringBuilder("<requests>");
        try {
            for (JsonElement id : JsonParser.parseString(ids).getAsJsonArray()) {
                Request request = requests.get(id.getAsString());
                if (request != null) {
                    xml.append("<request><requestid>").append(id.getAsString()).append("</requestid><date>").append(request.date)
                            .append("</date><time>").append(request.time).append("</time><status>").append(request.status)
                            .append("</status></request>");
                }
            }
        } catch (RuntimeException e) {
            return "";
        }
        return xml.append("</requests>").toString();
    }

    private String checkIn(String instance, String appId, String count) {
        int checkInCount;
        try {
            checkInCount = Integer.parseInt(count.trim());
        } catch (NumberFormatException e) {
            return "-1";
        }
        checkIns.computeIfAbsent(instance, k -> new ArrayList<>()).add(checkInCount);
        if (checkInCount <= 0 || instance.isEmpty()) {
            return "-1";
        }
        List<Voucher> own = vouchers.computeIfAbsent(instance, k -> new ArrayList<>());
        Voucher voucher = new Voucher();
        voucher.creation_date = java.time.LocalDate.now().toString();
        voucher.expiration_date = java.time.LocalDate.now().plusMonths(3).toString();
        voucher.title = "Reward for " + checkInCount + " check-ins";
        voucher.voucher_code = appId + "-" + instance.substring(0, Math.min(4, instance.length())) + "-" + (own.size() + 1);
        own.add(voucher);
        return "1";
    }
}
