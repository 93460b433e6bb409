// Stand-in for Bukkit's Material.
package org.bukkit;

public enum Material
{
	AIR, BEDROCK, TNT, DIRT, STONE, OBSIDIAN;
	
	/**
	 * This stub matches exact names only, ignoring case, unlike Bukkit, which also turns spaces
	 * into underscores.
	 */
	public static Material matchMaterial(String name)
	{
		for (Material material : values())
		{
			if (material.name().equalsIgnoreCase(name))
			{
				return material;
			}
		}
		return null;
	}
}
