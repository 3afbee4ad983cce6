// Stand-in (stubs/) for the Bukkit API's EntityType: the types that config.yml and the tests name.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE, SKELETON, CREEPER, SPIDER, WITHER, ENDER_DRAGON, COW
}
