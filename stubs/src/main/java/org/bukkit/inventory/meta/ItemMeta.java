// Stand-in (stubs/) for the Bukkit API's ItemMeta.
package org.bukkit.inventory.meta;

import org.bukkit.persistence.PersistentDataContainer;

public interface ItemMeta {
    String getDisplayName();

    void setDisplayName(String name);

    PersistentDataContainer getPersistentDataContainer();

    ItemMeta clone();
}
