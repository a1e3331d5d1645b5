// Stand-in for the Bukkit API: what a player sees, a top inventory over their own. Raw slots count
// the top inventory first; a player's own view ("Crafting") has armour at raw 5-8 and the off hand
// at raw 45.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {
	private final Player player;
	private final Inventory top;

	public InventoryView(Player player, Inventory top) {
		this.player = player;
		this.top = top;
	}

	public Player getPlayer() {
		return player;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public String getTitle() {
		return top.getTitle();
	}

	/** The raw slot as an index of the inventory that holds it. */
	public int convertSlot(int rawSlot) {
		boolean own = top.getTitle().equals("Crafting");
		if (rawSlot < top.getSize()) {
			return rawSlot;
		}
		if (own && rawSlot < 9) {
			return 44 - rawSlot;
		}
		if (own && rawSlot == 45) {
			return 40;
		}
		int storage = rawSlot - (own ? 9 : top.getSize());
		return storage < 27 ? storage + 9 : storage - 27;
	}

	/** The inventory that holds the raw slot: the top one, or else the player's own. */
	public Inventory getInventory(int rawSlot) {
		return rawSlot < top.getSize() ? top : player.getInventory();
	}

	public ItemStack getItem(int rawSlot) {
		return getInventory(rawSlot).getItem(convertSlot(rawSlot));
	}
}
