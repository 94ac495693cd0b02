// A replacement of the app's REST API server (Scheels' endpoint, https://api.store.example/api) for runs and tests on
// this machine. It answers every ScheelsService path under /api from data.json beside this class, keeps in memory the
// devices, department choices and beacon interactions it is sent and the requests it gets, refuses unknown ids, and
// binds 127.0.0.1 only. The client is pointed at it with the system property scheels.endpoint set to getEndpoint().
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiServer {

    /**
     * The header in which ScheelsInterceptor sends the calling device's id.
     */
    private static final String DEVICE_HEADER = "X-Device-Id";

    /**
     * The home sections whose pictures come from the store's own items, by slug. Sections not
     * listed here carry their images in the data file.
     */
    private static final Map<String, String> SECTION_ITEMS = new HashMap<>();

    static {
        SECTION_ITEMS.put("current_offers", "offers");
        SECTION_ITEMS.put("upcoming_events", "events");
        SECTION_ITEMS.put("expert_blogs", "stories");
    }

    private final HttpServer server;
    private final JsonObject data;
    // The server runs its handler on one thread, so plain collections do.
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, Set<Integer>> unselectedDepartments = new HashMap<>();
    private final JsonArray interactions = new JsonArray();
    private final List<String> requests = new ArrayList<>();

    private ApiServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    /**
     * Starts serving on the given port of 127.0.0.1; port 0 takes a free one.
     */
    public static ApiServer start(int port) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(ApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final ApiServer apiServer = new ApiServer(server, data);
        server.createContext("/api/", apiServer::handle);
        server.start();
        return apiServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getEndpoint() {
        return "http://127.0.0.1:" + getPort() + "/api";
    }

    /**
     * The beacon interactions posted so far, for a run or a test to read.
     */
    public synchronized JsonArray getBeaconInteractions() {
        return interactions.deepCopy();
    }

    /**
     * The method and path of each request received so far, e.g. "POST /api/v2/analytics/beacons".
     */
    public synchronized List<String> getRequests() {
        return new ArrayList<>(requests);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server at " + apiServer.getEndpoint());
    }

    private void handle(HttpExchange exchange) throws IOException {
        synchronized (this) {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        }
        int status = 200;
        JsonElement body;
        try {
            body = route(exchange);
        } catch (NotFound notFound) {
            status = 404;
            body = error("NotFound", notFound.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = error("ServerError", e.toString());
        }
        // The one POST, of beacon interactions, creates records.
        if (status == 200 && "POST".equals(exchange.getRequestMethod())) {
            status = 201;
        }

        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        // The path below /api/, e.g. "v2/stories/101", split into its decoded segments.
        String[] path = exchange.getRequestURI().getRawPath().substring("/api/".length()).split("/");
        for (int i = 0; i < path.length; i++) {
            path[i] = URLDecoder.decode(path[i], "UTF-8");
        }
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String deviceId = exchange.getRequestHeaders().getFirst(DEVICE_HEADER);

        String resource = path.length > 1 && "v2".equals(path[0]) ? path[1] : "";
        String id = path.length == 3 ? path[2] : null;
        boolean collection = path.length == 2;

        switch (method + " " + resource) {
            case "PUT device":
                if (collection) {
                    return putDevice(readBody(exchange).getAsJsonObject(), deviceId);
                }
                if ("departments".equals(id)) {
                    return putDepartments(readBody(exchange).getAsJsonArray(), deviceId);
                }
                break;
            case "GET device":
                if (id != null) {
                    return envelope(found("device", devices.get(id), id));
                }
                break;
            case "GET departments":
                if (collection || id != null) {
                    List<JsonObject> departments = departments(deviceId);
                    return collection ? envelope(departments) : envelope(found("department", byId(departments, id), id));
                }
                break;
            case "GET stores":
                if (collection || id != null) {
                    return collection ? envelope(stores(query)) : envelope(found("store", byId(list("stores"), id), id));
                }
                break;
            case "GET stories":
            case "GET offers":
            case "GET events":
                if (collection || id != null) {
                    return collection ? envelope(byStore(resource, query.get("store_id")))
                            : envelope(found(resource.replaceAll("ies$", "y").replaceAll("s$", ""), byId(list(resource), id), id));
                }
                break;
            case "GET beacons":
                if (collection) {
                    return envelope(byStore("beacons", query.get("store_id")));
                }
                break;
            case "GET home":
                if (collection) {
                    return envelope(home(query));
                }
                break;
            case "POST analytics":
                if ("beacons".equals(id)) {
                    return postInteractions(readBody(exchange).getAsJsonArray());
                }
                break;
        }
        throw new NotFound("No route for " + method + " " + exchange.getRequestURI().getPath());
    }

    /**
     * Keeps the device under its own id, or under the calling device's id when it has none.
     */
    private JsonElement putDevice(JsonObject device, String deviceId) {
        String id = device.has("id") && !device.get("id").isJsonNull() ? device.get("id").getAsString() : deviceId;
        devices.put(id, device);
        return envelope(device);
    }

    /**
     * The body holds the ids of the departments the calling device does not want.
     */
    private JsonElement putDepartments(JsonArray ids, String deviceId) {
        Set<Integer> unselected = new HashSet<>();
        for (JsonElement id : ids) {
            found("department", byId(list("departments"), id.getAsString()), id.getAsString());
            unselected.add(id.getAsInt());
        }
        unselectedDepartments.put(deviceId, unselected);
        return envelope(departments(deviceId));
    }

    /**
     * Every department, with "unselected" set as the given device last chose.
     */
    private List<JsonObject> departments(String deviceId) {
        Set<Integer> unselected = unselectedDepartments.containsKey(deviceId)
                ? unselectedDepartments.get(deviceId) : Collections.<Integer>emptySet();
        List<JsonObject> departments = new ArrayList<>();
        for (JsonObject department : list("departments")) {
            JsonObject copy = department.deepCopy();
            copy.addProperty("unselected", unselected.contains(department.get("id").getAsInt()));
            departments.add(copy);
        }
        return departments;
    }

    /**
     * The stores of a zip code, or all stores nearest first to a latitude and longitude, or all
     * stores.
     */
    private List<JsonObject> stores(Map<String, String> query) {
        List<JsonObject> stores = list("stores");
        if (query.containsKey("zip")) {
            List<JsonObject> inZip = new ArrayList<>();
            for (JsonObject store : stores) {
                if (query.get("zip").equals(store.get("zip").getAsString())) {
                    inZip.add(store);
                }
            }
            return inZip;
        }
        if (query.containsKey("latitude") && query.containsKey("longitude")) {
            final double latitude = Double.parseDouble(query.get("latitude"));
            final double longitude = Double.parseDouble(query.get("longitude"));
            stores.sort(Comparator.comparingDouble(store -> distance(store, latitude, longitude)));
        }
        return stores;
    }

    /**
     * The home of store_id, or else of the store nearest to latitude and longitude: the store and
     * one section for each section of the data file.
     */
    private JsonObject home(Map<String, String> query) {
        JsonObject store;
        if (query.containsKey("store_id")) {
            store = found("store", byId(list("stores"), query.get("store_id")), query.get("store_id"));
        } else if (query.containsKey("latitude") && query.containsKey("longitude")) {
            store = stores(query).get(0);
        } else {
            throw new NotFound("No store_id and no location given");
        }

        JsonArray sections = new JsonArray();
        for (JsonObject section : list("sections")) {
            JsonObject copy = section.deepCopy();
            String items = SECTION_ITEMS.get(section.get("slug").getAsString());
            if (items != null) {
                copy.add("images", images(byStore(items, store.get("id").getAsString())));
            }
            sections.add(copy);
        }

        JsonObject home = new JsonObject();
        home.add("store", store);
        home.add("sections", sections);
        return home;
    }

    /**
     * The pictures of the items: each one's "image", or the first of a featured story's "images".
     */
    private JsonArray images(List<JsonObject> items) {
        JsonArray images = new JsonArray();
        for (JsonObject item : items) {
            if (item.has("image")) {
                images.add(item.get("image"));
            } else if (item.get("featured").getAsBoolean()) {
                images.add(item.getAsJsonArray("images").get(0));
            }
        }
        return images;
    }

    private synchronized JsonElement postInteractions(JsonArray received) {
        for (JsonElement interaction : received) {
            interactions.add(interaction);
            System.out.println("Beacon interaction: " + interaction);
        }
        JsonObject count = new JsonObject();
        count.addProperty("received", received.size());
        count.addProperty("total", interactions.size());
        return envelope(count);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray(name)) {
            items.add(item.getAsJsonObject());
        }
        return items;
    }

    /**
     * The items of one store, or all items when no store_id is given.
     */
    private List<JsonObject> byStore(String name, String storeId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : list(name)) {
            if (storeId == null || storeId.equals(item.get("store_id").getAsString())) {
                items.add(item);
            }
        }
        return items;
    }

    private static JsonObject byId(List<JsonObject> items, String id) {
        for (JsonObject item : items) {
            if (item.get("id").getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static JsonObject found(String what, JsonObject item, String id) {
        if (item == null) {
            throw new NotFound("No " + what + " with id " + id);
        }
        return item;
    }

    /**
     * Great-circle distance in kilometres from the store to a point.
     */
    private static double distance(JsonObject store, double latitude, double longitude) {
        double lat1 = Math.toRadians(store.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(longitude - store.get("longitude").getAsDouble());
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    /**
     * The envelope of jsonpack's Data: {"data": value}.
     */
    private static JsonObject envelope(JsonElement value) {
        JsonObject envelope = new JsonObject();
        envelope.add("data", value);
        return envelope;
    }

    /**
     * The envelope of jsonpack's DataCollection: {"data": [...]}.
     */
    private static JsonObject envelope(List<JsonObject> values) {
        JsonArray array = new JsonArray();
        for (JsonObject value : values) {
            array.add(value);
        }
        return envelope(array);
    }

    /**
     * The body ErrorTransformer reads into a ScheelsError.
     */
    private static JsonObject error(String type, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        error.addProperty("message", message);
        return error;
    }

    private static JsonElement readBody(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }
}
