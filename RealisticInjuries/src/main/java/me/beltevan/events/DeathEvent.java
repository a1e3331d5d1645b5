/*
 * On a player's death, resets every injury section stored for that player to Intact and Cured,
 * removes the player from the bleeders list and saves the store.
 */
package me.beltevan.events;

import java.util.List;

import me.beltevan.rinjuries.StorageClass;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class DeathEvent implements Listener{
	StorageClass sClass = new StorageClass();
	FileConfiguration iStore;
	/**
	 * Every key directly under the player's section is overwritten with the same two-entry list,
	 * whatever it held.
	 */
	public void setDefaultList(String uuidString) {
		iStore = sClass.getStore();
		for(String sect : iStore.getConfigurationSection(uuidString).getKeys(false)) {
			List<String> injuries = iStore.getStringList(uuidString + "." + sect);
			injuries.clear();
			injuries.add("Intact");
			injuries.add("Cured");
			iStore.set(uuidString + "." + sect, injuries);
		}
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		String pUuid = p.getUniqueId().toString();
		// Must run first, because it loads iStore, which the bleeders update below reads.
		setDefaultList(pUuid);
		List<String> bleeders = iStore.getStringList("bleeders");
		bleeders.remove(pUuid);		
		iStore.set("bleeders", bleeders);
		sClass.saveStore();
	}
}
