/*
 * Stand-in for the app's web API (Constant.API), which can't be reached here. It runs in-process on
 * a free 127.0.0.1 port and serves the files of a data folder (stubs/data): the applications
 * sorted by the asked field and direction, the rates, and the news pages they link to. The icons are
 * plain placeholders: /icon/RRGGBB.png answers a small PNG of that one colour. "{base}" in the JSON
 * files stands for this server's own address.
 */
package com.wellatix.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ApiStub {

    private final File data;
    private final HttpServer server;

    public ApiStub(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] body;
        try {
            if (path.equals("/api/v1/application")) body = applications(exchange.getRequestURI().getQuery());
            else if (path.equals("/api/v1/application_rate")) body = read("rates.json").getBytes(StandardCharsets.UTF_8);
            else if (path.startsWith("/icon/")) body = icon(Integer.parseInt(path.substring(6, 12), 16));
            else body = Files.readAllBytes(new File(data, path).toPath());
        } catch (NoSuchFileException e) {
            status = 404;
            body = new byte[0];
        } catch (IOException | RuntimeException e) {
            status = 500;
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The applications ordered by orderBy ("name" or "createDate"), ASC or DESC. */
    private byte[] applications(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            String[] keyValue = pair.split("=", 2);
            params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }
        String orderBy = params.get("orderBy");
        String field = "name".equals(orderBy) ? "applicationName" : orderBy;
        Comparator<JsonElement> order = Comparator.comparing(
                application -> application.getAsJsonObject().get(field).getAsString());
        List<JsonElement> applications = new ArrayList<>();
        new JsonParser().parse(read("applications.json")).getAsJsonArray().forEach(applications::add);
        applications.sort("DESC".equals(params.get("direction")) ? order.reversed() : order);
        JsonArray sorted = new JsonArray();
        applications.forEach(sorted::add);
        return sorted.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] icon(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(24, 24, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 24; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8)
                .replace("{base}", url());
    }
}
