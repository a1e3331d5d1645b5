/*
 * Turns hits by zombies and zombie villagers on a player into a chance of a bite on one of four
 * limbs. onDamage filters by config, damager type and shield, then rolls both the chance and the
 * limb. It passes that limb's store section to setBite, which tags it Bitten, marks the player
 * affected, saves and applies long debuffs. The store handle is shared through fields that
 * onDamage fills with a fresh StorageClass before setBite runs.
 */
package me.beltevan.events;

import java.util.List;
import java.util.Random;

import me.beltevan.rinjuries.RealisticInjuries;
import me.beltevan.rinjuries.StorageClass;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BiteEvent implements Listener{
	FileConfiguration iStore;
	StorageClass sClass;
	RealisticInjuries plugin = RealisticInjuries.getPlugin(RealisticInjuries.class);
	
	/**
	 * Relies on sClass having been set by onDamage first. A limb already tagged Bitten is left as
	 * it is and gets no new effects, though the caller still sends the bite message.
	 */
	public void setBite(String uuid, String section, Player p) {
		iStore = sClass.getStore();
		List<String> sevs = iStore.getStringList(uuid + "." + section);
		if(sevs.contains("Bitten")) {
			return;
		}else {
			// Adding Bitten and dropping one Cured entry makes the limb read as untreated.
			sevs.add("Bitten");
			sevs.remove("Cured");
			iStore.set(uuid + "." + section, sevs);
			// MilkFixEvent blocks milk until the cure clears this.
			iStore.set(uuid + ".isAffected", true);
			sClass.saveStore();
			// 32767 ticks is the largest short value, roughly 27 minutes at 20 ticks per second.
			// Amplifier 1 means level II.
			p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 32767, 1));
			p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 32767, 1));
			// Nausea only while the mechanic is on, matching when Cure lifts it.
			if(plugin.getConfig().getBoolean("mechanics.enableNausea")) {
				p.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 32767, 1));
			}
		}	
	}
	
	/**
	 * True means the leggings protect. Any leggings other than a single plain leather pair count,
	 * so plain leather leggings or an empty slot let a leg bite through.
	 */
	public boolean hasLeggings(Player p) {
		if(p.getEquipment().getLeggings() == null) {
			return false;
		}else if(!p.getEquipment().getLeggings().equals(new ItemStack(Material.LEATHER_LEGGINGS))) {
			return true;
		}else {
			return false;
		}
	}
	
	
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		FileConfiguration config = plugin.getConfig();
		if(config.getBoolean("mechanics.enableBite")) {
			if(!(e.getEntity() instanceof Player)) {
				return;
			}
			Player p = (Player) e.getEntity();
			if(e.getDamager().getType().equals(EntityType.ZOMBIE) || e.getDamager().getType().equals(EntityType.ZOMBIE_VILLAGER)) {
				if(config.getBoolean("mechanics.shieldBlocksBite")) {
					// A raised shield ends the attempt before any roll is made.
					if(p.isBlocking()) {
						Bukkit.getLogger().info("Works");
						return;
					}
				}
				Random rand = new Random();
				// nextInt(100) gives 0 to 99 and the check below is inclusive. So a
				// biteProbability of 25 bites on 26 of 100 rolls, and 0 still bites on 1 in 100.
				int biteChance = rand.nextInt(100);
				int biteProb = config.getInt("biteProbability");
				// 0 and 1 pick the right and left arm, 2 and 3 the right and left leg, each with
				// equal odds.
				int bodyPart = rand.nextInt(4);
				String uuidToString = p.getUniqueId().toString();
				// A new StorageClass is made per hit, and setBite reads and saves through this
				// instance.
				sClass = new StorageClass();
				iStore = sClass.getStore();
				if(biteChance <= biteProb) {
					switch(bodyPart) {
					case 0:
						setBite(uuidToString, "rarmstat", p);
						p.sendMessage("§c[RealisticInjuries]§f " + ChatColor.translateAlternateColorCodes('&', config.getString("messages.biteMessage")));
						sClass.saveStore();
						break;
					case 1:
						setBite(uuidToString, "larmstat", p);
						p.sendMessage("§c[RealisticInjuries]§f " + ChatColor.translateAlternateColorCodes('&', config.getString("messages.biteMessage")));
						sClass.saveStore();
						break;
					case 2:
						// With the legging mechanic on, protective leggings block a bite on either
						// leg, but arm bites ignore armor.
						if(config.getBoolean("mechanics.enableLeggingProbability")) {					
							if(hasLeggings(p) == true) {
								break;
							}else {
								setBite(uuidToString, "rlegstat", p);
								p.sendMessage("§c[RealisticInjuries]§f " + ChatColor.translateAlternateColorCodes('&', config.getString("messages.biteMessage")));
								sClass.saveStore();
								break;
							}			
						}else {
							setBite(uuidToString, "rlegstat", p);
							p.sendMessage("§c[RealisticInjuries]§f " + ChatColor.translateAlternateColorCodes('&', config.getString("messages.biteMessage")));
							sClass.saveStore();
							break;					
						}
					case 3:
						if(config.getBoolean("mechanics.enableLeggingProbability")) {				
							if(hasLeggings(p) == true) {
								break;
							}else {
								setBite(uuidToString, "llegstat", p);
								p.sendMessage("§c[RealisticInjuries]§f " + ChatColor.translateAlternateColorCodes('&', config.getString("messages.biteMessage")));
								sClass.saveStore();
								break;
							}
						}else {
							setBite(uuidToString, "llegstat", p);
							p.sendMessage("§c[RealisticInjuries]§f " + ChatColor.translateAlternateColorCodes('&', config.getString("messages.biteMessage")));
							sClass.saveStore();
							break;
						}
					}
				}else {
					return;
				}
				
			}else {
				return;
			}
		}else {
			return;
		}
	}
}
