// Stand-in for the Bukkit API: the potion effects the plug-in names.
package org.bukkit.potion;

public enum PotionEffectType {
	BLINDNESS, CONFUSION, POISON, SLOW, SLOW_DIGGING
}
