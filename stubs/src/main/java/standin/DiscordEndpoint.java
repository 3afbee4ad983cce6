// Stand-in (stubs/) for Discord's execute-webhook endpoint: an HTTP server on 127.0.0.1 that takes POSTed JSON
// messages, answers 400 to one that isn't valid JSON or has neither content nor embeds and 204 to the rest, and
// prints and keeps each message that it accepts.
package standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.Strictness;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class DiscordEndpoint {
    private static final Gson STRICT = new GsonBuilder().setStrictness(Strictness.STRICT).create();

    /** The accepted messages, oldest first. */
    public final List<JsonObject> messages = Collections.synchronizedList(new ArrayList<JsonObject>());
    private final HttpServer http;

    public DiscordEndpoint(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        DiscordEndpoint endpoint = new DiscordEndpoint(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Discord stand-in: webhook URL http://127.0.0.1:" + endpoint.getPort() + "/webhook");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 405;
        if ("POST".equals(exchange.getRequestMethod())) {
            status = 400;
            try (Reader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                JsonObject message = STRICT.fromJson(body, JsonObject.class);
                if (message.has("content") || message.has("embeds")) {
                    messages.add(message);
                    System.out.println("Discord got " + message);
                    status = 204;
                }
            } catch (RuntimeException e) {
                System.out.println("Discord refused a message: " + e);
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
