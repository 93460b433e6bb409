/*
 * Protects terrain from explosions that happen directly above a chosen "no water" material: such
 * explosions destroy only blocks whose type is on a blacklist. onEnable registers the listener and
 * loads the material and blacklist from config. Player commands change both values at runtime, and
 * onDisable writes them back to config. The two fields are the state shared by the commands, the
 * explosion handler and config saving.
 */
package eltatec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class EltaTec extends JavaPlugin implements Listener {
	
	/**
	 * Bedrock is kept when config has no "bcannon.nowater" key or names a material that
	 * matchMaterial cannot resolve.
	 */
	private Material noWater = Material.BEDROCK;
	private List<Material> blackList = new ArrayList<Material>();
	
	public void onEnable()
	{
		this.getServer().getPluginManager().registerEvents(this, this);
		// TNT becomes the default only when the key is absent; a present but empty list leaves the
		// blacklist empty, and unresolvable names are skipped.
		if (!(this.getConfig().contains("bcannon.blacklist")))
		{
			blackList.add(Material.TNT);
		}
		else
		{
			for (String str : this.getConfig().getStringList("bcannon.blacklist"))
			{
				Material material = Material.matchMaterial(str);
				if (material != null)
				{
					blackList.add(material);
				}
			}
		}
		if (this.getConfig().contains("bcannon.nowater"))
		{
			Material material = Material.matchMaterial(this.getConfig().getString("bcannon.nowater"));
			if (material != null)
			{
				noWater = material;
			}
		}
	}
	
	/**
	 * Operators pass every check even without the permission node.
	 */
	public boolean hasPerm(Player player, String permString)
	{
		if (player.isOp())
		{
			return true;
		}
		return player.hasPermission(permString);
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Non-player senders, such as the console, get false, which Bukkit answers with the
		// command's usage text.
		if (!(sender instanceof Player))
		{
			return false;
		}
		
		Player player = (Player)sender;
		if (args.length == 0)
		{
			player.sendMessage(ChatColor.GRAY + "Invalid args!");
			return false;
		}
		
		switch (args[0].toLowerCase())
		{
		case "help":
			if (!hasPerm(player, "bcannon.help"))
			{
				return false;
			}
			
			player.sendMessage(ChatColor.GRAY + "----- " + ChatColor.YELLOW + "bCannon Help" + ChatColor.GRAY + " -----");
			player.sendMessage(ChatColor.RED + "/bcannon set" + ChatColor.GRAY + " - sets the 'no water' block to the currently held block.");
			player.sendMessage(ChatColor.RED + "/bcannon bl <add/del>" + ChatColor.GRAY + " - adds or removes the currently held item to the blacklist.");
			player.sendMessage(ChatColor.RED + "/bcannon bl" + ChatColor.GRAY + " - lists every item in the blacklist.");
			player.sendMessage(ChatColor.GRAY + "Items in the blacklist will get blown up no matter what!");
			return true;
			
		case "set":
			if (!hasPerm(player, "bcannon.set"))
			{
				return false;
			}
			
			if (player.getItemInHand() == null || player.getItemInHand().getType().equals(Material.AIR))
			{
				player.sendMessage(ChatColor.GRAY + "Please hold an item!");
				return true;
			}
			noWater = player.getItemInHand().getType();
			player.sendMessage(ChatColor.GRAY + "Set 'no water' block to " + ChatColor.RED + noWater.name().toLowerCase() + ChatColor.GRAY + "!");
			return true;
			
		case "bl":
		case "blacklist":
			if (args.length == 1)
			{
				if (!hasPerm(player, "bcannon.bl.list"))
				{
					return false;
				}
				
				player.sendMessage(ChatColor.GRAY + "----- " + ChatColor.YELLOW + "Blacklisted Blocks" + ChatColor.GRAY + " -----");
				player.sendMessage(ChatColor.GRAY + "The 'no water' block is " + ChatColor.RED + noWater.name().toLowerCase());
				player.sendMessage(ChatColor.GRAY + "Blacklisted blocks: ");
				for (Material blackListed : blackList)
				{
					player.sendMessage(ChatColor.RED + blackListed.name().toLowerCase());
				}
				return true;
			}
			else
			{
				// The held-item check runs before the permission and sub-action checks, so an
				// empty hand gets this prompt even for an unknown sub-action.
				if (player.getItemInHand() == null || player.getItemInHand().getType().equals(Material.AIR))
				{
					player.sendMessage(ChatColor.GRAY + "Please hold an item!");
					return true;
				}
				
				switch (args[1].toLowerCase())
				{
				case "add":
					if (!hasPerm(player, "bcannon.bl.add"))
					{
						return false;
					}
					
					// The contains check keeps the blacklist free of duplicates, so the remove
					// below clears the material's only entry.
					if (!(blackList.contains(player.getItemInHand().getType())))
					{
						blackList.add(player.getItemInHand().getType());
					}
					player.sendMessage(ChatColor.RED + player.getItemInHand().getType().name().toLowerCase() + ChatColor.GRAY + " has been added to the blacklist!");
					break;
					
				case "del":
				case "remove":
					if (!hasPerm(player, "bcannon.bl.remove"))
					{
						return false;
					}
					
					if (blackList.contains(player.getItemInHand().getType()))
					{
						blackList.remove(player.getItemInHand().getType());
					}
					player.sendMessage(ChatColor.RED + player.getItemInHand().getType().name().toLowerCase() + ChatColor.GRAY + " has been removed from the blacklist!");
					break;
					
				// An unknown sub-action falls through to return true with no message.
				default:
					break;
				}
			}
			return true;
			
		default:
			return false;
		}
	}
	
	// Explosions directly above the 'no water' block only destroy blacklisted blocks.
	@EventHandler (priority = EventPriority.HIGHEST)
	public void onExplosion (EntityExplodeEvent e)
	{
		// With HIGHEST priority this handler runs after lower-priority listeners, so it leaves
		// alone explosions they already cancelled.
		if (e.isCancelled())
		{
			return;
		}
		
		// The location is cloned before the shift so the event's own location is not altered; an
		// explosion at y=64 tests the block at y=63.
		if (e.getLocation().clone().subtract(0, 1, 0).getBlock().getType().equals(noWater))
		{
			Iterator<Block> iterator = e.blockList().iterator();
			while (iterator.hasNext())
			{
				Block block = iterator.next();
				
				if (!(blackList.contains(block.getType())))
				{
					// Removing through the iterator avoids the ConcurrentModificationException
					// that removing from the list during iteration would throw.
					iterator.remove();
				}
			}
		}
	}
	
	/**
	 * Stores enum names so onEnable can read them back with matchMaterial.
	 */
	private List<String> convert (List<Material> theList)
	{
		List<String> res = new ArrayList<String>();
		theList.forEach((Material m) -> res.add(m.name()));
		return res;
	}
	
	public void onDisable()
	{
		// Runtime changes reach the config file only here, when the plugin is disabled.
		this.getConfig().set("bcannon.nowater", noWater.name());
		this.getConfig().set("bcannon.blacklist", convert(blackList));
		saveConfig();
	}
}
