/*
 * Plugin entry point that sets up the injury system on enable. It records itself as the static
 * instance, prepares the storage and language files, writes the default config and starts the
 * repeating bleed task. It also adds the cast, cure and bandage recipes and registers the
 * listeners and the ri command. onDisable removes the three recipes by their keys. The bleed task
 * reads the bleeders list from the store every 20 ticks and hurts each listed player who is
 * online.
 */
package me.beltevan.rinjuries;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.beltevan.events.BiteEvent;
import me.beltevan.events.BleedEvent;
import me.beltevan.events.CastEvent;
import me.beltevan.events.DeathEvent;
import me.beltevan.events.EquipEvent;
import me.beltevan.events.FallEvent;
import me.beltevan.events.HealSkull;
import me.beltevan.events.JoinEvent;
import me.beltevan.events.MilkFixEvent;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Particle;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class RealisticInjuries extends JavaPlugin {

	StorageClass store;
	LanguageClass lang;
	Languages langs;
	BukkitScheduler scheduler = getServer().getScheduler();
	Cast cast;
	Cure cure;
	FileConfiguration config;
	Bandage bandage;
	
	
	private static RealisticInjuries instance;

	public void updateConfig() {
	}

	/**
	 * Read once when the plugin object is built, before onEnable runs, so a changed language
	 * setting applies only to a new plugin instance.
	 */
	public final String LANGUAGE = this.getConfig().getString("language");

	/**
	 * Replaces whatever is under bleeders in the loaded store with an empty list; nothing here
	 * saves the store.
	 */
	public void addBleeders() {
		List<String> bleeders = new ArrayList<String>();
		FileConfiguration iStore = store.getStore();
		iStore.set("bleeders", bleeders);
	}

	@Override
	public void onEnable() {
		// Must come first: LanguageClass and Languages get the plugin from getPlugin() when they
		// are constructed.
		instance = this;
		store = new StorageClass();
		lang = new LanguageClass();
		loadStore();
		loadLang();
		langs = new Languages();
		saveDefaultConfig();

		enableBleeding();
		
		cast = new Cast();
		cure = new Cure();
		bandage = new Bandage();
		
		Bukkit.addRecipe(cast.createCastRecipe(this));
		Bukkit.addRecipe(cure.createCureRecipe(this));
		Bukkit.addRecipe(bandage.createBandageRecipe(this));	

		getServer().getPluginManager().registerEvents(new JoinEvent(), this);
		getServer().getPluginManager().registerEvents(new CancelInvClick(), this);
		getServer().getPluginManager().registerEvents(new FallEvent(), this);
		getServer().getPluginManager().registerEvents(new CastEvent(), this);
		getServer().getPluginManager().registerEvents(new BiteEvent(), this);
		getServer().getPluginManager().registerEvents(new Cure(), this);
		getServer().getPluginManager().registerEvents(new BleedEvent(), this);
		getServer().getPluginManager().registerEvents(new Bandage(), this);
		getServer().getPluginManager().registerEvents(new DeathEvent(), this);
		getServer().getPluginManager().registerEvents(new Cast(), this);
		getServer().getPluginManager().registerEvents(new HealSkull(), this);
		getServer().getPluginManager().registerEvents(new EquipEvent(), this);
		getServer().getPluginManager().registerEvents(new MilkFixEvent(), this);
		getCommand("ri").setExecutor(new RiCmd());
	}

	@Override
	public void onDisable() {
		Bukkit.removeRecipe(cast.getKey());
		Bukkit.removeRecipe(cure.getKey());
		Bukkit.removeRecipe(bandage.getKey());

	}

	public void loadStore() {
		store = new StorageClass();
		store.create();
	}
	
	public void loadLang() {
		lang = new LanguageClass();
		lang.create();
	}

	public static RealisticInjuries getPlugin() {
		return instance;
	}

	public String getLanguage() {
		return LANGUAGE;
	}

	public void enableBleeding() {
		// Runs on the main thread with no initial delay, then every 20 ticks.
		scheduler.scheduleSyncRepeatingTask(this, new Runnable() {

			@Override
			public void run() {
				FileConfiguration iStore = store.getStore();
				FileConfiguration config = getConfig();
				// The flag is checked on every run, so bleeding can be off without stopping the
				// task.
				if (config.getBoolean("mechanics.enableBleeding")) {
					for (String plID : iStore.getStringList("bleeders")) {
						
						Player p = Bukkit.getPlayer(UUID.fromString(plID));
						// Bleeders who are offline are skipped
						if (p == null) {
							continue;
						}

						// At 0.5 health points per run, a bleeder loses 10 points, five hearts,
						// over 20 runs.
						p.damage(0.5D);
						// Color.fromBGR takes blue, green, red, so (0, 0, 255) is pure red; 60
						// dust particles of size 1 appear at the player.
						p.getWorld().spawnParticle(Particle.REDSTONE, p.getLocation(), 60,
								new Particle.DustOptions(Color.fromBGR(0, 0, 255), 1));
					}
				}
			}
		}, 0L, 20L);
	}

}
