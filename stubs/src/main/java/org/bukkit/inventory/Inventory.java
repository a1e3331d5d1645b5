// Stand-in for the Bukkit API: numbered slots of items, under a title.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.entity.Player;

/**
 * A plain class here, where Bukkit's Inventory is an interface; setContents copies each given
 * stack.
 */
public class Inventory {
	private final Player holder;
	private final String title;
	private final ItemStack[] items;

	public Inventory(Player holder, int size, String title) {
		this.holder = holder;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public Player getHolder() {
		return holder;
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public void setContents(ItemStack[] contents) {
		Arrays.fill(items, null);
		for (int i = 0; i < contents.length; i++) {
			items[i] = contents[i] == null ? null : new ItemStack(contents[i]);
		}
	}
}
