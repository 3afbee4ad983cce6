/*
 * Opens a four-row inventory menu that shows and flips the on/off flag of each Discord log type in
 * the plugin config. Each call builds a new menu and reads every flag once, choosing a sandstone
 * button named Enabled or a red sandstone button named Disabled. It places a fixed label above
 * each button. Each button's action inverts its flag, saves the config and redraws that slot.
 * Every item cancels its click, so nothing can be taken out of the menu.
 */
package me.belbetro.phoenixdiscord.Guis;

import dev.triumphteam.gui.builder.item.ItemBuilder;
import dev.triumphteam.gui.guis.Gui;
import dev.triumphteam.gui.guis.GuiItem;

import me.belbetro.phoenixdiscord.PhoenixDiscord;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Setting {
    /**
     * A new Gui is built on each call, so a toggle in one player's open menu does not redraw
     * another player's; theirs stays stale until reopened.
     */
    public static void showGUI(Player player) {
        // Four rows give slots 0 to 35, counted row by row with nine per row, so slot 10 is row
        // two, column two.
        Gui settingGUI = new Gui(4, ChatColor.translateAlternateColorCodes('&', "&4&lSetting"));
        // The two stacks are shared templates for all eight buttons and every redraw. getItemMeta
        // hands back a copy, so setItemMeta is needed for the name to stick, and &r clears the
        // italics Minecraft puts on renamed items.
        ItemStack Enabled = new ItemStack(Material.SANDSTONE);
        ItemMeta EnabledMeta = Enabled.getItemMeta();
        EnabledMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&r&2&lEnabled"));
        Enabled.setItemMeta(EnabledMeta);
        ItemStack Disabled = new ItemStack(Material.RED_SANDSTONE);
        ItemMeta DisabledMeta = Disabled.getItemMeta();
        DisabledMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&r&4&lDisabled"));
        Disabled.setItemMeta(DisabledMeta);
        // A missing key reads as false, so a flag absent from config shows Disabled and its first
        // click writes true.
        GuiItem ChatBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.chat.enabled") ? Enabled : Disabled);
        GuiItem CommandBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.command.enabled") ? Enabled : Disabled);
        GuiItem DeathBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.death.enabled") ? Enabled : Disabled);
        GuiItem GamemodeBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.gamemode.enabled") ? Enabled : Disabled);
        GuiItem JoinBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.join.enabled") ? Enabled : Disabled);
        GuiItem LeaveBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.leave.enabled") ? Enabled : Disabled);
        GuiItem onEntityDeadBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.mob.enabled") ? Enabled : Disabled);
        GuiItem ConsoleCommandBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.consolecommand.enabled") ? Enabled : Disabled);
        ChatBtn.setAction(event -> {
            // Cancelling keeps the button from being picked up or shift-clicked into the player's
            // inventory.
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.chat.enabled", !PhoenixDiscord.plugin.getConfig().getBoolean("logs.chat.enabled"));
            // Saving writes the toggle to config.yml; the config object is kept, so the listeners,
            // which hold it, follow the new value at once.
            PhoenixDiscord.plugin.saveConfig();
            // The raw slot is the clicked slot itself, so the button redraws in place from the
            // saved value.
            settingGUI.updateItem(event.getRawSlot(), PhoenixDiscord.plugin.getConfig().getBoolean("logs.chat.enabled") ? Enabled : Disabled);
        });
        // Each action repeats the chat pattern with its own key; that key must match what the
        // listener reads, or the button flips a flag nothing checks.
        CommandBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.command.enabled", !PhoenixDiscord.plugin.getConfig().getBoolean("logs.command.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            settingGUI.updateItem(event.getRawSlot(), PhoenixDiscord.plugin.getConfig().getBoolean("logs.command.enabled") ? Enabled : Disabled);
        });
        DeathBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.death.enabled", !PhoenixDiscord.plugin.getConfig().getBoolean("logs.death.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            settingGUI.updateItem(event.getRawSlot(), PhoenixDiscord.plugin.getConfig().getBoolean("logs.death.enabled") ? Enabled : Disabled);
        });
        GamemodeBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.gamemode.enabled", !PhoenixDiscord.plugin.getConfig().getBoolean("logs.gamemode.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            settingGUI.updateItem(event.getRawSlot(), PhoenixDiscord.plugin.getConfig().getBoolean("logs.gamemode.enabled") ? Enabled : Disabled);
        });
        JoinBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.join.enabled", !PhoenixDiscord.plugin.getConfig().getBoolean("logs.join.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            settingGUI.updateItem(event.getRawSlot(), PhoenixDiscord.plugin.getConfig().getBoolean("logs.join.enabled") ? Enabled : Disabled);
        });
        // logs.leave.enabled is the flag the quit listener tests before sending.
        LeaveBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.leave.enabled", !PhoenixDiscord.plugin.getConfig().getBoolean("logs.leave.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            settingGUI.updateItem(event.getRawSlot(), PhoenixDiscord.plugin.getConfig().getBoolean("logs.leave.enabled") ? Enabled : Disabled);
        });
        // logs.mob.enabled gates the entity-death listener; this menu does not touch the mob list
        // or the webhook URLs.
        onEntityDeadBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.mob.enabled", !PhoenixDiscord.plugin.getConfig().getBoolean("logs.mob.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            settingGUI.updateItem(event.getRawSlot(), PhoenixDiscord.plugin.getConfig().getBoolean("logs.mob.enabled") ? Enabled : Disabled);
        });
        ConsoleCommandBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.consolecommand.enabled", !PhoenixDiscord.plugin.getConfig().getBoolean("logs.consolecommand.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            settingGUI.updateItem(event.getRawSlot(), PhoenixDiscord.plugin.getConfig().getBoolean("logs.consolecommand.enabled") ? Enabled : Disabled);
        });
        // Labels are display-only, since their action just cancels the click. Chat through Entity
        // fill row one, slots 1 to 7.
        settingGUI.setItem(1, ItemBuilder.from(Material.SIGN).setName(ChatColor.translateAlternateColorCodes('&', "&r&6Chat Log")).asGuiItem(event -> event.setCancelled(true)));
        settingGUI.setItem(2, ItemBuilder.from(Material.BEACON).setName(ChatColor.translateAlternateColorCodes('&', "&r&bCommand Log")).asGuiItem(event -> event.setCancelled(true)));
        settingGUI.setItem(3, ItemBuilder.from(Material.DIAMOND_SWORD).setName(ChatColor.translateAlternateColorCodes('&', "&r&4Death Log")).asGuiItem(event -> event.setCancelled(true)));
        settingGUI.setItem(4, ItemBuilder.from(Material.BEDROCK).setName(ChatColor.translateAlternateColorCodes('&', "&r&fGamemode Log")).asGuiItem(event -> event.setCancelled(true)));
        settingGUI.setItem(5, ItemBuilder.from(Material.SLIME_BLOCK).setName(ChatColor.translateAlternateColorCodes('&', "&r&aJoin Log")).asGuiItem(event -> event.setCancelled(true)));
        settingGUI.setItem(6, ItemBuilder.from(Material.BARRIER).setName(ChatColor.translateAlternateColorCodes('&', "&r&cLeave Log")).asGuiItem(event -> event.setCancelled(true)));
        settingGUI.setItem(7, ItemBuilder.from(Material.EGG).setName(ChatColor.translateAlternateColorCodes('&', "&r&9Entity Log")).asGuiItem(event -> event.setCancelled(true)));
        // Console Command starts a second label row at slot 19, in row three.
        settingGUI.setItem(19, ItemBuilder.from(Material.SIGN).setName(ChatColor.translateAlternateColorCodes('&', "&r&6Console Command Log")).asGuiItem(event -> event.setCancelled(true)));
        // Each button sits nine slots, one row, below its label: label 1 over button 10, through
        // label 19 over button 28.
        settingGUI.setItem(10, ChatBtn);
        settingGUI.setItem(11, CommandBtn);
        settingGUI.setItem(12, DeathBtn);
        settingGUI.setItem(13, GamemodeBtn);
        settingGUI.setItem(14, JoinBtn);
        settingGUI.setItem(15, LeaveBtn);
        settingGUI.setItem(16, onEntityDeadBtn);
        settingGUI.setItem(28, ConsoleCommandBtn);
        // Opening comes last, after all sixteen slots are set.
        settingGUI.open(player);
    }
}
