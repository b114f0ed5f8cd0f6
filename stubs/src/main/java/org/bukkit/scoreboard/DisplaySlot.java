// Bukkit stand-in
package org.bukkit.scoreboard;

public enum DisplaySlot { SIDEBAR }
