// Stand-in for the Bukkit API and server: a world that keeps the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class World {
	private final List<ItemStack> droppedItems = new ArrayList<>();

	public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
		// Nothing is drawn in the stand-in.
	}

	public void dropItem(Location location, ItemStack item) {
		droppedItems.add(new ItemStack(item));
	}

	public List<ItemStack> getDroppedItems() {
		return droppedItems;
	}
}
