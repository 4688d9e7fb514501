/*
 * Drives the plugin with scripted server commands to check each built-in gadget, the custom gadget
 * and the gadgets menu. Each test starts a server, sends text commands through run, and reads what
 * the server emitted with printed and assertPrinted. A spawned or launched entity is found again
 * by taking the second word of its "[spawn]" or "[launch]" line as its id and passing that to
 * server.entity. Tick counts check when scheduled effects happen and that their tasks end, and a
 * second use inside the cooldown must print only the wait message.
 */
package me.solvetia.hubgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Material;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Test;

import standin.StandinEntity;

/**
 * The gadgets, and their removal on a world change. Cooldowns are kept per player name for the
 * whole run, so each test uses its own player.
 */
public class GadgetJobsTest extends ServerTest {
	/**
	 * Lore a held gadget's menu icon shows in place of its usual three lines; clicking that icon
	 * takes the gadget back out of the inventory.
	 */
	private static final String REMOVE = "\u00a7cDEACTIVATE";

	@Before
	public void startServer() throws Exception {
		start(true);
	}

	/** The player joins the hub world at this level, as an op. */
	private PlayerInventory joinAt(String player, int level) throws Exception {
		// The level is set and op given after the join, so the joined player's data entry already
		// exists when the level is written.
		run("join " + player + " HUB-WORLD");
		level(player, level);
		run("op " + player);
		return server.player(player).getInventory();
	}

	@Test
	public void gadgetsMenuShowsEachGadgetWithStatusAndTheRemoveVariantOfAHeldOne() throws Exception {
		// Without hubmg.gadgets the command is refused; with the permission and level 10 it opens
		// a 9-slot menu.
		run("join Gm HUB-WORLD", "cmd Gm hubmg gadgets");
		assertPrinted(msg("Gm", "&cYou don't have permission to use this command."));
		level("Gm", 10);
		run("perm Gm hubmg.gadgets", "cmd Gm hubmg gadgets");
		Inventory menu = open("Gm");
		assertEquals("\u00a72Gadgets", menu.getTitle());
		assertEquals(9, menu.getSize());
		// Slots 0 to 4 hold the five built-in gadgets in a fixed order: pig launcher, Jumper,
		// random fireworks, poop bomb and fun cannon. At level 10 the pig launcher, which needs
		// 20, reads unavailable while the Jumper reads available.
		assertEquals("\u00a7d\u00a7lPig LAUNCHER \u00a77(Right Click)", name(menu.getItem(0)));
		assertEquals("\u00a7c\u00a7lUNAVAILABLE", menu.getItem(0).getItemMeta().getLore().get(2));
		assertEquals(Arrays.asList("\u00a7fjump, Jump, JUMP!!!", "\u00a7aRequired Level : \u00a765", "\u00a7a\u00a7lAVAILABLE"), menu.getItem(1).getItemMeta().getLore());
		assertEquals("\u00a7e\u00a7lRandom Fireworks \u00a77(Right Click)", name(menu.getItem(2)));
		// Only the material is compared here; the durability of 3 is checked on its own in the
		// next assertion.
		assertEquals(new ItemStack(Material.INK_SACK, 1, (short) 3).getType(), menu.getItem(3).getType());
		assertEquals(3, menu.getItem(3).getDurability());
		assertEquals("\u00a7c\u00a7lFun Cannon \u00a77(Right Click)", name(menu.getItem(4)));
		// Slot 5 stays empty while the Example custom gadget is disabled.
		assertNull(menu.getItem(5));

		// Once Example is enabled it shows in slot 5. Clicking slot 1 hands out the Jumper, so the
		// reopened menu shows the remove variant in that slot only, while slot 0 keeps its three
		// status lines.
		edit("Gadgets", "CustomeGadgets.Example.Enabled", true);
		run("cmd Gm hubmg gadgets", "click Gm 1", "cmd Gm hubmg gadgets");
		assertEquals("\u00a7f\u00a7lThis is an Example \u00a76\u00a7l:)", name(open("Gm").getItem(5)));
		assertEquals(Collections.singletonList(REMOVE), open("Gm").getItem(1).getItemMeta().getLore());
		assertEquals(3, open("Gm").getItem(0).getItemMeta().getLore().size());
	}

	@Test
	public void menuClicksGiveAGadgetAtItsLevelAndRemoveAHeldOne() throws Exception {
		PlayerInventory inv = joinAt("Gc", 10);
		// A click within the player's level gives the gadget into slot 4 and cancels the click, so
		// the icon itself isn't taken into the inventory.
		run("cmd Gc hubmg gadgets", "click Gc 1");
		assertPrinted(msg("Gc", "&eYou just got a gadget!"));
		assertPrinted("[cancelled] InventoryClickEvent");
		assertEquals("\u00a7f\u00a7lJUMPER \u00a77(Right Click)", name(inv.getItem(4)));

		// At level 10 the pig launcher is refused with the required level 20 and the pling sound,
		// and the Jumper (a tripwire hook) stays in slot 4.
		run("cmd Gc hubmg gadgets", "click Gc 0");
		assertPrinted(msg("Gc", "&cRequied level: &620"));
		assertPrinted("[sound] BLOCK_NOTE_PLING to Gc at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
		assertEquals(Material.TRIPWIRE_HOOK, inv.getItem(4).getType());

		// Clicking the Jumper again hits its remove variant, which clears slot 4 and closes the
		// menu.
		run("cmd Gc hubmg gadgets", "click Gc 1");
		assertNull(inv.getItem(4));
		assertPrinted("[close] Gc");

		// The menu is reopened after getting the gadget so it shows the remove variant; the gadget
		// is then taken out by hand, and the remove click must report it missing.
		run("cmd Gc hubmg gadgets", "click Gc 1", "cmd Gc hubmg gadgets");
		inv.setItem(4, null);
		run("click Gc 1");
		assertPrinted(msg("Gc", "&cYou don't have this gadget in your inventory."));
	}

	@Test
	public void withoutTheCustomGadgetsSectionTheBuiltInGadgetsStillWork() throws Exception {
		// Deleting the whole CustomeGadgets section checks that the built-in gadgets don't depend
		// on it: the Jumper can still be got and used.
		edit("Gadgets", "CustomeGadgets", null);
		joinAt("Go", 5);
		run("cmd Go hubmg gadgets", "click Go 1");
		assertPrinted(msg("Go", "&eYou just got a gadget!"));
		run("hold Go 4", "use Go");
		assertPrinted("[sound] ENTITY_WITHER_SHOOT to Go at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
	}

	@Test
	public void aGadgetWithADamageValueIsTakenOutByItsRemoveItem() throws Exception {
		// Gives the fun cannon item a damage value of 2; its remove click must still match that
		// item and clear slot 4.
		edit("Gadgets", "Gadgets.FunCannon.Item.Damage", 2);
		PlayerInventory inv = joinAt("Gv", 15);
		run("cmd Gv hubmg gadgets", "click Gv 4", "cmd Gv hubmg gadgets");
		assertEquals(2, inv.getItem(4).getDurability());
		run("click Gv 4");
		assertNull(inv.getItem(4));
	}

	@Test
	public void gadgetCommandsCheckThePermissionOfTheNamedGadgetOnly() throws Exception {
		// Both gadget commands are refused until hubmg.gadgetcmd and hubmg.customgadgetcmd are
		// granted; after that, a command without a gadget name prints its usage line.
		run("join Gk HUB-WORLD", "cmd Gk hubmg gadget", "cmd Gk hubmg customgadget");
		assertEquals(Arrays.asList(msg("Gk", "&cYou don't have permission to use this command."), msg("Gk", "&cYou don't have permission to use this command.")),
				printed("[to Gk] \u00a7e"));
		run("perm Gk hubmg.gadgetcmd", "perm Gk hubmg.customgadgetcmd", "cmd Gk hubmg gadget", "cmd Gk hubmg customgadget");
		assertPrinted(msg("Gk", "&eUsage: &a/hubmg gadget &7GadgetName"));
		assertPrinted(msg("Gk", "&eUsage: &a/hubmg customgadget &7GadgetName"));

		// Each named gadget needs its own hubmg.gadget.<name> permission: Jumper goes into slot 2,
		// PigLauncher is refused until its permission is added, and then the level check (20
		// against 5) still refuses it.
		level("Gk", 5);
		run("perm Gk hubmg.gadget.Jumper", "cmd Gk hubmg gadget Jumper");
		assertEquals("\u00a7f\u00a7lJUMPER \u00a77(Right Click)", name(server.player("Gk").getInventory().getItem(2)));
		run("cmd Gk hubmg gadget PigLauncher");
		assertPrinted(msg("Gk", "&cYou don't have permission to use this command."));
		run("perm Gk hubmg.gadget.PigLauncher", "cmd Gk hubmg gadget PigLauncher");
		assertPrinted(msg("Gk", "&cRequied level: &620"));

		// The custom gadget follows the same pattern with hubmg.customgadget.<name>, and lands in
		// slot 3.
		run("perm Gk hubmg.customgadget.Example", "cmd Gk hubmg customgadget Example");
		assertEquals("\u00a7f\u00a7lThis is an Example \u00a76\u00a7l:)", name(server.player("Gk").getInventory().getItem(3)));
	}

	@Test
	public void pigLauncherFliesATrailingPigThatLandsAfter25Ticks() throws Exception {
		joinAt("Gp", 20);
		// The pig spawns 2 blocks above the player's feet (y 66 against 64) with a velocity of 2
		// along z.
		run("cmd Gp hubmg gadget PigLauncher", "hold Gp 2", "use Gp");
		assertPrinted("[sound] ENTITY_PLAYER_BURP to Gp at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
		String spawn = printed("[spawn]").get(0);
		assertTrue(spawn, spawn.endsWith("PIG at HUB-WORLD 0.50,66.00,0.50"));
		StandinEntity pig = server.entity(spawn.split(" ")[1]);
		assertEquals(new Vector(0, 0, 2).getZ(), pig.getVelocity().getZ(), 1e-9);
		run("use Gp");
		assertPrinted(msg("Gp", "&eYou have to wait 3 seconds."));
		// Over ticks 1 to 24 the pig leaves one REDSTONE trail particle per tick and stays alive.
		// On tick 25 it dies with a lava burst and the pig death sound, and the 5 ticks after that
		// print nothing, so its task has ended.
		run("tick 24");
		assertEquals(24, printed("[particle] REDSTONE to Gp at HUB-WORLD 0.50,66.00,0.50 count=10").size());
		assertFalse(pig.isDead());
		run("tick 1");
		assertPrinted("[particle] LAVA to Gp at HUB-WORLD 0.50,66.00,0.50 count=30 offset=0.500,0.500,0.500 extra=0.300");
		assertPrinted("[sound] ENTITY_PIG_DEATH to Gp at HUB-WORLD 0.50,66.00,0.50 volume=1.0 pitch=1.0");
		assertTrue(pig.isDead());
		run("tick 5");
		assertTrue(printed().isEmpty());
	}

	@Test
	public void pigLauncherAndFunCannonBelowTheirLevelSendNotenoughLvl() throws Exception {
		PlayerInventory inv = joinAt("Gl", 3);
		run("cmd Gl hubmg gadgets");
		// The items as the menu shows them at this level, held as if an admin had handed them out.
		inv.setItem(2, open("Gl").getItem(0));
		inv.setItem(3, open("Gl").getItem(4));
		// These items skipped the menu's level check, so each use must check the level itself: the
		// pig launcher needs 20 and the fun cannon 15, in that order, and neither spawns nor
		// launches anything.
		run("hold Gl 2", "use Gl", "hold Gl 3", "use Gl");
		assertEquals(Arrays.asList(msg("Gl", "&cRequied level: &620"), msg("Gl", "&cRequied level: &615")), printed("[to Gl]"));
		assertTrue(printed("[spawn]").isEmpty());
		assertTrue(printed("[launch]").isEmpty());
	}

	@Test
	public void jumperLaunchesThePlayerWithSoundAndParticles() throws Exception {
		joinAt("Gj", 5);
		run("cmd Gj hubmg gadget Jumper", "hold Gj 2", "use Gj");
		// The Jumper sets the player's velocity to 1 up and 2 along z, then shows flame and cloud
		// particles at the feet.
		assertEquals(1, server.player("Gj").getVelocity().getY(), 1e-9);
		assertEquals(2, server.player("Gj").getVelocity().getZ(), 1e-9);
		assertPrinted("[sound] ENTITY_WITHER_SHOOT to Gj at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
		assertPrinted("[particle] FLAME to Gj at HUB-WORLD 0.50,64.00,0.50 count=5 offset=0.000,0.000,0.000 extra=0.100");
		assertPrinted("[particle] CLOUD to Gj at HUB-WORLD 0.50,64.00,0.50 count=30 offset=0.000,0.000,0.000 extra=0.300");
		run("use Gj");
		// A second use inside the cooldown prints only the wait message: no sound, particles or
		// launch.
		assertEquals(Collections.singletonList(msg("Gj", "&eYou have to wait 3 seconds.")), printed());
	}

	@Test
	public void randomFireworksLaunchAFireworkFromTheClickedBlock() throws Exception {
		joinAt("Gf", 10);
		run("cmd Gf hubmg gadget RandomFireworks", "hold Gf 2", "use Gf");
		// Used in the air, random fireworks spawn nothing; a block click is needed, and that
		// interaction is cancelled.
		assertTrue(printed("[spawn]").isEmpty());
		run("use Gf block");
		assertPrinted("[cancelled] PlayerInteractEvent");
		Firework firework = (Firework) server.entity(printed("[spawn]").get(0).split(" ")[1]);
		// The firework carries one effect with one colour and a power of 1 or 2, so the random
		// parts are checked by range rather than by value.
		assertEquals(1, firework.getFireworkMeta().getEffects().size());
		assertEquals(1, firework.getFireworkMeta().getEffects().get(0).getColors().size());
		assertTrue(firework.getFireworkMeta().getPower() == 1 || firework.getFireworkMeta().getPower() == 2);
		assertEquals(0.5, firework.getLocation().getX(), 1e-9);
		run("use Gf block");
		assertPrinted(msg("Gf", "&eYou have to wait 3 seconds."));
	}

	@Test
	public void poopBombBurstsIntoTwentyPiecesThatAreRemovedLater() throws Exception {
		joinAt("Gb", 17);
		run("cmd Gb hubmg gadget PoopBomb", "hold Gb 2", "use Gb");
		assertPrinted("[sound] ENTITY_PLAYER_SWIM to Gb at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
		Item thrown = (Item) server.entity(printed("[spawn]").get(0).split(" ")[1]);
		// The thrown ink sack gets a pickup delay of 999999 ticks so players can't collect it.
		assertEquals(999999, thrown.getPickupDelay());
		assertEquals(Material.INK_SACK, thrown.getItemStack().getType());
		run("use Gb");
		assertPrinted(msg("Gb", "&eYou have to wait 3 seconds."));
		// Ten ticks after the throw it bursts 2 blocks up with an explosion sound into 20 spawned
		// pieces.
		run("tick 10");
		assertPrinted("[sound] ENTITY_GENERIC_EXPLODE to Gb at HUB-WORLD 0.50,66.00,0.50 volume=1.0 pitch=2.0");
		assertEquals(20, printed("[spawn]").size());
		// The pieces last 40 ticks: none are removed over ticks 11 to 49 while red dust shows, and
		// on tick 50 the 20 pieces plus the thrown item (21 removals) go, each piece with a
		// fire-extinguish sound and smoke.
		run("tick 39");
		assertTrue(printed("[remove]").isEmpty());
		assertFalse(printed("[particle] REDSTONE to Gb").isEmpty());
		run("tick 1");
		assertEquals(21, printed("[remove]").size());
		assertEquals(20, printed("[sound] BLOCK_FIRE_EXTINGUISH to Gb").size());
		assertEquals(20, printed("[particle] SMOKE_NORMAL to Gb").size());
		assertTrue(thrown.isDead());
		run("tick 2");
		// Two more ticks leave no scheduled task behind.
		assertEquals(0, server.pendingTasks());
	}

	@Test
	public void funCannonFiresATrailingSnowballWithLandingEffects() throws Exception {
		joinAt("Gn", 15);
		run("cmd Gn hubmg gadget FunCannon", "hold Gn 2", "use Gn");
		assertPrinted("[sound] ENTITY_CHICKEN_EGG to Gn at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
		// The fun cannon launches a projectile with a velocity of 2 along z that trails one witch
		// particle per tick.
		String id = printed("[launch]").get(0).split(" ")[1];
		assertEquals(2, server.entity(id).getVelocity().getZ(), 1e-9);
		run("tick 3");
		assertEquals(3, printed("[particle] SPELL_WITCH to Gn").size());
		run("use Gn");
		assertPrinted(msg("Gn", "&eYou have to wait 3 seconds."));
		// After the projectile lands, the whine sound plays where it landed (y 65.62) and the lava
		// and spark bursts one block higher (66.62); no trail follows and no task remains.
		run("land " + id, "tick 3");
		assertPrinted("[sound] ENTITY_WOLF_WHINE to Gn at HUB-WORLD 0.50,65.62,0.50 volume=1.0 pitch=2.0");
		assertPrinted("[particle] LAVA to Gn at HUB-WORLD 0.50,66.62,0.50 count=40 offset=0.500,1.000,0.500 extra=0.100");
		assertPrinted("[particle] FIREWORKS_SPARK to Gn at HUB-WORLD 0.50,66.62,0.50 count=50 offset=0.500,1.000,0.500 extra=0.100");
		assertTrue(printed("[particle] SPELL_WITCH").isEmpty());
		assertEquals(0, server.pendingTasks());
	}

	@Test
	public void customGadgetRunsItsConsoleCommandsWithACooldown() throws Exception {
		// Enables Example and replaces its console commands; each %player becomes the user's name,
		// and both commands run in order on one use.
		edit("Gadgets", "CustomeGadgets.Example.Enabled", true);
		edit("Gadgets", "CustomeGadgets.Example.ConsoleCMD", Arrays.asList("tell %player Hi", "heal %player"));
		joinAt("Gx", 1);
		run("cmd Gx hubmg customgadget Example", "hold Gx 2", "use Gx");
		assertEquals(Arrays.asList("[server] ran: tell Gx Hi", "[server] ran: heal Gx"), printed("[server]"));
		// A block click counts as a use too, and inside the cooldown it runs no command.
		run("use Gx block");
		assertEquals(Collections.singletonList(msg("Gx", "&eYou have to wait 3 seconds.")), printed());
	}

	@Test
	public void customGadgetWithoutCooldownRunsEveryTime() throws Exception {
		// With Delay.Enabled false there is no cooldown, so two uses in a row run its configured
		// command twice.
		edit("Gadgets", "CustomeGadgets.Example.Delay.Enabled", false);
		joinAt("Gy", 1);
		run("cmd Gy hubmg customgadget Example", "hold Gy 2", "use Gy", "use Gy");
		assertEquals(Arrays.asList("[server] ran: tell Gy Hi", "[server] ran: tell Gy Hi"), printed("[server]"));
	}

	@Test
	public void changingWorldTakesOutTheBuiltInGadgets() throws Exception {
		PlayerInventory inv = joinAt("Gw", 20);
		edit("Gadgets", "CustomeGadgets.Example.Enabled", true);
		// Gives all five built-in gadgets, which fill slots 2 to 6, and then the custom gadget, a
		// paper in slot 7.
		for (String gadget : new String[] {"PigLauncher", "Jumper", "RandomFireworks", "PoopBomb", "FunCannon"}) {
			run("cmd Gw hubmg gadget " + gadget);
		}
		run("cmd Gw hubmg customgadget Example");
		assertEquals(Material.PAPER, inv.getItem(7).getType());
		// Moving to another world empties slots 2 to 6 but keeps the hub book in slot 0 and the
		// custom gadget in slot 7.
		run("world Gw world");
		for (int slot = 2; slot <= 6; slot++) {
			assertNull("slot " + slot, inv.getItem(slot));
		}
		assertEquals(Material.BOOK, inv.getItem(0).getType());
		assertEquals(Material.PAPER, inv.getItem(7).getType());
	}
}
