// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public enum ChatColor
{
	GRAY, YELLOW, RED;
	
	public String toString()
	{
		return "\u00A7" + "7ec".charAt(ordinal());
	}
}
