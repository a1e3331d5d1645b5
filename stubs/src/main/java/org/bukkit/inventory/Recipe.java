// Stand-in for the Bukkit API: a recipe, by key, and what it makes.
package org.bukkit.inventory;

import org.bukkit.NamespacedKey;

public interface Recipe {
	NamespacedKey getKey();

	ItemStack getResult();
}
