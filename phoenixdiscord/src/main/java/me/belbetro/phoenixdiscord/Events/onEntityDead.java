/*
 * Posts a webhook message when a player kills an entity whose type is on the configured mob list,
 * if mob logs are enabled. The checks run in a fixed order: enabled flag, webhook URL, a player
 * killer, then list membership. Only when all of them pass is the embed built and sent, holding
 * the killer's name, the entity's name and the time.
 */
package me.belbetro.phoenixdiscord.Events;

import java.awt.Color;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import me.belbetro.phoenixdiscord.PhoenixDiscord;
import me.belbetro.phoenixdiscord.Utils.DiscordWebhook;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

public class onEntityDead implements Listener {
    /**
     * Captured once at construction; the settings GUI changes this same object, so its toggles
     * reach this listener at once.
     */
    FileConfiguration config = PhoenixDiscord.plugin.getConfig();
    @EventHandler
    public void onEntityDead(EntityDeathEvent event) {
        if (config.getBoolean("logs.mob.enabled")){
            // The URL is checked before the killer, so an empty URL prints the warning on every
            // entity death while mob logs are enabled, even deaths no player caused.
            if (!config.getString("logs.mob.webhook").isEmpty()) {
                Entity entity = event.getEntity();
                Player killer = event.getEntity().getKiller();
                // getKiller yields null when no player made the kill, and instanceof is false for
                // null, so those deaths are skipped.
                if (killer instanceof Player) {
                    List<String> mobs = PhoenixDiscord.plugin.getConfig().getStringList("logs.mob.mobs-list");
                    // Matching uses the exact enum constant name, so a list entry ZOMBIE matches a
                    // zombie while zombie never does.
                    if (mobs.contains(entity.getType().name())) {
                        Player player = killer.getPlayer();
                        DiscordWebhook mob_hook = new DiscordWebhook(config.getString("logs.mob.webhook"));
                        mob_hook.setUsername("Phoenix API");
                        mob_hook.setAvatarUrl("https://images.example/Phoenix.jpg");
                        DiscordWebhook.EmbedObject embed = new DiscordWebhook.EmbedObject();
                        embed.setColor(Color.decode(config.getString("logs.colors.logs")));
                        embed.setTitle("Mob Kill Log");
                        embed.setDescription(String.format("Username: `%1$s`\\nMob: `%2$s`\\n\\n**%3$s**", player.getName(), event.getEntity().getName(), DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(LocalDateTime.now())));
                        embed.setFooter("By Orrin Vale", "https://images.example/Phoenix.jpg");
                        // The thumbnail is keyed by the killer's UUID, not by the killed entity.
                        embed.setThumbnail(String.format("https://cravatar.eu/avatar/%s/64.png", player.getUniqueId()));
                        mob_hook.addEmbed(embed);
                        try {
                            mob_hook.execute(false);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            else {
                PhoenixDiscord.plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[Phoenix Discord] You enabled mob logs but didnt set webhook links!");
            }
        }
    }
}
