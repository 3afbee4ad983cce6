// Stand-in (stubs/) for the Bukkit API's Entity.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
    EntityType getType();

    Location getLocation();

    UUID getUniqueId();
}
