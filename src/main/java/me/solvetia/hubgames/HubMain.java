/*
 * Runs the hub plugin. onEnable hooks the economy, writes default YAML files into the data folder,
 * registers this class and seven other listeners, and restarts the villager tasks for a hub NPC
 * found in a loaded world. Most handlers and commands reload the YAML file they need from disk on
 * each call, so a value saved by one method is what the next loader sees. Player progress lives in
 * PlayersData.yml under Players.<uuid>: onPlayerJoin creates it, giveExp adds XP and raises the
 * level against Levels.yml, and Levelmessage pays the level rewards. NPC.Location in Other.yml
 * ties the villager, its three tasks and the NPC commands together.
 */
package me.solvetia.hubgames;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class HubMain extends JavaPlugin implements Listener {

	/**
	 * Set to this plugin in onEnable. The static methods giveExp and Levelmessage and several
	 * handlers use it to find the data folder. Levelmessage also casts it back to HubMain to reach
	 * idToName.
	 */
	public static JavaPlugin instance;
	/**
	 * Looked up by name on each enable. It is null when the plugin manager has no plugin called
	 * HubMinigameMorphs. In this class it only decides which line onEnable logs.
	 */
	public static Plugin pl;
	/**
	 * The Vault economy provider, left null until setupEconomy finds one. Levelmessage calls
	 * setupEconomy again before each payout, so this is refreshed on every level-up rather than
	 * held only from startup.
	 */
	public static Economy econ = null;

	static HashMap<String, Long> customgadgets = new HashMap<String, Long>();
	static HashMap<String, Long> jumper = new HashMap<String, Long>();
	static HashMap<String, Long> poop = new HashMap<String, Long>();
	static HashMap<String, Long> piglauncher = new HashMap<String, Long>();
	static HashMap<String, Long> fireworks = new HashMap<String, Long>();
	static HashMap<String, Long> funcannon = new HashMap<String, Long>();

	/**
	 * Ids of the most recently scheduled NPC tasks. Each start overwrites its field. Each task
	 * cancels itself once NPC.Location is gone or its villager is dead.
	 */
	public int villagerTask;
	public int villagerParticlesTask;
	public int villagerSoundsTask;

	@Override
	public void onEnable() {
		// Both outcomes are logged at severe level. A missing economy does not stop the enable; it
		// only keeps econ unset, so Levelmessage skips the rewards.
		if (setupEconomy() ) {
			getLogger().severe("Hooked into Vault successfully.");
		} else {
			getLogger().severe("Vault not found. Economy support disabled.");
		}

		System.out.println("[HubMiniGame] Plugin by SampleAuthor");
		System.out.println("[HubMiniGame] Version " + getDescription().getVersion());
		// The static methods giveExp and Levelmessage, and several handlers, build file paths
		// through instance. It must be set before they can run.
		instance = this;
		pl = Bukkit.getPluginManager().getPlugin("HubMinigameMorphs");
		if (pl != null) {
			getLogger().severe("Morphs Addon enabled..");
		} else {
			getLogger().severe("Morphs disabled.");
		}
		// loadConfiguration has to run before the Other.yml and Gadgets.yml reads below. On a
		// first start it is what creates those files. Without NPC.Name, the getString call in the
		// villager scan would return null and the replaceAll on it would throw.
		loadConfiguration();

		// Registering this instance hooks up the villager, chat, join, sign and world-change
		// handlers of this class. The seven registrations after it hook up the other classes. On
		// /hubmg reload, disablePlugin has already removed the earlier registrations, so they do
		// not pile up.
		Bukkit.getPluginManager().registerEvents(this, this);
		Bukkit.getPluginManager().registerEvents(new SnowballEvents(), this);
		Bukkit.getPluginManager().registerEvents(new GuiStats(), this);
		Bukkit.getPluginManager().registerEvents(new WardRobe(), this);
		Bukkit.getPluginManager().registerEvents(new Hats(), this);
		Bukkit.getPluginManager().registerEvents(new HubMenu(), this);
		Bukkit.getPluginManager().registerEvents(new Gadgets(), this);
		Bukkit.getPluginManager().registerEvents(new Particles(), this);

		// Other.yml is read here only after loadConfiguration has saved it, so NPC.Name is present
		// even on the very first start.
		File file_other = new File(getDataFolder() + File.separator + "Other.yml");
		FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);

		// This is a separate load of Gadgets.yml from the one loadConfiguration used. It only
		// supplies the PoopBomb item id for the dropped-item cleanup below.
		File file_gadgets = new File(instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);

		// Scheduled tasks do not survive a restart or a reload, but the named villager does,
		// because spawnNPC turned off its despawning. This scan over every entity in every loaded
		// world restarts the three tasks for each live villager that still carries the NPC name.
		for (World world :  Bukkit.getWorlds()){
			for (Entity e : world.getEntities()) {
				if (e.getType() == EntityType.VILLAGER) {
					Villager vil = (Villager) e;
					if (!vil.isDead()) {
						if (vil.getCustomName() != null) {
							// The comparison ignores case. It first turns the configured & codes
							// into § codes, the same conversion spawnNPC applies when it names the
							// villager, so &7&kLL... in the file matches §7§kLL... on the entity.
							if (vil.getCustomName().equalsIgnoreCase(Other.getString("NPC.Name").replaceAll("&", "§"))) {
								// Each start overwrites its task id field. With two matching
								// villagers, the three fields end up holding the ids of the second
								// villager's tasks, while the first villager's tasks keep running.
								startVillagerTask(vil);
								startVillagerParticles(vil);
								startVillagerSounds(vil);
							}
						}
					}
				}

				// Dropped items whose type id equals Gadgets.PoopBomb.Item.Id are removed on
				// enable. Only the type id is compared, not damage, name or lore, so any dropped
				// item of that type in a loaded world is removed too.
				if (e.getType() == EntityType.DROPPED_ITEM) {
					Item i = (Item) e;
					if (i.getItemStack().getTypeId() == Gadgets1.getInt("Gadgets.PoopBomb.Item.Id")) {
						i.remove();					}
				}
			}
		}
	}

	@Override
	public void onDisable() {

	}

	/**
	 * Returns true only when a plugin named Vault is present and the services manager holds an
	 * Economy registration whose provider is not null. As a side effect it stores that provider in
	 * econ. It is static so the static Levelmessage can call it on each level-up.
	 */
	private static boolean setupEconomy() {
		if (Bukkit.getServer().getPluginManager().getPlugin("Vault") == null) {
			return false;
		}
		// The registration is made by whichever economy plugin has hooked into Vault. If none has
		// registered, this is null and econ keeps whatever value it had before, since it is
		// assigned only further down.
		RegisteredServiceProvider<Economy> rsp = Bukkit.getServer().getServicesManager().getRegistration(Economy.class);
		if (rsp == null) {
			return false;
		}
		econ = rsp.getProvider();
		return econ != null;
	}

	/**
	 * Adds the default block for one particle type under Particles.<name>, with Level 20, Amount
	 * 10, Speed 0 and the same item id and damage. Only the slot and description differ between
	 * calls. Keys already in the file are not overwritten.
	 */
	public void addParticle (FileConfiguration Particles,String name, List<String> desc, int i) {
		Particles.addDefault("Particles."+name+".Enabled", true);
		Particles.addDefault("Particles."+name+".Level", 20);
		Particles.addDefault("Particles."+name+".Amount", 10);
		Particles.addDefault("Particles."+name+".Speed", 0);
		Particles.addDefault("Particles."+name+".Item.Slot", i);
		// The display name is &f followed by the key, so the Spell entry gets the item name
		// &fSpell.
		Particles.addDefault("Particles."+name+".Item.Name", "&f" +name);
		Particles.addDefault("Particles."+name+".Item.Id", 351);
		Particles.addDefault("Particles."+name+".Item.Damage", 8);
		Particles.addDefault("Particles."+name+".Item.Description", desc);
	}

	/**
	 * Each file below goes through the same steps: load what is on disk, declare defaults with
	 * addDefault, switch on copyDefaults, and save. Keys the server owner already set keep their
	 * values, missing keys are filled in, and on a first start the file is created. A failed save
	 * is printed, and the method moves on to the next file.
	 */
	public void loadConfiguration() {

		// CHEST.YML
		File file_gui = new File(getDataFolder() + File.separator + "Chest.yml");
		// Chest.yml holds the hub menu: the item that opens it, one entry per sub-menu with its
		// slot, the menu sounds, and a 54-cell filler grid.
		FileConfiguration Chest = YamlConfiguration.loadConfiguration(file_gui);

		Chest.options().header("Note: A list of sounds and particles available to use in this plugin you will find" +
				"on the resource page.");
		// The title and item names keep & color codes in the file. Code that reads them converts &
		// to §, as onPlayerJoin does for the menu item name.
		Chest.addDefault("General.MenuTitle", "&6&lHUB MENU");
		// onPlayerJoin reads both Enable and GiveOnJoin. If either is false, no menu item is
		// handed out on join.
		Chest.addDefault("General.MenuOpenItem.Enable", true);
		Chest.addDefault("General.MenuOpenItem.GiveOnJoin", true);
		Chest.addDefault("General.MenuOpenItem.ID", 340);
		Chest.addDefault("General.MenuOpenItem.Damage", 0);
		Chest.addDefault("General.MenuOpenItem.Name", "&6&lHUB MENU &7(Right Click)");
		List<String> descriptionhubmenu = Arrays.asList("&e&lRight Click to open the menu.");
		Chest.addDefault("General.MenuOpenItem.Description", descriptionhubmenu);

		// Default entry slots are Stats 4, WardRobe 20, Gadgets 22, Particles 24, Mounts 30 and
		// Morphs 32. They are pairwise different, and the disabled cells of the filler grid below
		// sit at the same six places.
		Chest.addDefault("General.WardRobeItem.ItemID", 130);
		Chest.addDefault("General.WardRobeItem.Name", "&dWardrobe");
		List<String> descriptionWardRobe = Arrays.asList("&aClick to open your wardrobe");
		Chest.addDefault("General.WardRobeItem.Description", descriptionWardRobe);
		Chest.addDefault("General.WardRobeItem.Slot", 20);

		Chest.addDefault("General.GadgetItem.ItemID", 417);
		Chest.addDefault("General.GadgetItem.Name", "&7Gadgets");
		List<String> descriptionGadget = Arrays.asList("&aClick to open the menu full o' funny gadgets!");
		Chest.addDefault("General.GadgetItem.Description", descriptionGadget);
		Chest.addDefault("General.GadgetItem.Slot", 22);

		Chest.addDefault("General.ParticlesItem.ItemID", 399);
		Chest.addDefault("General.ParticlesItem.Name", "&fParticle Effects");
		List<String> descriptionParticles = Arrays.asList("&7Click to open the particle effects menu");
		Chest.addDefault("General.ParticlesItem.Description", descriptionParticles);
		Chest.addDefault("General.ParticlesItem.Slot", 24);

		Chest.addDefault("General.MountsItem.ItemID", 329);
		Chest.addDefault("General.MountsItem.Name", "&6Mounts");
		List<String> descriptionMounts = Arrays.asList("&eSoon");
		Chest.addDefault("General.MountsItem.Description", descriptionMounts);
		Chest.addDefault("General.MountsItem.Slot", 30);

		Chest.addDefault("General.MorphsItem.ItemID", 397);
		Chest.addDefault("General.MorphsItem.Name", "&aMorphs");
		List<String> descriptionMorphs = Arrays.asList("&eSoon");
		Chest.addDefault("General.MorphsItem.Description", descriptionMorphs);
		Chest.addDefault("General.MorphsItem.Slot", 32);

		Chest.addDefault("General.StatsItem.ItemID", 339);
		Chest.addDefault("General.StatsItem.Name", "&f&lYOUR STATS");
		// The %lvl, %maxlvl, %exp and %xpnext markers are stored as literal text;
		// loadConfiguration does not fill them in.
		List<String> descriptionStatsItem = Arrays.asList("         &9-= &f--&9+&f-- &9=-", " "
				,"&9Level: &f%lvl&9/ &f%maxlvl", "&9Experience: &f%exp &9/ &f%xpnext"," ", "&7Click to see more information.");
		Chest.addDefault("General.StatsItem.Description", descriptionStatsItem);
		Chest.addDefault("General.StatsItem.Slot", 4);

		// onSignClick passes OpenSound.Sound to Sound.valueOf, so it must be the exact name of a
		// Sound constant. valueOf throws IllegalArgumentException for any other text.
		Chest.addDefault("General.MenuOpenItem.OpenSound.Enable", true);
		Chest.addDefault("General.MenuOpenItem.OpenSound.Sound", "ENTITY_PLAYER_LEVELUP");
		Chest.addDefault("General.MenuOpenItem.ClickSound.Enable", true);
		Chest.addDefault("General.MenuOpenItem.ClickSound.Sound", "ENTITY_CHICKEN_EGG");
		Chest.addDefault("General.MenuOpenItem.ErrorSound.Enable", true);
		Chest.addDefault("General.MenuOpenItem.ErrorSound.Sound", "BLOCK_NOTE_PLING");

		// ROW 1
		Chest.addDefault("General.InventoryItems.row1.1.Enable", true);
		// Grid keys are rowR.C, with R from 1 to 6 and C from 1 to 9, giving 54 cells, each with
		// Enable, Material, Amount and Damage. Counting rowR.C as slot (R-1)*9 + (C-1), the six
		// cells set to false are row1.5, row3.3, row3.5, row3.7, row4.4 and row4.6. They work out
		// to slots 4, 20, 22, 24, 30 and 32, the six entry slots above.
		Chest.addDefault("General.InventoryItems.row1.1.Material", 160);
		Chest.addDefault("General.InventoryItems.row1.1.Amount", 1);
		Chest.addDefault("General.InventoryItems.row1.1.Damage", 15);
		Chest.addDefault("General.InventoryItems.row1.2.Enable", true);
		Chest.addDefault("General.InventoryItems.row1.2.Material", 160);
		Chest.addDefault("General.InventoryItems.row1.2.Amount", 1);
		Chest.addDefault("General.InventoryItems.row1.2.Damage", 15);
		Chest.addDefault("General.InventoryItems.row1.3.Enable", true);
		Chest.addDefault("General.InventoryItems.row1.3.Material", 160);
		Chest.addDefault("General.InventoryItems.row1.3.Amount", 1);
		Chest.addDefault("General.InventoryItems.row1.3.Damage", 7);
		Chest.addDefault("General.InventoryItems.row1.4.Enable", true);
		Chest.addDefault("General.InventoryItems.row1.4.Material", 160);
		Chest.addDefault("General.InventoryItems.row1.4.Amount", 1);
		Chest.addDefault("General.InventoryItems.row1.4.Damage", 0);
		// This disabled cell is slot 4 by that count, the default StatsItem slot.
		Chest.addDefault("General.InventoryItems.row1.5.Enable", false);
		Chest.addDefault("General.InventoryItems.row1.5.Material", 160);
		Chest.addDefault("General.InventoryItems.row1.5.Amount", 1);
		Chest.addDefault("General.InventoryItems.row1.5.Damage", 0);
		Chest.addDefault("General.InventoryItems.row1.6.Enable", true);
		Chest.addDefault("General.InventoryItems.row1.6.Material", 160);
		Chest.addDefault("General.InventoryItems.row1.6.Amount", 1);
		Chest.addDefault("General.InventoryItems.row1.6.Damage", 0);
		Chest.addDefault("General.InventoryItems.row1.7.Enable", true);
		Chest.addDefault("General.InventoryItems.row1.7.Material", 160);
		Chest.addDefault("General.InventoryItems.row1.7.Amount", 1);
		Chest.addDefault("General.InventoryItems.row1.7.Damage", 7);
		Chest.addDefault("General.InventoryItems.row1.8.Enable", true);
		Chest.addDefault("General.InventoryItems.row1.8.Material", 160);
		Chest.addDefault("General.InventoryItems.row1.8.Amount", 1);
		Chest.addDefault("General.InventoryItems.row1.8.Damage", 15);
		Chest.addDefault("General.InventoryItems.row1.9.Enable", true);
		Chest.addDefault("General.InventoryItems.row1.9.Material", 160);
		Chest.addDefault("General.InventoryItems.row1.9.Amount", 1);
		Chest.addDefault("General.InventoryItems.row1.9.Damage", 15);

		// ROW 2

		Chest.addDefault("General.InventoryItems.row2.1.Enable", true);
		Chest.addDefault("General.InventoryItems.row2.1.Material", 160);
		Chest.addDefault("General.InventoryItems.row2.1.Amount", 1);
		Chest.addDefault("General.InventoryItems.row2.1.Damage", 15);
		Chest.addDefault("General.InventoryItems.row2.2.Enable", true);
		Chest.addDefault("General.InventoryItems.row2.2.Material", 160);
		Chest.addDefault("General.InventoryItems.row2.2.Amount", 1);
		Chest.addDefault("General.InventoryItems.row2.2.Damage", 7);
		Chest.addDefault("General.InventoryItems.row2.3.Enable", true);
		Chest.addDefault("General.InventoryItems.row2.3.Material", 160);
		Chest.addDefault("General.InventoryItems.row2.3.Amount", 1);
		Chest.addDefault("General.InventoryItems.row2.3.Damage", 7);
		Chest.addDefault("General.InventoryItems.row2.4.Enable", true);
		Chest.addDefault("General.InventoryItems.row2.4.Material", 160);
		Chest.addDefault("General.InventoryItems.row2.4.Amount", 1);
		Chest.addDefault("General.InventoryItems.row2.4.Damage", 7);
		Chest.addDefault("General.InventoryItems.row2.5.Enable", true);
		Chest.addDefault("General.InventoryItems.row2.5.Material", 160);
		Chest.addDefault("General.InventoryItems.row2.5.Amount", 1);
		Chest.addDefault("General.InventoryItems.row2.5.Damage", 7);
		Chest.addDefault("General.InventoryItems.row2.6.Enable", true);
		Chest.addDefault("General.InventoryItems.row2.6.Material", 160);
		Chest.addDefault("General.InventoryItems.row2.6.Amount", 1);
		Chest.addDefault("General.InventoryItems.row2.6.Damage", 7);
		Chest.addDefault("General.InventoryItems.row2.7.Enable", true);
		Chest.addDefault("General.InventoryItems.row2.7.Material", 160);
		Chest.addDefault("General.InventoryItems.row2.7.Amount", 1);
		Chest.addDefault("General.InventoryItems.row2.7.Damage", 7);
		Chest.addDefault("General.InventoryItems.row2.8.Enable", true);
		Chest.addDefault("General.InventoryItems.row2.8.Material", 160);
		Chest.addDefault("General.InventoryItems.row2.8.Amount", 1);
		Chest.addDefault("General.InventoryItems.row2.8.Damage", 7);
		Chest.addDefault("General.InventoryItems.row2.9.Enable", true);
		Chest.addDefault("General.InventoryItems.row2.9.Material", 160);
		Chest.addDefault("General.InventoryItems.row2.9.Amount", 1);
		Chest.addDefault("General.InventoryItems.row2.9.Damage", 15);

		// ROW 3

		Chest.addDefault("General.InventoryItems.row3.1.Enable", true);
		Chest.addDefault("General.InventoryItems.row3.1.Material", 160);
		Chest.addDefault("General.InventoryItems.row3.1.Amount", 1);
		Chest.addDefault("General.InventoryItems.row3.1.Damage", 7);
		Chest.addDefault("General.InventoryItems.row3.2.Enable", true);
		Chest.addDefault("General.InventoryItems.row3.2.Material", 160);
		Chest.addDefault("General.InventoryItems.row3.2.Amount", 1);
		Chest.addDefault("General.InventoryItems.row3.2.Damage", 7);
		// row3.3 is slot 20, where the WardRobe entry sits. row3.5 and row3.7 below are slots 22
		// and 24, the Gadgets and Particles entries.
		Chest.addDefault("General.InventoryItems.row3.3.Enable", false);
		Chest.addDefault("General.InventoryItems.row3.3.Material", 160);
		Chest.addDefault("General.InventoryItems.row3.3.Amount", 1);
		Chest.addDefault("General.InventoryItems.row3.3.Damage", 7);
		Chest.addDefault("General.InventoryItems.row3.4.Enable", true);
		Chest.addDefault("General.InventoryItems.row3.4.Material", 160);
		Chest.addDefault("General.InventoryItems.row3.4.Amount", 1);
		Chest.addDefault("General.InventoryItems.row3.4.Damage", 7);
		Chest.addDefault("General.InventoryItems.row3.5.Enable", false);
		Chest.addDefault("General.InventoryItems.row3.5.Material", 160);
		Chest.addDefault("General.InventoryItems.row3.5.Amount", 1);
		Chest.addDefault("General.InventoryItems.row3.5.Damage", 7);
		Chest.addDefault("General.InventoryItems.row3.6.Enable", true);
		Chest.addDefault("General.InventoryItems.row3.6.Material", 160);
		Chest.addDefault("General.InventoryItems.row3.6.Amount", 1);
		Chest.addDefault("General.InventoryItems.row3.6.Damage", 7);
		Chest.addDefault("General.InventoryItems.row3.7.Enable", false);
		Chest.addDefault("General.InventoryItems.row3.7.Material", 160);
		Chest.addDefault("General.InventoryItems.row3.7.Amount", 1);
		Chest.addDefault("General.InventoryItems.row3.7.Damage", 7);
		Chest.addDefault("General.InventoryItems.row3.8.Enable", true);
		Chest.addDefault("General.InventoryItems.row3.8.Material", 160);
		Chest.addDefault("General.InventoryItems.row3.8.Amount", 1);
		Chest.addDefault("General.InventoryItems.row3.8.Damage", 7);
		Chest.addDefault("General.InventoryItems.row3.9.Enable", true);
		Chest.addDefault("General.InventoryItems.row3.9.Material", 160);
		Chest.addDefault("General.InventoryItems.row3.9.Amount", 1);
		Chest.addDefault("General.InventoryItems.row3.9.Damage", 7);

		// ROW 4

		Chest.addDefault("General.InventoryItems.row4.1.Enable", true);
		Chest.addDefault("General.InventoryItems.row4.1.Material", 160);
		Chest.addDefault("General.InventoryItems.row4.1.Amount", 1);
		Chest.addDefault("General.InventoryItems.row4.1.Damage", 7);
		Chest.addDefault("General.InventoryItems.row4.2.Enable", true);
		Chest.addDefault("General.InventoryItems.row4.2.Material", 160);
		Chest.addDefault("General.InventoryItems.row4.2.Amount", 1);
		Chest.addDefault("General.InventoryItems.row4.2.Damage", 7);
		Chest.addDefault("General.InventoryItems.row4.3.Enable", true);
		Chest.addDefault("General.InventoryItems.row4.3.Material", 160);
		Chest.addDefault("General.InventoryItems.row4.3.Amount", 1);
		Chest.addDefault("General.InventoryItems.row4.3.Damage", 7);
		Chest.addDefault("General.InventoryItems.row4.4.Enable", false);
		Chest.addDefault("General.InventoryItems.row4.4.Material", 160);
		Chest.addDefault("General.InventoryItems.row4.4.Amount", 1);
		Chest.addDefault("General.InventoryItems.row4.4.Damage", 7);
		Chest.addDefault("General.InventoryItems.row4.5.Enable", true);
		Chest.addDefault("General.InventoryItems.row4.5.Material", 160);
		Chest.addDefault("General.InventoryItems.row4.5.Amount", 1);
		Chest.addDefault("General.InventoryItems.row4.5.Damage", 7);
		Chest.addDefault("General.InventoryItems.row4.6.Enable", false);
		Chest.addDefault("General.InventoryItems.row4.6.Material", 160);
		Chest.addDefault("General.InventoryItems.row4.6.Amount", 1);
		Chest.addDefault("General.InventoryItems.row4.6.Damage", 7);
		Chest.addDefault("General.InventoryItems.row4.7.Enable", true);
		Chest.addDefault("General.InventoryItems.row4.7.Material", 160);
		Chest.addDefault("General.InventoryItems.row4.7.Amount", 1);
		Chest.addDefault("General.InventoryItems.row4.7.Damage", 7);
		Chest.addDefault("General.InventoryItems.row4.8.Enable", true);
		Chest.addDefault("General.InventoryItems.row4.8.Material", 160);
		Chest.addDefault("General.InventoryItems.row4.8.Amount", 1);
		Chest.addDefault("General.InventoryItems.row4.8.Damage", 7);
		Chest.addDefault("General.InventoryItems.row4.9.Enable", true);
		Chest.addDefault("General.InventoryItems.row4.9.Material", 160);
		Chest.addDefault("General.InventoryItems.row4.9.Amount", 1);
		Chest.addDefault("General.InventoryItems.row4.9.Damage", 7);

		// ROW 5

		Chest.addDefault("General.InventoryItems.row5.1.Enable", true);
		Chest.addDefault("General.InventoryItems.row5.1.Material", 160);
		Chest.addDefault("General.InventoryItems.row5.1.Amount", 1);
		Chest.addDefault("General.InventoryItems.row5.1.Damage", 15);
		Chest.addDefault("General.InventoryItems.row5.2.Enable", true);
		Chest.addDefault("General.InventoryItems.row5.2.Material", 160);
		Chest.addDefault("General.InventoryItems.row5.2.Amount", 1);
		Chest.addDefault("General.InventoryItems.row5.2.Damage", 7);
		Chest.addDefault("General.InventoryItems.row5.3.Enable", true);
		Chest.addDefault("General.InventoryItems.row5.3.Material", 160);
		Chest.addDefault("General.InventoryItems.row5.3.Amount", 1);
		Chest.addDefault("General.InventoryItems.row5.3.Damage", 7);
		Chest.addDefault("General.InventoryItems.row5.4.Enable", true);
		Chest.addDefault("General.InventoryItems.row5.4.Material", 160);
		Chest.addDefault("General.InventoryItems.row5.4.Amount", 1);
		Chest.addDefault("General.InventoryItems.row5.4.Damage", 7);
		Chest.addDefault("General.InventoryItems.row5.5.Enable", true);
		Chest.addDefault("General.InventoryItems.row5.5.Material", 160);
		Chest.addDefault("General.InventoryItems.row5.5.Amount", 1);
		Chest.addDefault("General.InventoryItems.row5.5.Damage", 7);
		Chest.addDefault("General.InventoryItems.row5.6.Enable", true);
		Chest.addDefault("General.InventoryItems.row5.6.Material", 160);
		Chest.addDefault("General.InventoryItems.row5.6.Amount", 1);
		Chest.addDefault("General.InventoryItems.row5.6.Damage", 7);
		Chest.addDefault("General.InventoryItems.row5.7.Enable", true);
		Chest.addDefault("General.InventoryItems.row5.7.Material", 160);
		Chest.addDefault("General.InventoryItems.row5.7.Amount", 1);
		Chest.addDefault("General.InventoryItems.row5.7.Damage", 7);
		Chest.addDefault("General.InventoryItems.row5.8.Enable", true);
		Chest.addDefault("General.InventoryItems.row5.8.Material", 160);
		Chest.addDefault("General.InventoryItems.row5.8.Amount", 1);
		Chest.addDefault("General.InventoryItems.row5.8.Damage", 7);
		Chest.addDefault("General.InventoryItems.row5.9.Enable", true);
		Chest.addDefault("General.InventoryItems.row5.9.Material", 160);
		Chest.addDefault("General.InventoryItems.row5.9.Amount", 1);
		Chest.addDefault("General.InventoryItems.row5.9.Damage", 15);

		// ROW 6

		Chest.addDefault("General.InventoryItems.row6.1.Enable", true);
		Chest.addDefault("General.InventoryItems.row6.1.Material", 160);
		Chest.addDefault("General.InventoryItems.row6.1.Amount", 1);
		Chest.addDefault("General.InventoryItems.row6.1.Damage", 15);
		Chest.addDefault("General.InventoryItems.row6.2.Enable", true);
		Chest.addDefault("General.InventoryItems.row6.2.Material", 160);
		Chest.addDefault("General.InventoryItems.row6.2.Amount", 1);
		Chest.addDefault("General.InventoryItems.row6.2.Damage", 15);
		Chest.addDefault("General.InventoryItems.row6.3.Enable", true);
		Chest.addDefault("General.InventoryItems.row6.3.Material", 160);
		Chest.addDefault("General.InventoryItems.row6.3.Amount", 1);
		Chest.addDefault("General.InventoryItems.row6.3.Damage", 7);
		Chest.addDefault("General.InventoryItems.row6.4.Enable", true);
		Chest.addDefault("General.InventoryItems.row6.4.Material", 160);
		Chest.addDefault("General.InventoryItems.row6.4.Amount", 1);
		Chest.addDefault("General.InventoryItems.row6.4.Damage", 0);
		Chest.addDefault("General.InventoryItems.row6.5.Enable", true);
		Chest.addDefault("General.InventoryItems.row6.5.Material", 160);
		Chest.addDefault("General.InventoryItems.row6.5.Amount", 1);
		Chest.addDefault("General.InventoryItems.row6.5.Damage", 0);
		Chest.addDefault("General.InventoryItems.row6.6.Enable", true);
		Chest.addDefault("General.InventoryItems.row6.6.Material", 160);
		Chest.addDefault("General.InventoryItems.row6.6.Amount", 1);
		Chest.addDefault("General.InventoryItems.row6.6.Damage", 0);
		Chest.addDefault("General.InventoryItems.row6.7.Enable", true);
		Chest.addDefault("General.InventoryItems.row6.7.Material", 160);
		Chest.addDefault("General.InventoryItems.row6.7.Amount", 1);
		Chest.addDefault("General.InventoryItems.row6.7.Damage", 7);
		Chest.addDefault("General.InventoryItems.row6.8.Enable", true);
		Chest.addDefault("General.InventoryItems.row6.8.Material", 160);
		Chest.addDefault("General.InventoryItems.row6.8.Amount", 1);
		Chest.addDefault("General.InventoryItems.row6.8.Damage", 15);
		Chest.addDefault("General.InventoryItems.row6.9.Enable", true);
		Chest.addDefault("General.InventoryItems.row6.9.Material", 160);
		Chest.addDefault("General.InventoryItems.row6.9.Amount", 1);
		Chest.addDefault("General.InventoryItems.row6.9.Damage", 15);

		// copyDefaults makes save write out every default the file lacks. Without it, save would
		// write only the values already loaded, and a fresh install would get a Chest.yml without
		// these keys.
		Chest.options().copyDefaults(true);

		try {
			// An IOException here, for example from a read-only data folder, is printed and
			// swallowed. The remaining files are still processed and the plugin keeps enabling.
			Chest.save(file_gui);
		} catch (IOException e) {
			e.printStackTrace();
		}


		// LEVELS YML
		File file_lvl = new File(getDataFolder() + File.separator + "Levels" + ".yml");
		FileConfiguration Levels = YamlConfiguration.loadConfiguration(file_lvl);
		// LevelAmount is the highest level. The last-level branch in giveExp reads
		// Levels.<LevelAmount>.EXP, so this value has to match the highest numbered entry. EXP
		// values are cumulative totals and must rise with the level, because giveExp compares a
		// player's total against consecutive entries. There is no entry for level 1, the level
		// every player starts at.
		Levels.addDefault("Levels.LevelAmount", 20);


		// Thresholds rise from 200 at level 2 to 26000 at level 20. giveExp compares the stored
		// total with Levels.<current level + 1>.EXP, so a level-3 player at 999 XP stays at 3 and
		// reaches 4 at 1000.
		Levels.addDefault("Levels.2.EXP", 200);
		Levels.addDefault("Levels.2.Reward.Enabled", true);
		// Levelmessage replaces %player and %lvl with the player name and the new level before the
		// console runs these commands. The first default turns into say <name> is now level 2.
		List<String> listOfStringscmds2 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.2.Reward.ConsoleCmdOnLevelUp", listOfStringscmds2);
		Levels.addDefault("Levels.2.Reward.Economy.Enable", true);
		// Levelmessage reads this with getInt, so a configured 150.5 is paid as 150. The deposit
		// only happens when Vault and an economy provider are present.
		Levels.addDefault("Levels.2.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.2.Reward.Items.Enable", true);
		// Each item reward is written as id:amount. Levelmessage splits it at the first colon and
		// skips an entry it cannot parse.
		List<String> listOfStringsitems2 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.2.Reward.Items.IDs", listOfStringsitems2);

		Levels.addDefault("Levels.3.EXP", 500);
		Levels.addDefault("Levels.3.Reward.Enabled", true);
		List<String> listOfStringscmds3 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.3.Reward.ConsoleCmdOnLevelUp", listOfStringscmds3);
		Levels.addDefault("Levels.3.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.3.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.3.Reward.Items.Enable", true);
		List<String> listOfStringsitems3 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.3.Reward.Items.IDs", listOfStringsitems3);

		Levels.addDefault("Levels.4.EXP", 1000);
		Levels.addDefault("Levels.4.Reward.Enabled", true);
		List<String> listOfStringscmds4 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.4.Reward.ConsoleCmdOnLevelUp", listOfStringscmds4);
		Levels.addDefault("Levels.4.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.4.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.4.Reward.Items.Enable", true);
		List<String> listOfStringsitems4 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.4.Reward.Items.IDs", listOfStringsitems4);

		Levels.addDefault("Levels.5.EXP", 1800);
		Levels.addDefault("Levels.5.Reward.Enabled", true);
		List<String> listOfStringscmds5 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.5.Reward.ConsoleCmdOnLevelUp", listOfStringscmds5);
		Levels.addDefault("Levels.5.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.5.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.5.Reward.Items.Enable", true);
		List<String> listOfStringsitems5 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.5.Reward.Items.IDs", listOfStringsitems5);

		Levels.addDefault("Levels.6.EXP", 2600);
		Levels.addDefault("Levels.6.Reward.Enabled", true);
		List<String> listOfStringscmds6 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.6.Reward.ConsoleCmdOnLevelUp", listOfStringscmds6);
		Levels.addDefault("Levels.6.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.6.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.6.Reward.Items.Enable", true);
		List<String> listOfStringsitems6 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.6.Reward.Items.IDs", listOfStringsitems6);

		Levels.addDefault("Levels.7.EXP", 3600);
		Levels.addDefault("Levels.7.Reward.Enabled", true);
		List<String> listOfStringscmds7 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.7.Reward.ConsoleCmdOnLevelUp", listOfStringscmds7);
		Levels.addDefault("Levels.7.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.7.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.7.Reward.Items.Enable", true);
		List<String> listOfStringsitems7 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.7.Reward.Items.IDs", listOfStringsitems7);

		Levels.addDefault("Levels.8.EXP", 4700);
		Levels.addDefault("Levels.8.Reward.Enabled", true);
		List<String> listOfStringscmds8 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.8.Reward.ConsoleCmdOnLevelUp", listOfStringscmds8);
		Levels.addDefault("Levels.8.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.8.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.8.Reward.Items.Enable", true);
		List<String> listOfStringsitems8 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.8.Reward.Items.IDs", listOfStringsitems8);

		Levels.addDefault("Levels.9.EXP", 5800);
		Levels.addDefault("Levels.9.Reward.Enabled", true);
		List<String> listOfStringscmds9 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.9.Reward.ConsoleCmdOnLevelUp", listOfStringscmds9);
		Levels.addDefault("Levels.9.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.9.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.9.Reward.Items.Enable", true);
		List<String> listOfStringsitems9 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.9.Reward.Items.IDs", listOfStringsitems9);

		Levels.addDefault("Levels.10.EXP", 6900);
		Levels.addDefault("Levels.10.Reward.Enabled", true);
		List<String> listOfStringscmds10 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.10.Reward.ConsoleCmdOnLevelUp", listOfStringscmds10);
		Levels.addDefault("Levels.10.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.10.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.10.Reward.Items.Enable", true);
		List<String> listOfStringsitems10 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.10.Reward.Items.IDs", listOfStringsitems10);

		Levels.addDefault("Levels.11.EXP", 8000);
		Levels.addDefault("Levels.11.Reward.Enabled", true);
		List<String> listOfStringscmds11 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.11.Reward.ConsoleCmdOnLevelUp", listOfStringscmds11);
		Levels.addDefault("Levels.11.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.11.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.11.Reward.Items.Enable", true);
		List<String> listOfStringsitems11 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.11.Reward.Items.IDs", listOfStringsitems11);

		Levels.addDefault("Levels.12.EXP", 9200);
		Levels.addDefault("Levels.12.Reward.Enabled", true);
		List<String> listOfStringscmds12 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.12.Reward.ConsoleCmdOnLevelUp", listOfStringscmds12);
		Levels.addDefault("Levels.12.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.12.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.12.Reward.Items.Enable", true);
		List<String> listOfStringsitems12 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.12.Reward.Items.IDs", listOfStringsitems12);

		Levels.addDefault("Levels.13.EXP", 10800);
		Levels.addDefault("Levels.13.Reward.Enabled", true);
		List<String> listOfStringscmds13 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.13.Reward.ConsoleCmdOnLevelUp", listOfStringscmds13);
		Levels.addDefault("Levels.13.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.13.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.13.Reward.Items.Enable", true);
		List<String> listOfStringsitems13 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.13.Reward.Items.IDs", listOfStringsitems13);

		Levels.addDefault("Levels.14.EXP", 12800);
		Levels.addDefault("Levels.14.Reward.Enabled", true);
		List<String> listOfStringscmds14 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.14.Reward.ConsoleCmdOnLevelUp", listOfStringscmds14);
		Levels.addDefault("Levels.14.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.14.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.14.Reward.Items.Enable", true);
		List<String> listOfStringsitems14 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.14.Reward.Items.IDs", listOfStringsitems14);

		Levels.addDefault("Levels.15.EXP", 14900);
		Levels.addDefault("Levels.15.Reward.Enabled", true);
		List<String> listOfStringscmds15 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.15.Reward.ConsoleCmdOnLevelUp", listOfStringscmds15);
		Levels.addDefault("Levels.15.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.15.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.15.Reward.Items.Enable", true);
		List<String> listOfStringsitems15 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.15.Reward.Items.IDs", listOfStringsitems15);

		Levels.addDefault("Levels.16.EXP", 16000);
		Levels.addDefault("Levels.16.Reward.Enabled", true);
		List<String> listOfStringscmds16 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.16.Reward.ConsoleCmdOnLevelUp", listOfStringscmds16);
		Levels.addDefault("Levels.16.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.16.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.16.Reward.Items.Enable", true);
		List<String> listOfStringsitems16 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.16.Reward.Items.IDs", listOfStringsitems16);

		Levels.addDefault("Levels.17.EXP", 18500);
		Levels.addDefault("Levels.17.Reward.Enabled", true);
		List<String> listOfStringscmds17 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.17.Reward.ConsoleCmdOnLevelUp", listOfStringscmds17);
		Levels.addDefault("Levels.17.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.17.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.17.Reward.Items.Enable", true);
		List<String> listOfStringsitems17 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.17.Reward.Items.IDs", listOfStringsitems17);

		Levels.addDefault("Levels.18.EXP", 20200);
		Levels.addDefault("Levels.18.Reward.Enabled", true);
		List<String> listOfStringscmds18 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.18.Reward.ConsoleCmdOnLevelUp", listOfStringscmds18);
		Levels.addDefault("Levels.18.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.18.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.18.Reward.Items.Enable", true);
		List<String> listOfStringsitems18 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.18.Reward.Items.IDs", listOfStringsitems18);

		// The list is built before the EXP line at this level, but the addDefault calls still run
		// in the same key order as for the other levels.
		List<String> listOfStringscmds19 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.19.EXP", 23000);
		Levels.addDefault("Levels.19.Reward.Enabled", true);
		Levels.addDefault("Levels.19.Reward.ConsoleCmdOnLevelUp", listOfStringscmds19);
		Levels.addDefault("Levels.19.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.19.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.19.Reward.Items.Enable", true);
		List<String> listOfStringsitems19 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.19.Reward.Items.IDs", listOfStringsitems19);

		// This is the entry that matches LevelAmount 20. giveExp's second branch compares a
		// level-19 player's total against this 26000.
		Levels.addDefault("Levels.20.EXP", 26000);
		Levels.addDefault("Levels.20.Reward.Enabled", true);
		List<String> listOfStringscmds20 = Arrays.asList("say %player is now level %lvl",
				"heal %player");
		Levels.addDefault("Levels.20.Reward.ConsoleCmdOnLevelUp", listOfStringscmds20);
		Levels.addDefault("Levels.20.Reward.Economy.Enable", true);
		Levels.addDefault("Levels.20.Reward.Economy.Amount", 100);
		Levels.addDefault("Levels.20.Reward.Items.Enable", true);
		List<String> listOfStringsitems20 = Arrays.asList("264:1",
				"276:1");
		Levels.addDefault("Levels.20.Reward.Items.IDs", listOfStringsitems20);

		Levels.options().copyDefaults(true);

		try {
			Levels.save(file_lvl);
		} catch (IOException e) {
			e.printStackTrace();
		}



		// PLAYER DATA
		File file_player = new File(getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		// Saving here creates PlayersData.yml on the first start, so the exists() checks in
		// PlayerChat and giveExp find the file.
		playerFile.addDefault("Players",null);
		playerFile.options().copyDefaults(true);

		try {
			playerFile.save(file_player);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// PARTICLES
		File file_part = new File(getDataFolder() + File.separator + "Particles" + ".yml");
		// Particles.yml lists the particle effects. Each entry has an on/off switch, a required
		// level, an amount, a speed and the menu item that stands for it.
		FileConfiguration Particles = YamlConfiguration.loadConfiguration(file_part);

		Particles.options().header("Note: A list of sounds and particles available to use in this plugin you will find" +
				"on the resource page.");
		// Two rows of nine make 18 slots, and the Item.Slot values of the 18 entries below use 0
		// through 17 once each. Flame to Smoke take 0 to 8, then Spell 9, Slime 10, Explosion 11,
		// Lava 12, Note 13, Portal 14, DripL 15, DripW 16 and Crit 17.
		Particles.addDefault("Menu.Rows",2);
		Particles.addDefault("Menu.Title","&4Particles");

		// ClickToRemove and the %reqlvl and %status markers in the descriptions are stored as
		// text; loadConfiguration substitutes nothing.
		Particles.addDefault("ParticleEffect.Enabled",true);
		Particles.addDefault("ParticleEffect.Text.ClickToRemove","&cDEACTIVATE");

		// FLAME
		Particles.addDefault("Particles.Flame.Enabled",true);
		// The Level values run from 10 for Flame up to 20. That stays inside the range Levels.yml
		// defines with LevelAmount 20.
		Particles.addDefault("Particles.Flame.Level",10);
		Particles.addDefault("Particles.Flame.Amount",10);
		Particles.addDefault("Particles.Flame.Speed",0);
		Particles.addDefault("Particles.Flame.Item.Slot",0);
		Particles.addDefault("Particles.Flame.Item.Name","&6Flame Particles");
		Particles.addDefault("Particles.Flame.Item.Id",377);
		Particles.addDefault("Particles.Flame.Item.Damage",0);

		List<String> descriptionFlame = Arrays.asList("&eDisplay some fire particles.", "&aRequired Level : &6%reqlvl", "%status");
		Particles.addDefault("Particles.Flame.Item.Description", descriptionFlame);

		// HAPPYVIL
		Particles.addDefault("Particles.HappyVil.Enabled",true);
		Particles.addDefault("Particles.HappyVil.Level",12);
		Particles.addDefault("Particles.HappyVil.Amount",10);
		Particles.addDefault("Particles.HappyVil.Speed",0);
		Particles.addDefault("Particles.HappyVil.Item.Slot",1);
		Particles.addDefault("Particles.HappyVil.Item.Name","&2Happy Villager");
		Particles.addDefault("Particles.HappyVil.Item.Id",388);
		Particles.addDefault("Particles.HappyVil.Item.Damage",0);

		List<String> descriptionHappyVil = Arrays.asList("&aDisplay some green particles.", "&aRequired Level : &6%reqlvl", "%status");
		Particles.addDefault("Particles.HappyVil.Item.Description", descriptionHappyVil);

		// SPARK
		Particles.addDefault("Particles.FireworkSpark.Enabled",true);
		Particles.addDefault("Particles.FireworkSpark.Level",14);
		Particles.addDefault("Particles.FireworkSpark.Amount",10);
		Particles.addDefault("Particles.FireworkSpark.Speed",0);
		Particles.addDefault("Particles.FireworkSpark.Item.Slot",2);
		Particles.addDefault("Particles.FireworkSpark.Item.Name","&7Sparks");
		Particles.addDefault("Particles.FireworkSpark.Item.Id",401);
		Particles.addDefault("Particles.FireworkSpark.Item.Damage",0);

		List<String> descriptionFireworkSpark = Arrays.asList("&fDisplay some shiny particles.", "&aRequired Level : &6%reqlvl", "%status");
		Particles.addDefault("Particles.FireworkSpark.Item.Description", descriptionFireworkSpark);

		// CLOUD
		Particles.addDefault("Particles.Cloud.Enabled",true);
		Particles.addDefault("Particles.Cloud.Level",16);
		Particles.addDefault("Particles.Cloud.Amount",10);
		Particles.addDefault("Particles.Cloud.Speed",0);
		Particles.addDefault("Particles.Cloud.Item.Slot",3);
		Particles.addDefault("Particles.Cloud.Item.Name","&7Clouds");
		Particles.addDefault("Particles.Cloud.Item.Id",351);
		Particles.addDefault("Particles.Cloud.Item.Damage",15);

		List<String> descriptionCloud = Arrays.asList("&fDisplay some white particles.", "&aRequired Level : &6%reqlvl", "%status");
		Particles.addDefault("Particles.Cloud.Item.Description", descriptionCloud);


		// RAINBOW
		Particles.addDefault("Particles.Rainbow.Enabled",true);
		// Rainbow is the only particle entry written without a Speed key. A getInt or getDouble on
		// Particles.Rainbow.Speed therefore yields 0, Bukkit's fallback for a missing number.
		Particles.addDefault("Particles.Rainbow.Level",17);
		Particles.addDefault("Particles.Rainbow.Amount",10);
		Particles.addDefault("Particles.Rainbow.Item.Slot",4);
		Particles.addDefault("Particles.Rainbow.Item.Name","&5Rainbow");
		Particles.addDefault("Particles.Rainbow.Item.Id",399);
		Particles.addDefault("Particles.Rainbow.Item.Damage",15);

		List<String> descriptionRainbow = Arrays.asList("&dDisplay some rainbow particles.", "&aRequired Level : &6%reqlvl", "%status");
		Particles.addDefault("Particles.Rainbow.Item.Description", descriptionRainbow);

		Particles.addDefault("Particles.Rainbow.ColorPhases.Enabled",true);

		// HEARTS
		Particles.addDefault("Particles.Hearts.Enabled",true);
		Particles.addDefault("Particles.Hearts.Level",18);
		Particles.addDefault("Particles.Hearts.Amount",10);
		Particles.addDefault("Particles.Hearts.Speed",0);
		Particles.addDefault("Particles.Hearts.Item.Slot",5);
		Particles.addDefault("Particles.Hearts.Item.Name","&4Hearts");
		Particles.addDefault("Particles.Hearts.Item.Id",351);
		Particles.addDefault("Particles.Hearts.Item.Damage",1);

		List<String> descriptionHearts = Arrays.asList("&cDisplay some lovely particles.", "&aRequired Level : &6%reqlvl", "%status");
		Particles.addDefault("Particles.Hearts.Item.Description", descriptionHearts);

		// WITCH MAGIC
		Particles.addDefault("Particles.Witch.Enabled",true);
		Particles.addDefault("Particles.Witch.Level",19);
		Particles.addDefault("Particles.Witch.Amount",10);
		Particles.addDefault("Particles.Witch.Speed",0);
		Particles.addDefault("Particles.Witch.Item.Slot",6);
		Particles.addDefault("Particles.Witch.Item.Name","&5Witch Magic");
		Particles.addDefault("Particles.Witch.Item.Id",376);
		Particles.addDefault("Particles.Witch.Item.Damage",0);

		List<String> descriptionWitch = Arrays.asList("&dDisplay some magic particles.", "&aRequired Level : &6%reqlvl", "%status");
		Particles.addDefault("Particles.Witch.Item.Description", descriptionWitch);

		// LETTERS
		Particles.addDefault("Particles.Letters.Enabled",true);
		Particles.addDefault("Particles.Letters.Level",19);
		Particles.addDefault("Particles.Letters.Amount",10);
		// Letters is the only entry with Speed 1; every other entry that has a Speed key uses 0.
		Particles.addDefault("Particles.Letters.Speed",1);
		Particles.addDefault("Particles.Letters.Item.Slot",7);
		Particles.addDefault("Particles.Letters.Item.Name","&7Letters");
		Particles.addDefault("Particles.Letters.Item.Id",340);
		Particles.addDefault("Particles.Letters.Item.Damage",0);

		List<String> descriptionLetters = Arrays.asList("&fDisplay some letters as particles.", "&aRequired Level : &6%reqlvl", "%status");
		Particles.addDefault("Particles.Letters.Item.Description", descriptionLetters);

		// SMOKE
		Particles.addDefault("Particles.Smoke.Enabled",true);
		Particles.addDefault("Particles.Smoke.Level",20);
		Particles.addDefault("Particles.Smoke.Amount",10);
		Particles.addDefault("Particles.Smoke.Speed",0);
		Particles.addDefault("Particles.Smoke.Item.Slot",8);
		Particles.addDefault("Particles.Smoke.Item.Name","&8Smoke");
		Particles.addDefault("Particles.Smoke.Item.Id",351);
		Particles.addDefault("Particles.Smoke.Item.Damage",8);

		List<String> descriptionSmoke = Arrays.asList("&7Display some gray particles.", "&aRequired Level : &6%reqlvl", "%status");
		Particles.addDefault("Particles.Smoke.Item.Description", descriptionSmoke);

		// SPELL
		List<String> descriptionSpell = Arrays.asList("&7Display some spell particles.", "&aRequired Level : &6%reqlvl", "%status");
		// addParticle gives Spell and the eight entries after it the same Level 20, Amount 10,
		// Speed 0, item id and damage. Only the name, the slot passed in and the description lines
		// differ.
		addParticle(Particles,"Spell",descriptionSpell,9);


		// SLIME
		List<String> descriptionSlime = Arrays.asList("&7Display some slimy particles.", "&aRequired Level : &6%reqlvl", "%status");
		addParticle(Particles,"Slime",descriptionSlime,10);

		// NOTE
		List<String> descriptionnote = Arrays.asList("&7Display some musical particles.", "&aRequired Level : &6%reqlvl", "%status");
		addParticle(Particles,"Note",descriptionnote,13);

		// PORTAL
		List<String> descriptionPortal = Arrays.asList("&7Display some purple particles.", "&aRequired Level : &6%reqlvl", "%status");
		addParticle(Particles,"Portal",descriptionPortal,14);

		// DRIPL
		List<String> descriptiondripl = Arrays.asList("&7Display some lava drops particles.", "&aRequired Level : &6%reqlvl", "%status");
		addParticle(Particles,"DripL",descriptiondripl,15);

		// DRIPW
		List<String> descriptiondripw = Arrays.asList("&7Display some water drops particles.", "&aRequired Level : &6%reqlvl", "%status");
		addParticle(Particles,"DripW",descriptiondripw,16);

		// CRIT
		List<String> descriptioncr = Arrays.asList("&7Display some crit particles.", "&aRequired Level : &6%reqlvl", "%status");
		addParticle(Particles,"Crit",descriptioncr,17);

		// EXPLOSION
		List<String> descriptionexpl = Arrays.asList("&7Display some explosive particles.", "&aRequired Level : &6%reqlvl", "%status");
		// Explosion and Lava are added after Crit, yet they take slots 11 and 12, between Slime
		// and Note. Item.Slot comes from the argument, not from the order of the calls.
		addParticle(Particles,"Explosion",descriptionexpl,11);

		// LAVA
		List<String> descriptionLava = Arrays.asList("&7Display some lava particles.", "&aRequired Level : &6%reqlvl", "%status");
		addParticle(Particles,"Lava",descriptionLava,12);


		Particles.options().copyDefaults(true);

		try {
			Particles.save(file_part);
		} catch (IOException e) {
			e.printStackTrace();
		}


		// Gadgets
		File file_gadgets = new File(getDataFolder() + File.separator + "Gadgets" + ".yml");
		// Gadgets.yml defines the five built-in gadgets under Gadgets and the optional custom ones
		// under CustomeGadgets. The key names under each section are the names the gadget and
		// customgadget commands accept.
		FileConfiguration Gadgets = YamlConfiguration.loadConfiguration(file_gadgets);

		Gadgets.options().header("Note: A list of sounds and particles available to use in this plugin you will find" +
				"on the resource page.");
		// One row leaves nine slots. The defaults put PigLauncher at 0, Jumper 1, RandomFireworks
		// 2, PoopBomb 3, FunCannon 4 and the custom Example at 5.
		Gadgets.addDefault("Menu.Rows",1);
		Gadgets.addDefault("Menu.Title","&2Gadgets");

		Gadgets.addDefault("Gadgets.Enabled",true);
		Gadgets.addDefault("Gadgets.Text.ClickToRemove","&cDEACTIVATE");

		// Pig Launcher
		Gadgets.addDefault("Gadgets.PigLauncher.Enabled",true);
		// ReceiveItemSlot defaults to 4 for every gadget written here, the custom Example
		// included.
		Gadgets.addDefault("Gadgets.PigLauncher.ReceiveItemSlot",4);
		Gadgets.addDefault("Gadgets.PigLauncher.Level",20);
		// Delay.Time is a number of seconds. Delay.Message carries a %time marker for the wait;
		// both are only written here.
		Gadgets.addDefault("Gadgets.PigLauncher.Delay.Enabled",true);
		Gadgets.addDefault("Gadgets.PigLauncher.Delay.Time",3);
		Gadgets.addDefault("Gadgets.PigLauncher.Delay.Message","&eYou have to wait %time seconds.");

		Gadgets.addDefault("Gadgets.PigLauncher.Pig.Velocity", 2.0d);

		// Particles and sounds are given as enum-style names, here REDSTONE for the trail and
		// ENTITY_PLAYER_BURP for the launch. A misspelled name is stored as written.
		Gadgets.addDefault("Gadgets.PigLauncher.Pig.TrailParticles.Effect","REDSTONE");
		Gadgets.addDefault("Gadgets.PigLauncher.Pig.TrailParticles.Speed",0.5d);
		Gadgets.addDefault("Gadgets.PigLauncher.Pig.TrailParticles.Amount",10);

		Gadgets.addDefault("Gadgets.PigLauncher.Pig.LaunchSound.Enable",true);
		Gadgets.addDefault("Gadgets.PigLauncher.Pig.LaunchSound.Sound","ENTITY_PLAYER_BURP");


		// Under LandingParticles the effect name itself is the key, with Speed and Amount beneath
		// it. Adding another effect therefore means adding another named block, not a list entry.
		Gadgets.addDefault("Gadgets.PigLauncher.Pig.LandingParticles.REDSTONE.Speed",0);
		Gadgets.addDefault("Gadgets.PigLauncher.Pig.LandingParticles.REDSTONE.Amount",30);
		Gadgets.addDefault("Gadgets.PigLauncher.Pig.LandingParticles.LAVA.Speed",0.3d);
		Gadgets.addDefault("Gadgets.PigLauncher.Pig.LandingParticles.LAVA.Amount",30);

		Gadgets.addDefault("Gadgets.PigLauncher.Pig.LandingSound.Enable",true);
		Gadgets.addDefault("Gadgets.PigLauncher.Pig.LandingSound.Sound","ENTITY_PIG_DEATH");


		// PigLauncher, Jumper and RandomFireworks get no Item.Damage default. onPlayerworldchange
		// reads that key with getInt, which yields 0 when it is absent.
		Gadgets.addDefault("Gadgets.PigLauncher.Item.Id",417);
		Gadgets.addDefault("Gadgets.PigLauncher.Item.Name","&d&lPig LAUNCHER &7(Right Click)");
		List<String> descriptionpig = Arrays.asList("&eThrowing a pig at someone is always fun!", "&aRequired Level : &6%reqlvl", "%status");
		Gadgets.addDefault("Gadgets.PigLauncher.Item.Description", descriptionpig);
		Gadgets.addDefault("Gadgets.PigLauncher.Item.Slot",0);

		// Jumper

		Gadgets.addDefault("Gadgets.Jumper.Enabled",true);
		Gadgets.addDefault("Gadgets.Jumper.ReceiveItemSlot",4);
		Gadgets.addDefault("Gadgets.Jumper.Level",5);
		Gadgets.addDefault("Gadgets.Jumper.Delay.Enabled",true);
		Gadgets.addDefault("Gadgets.Jumper.Delay.Time",3);
		Gadgets.addDefault("Gadgets.Jumper.Delay.Message","&eYou have to wait %time seconds.");

		Gadgets.addDefault("Gadgets.Jumper.Velocity", 2.0d);

		Gadgets.addDefault("Gadgets.Jumper.LaunchSound.Enable",true);
		Gadgets.addDefault("Gadgets.Jumper.LaunchSound.Sound","ENTITY_WITHER_SHOOT");

		Gadgets.addDefault("Gadgets.Jumper.Particles.FLAME.Speed",0.1d);
		Gadgets.addDefault("Gadgets.Jumper.Particles.FLAME.Amount",5);
		Gadgets.addDefault("Gadgets.Jumper.Particles.CLOUD.Speed",0.3d);
		Gadgets.addDefault("Gadgets.Jumper.Particles.CLOUD.Amount",30);


		Gadgets.addDefault("Gadgets.Jumper.Item.Id",131);
		Gadgets.addDefault("Gadgets.Jumper.Item.Name","&f&lJUMPER &7(Right Click)");
		List<String> descriptionJumper = Arrays.asList("&fjump, Jump, JUMP!!!", "&aRequired Level : &6%reqlvl", "%status");
		Gadgets.addDefault("Gadgets.Jumper.Item.Description", descriptionJumper);
		Gadgets.addDefault("Gadgets.Jumper.Item.Slot",1);

		//Fireworks

		Gadgets.addDefault("Gadgets.RandomFireworks.Enabled",true);
		Gadgets.addDefault("Gadgets.RandomFireworks.ReceiveItemSlot",4);
		Gadgets.addDefault("Gadgets.RandomFireworks.Level",10);
		Gadgets.addDefault("Gadgets.RandomFireworks.Delay.Enabled",true);
		Gadgets.addDefault("Gadgets.RandomFireworks.Delay.Time",3);
		Gadgets.addDefault("Gadgets.RandomFireworks.Delay.Message","&eYou have to wait %time seconds.");

		Gadgets.addDefault("Gadgets.RandomFireworks.Item.Id",399);
		Gadgets.addDefault("Gadgets.RandomFireworks.Item.Name","&e&lRandom Fireworks &7(Right Click)");
		List<String> descriptionRandomFireworks = Arrays.asList("&6Shot some fireworks! ","&6Pew,pew,pew!", "&aRequired Level : &6%reqlvl", "%status");
		Gadgets.addDefault("Gadgets.RandomFireworks.Item.Description", descriptionRandomFireworks);
		Gadgets.addDefault("Gadgets.RandomFireworks.Item.Slot",2);

		// POOP BOMB

		Gadgets.addDefault("Gadgets.PoopBomb.Enabled",true);
		Gadgets.addDefault("Gadgets.PoopBomb.ReceiveItemSlot",4);
		Gadgets.addDefault("Gadgets.PoopBomb.Level",17);
		Gadgets.addDefault("Gadgets.PoopBomb.Velocity", 2.0d);
		Gadgets.addDefault("Gadgets.PoopBomb.Delay.Enabled",true);
		Gadgets.addDefault("Gadgets.PoopBomb.Delay.Time",3);
		Gadgets.addDefault("Gadgets.PoopBomb.Delay.Message","&eYou have to wait %time seconds.");

		// This item id also drives the dropped-item cleanup in onEnable, which removes any dropped
		// item whose type id equals it.
		Gadgets.addDefault("Gadgets.PoopBomb.Item.Id",351);
		Gadgets.addDefault("Gadgets.PoopBomb.Item.Damage",3);
		Gadgets.addDefault("Gadgets.PoopBomb.Item.Name","&e&lPoop Bomb &7(Right Click)");
		List<String> descriptionPoopBomb = Arrays.asList("&6THROW POOP!", "&aRequired Level : &6%reqlvl", "%status");
		Gadgets.addDefault("Gadgets.PoopBomb.Item.Description", descriptionPoopBomb);
		Gadgets.addDefault("Gadgets.PoopBomb.Item.Slot",3);

		Gadgets.addDefault("Gadgets.PoopBomb.LaunchSound.Enabled",true);
		Gadgets.addDefault("Gadgets.PoopBomb.LaunchSound.Sound","ENTITY_PLAYER_SWIM");

		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.BrownParticles.Enabled",true);
		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.OtherParticles.Enabled",true);
		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.Particles.SMOKE_NORMAL.Speed",0.1d);
		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.Particles.SMOKE_NORMAL.Amount",10);

		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.Sounds.Enabled",true);
		// Sound lists hold Sound constant names, one entry per sound.
		List<String> descriptionPoopSound = Arrays.asList("BLOCK_FIRE_EXTINGUISH");
		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.Sounds.List", descriptionPoopSound);


		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.Trail.Enabled",true);
		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.Trail.BrownParticles.Enabled",true);
		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.Trail.OtherParticles.Enabled",false);
		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.Trail.TrailEffect.SMOKE_NORMAL.Speed",0);
		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.Trail.TrailEffect.SMOKE_NORMAL.Amount",2);

		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.ExplodeSound.Enabled",true);
		List<String> descriptionPoopSoundExpl = Arrays.asList("ENTITY_GENERIC_EXPLODE");
		Gadgets.addDefault("Gadgets.PoopBomb.PoopEffect.ExplodeSound.List", descriptionPoopSoundExpl);

		// Fun Cannon

		Gadgets.addDefault("Gadgets.FunCannon.Enabled",true);
		Gadgets.addDefault("Gadgets.FunCannon.ReceiveItemSlot",4);
		Gadgets.addDefault("Gadgets.FunCannon.Level",15);
		Gadgets.addDefault("Gadgets.FunCannon.Velocity", 2.0d);
		Gadgets.addDefault("Gadgets.FunCannon.Delay.Enabled",true);
		Gadgets.addDefault("Gadgets.FunCannon.Delay.Time",3);
		Gadgets.addDefault("Gadgets.FunCannon.Delay.Message","&eYou have to wait %time seconds.");

		Gadgets.addDefault("Gadgets.FunCannon.Item.Id",369);
		Gadgets.addDefault("Gadgets.FunCannon.Item.Damage",0);
		Gadgets.addDefault("Gadgets.FunCannon.Item.Name","&c&lFun Cannon &7(Right Click)");
		List<String> descriptionFunCannon = Arrays.asList("&4Shoot some funny things!", "&aRequired Level : &6%reqlvl", "%status");
		Gadgets.addDefault("Gadgets.FunCannon.Item.Description", descriptionFunCannon);
		Gadgets.addDefault("Gadgets.FunCannon.Item.Slot",4);

		Gadgets.addDefault("Gadgets.FunCannon.Effects.Trail.Enabled",true);
		Gadgets.addDefault("Gadgets.FunCannon.Effects.Trail.TrailEffect.SPELL_WITCH.Speed",0);
		Gadgets.addDefault("Gadgets.FunCannon.Effects.Trail.TrailEffect.SPELL_WITCH.Amount",2);

		Gadgets.addDefault("Gadgets.FunCannon.LaunchSound.Enabled",true);
		Gadgets.addDefault("Gadgets.FunCannon.LaunchSound.Sound","ENTITY_CHICKEN_EGG");

		Gadgets.addDefault("Gadgets.FunCannon.Landing.Particles.LAVA.Speed",0.1d);
		Gadgets.addDefault("Gadgets.FunCannon.Landing.Particles.LAVA.Amount",40);
		Gadgets.addDefault("Gadgets.FunCannon.Landing.Particles.HEART.Speed",0.1d);
		Gadgets.addDefault("Gadgets.FunCannon.Landing.Particles.HEART.Amount",10);
		Gadgets.addDefault("Gadgets.FunCannon.Landing.Particles.FIREWORKS_SPARK.Speed",0.1d);
		Gadgets.addDefault("Gadgets.FunCannon.Landing.Particles.FIREWORKS_SPARK.Amount",50);

		Gadgets.addDefault("Gadgets.FunCannon.Landing.Sounds.Enabled",true);
		List<String> descriptionFunCannonsound = Arrays.asList("ENTITY_CAT_PURREOW","ENTITY_WOLF_WHINE","ENTITY_PIG_AMBIENT");
		Gadgets.addDefault("Gadgets.FunCannon.Landing.Sounds.List", descriptionFunCannonsound);

		// CUSTOME GADGET

		Gadgets.addDefault("CustomeGadgets.Example.Enabled",false);
		// The section name CustomeGadgets is spelled this way both here and in the customgadget
		// command. Renaming it in one place only would hide custom gadgets from the command.
		// Example starts with Enabled false.
		Gadgets.addDefault("CustomeGadgets.Example.ReceiveItemSlot",4);

		Gadgets.addDefault("CustomeGadgets.Example.Item.Id",339);
		Gadgets.addDefault("CustomeGadgets.Example.Item.Damage",0);
		Gadgets.addDefault("CustomeGadgets.Example.Item.Name","&f&lThis is an Example &6&l:)");
		List<String> descex = Arrays.asList("&fJust a paper, nothing to see here.", "&aRequired Level : &6%reqlvl", "%status");
		Gadgets.addDefault("CustomeGadgets.Example.Item.Description", descex);

		Gadgets.addDefault("CustomeGadgets.Example.Level",1);

		Gadgets.addDefault("CustomeGadgets.Example.Delay.Enabled",true);
		Gadgets.addDefault("CustomeGadgets.Example.Delay.Time",3);
		Gadgets.addDefault("CustomeGadgets.Example.Delay.Message","&eYou have to wait %time seconds.");
		Gadgets.addDefault("CustomeGadgets.Example.Item.Slot",5);


		List<String> consolecmd = Arrays.asList("tell %player Hi");
		Gadgets.addDefault("CustomeGadgets.Example.ConsoleCMD", consolecmd);

		Gadgets.options().copyDefaults(true);

		try {
			Gadgets.save(file_gadgets);
		} catch (IOException e) {
			e.printStackTrace();
		}

		//WARDROBE
		File file_wr = new File(getDataFolder() + File.separator + "WardRobe" + ".yml");
		// WardRobe.yml holds the wardrobe menu texts, the five suits with their level
		// requirements, and 18 hats.
		FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);
		WardRobe.addDefault("WardRobe.Enabled",true);
		WardRobe.addDefault("WardRobe.GiveWarderobeItemOnJoin",true);

		WardRobe.addDefault("WardRobe.Text.Title","&dWardrobe");
		// These two status texts are used outside the wardrobe too. onPlayerworldchange puts one
		// of them into each gadget lore line holding %status: Available when the player's level
		// meets the gadget's Level, otherwise UnAvailable.
		WardRobe.addDefault("WardRobe.Text.Status.Available","&a&lAVAILABLE");
		WardRobe.addDefault("WardRobe.Text.Status.UnAvailable","&c&lUNAVAILABLE");

		WardRobe.addDefault("WardRobe.Menu.RemoveEverything.Item",377);
		WardRobe.addDefault("WardRobe.Menu.RemoveEverything.Name","&eRemove Everything");
		List<String> descriptionrem = Arrays.asList("&aClick to remove everything.");
		WardRobe.addDefault("WardRobe.Menu.RemoveEverything.Description", descriptionrem);

		// SlotRows 3 gives 27 slots. The 18 hats below use Slot 0 to 17 and LevelReq 1 to 18, one
		// level apart in slot order.
		WardRobe.addDefault("WardRobe.Menu.Hats.SlotRows",3);
		WardRobe.addDefault("WardRobe.Menu.Hats.Title","&aHats");
		WardRobe.addDefault("WardRobe.Menu.Hats.Item",91);
		WardRobe.addDefault("WardRobe.Menu.Hats.Name","&eHats");
		List<String> descriptionhats = Arrays.asList("&aBrowse our fabulous hat selection!");
		WardRobe.addDefault("WardRobe.Menu.Hats.Description", descriptionhats);

		WardRobe.addDefault("WardRobe.Menu.GreenSuit.LevelReq",2);
		WardRobe.addDefault("WardRobe.Menu.GreenSuit.Name","&aGreen Suit");
		List<String> descriptiongreen = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Menu.GreenSuit.Description", descriptiongreen);

		WardRobe.addDefault("WardRobe.Menu.BlueSuit.LevelReq",4);
		WardRobe.addDefault("WardRobe.Menu.BlueSuit.Name","&bBlue Suit");
		List<String> descriptionblue = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Menu.BlueSuit.Description", descriptionblue);

		WardRobe.addDefault("WardRobe.Menu.PurpleSuit.LevelReq",6);
		WardRobe.addDefault("WardRobe.Menu.PurpleSuit.Name","&dPurple Suit");
		List<String> descriptionPurple = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Menu.PurpleSuit.Description", descriptionPurple);

		WardRobe.addDefault("WardRobe.Menu.YellowSuit.LevelReq",8);
		WardRobe.addDefault("WardRobe.Menu.YellowSuit.Name","&eYellow Suit");
		List<String> descriptionYellow = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Menu.YellowSuit.Description", descriptionYellow);

		WardRobe.addDefault("WardRobe.Menu.RedSuit.LevelReq",10);
		WardRobe.addDefault("WardRobe.Menu.RedSuit.Name","&cRed Suit");
		List<String> descriptionRed = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Menu.RedSuit.Description", descriptionRed);

		WardRobe.addDefault("WardRobe.Hats.LapisHat.LevelReq",1);
		WardRobe.addDefault("WardRobe.Hats.LapisHat.ItemID",22);
		WardRobe.addDefault("WardRobe.Hats.LapisHat.Name","&1Blue Poop");
		List<String> descriptionLapisHat = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.LapisHat.Description", descriptionLapisHat);
		WardRobe.addDefault("WardRobe.Hats.LapisHat.Slot",0);

		WardRobe.addDefault("WardRobe.Hats.SpaceHat.LevelReq",2);
		WardRobe.addDefault("WardRobe.Hats.SpaceHat.ItemID",20);
		WardRobe.addDefault("WardRobe.Hats.SpaceHat.Name","&fWe're going to space!");
		List<String> descriptionSpaceHat = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.SpaceHat.Description", descriptionSpaceHat);
		WardRobe.addDefault("WardRobe.Hats.SpaceHat.Slot",1);

		WardRobe.addDefault("WardRobe.Hats.BookHat.LevelReq",3);
		WardRobe.addDefault("WardRobe.Hats.BookHat.ItemID",47);
		WardRobe.addDefault("WardRobe.Hats.BookHat.Name","&6Knowledge...!");
		List<String> descriptionBookHat = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.BookHat.Description", descriptionBookHat);
		WardRobe.addDefault("WardRobe.Hats.BookHat.Slot",2);

		WardRobe.addDefault("WardRobe.Hats.MossHat.LevelReq",4);
		WardRobe.addDefault("WardRobe.Hats.MossHat.ItemID",48);
		WardRobe.addDefault("WardRobe.Hats.MossHat.Name","&2My head is MOSSY");
		List<String> descriptionMossHat = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.MossHat.Description", descriptionMossHat);
		WardRobe.addDefault("WardRobe.Hats.MossHat.Slot",3);

		WardRobe.addDefault("WardRobe.Hats.DiamondHat.LevelReq",5);
		WardRobe.addDefault("WardRobe.Hats.DiamondHat.ItemID",57);
		WardRobe.addDefault("WardRobe.Hats.DiamondHat.Name","&bDiamonds in the sky...");
		List<String> descriptionDiamondHat = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.DiamondHat.Description", descriptionDiamondHat);
		WardRobe.addDefault("WardRobe.Hats.DiamondHat.Slot",4);

		WardRobe.addDefault("WardRobe.Hats.Icehat.LevelReq",6);
		WardRobe.addDefault("WardRobe.Hats.Icehat.ItemID",79);
		WardRobe.addDefault("WardRobe.Hats.Icehat.Name","&b&oIt's freezing");
		List<String> descriptionIcehat = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Icehat.Description", descriptionIcehat);
		WardRobe.addDefault("WardRobe.Hats.Icehat.Slot",5);

		WardRobe.addDefault("WardRobe.Hats.Minecraft.LevelReq",7);
		WardRobe.addDefault("WardRobe.Hats.Minecraft.ItemID",2);
		WardRobe.addDefault("WardRobe.Hats.Minecraft.Name","&aMinecraft!");
		List<String> descriptionMc = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Minecraft.Description", descriptionMc);
		WardRobe.addDefault("WardRobe.Hats.Minecraft.Slot",6);

		WardRobe.addDefault("WardRobe.Hats.Cactus.LevelReq",8);
		WardRobe.addDefault("WardRobe.Hats.Cactus.ItemID",81);
		WardRobe.addDefault("WardRobe.Hats.Cactus.Name","&2You... Cactus!");
		List<String> descriptionCactus = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Cactus.Description", descriptionCactus);
		WardRobe.addDefault("WardRobe.Hats.Cactus.Slot",7);

		WardRobe.addDefault("WardRobe.Hats.Gold.LevelReq",9);
		WardRobe.addDefault("WardRobe.Hats.Gold.ItemID",41);
		WardRobe.addDefault("WardRobe.Hats.Gold.Name","&6&lGOWLD!");
		List<String> descriptionGold = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Gold.Description", descriptionGold);
		WardRobe.addDefault("WardRobe.Hats.Gold.Slot",8);

		WardRobe.addDefault("WardRobe.Hats.Emerald.LevelReq",10);
		WardRobe.addDefault("WardRobe.Hats.Emerald.ItemID",133);
		WardRobe.addDefault("WardRobe.Hats.Emerald.Name","&aVillager's Dream");
		List<String> descriptionEmerald = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Emerald.Description", descriptionEmerald);
		WardRobe.addDefault("WardRobe.Hats.Emerald.Slot",9);

		WardRobe.addDefault("WardRobe.Hats.Glow.LevelReq",11);
		WardRobe.addDefault("WardRobe.Hats.Glow.ItemID",89);
		WardRobe.addDefault("WardRobe.Hats.Glow.Name","&eLet there be LIGHT!");
		List<String> descriptionGlow = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Glow.Description", descriptionGlow);
		WardRobe.addDefault("WardRobe.Hats.Glow.Slot",10);

		WardRobe.addDefault("WardRobe.Hats.Black.LevelReq",12);
		WardRobe.addDefault("WardRobe.Hats.Black.ItemID",173);
		WardRobe.addDefault("WardRobe.Hats.Black.Name","&7Hi, I'm Black!");
		List<String> descriptionBlack = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Black.Description", descriptionBlack);
		WardRobe.addDefault("WardRobe.Hats.Black.Slot",11);

		WardRobe.addDefault("WardRobe.Hats.Soul.LevelReq",13);
		WardRobe.addDefault("WardRobe.Hats.Soul.ItemID",88);
		WardRobe.addDefault("WardRobe.Hats.Soul.Name","&6My sand is full o' souls");
		List<String> descriptionSoul = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Soul.Description", descriptionSoul);
		WardRobe.addDefault("WardRobe.Hats.Soul.Slot",12);

		WardRobe.addDefault("WardRobe.Hats.Redstone.LevelReq",14);
		WardRobe.addDefault("WardRobe.Hats.Redstone.ItemID",152);
		WardRobe.addDefault("WardRobe.Hats.Redstone.Name","&cI'll power you up!");
		List<String> descriptionReds = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Redstone.Description", descriptionReds);
		WardRobe.addDefault("WardRobe.Hats.Redstone.Slot",13);

		WardRobe.addDefault("WardRobe.Hats.Hay.LevelReq",15);
		WardRobe.addDefault("WardRobe.Hats.Hay.ItemID",170);
		WardRobe.addDefault("WardRobe.Hats.Hay.Name","&6Hey!");
		List<String> descriptionhay = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Hay.Description", descriptionhay);
		WardRobe.addDefault("WardRobe.Hats.Hay.Slot",14);

		WardRobe.addDefault("WardRobe.Hats.Sponge.LevelReq",16);
		WardRobe.addDefault("WardRobe.Hats.Sponge.ItemID",19);
		WardRobe.addDefault("WardRobe.Hats.Sponge.Name","&eSpongeBob!");
		List<String> descriptionSponge = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Sponge.Description", descriptionSponge);
		WardRobe.addDefault("WardRobe.Hats.Sponge.Slot",15);

		WardRobe.addDefault("WardRobe.Hats.Nether.LevelReq",17);
		WardRobe.addDefault("WardRobe.Hats.Nether.ItemID",87);
		WardRobe.addDefault("WardRobe.Hats.Nether.Name","&cWe're going to HELL!");
		List<String> descriptionNether = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Nether.Description", descriptionNether);
		WardRobe.addDefault("WardRobe.Hats.Nether.Slot",16);

		WardRobe.addDefault("WardRobe.Hats.Angel.LevelReq",18);
		WardRobe.addDefault("WardRobe.Hats.Angel.ItemID",155);
		WardRobe.addDefault("WardRobe.Hats.Angel.Name","&f&lBe an Angel!");
		List<String> descriptionAngel = Arrays.asList("&aRequired Level : &6%reqlvl", "%status");
		WardRobe.addDefault("WardRobe.Hats.Angel.Description", descriptionAngel);
		WardRobe.addDefault("WardRobe.Hats.Angel.Slot",17);

		WardRobe.options().copyDefaults(true);

		try {
			WardRobe.save(file_wr);
		} catch (IOException e) {
			e.printStackTrace();
		}


		// Language.yml
		File file_language = new File(getDataFolder() + File.separator + "Language" + ".yml");
		// Language.yml holds the texts sent to players. onCommand and Levelmessage reload it on
		// each call, so edits apply without a reload.
		FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);

		Language.addDefault("Language.Prefix", "&e[&6&lHUB&e]");
		Language.addDefault("Language.HelpTitle", "&7-= &b&lHub Minigame  &r&3- &o&lGeneral Commands &7=-");
		Language.addDefault("Language.HelpL1", "&7> &b/hubmg setworld &r&8- &7&oSet current world a hub world.");
		Language.addDefault("Language.HelpL2", "&7> &b/hubmg spawnnpc  &r&8- &7&oSpawn an NPC.");
		Language.addDefault("Language.HelpL3", "&7> &b/hubmg movenpc &r&8- &7&oMove the NPC to your location.");
		Language.addDefault("Language.HelpL4", "&7> &b/hubmg reload &r&8- &7&oReload the plugin.");
		Language.addDefault("Language.HelpL5", "&7> &b/hubmg stats &r&8- &7&oDisplay your stats.");
		Language.addDefault("Language.HelpL6", "&7> &b/hubmg snowball &r&8- &7&oGet a free snowball.");
		Language.addDefault("Language.HelpL7", "&7> &b/hubmg menu &r&8- &7&oOpen the hub menu.");
		Language.addDefault("Language.HelpL8", "&7> &b/hubmg killnpc &r&8- &7&oRemove the npc.");
		// onCommand shows HelpLOp1 only to holders of hubmg.op, together with HelpL1 to HelpL4,
		// HelpL7 and HelpL8.
		Language.addDefault("Language.HelpLOp1", "&7> &b/hubmg givexp &6[amount] [name] &r&8- &7&oGive xp points to a player.");

		Language.addDefault("Language.NoPermCmd", "&cYou don't have permission to use this command.");
		Language.addDefault("Language.Reload", "&aAll settings were reloaded!");
		Language.addDefault("Language.OpCmd", "&cYou should be a staff member to use this command.");
		Language.addDefault("Language.LevelUp1", " &7|---------&8+&7---------&3+=&b==&3=+&7---------&8+&7---------|");
		Language.addDefault("Language.LevelUp2", "                          &7&kLL&bLEVEL UP&7&kLL");
		Language.addDefault("Language.LevelUp3", "         &3&lCongratulations ! &r&3Now you are level &6%lvl");
		Language.addDefault("Language.LevelUp4", " &7|---------&8+&7---------&3+=&b==&3=+&7---------&8+&7---------|");
		Language.addDefault("Language.VaultReward", "   &7> &6Your economy reward: &e$&l%money &6!");
		Language.addDefault("Language.ItemReward", "   &7> &6Your material reward: &6%amount &l%material &6!");
		Language.addDefault("Language.XpMessage", "&6+&e%xp &6EXP. You need &e%nextlvlxp &6XP more to level up!");
		Language.addDefault("Language.XpMessageMax", "&6+&e%xp &6EXP. MAX LEVEL");
		Language.addDefault("Language.WorldSet", "&6MinigameHub world - &b%world");
		Language.addDefault("Language.NpcSpawn", "&bYou spawned an NPC to your location.");
		Language.addDefault("Language.NpcMove", "&bYou moved the NPC to your location.");
		Language.addDefault("Language.NoNpcFound", "&cThere is no NPC in this world.");
		// spawnnpc sends NpcExist when NPC.Location is already set, whatever world that location
		// is in, despite the wording of the text.
		Language.addDefault("Language.NpcExist", "&cThere is already an NPC in this world. Use &e/hubmg movenpc &cto" +
				" move the NPC to your location.");
		Language.addDefault("Language.StatsInventoryTitle", "&bYour Stats");
		Language.addDefault("Language.SnowballGive", "&bYou just got a Snowball!");
		Language.addDefault("Language.NewOutfit", "&aEnjoy your new outfit!");
		Language.addDefault("Language.NewHat", "&aEnjoy your new hat!");
		Language.addDefault("Language.NotenoughLvl", "&cRequied level: &6%reqlvl");
		Language.addDefault("Language.ItemsRemoved", "&eYou just removed all your equipped armor.");
		Language.addDefault("Language.GadgetAdd", "&eYou just got a gadget!");
		Language.addDefault("Language.GadgetNotFound", "&cYou don't have this gadget in your inventory.");
		Language.addDefault("Language.NewParticles", "&eYour new particles - %particles.");
		Language.addDefault("Language.DelParticles", "&cYou just removed your particles.");
		Language.addDefault("Language.NoVillagerSpawned", "&cThere is no NPC spawned.");
		Language.addDefault("Language.VillagerKilled", "&aYou just removed the NPC.");
		Language.addDefault("Language.GadgetCmdUsage", "&eUsage: &a/hubmg gadget &7GadgetName");
		Language.addDefault("Language.CustomGadgetCmdUsage", "&eUsage: &a/hubmg customgadget &7GadgetName");


		Language.options().copyDefaults(true);

		try {
			Language.save(file_language);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// MINIGAME

		File file_mg = new File(getDataFolder() + File.separator + "MiniGame" + ".yml");
		// MiniGame.yml names the hub world and holds the chat format, the snowball game numbers
		// and the snowball effects.
		FileConfiguration MiniGame = YamlConfiguration.loadConfiguration(file_mg);

		// The header lists the markers PlayerChat replaces in Chat.Format: %lvl, %dn, %msg, %p and
		// %a.
		MiniGame.options().header("Methods for Chat.Format:\n" +
				"%lvl - Player's Level\n" +
				"%dn - Player's Display Name\n" +
				"%msg - Message\n" +
				"%p - Player's Default Name\n" +
				"%a - Symbol ' \n" +
				"\n" +
				"Note: A list of sounds and particles available to use in this plugin you will find\n" +
				"on the resource page.");


		// PlayerChat and onPlayerJoin compare the player's world name with this value, ignoring
		// case. /hubmg setworld overwrites it with the sender's current world name.
		MiniGame.addDefault("MiniGame.World", "HUB-WORLD");
		MiniGame.addDefault("MiniGame.Chat.Enabled",true);
		MiniGame.addDefault("MiniGame.Chat.Format","&b[&7%lvl&b]&r %dn &7> &f%msg");
		MiniGame.addDefault("MiniGame.Game.InvisTime",10);
		// The snowball description lines state 10 and 20 as fixed text. Changing these numbers
		// leaves those lines as they are.
		MiniGame.addDefault("MiniGame.Game.ExpOnHit",10);
		MiniGame.addDefault("MiniGame.Game.ExpOnHitDonors",20);
		MiniGame.addDefault("MiniGame.Game.PunchToGetSnowball",true);

		MiniGame.addDefault("MiniGame.Game.GiveOnJoinSnowball",true);

		MiniGame.addDefault("MiniGame.Game.PunchToGetSnowballSound","ENTITY_CHICKEN_EGG");



		// SNOWBALL OPTIONS
		MiniGame.addDefault("MiniGame.Snowball.Name", "&bSnowball");
		MiniGame.addDefault("MiniGame.Snowball.DescriptionLine1", "&5Hit someone with this snowball and you'll get 10 XP");
		MiniGame.addDefault("MiniGame.Snowball.DescriptionLine2", "&5If you are out of snowballs,");
		MiniGame.addDefault("MiniGame.Snowball.DescriptionLine3", "&5Hit someone with your fist.");
		MiniGame.addDefault("MiniGame.Snowball.DescriptionLine4", "&6Donators get 20 XP.");
		MiniGame.addDefault("MiniGame.Snowball.UseCertainSlot", false);
		MiniGame.addDefault("MiniGame.Snowball.Slot", 1);

		// Effects are keyed by effect name with Speed and Amount beneath, the same layout as in
		// Gadgets.yml.
		MiniGame.addDefault("MiniGame.Effects.ParticleEffectsOnHit.Enable", true);
		MiniGame.addDefault("MiniGame.Effects.ParticleEffectsOnHit.Effects.HEART.Speed", 0);
		MiniGame.addDefault("MiniGame.Effects.ParticleEffectsOnHit.Effects.HEART.Amount", 10);
		MiniGame.addDefault("MiniGame.Effects.ParticleEffectsOnHit.Effects.FIREWORKS_SPARK.Speed", 0.2d);
		MiniGame.addDefault("MiniGame.Effects.ParticleEffectsOnHit.Effects.FIREWORKS_SPARK.Amount", 10);

		MiniGame.addDefault("MiniGame.Effects.SoundsOnHit.Enable", true);
		List<String> listOfStrings = Arrays.asList("ENTITY_CAT_PURREOW", "ENTITY_EXPERIENCE_ORB_PICKUP");
		MiniGame.addDefault("MiniGame.Effects.SoundsOnHit.Sounds", listOfStrings);

		MiniGame.addDefault("MiniGame.Effects.SoundsOnLaunch.Enable", true);
		List<String> listOfStrings2 = Arrays.asList("ENTITY_CHICKEN_EGG");
		MiniGame.addDefault("MiniGame.Effects.SoundsOnLaunch.Sounds", listOfStrings2);

		MiniGame.addDefault("MiniGame.Effects.TrailEffect.Enable", true);
		MiniGame.addDefault("MiniGame.Effects.TrailEffect.Effects.FIREWORKS_SPARK.Speed", 0);
		MiniGame.addDefault("MiniGame.Effects.TrailEffect.Effects.FIREWORKS_SPARK.Amount", 2);

		MiniGame.options().copyDefaults(true);

		try {
			MiniGame.save(file_mg);
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Other.yml
		File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
		// Other.yml holds the sign texts, the NPC settings and the stats-menu items. The NPC
		// commands and the villager death handler also store and clear NPC.Location here at run
		// time.
		FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);

		Other.options().header("Note: A list of sounds and particles available to use in this plugin you will find" +
				"on the resource page.");
		// onSignChange writes these four lines, colorized, onto a new hub sign. onSignClick
		// compares a clicked sign's first two lines with the colorized FirstLine and SecondLine.
		Other.addDefault("Signs.FirstLine", "&b[&3&lHUB&b]");
		Other.addDefault("Signs.SecondLine", "&bMenu");
		Other.addDefault("Signs.ThirdLine", "&7&kYouCantReadThis");
		Other.addDefault("Signs.FourthLine", "&oRight Click");


		// The methods in this class recognize the hub villager by this name after turning & into
		// §. If the name is changed, a villager spawned under the old name no longer matches: the
		// damage handlers stop protecting it and onEnable no longer restarts its tasks.
		Other.addDefault("NPC.Name", "&7&kLL&b&lHUB VILLAGER&7&kLL");
		Other.addDefault("NPC.Particles.Enabled", true);
		Other.addDefault("NPC.Particles.Effect", "ENCHANTMENT_TABLE");
		// The particle task reads Speed with getDouble and casts it to float, and reads Amount
		// with getInt.
		Other.addDefault("NPC.Particles.Speed", 1);
		Other.addDefault("NPC.Particles.Amount", 10);
		// Delay is in seconds. The particle and sound tasks multiply it by 20, so the default 2
		// gives a period of 40 ticks.
		Other.addDefault("NPC.Particles.Delay", 2);
		Other.addDefault("NPC.Sounds.Enabled", true);
		Other.addDefault("NPC.Sounds.Delay", 2);
		List<String> listOfStrings6 = Arrays.asList("ENTITY_EXPERIENCE_ORB_PICKUP");
		Other.addDefault("NPC.Sounds.List",listOfStrings6);


		// The Type values are material names. The descriptions carry %exp, %nextexp, %normalexp,
		// %premiumexp, %lvl and %maxlvl markers, stored as text.
		Other.addDefault("StatsInv.EXPItem.Type", "EXP_BOTTLE");
		Other.addDefault("StatsInv.EXPItem.Name", "&bYour Experience Information");
		List<String> listOfStringsDesc = Arrays.asList("&c-= &4Experience &c=-", " ", "&aYour EXP: &c%exp",
				"&aEXP Untill next level: &c%nextexp", " ", "&bGain more EXP by hitting players",
				"&bwith the snowball you have in", "&byour inventory. You will receive", "&c%normalexp &bEXP per hit.",
				"&6Premium users will receive &e%premiumexp &6EXP.");
		Other.addDefault("StatsInv.EXPItem.Description", listOfStringsDesc);
		Other.addDefault("StatsInv.EXPItem.NoMoreExpLeft", "None");

		Other.addDefault("StatsInv.LVLItem.Type", "BOOK_AND_QUILL");
		Other.addDefault("StatsInv.LVLItem.Name", "&bYour Level Information");
		List<String> listOfStringslvl = Arrays.asList("&e-= &6Level &e=-", " ", "&aYour Level: &e%lvl",
				"&aMax Level: &e%maxlvl", " ", "&bBy Leveling up you will receive",
				"&bsome rewards like money,items or", "&bacces to premium stuff.");
		Other.addDefault("StatsInv.LVLItem.Description", listOfStringslvl);

		Other.options().copyDefaults(true);

		try {
			Other.save(file_other);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts a repeating task that shows the NPC.Particles effect at the given villager while it
	 * is alive and carries the configured name. Each call stores the new task id in
	 * villagerParticlesTask.
	 */
	public void startVillagerParticles(final Villager vil){

		// Other.yml is read once here, only for the period. A later change to NPC.Particles.Delay
		// applies only to tasks started after it.
		File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
		final FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
		// delay*20 turns seconds into ticks: the default 2 gives a 40-tick period, two seconds
		// between displays. The first run comes on the next tick.
		int delay = Other.getInt("NPC.Particles.Delay");
		// Only the task id is kept. Nothing in this class cancels by that id, so the task ends
		// through its own cancel() call.
		villagerParticlesTask = new BukkitRunnable() {
					@Override
					public void run() {

						// The file is read again on every run. NPC.Location being cleared by
						// killnpc or by the death handler is therefore seen within one period, and
						// edits to the particle settings take effect without restarting the task.
						File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
						FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
						// cancel() stops this BukkitRunnable for good. The else branch is skipped
						// for this run and no further runs follow.
						if (!Other.contains("NPC.Location") || vil.isDead()){
							cancel();
						}
						else
						{
							if (!vil.isDead()) {
								if (vil.getCustomName() != null) {
									// Unlike onEnable's scan, this test is case-sensitive: the
									// name must equal the converted NPC.Name exactly.
									if (vil.getCustomName().equals(Other.getString("NPC.Name").replaceAll("&", "§"))) {
										if (Other.getBoolean("NPC.Particles.Enabled")) {
											float speed = (float) Other.getDouble("NPC.Particles.Speed");
											int amount = Other.getInt("NPC.Particles.Amount");
											// The effect name is looked up with
											// ParticleEffect.valueOf, so it has to be the exact
											// name of one of that type's constants.
											String str = Other.getString("NPC.Particles.Effect");

												// When nobody is online, the display is skipped for
												// this run, but the task keeps running.
												if (Bukkit.getServer().getOnlinePlayers().size() > 0) {

													for (Player p : Bukkit.getOnlinePlayers()) {
														// The effect is centered one block above the
														// villager's feet, with an offset of 0.5 on each
														// axis.
														ParticleEffect.valueOf(str).display(0.5f, 0.5f, 0.5f, speed, amount, vil.getLocation().add(0, 1, 0), 20);
													}
												}
											}
									}
								}
							}
						}
					}
				}.runTaskTimer(this, 0L, delay*20).getTaskId();
	}


	/**
	 * Starts a repeating task that plays every NPC.Sounds.List entry at the given villager while
	 * it is alive and carries the configured name. The task id is stored in
	 * villagerSoundsTask.
	 */
	public void startVillagerSounds(final Villager vil){

		// As in the particles task, Delay is read once here for the period; the default 2 becomes
		// 40 ticks.
		File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
		final FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
		int delay = Other.getInt("NPC.Sounds.Delay");
		// The id goes to villagerSoundsTask. The runnable stops itself the same way the particles
		// task does.
		villagerSoundsTask = new BukkitRunnable() {
					@Override
					public void run() {

						File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
						// Re-reading Other.yml on every run picks up a cleared NPC.Location as
						// well as edits to NPC.Sounds.Enabled and NPC.Sounds.List.
						FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
						if (!Other.contains("NPC.Location") || vil.isDead()){
							cancel();
						}
						else
						{
							if (!vil.isDead()) {
								if (vil.getCustomName() != null) {
									if (vil.getCustomName().equals(Other.getString("NPC.Name").replaceAll("&", "§"))) {
										if (Other.getBoolean("NPC.Sounds.Enabled")) {
											// An empty list plays nothing but keeps the task
											// alive. Each entry must be the exact name of a Sound
											// constant, because Sound.valueOf throws
											// IllegalArgumentException otherwise.
											List<String> sounds = Other.getStringList("NPC.Sounds.List");
											for (String s : sounds){
												for (Player p : Bukkit.getOnlinePlayers()){
													// Volume 1.0 and pitch 2.0 are fixed here, not read
													// from Other.yml.
													p.getWorld().playSound(vil.getLocation(), Sound.valueOf(s), 1.0F,2.0F);
												}
											}
										}
									}
								}
							}
						}
					}
				}.runTaskTimer(this, 0L, delay*20).getTaskId();
	}


	/**
	 * Starts the task that holds the given villager at the stored NPC.Location. The task id is
	 * stored in villagerTask.
	 */
	public void startVillagerTask(final Villager vil){

		// Runs every 5 ticks, four times a second at the normal 20 ticks per second, starting on
		// the next tick.
		villagerTask = new BukkitRunnable() {
					@Override
					public void run() {
						// Reading the location from disk on every run is what makes movenpc take
						// effect. Once the command saves new coordinates, the next run teleports
						// the villager there.
						File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
						FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
						if (!Other.contains("NPC.Location") || vil.isDead()){
							cancel();
						}
						else{
							// The stored X, Y and Z are whole block coordinates, so the villager
							// is placed at the block corner; X 10 gives 10.0. Bukkit.getWorld
							// returns null for a world name that is not loaded.
							Location npcLocation = new Location(Bukkit.getWorld(Other.getString("NPC.Location.World")), Other.getDouble("NPC.Location.X"), Other.getDouble("NPC.Location.Y"), Other.getDouble("NPC.Location.Z"));
							if (!vil.isDead()) {
								if (vil.getCustomName() != null) {
									if (vil.getCustomName().equals(Other.getString("NPC.Name").replaceAll("&", "§"))) {
										// Teleporting every 5 ticks keeps the villager at the
										// stored spot even when something pushes it away in
										// between.
										vil.teleport(npcLocation);
									}
								}
							}
						}
					}
				}.runTaskTimer(this, 0L, 5L).getTaskId();
	}

	/**
	 * Spawns the hub villager at the given location, names it from NPC.Name, keeps it from
	 * despawning and starts its three tasks. The caller has to write NPC.Location and save it,
	 * because the tasks cancel themselves when the key is missing. spawnnpc saves Other.yml in the
	 * same tick, before their first run on a later tick.
	 */
	private void spawnNPC(Location loc) {
		File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
		FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
		Villager villager = loc.getWorld().spawn(loc, Villager.class);
		// This & to § conversion is the one the other methods repeat before comparing names, which
		// is how they find this villager.
		villager.setCustomName(Other.getString("NPC.Name").replaceAll("&", "§"));
		villager.setCustomNameVisible(true);
		// setRemoveWhenFarAway(false) keeps the server from despawning the villager. That is why
		// onEnable can still find it after a restart and restart its tasks.
		villager.setRemoveWhenFarAway(false);
		startVillagerTask(villager);
		startVillagerParticles(villager);
		startVillagerSounds(villager);
		// Slowness at amplifier 30 lasts Integer.MAX_VALUE ticks, about 107 million seconds or
		// roughly 3.4 years of game time at 20 ticks a second.
		villager.addPotionEffect(new PotionEffect(PotionEffectType.SLOW,Integer.MAX_VALUE, 30));
	}

	/**
	 * Teleports each living entity in the player's world whose visible custom name matches
	 * NPC.Name, ignoring case, to NPC.Location as currently saved on disk. Entities in other
	 * worlds are not touched.
	 */
	private void moveNPC(Location loc, Player p) {

		File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
		FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);

		File file_language = new File(getDataFolder() + File.separator + "Language" + ".yml");
		FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);
		String nonpcfound = UtilChatColor.colorizeString(Language.getString("Language.NoNpcFound"));



		if (Other.getString("NPC.Location").isEmpty())
			return;

		if ((Other.getString("NPC.Location").isEmpty()))
			UtilSendMessage.sendMessageUtil(p,nonpcfound );

		// The location comes from the file, not from the caller's in-memory changes, so it is the
		// location of the last save.
		Location npcLocation = new Location(Bukkit.getWorld(Other.getString("NPC.Location.World")), Other.getDouble("NPC.Location.X"), Other.getDouble("NPC.Location.Y"), Other.getDouble("NPC.Location.Z"));

		// Only entities with a visible custom name are considered, and the name test then ignores
		// case.
		for (LivingEntity all : Bukkit.getServer().getWorld(p.getWorld().getName()).getLivingEntities())
			if (all.isCustomNameVisible()) {
				if (all.getCustomName() != null) {
					if (all.getCustomName().equalsIgnoreCase(Other.getString("NPC.Name").replaceAll("&", "§")))
						all.teleport(npcLocation);
				}
			}
	}
	/**
	 * Cancels a player's hit on the hub villager unless that player is in creative mode. Creative
	 * players can therefore still damage or kill it, which in turn runs onVillagerKill.
	 */
	@EventHandler
	public void onAnimalAbuse(EntityDamageByEntityEvent e) {
		if ((e.getDamager() instanceof Player)) {
			if ((e.getEntity() instanceof Villager)) {
				Villager vil = (Villager) e.getEntity();
				File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
				FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
				if (vil.isCustomNameVisible()) {
					if (vil.getCustomName() != null) {
						if (vil.getCustomName().equalsIgnoreCase(Other.getString("NPC.Name").replaceAll("&", "§"))) {
							Player p = (Player) e.getDamager();
							// In creative mode the hit goes through; in any other game mode it is
							// cancelled.
							if (p.getGameMode() != GameMode.CREATIVE) {
								e.setCancelled(true);
							}
						}
					}
				}
			}
		}
	}
	/**
	 * When the hub villager dies, NPC.Location is removed and saved. That lets /hubmg spawnnpc
	 * create a new NPC, and the three tasks cancel themselves on their next run because the key is
	 * gone. The name test here is case-sensitive.
	 */
	@EventHandler
	public void onVillagerKill(EntityDeathEvent e) {
		if ((e.getEntity() instanceof Villager)) {
			Villager vil = (Villager) e.getEntity();
			File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
			FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
			if (vil.isCustomNameVisible()) {
				if (vil.getCustomName() != null) {
					if (vil.getCustomName().equals(Other.getString("NPC.Name").replaceAll("&", "§"))) {

						// Setting a path to null deletes the whole NPC.Location section, World and
						// X, Y, Z included.
						Other.set("NPC.Location", null);
						try {
							Other.save(file_other);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		}

	}
	/**
	 * Rewrites the chat format for players in the hub world while MiniGame.Chat.Enabled is true;
	 * in other worlds the format stays as it was. Bukkit may fire this event off the main thread,
	 * and this handler only reads files and sets the format.
	 */
	@EventHandler
	public void PlayerChat(AsyncPlayerChatEvent e) {

		final Player p = e.getPlayer();
		File file_player = new File(getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);

		File file_mg = new File(instance.getDataFolder() + File.separator + "MiniGame" + ".yml");
		FileConfiguration MiniGame = YamlConfiguration.loadConfiguration(file_mg);

		// The level for %lvl is this speaker's own; chat events can run at the same time.
		int lvl = 0;
		// A player without a record chats with level 0.
		if (file_player.exists()) {
			if (playerFile.contains("Players." + p.getUniqueId() + ".Levels")) {
				lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");
			}
		}

		// World names are compared ignoring case.
		if (p.getWorld().getName().equalsIgnoreCase(MiniGame.getString("MiniGame.World")))
			if (MiniGame.getBoolean("MiniGame.Chat.Enabled")) {
				// Placeholders are replaced before the % signs are doubled. In the other order,
				// %dn would become %%dn and no longer match. Matcher.quoteReplacement keeps a
				// dollar sign or backslash in a name from being read as a group reference.
				String format = MiniGame.getString("MiniGame.Chat.Format").replaceAll("%p", Matcher.quoteReplacement(e.getPlayer().getName()))
						.replaceAll("%dn", Matcher.quoteReplacement(e.getPlayer().getDisplayName())).replaceAll("%a", "\'")
						.replaceAll("%lvl", lvl+"")
						.replaceAll("&", "§");
				// Bukkit passes the format to String.format with the display name and the message
				// as arguments. Doubling every % makes leftover percent signs print literally, and
				// %%msg then becomes %2$s, the message. Traced for the default format, level 3 and
				// display name P1: &b[&7%lvl&b]&r %dn &7> &f%msg becomes §b[§73§b]§r P1 §7>
				// §f%2$s.
				e.setFormat(format.replace("%", "%%").replace("%%msg", "%2$s"));
			}
	}



	/**
	 * Handles /hubmg for players only; any other sender gets false straight away. The subcommand
	 * checks are separate if blocks run in order, chosen by the argument count and by the first
	 * argument, ignoring case. Every path without an early return true ends at the final return
	 * false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if ((sender instanceof Player))
		{
			Player p = (Player)sender;

			// Language.yml and MiniGame.yml are loaded and the messages colorized on every
			// command, before the subcommand is known, so text edits apply to the next command.
			File file_language = new File(instance.getDataFolder() + File.separator + "Language" + ".yml");
			FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);

			File file_mg = new File(instance.getDataFolder() + File.separator + "MiniGame" + ".yml");
			FileConfiguration MiniGame = YamlConfiguration.loadConfiguration(file_mg);

			String Title = UtilChatColor.colorizeString(Language.getString("Language.HelpTitle"));
			String Help1 = UtilChatColor.colorizeString(Language.getString("Language.HelpL1"));
			String Help2 = UtilChatColor.colorizeString(Language.getString("Language.HelpL2"));
			String Help3 = UtilChatColor.colorizeString(Language.getString("Language.HelpL3"));
			String Help4 = UtilChatColor.colorizeString(Language.getString("Language.HelpL4"));
			String Help5 = UtilChatColor.colorizeString(Language.getString("Language.HelpL5"));
			String Help6 = UtilChatColor.colorizeString(Language.getString("Language.HelpL6"));
			String HelpL7= UtilChatColor.colorizeString(Language.getString("Language.HelpL7"));
			String HelpL8= UtilChatColor.colorizeString(Language.getString("Language.HelpL8"));

			String HelpLOp1=UtilChatColor.colorizeString(Language.getString("Language.HelpLOp1"));



			String Reload = UtilChatColor.colorizeString(Language.getString("Language.Reload"));
			String opcmd = UtilChatColor.colorizeString(Language.getString("Language.OpCmd"));
			String NoPermCmd = UtilChatColor.colorizeString(Language.getString("Language.NoPermCmd"));

			String npcspawn = UtilChatColor.colorizeString(Language.getString("Language.NpcSpawn"));
			String npcmove = UtilChatColor.colorizeString(Language.getString("Language.NpcMove"));
			// %world is filled with the sender's current world name when the message is built.
			String WorldSet = UtilChatColor.colorizeString(Language.getString("Language.WorldSet").replaceAll("%world", p.getWorld().getName()));
			String NoNpcFound =  UtilChatColor.colorizeString(Language.getString("Language.NoNpcFound"));
			String NpcExists = UtilChatColor.colorizeString(Language.getString("Language.NpcExist"));
			String neverspawnvil = UtilChatColor.colorizeString(Language.getString("Language.NoVillagerSpawned"));
			String VillagerKilled = UtilChatColor.colorizeString(Language.getString("Language.VillagerKilled"));
			String snowballgiven = UtilChatColor.colorizeString(Language.getString("Language.SnowballGive"));
			String gadgetusage = UtilChatColor.colorizeString(Language.getString("Language.GadgetCmdUsage"));
			String customgadgetusage = UtilChatColor.colorizeString(Language.getString("Language.CustomGadgetCmdUsage"));




			if (cmd.getName().equalsIgnoreCase("hubmg"))
			{
				/* ======================================= */
				/* ======================================= */
				/* == HUB/HUBMG/HELP GENERAL Commands == */
				/* ======================================= */
				/* ======================================= */
				if (args.length == 0)
				{
					// Without hubmg.main the bare command sends NoPermCmd. The stats and snowball
					// lines each need their own permission, and the admin lines need hubmg.op.
					if (p.hasPermission("hubmg.main")) {
						p.sendMessage(Title);
						p.sendMessage(" ");
						if (p.hasPermission("hubmg.stats"))
						p.sendMessage(Help5);

						if (p.hasPermission("hubmg.snowball"))
						p.sendMessage(Help6);

						p.sendMessage(" ");
						if (p.hasPermission("hubmg.op")) {
							p.sendMessage(Help1);
							p.sendMessage(Help2);
							p.sendMessage(Help3);
							p.sendMessage(Help4);
							p.sendMessage(HelpL8);
							p.sendMessage(HelpL7);
							p.sendMessage(HelpLOp1);
						}
					}

					else {
						UtilSendMessage.sendMessageUtil(p,NoPermCmd);
					}
				}

				/* ======================================= */
				/* ======================================= */
				/* === RELOAD COMMAND Commands == */
				/* ======================================= */
				/* ======================================= */

				if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {

					// Reload needs hubmg.op or operator status.
					if (p.hasPermission("hubmg.op") || p.isOp()) {

						// Disabling cancels this plugin's scheduled tasks and unregisters its
						// listeners. Enabling then runs onEnable again on the same object, which
						// fills in missing defaults, registers the listeners anew and restarts the
						// tasks for a named villager in a loaded world.
						instance.getServer().getPluginManager().disablePlugin(instance);

						instance.getServer().getPluginManager().enablePlugin(instance);

						// Reload was read from Language.yml before the reload, so a changed
						// Language.Reload text shows only from the next reload on.
						UtilSendMessage.sendMessageUtil(p,Reload);

					} else {
						UtilSendMessage.sendMessageUtil(p,opcmd);
						return true;
					}
				}


				// The new world is saved at once. PlayerChat and onPlayerJoin read it from disk,
				// so it takes effect without a reload.
				if (args.length == 1 && args[0].equalsIgnoreCase("setworld")) {
					if (p.hasPermission("hubmg.op") || p.isOp()) {
						MiniGame.set("MiniGame.World", p.getWorld().getName());
						UtilSendMessage.sendMessageUtil(p, WorldSet);
						try {
							MiniGame.save(file_mg);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						UtilSendMessage.sendMessageUtil(p, opcmd);
						return true;
					}
				}

				// wardrobe, gadgets, hats and peffects each open an inventory built by the class
				// of that menu. Each needs its matching hubmg permission or operator status.
				if (args.length == 1 && args[0].equalsIgnoreCase("wardrobe")) {
					if (p.hasPermission("hubmg.wardrobe") || p.isOp())
						p.openInventory(WardRobe.getWardrobeInv(p));
					else{
						UtilSendMessage.sendMessageUtil(p, NoPermCmd);
						return true;
					}
				}

				if (args.length == 1 && args[0].equalsIgnoreCase("gadgets")) {
					if (p.hasPermission("hubmg.gadgets") || p.isOp()) {
						p.openInventory(Gadgets.getGadgetsInventory(p));
					}
					else{
						UtilSendMessage.sendMessageUtil(p, NoPermCmd);
						return true;
					}
				}

				if (args.length == 1 && args[0].equalsIgnoreCase("hats")) {
					if (p.hasPermission("hubmg.hats") || p.isOp()) {
						p.openInventory(Hats.getHatsInv(p));
					}
					else{
						UtilSendMessage.sendMessageUtil(p, NoPermCmd);
						return true;
					}
				}

				if (args.length == 1 && args[0].equalsIgnoreCase("peffects")) {
					if (p.hasPermission("hubmg.peffects") || p.isOp()) {
						p.openInventory(Particles.getParticlesInventory(p));
					}
					else{
						UtilSendMessage.sendMessageUtil(p, NoPermCmd);
						return true;
					}
				}


				if (args.length == 1 && args[0].equalsIgnoreCase("stats")) {
					if (p.hasPermission("hubmg.stats") || p.isOp()) {
						p.openInventory(GuiStats.HubStatsInv(p));
						try {
							MiniGame.save(file_mg);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						UtilSendMessage.sendMessageUtil(p, NoPermCmd);
						return true;
					}
				}

				// The snowball takes its name and four description lines from MiniGame.Snowball.
				// addItem decides where it goes; UseCertainSlot and Slot are not read here.
				if (args.length == 1 && args[0].equalsIgnoreCase("snowball")) {
					if (p.hasPermission("hubmg.snowball") || p.isOp()) {
						ItemStack snowball1 = new ItemStack(Material.SNOW_BALL);
						ItemMeta snowballmeta = snowball1.getItemMeta();

						snowballmeta.setDisplayName(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.Name")));

						// SET SNOWBALL DESCRIPTION
						List<String> lore = new ArrayList<String>();
						lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine1")));
						lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine2")));
						lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine3")));
						lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine4")));

						snowballmeta.setLore(lore);
						snowball1.setItemMeta(snowballmeta);
						p.getInventory().addItem(snowball1);
						UtilSendMessage.sendMessageUtil(p, snowballgiven);
						try {
							MiniGame.save(file_mg);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						UtilSendMessage.sendMessageUtil(p, NoPermCmd);
						return true;
					}
				}

				// Only one NPC is tracked. The check is on the single NPC.Location key, whatever
				// world it was set in, so a second spawn is refused even in another world.
				if (args.length == 1 && args[0].equalsIgnoreCase("spawnnpc")) {

					if (p.hasPermission("hubmg.op") || p.isOp()) {

						File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
						FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);

						if (!Other.contains("NPC.Location")) {
							// Block coordinates are stored, while spawnNPC uses the exact
							// location. The position task then moves the villager to the stored
							// block corner on its first run.
							Other.set("NPC.Location.World", p.getWorld().getName());
							Other.set("NPC.Location.X", p.getLocation().getBlockX());
							Other.set("NPC.Location.Y", p.getLocation().getBlockY());
							Other.set("NPC.Location.Z", p.getLocation().getBlockZ());
							spawnNPC(p.getLocation());
							UtilSendMessage.sendMessageUtil(p, npcspawn);
							// The save runs after spawnNPC but in the same tick, so the new tasks
							// find NPC.Location on disk when they first run.
							try {
								Other.save(file_other);
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else
							UtilSendMessage.sendMessageUtil(p, NpcExists);

					} else {
						UtilSendMessage.sendMessageUtil(p, opcmd);
						return true;
					}
				}
				// With one argument, gadget only prints its usage line. The else-if below handles
				// the two-argument form that names the gadget.
				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("gadget")) {
						if (p.hasPermission("hubmg.gadgetcmd")) {
							UtilSendMessage.sendMessageUtil(p, gadgetusage);
						}
						else {
							UtilSendMessage.sendMessageUtil(p, NoPermCmd);
							return true;
						}
					}
				}
				else if (args.length == 2 && args[0].equalsIgnoreCase("gadget")) {

					File file_gadgets = new File(instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
					FileConfiguration Gadget = YamlConfiguration.loadConfiguration(file_gadgets);
					// The name must equal a key under Gadgets exactly, case included: gadget
					// Jumper matches, while gadget jumper matches nothing and sends nothing from
					// this block. The permission is per key, for example hubmg.gadget.Jumper.
					for (String keys : Gadget.getConfigurationSection("Gadgets").getKeys(false)) {

						if (args[1].equals(keys)) {
							if (p.hasPermission("hubmg.gadget." + keys)) {
								Gadgets.giveGadget(args[1], p);
							} else {
								UtilSendMessage.sendMessageUtil(p, NoPermCmd);
								return true;
							}
						}
					}
				}

				// Custome Gadget

				if (args.length == 1) {
					if (args[0].equalsIgnoreCase("customgadget")) {
						if (p.hasPermission("hubmg.customgadgetcmd")) {
							UtilSendMessage.sendMessageUtil(p, customgadgetusage);
						}
						else {
							UtilSendMessage.sendMessageUtil(p, NoPermCmd);
							return true;
						}
					}
				}
				else if (args.length == 2 && args[0].equalsIgnoreCase("customgadget")) {

					File file_gadgets = new File(instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
					FileConfiguration Gadget = YamlConfiguration.loadConfiguration(file_gadgets);
					// Custom gadgets are read from the optional CustomeGadgets section, the same
					// spelling loadConfiguration writes.
					if (Gadget.contains("CustomeGadgets")) for (String keys : Gadget.getConfigurationSection("CustomeGadgets").getKeys(false)) {

						// Matching and permissions work as for gadget, with the key taken from
						// CustomeGadgets and the permission hubmg.customgadget.<key>, for example
						// hubmg.customgadget.Example.
						if (args[1].equals(keys)) {
							if (p.hasPermission("hubmg.customgadget." + keys)) {
								Gadgets.giveCustomGadget(args[1], p);
							} else {
								UtilSendMessage.sendMessageUtil(p, NoPermCmd);
								return true;
							}
						}
					}
				}

				// killnpc is gated by wands.npc or operator status, not by hubmg.op.
				if (args.length == 1 && args[0].equalsIgnoreCase("killnpc")) {
					if (p.hasPermission("wands.npc") || p.isOp()) {
						File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
						final FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
						if (Other.contains("NPC.Location")) {
							// NPC.Location is cleared in memory first. The villager scan below
							// still reads NPC.Name from the same object, and the save after the if
							// writes the removal.
							Other.set("NPC.Location", null);
							// Matching villagers are removed in every loaded world, ignoring case,
							// so copies left from earlier spawns go too. Their tasks cancel on
							// their next run once the cleared key is saved.
							for (World world : Bukkit.getWorlds()) {
								for (Entity e : world.getEntities()) {
									if (e.getType() == EntityType.VILLAGER) {
										Villager vil = (Villager) e;
										if (!vil.isDead()) {
											if (vil.getCustomName() != null) {
												if (vil.getCustomName().equalsIgnoreCase(Other.getString("NPC.Name").replaceAll("&", "§"))) {
													vil.remove();
												}
											}
										}
									}
								}
							}
							UtilSendMessage.sendMessageUtil(p, VillagerKilled);
						} else
							UtilSendMessage.sendMessageUtil(p, neverspawnvil);

						// Other.yml is saved on both branches. When no NPC was stored, the file is
						// written back with what was loaded.
						try {
							Other.save(file_other);
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						UtilSendMessage.sendMessageUtil(p, NoPermCmd);
						return true;
					}
				}

				// movenpc needs an existing NPC.Location and replaces it with the sender's block
				// coordinates.
				if (args.length == 1 && args[0].equalsIgnoreCase("movenpc")) {
					if (p.hasPermission("hubmg.op") || p.isOp()) {
						File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
						FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
						if (Other.contains("NPC.Location")) {
							Other.set("NPC.Location.World", p.getWorld().getName());
							Other.set("NPC.Location.X", p.getLocation().getBlockX());
							Other.set("NPC.Location.Y", p.getLocation().getBlockY());
							Other.set("NPC.Location.Z", p.getLocation().getBlockZ());
							moveNPC(p.getLocation(), p);
							UtilSendMessage.sendMessageUtil(p, npcmove);
							try {
								// After this save, the villager task, which reloads Other.yml
								// every 5 ticks, moves the villager to the new coordinates.
								Other.save(file_other);
							} catch (IOException e) {
								e.printStackTrace();
							}
						} else
							UtilSendMessage.sendMessageUtil(p, NoNpcFound);

					} else {
						UtilSendMessage.sendMessageUtil(p, opcmd);
						return true;
					}
				}

				// A missing permission here is answered with the OpCmd text.
				if (args.length == 1 && args[0].equalsIgnoreCase("menu")) {
					if (p.hasPermission("hubmg.menu") || p.isOp())
						p.openInventory(HubMenu.getHubMenu(p));
					else {
						UtilSendMessage.sendMessageUtil(p, opcmd);
						return true;
					}
				}

				/* ======================================= */
				/* ======================================= */
				/* === GIVE EXP Commands == */
				/* ======================================= */
				/* ======================================= */

				if (args.length == 1) {
					// With one or two arguments, givexp only prints its usage line, and only to
					// holders of hubmg.op.
					if (args[0].equalsIgnoreCase("givexp")) {
						if (p.hasPermission("hubmg.op")) {
							UtilSendMessage.sendMessageUtil(p,UtilChatColor.colorizeString("&eUsage > &2/hubmg givexp &7[&6amount&7]  &7[&6name&7]"));
						}

						else {
							UtilSendMessage.sendMessageUtil(p,opcmd);
							return true;
						}
					}
				}
				else if (args.length == 2) {
					if (args[0].equalsIgnoreCase("givexp")) {
						if (p.hasPermission("hubmg.op")) {
							UtilSendMessage.sendMessageUtil(p,UtilChatColor.colorizeString("&eUsage > &2/hubmg givexp &7[&6amount&7]  &7[&6name&7]"));
						}

						else {
							UtilSendMessage.sendMessageUtil(p,opcmd);
							return true;
						}

					}
				}
				else if (args.length == 3) {
					if (args[0].equalsIgnoreCase("givexp")) {
						if (p.hasPermission("hubmg.op")) {

							// A negative amount lowers the stored XP, but giveExp never lowers
							// the level. An amount that is no number gets the usage line.
							int xp;
							try {
								xp = Integer.parseInt(args[1]);
							} catch (NumberFormatException ex) {
								UtilSendMessage.sendMessageUtil(p,UtilChatColor.colorizeString("&eUsage > &2/hubmg givexp &7[&6amount&7]  &7[&6name&7]"));
								return true;
							}
							// Only online players are found, so a name that is not online gets the
							// offline message.
							Player targetPlayer = sender.getServer().getPlayer(args[2]);
							if (targetPlayer == null) {
								UtilSendMessage.sendMessageUtil(p,UtilChatColor.colorizeString(("&7" + args[2] + " &cis offline.")));
								return true;
							}
							// giveExp raises the level by at most one per call. A grant of 26000
							// to a level-1 player makes them level 2 only; later grants or hits
							// lift them one level at a time until their level's threshold is above
							// the total.
							giveExp(targetPlayer, xp);

							UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString("&eYou just gave &6"+ targetPlayer.getDisplayName() + " &7" + xp + " &eXP"));
						}
						else
						{
							UtilSendMessage.sendMessageUtil(p,opcmd);
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Creates a player's PlayersData record on first join, then hands out the hub menu item when
	 * the player joins in the hub world.
	 */
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {

		Player p = e.getPlayer();
		final File file_player = new File(getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);

		File file_mg = new File(instance.getDataFolder() + File.separator + "MiniGame" + ".yml");
		FileConfiguration MiniGame = YamlConfiguration.loadConfiguration(file_mg);


		// A new record starts at Levels 1 and XP 0. This is the start giveExp's thresholds assume,
		// since the first entry in Levels.yml is level 2.
		if (!playerFile.contains("Players." + p.getUniqueId())) {
			playerFile.set("Players." + p.getUniqueId() + ".Name", p.getName());
			playerFile.set("Players." + p.getUniqueId() + ".Levels",1);
			playerFile.set("Players." + p.getUniqueId() + ".XP",0);

			try {
				playerFile.save(file_player);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		File file_gui = new File(instance.getDataFolder() + File.separator + "Chest" + ".yml");
		FileConfiguration Chest = YamlConfiguration.loadConfiguration(file_gui);

		// The item is built from Chest.yml with the legacy numeric id and damage constructor.
		ItemStack HubItem = new ItemStack(Chest.getInt("General.MenuOpenItem.ID"), 1, (short) Chest.getInt("General.MenuOpenItem.Damage"));
		final ItemMeta metaHubItem = HubItem.getItemMeta();
		metaHubItem.setDisplayName(Chest.getString("General.MenuOpenItem.Name").replaceAll("&", "§"));
		List<String> loreHubItem = new ArrayList<>();
		for (final String str : Chest.getStringList("General.MenuOpenItem.Description")) {
			loreHubItem.add(UtilChatColor.colorizeString(str));
		}
		metaHubItem.setLore(loreHubItem);
		HubItem.setItemMeta(metaHubItem);

			// The item is given only if it is enabled, GiveOnJoin is on, the player is in the hub
			// world, the inventory has an empty slot and no identical stack is present.
			// contains(ItemStack) compares type, meta and amount, so a renamed or stacked copy
			// does not count as present.
			if (Chest.getBoolean("General.MenuOpenItem.Enable"))
				if (Chest.getBoolean("General.MenuOpenItem.GiveOnJoin"))
					if (p.getWorld().getName().equalsIgnoreCase(MiniGame.getString("MiniGame.World")))
						if (p.getInventory().firstEmpty() != -1)
							if (!p.getInventory().contains(HubItem))
								p.getInventory().addItem(HubItem);

	}

	/**
	 * Returns the Material constant name for a legacy id. Levelmessage puts it into the %material
	 * marker, so a configured reward id shows as that constant's name.
	 */
	public String idToName(int id) {
		return Material.getMaterial(id).name();
	}

	/**
	 * Announces a level-up and pays the rewards of the new level. The caller must already have
	 * raised the level in its own copy of PlayersData.yml but not yet saved it, because this
	 * method reads the old level from disk and adds 1. giveExp does this: with 4 on disk and 5 in
	 * its memory, lvl here is 5 and the Levels.5 rewards are paid.
	 */
	public static void Levelmessage(Player p){
		File file_player = new File(instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);

		File file_language = new File(instance.getDataFolder() + File.separator + "Language" + ".yml");
		FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);

		File file_lvl = new File(instance.getDataFolder() + File.separator + "Levels" + ".yml");
		FileConfiguration Levels = YamlConfiguration.loadConfiguration(file_lvl);

		// If a caller saved the raised level before calling, this would announce and pay one level
		// too high.
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels") +1;
		String str = lvl+"";
		String LevelUp1 = UtilChatColor.colorizeString(Language.getString("Language.LevelUp1").replaceAll("%lvl", str));
		String LevelUp2 = UtilChatColor.colorizeString(Language.getString("Language.LevelUp2").replaceAll("%lvl", str));
		String LevelUp3 = UtilChatColor.colorizeString(Language.getString("Language.LevelUp3").replaceAll("%lvl", str));
		String LevelUp4 = UtilChatColor.colorizeString(Language.getString("Language.LevelUp4").replaceAll("%lvl", str));

		p.sendMessage(LevelUp1);
		p.sendMessage(LevelUp2);
		p.sendMessage(LevelUp3);
		p.sendMessage(LevelUp4);
		p.sendMessage(" ");
		// Money, items and console commands all sit inside this check. Without Vault and an
		// economy provider, a level-up sends the messages but pays nothing.
		if (setupEconomy()) {
			// Reward.Enabled false skips all three reward kinds for that level.
			if (Levels.getBoolean("Levels." + lvl + ".Reward.Enabled")) {
				if ((Bukkit.getPluginManager().getPlugin("Vault") != null))
					if (Levels.getBoolean("Levels." + lvl + ".Reward.Economy.Enable")) {
						// The amount is read as an int and passed to Vault's depositPlayer. The
						// VaultReward message is sent only if the transaction reports success.
						EconomyResponse r=econ.depositPlayer(p, Levels.getInt("Levels." + lvl + ".Reward.Economy.Amount"));
						if(r.transactionSuccess()) {
							String str2 = "" + Levels.getInt("Levels." + lvl + ".Reward.Economy.Amount");
							p.sendMessage(UtilChatColor.colorizeString(Language.getString("Language.VaultReward").replaceAll("%money", str2)));
						}
					}
				if (Levels.getBoolean("Levels." + lvl + ".Reward.Items.Enable"))
					for (String item : Levels.getStringList("Levels." + lvl + ".Reward.Items.IDs")) {
						// Each entry is "id:amount", split at the first colon only; "264:1" gives
						// id 264 and amount 1. An entry with a non-numeric id or amount, or without
						// a colon, is logged and skipped, and the other entries are still given.
						String[] itemdata = item.split(":", 2);

						try {
							int id = Integer.parseInt(itemdata[0]);
							int amount = Integer.parseInt(itemdata[1]);

							// Uses the legacy ItemStack(id, amount) constructor with the parsed
							// numbers.
							p.getInventory().addItem(new ItemStack(id, amount));

							String amountstr = "" + amount;
							// %material gets idToName(id) and %amount the parsed amount; for 264:1
							// the message names that id's constant with amount 1.
							p.sendMessage(UtilChatColor.colorizeString(Language.getString("Language.ItemReward").replaceAll("%material", ((HubMain)instance).idToName(id)).replaceAll("%amount", amountstr)));
						} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
							instance.getLogger().info("Incorrect item format '" + item + "', skipping!");
						}
					}

				// Each command runs as the console with %player and %lvl replaced, so heal %player
				// becomes heal <name>.
				for (String command : Levels.getStringList("Levels." + lvl + ".Reward.ConsoleCmdOnLevelUp"))
					instance.getServer().dispatchCommand(instance.getServer().getConsoleSender(),
							command.replaceAll("%player", p.getName()).replaceAll("%lvl", str));
			}
		}
		// This saves the copy loaded at the top, which still holds the old level. The caller's
		// later save writes the raised level and XP over it, so the caller has to save after this
		// returns.
		try {
			playerFile.save(file_player);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds i to the player's stored XP. If the new total reaches the next threshold, it raises the
	 * level by one, announces it through Levelmessage and plays the level-up sound. The level
	 * check needs both the XP and the Levels keys; a player without a Levels entry only gets the
	 * XP saved. At Levels.LevelAmount neither branch runs, so XP keeps growing while the level
	 * stays.
	 */
	public static void	giveExp(Player p, int i) {

		File file_player = new File(instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		final FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		// XP is updated in memory before any check. A missing XP key counts as 0, so a first grant
		// of 10 stores 10.
		playerFile.set("Players." + p.getUniqueId() + ".XP", playerFile.getInt("Players." + p.getUniqueId() + ".XP") + i);

		File file_lvl = new File(instance.getDataFolder() + File.separator + "Levels" + ".yml");
		final FileConfiguration Levels = YamlConfiguration.loadConfiguration(file_lvl);

		// loadConfiguration creates the file on first start, so this is normally true. If the file
		// was missing, the save at the end still creates it with the new XP.
		if (file_player.exists()) {
			if (playerFile.contains("Players." + p.getUniqueId() + ".XP")) {
				int xp = playerFile.getInt("Players." + p.getUniqueId() + ".XP");
				if (playerFile.contains("Players." + p.getUniqueId() + ".Levels")) {
					int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");

					Location loc = p.getLocation();
					int levelthis = (lvl + 1);
					String strthis = levelthis+".EXP";

					// With LevelAmount 20: a level-18 player takes the first branch with threshold
					// Levels.19.EXP (23000), a level-19 player takes the second with
					// Levels.20.EXP, and a level-20 player skips both.
					if (Levels.getInt("Levels.LevelAmount") > lvl) {
						// Below the second-to-last level, a level is gained when the new total
						// reaches Levels.<lvl+1>.EXP. With the default table, a level-1 player at
						// 250 XP checks 250 >= 200 and becomes level 2. A total past the next
						// threshold too, e.g. 600, still gives one level per call; the next call
						// gives the next.
						if (xp >= Levels.getInt("Levels." + strthis) && Levels.getInt("Levels.LevelAmount") > lvl + 1) {
							playerFile.set("Players." + p.getUniqueId() + ".Levels", playerFile.getInt("Players." + p.getUniqueId() + ".Levels") +1);
							Levelmessage(p);
							p.playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
						}
						// On the second-to-last level this branch applies instead. With
						// LevelAmount 20, a level-19 player reaches 20 once the total is at least
						// 26000. The two branches never both fire in one call, so the level rises
						// by at most one per call.
						if (Levels.getInt("Levels.LevelAmount") == lvl + 1 && xp >= Levels.getInt("Levels." + strthis)){
							playerFile.set("Players." + p.getUniqueId() + ".Levels", playerFile.getInt("Players." + p.getUniqueId() + ".Levels") +1);
							Levelmessage(p);
							p.playSound(loc, Sound.ENTITY_PLAYER_LEVELUP, 1, 1);
						}
					}
				}
			}
		}
		// Saving last matters. Levelmessage has already saved its own copy with the old level, and
		// this write replaces it with the new XP and level.
		try {
			playerFile.save(file_player);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Right-clicking the hub villager opens the hub menu instead of trading. The name match is
	 * exact and case-sensitive, and the visible-name flag is not checked here.
	 */
	@EventHandler
	public void onVillagerClick(PlayerInteractEntityEvent e){
		if ((e.getRightClicked() instanceof Villager)) {
			Villager vil = (Villager) e.getRightClicked();
			File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
			FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
			if (vil.getCustomName() != null) {
				Player p = e.getPlayer();
				if (vil.getCustomName().equals(Other.getString("NPC.Name").replaceAll("&", "§"))){
					p.openInventory(HubMenu.getHubMenu(p));
					// Cancelling the interaction keeps the villager's trade window from opening
					// over the menu.
					e.setCancelled(true);
				}
			}
		}
	}
	/**
	 * Protects the configured NPC from damage. Hits by players reach this handler too, as
	 * EntityDamageByEntityEvent; they are left to onAnimalAbuse, which lets creative players through.
	 */
	@EventHandler
	public void onVillagerDamage(EntityDamageEvent e) {

		if (e instanceof EntityDamageByEntityEvent && ((EntityDamageByEntityEvent) e).getDamager() instanceof Player) return;
		if ((e.getEntity() instanceof Villager)) {
			Villager vil = (Villager) e.getEntity();
			File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
			FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
			// Only villagers with a visible custom name are protected here; onVillagerClick does
			// not look at that flag.
			if (vil.isCustomNameVisible()) {
				if (vil.getCustomName() != null) {
					if (vil.getCustomName().equalsIgnoreCase(Other.getString("NPC.Name").replaceAll("&", "§"))) {
						// Every other damage cause is cancelled for the NPC.
						e.setCancelled(true);
					}
				}
			}
		}
	}

	/**
	 * Turns a sign written as [Hub] on the first line and menu on the second into a hub sign
	 * carrying the four Signs lines from Other.yml. Only players with hub.sign get this.
	 */
	@EventHandler
	public void onSignChange(SignChangeEvent e) {

		if (!e.getPlayer().hasPermission("hub.sign")) return;

		// The first line is matched ignoring case, the second exactly: [HUB] with menu passes,
		// [Hub] with Menu does not.
		if (e.getLines().length <= 0 || !e.getLine(0).equalsIgnoreCase("[Hub]")) return;

		if (!e.getLine(1).equals("menu")) return;

				File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
				FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
				String first = UtilChatColor.colorizeString(Other.getString("Signs.FirstLine"));
				String second = UtilChatColor.colorizeString(Other.getString("Signs.SecondLine"));
				String third = UtilChatColor.colorizeString(Other.getString("Signs.ThirdLine"));
				String fourth = UtilChatColor.colorizeString(Other.getString("Signs.FourthLine"));


				// All four lines are replaced, so whatever the player typed on lines three and
				// four is overwritten.
				e.setLine(0, first);
				e.setLine(1, second);
				e.setLine(2, third);
				e.setLine(3, fourth);

	}

	/**
	 * Opens the hub menu when a player right-clicks a sign whose first line equals the colorized
	 * Signs.FirstLine or whose second line equals the colorized Signs.SecondLine; either line
	 * alone is enough.
	 */
	@EventHandler
	public void onSignClick(PlayerInteractEvent e) {

		File file_gui = new File(instance.getDataFolder() + File.separator + "Chest" + ".yml");
		FileConfiguration Chest = YamlConfiguration.loadConfiguration(file_gui);
		// Clicks in the air have no clicked block and return here, and clicks on blocks other than
		// signs return on the next check.
		if (e.getClickedBlock() == null) return;
		if (!(e.getClickedBlock().getState() instanceof Sign)) return;

		final Player player = e.getPlayer();
		Sign sign = (Sign) e.getClickedBlock().getState();

		File file_other = new File(getDataFolder() + File.separator + "Other" + ".yml");
		FileConfiguration Other = YamlConfiguration.loadConfiguration(file_other);
		// Signs made by onSignChange hold the colorized text, so comparing against colorized
		// values matches them. If both FirstLine and SecondLine are changed later, existing signs
		// stop matching until they are written again.
		String first = UtilChatColor.colorizeString(Other.getString("Signs.FirstLine"));
		String second = UtilChatColor.colorizeString(Other.getString("Signs.SecondLine"));

			if (e.getAction() == Action.RIGHT_CLICK_BLOCK)
				if (sign.getLine(0).equals(first) || sign.getLine(1).equals(second)){

					// OpenSound.Sound goes through Sound.valueOf, so an unknown name throws before
					// the menu opens.
					if (Chest.getBoolean("General.MenuOpenItem.OpenSound.Enable"))
						player.getWorld().playSound(player.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.OpenSound.Sound")), 1.0F,2.0F);

					player.openInventory(HubMenu.getHubMenu(player));
					// Cancelling the event stops the sign's default interaction.
					e.setCancelled(true);
				}
	}
	/**
	 * On a world change, drops the player from the 18 collections held by Particles and takes the
	 * five built-in gadget items out of the inventory.
	 */
	@EventHandler
	public void onPlayerworldchange(PlayerChangedWorldEvent e) {

		final Player p = e.getPlayer();

		for (Player player : Bukkit.getOnlinePlayers()) {
			p.canSee(player);
		}

		// Each removal is by the Player object and does nothing for a player who is not in that
		// collection.
		Particles.smoke.remove(p);
		Particles.flame.remove(p);
		Particles.emerald.remove(p);
		Particles.spark.remove(p);
		Particles.cloud.remove(p);
		Particles.rainbow.remove(p);
		Particles.hearts.remove(p);
		Particles.witch.remove(p);
		Particles.book.remove(p);
		Particles.spell.remove(p);
		Particles.slime.remove(p);
		Particles.note.remove(p);
		Particles.portal.remove(p);
		Particles.dripl.remove(p);
		Particles.dripw.remove(p);
		Particles.crit.remove(p);
		Particles.expl.remove(p);
		Particles.lava.remove(p);

		File file_gadgets = new File(instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
		FileConfiguration Gadgets = YamlConfiguration.loadConfiguration(file_gadgets);


		File file_player = new File(instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);

		File file_wr = new File(instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);


		// The level decides each lore's status line. A player without a record reads as 0 and gets
		// UnAvailable on all five items.
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");

		// These stacks are rebuilt only to be compared with what the player holds.
		// Inventory.remove(ItemStack) takes out stacks equal in type, damage, name, lore and
		// amount, so the lore has to come out exactly as on the handed-out item, level-dependent
		// status text included.
		ItemStack Pig = new ItemStack(Gadgets.getInt("Gadgets.PigLauncher.Item.Id"), 1, (short) Gadgets.getInt("Gadgets.PigLauncher.Item.Damage"));
		ItemMeta pigmeta = Pig.getItemMeta();
		pigmeta.setDisplayName(UtilChatColor.colorizeString(Gadgets.getString("Gadgets.PigLauncher.Item.Name")));
		List<String> piglore = new ArrayList<String>();
		// For a level-12 player, Jumper (level 5) and RandomFireworks (10) get Available, while
		// FunCannon (15), PoopBomb (17) and PigLauncher (20) get UnAvailable.
		for (String str : Gadgets.getStringList("Gadgets.PigLauncher.Item.Description")) {
			String req = Gadgets.getInt("Gadgets.PigLauncher.Level") + "";
			if (lvl >= Gadgets.getInt("Gadgets.PigLauncher.Level"))
				piglore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available"))));
			else
				piglore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable"))));
		}
		pigmeta.setLore(piglore);
		Pig.setItemMeta(pigmeta);


		ItemStack Jumper = new ItemStack(Gadgets.getInt("Gadgets.Jumper.Item.Id"), 1, (short) Gadgets.getInt("Gadgets.Jumper.Item.Damage"));
		ItemMeta Jumpermeta = Jumper.getItemMeta();
		Jumpermeta.setDisplayName(UtilChatColor.colorizeString(Gadgets.getString("Gadgets.Jumper.Item.Name")));
		List<String> Jumperlore = new ArrayList<String>();
		for (String str : Gadgets.getStringList("Gadgets.Jumper.Item.Description")) {
			String req = Gadgets.getInt("Gadgets.Jumper.Level") + "";
			if (lvl >= Gadgets.getInt("Gadgets.Jumper.Level"))
				Jumperlore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available"))));
			else
				Jumperlore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable"))));
		}
		Jumpermeta.setLore(Jumperlore);
		Jumper.setItemMeta(Jumpermeta);

		ItemStack RandomFireworks = new ItemStack(Gadgets.getInt("Gadgets.RandomFireworks.Item.Id"), 1, (short) Gadgets.getInt("Gadgets.RandomFireworks.Item.Damage"));
		ItemMeta RandomFireworksmeta = RandomFireworks.getItemMeta();
		RandomFireworksmeta.setDisplayName(UtilChatColor.colorizeString(Gadgets.getString("Gadgets.RandomFireworks.Item.Name")));
		List<String> RandomFireworkslore = new ArrayList<String>();
		for (String str : Gadgets.getStringList("Gadgets.RandomFireworks.Item.Description")) {
			String req = Gadgets.getInt("Gadgets.RandomFireworks.Level") + "";
			if (lvl >= Gadgets.getInt("Gadgets.RandomFireworks.Level"))
				RandomFireworkslore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available"))));
			else
				RandomFireworkslore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable"))));
		}
		RandomFireworksmeta.setLore(RandomFireworkslore);
		RandomFireworks.setItemMeta(RandomFireworksmeta);

		ItemStack poop = new ItemStack(Gadgets.getInt("Gadgets.PoopBomb.Item.Id"), 1, (short) Gadgets.getInt("Gadgets.PoopBomb.Item.Damage"));
		ItemMeta metapoop = poop.getItemMeta();
		metapoop.setDisplayName(UtilChatColor.colorizeString(Gadgets.getString("Gadgets.PoopBomb.Item.Name")));
		List<String> pooplore = new ArrayList<String>();
		for (String str : Gadgets.getStringList("Gadgets.PoopBomb.Item.Description")) {
			String req = Gadgets.getInt("Gadgets.PoopBomb.Level") + "";
			if (lvl >= Gadgets.getInt("Gadgets.PoopBomb.Level"))
				pooplore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available"))));
			else
				pooplore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable"))));
		}
		metapoop.setLore(pooplore);
		poop.setItemMeta(metapoop);


		ItemStack Func = new ItemStack(Gadgets.getInt("Gadgets.FunCannon.Item.Id"), 1, (short) Gadgets.getInt("Gadgets.FunCannon.Item.Damage"));
		ItemMeta Funcmeta = Func.getItemMeta();
		Funcmeta.setDisplayName(UtilChatColor.colorizeString(Gadgets.getString("Gadgets.FunCannon.Item.Name")));
		List<String> Funclore = new ArrayList<String>();
		for (String str : Gadgets.getStringList("Gadgets.FunCannon.Item.Description")) {
			String req = Gadgets.getInt("Gadgets.FunCannon.Level") + "";
			if (lvl >= Gadgets.getInt("Gadgets.FunCannon.Level"))
				Funclore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available"))));
			else
				Funclore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable"))));
		}
		Funcmeta.setLore(Funclore);
		Func.setItemMeta(Funcmeta);

		// A held gadget whose status line was written at a different level differs from the
		// rebuilt lore, so it is not matched and stays in the inventory.
		if (p.getInventory().contains(Func))
			p.getInventory().remove(Func);
		if (p.getInventory().contains(poop))
			p.getInventory().remove(poop);
		if (p.getInventory().contains(RandomFireworks))
			p.getInventory().remove(RandomFireworks);
		if (p.getInventory().contains(Jumper))
			p.getInventory().remove(Jumper);
		if (p.getInventory().contains(Pig))
			p.getInventory().remove(Pig);
	}
}
