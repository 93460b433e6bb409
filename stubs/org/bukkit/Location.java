// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

public class Location
{
	public World world;
	/**
	 * Coordinates are public ints here, while Bukkit's Location keeps doubles behind getters.
	 */
	public int x, y, z;
	
	public Location subtract(int x, int y, int z)
	{
		this.x -= x;
		this.y -= y;
		this.z -= z;
		return this;
	}
	
	public Location clone()
	{
		Location copy = new Location();
		copy.world = world;
		return copy.subtract(-x, -y, -z);
	}
	
	public Block getBlock()
	{
		return world.getBlockAt(x, y, z);
	}
}
