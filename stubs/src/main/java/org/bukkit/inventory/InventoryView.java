// Stand-in (stubs/) for the Bukkit API's InventoryView: what HumanEntity.openInventory returns; nothing reads it.
package org.bukkit.inventory;

public interface InventoryView {
}
