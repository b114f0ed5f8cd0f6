// Bukkit stand-in
package org.bukkit.scoreboard;

public class Score {

    final String entry;
    int score;

    Score(String entry) { this.entry = entry; }

    /**
     * Only stores the value, unlike Bukkit, where setScore throws IllegalStateException once the
     * objective is unregistered.
     */
    public void setScore(int score) { this.score = score; }
}
