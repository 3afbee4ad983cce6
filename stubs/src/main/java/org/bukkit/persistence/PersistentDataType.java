// Stand-in (stubs/) for the Bukkit API's PersistentDataType: the one type that triumph-gui stores.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {
    PersistentDataType<String, String> STRING = new PersistentDataType<String, String>() {
    };
}
