/*
 * On join, gives a player with no stored entry a default injury list for each of five body parts.
 * The head gets ["Intact"] and each limb gets ["Intact","Cured"], one save per part.
 */
package me.beltevan.events;

import java.util.ArrayList;
import java.util.List;

import me.beltevan.rinjuries.StorageClass;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener{
	/**
	 * Set by onJoin, so it must be assigned before setDefaultList runs.
	 */
	StorageClass sClass;
	FileConfiguration iStore;
	public void setDefaultList(String uuidString, String section){
		iStore = sClass.getStore();
		List<String> injuries = new ArrayList<String>();
		injuries.add("Intact");
		if (!section.equals("headstat")) {
			injuries.add("Cured");
		}
		iStore.set(uuidString + "." + section, injuries);
		sClass.saveStore();
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		sClass = new StorageClass();
		iStore = sClass.getStore();
		Player p = e.getPlayer();
		String uuidString = p.getUniqueId().toString();
		// Players who already have any stored entry keep their lists unchanged.
		if (iStore.contains(uuidString) == false) {
			iStore = sClass.getStore();
			setDefaultList(uuidString, "headstat");
			setDefaultList(uuidString, "rarmstat");
			setDefaultList(uuidString, "larmstat");
			setDefaultList(uuidString, "llegstat");
			setDefaultList(uuidString, "rlegstat");
		}
	}
}
