/*
 * Stand-in for the app's backend, which can't be had here. A small HTTP server of its own (JDK
 * HttpServer + Gson) that serves every endpoint the app calls, with the JSON keys of the app's
 * models. It loads users, patients and reference lists from data.json beside this file, keeps what
 * the app saves in memory and answers from it.
 *
 * Start: mvn -q test-compile exec:java -Dexec.mainClass=backend.StubServer -Dexec.classpathScope=test -Dstub.port=8090
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class StubServer {

    private final HttpServer server;
    private final JsonObject data;
    private final JsonArray patients;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** Everything else the app sends, by endpoint name: surveys, checks, barcode links. */
    public final Map<String, JsonArray> saved = new HashMap<>();
    private int nextId = 1000;

    public StubServer(int port, String dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        patients = data.getAsJsonArray("patients");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(Integer.parseInt(System.getProperty("stub.port", "8090")),
                System.getProperty("stub.data", "stubs/backend/data.json"));
        System.out.println("Stand-in backend on http://127.0.0.1:" + stub.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A stored patient or contact by id, or null. */
    public synchronized JsonObject person(String id) {
        for (JsonElement e : patients) {
            if (id.equals(str(e.getAsJsonObject(), "Id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        Map<String, String> query = params(ex.getRequestURI().getRawQuery());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.equals("Token")) {
                login(ex, params(body));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            JsonObject user = auth == null ? null : sessions.get(auth.replaceFirst("^Bearer ", ""));
            if (user == null) {
                send(ex, 401, "{\"Message\":\"Authorization has been denied for this request.\"}");
                return;
            }
            JsonElement in = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            String[] parts = path.split("/");
            String name = parts.length > 2 ? parts[2] : path;
            String arg = parts.length > 3 ? parts[3] : null;
            send(ex, 200, new Gson().toJson(answer(name, arg, query, in, user)));
        } catch (RuntimeException e) {
            send(ex, 500, "{\"Message\":\"" + e + "\"}");
        }
    }

    private JsonElement answer(String name, String arg, Map<String, String> query, JsonElement in, JsonObject user) {
        String hf = str(user, "HFCode");
        switch (name) {
            case "GetConfirmedPagingList":
                return page(in.getAsJsonObject(), hf);
            case "GetChildList":
                return envelope("res", filter(patients, p -> arg.equals(str(p, "ParentId"))));
            case "GetHealtMoniterAppCountsConfirmedPatients":
                return statCounts(arg);
            case "GetHealtMoniterAppCountsContactPatients":
                return tracingCounts(arg);
            case "GetDivision":
                return filter(list("divisions"), d -> arg.equals(str(d, "Province")));
            case "GetDistrict":
                return filter(list("districts"), d -> arg.equals(str(d, "Division")));
            case "GetTehsils":
                return filter(list("tehsils"), d -> query.getOrDefault("id", "").equals(str(d, "District")));
            case "GetRelationsCategory":
                return both(list("relationTypes"));
            case "GetRelations":
                return both(filter(list("relations"), r -> query.getOrDefault("code", "").equals(str(r, "Category"))));
            case "GetLab":
                return both(filter(list("labs"), l -> query.getOrDefault("Show", "").equals(str(l, "Show"))));
            case "GetConsentDDL":
                return both(list("consentReasons"));
            case "GetSymptoms":
                return both(list("symptoms"));
            case "preexisitingconditions":
                return both(list("preExisting"));
            case "GetMediaType":
                return envelope("res", list("mediaTypes"));
            case "GetMedList":
                return envelope("Data", list("medicines"));
            case "UpdatePatientExistances":
                return traced(in.getAsJsonObject());
            case "UpdatePatientStatusandClinical":
                return statusAndClinical(in.getAsJsonObject());
            case "Save":
                return saveContacts(in.getAsJsonObject());
            case "SaveQuarantineCheck":
                step(str(in.getAsJsonObject(), "PatientId"), "4").add("QuarantineCheck", in);
                return ok("Quarantine check saved.");
            case "SaveSecrenigInfo":
                return screen(in.getAsJsonObject());
            case "IsBarcodeExist":
                return barcodeUsed(str(in.getAsJsonObject(), "Barcode"), str(in.getAsJsonObject(), "LabId"))
                        ? error("Barcode already exists for this lab.") : ok("Barcode is available.");
            case "LinkContectSample":
                return linkBarcode(in.getAsJsonObject());
            case "SaveCERPSURVEY":
            case "SaveComplianceCheck":
                in.getAsJsonObject().addProperty("HFCode", hf);
                keep(name, in);
                return ok("Data saved successfully.");
            default:
                throw new IllegalArgumentException("No such endpoint: " + name);
        }
    }

    private void login(HttpExchange ex, Map<String, String> form) throws IOException {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "user").equals(form.get("Username")) && str(u, "password").equals(form.get("Password"))
                    && "password".equals(form.get("grant_type"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, u);
                JsonObject out = new JsonObject();
                out.addProperty("access_token", token);
                out.addProperty("Role", str(u, "Role"));
                out.addProperty("HFCode", str(u, "HFCode"));
                out.addProperty("UserId", str(u, "UserId"));
                send(ex, 200, out.toString());
                return;
            }
        }
        send(ex, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"The user name or password is incorrect.\"}");
    }

    /** The user's confirmed patients that pass every filter, from the offset Page, PageSize of them. */
    private JsonObject page(JsonObject search, String hf) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : mine(hf)) {
            if (matches(p, search.getAsJsonArray("Filters"))) {
                rows.add(p);
            }
        }
        int from = search.has("Page") ? search.get("Page").getAsInt() : 0;
        int size = search.has("PageSize") ? search.get("PageSize").getAsInt() : 20;
        JsonArray pageRows = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            pageRows.add(row(rows.get(i)));
        }
        return envelope("Data", envelope("Data", pageRows));
    }

    private boolean matches(JsonObject p, JsonArray filters) {
        if (filters == null) {
            return true;
        }
        Map<String, String> fields = Map.of("PhoneNo", "Contact", "PatientName", "Name", "ContactTraced", "Traced");
        for (JsonElement e : filters) {
            JsonObject f = e.getAsJsonObject();
            String value = str(p, fields.getOrDefault(str(f, "Name"), str(f, "Name"))).toLowerCase();
            String wanted = str(f, "Value").toLowerCase();
            boolean ok;
            switch (str(f, "Function")) {
                case "equals": ok = value.equals(wanted); break;
                case "notEqual": ok = !value.equals(wanted); break;
                case "contains": ok = value.contains(wanted); break;
                default: throw new IllegalArgumentException("Unknown filter function " + str(f, "Function"));
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** A patient as the list shows it: whether it has contacts, and its tier. */
    private JsonObject row(JsonObject p) {
        JsonObject r = p.deepCopy();
        r.addProperty("ContactTraced", filter(patients, c -> str(p, "Id").equals(str(c, "ParentId"))).size() > 0 ? "1" : "0");
        return r;
    }

    private JsonObject statCounts(String hf) {
        List<JsonObject> mine = mine(hf);
        JsonObject out = new JsonObject();
        out.addProperty("err", "N");
        out.addProperty("CofirmedPatients", mine.size());
        String[][] keys = {{"Recovered", "recovered"}, {"HomeIsolation", "home isolation"}, {"InHospitals", "admit"},
                {"QuarantineFacility", "quarantine facility"}, {"Death", "death"}};
        int known = 0;
        for (String[] k : keys) {
            int n = (int) mine.stream().filter(p -> str(p, "AdmissionStatus").equalsIgnoreCase(k[1])).count();
            out.addProperty(k[0], n);
            known += n;
        }
        out.addProperty("Other", mine.size() - known);
        return out;
    }

    private JsonObject tracingCounts(String hf) {
        List<JsonObject> mine = mine(hf);
        JsonObject out = new JsonObject();
        out.addProperty("err", "N");
        int traced = (int) mine.stream().filter(p -> "Y".equals(str(p, "Traced"))).count();
        int notRequired = (int) mine.stream().filter(p -> "1".equals(str(p, "ContactAnswer")) || "2".equals(str(p, "ContactAnswer"))).count();
        out.addProperty("TracedCount", traced);
        out.addProperty("ToBeTracedCount", mine.size() - traced);
        out.addProperty("NotRequired", notRequired);
        String[][] keys = {{"TrackingConfirmed", "positive"}, {"TrackingSuspected", "awaited"}, {"TrackingNegative", "negative"}};
        for (String[] k : keys) {
            out.addProperty(k[0], filter(patients, c -> c.has("ParentId") && mine.stream().anyMatch(p -> str(p, "Id").equals(str(c, "ParentId")))
                    && str(c, "ReportStatus").equalsIgnoreCase(k[1])).size());
        }
        return out;
    }

    private List<JsonObject> mine(String hf) {
        List<JsonObject> out = new ArrayList<>();
        filter(patients, p -> !p.has("ParentId") && hf.equals(str(p, "HFCode"))).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** Step 1: traceable, or a new address and facility, or unreachable with a reason. */
    private JsonObject traced(JsonObject in) {
        JsonObject p = step(str(in, "PatientId"), "1");
        p.addProperty("Traceable", in.has("Traceable") && in.get("Traceable").getAsBoolean());
        copy(in, p, "UnReachable", "Reason");
        if (in.has("HFCode")) {
            copy(in, p, "HFCode", "Address");
        }
        return ok("Data saved successfully.");
    }

    /** Step 2: the current status and admission, the clinical answers and the medicines. */
    private JsonObject statusAndClinical(JsonObject in) {
        JsonObject status = in.getAsJsonObject("status");
        JsonObject p = step(str(status, "PatientId"), "2");
        p.addProperty("CurentStatus", str(status, "CurrentStatus"));
        p.addProperty("AdmissionStatus", str(status, "AdmitionStatus"));
        p.add("Status", status);
        p.add("Clinical", in.get("clinical"));
        p.add("MedList", in.get("MedList"));
        return ok("Data saved successfully.");
    }

    /** Step 3: the tracing answer, and the persons listed stored as the patient's contacts. */
    private JsonObject saveContacts(JsonObject in) {
        JsonObject p = step(str(in, "PatientId"), "3");
        p.addProperty("Traced", "Y");
        copyAs(in, p, "Contact", "ContactAnswer");
        if (in.has("List")) {
            int tier = in.has("TierLevel") ? in.get("TierLevel").getAsInt() + 1 : 1;
            for (JsonElement e : in.getAsJsonArray("List")) {
                JsonObject c = e.getAsJsonObject();
                c.addProperty("Id", String.valueOf(nextId++));
                c.addProperty("ParentId", str(p, "Id"));
                c.addProperty("TierLevel", String.valueOf(tier));
                patients.add(c);
            }
        }
        return ok("Record saved successfully.");
    }

    /** A contact's screening: its answers replace the stored ones and it counts as screened. */
    private JsonObject screen(JsonObject in) {
        JsonObject c = person(str(in, "Id"));
        if (c == null) {
            return error("No such contact.");
        }
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            c.add(e.getKey(), e.getValue());
        }
        if (!c.has("IsScreened")) {
            c.addProperty("IsScreened", "Yes");
        }
        return ok("Data saved successfully.");
    }

    private boolean barcodeUsed(String barcode, String lab) {
        for (JsonElement e : saved.getOrDefault("SaveCERPSURVEY", new JsonArray())) {
            if (barcode.equals(str(e.getAsJsonObject(), "BarCode")) && lab.equals(str(e.getAsJsonObject(), "LabId"))) {
                return true;
            }
        }
        return filter(patients, p -> barcode.equals(str(p, "BarCode")) && lab.equals(str(p, "LabId"))).size() > 0;
    }

    private JsonObject linkBarcode(JsonObject in) {
        String barcode = str(in, "Barcode");
        if (filter(patients, p -> barcode.equals(str(p, "BarCode"))).size() > 0) {
            return error("Barcode " + barcode + " is already linked.");
        }
        JsonObject c = person(str(in, "PatientId"));
        if (c == null) {
            return error("No such person.");
        }
        c.addProperty("BarCode", barcode);
        keep("LinkContectSample", in);
        return ok("Record Updated");
    }

    private JsonObject step(String id, String step) {
        JsonObject p = person(id);
        if (p == null) {
            throw new IllegalArgumentException("No patient " + id);
        }
        p.addProperty("MonitoringStep", step);
        return p;
    }

    private void keep(String name, JsonElement in) {
        saved.computeIfAbsent(name, k -> new JsonArray()).add(in);
    }

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    private static JsonArray filter(JsonArray in, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    /** Reference lists: some screens read them from "Data", others from "res". */
    private static JsonObject both(JsonArray items) {
        JsonObject out = envelope("Data", items);
        out.add("res", items);
        return out;
    }

    private static JsonObject envelope(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.addProperty("err", "N");
        out.add(key, value);
        out.addProperty("IsException", false);
        return out;
    }

    private static JsonObject ok(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("IsException", false);
        out.addProperty("err", "N");
        out.addProperty("Messages", message);
        return out;
    }

    private static JsonObject error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("IsException", true);
        out.addProperty("err", message);
        out.addProperty("Messages", message);
        return out;
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            copyAs(from, to, k, k);
        }
    }

    private static void copyAs(JsonObject from, JsonObject to, String key, String as) {
        if (from.has(key)) {
            to.add(as, from.get(key));
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return out;
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
