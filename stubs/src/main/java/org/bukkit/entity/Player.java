// Bukkit stand-in
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {

    final String name;

    public Player(String name) { this.name = name; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }

    public String getName() { return name; }

    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    /**
     * Prints the mode instead of applying it, unlike Bukkit; setScoreboard likewise only prints
     * the board.
     */
    public void setGameMode(GameMode mode) { sendMessage("game mode " + mode); }

    public void setScoreboard(Scoreboard board) { sendMessage("sidebar " + board); }
}
