// Stand-in (stubs/) for the Bukkit API's Location: a point whose vector the plug-in logs.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {
    private final Vector vector;

    public Location(double x, double y, double z) {
        this.vector = new Vector(x, y, z);
    }

    public Vector toVector() {
        return vector;
    }
}
