/*
 * Builds the cast item (quartz with a name and lore from the language file), a shaped recipe that
 * produces it, and a craft handler that cancels crafting the cast for players without ri.craft.
 * key is set only by createCastRecipe, so getKey returns null until that has run.
 */
package me.beltevan.rinjuries;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class Cast implements Listener {
	NamespacedKey key;
	RealisticInjuries plugin = RealisticInjuries.getPlugin();
	FileConfiguration config = plugin.getConfig();
	LanguageClass lClass = new LanguageClass();
	/**
	 * The craft check compares against a freshly built stack, so this must build the same stack
	 * each time; a language change alters the name.
	 */
	public ItemStack createCast() {
		String lang = plugin.getLanguage();
		FileConfiguration lConfig = lClass.getLang();
		String castName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".castname"));
		String castLore = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".castlore"));
		List<String> lore = new ArrayList<String>();
		ItemStack castItem = new ItemStack(Material.QUARTZ);
		ItemMeta castMeta = castItem.getItemMeta();
		castMeta.setDisplayName(castName);
		lore.add(castLore);
		castMeta.setLore(lore);
		castItem.setItemMeta(castMeta);
		return castItem;
	}
	public ShapedRecipe createCastRecipe(Plugin pl) {
		ItemStack cast = createCast();
		key = new NamespacedKey(pl, "cast");
		ShapedRecipe recipe = new ShapedRecipe(key, cast);
		// Three rows: string across the top and bottom, and wool, glass, wool across the middle.
		recipe.shape("###", "$@$", "###");
		recipe.setIngredient('#', Material.STRING);
		recipe.setIngredient('$', Material.WHITE_WOOL);
		recipe.setIngredient('@', Material.GLASS); 
		return recipe;
	}
	public NamespacedKey getKey() {
		return key;
	}
	@EventHandler
	public void onItemCraft(CraftItemEvent e) {
		if (e.getWhoClicked() instanceof Player == true) {
			Player p = (Player) e.getWhoClicked();
			// equals compares the whole result stack, including its name, lore and amount, with a
			// new cast.
			if (e.getRecipe().getResult().equals(createCast()) && !p.hasPermission("ri.craft")) {
				e.setCancelled(true);
			}
		}
	}
}
