// Stand-in for the Bukkit API: the base of a plug-in. Its server, data folder and name are set before
// the plug-in's own field initialisers run, and its config takes defaults from its own config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static final Map<Class<?>, JavaPlugin> LOADED = new HashMap<>();
	private static Server nextServer;
	private static File nextDataFolder;
	private static String nextName;

	private final Server server = nextServer;
	private final File dataFolder = nextDataFolder;
	private final String name = nextName;
	private FileConfiguration config;

	protected JavaPlugin() {
		LOADED.put(getClass(), this);
	}

	/** The host names the server, data folder and name of the plug-in it builds next. */
	public static void prepare(Server server, File dataFolder, String name) {
		nextServer = server;
		nextDataFolder = dataFolder;
		nextName = name;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(LOADED.get(type));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void onEnable() {
	}

	@Override
	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String command) {
		return server.getPluginCommand(command);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml");
			if (defaults != null) {
				config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
			}
		}
		return config;
	}

	/** Copies the plug-in's own config.yml into the data folder unless one is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
