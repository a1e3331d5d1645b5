/*
 * Builds the one-row repair inventory, showing a player's head, arms and legs with their stored
 * injury states as localized lore, under a title the caller passes in. createGui reloads the
 * injury store and the language file. It names four bones and a head carrying the player's skin,
 * and sends each item with its status list from the store to createLore. createLore converts the
 * status words to coloured lines and applies the meta. The result is kept in inv for the caller.
 */
package me.beltevan.rinjuries;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class RepairGui {
	
	public Inventory inv;
	
	StorageClass storeClass = new StorageClass();
	
	RealisticInjuries plugin = RealisticInjuries.getPlugin(RealisticInjuries.class);
	
	FileConfiguration config = plugin.getConfig();
	
	String lArmName;
	String rArmName;
	String lLegName;
	String rLegName;
	String headName;
	
	String statsName;
	
	LanguageClass lClass = new LanguageClass();
	FileConfiguration lConfig;
	
	String bitName;
	String cureName;
	String brokeName;
	String fractName;
	String intName;
	
	final String lang = plugin.getLanguage();
	
	/**
	 * Walks the status list in order and keeps only the five exact words matched below, each
	 * becoming one translated, coloured line; for example ["Fractured", "Cured"] yields a yellow
	 * fractured line, then a green cured line. The language file is loaded again on each call.
	 */
	public void createLore(ItemMeta meta, ItemStack item, List<String> severity) {
		List<String> lore = new ArrayList<>();
		
		lConfig=lClass.getLang();
		
		bitName = lConfig.getString(lang + ".bitten");
		cureName = lConfig.getString(lang + ".cured");
		brokeName = lConfig.getString(lang + ".broken");
		fractName = lConfig.getString(lang + ".fractured");
		intName = lConfig.getString(lang + ".intact");
		
			for(String sev : severity) {
				switch(sev) {
				case "Cured":
					lore.add(ChatColor.GREEN + cureName);
					break;
				case "Broken":
					lore.add(ChatColor.RED + brokeName);
					break;
				case "Fractured":
					lore.add(ChatColor.YELLOW + fractName);
					break;
				case "Intact":
					lore.add(ChatColor.GREEN + intName);
					break;
				case "Bitten":
					lore.add(ChatColor.DARK_PURPLE + bitName);
					break;
				}
			}
		// Setting the meta back is also what applies the display name given in createGui, so each
		// part must come through here.
		meta.setLore(lore);
		item.setItemMeta(meta);
	}
	public void createGui(Player p, String title) {
		
		plugin.loadStore();
		storeClass = new StorageClass();
		
		lClass = new LanguageClass();
		lConfig = lClass.getLang();
		
		lArmName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".leftarm"));
		rArmName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".rightarm"));
		lLegName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".leftleg"));
		rLegName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".rightleg"));
		headName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".head"));
		
		FileConfiguration iStore =  storeClass.getStore();
		
		// The caller's title is used as given; no & translation is applied to it.
		inv = Bukkit.createInventory(p, 9, title);
		
		ItemStack bGround = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
		
		ItemStack lArm = new ItemStack(Material.BONE);
		ItemStack rArm = new ItemStack(Material.BONE);
		ItemStack lLeg = new ItemStack(Material.BONE);
		ItemStack rLeg = new ItemStack(Material.BONE);
		
		ItemStack head = new ItemStack(Material.PLAYER_HEAD);
		
		ItemMeta lArmMeta = lArm.getItemMeta();
		ItemMeta rArmMeta = rArm.getItemMeta();
		ItemMeta lLegMeta = lLeg.getItemMeta();
		ItemMeta rLegMeta = rLeg.getItemMeta();
		
		// Store keys are this UUID string plus a part suffix such as .rlegstat; a missing key
		// gives an empty list and so no lore.
		String uuidString = p.getUniqueId().toString();
		
		SkullMeta headMeta = (SkullMeta) head.getItemMeta();
		headMeta.setOwningPlayer(p);
		head.setItemMeta(headMeta);
		
		lArmMeta.setDisplayName(lArmName);
		rArmMeta.setDisplayName(rArmName);
		lLegMeta.setDisplayName(lLegName);
		rLegMeta.setDisplayName(rLegName);
		headMeta.setDisplayName(headName);
		
		createLore(lArmMeta, lArm, iStore.getStringList(uuidString + ".larmstat"));
		createLore(rArmMeta, rArm, iStore.getStringList(uuidString + ".rarmstat"));
		createLore(lLegMeta, lLeg, iStore.getStringList(uuidString + ".llegstat"));
		createLore(rLegMeta, rLeg, iStore.getStringList(uuidString + ".rlegstat"));
		createLore(headMeta, head, iStore.getStringList(uuidString + ".headstat"));
		
		// Panes fill slots 0, 1, 7 and 8; the head is in slot 2, then right arm, left arm, right
		// leg and left leg in slots 3 to 6.
		ItemStack items[] = new ItemStack[] {bGround, bGround, head, rArm, lArm, rLeg, lLeg, bGround, bGround};
		
		inv.setContents(items);
		
	}

}
