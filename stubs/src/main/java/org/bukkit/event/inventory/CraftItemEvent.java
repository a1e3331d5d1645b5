// Stand-in for the Bukkit API: a click on the result slot that crafts a recipe.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;

public class CraftItemEvent extends InventoryClickEvent {
	private final Recipe recipe;

	public CraftItemEvent(Recipe recipe, InventoryView view) {
		super(view, 0, new ItemStack(Material.AIR));
		this.recipe = recipe;
	}

	public Recipe getRecipe() {
		return recipe;
	}
}
