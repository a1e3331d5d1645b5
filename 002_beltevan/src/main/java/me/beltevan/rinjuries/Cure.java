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

/**
 * Builds the cure potion and its recipe. Drinking it clears the Bitten injury, and crafting it
 * needs ri.craft.
 */
public class Cure implements Listener {
	//set up for cure listeners
	
	NamespacedKey key;
	StorageClass storeClass = new StorageClass();
	RealisticInjuries plugin = RealisticInjuries.getPlugin();
	FileConfiguration config = plugin.getConfig();
	//Creating the Cure item
	@SuppressWarnings("deprecation")
	public ItemStack createCure() {
		LanguageClass lClass = new LanguageClass();
		String lang = plugin.getLanguage();
		FileConfiguration lConfig = lClass.getLang();
		
		//create strings for displayname
		String cureName = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".curename"));
		String cureLore = ChatColor.translateAlternateColorCodes('&', lConfig.getString(lang + ".curelore"));
		ItemStack cure = new ItemStack(Material.POTION);

		ItemMeta cureMeta = cure.getItemMeta();

		List <String> lore = new ArrayList <String>();

		cureMeta.setDisplayName(cureName);
		lore.add(cureLore);
		// The enchant is hidden by HIDE_ENCHANTS and only adds the glint. The true flag lets the
		// level ignore vanilla limits.
		cureMeta.addEnchant(Enchantment.LURE, 1, true);
		cureMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		cureMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		cureMeta.setLore(lore);

		cure.setItemMeta(cureMeta);

		return cure;

	}
	//set up recipes
	public ShapedRecipe createCureRecipe(Plugin pl) {

		//set up cure recipe
		ItemStack cure = createCure();
		// Kept so onDisable can remove the recipe. It stays null until createCureRecipe runs on
		// this instance.
		key = new NamespacedKey(pl, "cure");
		ShapedRecipe recipe = new ShapedRecipe(key, cure);
		
		// Apple top centre, then mushroom, bottle and rotten flesh across the bottom row.
		recipe.shape(" # ",
					 "$@&");
		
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

		// have checked if cure is used. 
		if (e.getItem().equals(createCure())) {
			//check that the item is created and if so get the injury storage file and config file
			FileConfiguration iStore = storeClass.getStore();
			String uuidString = p.getUniqueId().toString();
			FileConfiguration config = plugin.getConfig();
			String msg = config.getString("messages.cureMessage");
			
			//check every section stored under the player's UUID
			for (String sec : iStore.getConfigurationSection(uuidString).getKeys(false)) {
				//check player's injuries for each section
				for (String inj : iStore.getStringList(uuidString + "." + sec)) {
					// get string list for the section.
					List<String> injs = iStore.getStringList(uuidString + "." + sec);
					// Search that section for the Bitten Effect
					if (inj.equals("Bitten")) {
						// injs is a separate copy, so replacing every Bitten entry leaves the list
						// being iterated untouched.
						Collections.replaceAll(injs, "Bitten", "Cured");
						//removing potion effects
						p.removePotionEffect(PotionEffectType.SLOW_DIGGING);
						p.removePotionEffect(PotionEffectType.POISON);
						
						// Nausea is removed only when the mechanic is enabled, matching when it is
						// applied.
						if (config.getBoolean("mechanics.enableNausea") == true) {
							p.removePotionEffect(PotionEffectType.CONFUSION);
						}
						
						//send the player a message
						
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
						//set storage file to updated effects
						
						iStore.set(uuidString + "." + sec, injs);
						// Clears isAffected on any Bitten match, whatever other injuries remain.
						iStore.set(uuidString + ".isAffected", false);
					}
				}
			}
			
			// Saves once after all sections, even when nothing changed.
			storeClass.saveStore();
			
		}
	}
	
	
	//stop crafting if they lack permissions
		
	@EventHandler
    public void onItemCraft(CraftItemEvent e) {
       if (e.getWhoClicked() instanceof Player) {
          Player p = (Player) e.getWhoClicked();
          // Compares against a freshly built cure, so language changes affect which results are
          // blocked.
          if ((e.getRecipe().getResult().equals(createCure()) && !p.hasPermission("ri.craft"))) {
             e.setCancelled(true);
          }
       }
    }
			
	//return key for unloading recipe
	public NamespacedKey getKey() {

		return key;

    }

}
