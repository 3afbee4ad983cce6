// Stand-in (stubs/) for the Bukkit API's Material: the materials that the plug-in and triumph-gui name.
package org.bukkit;

public enum Material {
    AIR, SANDSTONE, RED_SANDSTONE, SIGN, BEACON, DIAMOND_SWORD, BEDROCK, SLIME_BLOCK, BARRIER, EGG,
    LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS
}
