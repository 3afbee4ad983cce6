// Stand-in (stubs/) for the Bukkit API's Player.
package org.bukkit.entity;

public interface Player extends HumanEntity {
    Player getPlayer();

    void updateInventory();
}
