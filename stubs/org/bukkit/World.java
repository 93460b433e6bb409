// Stand-in for Bukkit's World.
package org.bukkit;

import java.util.HashMap;

import org.bukkit.block.Block;

public class World extends HashMap<String, Block>
{
	public Block getBlockAt(int x, int y, int z)
	{
		// Every place not yet set reads as air here, while a Bukkit world holds its generated
		// terrain.
		return computeIfAbsent(x + " " + y + " " + z, place -> new Block(Material.AIR));
	}
}
