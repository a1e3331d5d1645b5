// Stand-in for the Bukkit API: an entity that can click in inventories.
package org.bukkit.entity;

import org.bukkit.Location;

public class HumanEntity extends Entity {
	public HumanEntity(EntityType type, Location location) {
		super(type, location);
	}
}
