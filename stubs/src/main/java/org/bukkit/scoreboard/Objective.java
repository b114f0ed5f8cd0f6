// Bukkit stand-in
package org.bukkit.scoreboard;

import java.util.*;

public class Objective {

    final String title;
    final Map<String, Score> scores = new LinkedHashMap<>();
    DisplaySlot slot;

    Objective(String title) { this.title = title; }

    public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

    public Score getScore(String entry) { return scores.computeIfAbsent(entry, Score::new); }

    /**
     * Gives the title, then " | entry" for each score, highest first.
     */
    public String toString() {
        return scores.values().stream().sorted((a, b) -> b.score - a.score).map(s -> " | " + s.entry).reduce(title, String::concat);
    }
}
