package me.belbetro.phoenixdiscord;

import me.belbetro.phoenixdiscord.Events.Kill;
import me.belbetro.phoenixdiscord.Events.Leave;
import me.belbetro.phoenixdiscord.Events.onEntityDead;
import me.belbetro.phoenixdiscord.Guis.Setting;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: writes the default config, registers the log listeners and opens the
 * settings menu for a player who runs /phoenixdiscord.
 */
public class PhoenixDiscord extends JavaPlugin {
    public static PhoenixDiscord plugin;

    @Override
    public void onEnable() {
        plugin = this;
        saveDefaultConfig();
        // The listeners read the config when they are built, so they are built after it is saved.
        PluginManager manager = getServer().getPluginManager();
        manager.registerEvents(new Leave(), this);
        manager.registerEvents(new onEntityDead(), this);
        manager.registerEvents(new Kill(), this);
        manager.registerEvents(new me.belbetro.phoenixdiscord.Events.Command(), this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return false;
        }
        Setting.showGUI((Player) sender);
        return true;
    }
}
