// Stand-in (stubs/) for a server's ItemMeta implementation; triumph-gui looks up its displayName and lore fields.
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class CraftMetaItem implements ItemMeta, PersistentDataContainer {
    private String displayName;
    private List<String> lore;
    private final Map<NamespacedKey, Object> data = new HashMap<>();

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return this;
    }

    @Override
    public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
        data.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
        // The type argument is ignored here; Bukkit's container throws IllegalArgumentException
        // when the stored value's primitive type doesn't match it.
        return (Z) data.get(key);
    }

    @Override
    public CraftMetaItem clone() {
        CraftMetaItem copy = new CraftMetaItem();
        copy.displayName = displayName;
        copy.lore = lore;
        copy.data.putAll(data);
        return copy;
    }
}
