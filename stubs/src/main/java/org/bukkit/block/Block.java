// Stand-in for the Bukkit API: a block of one material; a bed's data is Bed.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.type.Bed;

public class Block {
	private final Material type;

	public Block(Material type) {
		this.type = type;
	}

	public BlockData getBlockData() {
		if (type.name().endsWith("_BED")) {
			return new Bed() {
			};
		}
		return new BlockData() {
		};
	}
}
