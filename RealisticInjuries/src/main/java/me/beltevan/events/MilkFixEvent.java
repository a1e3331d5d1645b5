package me.beltevan.events;

import me.beltevan.rinjuries.RealisticInjuries;
import me.beltevan.rinjuries.StorageClass;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Blocks milk for injured players, because vanilla milk would clear the injury potion effects.
 */
public class MilkFixEvent implements Listener {
	
	@EventHandler
	public void onDrinkMilk(PlayerItemConsumeEvent e) {
		
		// Other Classes
		RealisticInjuries plugin = RealisticInjuries.getPlugin();
		StorageClass sClass = new StorageClass();
		FileConfiguration iStore = sClass.getStore();
		FileConfiguration cfg = plugin.getConfig();
		
		ItemStack drankItem = e.getItem();
		// Item created to check if the item consumed by the player is a milk bucket
		if(drankItem.isSimilar(new ItemStack(Material.MILK_BUCKET))) {
			Player p = e.getPlayer();
			// UUID used for player check
			String uuid = p.getUniqueId().toString();
			// boolean used to check if the player has any current injuries
			boolean isAffected = iStore.getBoolean(uuid + ".isAffected");
			// if statement which substitutes the default milk
			if(isAffected == true) {
				String drinkMilkMsg = ChatColor.translateAlternateColorCodes('&', cfg.getString("messages.drinkMilkMsg"));
				// Cancelling the consume keeps both the milk and its effect-clearing.
				e.setCancelled(true);
				p.sendMessage(drinkMilkMsg);
			}
		}
		
	}

}
