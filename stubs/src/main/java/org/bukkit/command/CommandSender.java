// Stand-in (stubs/) for the Bukkit API's CommandSender: whoever runs a command or receives a message.
package org.bukkit.command;

public interface CommandSender {
    String getName();

    void sendMessage(String message);
}
