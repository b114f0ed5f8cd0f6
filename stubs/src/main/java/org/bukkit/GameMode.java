// Stand-in, not the Bukkit API
package org.bukkit;

public enum GameMode { SPECTATOR }
