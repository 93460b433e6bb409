// Stand-in for a Bukkit server: the start the README gives.
package org.bukkit;

import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;
import java.util.stream.Collectors;

import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server extends PluginManager
{
	/**
	 * The server is its own plugin manager here; in Bukkit, Server is an interface whose plugin
	 * manager is a separate object.
	 */
	public PluginManager getPluginManager()
	{
		return this;
	}
	
	/**
	 * Bukkit's Server has no main; this one loads plugin.yml, starts the plugin and feeds it
	 * console lines.
	 */
	public static void main(String[] args) throws Exception
	{
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, String>> commands = (Map) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.server = new Server();
		plugin.config = new FileConfiguration(Paths.get(args.length > 0 ? args[0] : "plugins", (String) description.get("name"), "config.yml"));
		plugin.onEnable();
		
		Player player = new Player();
		World world = new World();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine())
		{
			String[] words = input.nextLine().trim().split("\\s+");
			switch (words[0])
			{
			case "op":
				player.op = true;
				break;
				
			case "perm":
				player.permissions.add(words[1]);
				break;
				
			case "hold":
				player.itemInHand = new ItemStack(Material.matchMaterial(words[1]));
				break;
				
			case "explode":
				// BELOW lies directly under the explosion.
				world.getBlockAt(0, 63, 0).type = Material.matchMaterial(words[1]);
				EntityExplodeEvent event = new EntityExplodeEvent();
				event.location = new Location();
				event.location.world = world;
				event.location.y = 64;
				event.blocks = Arrays.stream(words).skip(2).map(name -> new Block(Material.matchMaterial(name))).collect(Collectors.toList());
				plugin.server.callEvent(event);
				if (!event.isCancelled())
				{
					System.out.println("Destroyed: " + event.blocks.stream().map(Block::getType).collect(Collectors.toList()));
				}
				break;
				
			default:
				String label = words[0].replace("/", "");
				if (commands.containsKey(label) && !plugin.onCommand(player, null, label, Arrays.copyOfRange(words, 1, words.length)))
				{
					System.out.println(commands.get(label).get("usage").replace("<command>", label));
				}
			}
		}
		plugin.onDisable();
	}
}
