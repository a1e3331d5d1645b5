/*
 * Builds the cure potion, its shaped recipe and two handlers. Drinking a stack equal to a freshly
 * built cure replaces every "Bitten" in the player's stored body-part lists with "Cured", removes
 * mining fatigue, poison and, when enabled, nausea, clears isAffected and saves once. Crafting the
 * cure is cancelled for players without ri.craft. key stays null until createCureRecipe runs.
 */
package me.beltevan.rinjuries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.potion.PotionEffectType;

public class Cure implements Listener {
	NamespacedKey key;
	/**
	 * Replaced with a new instance on every drink.
	 */
	StorageClass storeClass= new StorageClass();
	RealisticInjuries plugin = RealisticInjuries.getPlugin();
	FileConfiguration config = plugin.getConfig();
	public ItemStack createCure() {
		LanguageClass lClass = new LanguageClass();
		String lang = plugin.getLanguage();
		FileConfiguration lConfig = lClass.getLang();
		String cureName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".curename"));
		String cureLore = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".curelore"));
		ItemStack cure = new ItemStack(Material.POTION);
		ItemMeta cureMeta = cure.getItemMeta();
		List<String> lore = new ArrayList<String>();
		cureMeta.setDisplayName(cureName);
		lore.add(cureLore);
		// The Lure enchant only marks the item, and its listing is hidden by the flag below; the
		// match in onDrink depends on it being present.
		cureMeta.addEnchant(Enchantment.LURE, 1, true);
		cureMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		cureMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		cureMeta.setLore(lore);
		cure.setItemMeta(cureMeta);
		return cure;
	}
	public ShapedRecipe createCureRecipe(Plugin pl) {
		ItemStack cure = createCure();
		key = new NamespacedKey(pl, "cure");
		ShapedRecipe recipe = new ShapedRecipe(key, cure);
		// Two rows: an apple centred on top, then red mushroom, glass bottle and rotten flesh.
		recipe.shape(" # ", "$@&");
		recipe.setIngredient('#', Material.APPLE);
		recipe.setIngredient('$', Material.RED_MUSHROOM);
		recipe.setIngredient('&', Material.ROTTEN_FLESH);
		recipe.setIngredient('@', Material.GLASS_BOTTLE); 
		return recipe;
	}
	@EventHandler
	public void onDrink(PlayerItemConsumeEvent e) {
		Player p = e.getPlayer();
		storeClass = new StorageClass();
		// Only an exact match with a new cure stack, meta included, counts.
		if (e.getItem().equals(createCure())) {
			FileConfiguration iStore = storeClass.getStore();
			String uuidString = p.getUniqueId().toString();
			FileConfiguration config = plugin.getConfig();
			String msg = config.getString("messages.cureMessage");
			// Visits every key directly under the player's UUID, including isAffected, which reads
			// as an empty list.
			for (String sec : iStore.getConfigurationSection(uuidString).getKeys(false)) {
				for (String inj : iStore.getStringList(uuidString + "." + sec)) {
					// Re-read on each pass, so it includes replacements already written back for
					// this part. For example, ["Bitten","Cured"] becomes ["Cured","Cured"].
					List<String> injs = iStore.getStringList(uuidString + "." + sec);
					if (inj.equals("Bitten")) {
						Collections.replaceAll(injs, "Bitten", "Cured");
						p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
						p.removePotionEffect(PotionEffectType.POISON);
						if (config.getBoolean("mechanics.enableNausea") == true) {
							p.removePotionEffect(PotionEffectType.CONFUSION);
						}
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						iStore.set(uuidString + "." + sec, injs);
						// Marks the player as no longer affected once any bite is cured.
						iStore.set(uuidString + ".isAffected", false);
					}
				}
			}
			// A single save covers every part changed above.
			storeClass.saveStore();
		}
	}
	@EventHandler
	public void onItemCraft(CraftItemEvent e) {// prevent crafting without permission
		if (e.getWhoClicked() instanceof Player == true) {
			Player p = (Player) e.getWhoClicked();
			if (e.getRecipe().getResult().equals(createCure()) && !p.hasPermission("ri.craft")) {
				e.setCancelled(true);
			}
		}
	}
	public NamespacedKey getKey() {
		return key;
	}
}
