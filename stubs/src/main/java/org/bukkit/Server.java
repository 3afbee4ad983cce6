// Stand-in (stubs/) for the Bukkit API's Server: only what the plug-in and triumph-gui call.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;

public interface Server {
    String getBukkitVersion();

    ConsoleCommandSender getConsoleSender();

    PluginManager getPluginManager();

    ItemFactory getItemFactory();

    Inventory createInventory(InventoryHolder owner, int size, String title);
}
