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
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Plugin entry point. It wires storage, language files, recipes, listeners and the bleeding timer.
 */
public class RealisticInjuries extends JavaPlugin {
	
	StorageClass store;
	LanguageClass lang;
	Languages langs;
	BukkitScheduler scheduler = getServer().getScheduler();
	Cast rClass;
	Cure rCure;
	FileConfiguration config;
	Bandage band;
	
	private static RealisticInjuries instance;
	/**
	 * Read once when the plugin object is constructed, before onEnable and saveDefaultConfig run.
	 */
	public final String LANGUAGE = getConfig().getString("language");
	
	/**
	 * Only resets the in-memory bleeders list to empty; nothing is saved here.
	 */
	public void addBleeders() {
		List<String> bldrs = new ArrayList<>();
		FileConfiguration iStore = store.getStore();
		iStore.set("bleeders", bldrs);
	}
	
	@Override
	public void onEnable() {
		
		
		// Must be set first: Cure and other classes call getPlugin() in field initializers.
		instance = this;
		store = new StorageClass();
		
		lang = new LanguageClass();
		
		loadStore();
		loadLang();
		
		langs = new Languages();
		
		saveDefaultConfig();
			

		
		enableBleeding();
		
		rClass = new Cast();
		rCure = new Cure();
		band = new Bandage();
		
		// Adding Recipes to Bukkit
		Bukkit.addRecipe(rClass.createCastRecipe(this));
		// Recipes come from rClass, rCure and band, whose keys onDisable removes. The separately
		// registered listener instances never set a key.
		Bukkit.addRecipe(rCure.createCureRecipe(this));
		Bukkit.addRecipe(band.createBandageRecipe(this));
		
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
		
		Bukkit.removeRecipe(rClass.getKey());
		Bukkit.removeRecipe(rCure.getKey());
		Bukkit.removeRecipe(band.getKey());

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
		// Runs on the main thread every 20 ticks (one second), starting immediately.
		scheduler.scheduleSyncRepeatingTask(this, new Runnable() {
		    @Override
		    public void run() {
		    	// Other Classes
		    	FileConfiguration iStore = store.getStore();
		    	FileConfiguration config = getConfig();
		    	// The flag is checked on every run, so disabling it stops damage without
		    	// cancelling the task.
		    	if(config.getBoolean("mechanics.enableBleeding") == true) {
		    	for(String plID : iStore.getStringList("bleeders")) {
		    		// Offline players are skipped but stay in the list. A malformed entry makes
		    		// UUID.fromString throw.
		    		if(Bukkit.getPlayer(UUID.fromString(plID)) != null) {
		        		Player p = Bukkit.getPlayer(UUID.fromString(plID));
		        		Location loc  = p.getLocation();
		        		Location pLocation = new Location(p.getWorld(),loc.getX(),loc.getY()+1,loc.getZ());
		        		pLocation.setY(pLocation.getY()+1);
		        		// 0.5 health per second, a quarter heart.
		        		p.damage(0.5);
		        		// 60 red dust particles of size 1 at the player's feet; BGR 0,0,255 is
		        		// pure red.
		        		p.getWorld().spawnParticle(Particle.REDSTONE, p.getLocation(), 60, new Particle.DustOptions(Color.fromBGR(00, 0, 255), 1));
		    		}
		    		}
		    	} else {
		    		return;
		    	}
		    }
		}, 0L, 20L);
	}
	
}
