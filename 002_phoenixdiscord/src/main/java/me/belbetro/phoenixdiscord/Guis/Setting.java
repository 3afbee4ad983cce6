/*
 * Builds and opens a two-row inventory menu that shows and flips the plugin's seven logging
 * switches. The top row holds fixed label items in slots 1 to 7, and the bottom row holds the
 * matching toggle in slots 10 to 16, each directly below its label. A toggle click inverts the
 * boolean in the config, writes the file, reloads it and swaps the clicked item between the shared
 * Enabled and Disabled stacks. The reload is why the event listeners fetch the config anew on
 * every event.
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
     * A new menu is built on every call, so each viewer gets a fresh Gui whose buttons start from
     * the config as it stands at opening time.
     */
    public static void showGUI(Player player) {
        // Two rows give 18 slots, indexes 0 to 17; the & codes are turned into colour codes, here
        // dark red and bold.
        Gui settingGUI = new Gui(2, ChatColor.translateAlternateColorCodes('&', "&4&lSetting"));


        // These two stacks are built once and shared by all seven buttons; only their item type
        // and name differ, SANDSTONE for on and RED_SANDSTONE for off.
        ItemStack Enabled = new ItemStack(Material.SANDSTONE);
        ItemMeta EnabledMeta = Enabled.getItemMeta();
        EnabledMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&r&2&lEnabled"));
        Enabled.setItemMeta(EnabledMeta);
        ItemStack Disabled = new ItemStack(Material.RED_SANDSTONE);
        ItemMeta DisabledMeta = Disabled.getItemMeta();
        DisabledMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', "&r&4&lDisabled"));
        Disabled.setItemMeta(DisabledMeta);

        // Each button's first look is picked from the current value, so a key with no value or
        // default reads as false and shows Disabled.
        GuiItem ChatBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.chat.enabled") ? Enabled : Disabled);
        GuiItem CommandBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.command.enabled") ? Enabled : Disabled);
        GuiItem DeathBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.death.enabled") ? Enabled : Disabled);
        GuiItem GamemodeBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.gamemode.enabled") ? Enabled : Disabled);
        GuiItem JoinBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.join.enabled") ? Enabled : Disabled);
        GuiItem LeaveBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.leave.enabled") ? Enabled : Disabled);
        GuiItem onEntityDeadBtn = new GuiItem(PhoenixDiscord.plugin.getConfig().getBoolean("logs.mob.enabled") ? Enabled : Disabled);

        ChatBtn.setAction(event -> {
            // Cancelling the click keeps the player from taking the item out of the menu.
            event.setCancelled(true);
            // The new value is the negation of the stored one, so true becomes false and a missing
            // key becomes true.
            PhoenixDiscord.plugin.getConfig().set("logs.chat.enabled" , !PhoenixDiscord.plugin.getConfig().getBoolean("logs.chat.enabled"));
            // saveConfig writes the changed value to disk first; reloadConfig then reads the file
            // back, so the later read and the listeners see what was saved.
            PhoenixDiscord.plugin.saveConfig();
            PhoenixDiscord.plugin.reloadConfig();
            // The clicked slot is given the stack matching the value just reread, so the menu and
            // the file agree after each click.
            settingGUI.updateItem(event.getSlot(), (PhoenixDiscord.plugin.getConfig().getBoolean("logs.chat.enabled")) ? Enabled : Disabled);
        });

        CommandBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.command.enabled" , !PhoenixDiscord.plugin.getConfig().getBoolean("logs.command.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            PhoenixDiscord.plugin.reloadConfig();
            settingGUI.updateItem(event.getSlot(), (PhoenixDiscord.plugin.getConfig().getBoolean("logs.command.enabled")) ? Enabled : Disabled);
        });

        DeathBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.death.enabled" , !PhoenixDiscord.plugin.getConfig().getBoolean("logs.death.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            PhoenixDiscord.plugin.reloadConfig();
            settingGUI.updateItem(event.getSlot(), (PhoenixDiscord.plugin.getConfig().getBoolean("logs.death.enabled")) ? Enabled : Disabled);
        });

        GamemodeBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.gamemode.enabled" , !PhoenixDiscord.plugin.getConfig().getBoolean("logs.gamemode.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            PhoenixDiscord.plugin.reloadConfig();
            settingGUI.updateItem(event.getSlot(), (PhoenixDiscord.plugin.getConfig().getBoolean("logs.gamemode.enabled")) ? Enabled : Disabled);
        });

        JoinBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.join.enabled" , !PhoenixDiscord.plugin.getConfig().getBoolean("logs.join.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            PhoenixDiscord.plugin.reloadConfig();
            settingGUI.updateItem(event.getSlot(), (PhoenixDiscord.plugin.getConfig().getBoolean("logs.join.enabled")) ? Enabled : Disabled);
        });

        LeaveBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.leave.enabled" , !PhoenixDiscord.plugin.getConfig().getBoolean("logs.leave.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            PhoenixDiscord.plugin.reloadConfig();
            settingGUI.updateItem(event.getSlot(), (PhoenixDiscord.plugin.getConfig().getBoolean("logs.leave.enabled")) ? Enabled : Disabled);
        });

        onEntityDeadBtn.setAction(event -> {
            event.setCancelled(true);
            PhoenixDiscord.plugin.getConfig().set("logs.mob.enabled" , !PhoenixDiscord.plugin.getConfig().getBoolean("logs.mob.enabled"));
            PhoenixDiscord.plugin.saveConfig();
            PhoenixDiscord.plugin.reloadConfig();
            // This button passes getRawSlot instead of getSlot; for a click in the top inventory
            // both give the same index, 16 here.
            settingGUI.updateItem(event.getRawSlot(), (PhoenixDiscord.plugin.getConfig().getBoolean("logs.mob.enabled")) ? Enabled : Disabled);
        });

        // Label items only cancel their clicks and change nothing; slot 1 here sits above toggle
        // slot 10, as each label in slot n sits above slot n plus 9.
        settingGUI.setItem(1, ItemBuilder.from(Material.SIGN).setName(ChatColor.translateAlternateColorCodes('&', "&r&6Chat Log")).asGuiItem(event -> {
            event.setCancelled(true);
        }));
        settingGUI.setItem(2, ItemBuilder.from(Material.BEACON).setName(ChatColor.translateAlternateColorCodes('&', "&r&bCommand Log")).asGuiItem(event -> {
            event.setCancelled(true);
        }));
        settingGUI.setItem(3, ItemBuilder.from(Material.DIAMOND_SWORD).setName(ChatColor.translateAlternateColorCodes('&', "&r&4Death Log")).asGuiItem(event -> {
            event.setCancelled(true);
        }));
        settingGUI.setItem(4, ItemBuilder.from(Material.BEDROCK).setName(ChatColor.translateAlternateColorCodes('&', "&r&fGamemode Log")).asGuiItem(event -> {
            event.setCancelled(true);
        }));
        settingGUI.setItem(5, ItemBuilder.from(Material.SLIME_BLOCK).setName(ChatColor.translateAlternateColorCodes('&', "&r&aJoin Log")).asGuiItem(event -> {
            event.setCancelled(true);
        }));
        settingGUI.setItem(6, ItemBuilder.from(Material.BARRIER).setName(ChatColor.translateAlternateColorCodes('&', "&r&cLeave Log")).asGuiItem(event -> {
            event.setCancelled(true);
        }));
        settingGUI.setItem(7, ItemBuilder.from(Material.EGG).setName(ChatColor.translateAlternateColorCodes('&', "&r&9Entity Log")).asGuiItem(event -> {
            event.setCancelled(true);
        }));

        settingGUI.setItem(10, ChatBtn);
        settingGUI.setItem(11, CommandBtn);
        settingGUI.setItem(12, DeathBtn);
        settingGUI.setItem(13, GamemodeBtn);
        settingGUI.setItem(14, JoinBtn);
        settingGUI.setItem(15, LeaveBtn);
        settingGUI.setItem(16, onEntityDeadBtn);
        // All fourteen items are set before the menu opens; slots 0, 8, 9 and 17 stay empty.
        settingGUI.open(player);
    }
}
