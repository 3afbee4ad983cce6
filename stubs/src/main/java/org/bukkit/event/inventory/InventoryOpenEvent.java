// Stand-in (stubs/) for the Bukkit API's InventoryOpenEvent: named by triumph-gui's listeners; the stand-in server never calls it.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryOpenEvent extends Event {
}
