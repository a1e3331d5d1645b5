package me.beltevan.events;

import me.beltevan.rinjuries.RealisticInjuries;
import me.beltevan.rinjuries.StorageClass;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerSwapHandItemsEvent;
import org.bukkit.inventory.ItemStack;

public class EquipEvent implements Listener {
	
	RealisticInjuries plugin = RealisticInjuries.getPlugin();
	StorageClass sClass = new StorageClass();
	FileConfiguration config = plugin.getConfig();
	
	String brokeEquipMess = ChatColor.translateAlternateColorCodes('&', config.getString("messages.brokeEquipMess"));
	
	
	/**
	 * The held slot is still the old one during this event. With a broken right arm, the item in
	 * the new slot is moved into the old slot, and what the old slot held goes to the new slot.
	 */
	@EventHandler
	public void onEquip(PlayerItemHeldEvent e) {
		Player p = e.getPlayer();
		String uuid= p.getUniqueId().toString();
		FileConfiguration iStore = sClass.getStore();
		if(iStore.getStringList(uuid + ".rarmstat").contains("Broken")) {
			ItemStack itemInHand = p.getInventory().getItem(e.getNewSlot());
			p.getInventory().setItem(e.getNewSlot(), p.getInventory().getItemInMainHand());
			p.getInventory().setItemInMainHand(itemInHand);	
		}
	}
	
	@EventHandler
	public void onPickUp(EntityPickupItemEvent e) {
		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			String uuid = p.getUniqueId().toString();
			FileConfiguration iStore = sClass.getStore();
			// A broken right arm blocks every item pickup.
			if(iStore.getStringList(uuid + ".rarmstat").contains("Broken")) {
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onSwitch(PlayerSwapHandItemsEvent e) {
		Player p = e.getPlayer();
		String uuid = p.getUniqueId().toString();
		FileConfiguration iStore = sClass.getStore();
		// A broken left arm blocks swapping hands.
		if(iStore.getStringList(uuid + ".larmstat").contains("Broken")) {
			e.setCancelled(true);
			p.sendMessage(brokeEquipMess);
		}else {
			return;
		}
		
	}
	
	@EventHandler
	public void onEquipDrag(InventoryDragEvent e) {
		Player p = (Player)e.getWhoClicked();
		String uuid = p.getUniqueId().toString();
		FileConfiguration iStore = sClass.getStore();		
		if(iStore.getStringList(uuid + ".larmstat").contains("Broken")) {
			// Raw slot 45 is the off-hand in the player's own inventory view, and in no other.
			if(e.getRawSlots().contains(45) && e.getView().convertSlot(45) == 40) {
				e.setCancelled(true);		
				p.sendMessage(brokeEquipMess);
			}
		}	
		if(iStore.getStringList(uuid + ".rarmstat").contains("Broken")) {
			for(int i: e.getRawSlots()) {
				// convertSlot maps the raw slot to an inventory index. A match with the held
				// hotbar slot of the player's own inventory means the drag touches the main hand.
				if(e.getView().convertSlot(i) == p.getInventory().getHeldItemSlot() && p.getInventory().equals(e.getView().getInventory(i))) {
					e.setCancelled(true);
					p.sendMessage(brokeEquipMess);
				}	
			}
		}else {
			return;
		}
	}
	
	@EventHandler
	public void onEquipOffHand(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		String uuid = p.getUniqueId().toString();
		FileConfiguration iStore = sClass.getStore();
		ItemStack cursor = e.getCursor();
		if(iStore.getStringList(uuid + ".larmstat").contains("Broken")) {
			// Only blocks clicks that place something, that is, when the cursor is not empty.
			if(!cursor.equals(new ItemStack(Material.AIR))) {
				// Index 40 is the off-hand slot of the player inventory.
				if(e.getSlot() == 40 && p.getInventory().equals(e.getClickedInventory())) {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(brokeEquipMess);
				}
			}
		}	
		if(iStore.getStringList(uuid + ".rarmstat").contains("Broken")) {
			if(!cursor.equals(new ItemStack(Material.AIR))) {
				if(e.getSlot() == p.getInventory().getHeldItemSlot() && p.getInventory().equals(e.getClickedInventory())) {
					e.setCancelled(true);
					p.closeInventory();
					p.sendMessage(brokeEquipMess);
				}	
			}
		}else {
			return;
		}
	}
}
