// A small stand-in for the app's web API at http://api.example/api/ (get-category,
// get-subcategory, get-wallpaper, get-page) and the images it names, answered from one data file
// (stubs/webapi/data.json) with the placeholder images of stubs/webapi/images. Listens on
// 127.0.0.1 only; the app reaches it through the system property photoposes.api.
package webapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one JSON data file at start and serves it over HTTP, with four JSON endpoints and an image
 * path. Each endpoint reads the form fields of the request body and walks nested categories, their
 * subcategories and those subcategories' poses. It answers with status, total, data and message,
 * and success pages the list when length and page are given. Image links point back at this
 * server's own images path, which sends only .png files found directly in the images folder and a
 * 404 for anything else. A JSONException in an endpoint becomes a 500 whose body is the exception
 * message.
 */
public final class ApiServer {
    private static final File IMAGES = new File("stubs/webapi/images");

    private final HttpServer server;
    private final JSONObject data;

    private ApiServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    /**
     * Serves dataFile on 127.0.0.1 at port (0 for any free port).
     */
    public static ApiServer start(int port, File dataFile) throws IOException {
        JSONObject data;
        try {
            data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Bad data file " + dataFile, e);
        }
        ApiServer api = new ApiServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), data);
        api.server.createContext("/api/get-category", handler(api::categories));
        api.server.createContext("/api/get-subcategory", handler(api::subcategories));
        api.server.createContext("/api/get-wallpaper", handler(api::wallpapers));
        api.server.createContext("/api/get-page", handler(api::page));
        api.server.createContext("/images/", api::image);
        api.server.start();
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123, new File(args.length > 1 ? args[1] : "stubs/webapi/data.json"));
        System.out.println(api.baseUrl());
    }

    private JSONObject categories(Map<String, String> params) throws JSONException {
        if (data.has("notice")) {
            return failure(data.getString("notice"));
        }
        JSONArray categories = data.optJSONArray("categories");
        if (categories == null || categories.length() == 0) {
            return failure("No categories found");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            list.put(new JSONObject()
                    .put("id", category.getString("id"))
                    .put("name", category.getString("name"))
                    .put("image", imageUrl(category))
                    .put("width", category.getString("width"))
                    .put("height", category.getString("height"))
                    .put("subcategory", String.valueOf(category.getJSONArray("subcategories").length())));
        }
        return success(list, params);
    }

    private JSONObject subcategories(Map<String, String> params) throws JSONException {
        JSONObject category = find(data.optJSONArray("categories"), params.get("category_id"));
        if (category == null) {
            return failure("Category not found");
        }
        JSONArray subcategories = category.getJSONArray("subcategories");
        if (subcategories.length() == 0) {
            return failure("No subcategories found");
        }
        JSONArray list = new JSONArray();
        for (int i = 0; i < subcategories.length(); i++) {
            JSONObject subcategory = subcategories.getJSONObject(i);
            list.put(new JSONObject()
                    .put("id", subcategory.getString("id"))
                    .put("cat_id", category.getString("id"))
                    .put("name", subcategory.getString("name"))
                    .put("image", imageUrl(subcategory))
                    .put("count", String.valueOf(subcategory.getJSONArray("poses").length())));
        }
        return success(list, params);
    }

    private JSONObject wallpapers(Map<String, String> params) throws JSONException {
        JSONArray categories = data.optJSONArray("categories");
        for (int i = 0; categories != null && i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            JSONObject subcategory = find(category.getJSONArray("subcategories"), params.get("sub_category_id"));
            if (subcategory == null) {
                continue;
            }
            JSONArray poses = subcategory.getJSONArray("poses");
            if (poses.length() == 0) {
                return failure("No poses found");
            }
            JSONArray list = new JSONArray();
            for (int j = 0; j < poses.length(); j++) {
                JSONObject pose = poses.getJSONObject(j);
                list.put(new JSONObject()
                        .put("id", pose.getString("id"))
                        .put("cat_id", category.getString("id"))
                        .put("sub_cat_id", subcategory.getString("id"))
                        .put("tags", pose.getString("tags"))
                        .put("description", pose.getString("description"))
                        .put("url", imageUrl(pose))
                        .put("width", pose.getString("width"))
                        .put("height", pose.getString("height"))
                        .put("category_name", category.getString("name"))
                        .put("sub_category_name", subcategory.getString("name"))
                        .put("image", imageUrl(pose)));
            }
            return success(list, params);
        }
        return failure("Subcategory not found");
    }

    private JSONObject page(Map<String, String> params) throws JSONException {
        JSONObject page = data.getJSONObject("pages").optJSONObject(String.valueOf(params.get("slug")));
        if (page == null) {
            return failure("Page not found");
        }
        JSONObject answer = new JSONObject()
                .put("title", page.getString("title"))
                .put("content", page.getString("content"));
        return new JSONObject().put("status", "true").put("total", "1").put("data", answer).put("message", "");
    }

    /**
     * A true answer with the length items of page number page (from 1) of all as data and the size
     * of all as total. Without length and page, everything.
     */
    private static JSONObject success(JSONArray all, Map<String, String> params) throws JSONException {
        int length = params.containsKey("length") ? Integer.parseInt(params.get("length")) : all.length();
        int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * length; i >= 0 && i < all.length() && i < page * length; i++) {
            items.put(all.get(i));
        }
        return new JSONObject().put("status", "true").put("total", String.valueOf(all.length())).put("data", items).put("message", "");
    }

    private static JSONObject failure(String message) throws JSONException {
        return new JSONObject().put("status", "false").put("total", "0").put("data", new JSONArray()).put("message", message);
    }

    private static JSONObject find(JSONArray items, String id) throws JSONException {
        for (int i = 0; items != null && i < items.length(); i++) {
            if (items.getJSONObject(i).getString("id").equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private String imageUrl(JSONObject item) throws JSONException {
        return baseUrl() + "/images/" + item.getString("image");
    }

    /**
     * The form parameters of a POST body (application/x-www-form-urlencoded).
     */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return params;
    }

    private interface Endpoint {
        JSONObject answer(Map<String, String> params) throws JSONException;
    }

    private static HttpHandler handler(Endpoint endpoint) {
        return exchange -> {
            try {
                send(exchange, 200, "application/json; charset=utf-8", endpoint.answer(form(exchange)).toString().getBytes(StandardCharsets.UTF_8));
            } catch (JSONException e) {
                send(exchange, 500, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
            }
        };
    }

    private void image(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/images/".length());
        File file = new File(IMAGES, name);
        if (name.contains("/") || !name.endsWith(".png") || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
