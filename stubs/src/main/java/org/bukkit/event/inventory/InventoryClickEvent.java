// Stand-in for the Bukkit API: a click on a raw slot of an open view, with an item on the cursor.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final int rawSlot;
	private final ItemStack cursor;

	public InventoryClickEvent(InventoryView view, int rawSlot, ItemStack cursor) {
		this.view = view;
		this.rawSlot = rawSlot;
		this.cursor = cursor;
	}

	public InventoryView getView() {
		return view;
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public ItemStack getCurrentItem() {
		return view.getItem(rawSlot);
	}

	public ItemStack getCursor() {
		return cursor;
	}

	public Inventory getClickedInventory() {
		return view.getInventory(rawSlot);
	}

	/** The clicked slot as an index of the inventory that holds it. */
	public int getSlot() {
		return view.convertSlot(rawSlot);
	}
}
