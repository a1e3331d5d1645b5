/*
 * Lets a player holding the named cast item open an injury menu, either their own or that of
 * another player they right-click, and heals the limb chosen in that menu. The menu title carries
 * the injured player's name, and onClickMenu recovers it through getPlayer to find whose store
 * entries to change. healPart checks the limb with isInjured, swaps its injury markers for Intact,
 * saves, and uses up items from the healer through removeItem. Item names and the menu title are
 * matched against language strings read once, when the listener is built.
 */
package me.beltevan.events;

import java.util.List;

import me.beltevan.rinjuries.Cast;
import me.beltevan.rinjuries.LanguageClass;
import me.beltevan.rinjuries.RealisticInjuries;
import me.beltevan.rinjuries.RepairGui;
import me.beltevan.rinjuries.StorageClass;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

public class CastEvent implements Listener{
	Cast cast = new Cast();
	RepairGui gui = new RepairGui();
	StorageClass iStoreClass = new StorageClass();
	FileConfiguration iStore;
	RealisticInjuries plugin = RealisticInjuries.getPlugin();
	FileConfiguration config = plugin.getConfig();	
	/**
	 * The language key and the translated names below are fixed when this listener is constructed;
	 * later edits to the language file do not reach this instance.
	 */
	final String lang = plugin.getLanguage();
	 
	LanguageClass lClass = new LanguageClass();
	FileConfiguration lConfig = lClass.getLang();
	String castName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".castname"));
	String castLore = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".castlore"));
	String repairName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".repairname"));
	
	// Gets player whose menu has been opened
	public Player getPlayer(InventoryView iView) {
		// Takes the first space-separated word of the title, drops its first "'s" and strips
		// colors. For example, "§cPlayer1's Repair" gives "§cPlayer1's", then "§cPlayer1", then
		// "Player1".
		String[] guiName = iView.getTitle().split(" ");
		String pName = ChatColor.stripColor(guiName[0].replaceFirst("'s", ""));
		for(Player pl : Bukkit.getOnlinePlayers()) {
			if(pl.getName().equals(pName)) {
				return pl;
			}else {
				continue;
			}
		}
		
		// Returned when no online player has the parsed name.
		return null;
	}
	
	// Opens the Player Injury Menu
	public void openGui(Player p, Player clickedPlayer) {
		// The title must keep the name-then-"'s " shape that getPlayer parses, or the patient
		// cannot be found.
		gui.createGui(clickedPlayer, ChatColor.RED + clickedPlayer.getName() + "'s " + repairName);
		p.openInventory(gui.inv);
	}
	
	// Check if click is on the player
	@EventHandler (priority = EventPriority.LOWEST)
	public void onClickPlayer(PlayerInteractEntityEvent e) {	
		// LOWEST priority makes this run before other listeners of the same event.
		Entity clickedEntity = e.getRightClicked();
		if(clickedEntity instanceof Player) {
			Player clickedPlayer = (Player)e.getRightClicked();
			ItemStack heldItem = e.getPlayer().getInventory().getItemInMainHand();
			iStore = iStoreClass.getStore();
			if(heldItem != null && heldItem.hasItemMeta()) {
				// Only the display name marks the cast, compared with the translated castname
				// string.
				if(heldItem.getItemMeta().getDisplayName().equals(castName)) {
					Player p = e.getPlayer();
					openGui(p, clickedPlayer);
				}else {
					return;
				}
			}
		}		
		else {
			return;
		}
	}
	
	// Check if click is on item
	@EventHandler
	public void onClickItem(PlayerInteractEvent e) {
		iStore = iStoreClass.getStore();
		if(e.getItem() != null && e.getItem().hasItemMeta()) {
			if(e.getItem().getItemMeta().getDisplayName().equals(castName)) {
				// Left clicks with the cast do nothing, and a right click on a block or in the air
				// opens the holder's own menu.
				if(e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR) {
					Player p = e.getPlayer();
					gui.createGui(p, ChatColor.RED + p.getName() + "'s " + repairName);
					p.openInventory(gui.inv);
				}
			}else {
				return;
			}
		}
	}
	
	// Check if body part is injured
	public boolean isInjured(String uuid, String name) {
		iStore = iStoreClass.getStore();
		// Any one of Fractured, Broken or Dislocated counts, while Bitten alone does not.
		List<String> sevs = iStore.getStringList(uuid + "." + name);
		// Loop through severity list to find out if part is injured
		for(String s : sevs) {
			if(s.equals("Fractured") || s.equals("Broken") || s.equals("Dislocated")) {
				return true;
			}else {
				continue;
			}
		}	
		// Decides if part isn't injured
		return false;
	}
	
	public void removeItem(Player p, ItemStack itemInMainHand, ItemStack itemInOffHand) {
		// Decreases cast item amount by 1
		if(itemInMainHand.getAmount() > 1) {
			itemInMainHand.setAmount(itemInMainHand.getAmount() - 1);
		}else {
			p.getInventory().removeItem(cast.createCast());
			p.closeInventory();
		}
				
		// Decreases or removes the item in the off hand
		if(itemInOffHand.getAmount() > 1) {
			itemInOffHand.setAmount(itemInOffHand.getAmount() - 1);
		}else {
			p.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
		}
	}
	
	public void healPart(ItemStack itemInMainHand, ItemStack itemInOffHand, Player p, Player clicker, String configsec, String pUuid) {	
		iStore = iStoreClass.getStore();
		String healErrorMsg = config.getString("messages.healErrorMessage");
		String healPlayerMsg = config.getString("messages.healPlayerMessage");
		if(isInjured(pUuid, configsec) == true) {		
			iStore = iStoreClass.getStore();
			List<String> sevs = iStore.getStringList(pUuid + "." + configsec);		
			String healMsg = config.getString("messages.healMessage");	
			int injCount = 0;
			// Counts the player's store sections holding any injury marker, this limb included.
			for(String st : iStore.getConfigurationSection(pUuid).getKeys(false)) {
				if(iStore.getStringList(pUuid + "." + st).contains("Broken") || iStore.getStringList(pUuid + "." + st).contains("Fractured") 
						|| iStore.getStringList(pUuid + "." + st).contains("Dislocated")){
					injCount++;
				}
			}			
			// Loops over a second fetch of the list so that sevs can be edited inside the loop.
			// Each marker found is swapped for one Intact entry.
			for(String str : iStore.getStringList(pUuid + "." + configsec)) {
				if(str.equals("Fractured") || str.equals("Broken") || str.equals("Dislocated")) {
					sevs.remove(str);
					sevs.add("Intact");
				}else {
					continue;
				}
			}
			// Slowness is lifted only when this limb was the sole injured one. A broken right arm
			// alone gives 1 and clears it, while an added dislocated leg gives 2 and keeps it.
			if(injCount == 1) {
				p.removePotionEffect(PotionEffectType.SLOW);	
			}
			iStore.set(pUuid + "." + configsec, sevs);
			iStoreClass.saveStore();
			removeItem(clicker, itemInMainHand, itemInOffHand);
			if(!(clicker.equals(p))) {
				clicker.sendMessage(ChatColor.translateAlternateColorCodes('&', healPlayerMsg.replaceAll("%player%", ChatColor.GREEN + p.getName())));
			}		
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', healMsg));
		}else {
			// An uninjured limb uses up nothing, and the error goes to the injured player rather
			// than the healer.
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', healErrorMsg));
		}
		clicker.closeInventory();
	}
	
	// Check if click is on the repair menu 
	@EventHandler
	public void onClickMenu(InventoryClickEvent e) {
		// Any view whose title contains the repair name is treated as the menu, and the patient
		// comes from that title.
		if(e.getView().getTitle().contains(repairName)) {		
			InventoryView iView = e.getView();
			iStore = iStoreClass.getStore();
			Player p = getPlayer(iView);		
			Player clicker = (Player) e.getWhoClicked();
			// The player named in the title may have left.
			if(p == null) {
				return;
			}
			String pUuid = p.getUniqueId().toString();			
			// The healer's hands, since removeItem uses up the healer's cast.
			ItemStack itemInMainHand = clicker.getInventory().getItemInMainHand();
			ItemStack itemInOffHand = clicker.getInventory().getItemInOffHand();
			final String lArmName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".leftarm"));
			final String rArmName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".rightarm"));
			final String lLegName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".leftleg"));
			final String rLegName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".rightleg"));
			final String headName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".head"));
			// Each limb button maps to its store section. The head cannot be healed with a cast:
			// it only sends a message and closes the patient's inventory.
			if(e.getCurrentItem() != null) {
				String itemName = e.getCurrentItem().getItemMeta().getDisplayName();
				if(itemName.equals(lArmName)) {
					healPart(itemInMainHand, itemInOffHand, p, clicker, "larmstat", pUuid);
				}else if(itemName.equals(rArmName)) {
					healPart(itemInMainHand, itemInOffHand, p, clicker, "rarmstat", pUuid);
				}else if(itemName.equals(lLegName)){
					healPart(itemInMainHand, itemInOffHand, p, clicker, "llegstat", pUuid);				
				}else if(itemName.equals(rLegName)) {
					healPart(itemInMainHand, itemInOffHand, p, clicker, "rlegstat", pUuid);			
				}else if(itemName.equals(headName)) {
					p.sendMessage("§cSleep in a bed to heal your head fracture");
					p.closeInventory();
				}
			}
		}
	}
}
