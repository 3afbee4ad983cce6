/*
 * Posts a quit record to a Discord webhook when a player leaves, if leave logs are switched on in
 * the plugin config. The handler checks the enabled flag first, then the webhook URL. It then
 * builds one embed with the player's name, position and the current time and sends it before
 * returning. With no URL set, it prints a console warning instead.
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
     * Read once when the listener is built; the settings GUI changes and saves this same object, so
     * its toggles reach this listener at once.
     */
    FileConfiguration config = PhoenixDiscord.plugin.getConfig();
    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent event) {
        if (config.getBoolean("logs.leave.enabled")){
            // An empty URL counts as unset, so while leave logs stay enabled every quit prints the
            // warning below instead of sending.
            if (!config.getString("logs.leave.webhook").isEmpty()){
                DiscordWebhook leave_hook = new DiscordWebhook(config.getString("logs.leave.webhook"));
                leave_hook.setUsername("Phoenix API");
                leave_hook.setAvatarUrl("https://images.example/Phoenix.jpg");
                DiscordWebhook.EmbedObject embed = new DiscordWebhook.EmbedObject();
                // Color.decode accepts decimal, 0x, # or leading-zero octal text; any other value
                // throws NumberFormatException and no message goes out.
                embed.setColor(Color.decode(config.getString("logs.colors.logs")));
                embed.setTitle("Leave Log");
                // The doubled backslashes leave a literal backslash-n in the Java string, and
                // toVector drops the world, giving only x, y and z.
                embed.setDescription(String.format("Username: `%1$s`\\nLocation: `%2$s`\\n\\n**%3$s**", event.getPlayer().getName(), event.getPlayer().getLocation().toVector(), DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(LocalDateTime.now())));
                embed.setFooter("By Orrin Vale","https://images.example/Phoenix.jpg");
                embed.setThumbnail(String.format("https://cravatar.eu/avatar/%s/64.png", event.getPlayer().getUniqueId()));
                leave_hook.addEmbed(embed);
                try {
                    leave_hook.execute(false);
                } catch (IOException e) {
                    // An IO failure leaves the handler as an unchecked exception, so that quit
                    // goes unlogged.
                    throw new RuntimeException(e);
                }
            }
            else {
                PhoenixDiscord.plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[Phoenix Discord] You enabled leave logs but didnt set webhook links!");
            }
        }
    }
}
