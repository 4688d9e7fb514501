/*
 * Checks the hub villager through scripted commands: spawning, moving and killing it, the
 * repeating tasks that hold it in place and show its effects, its protection from damage, opening
 * the hub menu on a right click, its restart on reload, and hub signs. setUp puts Steve in the hub
 * world, and spawnAt makes him an op, moves him and spawns the villager, which it finds by the id
 * in the first spawn line. The villager's stored place is read back from NPC.Location in
 * Other.yml.
 */
package me.solvetia.hubgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Item;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import standin.StandinEntity;

/** The NPC villager, its tasks and protection, hub signs. */
public class NpcJobsTest extends ServerTest {
	/**
	 * Custom name the spawned villager must carry.
	 */
	private static final String NPC_NAME = "\u00a77\u00a7kLL\u00a7b\u00a7lHUB VILLAGER\u00a77\u00a7kLL";

	@Before
	public void startServer() throws Exception {
		start(true);
		run("join Steve HUB-WORLD");
	}

	/** Steve, an op, spawns the NPC where he stands; returns the villager. */
	private Villager spawnAt(double x, double y, double z) throws Exception {
		run("op Steve", "tp Steve " + x + " " + y + " " + z, "cmd Steve hubmg spawnnpc");
		return (Villager) server.entity(printed("[spawn]").get(0).split(" ")[1]);
	}

	private String id(Villager villager) {
		return String.valueOf(villager.getEntityId());
	}

	@Test
	public void spawnnpcStoresTheBlockAndSpawnsANamedSlowedVillager() throws Exception {
		run("cmd Steve hubmg spawnnpc");
		assertPrinted(msg("Steve", "&cYou should be a staff member to use this command."));
		// The place is stored as block coordinates, floored rather than truncated: 10.7 becomes 10
		// and -3.2 becomes -4.
		Villager npc = spawnAt(10.7, 64, -3.2);
		assertPrinted(msg("Steve", "&bYou spawned an NPC to your location."));
		FileConfiguration other = yml("Other");
		assertEquals("HUB-WORLD", other.getString("NPC.Location.World"));
		assertEquals(Arrays.asList(10, 64, -4), Arrays.asList(other.getInt("NPC.Location.X"), other.getInt("NPC.Location.Y"), other.getInt("NPC.Location.Z")));
		assertEquals(NPC_NAME, npc.getCustomName());
		assertTrue(npc.isCustomNameVisible());
		// It carries slowness lasting Integer.MAX_VALUE ticks, read from the entity's text form.
		assertTrue(((StandinEntity) npc).toString().contains("effects=[SLOW:2147483647t*30]"));
		// A second spawn in the same world is refused and spawns nothing.
		run("cmd Steve hubmg spawnnpc");
		assertPrinted(msg("Steve", "&cThere is already an NPC in this world. Use &e/hubmg movenpc &cto move the NPC to your location."));
		assertTrue(printed("[spawn]").isEmpty());
	}

	@Test
	public void movenpcAndKillnpcNeedAnNpc() throws Exception {
		// Both commands report when no NPC exists yet.
		run("op Steve", "cmd Steve hubmg movenpc", "cmd Steve hubmg killnpc");
		assertPrinted(msg("Steve", "&cThere is no NPC in this world."));
		assertPrinted(msg("Steve", "&cThere is no NPC spawned."));
		Villager npc = spawnAt(0, 64, 0);
		run("tp Steve 20 64 5", "cmd Steve hubmg movenpc");
		assertPrinted(msg("Steve", "&bYou moved the NPC to your location."));
		assertEquals(20, yml("Other").getInt("NPC.Location.X"));
		// The move writes X 20 to Other.yml at once, and the villager itself stands at x 20 after
		// 5 ticks.
		run("tick 5");
		assertEquals(20, npc.getLocation().getX(), 1e-9);

		run("cmd Steve hubmg killnpc");
		assertPrinted(msg("Steve", "&aYou just removed the NPC."));
		assertTrue(npc.isDead());
		assertFalse(yml("Other").contains("NPC.Location"));
	}

	@Test
	public void theNpcTasksHoldItInPlaceAndShowParticlesAndSoundsUntilKilled() throws Exception {
		Villager npc = spawnAt(10.7, 64, -3.2);
		// Spawning starts three scheduled tasks.
		assertEquals(3, server.pendingTasks());
		// On tick 1 the villager is set on its stored block, with particles one block up and the
		// orb sound at its feet.
		run("tick 1");
		assertEquals(new Location(npc.getWorld(), 10, 64, -4), npc.getLocation());
		assertPrinted("[particle] ENCHANTMENT_TABLE to Steve at HUB-WORLD 10.00,65.00,-4.00 count=10 offset=0.500,0.500,0.500 extra=1.000");
		assertPrinted("[sound] ENTITY_EXPERIENCE_ORB_PICKUP to Steve at HUB-WORLD 10.00,64.00,-4.00 volume=1.0 pitch=2.0");
		// The teleport to 30,70,30 stays over ticks 2 to 5 and is undone on tick 6, so the hold
		// runs every 5 ticks; particles and sound come again only on tick 41, so they repeat every
		// 40 ticks.
		npc.teleport(new Location(npc.getWorld(), 30, 70, 30));
		run("tick 4");
		assertEquals(30, npc.getLocation().getX(), 1e-9);
		run("tick 1");
		assertEquals(10, npc.getLocation().getX(), 1e-9);
		run("tick 34");
		assertTrue(printed("[particle]").isEmpty());
		run("tick 1");
		assertEquals(1, printed("[particle] ENCHANTMENT_TABLE").size());
		assertEquals(1, printed("[sound] ENTITY_EXPERIENCE_ORB_PICKUP").size());

		// killnpc stops all three tasks.
		run("cmd Steve hubmg killnpc", "tick 40");
		assertEquals(0, server.pendingTasks());
		assertTrue(printed("[particle]").isEmpty());
	}

	@Test
	public void theNpcIgnoresDamageAndSurvivalHitsAndDiesFreeingItsPlace() throws Exception {
		Villager npc = spawnAt(0, 64, 0);
		// Plain damage and hits from a survival player are cancelled; a creative player's hit
		// isn't.
		run("damage " + id(npc));
		assertPrinted("[cancelled] EntityDamageEvent");
		run("hit Steve " + id(npc));
		assertPrinted("[cancelled] EntityDamageByEntityEvent");
		run("gamemode Steve creative", "hit Steve " + id(npc));
		assertTrue(printed("[cancelled]").isEmpty());

		// A villager killed by other means also has its stored place removed, so a new one can be
		// spawned.
		run("kill " + id(npc));
		assertFalse(yml("Other").contains("NPC.Location"));
		run("cmd Steve hubmg spawnnpc");
		assertPrinted(msg("Steve", "&bYou spawned an NPC to your location."));
	}

	@Test
	public void rightClickingTheNpcOpensTheHubMenu() throws Exception {
		Villager npc = spawnAt(0, 64, 0);
		// Any player's right click on the villager opens the hub menu and cancels the interaction.
		run("join Alex HUB-WORLD", "interact Alex " + id(npc));
		assertPrinted("[open] Alex: \u00a76\u00a7lHUB MENU");
		assertPrinted("[cancelled] PlayerInteractEntityEvent");
	}

	@Test
	public void enablingAgainReattachesTheNpcTasksAndRemovesDroppedPoopBombs() throws Exception {
		Villager npc = spawnAt(5, 64, 5);
		// Two drops: an ink sack with durability 3, like the poop bomb pieces, and a paper. Reload
		// removes only the first and restarts the three villager tasks at the stored place.
		Item poop = server.world("HUB-WORLD").dropItem(new Location(npc.getWorld(), 1, 64, 1), new ItemStack(Material.INK_SACK, 1, (short) 3));
		Item paper = server.world("HUB-WORLD").dropItem(new Location(npc.getWorld(), 1, 64, 1), new ItemStack(Material.PAPER));
		run("cmd Steve hubmg reload");
		assertEquals(3, server.pendingTasks());
		assertTrue(poop.isDead());
		assertFalse(paper.isDead());
		run("tick 1");
		assertPrinted("[particle] ENCHANTMENT_TABLE to Steve at HUB-WORLD 5.00,65.00,5.00 count=10 offset=0.500,0.500,0.500 extra=1.000");
		assertPrinted("[sound] ENTITY_EXPERIENCE_ORB_PICKUP to Steve at HUB-WORLD 5.00,64.00,5.00 volume=1.0 pitch=2.0");
	}

	@Test
	public void hubSignsGetTheOtherYmlLinesAndOpenTheMenu() throws Exception {
		// Without hub.sign the lines stay as typed; with it, [Hub] with Menu is still left as is,
		// while [HUB] with menu is rewritten and its last two lines replaced whatever they held.
		run("sign Steve [Hub]|menu||");
		assertPrinted("[sign] HUB-WORLD 0.00,64.00,0.00 [[Hub], menu, , ]");
		run("perm Steve hub.sign", "tp Steve 3 64 3", "sign Steve [Hub]|Menu||");
		assertPrinted("[sign] HUB-WORLD 3.00,64.00,3.00 [[Hub], Menu, , ]");
		run("tp Steve 5 64 5", "sign Steve [HUB]|menu|x|y");
		assertPrinted("[sign] HUB-WORLD 5.00,64.00,5.00 [\u00a7b[\u00a73\u00a7lHUB\u00a7b], \u00a7bMenu, \u00a77\u00a7kYouCantReadThis, \u00a7oRight Click]");

		// Slot 8 is held so the hub book in slot 0 isn't what opens the menu; only the rewritten
		// sign at 5,64,5 opens it, not the unrewritten one at 3,64,3 or a spot without a sign.
		run("hold Steve 8", "use Steve block");
		assertPrinted("[sound] ENTITY_PLAYER_LEVELUP to Steve at HUB-WORLD 5.00,64.00,5.00 volume=1.0 pitch=2.0");
		assertPrinted("[open] Steve: \u00a76\u00a7lHUB MENU");
		assertPrinted("[cancelled] PlayerInteractEvent");
		run("tp Steve 3 64 3", "use Steve block", "tp Steve 9 64 9", "use Steve block");
		assertTrue(printed("[open]").isEmpty());
	}
}
