/*
 * Runs the plugin end to end through the stub server's console. Each test feeds lines such as "ann
 * /team create Red" or "bob die" to Bukkit.main, captures everything printed as UTF-8, and checks
 * only how that output ends. Bukkit.main builds a fresh stub server and plugin on every call, so
 * players and listeners held by the server are not carried between tests.
 */
package me.civilizations;

import static org.junit.Assert.assertTrue;

import java.io.*;

import org.bukkit.Bukkit;
import org.junit.Test;

public class MainTest {

    /**
     * Start of a shown sidebar after the "[name]" prefix: Player.setScoreboard prints "sidebar "
     * and Objective joins the title and entries with " | ", with the respawn entry last here.
     */
    static final String SIDEBAR = " sidebar §6Civilizations | §eTeam: Red | ";

    /**
     * Only the tail is compared, so earlier output may be anything.
     */
    static void expect(String ending, String lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out, true, "UTF-8"));
        Bukkit.main(null);
        assertTrue(out.toString("UTF-8").endsWith(ending));
    }

    @Test
    public void usage() throws Exception {
        expect("[bob] §e/team create <name>\n[bob] §e/team invite <player>\n[bob] §e/team join <team>\n", "bob /team");
    }

    @Test
    public void create() throws Exception {
        expect("[ann]" + SIDEBAR + "§aRespawn: ON\n[cid] §cTeam už existuje.\n", "ann /team create Red\ncid /team create Red\nann /team create Blue");
    }

    @Test
    public void invite() throws Exception {
        // A player exists in the stub only after appearing in an input line, hence the lone
        // "/team" lines; bob, a member but not the leader, is refused when inviting.
        expect("[bob] §cLen leader môže invitovať.\n[cid] §aann ťa pozval do tímu Red\n[cid] §eNapíš /team join Red\n",
                "bob /team\ncid /team\nann /team create Red\nann /team invite bob\nbob /team join Red\nbob /team invite cid\nann /team invite cid\ndan /team join Red");
    }

    @Test
    public void join() throws Exception {
        // Four joins fill the team, so eve is refused; dan's second join prints nothing, since the
        // output ends with eve's line.
        expect("[eve] §cTeam je plný.\n",
                "bob /team\ncid /team\ndan /team\neve /team\nann /team create Red\nann /team invite bob\nann /team invite cid\n"
                + "ann /team invite dan\nann /team invite eve\nbob /team join Red\ncid /team join Red\ndan /team join Red\neve /team join Red\ndan /team join Red");
    }

    @Test
    public void deaths() throws Exception {
        String leader = "§cLeader tímu Red zomrel! Team stratil respawn.\n";
        // ann, the leader, dies after bob's first death, and all three known players get the
        // notice; bob's next death makes him a spectator, and cid, joining afterwards, sees
        // "Respawn: OFF".
        expect("§aRespawn: ON\n[ann] " + leader + "[bob] " + leader + "[cid] " + leader
                + "[bob] game mode SPECTATOR\n[bob] §cTvoj tím už nemá respawn. Si vyradený.\n[cid] §aPridal si sa do tímu Red\n[cid]" + SIDEBAR
                + "§cRespawn: OFF\n",
                "bob /team\ncid /team\nann /team create Red\nann /team invite bob\nann /team invite cid\nbob /team join Red\nbob die\nann die\nbob die\ncid /team join Red");
    }
}
