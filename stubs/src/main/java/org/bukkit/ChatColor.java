// Bukkit stand-in
package org.bukkit;

public enum ChatColor {
    RED, YELLOW, GREEN, GOLD;

    public String toString() { return "§" + "cea6".charAt(ordinal()); }
}
