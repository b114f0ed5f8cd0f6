/*
 * Runs a Bukkit plugin that keeps teams in memory. The /team create, invite and join commands
 * change maps of members, leaders and pending invites, and the death listener reads those maps.
 * When a team's leader dies, the team name goes into a dead set. After that, any member of that
 * team who dies is switched to spectator one tick later. A sidebar scoreboard showing the team
 * name and respawn status is rebuilt for the acting player on create and join.
 */
package me.civilizations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class Main extends JavaPlugin implements Listener, CommandExecutor {

    /**
     * Maps a team name to its member UUIDs, with the creator as the first entry. Create and join
     * both check getPlayerTeam first, so a player ends up in at most one team.
     */
    HashMap<String, List<UUID>> teams = new HashMap<>();
    /**
     * Maps a team name to its leader. It is set only at create, and onDeath and invite assume that
     * every team in teams has an entry here.
     */
    HashMap<String, UUID> leaders = new HashMap<>();

    /**
     * Holds the names of teams whose leader has died; nothing here ever removes one.
     */
    HashSet<String> deadTeams = new HashSet<>();

    /**
     * Holds pending invites, keyed by the team name joined directly to the invitee's UUID string;
     * join does not remove an entry.
     */
    HashSet<String> invites = new HashSet<>();

    public void onEnable() {

        Bukkit.getPluginManager().registerEvents(this, this);

        // The command must be declared in the plugin description, otherwise getCommand returns
        // null.
        getCommand("team").setExecutor(this);

        getLogger().info("Civilizations plugin enabled!");
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {

        Player p = e.getEntity();

        String team = getPlayerTeam(p.getUniqueId());

        if (team == null) return;

        // A leader's death only marks the team; the leader is not switched to spectator.
        if (leaders.get(team).equals(p.getUniqueId())) {

            deadTeams.add(team);

            Bukkit.broadcastMessage(ChatColor.RED + "Leader tímu " + team + " zomrel! Team stratil respawn.");

            return;
        }

        // Only members who die after the leader are eliminated; earlier deaths respawn normally.
        if (deadTeams.contains(team)) {

            // The one-tick delay changes the game mode after the death event has been handled
            // rather than inside it.
            Bukkit.getScheduler().runTaskLater(this, () -> {

                p.setGameMode(GameMode.SPECTATOR);

                p.sendMessage(ChatColor.RED + "Tvoj tím už nemá respawn. Si vyradený.");

            }, 1);

        }
    }

    public String getPlayerTeam(UUID uuid) {

        // Scans every team and returns the first whose member list contains the UUID, or null if
        // none does.
        for (String team : teams.keySet()) {

            if (teams.get(team).contains(uuid))

                return team;
        }

        return null;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-player senders such as the console get no response.
        if (!(sender instanceof Player)) return true;

        Player p = (Player) sender;

        if (args.length == 0) {

            p.sendMessage(ChatColor.YELLOW + "/team create <name>");
            p.sendMessage(ChatColor.YELLOW + "/team invite <player>");
            p.sendMessage(ChatColor.YELLOW + "/team join <team>");

            return true;
        }

        if (args[0].equalsIgnoreCase("create")) {

            if (args.length < 2) return true;

            String name = args[1];

            if (getPlayerTeam(p.getUniqueId()) != null) return true;

            // Names are compared case-sensitively, so "Red" and "red" can both exist.
            if (teams.containsKey(name)) {

                p.sendMessage(ChatColor.RED + "Team už existuje.");

                return true;
            }

            List<UUID> members = new ArrayList<>();

            members.add(p.getUniqueId());

            teams.put(name, members);

            leaders.put(name, p.getUniqueId());

            p.sendMessage(ChatColor.GREEN + "Team vytvorený: " + name);

            updateScoreboard(p, name);

            return true;
        }

        if (args[0].equalsIgnoreCase("invite")) {

            if (args.length < 2) return true;

            Player target = Bukkit.getPlayer(args[1]);

            if (target == null) return true;

            String team = getPlayerTeam(p.getUniqueId());

            if (team == null) return true;

            if (!leaders.get(team).equals(p.getUniqueId())) {

                p.sendMessage(ChatColor.RED + "Len leader môže invitovať.");

                return true;
            }

            // Caps a team at four members, leader included. Join checks again because several
            // invites can be outstanding at once.
            if (teams.get(team).size() >= 4) {

                p.sendMessage(ChatColor.RED + "Team je plný.");

                return true;
            }

            invites.add(team + target.getUniqueId());

            target.sendMessage(ChatColor.GREEN + p.getName() + " ťa pozval do tímu " + team);

            target.sendMessage(ChatColor.YELLOW + "Napíš /team join " + team);

            return true;
        }

        if (args[0].equalsIgnoreCase("join")) {

            if (args.length < 2) return true;

            String team = args[1];

            if (!teams.containsKey(team)) return true;

            // Requires a matching invite and no current team; both failures return silently.
            if (!invites.contains(team + p.getUniqueId()) || getPlayerTeam(p.getUniqueId()) != null) return true;

            if (teams.get(team).size() >= 4) {

                p.sendMessage(ChatColor.RED + "Team je plný.");

                return true;
            }

            teams.get(team).add(p.getUniqueId());

            p.sendMessage(ChatColor.GREEN + "Pridal si sa do tímu " + team);

            // Only the joining player's scoreboard is rebuilt; other members keep their existing
            // boards.
            updateScoreboard(p, team);

            return true;
        }

        return true;
    }

    public void updateScoreboard(Player p, String team) {

        ScoreboardManager manager = Bukkit.getScoreboardManager();

        // Builds a new scoreboard on each call, so this player stops seeing the server's main
        // board.
        Scoreboard board = manager.getNewScoreboard();

        Objective obj = board.registerNewObjective("civilizations", "dummy", ChatColor.GOLD + "Civilizations");

        obj.setDisplaySlot(DisplaySlot.SIDEBAR);

        // The score values order the sidebar, putting the team line (2) above the respawn line
        // (1).
        Score s1 = obj.getScore(ChatColor.YELLOW + "Team: " + team);

        s1.setScore(2);

        Score s2;

        // The status is read once when the board is built, so it does not change when the leader
        // dies later.
        if (deadTeams.contains(team)) {

            s2 = obj.getScore(ChatColor.RED + "Respawn: OFF");
        } else {

            s2 = obj.getScore(ChatColor.GREEN + "Respawn: ON");
        }

        s2.setScore(1);

        p.setScoreboard(board);
    }
}
