// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

public class Player implements CommandSender
{
	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	public ItemStack itemInHand;
	
	public boolean isOp()
	{
		return op;
	}
	
	/**
	 * Ops get nothing extra here, unlike Bukkit's op defaults.
	 */
	public boolean hasPermission(String node)
	{
		return permissions.contains(node);
	}
	
	public ItemStack getItemInHand()
	{
		return itemInHand;
	}
	
	public void sendMessage(String message)
	{
		System.out.println(message.replaceAll("\u00A7.", ""));
	}
}
