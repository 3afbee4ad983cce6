// Stand-in (stubs/) for the Bukkit API's InventoryType: the types that triumph-gui names.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST, WORKBENCH, HOPPER, DISPENSER, BREWING, PLAYER
}
