// Bukkit server stand-in: the console of README.md
package org.bukkit;

import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

    static Bukkit server;
    final Map<String, Player> players = new TreeMap<>();
    final List<Listener> listeners = new ArrayList<>();
    final Map<Long, List<Runnable>> tasks = new TreeMap<>();
    long tick;

    public static Bukkit getPluginManager() { return server; }

    public static Bukkit getScheduler() { return server; }

    public static ScoreboardManager getScoreboardManager() { return new ScoreboardManager(); }

    public static Player getPlayer(String name) { return server.players.get(name); }

    public static void broadcastMessage(String message) { server.players.values().forEach(p -> p.sendMessage(message)); }

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    public void runTaskLater(JavaPlugin plugin, Runnable task, long ticks) {
        tasks.computeIfAbsent(tick + ticks, t -> new ArrayList<>()).add(task);
    }

    public static void main(String[] args) throws Exception {
        server = new Bukkit();
        Map<String, Map<String, ?>> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName("" + yml.get("main")).getConstructor().newInstance();
        for (String name : yml.get("commands").keySet()) plugin.commands.put(name, new Command());
        plugin.onEnable();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] words = in.nextLine().split(" +");
            Player p = server.players.computeIfAbsent(words[0], Player::new);
            if (words[1].equals("die")) {
                var event = new PlayerDeathEvent(p);
                // Every @EventHandler method gets the death event, whatever event type it
                // declares; Bukkit dispatches by parameter type.
                for (Listener l : server.listeners) for (var m : l.getClass().getMethods())
                    if (m.isAnnotationPresent(EventHandler.class)) m.invoke(l, event);
            } else {
                String label = words[1].substring(1);
                Command c = plugin.getCommand(label);
                c.executor.onCommand(p, c, label, Arrays.copyOfRange(words, 2, words.length));
            }
            // One tick passes per input line, so a task delayed by n runs after the nth following
            // line.
            server.tasks.getOrDefault(++server.tick, List.of()).forEach(Runnable::run);
        }
    }
}
