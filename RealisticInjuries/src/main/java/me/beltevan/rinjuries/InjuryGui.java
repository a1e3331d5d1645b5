/*
 * Builds a one-row status inventory showing a player's head, arms and legs, each with its stored
 * injury states in the configured language. createGui gives four bones and a head carrying the
 * player's skin their localized names. It then passes each item, with that part's status list from
 * the store, to createLore. createLore turns the status words into coloured lore lines and writes
 * the meta back onto the item. The finished inventory is left in inv for the caller to open.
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

public class InjuryGui {
	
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
	
	String bitName;
	String cureName;
	String brokeName;
	String fractName;
	String intName;
	
	LanguageClass lClass = new LanguageClass();
	FileConfiguration lConfig;
	
	final String lang = plugin.getLanguage();
	
	//Used to translate the injury names and whatnot
	public void createLore(ItemMeta meta, ItemStack item, List<String> severity) {
		// Only the five exact, case-sensitive words below produce a line, in stored order; any
		// other word is dropped, and an empty list gives empty lore. The language file is re-read
		// from disk on every call.
		List<String> lore = new ArrayList<>();
		
		lConfig = lClass.getLang();
		
		bitName = lConfig.getString(lang + ".bitten");
		cureName = lConfig.getString(lang + ".cured");
		brokeName = lConfig.getString(lang + ".broken");
		fractName = lConfig.getString(lang + ".fractured");
		intName = lConfig.getString(lang + ".intact");
		
			// Example: ["Broken", "Bitten"] gives a red broken line, then a dark purple bitten
			// line.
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
		// Writing the meta back is also what applies the display name set in createGui, so every
		// part must pass through here, even with an empty list.
		meta.setLore(lore);
		item.setItemMeta(meta);
	}
	public void createGui(Player p, String title) {
		
		// The store and language file are loaded afresh, so each opening reads the current files
		// rather than state kept from an earlier call.
		plugin.loadStore();
		storeClass = new StorageClass();
		
		lClass = new LanguageClass();
		lConfig = lClass.getLang();
		
		// Only these name entries get their & codes translated; status words take a fixed colour
		// prefix in createLore instead.
		lArmName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".leftarm"));
		rArmName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".rightarm"));
		lLegName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".leftleg"));
		rLegName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".rightleg"));
		headName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".head"));
		statsName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".statsname"));
		
		FileConfiguration iStore =  storeClass.getStore();
		
		inv = Bukkit.createInventory(p, 9, statsName);
		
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
		
		String uuidString = p.getUniqueId().toString();
		
		SkullMeta headMeta = (SkullMeta) head.getItemMeta();
		headMeta.setOwningPlayer(p);
		head.setItemMeta(headMeta);
		
		lArmMeta.setDisplayName(lArmName);
		rArmMeta.setDisplayName(rArmName);
		lLegMeta.setDisplayName(lLegName);
		rLegMeta.setDisplayName(rLegName);
		headMeta.setDisplayName(headName);
		
		// Keys are the player's UUID string plus a part suffix; a player with no entry gets an
		// empty list, so the item shows only its name.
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
