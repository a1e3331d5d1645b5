package me.beltevan.events;

import java.util.List;
import java.util.Random;

import me.beltevan.rinjuries.RealisticInjuries;
import me.beltevan.rinjuries.StorageClass;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * A player hurt by an entity may start bleeding. Bleeders are kept in the store's "bleeders" list,
 * which the bleeding timer, Bandage and DeathEvent use.
 */
public class BleedEvent implements Listener{
	FileConfiguration iStore;
	StorageClass sClass;
	RealisticInjuries plugin = RealisticInjuries.getPlugin(RealisticInjuries.class);
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		FileConfiguration config = plugin.getConfig();
		if(config.getBoolean("mechanics.enableBleeding")) {
			if(!(e.getEntity() instanceof Player)) {
				return;
			}
			Player p = (Player) e.getEntity();
			Random rand = new Random();
			// Read the way BiteEvent reads biteProbability: 0 to 99 against <=.
			int bleedChance = rand.nextInt(100);
			int bleedProb = config.getInt("bleedProbability");
			if(bleedChance <= bleedProb) {
				sClass = new StorageClass();
				iStore = sClass.getStore();
				String uuidToString = p.getUniqueId().toString();
				List<String> bleeders = iStore.getStringList("bleeders");
				// A player is listed once, however often they are hurt.
				if(!bleeders.contains(uuidToString)) {
					bleeders.add(uuidToString);
					iStore.set("bleeders", bleeders);
					sClass.saveStore();
					p.sendMessage("§c[RealisticInjuries]§f " + ChatColor.translateAlternateColorCodes('&', config.getString("messages.bleedMessage")));
				}
			}
		}
	}
}
