/*
 * Checks the plug-in's start and stop. Enabling writes iStore.yml, config.yml and lConfig.yml,
 * with the cast name under the EN, ES and ZH sections, gives the ri command an executor and adds
 * the cast, cure and bandage recipes. Disabling takes those three recipes away again.
 */
package me.beltevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class StartTest extends ServerTest {

	@Test
	void enableWritesTheFilesAddsRecipesAndBindsRiThenDisableRemovesRecipes() {
		File folder = plugin.getDataFolder();
		assertTrue(new File(folder, "iStore.yml").isFile());
		assertTrue(new File(folder, "config.yml").isFile());
		FileConfiguration lang = YamlConfiguration.loadConfiguration(new File(folder, "lConfig.yml"));
		assertEquals("&c&lCast", lang.getString("EN.castname"));
		assertEquals("&c&lTablilla", lang.getString("ES.castname"));
		assertEquals("&c&l石膏", lang.getString("ZH.castname"));
		assertNotNull(plugin.getCommand("ri").getExecutor());
		String[] keys = {"cast", "cure", "bandage"};
		for (String key : keys) {
			// The key's namespace is the plug-in's name in lower case, so it matches a key the
			// plug-in built for itself.
			assertNotNull(server.getRecipe(new NamespacedKey(plugin, key)), key);
		}
		// This runs onDisable and cancels the plug-in's scheduled tasks, so any recipe that is
		// still registered fails the loop below.
		server.disablePlugin(plugin);
		for (String key : keys) {
			assertNull(server.getRecipe(new NamespacedKey(plugin, key)), key);
		}
	}
}
