// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;

import org.yaml.snakeyaml.Yaml;

/**
 * Dotted paths stay flat keys here, while Bukkit nests them in sections.
 */
public class FileConfiguration extends LinkedHashMap<String, Object>
{
	private final Path file;
	
	public FileConfiguration(Path file) throws IOException
	{
		this.file = file;
		if (Files.exists(file))
		{
			putAll(new Yaml().load(new String(Files.readAllBytes(file))));
		}
	}
	
	public boolean contains(String path)
	{
		return containsKey(path);
	}
	
	public String getString(String path)
	{
		return (String) get(path);
	}
	
	/**
	 * A missing key gives null, not Bukkit's empty list.
	 */
	public List<String> getStringList(String path)
	{
		return (List<String>) get(path);
	}
	
	public void set(String path, Object value)
	{
		put(path, value);
	}
	
	public void save()
	{
		try
		{
			Files.createDirectories(file.getParent());
			Files.write(file, new Yaml().dump(new LinkedHashMap<>(this)).getBytes());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
