// Stand-in for the Bukkit API: handlers run from LOWEST to HIGHEST.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, NORMAL, HIGHEST
}
