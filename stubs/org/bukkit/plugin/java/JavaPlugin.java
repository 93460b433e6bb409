// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
	public Server server;
	public FileConfiguration config;
	
	public Server getServer()
	{
		return server;
	}
	
	public FileConfiguration getConfig()
	{
		return config;
	}
	
	public void saveConfig()
	{
		config.save();
	}
	
	/**
	 * These are abstract here, where Bukkit gives empty onEnable and onDisable and an onCommand
	 * that returns false.
	 */
	public abstract void onEnable();
	
	public abstract void onDisable();
	
	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
