// Stand-in for Bukkit's EntityExplodeEvent.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.block.Block;

public class EntityExplodeEvent
{
	public Location location;
	public List<Block> blocks;
	/**
	 * Public fields replace Bukkit's constructor and setCancelled.
	 */
	public boolean cancelled;
	
	public Location getLocation()
	{
		return location;
	}
	
	public List<Block> blockList()
	{
		return blocks;
	}
	
	public boolean isCancelled()
	{
		return cancelled;
	}
}
