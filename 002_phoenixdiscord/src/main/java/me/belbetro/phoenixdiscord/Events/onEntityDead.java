/*
 * Posts a Discord webhook message when a player kills an entity whose type is listed under
 * logs.mob.mobs-list. The handler checks, in order, the enabled switch, a non-empty webhook
 * setting, that the killer is a player and that the entity type is listed. It returns quietly at
 * any failed step except the webhook one, which writes a red console warning. The embed carries
 * the killer's name, the entity's name and the local time.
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

public class onEntityDead implements Listener{
    /**
     * Taken again on each death, since a reloadConfig from the settings GUI replaces the plugin's
     * config object.
     */
    FileConfiguration config = PhoenixDiscord.plugin.getConfig();
    @EventHandler
    public void onEntityDead(EntityDeathEvent event) {
        config = PhoenixDiscord.plugin.getConfig();
        if (config.getBoolean("logs.mob.enabled")) {
            // This check runs before the killer is looked at, so with logging on and no webhook
            // set, every entity death, including ones with no killer, prints the warning.
            if (!config.getString("logs.mob.webhook").isEmpty()) {
                Entity entity = event.getEntity();
                Player killer = event.getEntity().getKiller();
                // instanceof is false for null, so deaths with no killing player stop here.
                if (killer instanceof Player) {
                    // Reads the plugin's current config, as the field now holds it.
                    List<String> mobs = PhoenixDiscord.plugin.getConfig().getStringList("logs.mob.mobs-list");
                    // The list is matched against the EntityType constant name, case-sensitively,
                    // so an entry must read like ZOMBIE, not zombie.
                    if (mobs.contains(entity.getType().name())) {
                        Player player = killer.getPlayer();
                        DiscordWebhook mob_hook = new DiscordWebhook(config.getString("logs.mob.webhook"));
                        mob_hook.setUsername("Phoenix Discord");
                        mob_hook.setAvatarUrl("https://assets.example/Phoenix.jpg");
                        DiscordWebhook.EmbedObject embed = new DiscordWebhook.EmbedObject();

                        embed.setColor(Color.decode(config.getString("logs.colors.logs")));
                        embed.setTitle("Mob Kill Log");
                        embed.setDescription(String.format("Username: `%1$s`\\nMob: `%2$s`\\n\\n**%3$s**", player.getName(), event.getEntity().getName(), DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(LocalDateTime.now())));
                        embed.setFooter("By ExampleAuthor", "https://assets.example/Phoenix.jpg");
                        embed.setThumbnail(String.format("https://cravatar.eu/avatar/%s/64.png", player.getUniqueId()));
                        mob_hook.addEmbed(embed);
                        try {
                            mob_hook.execute();
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            } else {
                PhoenixDiscord.plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[Phoenix Discord] You enabled mob logs but didnt set webhook links!");
            }
        }
    }
}
