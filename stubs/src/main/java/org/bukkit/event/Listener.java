// Stand-in, not the Bukkit API
package org.bukkit.event;

public interface Listener {}
