// Stand-in for the Bukkit API: what an entity wears.
package org.bukkit.inventory;

public class EntityEquipment {
	private ItemStack leggings;

	public ItemStack getLeggings() {
		return leggings;
	}

	public void setLeggings(ItemStack leggings) {
		this.leggings = leggings;
	}
}
