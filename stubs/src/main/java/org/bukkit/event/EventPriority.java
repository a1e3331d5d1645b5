// Stand-in for the Bukkit API: handlers run from LOWEST up.
package org.bukkit.event;

public enum EventPriority {
	LOWEST, NORMAL
}
