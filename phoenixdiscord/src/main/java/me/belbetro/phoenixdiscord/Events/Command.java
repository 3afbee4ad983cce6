/*
 * Sends Discord webhook messages that log commands: one handler reacts to player commands and one
 * to commands run at the server console. Each handler checks its enabled flag and webhook setting
 * in the shared plugin config, builds an embed with the command text and the local time, and posts
 * it. When logging is enabled but the webhook setting is empty, a red warning goes to the console
 * instead, once per command.
 */
package me.belbetro.phoenixdiscord.Events;

import java.awt.Color;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import me.belbetro.phoenixdiscord.PhoenixDiscord;
import me.belbetro.phoenixdiscord.Utils.DiscordWebhook;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerCommandEvent;

public class Command implements Listener {
    FileConfiguration config;

    public Command() {
        // The config object is captured once; the settings GUI changes this same object, so its
        // toggles reach this listener at once.
        this.config = PhoenixDiscord.plugin.getConfig();
    }

    /**
     * Runs for each player command before the server handles it; the message text still has its
     * leading slash, so the log shows the command as it was typed.
     */
    @EventHandler
    public void PlayerCommand(PlayerCommandPreprocessEvent event) {
        if (this.config.getBoolean("logs.command.enabled")) {
            if (!this.config.getString("logs.command.webhook").isEmpty()) {
                DiscordWebhook command_hook = new DiscordWebhook(this.config.getString("logs.command.webhook"));
                command_hook.setUsername("Phoenix Discord");
                command_hook.setAvatarUrl("https://assets.example/phoenix.jpg");
                DiscordWebhook.EmbedObject embed = new DiscordWebhook.EmbedObject();
                // The color setting is parsed by Color.decode, so a value such as "#FF5500" works,
                // while text it cannot parse throws NumberFormatException and nothing is sent.
                embed.setColor(Color.decode(this.config.getString("logs.colors.logs")));
                embed.setTitle("Commands Log");
                // The doubled backslashes put a backslash and the letter n into the text, not a
                // newline character. The timestamp uses the server's local clock, formatted as
                // year/month/day with a 24-hour time.
                embed.setDescription(String.format("Username: `%1$s`\\nExecuted Command:\\n```%2$s```\\n**%3$s**", event.getPlayer().getName(), event.getMessage(), DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(LocalDateTime.now())));
                embed.setFooter("By PhoenixTeam", "https://assets.example/phoenix.jpg");
                embed.setThumbnail(String.format("https://cravatar.eu/avatar/%s/64.png", event.getPlayer().getUniqueId()));
                command_hook.addEmbed(embed);
                try {
                    command_hook.execute();
                } catch (IOException e) {
                    // A failed send is rethrown unchecked, so it leaves the handler rather than
                    // being ignored.
                    throw new RuntimeException(e);
                }
            } else {
                PhoenixDiscord.plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[Phoenix Discord] You enabled command logs but didnt set webhook links!");
            }
        }
    }

    @EventHandler
    public void ConsoleCommand(ServerCommandEvent event) {
        if (this.config.getBoolean("logs.consolecommand.enabled")) {
            if (!this.config.getString("logs.consolecommand.webhook").isEmpty()) {
                // Command blocks and other non-console senders are skipped silently, yet the
                // empty-webhook warning below is printed for them too, since that check comes
                // first.
                if (event.getSender() instanceof ConsoleCommandSender) {
                    DiscordWebhook command_hook = new DiscordWebhook(this.config.getString("logs.consolecommand.webhook"));
                    command_hook.setUsername("Phoenix Discord");
                    command_hook.setAvatarUrl("https://assets.example/phoenix.jpg");
                    DiscordWebhook.EmbedObject embed = new DiscordWebhook.EmbedObject();
                    embed.setColor(Color.decode(this.config.getString("logs.colors.logs")));
                    embed.setTitle("Console Commands Log");
                    // Unlike the player message, this command text has no leading slash.
                    embed.setDescription(String.format("Executed Command:\\n```%1$s```\\n**%2$s**", event.getCommand(), DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss").format(LocalDateTime.now())));
                    embed.setFooter("By PhoenixTeam", "https://assets.example/phoenix.jpg");
                    embed.setThumbnail("https://findicons.com/files/icons/1061/sleek_xp_software/300/command_prompt.png");
                    command_hook.addEmbed(embed);
                    try {
                        command_hook.execute();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            } else {
                PhoenixDiscord.plugin.getServer().getConsoleSender().sendMessage(ChatColor.RED + "[Phoenix Discord] You enabled console command logs but didnt set webhook links!");
            }
        }
    }
}
