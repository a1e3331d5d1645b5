// Stand-in for the Bukkit API: a player's inventory. Slots 0-8 are the hotbar and 9-35 the rest of
// the storage, 36-39 armour and 40 the off hand. The hands hand out the stacks themselves, so a
// change of amount shows in the inventory; an empty hand gives air.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PlayerInventory extends Inventory {
	private static final int OFF_HAND = 40;
	private int heldItemSlot;

	public PlayerInventory(Player holder) {
		super(holder, 41, "Inventory");
	}

	public int getHeldItemSlot() {
		return heldItemSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInMainHand() {
		return orAir(getItem(heldItemSlot));
	}

	public void setItemInMainHand(ItemStack item) {
		setItem(heldItemSlot, item);
	}

	public ItemStack getItemInOffHand() {
		return orAir(getItem(OFF_HAND));
	}

	public void setItemInOffHand(ItemStack item) {
		setItem(OFF_HAND, item);
	}

	/** Each item joins the first similar stack in storage, or else takes the first empty slot. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int empty = -1;
			boolean added = false;
			for (int i = 0; i < 36 && !added; i++) {
				ItemStack slot = getItem(i);
				if (slot != null && slot.isSimilar(item)) {
					slot.setAmount(slot.getAmount() + item.getAmount());
					added = true;
				} else if (empty < 0 && (slot == null || slot.getType() == Material.AIR)) {
					empty = i;
				}
			}
			if (!added && empty >= 0) {
				setItem(empty, new ItemStack(item));
			}
		}
	}

	/** Takes each item's amount from similar stacks, emptying the slots it uses up. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < getSize() && left > 0; i++) {
				ItemStack slot = getItem(i);
				if (slot != null && slot.isSimilar(item)) {
					int taken = Math.min(left, slot.getAmount());
					left -= taken;
					slot.setAmount(slot.getAmount() - taken);
					if (slot.getAmount() == 0) {
						setItem(i, null);
					}
				}
			}
		}
	}

	private static ItemStack orAir(ItemStack item) {
		return item == null ? new ItemStack(Material.AIR) : item;
	}
}
