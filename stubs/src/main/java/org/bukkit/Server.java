// Stand-in for the Bukkit API and server: the host that loads a plug-in, lets players join, delivers
// commands and events, keeps the recipes and runs scheduled tasks.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final Map<UUID, Player> players = new LinkedHashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<NamespacedKey, Recipe> recipes = new LinkedHashMap<>();

	public Server() {
		Bukkit.setServer(this);
	}

	/**
	 * Builds the plug-in that plugin.yml in the loader names, with its data folder in pluginsFolder,
	 * and binds the commands that plugin.yml declares.
	 */
	@SuppressWarnings("unchecked")
	public Plugin loadPlugin(ClassLoader loader, File pluginsFolder) throws IOException, ReflectiveOperationException {
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		pluginsFolder.mkdirs();
		JavaPlugin.prepare(this, new File(pluginsFolder, name), name);
		Plugin plugin = (Plugin) Class.forName((String) description.get("main"), true, loader)
				.getDeclaredConstructor().newInstance();
		Map<String, Object> declared = (Map<String, Object>) description.getOrDefault("commands", Map.of());
		for (String command : declared.keySet()) {
			commands.put(command, new PluginCommand(command));
		}
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	/**
	 * Listeners stay registered here, unlike Bukkit, which unregisters a plug-in's listeners when
	 * it is disabled.
	 */
	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		scheduler.cancelTasks(plugin);
	}

	/**
	 * A player of that name joins; the same name always has the same UUID, as on an offline-mode
	 * server.
	 */
	public Player join(String name) {
		UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		Player player = new Player(name, id, new Location(world, 0, 64, 0));
		players.put(id, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/**
	 * No quit event is fired here, unlike a real server.
	 */
	public void quit(Player player) {
		players.remove(player.getUniqueId());
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split("\\s+");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		// A command with no executor set throws here, where Bukkit falls back to the owning
		// plug-in's onCommand. The permission that plugin.yml declares for the command is not
		// checked either.
		return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld() {
		return world;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(UUID id) {
		return players.get(id);
	}

	public boolean addRecipe(Recipe recipe) {
		return recipes.putIfAbsent(recipe.getKey(), recipe) == null;
	}

	public boolean removeRecipe(NamespacedKey key) {
		return recipes.remove(key) != null;
	}

	public Recipe getRecipe(NamespacedKey key) {
		return recipes.get(key);
	}
}
