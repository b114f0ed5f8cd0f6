// Bukkit stand-in
package org.bukkit.scoreboard;

public class Scoreboard {

    Objective objective;

    /**
     * Name and criteria are ignored and each call replaces the objective; Bukkit throws on a
     * duplicate name.
     */
    public Objective registerNewObjective(String name, String criteria, String displayName) {
        return objective = new Objective(displayName);
    }

    public String toString() { return objective.slot == null ? "" : objective.toString(); }
}
