package me.beltevan.rinjuries;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class Bandage implements Listener {				//In bukkit, ItemStack = actual item, ItemMeta = the meta on the item
	RealisticInjuries  plugin = RealisticInjuries.getPlugin();
	FileConfiguration config = plugin.getConfig();
	NamespacedKey key;
	/**
	 * Other code finds a bandage by matching this stack, so name, lore, enchant and flags must
	 * stay the same. Changing the language changes the name, and older bandages then stop
	 * matching.
	 */
	public ItemStack createBandage(){
		LanguageClass lClass = new LanguageClass();
		String lang = plugin.getLanguage();
		FileConfiguration lConfig = lClass.getLang();
		String bandName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".bandname"));
		String bandLore = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".bandlore"));
		ItemStack bandage = new ItemStack(Material.PAPER);
		ItemMeta bandMeta = bandage.getItemMeta();
		List<String> lore = new ArrayList<String>();
		bandMeta.setDisplayName(bandName);
		lore.add(bandLore);
		// The hidden enchant gives the item a glint without showing an enchant line.
		bandMeta.addEnchant(Enchantment.LURE, 1, true);
		bandMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		bandMeta.setLore(lore);
		bandage.setItemMeta(bandMeta);
		return bandage;
	}
	public void removeItem(Player p, ItemStack itemInMainHand, ItemStack itemInOffHand) {
		// Only the hand that holds the bandage gives one up: the main hand if it does, else the off hand.
		boolean inMainHand = itemInMainHand.isSimilar(createBandage());
		if (inMainHand && itemInMainHand.getAmount() > 1) {
			itemInMainHand.setAmount(itemInMainHand.getAmount() - 1);
		}else if(inMainHand){
			// A single bandage is removed by matching a new bandage against the inventory, not by
			// clearing the hand.
			p.getInventory().removeItem(createBandage());
			p.closeInventory();
		}else if (itemInOffHand.getAmount() > 1) {
			itemInOffHand.setAmount(itemInOffHand.getAmount() - 1);
		}else {
			p.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
		}
	}
	@EventHandler																		
	public void onClickItem(PlayerInteractEvent e) {
		StorageClass iStoreClass = new StorageClass();	
		if (e.getItem() != null && e.getItem().hasItemMeta()) {
			// Only a bandage, of any amount, used with a right-click, in the air or on a block,
			// does anything.
			if (e.getItem().isSimilar(createBandage()) && (e.getAction() == Action.RIGHT_CLICK_BLOCK || e.getAction() == Action.RIGHT_CLICK_AIR)) {
				Player p = e.getPlayer();
				FileConfiguration iStore = iStoreClass.getStore();
				// A bandage is used up only when the player is in the bleeders list; otherwise it
				// is kept.
				if (iStore.getStringList("bleeders").contains(p.getUniqueId().toString())) {
				    ItemStack itemInMainHand = p.getInventory().getItemInMainHand();
				    ItemStack itemInOffHand = p.getInventory().getItemInOffHand();
					List<String> bleeders = iStore.getStringList("bleeders");
					bleeders.remove(p.getUniqueId().toString());
					iStore.set("bleeders", bleeders);
					removeItem(p, itemInMainHand, itemInOffHand);
					iStoreClass.saveStore();
				} 
			}
		}
	}
	public ShapedRecipe createBandageRecipe(Plugin pl){
		ItemStack bandage = createBandage();

		key = new NamespacedKey(pl, "bandage");
		ShapedRecipe recipe = new ShapedRecipe(key, bandage);
		// Two rows of three white wool.
		recipe.shape("###", "###");
		recipe.setIngredient('#', Material.WHITE_WOOL);
		return recipe; 
	}
	@EventHandler
	public void onItemCraft(CraftItemEvent e) {
		if (e.getWhoClicked() instanceof Player == true) {
			Player p = (Player) e.getWhoClicked();
			// Crafting is cancelled for players who lack ri.craft.
			if (e.getRecipe().getResult().equals(createBandage()) && !p.hasPermission("ri.craft")) {
				e.setCancelled(true);
			}
		}
	}
	/**
	 * Null until createBandageRecipe has run.
	 */
	public NamespacedKey getKey() {
		return key;
	}
}
