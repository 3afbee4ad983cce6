/*
 * Posts a Discord webhook embed whenever a player is killed by another player, as long as kill
 * logs are enabled in the plugin config. The handler reads settings from the config object stored
 * when the listener is created. It builds an embed naming the killer, the victim, the death
 * location and the local time, then sends it with execute. If the webhook setting is empty, it
 * prints a console warning instead of sending anything.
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
import org.bukkit.event.entity.PlayerDeathEvent;

public class Kill implements Listener {
    /**
     * Set once, when the listener is constructed.
     */
    FileConfiguration config = PhoenixDiscord.plugin.getConfig();
    @EventHandler
    public void onPlayerKill(PlayerDeathEvent event){
        if(config.getBoolean("logs.kill.enabled")) {
            if (!config.getString("logs.kill.webhook").isEmpty()) {
            // Deaths without a killing player are not logged
            if (event.getEntity().getKiller() == null) {
                return;
            }
            DiscordWebhook kill_hook = new DiscordWebhook(config.getString("logs.kill.webhook"));
            kill_hook.setUsername("Phoenix Discord");
            kill_hook.setAvatarUrl("https://cdn.example/avatars/phoenix.jpg");
            DiscordWebhook.EmbedObject embed = new DiscordWebhook.EmbedObject();
            // Color.decode takes strings such as "#FF8800" and throws NumberFormatException for
            // text it cannot parse.
            embed.setColor(Color.decode(config.getString("logs.colors.logs")));
            embed.setTitle("Kill Log");
            // The doubled backslashes put a literal backslash-n into the text, not a newline
            // character. Argument 1 is the killer and argument 2 is the dying player.
            embed.setDescription(String.format("Username: `%1$s`\\nKilled Who:`%2$s`\\nLocation: `%3$s`\\n\\n**%4$s**",
                    event.getEntity().getKiller().getName(),
                    event.getEntity().getPlayer().getName(),
                    event.getEntity().getLocation().toVector(),
                    DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(LocalDateTime.now())));
            embed.setFooter("By PluginAuthor", "https://cdn.example/avatars/phoenix.jpg");
            // The thumbnail uses the victim's UUID, not the killer's.
            embed.setThumbnail(String.format("https://cravatar.eu/avatar/%s/64.png", event.getEntity().getPlayer().getUniqueId()));
            kill_hook.addEmbed(embed);
                try {
                    kill_hook.execute();
                } catch (IOException e) {
                    // The IOException is wrapped in an unchecked exception because the handler
                    // cannot declare checked exceptions.
                    throw new RuntimeException(e);
                }
            }else {
                // Reached when kill logs are enabled but the webhook string is empty.
                PhoenixDiscord.plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[Phoenix Discord] You enabled kill logs but didnt set webhook links!");
            }
        }
    }
}
