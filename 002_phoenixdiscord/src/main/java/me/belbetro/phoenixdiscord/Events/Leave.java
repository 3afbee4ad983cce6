/*
 * Sends a Discord webhook message each time a player quits the server, when leave logging is
 * switched on in the plugin config. The quit handler reads its switch, webhook address and embed
 * colour from the config on every call. It builds one embed naming the player, where they stood
 * and the local time, and posts it synchronously. An empty webhook setting only produces a red
 * console warning.
 */
package me.belbetro.phoenixdiscord.Events;

import java.awt.Color;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import me.belbetro.phoenixdiscord.PhoenixDiscord;
import me.belbetro.phoenixdiscord.Utils.DiscordWebhook;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Leave implements Listener {
    /**
     * Taken again on each quit, since a reloadConfig from the settings GUI replaces the plugin's
     * config object.
     */
    FileConfiguration config = PhoenixDiscord.plugin.getConfig();
    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent event) {
        config = PhoenixDiscord.plugin.getConfig();
        if (config.getBoolean("logs.leave.enabled")) {
            if (!config.getString("logs.leave.webhook").isEmpty()) {
                DiscordWebhook leave_hook = new DiscordWebhook(config.getString("logs.leave.webhook"));
                leave_hook.setUsername("Phoenix Discord");
                leave_hook.setAvatarUrl("https://assets.example/Phoenix.jpg");
                DiscordWebhook.EmbedObject embed = new DiscordWebhook.EmbedObject();

                // Color.decode takes a hex string such as #FF5500 or 0xFF5500, and any other text
                // in logs.colors.logs throws NumberFormatException here.
                embed.setColor(Color.decode(config.getString("logs.colors.logs")));
                embed.setTitle("Leave Log");
                // Each \\n puts a backslash and an n into the text rather than a newline
                // character; the time uses the server clock in year/month/day 24-hour form.
                embed.setDescription(String.format("Username: `%1$s`\\nLocation: `%2$s`\\n\\n**%3$s**", event.getPlayer().getName(), event.getPlayer().getLocation().toVector(), DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(LocalDateTime.now())));
                embed.setFooter("By ExampleAuthor", "https://assets.example/Phoenix.jpg");
                embed.setThumbnail(String.format("https://cravatar.eu/avatar/%s/64.png", event.getPlayer().getUniqueId()));
                leave_hook.addEmbed(embed);
                try {
                    leave_hook.execute();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } else {
                PhoenixDiscord.plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[Phoenix Discord] You enabled leave logs but didnt set webhook links!");
            }
        }
    }
}
