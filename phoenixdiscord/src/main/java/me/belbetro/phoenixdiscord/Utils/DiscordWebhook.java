/*
 * Builds a webhook message as nested LinkedHashMaps and posts it as JSON in one HTTP request. The
 * constructor puts the shared embeds list into message, the setters add top-level keys, and
 * addEmbed appends an EmbedObject's own field map, so later changes to that embed still reach the
 * post. execute turns message into JSON with the recursive write, keeping keys in insertion order,
 * and then sends it; the instance keeps its content, so a second execute posts the same message
 * again.
 */
package me.belbetro.phoenixdiscord.Utils;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Posts one message with embeds to a Discord webhook. Strings go into the JSON as given, with only
 * double quotes escaped, so a backslash-n written by a caller arrives as a JSON newline escape.
 */
public class DiscordWebhook {
    private final String url;
    private final Map<String, Object> message = new LinkedHashMap<>();
    private final List<Map<String, Object>> embeds = new ArrayList<>();

    public DiscordWebhook(String url) {
        this.url = url;
        // Putting the list in now makes embeds the first key, and with no embed added it is sent
        // as an empty array.
        message.put("embeds", embeds);
    }

    public void setUsername(String username) {
        message.put("username", username);
    }

    public void setAvatarUrl(String avatarUrl) {
        message.put("avatar_url", avatarUrl);
    }

    public void addEmbed(EmbedObject embed) {
        embeds.add(embed.fields);
    }

    public void execute() throws IOException {
        execute(false);
    }

    /**
     * Posts the message; wait asks Discord to confirm the message before it answers. An HTTP error
     * answer is thrown as an IOException.
     */
    public void execute(boolean wait) throws IOException {
        StringBuilder json = new StringBuilder();
        write(json, message);
        // The wait flag is joined with ? or &, so .../webhook becomes .../webhook?wait=false and
        // .../webhook?a=1 becomes .../webhook?a=1&wait=false.
        HttpURLConnection connection = (HttpURLConnection) new URL(url + (url.contains("?") ? "&" : "?") + "wait=" + wait).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response is what waits for the server's answer; an error status surfaces
        // from this call, and disconnect is then skipped.
        connection.getInputStream().close();
        connection.disconnect();
    }

    private static void write(StringBuilder json, Object value) {
        if (value instanceof Map) {
            json.append('{');
            String comma = "";
            for (Map.Entry<?, ?> field : ((Map<?, ?>) value).entrySet()) {
                // Keys are written without escaping; every key set in this class is a fixed plain
                // name.
                json.append(comma).append('"').append(field.getKey()).append("\":");
                write(json, field.getValue());
                comma = ",";
            }
            json.append('}');
        } else if (value instanceof List) {
            json.append('[');
            String comma = "";
            for (Object item : (List<?>) value) {
                json.append(comma);
                write(json, item);
                comma = ",";
            }
            json.append(']');
        } else if (value instanceof String) {
            json.append('"').append(((String) value).replace("\"", "\\\"")).append('"');
        } else {
            // Numbers such as the embed colour are written by toString, and a null value becomes
            // the JSON literal null.
            json.append(value);
        }
    }

    private static Map<String, Object> object(String key, Object value) {
        Map<String, Object> object = new LinkedHashMap<>();
        object.put(key, value);
        return object;
    }

    /**
     * One embed of a message; only the fields that are set are sent.
     */
    public static class EmbedObject {
        private final Map<String, Object> fields = new LinkedHashMap<>();

        public void setColor(Color color) {
            // getRGB carries alpha in the top byte; the mask keeps the 24 colour bits, so #FF6A00
            // gives 0xFFFF6A00 and then 0xFF6A00, sent as 16738816.
            fields.put("color", color.getRGB() & 0xFFFFFF);
        }

        public void setTitle(String title) {
            fields.put("title", title);
        }

        public void setDescription(String description) {
            fields.put("description", description);
        }

        public void setFooter(String text, String iconUrl) {
            Map<String, Object> footer = object("text", text);
            footer.put("icon_url", iconUrl);
            fields.put("footer", footer);
        }

        public void setThumbnail(String url) {
            fields.put("thumbnail", object("url", url));
        }
    }
}
