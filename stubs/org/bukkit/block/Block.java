// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Material;

public class Block
{
	/**
	 * Type is a public field here, where Bukkit changes it through setType.
	 */
	public Material type;
	
	public Block(Material type)
	{
		this.type = type;
	}
	
	public Material getType()
	{
		return type;
	}
}
