/*
 * Base class for the plug-in's tests. Before each test it builds a new Server, then loads and
 * enables the plug-in that the classpath's plugin.yml names, with its data folder under a JUnit
 * temporary directory, and lets Steve join. The helpers read iStore.yml again from disk, write one
 * part's states through StorageClass, and fire events through the server's plug-in manager.
 */
package me.beltevan;

import java.io.File;
import java.util.List;

import me.beltevan.rinjuries.StorageClass;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plug-in in the stand-in server, as plugin.yml names it, and lets Steve join.
 */
public abstract class ServerTest {
	@TempDir
	protected File plugins;
	protected Server server;
	protected JavaPlugin plugin;
	protected Player steve;

	@BeforeEach
	void start() throws Exception {
		boot(plugins);
	}

	protected void boot(File folder) throws Exception {
		server = new Server();
		plugin = (JavaPlugin) server.loadPlugin(getClass().getClassLoader(), folder);
		server.enablePlugin(plugin);
		steve = server.join("Steve");
	}

	protected FileConfiguration config() {
		return plugin.getConfig();
	}

	/**
	 * The file is read again on every call, so this shows what has been saved, not changes still
	 * held in memory.
	 */
	protected FileConfiguration store() {
		return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "iStore.yml"));
	}

	/**
	 * The path is the player's UUID, a dot and the part; a missing path gives an empty list, not
	 * null.
	 */
	protected List<String> state(Player p, String part) {
		return store().getStringList(p.getUniqueId() + "." + part);
	}

	protected void setState(Player p, String part, String... states) {
		StorageClass storeClass = new StorageClass();
		storeClass.getStore().set(p.getUniqueId() + "." + part, List.of(states));
		storeClass.saveStore();
	}

	protected void call(Event event) {
		server.getPluginManager().callEvent(event);
	}

	/**
	 * The listeners get this same event object, so once call returns, its flag holds whatever they
	 * set.
	 */
	protected boolean cancelled(Event event) {
		call(event);
		return event.isCancelled();
	}
}
