// Stand-in for the Bukkit API: the item and block types the plug-in and its host use.
package org.bukkit;

public enum Material {
	AIR, APPLE, BONE, GLASS, GLASS_BOTTLE, GRAY_STAINED_GLASS_PANE, IRON_LEGGINGS, LEATHER_LEGGINGS, MILK_BUCKET,
	PAPER, PLAYER_HEAD, POTION, QUARTZ, RED_BED, RED_MUSHROOM, ROTTEN_FLESH, STONE, STRING, WHITE_WOOL
}
