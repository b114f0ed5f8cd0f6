// Bukkit stand-in
package org.bukkit.plugin.java;

import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.Command;

public abstract class JavaPlugin {

    public final Map<String, Command> commands = new HashMap<>();

    public void onEnable() {}

    public Command getCommand(String name) { return commands.get(name); }

    /**
     * Returns a logger named after the class, not Bukkit's plugin logger.
     */
    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }
}
