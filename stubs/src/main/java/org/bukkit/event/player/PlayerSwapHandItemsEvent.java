// Stand-in for the Bukkit API: a player swaps the items in their hands.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerSwapHandItemsEvent extends PlayerEvent {
	public PlayerSwapHandItemsEvent(Player player) {
		super(player);
	}
}
