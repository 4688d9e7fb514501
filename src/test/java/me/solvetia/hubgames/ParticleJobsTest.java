/*
 * Checks the particles menu and the effects it starts, through scripted commands and counted
 * particle lines. setUp gives Steve level 20 and op, and choose opens the menu and clicks one
 * slot. Timing is read from how many particle lines a number of ticks produces: an effect draws on
 * the first tick and then once each period.
 */
package me.solvetia.hubgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.bukkit.inventory.Inventory;
import org.junit.Before;
import org.junit.Test;

/** The particles menu, the effects and when they stop. */
public class ParticleJobsTest extends ServerTest {

	@Before
	public void startServer() throws Exception {
		start(true);
		run("join Steve HUB-WORLD");
		level("Steve", 20);
		run("op Steve");
	}

	/** Steve clicks the particles menu's slot. */
	private void choose(int slot) throws Exception {
		run("cmd Steve hubmg peffects", "click Steve " + slot);
	}

	@Test
	public void particlesMenuShowsTheEighteenEffectsAndTheActiveOnesRemoveItem() throws Exception {
		// Alex is refused without hubmg.peffects, then sees 18 icons at level 12, each with
		// description, level and status lines; Happy Villager needs exactly 12 and reads
		// available, while slot 2 reads unavailable.
		run("join Alex HUB-WORLD", "cmd Alex hubmg peffects");
		assertPrinted(msg("Alex", "&cYou don't have permission to use this command."));
		level("Alex", 12);
		run("perm Alex hubmg.peffects", "cmd Alex hubmg peffects");
		Inventory menu = server.player("Alex").getOpenInventory().getTopInventory();
		assertEquals("\u00a74Particles", menu.getTitle());
		assertEquals(18, menu.getSize());
		for (int slot = 0; slot < 18; slot++) {
			assertEquals(3, menu.getItem(slot).getItemMeta().getLore().size());
		}
		assertEquals("\u00a72Happy Villager", menu.getItem(1).getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("\u00a7aDisplay some green particles.", "\u00a7aRequired Level : \u00a7612", "\u00a7a\u00a7lAVAILABLE"),
				menu.getItem(1).getItemMeta().getLore());
		assertEquals("\u00a7c\u00a7lUNAVAILABLE", menu.getItem(2).getItemMeta().getLore().get(2));
		assertEquals("\u00a7fLava", menu.getItem(12).getItemMeta().getDisplayName());

		// Choosing Lava turns only its own slot into the remove icon.
		choose(12);
		run("cmd Steve hubmg peffects");
		assertEquals(Collections.singletonList("\u00a7cDEACTIVATE"), open("Steve").getItem(12).getItemMeta().getLore());
		assertEquals(3, open("Steve").getItem(0).getItemMeta().getLore().size());
	}

	@Test
	public void aChosenEffectIsDrawnEveryTenTicksAndReplacesThePreviousOne() throws Exception {
		choose(0);
		assertPrinted(msg("Steve", "&eYour new particles - &6Flame Particles."));
		assertPrinted("[sound] ENTITY_CHICKEN_EGG to Steve at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
		assertPrinted("[cancelled] InventoryClickEvent");
		// 21 ticks give 3 flame draws, on ticks 1, 11 and 21, one block above the feet.
		run("tick 21");
		assertEquals(3, printed("[particle] FLAME to Steve at HUB-WORLD 0.50,65.00,0.50 count=10 offset=0.500,0.500,0.500").size());

		// A new choice replaces the old one: 20 ticks give 2 lava draws and no flame.
		choose(12);
		assertPrinted(msg("Steve", "&eYour new particles - &fLava."));
		run("tick 20");
		assertEquals(2, printed("[particle] LAVA to Steve").size());
		assertTrue(printed("[particle] FLAME").isEmpty());
	}

	@Test
	public void heartsComeEveryTwentyTicksAndRainbowInColours() throws Exception {
		// Hearts draw every 20 ticks: 41 ticks give 3, on ticks 1, 21 and 41.
		choose(5);
		run("tick 41");
		assertEquals(3, printed("[particle] HEART to Steve").size());
		// Slot 4 draws 40 REDSTONE particles per run, each with count 0, the coloured form used by
		// ParticleEffect.display; the hearts stop.
		choose(4);
		run("tick 1");
		assertEquals(40, printed("[particle] REDSTONE to Steve").size());
		assertTrue(printed("[particle] REDSTONE to Steve").get(0).contains("count=0"));
		assertTrue(printed("[particle] HEART").isEmpty());
	}

	@Test
	public void anEffectBelowItsLevelIsRefusedWithTheErrorSound() throws Exception {
		// At level 9 the flame effect, which needs 10, is refused and nothing is drawn.
		level("Steve", 9);
		choose(0);
		assertPrinted(msg("Steve", "&cRequied level: &610"));
		assertPrinted("[sound] BLOCK_NOTE_PLING to Steve at HUB-WORLD 0.50,64.00,0.50 volume=1.0 pitch=2.0");
		run("tick 20");
		assertTrue(printed("[particle]").isEmpty());
	}

	@Test
	public void theRemoveItemStopsTheEffect() throws Exception {
		// Clicking the chosen effect again removes it and leaves no task.
		choose(12);
		choose(12);
		assertPrinted(msg("Steve", "&cYou just removed your particles."));
		run("tick 20");
		assertTrue(printed("[particle]").isEmpty());
		assertEquals(0, server.pendingTasks());

		choose(0);
		choose(0);
		assertPrinted(msg("Steve", "&cYou just removed your particles."));
		run("tick 20");
		assertTrue(printed("[particle]").isEmpty());

		// Chosen, removed and chosen again before the task's next run: drawn once a run.
		choose(0);
		choose(0);
		choose(0);
		run("tick 10");
		// Three clicks end on chosen, and only one task remains, so ten ticks give a single draw.
		assertEquals(1, printed("[particle] FLAME").size());
		assertEquals(1, server.pendingTasks());
	}

	@Test
	public void quitAndKickStopTheEffect() throws Exception {
		// Alex watches: once Steve quits or is kicked, no more of his particles reach Alex.
		run("join Alex HUB-WORLD");
		choose(0);
		run("quit Steve", "tick 20");
		assertTrue(printed("[particle] FLAME to Alex").isEmpty());

		run("join Steve HUB-WORLD");
		choose(12);
		run("kick Steve", "tick 20");
		assertTrue(printed("[particle] LAVA to Alex").isEmpty());
	}

	@Test
	public void changingWorldStopsEveryEffect() throws Exception {
		choose(12);
		// A world change stops the effect, also after the hub world is entered again and another
		// effect chosen.
		run("world Steve world", "tick 20");
		assertTrue(printed("[particle]").isEmpty());
		run("world Steve HUB-WORLD");
		choose(0);
		run("world Steve world", "tick 20");
		assertTrue(printed("[particle]").isEmpty());
	}
}
