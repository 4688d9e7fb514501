/*
 * Lets each player pick one looping particle effect from a chest menu and draws it around them on
 * a timer. Eighteen static player lists record who has which effect. The play methods start a
 * repeating task through draw, and that task checks its list on each run, so taking a player out
 * of a list is what stops the drawing. getParticlesInventory builds the menu from Particles.yml,
 * PlayersData.yml and WardRobe.yml, and onInventoryClick rebuilds the same items to tell which one
 * was clicked. The quit and kick handlers take the player out of the lists, which ends their task
 * on its next run.
 */
package me.solvetia.hubgames;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Particles implements Listener {
	
	/**
	 * Flame particles array list
	 */
	public static ArrayList<Player> flame = new ArrayList<Player>();
	/**
	 * HappyVillager particles array list
	 */
	public static ArrayList<Player> emerald = new ArrayList<Player>();
	/**
	 * Spark particles array list
	 */
	public static ArrayList<Player> spark = new ArrayList<Player>();
	/**
	 * Cloud particles array list
	 */
	public static ArrayList<Player> cloud = new ArrayList<Player>();
	/**
	 * Rainbow particles array list
	 */
	public static ArrayList<Player> rainbow = new ArrayList<Player>();
	/**
	 * Heart particles array list
	 */
	public static ArrayList<Player> hearts = new ArrayList<Player>();
	/**
	 * WitchMagic particles array list
	 */
	public static ArrayList<Player> witch = new ArrayList<Player>();
	/**
	 * EnchantmentTable particles array list
	 */
	public static ArrayList<Player> book = new ArrayList<Player>();
	/**
	 * Smoke particles array list
	 */
	public static ArrayList<Player> smoke = new ArrayList<Player>();
	
	/**
	 * Explosions particles array list
	 */
	public static ArrayList<Player> expl = new ArrayList<Player>();
	
	/**
	 * Slime particles array list
	 */
	public static ArrayList<Player> slime = new ArrayList<Player>();
	
	/**
	 * Crit particles array list
	 */
	public static ArrayList<Player> crit = new ArrayList<Player>();
	
	/**
	 * Spell particles array list
	 */
	public static ArrayList<Player> spell = new ArrayList<Player>();
	
	/**
	 * Water Drip particles array list
	 */
	public static ArrayList<Player> dripw = new ArrayList<Player>();
	
	/**
	 * Lava Drip particles array list
	 */
	public static ArrayList<Player> dripl = new ArrayList<Player>();
	
	/**
	 * Lava particles array list
	 */
	public static ArrayList<Player> lava = new ArrayList<Player>();
	
	/**
	 * Portal particles array list
	 */
	public static ArrayList<Player> portal = new ArrayList<Player>();
	
	/**
	 * Note particles array list
	 */
	public static ArrayList<Player> note = new ArrayList<Player>();
	
	/**
	 * Id of the task drawing each player's effect.
	 */
	static HashMap<Player, Integer> drawing = new HashMap<Player, Integer>();

	/**
	 * Runs effect every period ticks, starting now, while p is in list. It takes the place of p's
	 * earlier effect task, so a player has one at a time, and it is cancelled on its first run
	 * after p has left list.
	 */
	private static void draw(final Player p, final List<Player> list, final Runnable effect, long period) {
		// Cancels whatever task p had before, found by its id in drawing. If the old task were
		// left running, its next run would find p gone from its list and call drawing.remove(p).
		// By then that entry holds the new task's id, so the old task would cancel the new effect
		// and keep running itself.
		if (drawing.containsKey(p)) {
			Bukkit.getScheduler().cancelTask(drawing.get(p));
		}
		// The id returned by the scheduler is stored under p, replacing any old entry. The delay
		// is 0 and the period is in ticks, so a period of 20 is one second at the normal 20 ticks
		// per second. The scheduler runs the task later, never inside this call, so list changes
		// the caller makes after draw returns are already in place at the first check.
		drawing.put(p, Bukkit.getScheduler().scheduleSyncRepeatingTask(HubMain.instance, new Runnable() {
			@Override
			public void run() {
				// The list is checked on each run rather than once. Any code that removes p from
				// the list, such as the click, quit and kick handlers, therefore ends the effect
				// without needing the task id.
				if (list.contains(p)) {
					effect.run();
				} else {
					// Removes p's entry and cancels with the id it held in one step. This keeps
					// drawing from holding players whose effect has ended, such as players who
					// have quit.
					Bukkit.getScheduler().cancelTask(drawing.remove(p));
				}
			}
		}, 0, period));
	}

	/**
	 * The particles task for note particles
	 * @param p Player
	 */
	public static void playNotePart(final Player p) {

		// Particles.yml is read from the plugin data folder once per selection, and the task
		// captures the loaded configuration. Edits to Speed or Amount therefore take effect only
		// when the player selects the effect again. A missing file yields an empty configuration,
		// and its keys then read as 0.
		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// The task starts with no delay and repeats every 10 ticks, twice a second at the normal
		// 20 ticks per second. It draws only while p is in note, so taking p out of the list is
		// what stops the effect; draw then cancels the task.
		draw(p, note, new Runnable() {
			@Override
			public void run() {
				if (note.contains(p)) {
					// Draws NOTE particles centred one block above p's feet. The speed is the
					// double at Particles.Note.Speed cast to float, and the count is
					// Particles.Note.Amount. getLocation returns a fresh Location, so add(0, 1, 0)
					// moves that copy and not the player, and the particles follow the player as
					// they move.
					ParticleEffect.NOTE.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Note.Speed"), particlesConfig.getInt("Particles.Note.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	
	}
	
	/**
	 * The particles task for portal particles
	 * @param p Player
	 */
	public static void playPortalPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// Portal uses the same ten-tick period as Note, and its task draws only while p is in the
		// portal list.
		draw(p, portal, new Runnable() {
			@Override
			public void run() {
				if (portal.contains(p)) {
					// PORTAL particles use Particles.Portal.Speed and Particles.Portal.Amount and
					// sit one block above the player's current position.
					ParticleEffect.PORTAL.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Portal.Speed"), particlesConfig.getInt("Particles.Portal.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	
	}
	
	/**
	 * The particles task for lava particles
	 * @param p Player
	 */
	public static void playLavaPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// Lava also repeats every ten ticks. Its keys sit under Particles.Lava, the same key the
		// click handler checks before calling this method.
		draw(p, lava, new Runnable() {
			@Override
			public void run() {
				if (lava.contains(p)) {
					// LAVA is drawn with its own Speed and Amount, read from the configuration
					// captured when the effect was selected.
					ParticleEffect.LAVA.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Lava.Speed"), particlesConfig.getInt("Particles.Lava.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	
	}
	
	/**
	 * The particles task for lava drip particles
	 * @param p Player
	 */
	public static void playDripLPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// DripL is both the config key and the menu key for the dripl list. The task stops once p
		// leaves dripl.
		draw(p, dripl, new Runnable() {
			@Override
			public void run() {
				if (dripl.contains(p)) {
					// DRIP_LAVA uses Particles.DripL.Speed and Amount. A missing Amount reads as
					// 0.
					ParticleEffect.DRIP_LAVA.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.DripL.Speed"), particlesConfig.getInt("Particles.DripL.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	
	}
	
	/**
	 * The particles task for water drip particles
	 * @param p Player
	 */
	public static void playDripWPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// DripW is the config and menu key for the dripw list, using the same ten-tick period.
		draw(p, dripw, new Runnable() {
			@Override
			public void run() {
				if (dripw.contains(p)) {
					// DRIP_WATER uses Particles.DripW.Speed and Amount.
					ParticleEffect.DRIP_WATER.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.DripW.Speed"), particlesConfig.getInt("Particles.DripW.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	
	}
	
	/**
	 * The particles task for spell particles
	 * @param p Player
	 */
	public static void playSpellPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// Spell draws while p is in the spell list and repeats every ten ticks.
		draw(p, spell, new Runnable() {
			@Override
			public void run() {
				if (spell.contains(p)) {
					// SPELL particles use Particles.Spell.Speed and Amount.
					ParticleEffect.SPELL.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Spell.Speed"), particlesConfig.getInt("Particles.Spell.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	
	}
	
	/**
	 * The particles task for crit particles
	 * @param p Player
	 */
	public static void playCritPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// Crit is started from the click handler's Crit branch before p is added to crit. The
		// first list check still sees p, because the scheduler runs it only after the handler
		// returns.
		draw(p, crit, new Runnable() {
			@Override
			public void run() {
				if (crit.contains(p)) {
					// CRIT particles use Particles.Crit.Speed and Amount.
					ParticleEffect.CRIT.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Crit.Speed"), particlesConfig.getInt("Particles.Crit.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	
	}
	
	/**
	 * The particles task for slime particles
	 * @param p Player
	 */
	public static void playSlimePart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// Slime reads its settings from Particles.Slime and draws every ten ticks while p is in
		// slime.
		draw(p, slime, new Runnable() {
			@Override
			public void run() {
				if (slime.contains(p)) {
					// SLIME particles use the captured Speed and Amount for Slime.
					ParticleEffect.SLIME.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Slime.Speed"), particlesConfig.getInt("Particles.Slime.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	
	}
	
	/**
	 * The particles task for flame particles
	 * @param p Player
	 */
	public static void playFlamePart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// Flame is the effect whose branch comes first in the click handler. Its task repeats
		// every ten ticks.
		draw(p, flame, new Runnable() {
			@Override
			public void run() {
				if (flame.contains(p)) {
					// FLAME particles use Particles.Flame.Speed and Amount.
					ParticleEffect.FLAME.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Flame.Speed"), particlesConfig.getInt("Particles.Flame.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	}
	
	/**
	 * The particles task for explosion particles
	 * @param p Player
	 */
	public static void playExplPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// The list here is expl but the config key is Explosion. The menu and the click code both
		// look for Explosion.
		draw(p, expl, new Runnable() {
			@Override
			public void run() {
				if (expl.contains(p)) {
					// EXPLOSION_NORMAL is drawn with Particles.Explosion.Speed and Amount.
					ParticleEffect.EXPLOSION_NORMAL.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Explosion.Speed"), particlesConfig.getInt("Particles.Explosion.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	}
	
	/**
	 * The particles task for HappyVillager particles
	 * @param p Player
	 */
	public static void playEmeraldPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// HappyVil redraws every 20 ticks, once a second, half as often as most effects. Its list
		// is emerald.
		draw(p, emerald, new Runnable() {
			@Override
			public void run() {
				if (emerald.contains(p)) {
					// VILLAGER_HAPPY particles are read under the HappyVil key, not under the
					// emerald list name.
					ParticleEffect.VILLAGER_HAPPY.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.HappyVil.Speed"), particlesConfig.getInt("Particles.HappyVil.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 20);
	}
	
	/**
	 * The particles task for FireworkSpark particles
	 * @param p Player
	 */
	public static void playSparkPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// The FireworkSpark key feeds the spark list and repeats every ten ticks.
		draw(p, spark, new Runnable() {
			@Override
			public void run() {
				if (spark.contains(p)) {
					// FIREWORKS_SPARK uses Particles.FireworkSpark.Speed and Amount.
					ParticleEffect.FIREWORKS_SPARK.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.FireworkSpark.Speed"), particlesConfig.getInt("Particles.FireworkSpark.Amount"), p.getLocation().add(0,1,0), 20);
				}
		 }		
		}, 10);		
	}
	
	/**
	 * The particles task for cloud particles
	 * @param p Player
	 */
	public static void playCloudPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// Cloud draws while p is in the cloud list.
		draw(p, cloud, new Runnable() {
			@Override
			public void run() {
				if (cloud.contains(p)) {
					// CLOUD particles use Particles.Cloud.Speed and Amount.
					ParticleEffect.CLOUD.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Cloud.Speed"), particlesConfig.getInt("Particles.Cloud.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	}
	
	/**
	 * The particles task for rainbow particles
	 * @param p Player
	 */
	public static void playRainbowPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// Rainbow has the ten-tick period. Each run decides between coloured dust and a plain
		// cloud from the configuration captured at selection.
		draw(p, rainbow, new Runnable() {
			@Override
			public void run() {
				// A new Random is made on each run. It supplies both the colour choice and every
				// position offset for that run.
				Random r = new Random();
				
				if (rainbow.contains(p)) {
					// With ColorPhases.Enabled true, each run draws REDSTONE dust in one colour
					// picked for that run, so the colour can change every half second. When it is
					// false or missing, the plain draw below runs instead.
					if (particlesConfig.getBoolean("Particles.Rainbow.ColorPhases.Enabled")) {
						// nextInt(9) gives 0 to 8, so the argument is 1 to 9, each equally likely.
						// A value of 1 reaches getColour's default, and 2 to 9 reach the eight
						// cases, so each of the nine colours comes up one run in nine.
						ParticleEffect.OrdinaryColor color = getColour(r.nextInt(9) + 1);
				        // Ten passes of four calls draw 40 dust particles per run, all in the
				        // colour chosen above.
				        for(int i = 0; i < 10; i++) {
				            // Each coordinate adds a nextDouble in [0, 1) to a fixed shift. Here x
				            // and z fall in [-0.5, 0.5) and y in [0.5, 1.5). For example, values
				            // 0.2, 0.7 and 0.9 place the dust at (-0.3, 1.2, 0.4) from the feet.
				            ParticleEffect.REDSTONE.display(color, p.getLocation().add(r.nextDouble() - 0.5, r.nextDouble() + 0.5, r.nextDouble() - 0.5), 20);
				            // A shift of -0.7 moves x and z to [-0.7, 0.3), slightly off centre,
				            // with y in the same [0.5, 1.5) band.
				            ParticleEffect.REDSTONE.display(color, p.getLocation().add(r.nextDouble() - 0.7, r.nextDouble() + 0.5, r.nextDouble() - 0.7), 20);
				            // This call spans [-1.0, 0.0) on x and z and [1.0, 2.0) in height, the
				            // upper band around the head.
				            ParticleEffect.REDSTONE.display(color, p.getLocation().add(r.nextDouble() - 1.0, r.nextDouble() + 1.0, r.nextDouble() - 1.0), 20);
				            // A shift of -0.1 gives x and z in [-0.1, 0.9), also at [1.0, 2.0) in
				            // height. Together the four calls cover about [-1.0, 0.9) horizontally
				            // and [0.5, 2.0) vertically.
				            ParticleEffect.REDSTONE.display(color, p.getLocation().add(r.nextDouble() - 0.1, r.nextDouble() + 1.0, r.nextDouble() - 0.1), 20);
				        }
				        
				        // Returns so that a coloured run does not also draw the plain cloud below.
				        return;
					}
					// Without colour phases, the speed is fixed at 0.4f instead of being read from
					// config, and only Particles.Rainbow.Amount comes from the file.
					ParticleEffect.REDSTONE.display(0.5f, 0.5f, 0.5f, 0.4f, particlesConfig.getInt("Particles.Rainbow.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	}

	/**
	 * Maps a number from 2 to 9 to a rainbow colour; anything else is red.
	 * @param c colour number
	 * @return the colour
	 */
	public static ParticleEffect.OrdinaryColor getColour(int c) {
		// Each of the values 2 through 9 maps to its own RGB colour, with components from 0 to
		// 255. A new OrdinaryColor is made on each call, so callers get their own object.
		switch (c) {
		case 2:
			return new ParticleEffect.OrdinaryColor(255, 85, 0);
		case 3:
			return new ParticleEffect.OrdinaryColor(255, 230, 0);
		case 4:
			return new ParticleEffect.OrdinaryColor(0, 255, 0);
		case 5:
			return new ParticleEffect.OrdinaryColor(0, 255, 255);
		case 6:
			return new ParticleEffect.OrdinaryColor(0, 145, 255);
		case 7:
			return new ParticleEffect.OrdinaryColor(0, 0, 255);
		case 8:
			return new ParticleEffect.OrdinaryColor(111, 0, 255);
		case 9:
			return new ParticleEffect.OrdinaryColor(255, 0, 255);
		default:
			// Red is reached by 1 from the rainbow task and by 0, negatives or anything above 9.
			return new ParticleEffect.OrdinaryColor(255, 0, 0);
		}
	}
	
	/**
	 * The particles task for heart particles
	 * @param p Player
	 */
	public static void playHeartsPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// Hearts, like HappyVil, repeats every 20 ticks rather than 10, so HEART particles appear
		// once a second.
		draw(p, hearts, new Runnable() {
			@Override
			public void run() {
				if (hearts.contains(p)) {
					// HEART particles use Particles.Hearts.Speed and Amount.
					ParticleEffect.HEART.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Hearts.Speed"), particlesConfig.getInt("Particles.Hearts.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 20);
	}
	
	/**
	 * The particles task for WitchMagic particles
	 * @param p Player
	 */
	public static void playWitchPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// Witch draws every ten ticks while p is in the witch list.
		draw(p, witch, new Runnable() {
			@Override
			public void run() {
				if (witch.contains(p)) {
					// SPELL_WITCH particles use Particles.Witch.Speed and Amount.
					ParticleEffect.SPELL_WITCH.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Witch.Speed"), particlesConfig.getInt("Particles.Witch.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	}
	
	/**
	 * The particles task for EnchantmentTable Particles
	 * @param p Player
	 */
	public static void playLettersPart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// The config and menu key is Letters, but the list is book.
		draw(p, book, new Runnable() {
			@Override
			public void run() {
				if (book.contains(p)) {
					// ENCHANTMENT_TABLE particles use Particles.Letters.Speed and Amount.
					ParticleEffect.ENCHANTMENT_TABLE.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Letters.Speed"), particlesConfig.getInt("Particles.Letters.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	}
	
	/**
	 * The particles task for smoke particles
	 * @param p Player
	 */
	public static void playSmokePart(final Player p) {

		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		// Smoke draws every ten ticks while p is in smoke.
		draw(p, smoke, new Runnable() {
			@Override
			public void run() {
				if (smoke.contains(p)) {
					// SMOKE_NORMAL particles use Particles.Smoke.Speed and Amount.
					ParticleEffect.SMOKE_NORMAL.display(0.5f, 0.5f, 0.5f, (float)particlesConfig.getDouble("Particles.Smoke.Speed"), particlesConfig.getInt("Particles.Smoke.Amount"), p.getLocation().add(0, 1, 0), 20);
				}
		 }		
		}, 10);
	}
	
	/**
	 * Particles Inventory that shows a menu.
	 * @param p player.
	 * @return the particles menu for the player.
	 */
	@SuppressWarnings("deprecation")
	public static Inventory getParticlesInventory (final Player p) {
		/**
		 * Loads the config "Particles.yml".
		 */
		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		// The size is Menu.Rows times 9, so 3 rows give 27 slots numbered 0 to 26. Bukkit needs a
		// multiple of 9, which this always gives, and Rows must stay within a chest's limit.
		// onInventoryClick colorizes Menu.Title the same way, and that title match is the only
		// thing tying clicks to this menu.
		Inventory inv = Bukkit.createInventory(null, particlesConfig.getInt("Menu.Rows") * 9, UtilChatColor.colorizeString(particlesConfig.getString("Menu.Title")));

		/**
		 * Loads the player data file "PlayersData.yml".
		 */
		File playersFile = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		// Each player's level is stored in PlayersData.yml under their UUID, and this method only
		// reads it.
		final FileConfiguration playerFile = YamlConfiguration.loadConfiguration(playersFile);
		
        /**
         * Loads the "WardRobe" file.
         */
        File wardRobeFile = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml"); 
		FileConfiguration wardRobeConfig = YamlConfiguration.loadConfiguration(wardRobeFile);
		
		// A player with no Levels entry reads as 0. Such a player sees as available only the
		// effects whose Level is 0 or less.
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");
		
		// Iterates the direct children of the Particles section, making one menu item per effect
		// key. The section must exist, because getConfigurationSection returns null when it is
		// missing. When two enabled effects share a Slot, the later key overwrites the earlier
		// one.
		for (String keys : particlesConfig.getConfigurationSection("Particles").getKeys(false)) {
			// Builds the item from a numeric item id and a damage value cast to short, using the
			// numeric-id constructor that Bukkit marks deprecated. Hence the annotation on the
			// method.
			ItemStack item = new ItemStack(particlesConfig.getInt("Particles." + keys + ".Item.Id"), 1, (short)particlesConfig.getInt("Particles." + keys + ".Item.Damage"));
			ItemMeta itemmeta = item.getItemMeta();
			itemmeta.setDisplayName(UtilChatColor.colorizeString(particlesConfig.getString("Particles." + keys + ".Item.Name")));
			List<String> itemlore = new ArrayList<>();
			for (String description : particlesConfig.getStringList("Particles." + keys + ".Item.Description")) {
	            // The required level as text for %reqlvl; for example, a Level of 5 gives "5".
	            String req = "" + particlesConfig.getInt("Particles." + keys + ".Level");
	            // A player whose level equals the requirement has reached it, so level 5 against
	            // Level 5 takes this branch.
	            if (lvl >= particlesConfig.getInt("Particles." + keys + ".Level")) {
	                // Each description line is colorized, then %reqlvl and %status are replaced.
	                // The status text comes from WardRobe.yml, shared with that menu. Because
	                // replaceAll reads its replacement as a pattern replacement, a $ or backslash
	                // in that text is not copied as written.
	                itemlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.Available"))));
	            }
	            else {
	                // The same line with the UnAvailable status text, for a player below the
	                // required level.
	                itemlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.UnAvailable"))));
	            }
	        }
			// The finished lore must equal what onInventoryClick rebuilds, because clicks are
			// recognised by comparing item meta.
			itemmeta.setLore(itemlore);
			item.setItemMeta(itemmeta);
			
			// A second item with the same id, damage and name but a single ClickToRemove lore
			// line. It marks an effect the player already has, and clicking it removes that
			// effect.
			ItemStack item1 = new ItemStack(particlesConfig.getInt("Particles." + keys + ".Item.Id"), 1, (short)particlesConfig.getInt("Particles." + keys + ".Item.Damage"));
			ItemMeta itemmeta1 = item1.getItemMeta();
			itemmeta1.setDisplayName(UtilChatColor.colorizeString(particlesConfig.getString("Particles." + keys + ".Item.Name")));
			List<String> itemlore1 = new ArrayList<>();
			// The text is read from ParticleEffect.Text.ClickToRemove, a root outside the
			// Particles section, so it is never iterated as an effect key.
			itemlore1.add(UtilChatColor.colorizeString(particlesConfig.getString("ParticleEffect.Text.ClickToRemove")));
			itemmeta1.setLore(itemlore1);
			item1.setItemMeta(itemmeta1);
			
			// Effects with Enabled false or missing get no select item in the menu.
			if (particlesConfig.getBoolean("Particles." + keys + ".Enabled")) {
				inv.setItem(particlesConfig.getInt("Particles." + keys + ".Item.Slot"), item);
			}
			
			// When p already has this effect, the remove item replaces the select item in the same
			// slot. Each of the eighteen keys below is paired with its own list.
			if (keys.equalsIgnoreCase("Flame")) {
				 if (flame.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Flame.Item.Slot"), item1);
				}
			}
			if (keys.equalsIgnoreCase("HappyVil")) {
				 if (emerald.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.HappyVil.Item.Slot"), item1);
				}
			}
			if (keys.equalsIgnoreCase("FireworkSpark")) {
				 if (spark.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.FireworkSpark.Item.Slot"), item1);
				}
			}
			if (keys.equalsIgnoreCase("Cloud")) {
				 if (cloud.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Cloud.Item.Slot"), item1);
				}
			}
			if (keys.equalsIgnoreCase("Rainbow")) {
				 if (rainbow.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Rainbow.Item.Slot"), item1);
				}
			}
			if (keys.equalsIgnoreCase("Hearts")) {
				 if (hearts.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Hearts.Item.Slot"), item1);
				}
			}
			if (keys.equalsIgnoreCase("Witch")) {
				 if (witch.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Witch.Item.Slot"), item1);
				}
			}
			
			if (keys.equalsIgnoreCase("Letters")) {
				 if (book.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Letters.Item.Slot"), item1);
				}
			}
			
			if (keys.equalsIgnoreCase("Smoke")) {
				 if (smoke.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Smoke.Item.Slot"), item1);
				}
			}
			
			if (keys.equalsIgnoreCase("Lava")) {
				 if (lava.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Lava.Item.Slot"), item1);
				}
			}
			
			if (keys.equalsIgnoreCase("Explosion")) {
				 if (expl.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Explosion.Item.Slot"), item1);
				}
			}
			
			if (keys.equalsIgnoreCase("Slime")) {
				 if (slime.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Slime.Item.Slot"), item1);
				}
			}
			
			if (keys.equalsIgnoreCase("Portal")) {
				 if (portal.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Portal.Item.Slot"), item1);
				}
			}
			
			if (keys.equalsIgnoreCase("Note")) {
				 if (note.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Note.Item.Slot"), item1);
				}
			}
			
			if (keys.equalsIgnoreCase("DripL")) {
				 if (dripl.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.DripL.Item.Slot"), item1);
				}
			}
			
			if (keys.equalsIgnoreCase("DripW")) {
				 if (dripw.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.DripW.Item.Slot"), item1);
				}
			}
			
			if (keys.equalsIgnoreCase("Spell")) {
				 if (spell.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Spell.Item.Slot"), item1);
				}
			}
			
			if (keys.equalsIgnoreCase("Crit")) {
				 if (crit.contains(p)) {
					inv.setItem(particlesConfig.getInt("Particles.Crit.Item.Slot"), item1);
				}
			}
			
		}
		
		// The menu is built fresh on each call and not cached, so it shows the player's level and
		// current effect at the moment it opens.
		return inv;
	}
	
	/**
	 * Handles clicks in the particles menu: selects or removes a particle effect.
	 * @param e the click event.
	 */
	@EventHandler
	public void onInventoryClick (final InventoryClickEvent e) {
		
		// Particles.yml, PlayersData.yml, WardRobe.yml and Language.yml are reloaded on every
		// inventory click on the server, whichever inventory it is.
		File particlesFile = new File(HubMain.instance.getDataFolder() + File.separator + "Particles" + ".yml");
		final FileConfiguration particlesConfig = YamlConfiguration.loadConfiguration(particlesFile);
		
		File playersFile = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(playersFile);
		
        /**
         * Loads the "Wardrobe" file.
         */
        File wardRobeFile = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml"); 
		FileConfiguration wardRobeConfig = YamlConfiguration.loadConfiguration(wardRobeFile);
		
		// Loads the language file.
		final File languageFile = new File(HubMain.instance.getDataFolder() + File.separator + "Language" + ".yml");
		final FileConfiguration languageConfig = YamlConfiguration.loadConfiguration(languageFile);
		
		final Inventory inv = e.getInventory();
		final ItemStack clicked = e.getCurrentItem();
		// getWhoClicked returns a HumanEntity, and this cast assumes the clicker is a Player.
		final Player p = (Player)e.getWhoClicked();
		
		// The level is read exactly as getParticlesInventory reads it. A player whose level has
		// not changed since the menu opened gets the same lore, and so the same item meta.
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");
		
		// Rebuilds, for each effect key, the select item and the remove item just as
		// getParticlesInventory does, then matches the click by comparing item meta. If the
		// player's level crosses a Level threshold while the menu is open, the %status text
		// differs and the click matches nothing.
		for (final String keys : particlesConfig.getConfigurationSection("Particles").getKeys(false)) {
			ItemStack item = new ItemStack(particlesConfig.getInt("Particles." + keys + ".Item.Id"), 1, (short)particlesConfig.getInt("Particles." + keys + ".Item.Damage"));
			ItemMeta itemmeta = item.getItemMeta();
			itemmeta.setDisplayName(UtilChatColor.colorizeString(particlesConfig.getString("Particles." + keys + ".Item.Name")));
			List<String> itemlore = new ArrayList<>();
			for(String description : particlesConfig.getStringList("Particles." + keys + ".Item.Description")) {
	            String req = "" + particlesConfig.getInt("Particles." + keys + ".Level");
	            if(lvl >= particlesConfig.getInt("Particles." + keys + ".Level")) {
	                itemlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.Available"))));
	            }
	            else {
	                itemlore.add(UtilChatColor.colorizeString(description).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(wardRobeConfig.getString("WardRobe.Text.Status.UnAvailable"))));
	            }
	        }
			itemmeta.setLore(itemlore);
			item.setItemMeta(itemmeta);
			
			ItemStack item1 = new ItemStack(particlesConfig.getInt("Particles." + keys + ".Item.Id"), 1, (short)particlesConfig.getInt("Particles." + keys + ".Item.Damage"));
			ItemMeta itemmeta1 = item1.getItemMeta();
			itemmeta1.setDisplayName(UtilChatColor.colorizeString(particlesConfig.getString("Particles." + keys + ".Item.Name")));
			List<String> itemlore1 = new ArrayList<>();
			itemlore1.add(UtilChatColor.colorizeString(particlesConfig.getString("ParticleEffect.Text.ClickToRemove")));
			itemmeta1.setLore(itemlore1);
			item1.setItemMeta(itemmeta1);
			
			// Chest.yml supplies the click and error sounds. It is reloaded once per effect key on
			// each click.
			File chestFile = new File(HubMain.instance.getDataFolder() + File.separator + "Chest.yml");
			FileConfiguration chestConfig = YamlConfiguration.loadConfiguration(chestFile);
			// The menu is recognised only by its colorized title, ignoring case, so any inventory
			// with that title is handled here. Clicks in other inventories fall through every key
			// untouched.
			if (inv.getTitle() != null && inv.getTitle().equalsIgnoreCase(UtilChatColor.colorizeString(particlesConfig.getString("Menu.Title")))) {
				// Closes the menu and cancels the click before any effect is chosen, so the item
				// cannot be taken out. Both calls run again for each remaining key in the loop.
				p.closeInventory();
				e.setCancelled(true);
				// Clicks on empty slots, or on items without meta, select nothing.
				if (clicked != null && clicked.hasItemMeta()) {
					// Matches this loop key's select item. The branch below checks the level again
					// rather than trusting the lore shown.
					if (clicked.getItemMeta().equals(itemmeta)) {
						// Each select branch follows the same steps: check the level, add p to the
						// effect's list, start its task through the play method, take p out of the
						// other seventeen lists, then send Language.NewParticles and play the
						// click sound.
						if (keys.equalsIgnoreCase("Flame")) {
							if (lvl >= particlesConfig.getInt("Particles.Flame.Level")) {
								flame.add(p);
								// playFlamePart cancels p's previous task through draw, so the
								// removals that follow only have to clear list membership.
								playFlamePart(p);
								// Taking p out of the other lists means the menu later shows only
								// this effect's remove item. The old task is already cancelled, so
								// these removals do not affect drawing.
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								smoke.remove(p);
								spell.remove(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    // %particles is replaced with the clicked item's display name, so
							    // the message names the effect as the menu shows it, colour codes
							    // included.
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									// Sound.valueOf needs the exact name of a Sound constant, and
									// any other text throws IllegalArgumentException. The sound
									// plays at p's location in the world at volume 1.0 and pitch
									// 2.0.
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								// Below the required level nothing changes: p keeps any current
								// effect and gets only the NotenoughLvl message, with %reqlvl
								// filled in, and the error sound.
								String levelText = "" + particlesConfig.getInt("Particles.Flame.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// HappyVil maps to the emerald list and playEmeraldPart, with its
						// one-second period.
						if (keys.equalsIgnoreCase("HappyVil")) {
							if (lvl >= particlesConfig.getInt("Particles.HappyVil.Level")) {
								emerald.add(p);
								playEmeraldPart(p);
								flame.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								smoke.remove(p);
								spell.remove(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.HappyVil.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// FireworkSpark maps to the spark list and playSparkPart.
						if (keys.equalsIgnoreCase("FireworkSpark")) {
							if (lvl >= particlesConfig.getInt("Particles.FireworkSpark.Level")) {
								spark.add(p);
								playSparkPart(p);
								flame.remove(p);
								emerald.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								smoke.remove(p);
								spell.remove(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.FireworkSpark.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// Cloud maps to the cloud list and playCloudPart.
						if (keys.equalsIgnoreCase("Cloud")) {
							if (lvl >= particlesConfig.getInt("Particles.Cloud.Level")) {
								cloud.add(p);
								playCloudPart(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								smoke.remove(p);
								spell.remove(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Cloud.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// Selecting Rainbow starts the task that chooses, on each run, between
						// coloured dust and a plain cloud.
						if (keys.equalsIgnoreCase("Rainbow")) {
							if (lvl >= particlesConfig.getInt("Particles.Rainbow.Level")) {
								rainbow.add(p);
								playRainbowPart(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								smoke.remove(p);
								spell.remove(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Rainbow.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// Hearts maps to the hearts list and the one-second playHeartsPart task.
						if (keys.equalsIgnoreCase("Hearts")) {
							if (lvl >= particlesConfig.getInt("Particles.Hearts.Level")) {
								hearts.add(p);
								playHeartsPart(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								witch.remove(p);
								book.remove(p);
								smoke.remove(p);
								spell.remove(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Hearts.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// Witch maps to the witch list and playWitchPart.
						if (keys.equalsIgnoreCase("Witch")) {
							if (lvl >= particlesConfig.getInt("Particles.Witch.Level")) {
								witch.add(p);
								playWitchPart(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								book.remove(p);
								smoke.remove(p);
								spell.remove(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Witch.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// Letters maps to the book list and playLettersPart.
						if (keys.equalsIgnoreCase("Letters")) {
							if (lvl >= particlesConfig.getInt("Particles.Letters.Level")) {
								book.add(p);
								playLettersPart(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								smoke.remove(p);
								spell.remove(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Letters.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// Smoke maps to the smoke list and playSmokePart.
						if (keys.equalsIgnoreCase("Smoke")) {
							if (lvl >= particlesConfig.getInt("Particles.Smoke.Level")) {
								smoke.add(p);
								playSmokePart(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								spell.remove(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Smoke.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// From Spell on, the removals come both before and after the add. The
						// order does not matter, because draw's task first runs after this handler
						// returns, when p is in spell alone.
						if (keys.equalsIgnoreCase("Spell")) {
							if (lvl >= particlesConfig.getInt("Particles.Spell.Level")) {
								smoke.remove(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								spell.add(p);
								playSpellPart(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Spell.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						if (keys.equalsIgnoreCase("Slime")) {
							if (lvl >= particlesConfig.getInt("Particles.Slime.Level")) {
								smoke.remove(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								spell.remove(p);
								// Here the task starts before slime.add. This works for the same
								// reason: the task's first list check comes later, from the
								// scheduler.
								playSlimePart(p);
								slime.add(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Slime.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// Note maps to the note list and starts playNotePart before note.add,
						// which is fine for the same reason.
						if (keys.equalsIgnoreCase("Note")) {
							if (lvl >= particlesConfig.getInt("Particles.Note.Level")) {
								smoke.remove(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								spell.remove(p);
								playNotePart(p);
								slime.remove(p);
								note.add(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Note.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// Portal maps to the portal list and playPortalPart.
						if (keys.equalsIgnoreCase("Portal")) {
							if (lvl >= particlesConfig.getInt("Particles.Portal.Level")) {
								smoke.remove(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								spell.remove(p);
								playPortalPart(p);
								slime.remove(p);
								note.remove(p);
								portal.add(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Portal.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// DripL maps to the dripl list and playDripLPart.
						if (keys.equalsIgnoreCase("DripL")) {
							if (lvl >= particlesConfig.getInt("Particles.DripL.Level")) {
								smoke.remove(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								spell.remove(p);
								playDripLPart(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.add(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.DripL.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// DripW maps to the dripw list and playDripWPart.
						if (keys.equalsIgnoreCase("DripW")) {
							if (lvl >= particlesConfig.getInt("Particles.DripW.Level")) {
								smoke.remove(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								spell.remove(p);
								playDripWPart(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.add(p);
								crit.remove(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.DripW.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// Crit maps to the crit list and playCritPart.
						if (keys.equalsIgnoreCase("Crit")) {
							if (lvl >= particlesConfig.getInt("Particles.Crit.Level")) {
								smoke.remove(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								spell.remove(p);
								playCritPart(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.add(p);
								expl.remove(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Crit.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// Explosion maps to the expl list and playExplPart.
						if (keys.equalsIgnoreCase("Explosion")) {
							if (lvl >= particlesConfig.getInt("Particles.Explosion.Level")) {
								
								smoke.remove(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								spell.remove(p);
								playExplPart(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.add(p);
								lava.remove(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Explosion.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
						// Lava maps to the lava list and playLavaPart, the last of the eighteen
						// select branches.
						if (keys.equalsIgnoreCase("Lava")) {
							if (lvl >= particlesConfig.getInt("Particles.Lava.Level")) {
								
								smoke.remove(p);
								flame.remove(p);
								emerald.remove(p);
								spark.remove(p);
								cloud.remove(p);
								rainbow.remove(p);
								hearts.remove(p);
								witch.remove(p);
								book.remove(p);
								spell.remove(p);
								playLavaPart(p);
								slime.remove(p);
								note.remove(p);
								portal.remove(p);
								dripl.remove(p);
								dripw.remove(p);
								crit.remove(p);
								expl.remove(p);
								lava.add(p);
							    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NewParticles").replaceAll("%particles", clicked.getItemMeta().getDisplayName())));
								if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
								}
							}
							else {
								String levelText = "" + particlesConfig.getInt("Particles.Lava.Level");
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.NotenoughLvl").replaceAll("%reqlvl", levelText)));
								if (chestConfig.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ErrorSound.Sound")), 1.0f, 2.0f);
								}
							}
						}
					}
					// Matches this loop key's remove item, which the menu shows only for an effect
					// p has.
					if (clicked.getItemMeta().equals(itemmeta1)) {
						// Each call acts only when this loop's key equals the given name, so for a
						// given key at most one of these nine changes a list.
						removebutton("Spell",spell, p, keys);
						removebutton("Slime",slime, p, keys);
						removebutton("Note", note, p ,keys);
						removebutton("Portal", portal, p, keys);
						removebutton("DripL", dripl, p, keys);
						removebutton("DripW", dripw, p, keys);
						removebutton("Crit", crit, p, keys);
						removebutton("Explosion", expl, p, keys);
						removebutton("Lava", lava, p, keys);
						// The other nine effects are removed inline, with the same steps
						// removebutton uses.
						if (keys.equalsIgnoreCase("Flame")) {
							// Removing p ends the flame task on its next run.
							flame.remove(p);
						    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.DelParticles")));
							if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
							}
						}
						if (keys.equalsIgnoreCase("HappyVil")) {
							// No task id is needed here; the emerald task sees p gone on its next
							// run and cancels itself.
							emerald.remove(p);
						    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.DelParticles")));
							if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
							}
						}
						if (keys.equalsIgnoreCase("FireworkSpark")) {
							spark.remove(p);
						    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.DelParticles")));
							if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
							}
						}
						if (keys.equalsIgnoreCase("Cloud")) {
							cloud.remove(p);
						    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.DelParticles")));
							if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
							}
						}
						if (keys.equalsIgnoreCase("Rainbow")) {
							rainbow.remove(p);
						    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.DelParticles")));
							if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
							}
						}
						if (keys.equalsIgnoreCase("Hearts")) {
							hearts.remove(p);
						    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.DelParticles")));
							if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
							}
						}
						if (keys.equalsIgnoreCase("Witch")) {
							witch.remove(p);
						    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.DelParticles")));
							if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
							}
						}
						if (keys.equalsIgnoreCase("Letters")) {
							book.remove(p);
						    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.DelParticles")));
							if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
							}
						}
						if (keys.equalsIgnoreCase("Smoke")) {
							smoke.remove(p);
						    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.DelParticles")));
							if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
							}
						}
					}
				}
				else {
					// Keeps the click cancelled when the clicked slot is empty or its item has no
					// meta.
					e.setCancelled(true);
				}
			}
		}
		
		
	}
	
	
	/**
	 * Removes p from list, then sends DelParticles and plays the click sound, but only when key
	 * equals name, ignoring case. Otherwise nothing changes. Language.yml and Chest.yml are read
	 * again on every call.
	 */
	public void removebutton(String name, ArrayList list, Player p, String key) {
		// Loads the language file.
		final File languageFile = new File(HubMain.instance.getDataFolder() + File.separator + "Language" + ".yml");
		final FileConfiguration languageConfig = YamlConfiguration.loadConfiguration(languageFile);
		File chestFile = new File(HubMain.instance.getDataFolder() + File.separator + "Chest.yml");
		FileConfiguration chestConfig = YamlConfiguration.loadConfiguration(chestFile);
		// The comparison ignores case, so a config key such as "slime" still matches "Slime".
		if (key.equalsIgnoreCase(name)) {
			// The raw ArrayList remove finds p by equality. Once p is gone, that effect's task
			// cancels itself and drops its drawing entry on its next run.
			list.remove(p);
		    UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(languageConfig.getString("Language.DelParticles")));
			if (chestConfig.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
				p.getWorld().playSound(p.getLocation(), Sound.valueOf(chestConfig.getString("General.MenuOpenItem.ClickSound.Sound")), 1.0f, 2.0f);
			}
		}
	}
	
	/**
	 * Remove particles whenever p leaves the server.
	 * @param e to get event, player and much more.
	 */
	@EventHandler
	public void onplayerleaveserver(PlayerQuitEvent e) {
		
		// Taking p out of every list ends p's effect task on its next run.
		final Player p = e.getPlayer();
		
		// Each list has one entry for p removed here. The drawing entry is cleared later, by the
		// task itself.
		smoke.remove(p);
		flame.remove(p);
		emerald.remove(p);
		spark.remove(p);
		cloud.remove(p);
		rainbow.remove(p);
		hearts.remove(p);
		witch.remove(p);
		book.remove(p);
		spell.remove(p);
		slime.remove(p);
		note.remove(p);
		portal.remove(p);
		dripl.remove(p);
		dripw.remove(p);
		crit.remove(p);
		expl.remove(p);
		lava.remove(p);
	}
	
	/**
	 * Removes particles whenever p is kicked from the server.
	 * @param e to get event, player, and more.
	 */
	@EventHandler
	public void onplayerkickserver(PlayerKickEvent e) {
		
		// Mirrors the quit handler, so a kicked player's task stops and its drawing entry is
		// cleared on the task's next run.
		final Player p = e.getPlayer();
		
		smoke.remove(p);
		flame.remove(p);
		emerald.remove(p);
		spark.remove(p);
		cloud.remove(p);
		rainbow.remove(p);
		hearts.remove(p);
		witch.remove(p);
		book.remove(p);
		spell.remove(p);
		slime.remove(p);
		note.remove(p);
		portal.remove(p);
		dripl.remove(p);
		dripw.remove(p);
		crit.remove(p);
		expl.remove(p);
		lava.remove(p);
	}
	
	
}
