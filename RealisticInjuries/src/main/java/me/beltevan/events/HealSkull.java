/*
 * Right-clicking any bed heals a fractured head. If the player's stored headstat list contains
 * "Fractured", the list is replaced with just "Intact" and saved, blindness is removed, and the
 * configured message is sent.
 */
package me.beltevan.events;

import java.util.ArrayList;
import java.util.List;

import me.beltevan.rinjuries.RealisticInjuries;
import me.beltevan.rinjuries.StorageClass;

import org.bukkit.ChatColor;
import org.bukkit.block.data.type.Bed;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.potion.PotionEffectType;

public class HealSkull implements Listener {
	@EventHandler
	public void onClickItem(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		RealisticInjuries plugin = RealisticInjuries.getPlugin();
		String uuid = p.getUniqueId().toString();
		StorageClass iStoreClass = new StorageClass();
		FileConfiguration iStore = iStoreClass.getStore();
		FileConfiguration config = plugin.getConfig();
		// The action is checked first, so getClickedBlock is only read when a block was clicked.
		if (e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && e.getClickedBlock().getBlockData() instanceof Bed){
			if (iStore.getStringList(uuid + ".headstat").contains("Fractured")) {
				// A fresh list replaces the whole head entry, so any other entries in it are
				// dropped.
				List<String> newList = new ArrayList<String>();
				newList.add("Intact");
				iStore = iStoreClass.getStore();
				iStore.set(uuid + ".headstat", newList);
				iStoreClass.saveStore();
				p.removePotionEffect(PotionEffectType.BLINDNESS);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',config.getString("messages.skullHealMess")));
			}
		}
	}
}
