// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager extends ArrayList<Listener>
{
	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		add(listener);
	}
	
	/**
	 * Every handler gets every event; Bukkit matches event types and priorities.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException
	{
		for (Listener listener : this)
		{
			for (Method method : listener.getClass().getMethods())
			{
				if (method.isAnnotationPresent(EventHandler.class))
				{
					method.invoke(listener, event);
				}
			}
		}
	}
}
