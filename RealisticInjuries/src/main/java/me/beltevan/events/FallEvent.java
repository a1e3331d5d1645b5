/*
 * Tracks the height at which each player leaves the ground and, when fall damage arrives, compares
 * it with the landing height to fracture one leg or break both, adding slowness and a message.
 * Explosion damage instead injures one random body part. onMove fills beforeY and startedFalling,
 * and onFall reads beforeY when the damage event comes. setInjury rewrites a body part's stored
 * list and saves it. autoHeal schedules a later task that turns a fracture back to Intact.
 */
package me.beltevan.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import me.beltevan.rinjuries.RealisticInjuries;
import me.beltevan.rinjuries.StorageClass;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;

public class FallEvent implements Listener{
	/**
	 * One storage handle, shared by every method here and by the scheduled heal task.
	 */
	StorageClass store = new StorageClass();
	RealisticInjuries plugin = RealisticInjuries.getPlugin(RealisticInjuries.class);
	// Each player's start height and falling flag, by UUID.
	Map<UUID, Double> beforeY = new HashMap<UUID, Double>();
	/**
	 * Reassigned from store.getStore() by setInjury and onFall before each use.
	 */
	FileConfiguration iStore;
	Map<UUID, Boolean> startedFalling = new HashMap<UUID, Boolean>();
	public void autoHeal(Player p, String bPart) {
		FileConfiguration config = plugin.getConfig();
		if (config.getBoolean("fracture_heals_automatically") == true) {
			BukkitScheduler scheduler = plugin.getServer().getScheduler();
			String pUuid = p.getUniqueId().toString();
			
			// healTime is multiplied by 20 to give a delay in server ticks; for example, 30 gives
			// 600 ticks, which is 30 seconds at 20 ticks per second.
			long delay = config.getInt("healTime") * 20L;
			scheduler.scheduleSyncDelayedTask(plugin, new Runnable() {
				 @Override
				 public void run() {
				  // The list is read when the task runs, not when it is scheduled, so a part that
				  // has become Broken or was healed in the meantime has no "Fractured" entry and
				  // is left alone.
				  FileConfiguration iStore = store.getStore();
				  List<String> injuries = iStore.getStringList(pUuid + "." + bPart);
				  if (injuries.contains("Fractured")) {
					  injuries.remove("Fractured");
					  injuries.add("Intact");
					  iStore = store.getStore();
					  iStore.set(pUuid + "." + bPart, injuries);
					  // Removes the whole slowness effect, whatever its level.
					  p.removePotionEffect(PotionEffectType.SLOW);
					  p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("messages.autoHealMessage")));
					  store.saveStore();
				  }
			}}, delay);
		}
	}
	
	/**
	 * Returns a value from 0 to range - 1, so range must be positive.
	 */
	public int rNum(int range) {
		Random r = new Random();
		return r.nextInt(range);
	}
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Entity pEnt = p;
		// Only the first move off the ground records a height; later airborne moves are skipped
		// until the player lands. beforeY therefore holds the take-off height, for example 68 when
		// stepping off a ledge.
		if (startedFalling.getOrDefault(p.getUniqueId(), false) == false) {
			if (pEnt.isOnGround() != true) {
				beforeY.put(p.getUniqueId(), p.getLocation().getY());
				startedFalling.put(p.getUniqueId(), true);
			}
		}
		// Landing clears the flag but keeps beforeY, which the next take-off overwrites.
		if (pEnt.isOnGround() == true) {
			startedFalling.put(p.getUniqueId(), false);
		}
	}
	/**
	 * Walks a copy of the list so that sevs can change during the loop. If the same injury is
	 * already present, nothing more happens; "Broken" replaces "Fractured"; any other injury
	 * replaces "Intact". Each change is saved at once. Example: ["Intact","Cured"] given
	 * "Fractured" becomes ["Cured","Fractured"].
	 */
	public void setInjury(String uuid, String section, String injury, Player p) {//section is the body part key in the store (e.g. "llegstat"), injury is e.g. "Broken"
		iStore = store.getStore();
		List<String> sevs = iStore.getStringList(uuid + "." + section);
		for (String s : new ArrayList<String>(iStore.getStringList(uuid + "." + section))) {	
			boolean isFracture = s.equals("Fractured") && injury.equals("Broken");
			if (s.equals(injury) || isFracture == true) {
				if (isFracture == true) {
					sevs.add(injury);
					sevs.remove("Fractured");
					iStore = store.getStore();
					iStore.set(uuid + "." + section, sevs);
					store.saveStore();
					// Keeps scanning the remaining entries after the upgrade.
					continue;
				}else {
					// The injury is already recorded, so the method stops; changes made earlier in
					// this call stay saved.
					return;
				}
			}else if (s.equals("Intact") && !s.equals("Broken") && !s.equals("Fractured")) {
				sevs.add(injury);
				sevs.remove("Intact");
				iStore = store.getStore();
				iStore.set(uuid  + "." + section, sevs);
				store.saveStore();
			}
		}
	}
	@EventHandler
	public void onFall(EntityDamageEvent e) {//break legs event
		FileConfiguration config = plugin.getConfig();
		// Only fall damage counts, and only when leg breaking is enabled in the config.
		if (config.getBoolean("mechanics.enableBreakLegs") && e.getCause().equals(DamageCause.FALL)) {
			if (e.getEntity() instanceof Player == false) {
				return;
			}
			iStore = store.getStore();
			Player p = (Player) e.getEntity();
			String uuidToString = p.getUniqueId().toString();
			// The player's height when the damage fires is taken as the landing height.
			double afterY = p.getLocation().getY();
			// A drop of exactly 4 (for example 68 to 64) fractures one leg, chosen by a coin toss.
			// A player with no recorded take-off defaults to 0.0. Drops under 4 do nothing here.
			if (beforeY.getOrDefault(p.getUniqueId(), 0.0) - afterY == 4) {
				if (rNum(2) == 0) {
					setInjury(uuidToString, "rlegstat", "Fractured", p);//first key is the body part section, injury must be exactly "Fractured" or "Broken"
					autoHeal(p, "rlegstat");
				}else {
					setInjury(uuidToString, "llegstat", "Fractured", p);
					autoHeal(p, "llegstat");
				}
				// 32767 ticks is the duration; amplifier 2 is Slowness III, because amplifiers
				// count from zero.
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 32767, 2));
				p.sendMessage("§c[RealisticInjuries]§f "+ (ChatColor.translateAlternateColorCodes('&', config.getString("messages.legFracMessage"))));
			}else if (beforeY.getOrDefault(p.getUniqueId(), 0.0) - afterY > 4) {
				setInjury(uuidToString, "llegstat", "Broken", p);
				setInjury(uuidToString, "rlegstat", "Broken", p);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 32767, 4));
				p.sendMessage("§c[RealisticInjuries]§f "+ (ChatColor.translateAlternateColorCodes('&', config.getString("messages.legBreakMessage"))));
			}
		}
		// Runs independently of the fall branch and covers both block and entity explosions.
		if (config.getBoolean("mechanics.enableBreakByExplosion") && e.getEntity() instanceof Player && (e.getCause().equals(DamageCause.BLOCK_EXPLOSION) || e.getCause().equals(DamageCause.ENTITY_EXPLOSION))) {
			Player p = (Player) e.getEntity();
			String uuidString = p.getUniqueId().toString();
			// Copies of the held stacks, so the item dropped below survives clearing the hand.
			ItemStack itemInMainHand = new ItemStack(p.getInventory().getItemInMainHand());
			ItemStack itemInOffHand = new ItemStack(p.getInventory().getItemInOffHand());
			// A roll of 0 to 4 picks, with equal chance, the head, right arm, left arm, right leg
			// or left leg.
			switch (rNum(5)) {
				case 0:
					setInjury(uuidString, "headstat", "Fractured", p);
					p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 32767, 3));
					break;
				case 1:
					setInjury(uuidString, "rarmstat", "Broken", p);
					if (itemInMainHand != null) {
						// An empty hand (AIR) drops nothing.
						if (itemInMainHand.getType().equals(Material.AIR)){
						}else {
							p.getInventory().setItemInMainHand(new ItemStack(Material.AIR));
							p.getWorld().dropItem(p.getLocation(), itemInMainHand);
						}
					}
					break;
				case 2:
					setInjury(uuidString, "larmstat", "Broken", p);
					if (itemInOffHand != null) {
						if (itemInOffHand.getType().equals(Material.AIR)) {
							
						}else {
							p.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
							p.getWorld().dropItem(p.getLocation(), itemInOffHand);
						}
					}
					break;
				case 3:
					setInjury(uuidString, "rlegstat", "Broken", p);
					p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 32767, 4));
					break;
				case 4:
					setInjury(uuidString, "llegstat", "Broken", p);
					p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 32767, 4));
					break;
				}
			// The explosion message is sent whichever part was hit.
			p.sendMessage("§c[RealisticInjuries]§f "+ (ChatColor.translateAlternateColorCodes('&', config.getString("messages.explosionMessage"))));
		}
	}
}
