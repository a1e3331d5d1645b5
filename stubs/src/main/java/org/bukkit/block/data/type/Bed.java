// Stand-in for the Bukkit API: the data of a bed block.
package org.bukkit.block.data.type;

import org.bukkit.block.data.BlockData;

public interface Bed extends BlockData {
}
