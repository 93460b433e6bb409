/*
 * Drives the plugin through the console server stub: run feeds typed lines to stdin, Server.main
 * starts the plugin with its config under the temporary folder, and the captured stdout is
 * compared. Each run gets a fresh player, so op and held items reset, but the config file stays.
 */
package eltatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EltaTecTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	/**
	 * Both streams must be replaced before Server.main is called, because its scanner reads stdin
	 * until the input ends.
	 */
	private String run(String typed) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(typed.getBytes()));
		System.setOut(new PrintStream(out));
		Server.main(new String[] { folder.getRoot().getPath() });
		return out.toString();
	}
	
	private static String list(String noWater, String blocks)
	{
		return "----- Blacklisted Blocks -----\nThe 'no water' block is " + noWater + "\nBlacklisted blocks: \n" + blocks;
	}
	
	@Test
	public void helpForNodeHolderElseUsage() throws Exception
	{
		String usage = "/bcannon <help|set|bl [add|del]>\n";
		String out = run("/bcannon\n/bcannon foo\n/bcannon help\nperm bcannon.help\n/bcannon help\n");
		// No args, an unknown word, and help without bcannon.help each print the usage, so it
		// appears three times; after the perm line, help prints its header.
		assertTrue(out.startsWith("Invalid args!\n" + usage + usage + usage + "----- bCannon Help -----\n"));
		assertEquals(9, out.split("\n").length);
		assertFalse(new EltaTec().onCommand(message -> { }, null, "bcannon", new String[0]));
	}
	
	@Test
	public void addListsOnceAndRemoveDrops() throws Exception
	{
		String added = "dirt has been added to the blacklist!\n";
		// The second add prints its message again, yet dirt is listed only once; holding tnt, bl
		// remove drops it from the default list.
		assertEquals(added + added + list("bedrock", "tnt\ndirt\n") + "tnt has been removed from the blacklist!\n" + list("bedrock", "dirt\n"),
			run("op\nhold dirt\n/bcannon bl add\n/bcannon bl add\n/bcannon blacklist\nhold tnt\n/bcannon bl remove\n/bcannon bl\n"));
	}
	
	@Test
	public void explosion() throws Exception
	{
		// Over bedrock, the default 'no water' block, only TNT is destroyed; over stone, dirt is
		// destroyed too.
		assertEquals("Destroyed: [TNT]\nDestroyed: [DIRT, TNT]\n", run("explode bedrock dirt tnt\nexplode stone dirt tnt\n"));
		EntityExplodeEvent cancelled = new EntityExplodeEvent();
		cancelled.cancelled = true;
		// Reading the missing location would throw.
		new EltaTec().onExplosion(cancelled);
	}
	
	@Test
	public void settingsAreReadSetAndSaved() throws Exception
	{
		Path config = folder.newFolder("bCannon").toPath().resolve("config.yml");
		// With the unknown material x, the 'no water' block falls back to bedrock and x is left
		// out of the blacklist.
		Files.write(config, "bcannon.nowater: x\nbcannon.blacklist: [dirt, x]".getBytes());
		String hold = "Please hold an item!\n";
		// Set with nothing held and bl add while holding air both ask for an item.
		assertEquals(list("bedrock", "dirt\n") + hold + hold + "Set 'no water' block to obsidian!\n", run("op\n/bcannon bl\n/bcannon set\nhold air\n/bcannon bl add\nhold obsidian\n/bcannon set\n"));
		// The names are written in upper case, and x is dropped.
		assertEquals("bcannon.nowater: OBSIDIAN\nbcannon.blacklist: [DIRT]\n", new String(Files.readAllBytes(config)));
		assertEquals(list("obsidian", "dirt\n"), run("op\n/bcannon bl\n"));
	}
}
