// Stand-in for the Bukkit API: a player head's meta, with whose skin it shows.
package org.bukkit.inventory.meta;

import org.bukkit.entity.Player;

public class SkullMeta extends ItemMeta {
	private Player owningPlayer;

	public boolean setOwningPlayer(Player owner) {
		owningPlayer = owner;
		return true;
	}
}
