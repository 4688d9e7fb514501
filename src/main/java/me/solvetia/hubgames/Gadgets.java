/*
 * Builds a chest menu of gadget items from Gadgets.yml, gives those items to players who click
 * them there, and runs each gadget when a player right-clicks while holding one. No item carries a
 * tag. Each handler rebuilds the expected ItemMeta, or the whole stack, and compares it with
 * equals: a coloured name plus lore whose %status text depends on the player's level in
 * PlayersData.yml. So the menu, the give methods and the use handlers must keep building identical
 * items. Cooldowns live in maps on HubMain keyed by player name, and the launch handlers spawn
 * entities, particles and sounds, partly through scheduled tasks on the server thread. The
 * snowballs and pooptrail lists carry state from a launch handler to onland and to the poop trail
 * tasks.
 */
package me.solvetia.hubgames;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;

public class Gadgets implements Listener {

	/**
	 * Snowballs fired by FunCannon. onland plays landing effects just for snowballs found here. A
	 * hit does not take an entry out; it stays until a later launch prunes dead ones. Events and
	 * sync tasks reach it on the server thread only.
	 */
	ArrayList<Projectile> snowballs = new ArrayList<Projectile>();
	/**
	 * Poop pieces whose trail is running. A trail task keeps drawing while its piece is in this
	 * list and cancels itself once the piece's 40-tick removal task in onPoopLaunch has taken it
	 * out.
	 */
	ArrayList<Item> pooptrail = new ArrayList<Item>();

	/**
	 * Creates a fresh menu for p on every call. For each built-in gadget and each key under
	 * CustomeGadgets it builds two stacks with the same name. One has lore made from the
	 * Description, with %reqlvl and %status filled in for p's level; the other has the single
	 * ClickToRemove line. An enabled gadget gets the first stack in its Item.Slot, swapped for the
	 * second when p's inventory already holds a stack equal to the first. The files are re-read
	 * each time, so config edits show on the next open.
	 */
	public static Inventory getGadgetsInventory(Player p){
		
		
		// loadConfiguration gives an empty configuration when the file is missing or unreadable;
		// every getInt below then reads 0.
		File file_gadgets = new File(HubMain.instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);

		// Size is Menu.Rows times 9, so Rows 3 gives 27 slots. onGadgetsClick recognises the menu
		// by comparing the open inventory's title with this same colourised Menu.Title, so both
		// must be built the same way.
		Inventory inv = Bukkit.createInventory(null, Gadgets1.getInt("Menu.Rows")*9 , UtilChatColor.colorizeString((Gadgets1.getString("Menu.Title"))));
		File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		File file_wr = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);


		// Read from Players.<uuid>.Levels. A player with no entry reads as 0 and sees every gadget
		// whose Level is above 0 as unavailable.
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");

		// Legacy constructor: numeric item id, amount 1, and Item.Damage as the data value. The
		// amount matters because contains() further down compares amounts too, so a held stack of
		// two would not count.
		ItemStack Pig = new ItemStack(Gadgets1.getInt("Gadgets.PigLauncher.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.PigLauncher.Item.Damage"));
		ItemMeta pigmeta = Pig.getItemMeta();
		pigmeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.PigLauncher.Item.Name"))));


		List<String> piglore = new ArrayList<String>();
		// Each Description line is colourised. Then %reqlvl becomes the gadget's Level and %status
		// the Available or UnAvailable text from WardRobe.yml. With Level 10, a player at 12 gets
		// the Available text and a player at 9 the UnAvailable one. The two branches cover every
		// int, so each description line yields exactly one lore line.
		for(String str : (Gadgets1.getStringList("Gadgets.PigLauncher.Item.Description"))){
			String req = (Gadgets1.getInt("Gadgets.PigLauncher.Level")) + "";
			if(lvl >= (Gadgets1.getInt("Gadgets.PigLauncher.Level"))){
				// replaceAll reads its replacement as a pattern, so a dollar sign or backslash
				// inside the status text is treated as a group reference or escape rather than
				// copied as is.
				piglore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
			}else if(lvl < (Gadgets1.getInt("Gadgets.PigLauncher.Level"))){
				piglore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
			}
		}

		pigmeta.setLore(piglore);
		Pig.setItemMeta(pigmeta);
		
		// The remove variant has the same id, damage and name, with ClickToRemove as its only lore
		// line. onGadgetsClick treats a click on this meta as a request to take the gadget back.
		ItemStack Pig1 = new ItemStack(Gadgets1.getInt("Gadgets.PigLauncher.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.PigLauncher.Item.Damage"));
		ItemMeta pigmeta1 = Pig1.getItemMeta();
		pigmeta1.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.PigLauncher.Item.Name"))));
		
		List<String> piglore1 = new ArrayList<String>();
		piglore1.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
		
		pigmeta1.setLore(piglore1);
		Pig1.setItemMeta(pigmeta1);
		
		// A disabled gadget leaves its slot empty. If two gadgets share a slot, the one placed
		// later overwrites the earlier, and custom gadgets are placed after all five built-ins.
		if(Gadgets1.getBoolean("Gadgets.PigLauncher.Enabled")){
			inv.setItem(Gadgets1.getInt("Gadgets.PigLauncher.Item.Slot"), Pig);
			// The check uses the Pig stack just built, whose lore reflects the current level. A
			// held launcher whose lore was rendered at a different status no longer equals it, so
			// the menu shows the add variant again for that player.
			if(p.getInventory().contains(Pig)){
				inv.setItem(Gadgets1.getInt("Gadgets.PigLauncher.Item.Slot"), Pig1);
			}
		}
		


		// Jumper, RandomFireworks, PoopBomb and FunCannon repeat the pig launcher's steps below;
		// only the config section name changes.
		ItemStack Jumper = new ItemStack(Gadgets1.getInt("Gadgets.Jumper.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.Jumper.Item.Damage"));
		ItemMeta Jumpermeta = Jumper.getItemMeta();
		Jumpermeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Jumper.Item.Name"))));


		List<String> Jumperlore = new ArrayList<String>();
		for(String str : (Gadgets1.getStringList("Gadgets.Jumper.Item.Description"))){
			String req = (Gadgets1.getInt("Gadgets.Jumper.Level")) + "";
			if(lvl >= (Gadgets1.getInt("Gadgets.Jumper.Level"))){
				Jumperlore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
			}else if(lvl < (Gadgets1.getInt("Gadgets.Jumper.Level"))){
				Jumperlore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
			}
		}

		Jumpermeta.setLore(Jumperlore);
		Jumper.setItemMeta(Jumpermeta);
		
		ItemStack Jumper1 = new ItemStack(Gadgets1.getInt("Gadgets.Jumper.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.Jumper.Item.Damage"));
		ItemMeta Jumpermeta1 = Jumper1.getItemMeta();
		Jumpermeta1.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Jumper.Item.Name"))));
		
		List<String> Jumperlore1 = new ArrayList<String>();
		Jumperlore1.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
		
		Jumpermeta1.setLore(Jumperlore1);
		Jumper1.setItemMeta(Jumpermeta1);
		
		if(Gadgets1.getBoolean("Gadgets.Jumper.Enabled")){
			inv.setItem(Gadgets1.getInt("Gadgets.Jumper.Item.Slot"), Jumper);
			if(p.getInventory().contains(Jumper)){
				inv.setItem(Gadgets1.getInt("Gadgets.Jumper.Item.Slot"), Jumper1);
			}
		}
		


		// RandomFireworks uses the same add and remove pair, even though its use handler fires on
		// block clicks rather than in the air.
		ItemStack RandomFireworks = new ItemStack(Gadgets1.getInt("Gadgets.RandomFireworks.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.RandomFireworks.Item.Damage"));
		ItemMeta RandomFireworksmeta = RandomFireworks.getItemMeta();
		RandomFireworksmeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.RandomFireworks.Item.Name"))));


		List<String> RandomFireworkslore = new ArrayList<String>();
		for(String str : (Gadgets1.getStringList("Gadgets.RandomFireworks.Item.Description"))){
			String req = (Gadgets1.getInt("Gadgets.RandomFireworks.Level")) + "";
			if(lvl >= (Gadgets1.getInt("Gadgets.RandomFireworks.Level"))){
				RandomFireworkslore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
			}else if(lvl < (Gadgets1.getInt("Gadgets.RandomFireworks.Level"))){
				RandomFireworkslore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
			}
		}

		RandomFireworksmeta.setLore(RandomFireworkslore);
		RandomFireworks.setItemMeta(RandomFireworksmeta);
		
		ItemStack RandomFireworks1 = new ItemStack(Gadgets1.getInt("Gadgets.RandomFireworks.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.RandomFireworks.Item.Damage"));
		ItemMeta RandomFireworksmeta1 = RandomFireworks1.getItemMeta();
		RandomFireworksmeta1.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.RandomFireworks.Item.Name"))));
		
		List<String> RandomFireworkslore1 = new ArrayList<String>();
		RandomFireworkslore1.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
		
		RandomFireworksmeta1.setLore(RandomFireworkslore1);
		RandomFireworks1.setItemMeta(RandomFireworksmeta1);
		
		if(Gadgets1.getBoolean("Gadgets.RandomFireworks.Enabled")){
			inv.setItem(Gadgets1.getInt("Gadgets.RandomFireworks.Item.Slot"), RandomFireworks);
			if(p.getInventory().contains(RandomFireworks)){
				inv.setItem(Gadgets1.getInt("Gadgets.RandomFireworks.Item.Slot"), RandomFireworks1);
			}
		}

		
		// PoopBomb pair. Its use handler compares the whole stack and not just the meta, so it
		// builds its reference with the same Item.Damage key that is read here.
		ItemStack poop = new ItemStack(Gadgets1.getInt("Gadgets.PoopBomb.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.PoopBomb.Item.Damage"));
		ItemMeta metapoop = poop.getItemMeta();
		metapoop.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.PoopBomb.Item.Name"))));


		List<String> pooplore = new ArrayList<String>();
		for(String str : (Gadgets1.getStringList("Gadgets.PoopBomb.Item.Description"))){
			String req = (Gadgets1.getInt("Gadgets.PoopBomb.Level")) + "";
			if(lvl >= (Gadgets1.getInt("Gadgets.PoopBomb.Level"))){
				pooplore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
			}else if(lvl < (Gadgets1.getInt("Gadgets.PoopBomb.Level"))){
				pooplore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
			}
		}

		metapoop.setLore(pooplore);
		poop.setItemMeta(metapoop);
		
		ItemStack poop1 = new ItemStack(Gadgets1.getInt("Gadgets.PoopBomb.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.PoopBomb.Item.Damage"));
		ItemMeta metapoop1 = poop1.getItemMeta();
		metapoop1.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.PoopBomb.Item.Name"))));
		
		List<String> pooplore1 = new ArrayList<String>();
		pooplore1.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
		
		metapoop1.setLore(pooplore1);
		poop1.setItemMeta(metapoop1);
		
		if(Gadgets1.getBoolean("Gadgets.PoopBomb.Enabled")){
			inv.setItem(Gadgets1.getInt("Gadgets.PoopBomb.Item.Slot"), poop);
			if(p.getInventory().contains(poop)){
				inv.setItem(Gadgets1.getInt("Gadgets.PoopBomb.Item.Slot"), poop1);
			}
		}
		


		// FunCannon pair, the last built-in gadget placed before the custom ones.
		ItemStack Func = new ItemStack(Gadgets1.getInt("Gadgets.FunCannon.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.FunCannon.Item.Damage"));
		ItemMeta Funcmeta = Func.getItemMeta();
		Funcmeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.FunCannon.Item.Name"))));


		List<String> Funclore = new ArrayList<String>();
		for(String str : (Gadgets1.getStringList("Gadgets.FunCannon.Item.Description"))){
			String req = (Gadgets1.getInt("Gadgets.FunCannon.Level")) + "";
			if(lvl >= (Gadgets1.getInt("Gadgets.FunCannon.Level"))){
				Funclore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
			}else if(lvl < (Gadgets1.getInt("Gadgets.FunCannon.Level"))){
				Funclore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
			}
		}

		Funcmeta.setLore(Funclore);
		Func.setItemMeta(Funcmeta);
		
		ItemStack Func1 = new ItemStack(Gadgets1.getInt("Gadgets.FunCannon.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.FunCannon.Item.Damage"));
		ItemMeta Funcmeta1 = Func1.getItemMeta();
		Funcmeta1.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.FunCannon.Item.Name"))));
		
		List<String> Funclore1 = new ArrayList<String>();
		Funclore1.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
		
		Funcmeta1.setLore(Funclore1);
		Func1.setItemMeta(Funcmeta1);
		
		if(Gadgets1.getBoolean("Gadgets.FunCannon.Enabled")){
			inv.setItem(Gadgets1.getInt("Gadgets.FunCannon.Item.Slot"), Func);
			if(p.getInventory().contains(Func)){
				inv.setItem(Gadgets1.getInt("Gadgets.FunCannon.Item.Slot"), Func1);
			}
		}
		

		// CustomeGadgets is optional, and contains guards getConfigurationSection, which returns
		// null when the section is absent. Each key uses the same fields as a built-in gadget,
		// while ClickToRemove still comes from Gadgets.Text.
		if(Gadgets1.contains("CustomeGadgets")){

			// getKeys(false) yields only direct children, so each key is one gadget. Keys come in
			// file order, and a later key wins when two share a slot.
			for(String key : Gadgets1.getConfigurationSection("CustomeGadgets").getKeys(false)){		

				ItemStack custome = new ItemStack(Gadgets1.getInt("CustomeGadgets." + key + ".Item.Id"), 1, (short)Gadgets1.getInt("CustomeGadgets." + key + ".Item.Damage"));
				ItemMeta customemeta = custome.getItemMeta();
				customemeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("CustomeGadgets." + key + ".Item.Name"))));


				List<String> customelore = new ArrayList<String>();
				for(String str : (Gadgets1.getStringList("CustomeGadgets." + key + ".Item.Description"))){
					String req = (Gadgets1.getInt("CustomeGadgets." + key + ".Level")) + "";
					if(lvl >= (Gadgets1.getInt("CustomeGadgets." + key + ".Level"))){
						customelore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
					}else if(lvl < (Gadgets1.getInt("CustomeGadgets." + key + ".Level"))){
						customelore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
					}
				}

				customemeta.setLore(customelore);
				custome.setItemMeta(customemeta);

				ItemStack custome1 = new ItemStack(Gadgets1.getInt("CustomeGadgets." + key + ".Item.Id"), 1, (short)Gadgets1.getInt("CustomeGadgets." + key + ".Item.Damage"));
				ItemMeta custome1meta = custome1.getItemMeta();
				custome1meta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("CustomeGadgets." + key + ".Item.Name"))));

				List<String> custome1lore = new ArrayList<String>();	
				custome1lore.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
				
				custome1meta.setLore(custome1lore);
				custome1.setItemMeta(custome1meta);

				if(Gadgets1.getBoolean("CustomeGadgets." + key + ".Enabled")){
					inv.setItem(Gadgets1.getInt("CustomeGadgets." + key + ".Item.Slot"), custome);
					// Same exact-equality test as for the built-ins: amount, damage, name and
					// current-level lore must all match.
					if(p.getInventory().contains(custome)){
						inv.setItem(Gadgets1.getInt("CustomeGadgets." + key + ".Item.Slot"), custome1);
					}
				}
			}
		}

		return inv;
	}
	
	/**
	 * Handles clicks in the gadgets menu. After the title check it cancels the click, rebuilds the
	 * add and remove metas for p's current level, and runs every block whose meta equals the
	 * clicked item's meta. An add match with enough level puts the clicked stack into the gadget's
	 * ReceiveItemSlot. A remove match takes matching stacks out of p's inventory, and a match
	 * below the Level closes the menu with NotenoughLvl. Four files are read on every click,
	 * before the title check; Chest.yml only after a clicked item with meta.
	 */
	@EventHandler
	public void onGadgetsClick(InventoryClickEvent e){
		
		// getInventory returns the top inventory of the open view, so while the menu is open a
		// click in p's own inventory also passes the title check and is cancelled.
		Inventory inv = e.getInventory();
		// Can be null, as for clicks outside the window; such clicks skip the whole block and are
		// not cancelled.
		ItemStack clicked = e.getCurrentItem();
		
		// getWhoClicked returns a HumanEntity, and the cast assumes the clicker is a Player.
		Player p = (Player) e.getWhoClicked();
		
		File file_gadgets = new File(HubMain.instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);
		File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		File file_wr = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);
		
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");
		
		File file_language = new File(HubMain.instance.getDataFolder() + File.separator + "Language" + ".yml");
		FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);
		
		// Compared with equalsIgnoreCase on the colourised text, so any inventory whose title
		// differs from Menu.Title only in letter case is handled as this menu too.
		if(inv.getTitle().equalsIgnoreCase(UtilChatColor.colorizeString((Gadgets1.getString("Menu.Title")))) && clicked != null){
			// Every click in the menu is cancelled, also on an item whose lore no longer
			// matches the player's level.
			e.setCancelled(true);
			// Empty slots and plain items have no meta and fall to the else branch at the end,
			// which only cancels.
			if(clicked.hasItemMeta()){
				
				// These reference items are rebuilt for the player's current level. A clicked
				// stack whose lore was rendered for a different status matches none of them, so
				// that click is only cancelled.
				ItemStack Pig = new ItemStack(Gadgets1.getInt("Gadgets.PigLauncher.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.PigLauncher.Item.Damage"));
				ItemMeta pigmeta = Pig.getItemMeta();
				pigmeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.PigLauncher.Item.Name"))));
				List<String> piglore = new ArrayList<String>();
				for(String str : (Gadgets1.getStringList("Gadgets.PigLauncher.Item.Description"))){
					String req = (Gadgets1.getInt("Gadgets.PigLauncher.Level")) + "";
					if(lvl >= (Gadgets1.getInt("Gadgets.PigLauncher.Level"))){
						piglore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
					}else if(lvl < (Gadgets1.getInt("Gadgets.PigLauncher.Level"))){
						piglore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
					}
				}
				pigmeta.setLore(piglore);
				Pig.setItemMeta(pigmeta);
				
				// Unlike the menu's remove stack this one has damage 0. Only its meta is compared
				// with the clicked item, so type and damage play no part in the match.
				ItemStack Pig1 = new ItemStack(Gadgets1.getInt("Gadgets.PigLauncher.Item.Id"), 1);
				ItemMeta pigmeta1 = Pig1.getItemMeta();
				pigmeta1.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.PigLauncher.Item.Name"))));
				List<String> piglore1 = new ArrayList<String>();
				piglore1.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
				pigmeta1.setLore(piglore1);
				Pig1.setItemMeta(pigmeta1);
				
				
				ItemStack Jumper = new ItemStack(Gadgets1.getInt("Gadgets.Jumper.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.Jumper.Item.Damage"));
				ItemMeta Jumpermeta = Jumper.getItemMeta();
				Jumpermeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Jumper.Item.Name"))));
				List<String> Jumperlore = new ArrayList<String>();
				for(String str : (Gadgets1.getStringList("Gadgets.Jumper.Item.Description"))){
					String req = (Gadgets1.getInt("Gadgets.Jumper.Level")) + "";
					if(lvl >= (Gadgets1.getInt("Gadgets.Jumper.Level"))){
						Jumperlore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
					}else if(lvl < (Gadgets1.getInt("Gadgets.Jumper.Level"))){
						Jumperlore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
					}
				}
				Jumpermeta.setLore(Jumperlore);
				Jumper.setItemMeta(Jumpermeta);
				
				ItemStack Jumper1 = new ItemStack(Gadgets1.getInt("Gadgets.Jumper.Item.Id"), 1);
				ItemMeta Jumpermeta1 = Jumper1.getItemMeta();
				Jumpermeta1.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Jumper.Item.Name"))));
				List<String> Jumperlore1 = new ArrayList<String>();
				Jumperlore1.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
				Jumpermeta1.setLore(Jumperlore1);
				Jumper1.setItemMeta(Jumpermeta1);
				
				
				ItemStack RandomFireworks = new ItemStack(Gadgets1.getInt("Gadgets.RandomFireworks.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.RandomFireworks.Item.Damage"));
				ItemMeta RandomFireworksmeta = RandomFireworks.getItemMeta();
				RandomFireworksmeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.RandomFireworks.Item.Name"))));
				List<String> RandomFireworkslore = new ArrayList<String>();
				for(String str : (Gadgets1.getStringList("Gadgets.RandomFireworks.Item.Description"))){
					String req = (Gadgets1.getInt("Gadgets.RandomFireworks.Level")) + "";
					if(lvl >= (Gadgets1.getInt("Gadgets.RandomFireworks.Level"))){
						RandomFireworkslore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
					}else if(lvl < (Gadgets1.getInt("Gadgets.RandomFireworks.Level"))){
						RandomFireworkslore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
					}
				}
				RandomFireworksmeta.setLore(RandomFireworkslore);
				RandomFireworks.setItemMeta(RandomFireworksmeta);
				
				ItemStack RandomFireworks1 = new ItemStack(Gadgets1.getInt("Gadgets.RandomFireworks.Item.Id"), 1);
				ItemMeta RandomFireworksmeta1 = RandomFireworks1.getItemMeta();
				RandomFireworksmeta1.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.RandomFireworks.Item.Name"))));
				List<String> RandomFireworkslore1 = new ArrayList<String>();
				RandomFireworkslore1.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
				RandomFireworksmeta1.setLore(RandomFireworkslore1);
				RandomFireworks1.setItemMeta(RandomFireworksmeta1);
				
				
				
				ItemStack poop = new ItemStack(Gadgets1.getInt("Gadgets.PoopBomb.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.PoopBomb.Item.Damage"));
				ItemMeta metapoop = poop.getItemMeta();
				metapoop.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.PoopBomb.Item.Name"))));
				List<String> pooplore = new ArrayList<String>();
				for(String str : (Gadgets1.getStringList("Gadgets.PoopBomb.Item.Description"))){
					String req = (Gadgets1.getInt("Gadgets.PoopBomb.Level")) + "";
					if(lvl >= (Gadgets1.getInt("Gadgets.PoopBomb.Level"))){
						pooplore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
					}else if(lvl < (Gadgets1.getInt("Gadgets.PoopBomb.Level"))){
						pooplore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
					}
				}
				metapoop.setLore(pooplore);
				poop.setItemMeta(metapoop);
				
				ItemStack poop1 = new ItemStack(Gadgets1.getInt("Gadgets.PoopBomb.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.PoopBomb.Item.Damage"));
				ItemMeta metapoop1 = poop1.getItemMeta();
				metapoop1.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.PoopBomb.Item.Name"))));
				List<String> pooplore1 = new ArrayList<String>();
				pooplore1.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
				metapoop1.setLore(pooplore1);
				poop1.setItemMeta(metapoop1);
				
				
				
				ItemStack Func = new ItemStack(Gadgets1.getInt("Gadgets.FunCannon.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.FunCannon.Item.Damage"));
				ItemMeta Funcmeta = Func.getItemMeta();
				Funcmeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.FunCannon.Item.Name"))));
				List<String> Funclore = new ArrayList<String>();
				for(String str : (Gadgets1.getStringList("Gadgets.FunCannon.Item.Description"))){
					String req = (Gadgets1.getInt("Gadgets.FunCannon.Level")) + "";
					if(lvl >= (Gadgets1.getInt("Gadgets.FunCannon.Level"))){
						Funclore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
					}else if(lvl < (Gadgets1.getInt("Gadgets.FunCannon.Level"))){
						Funclore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
					}
				}
				Funcmeta.setLore(Funclore);
				Func.setItemMeta(Funcmeta);
				
				ItemStack Func1 = new ItemStack(Gadgets1.getInt("Gadgets.FunCannon.Item.Id"), 1);
				ItemMeta Funcmeta1 = Func1.getItemMeta();
				Funcmeta1.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.FunCannon.Item.Name"))));
				List<String> Funclore1 = new ArrayList<String>();
				Funclore1.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
				Funcmeta1.setLore(Funclore1);
				Func1.setItemMeta(Funcmeta1);
				
				// Click and error sounds come from Chest.yml under General.MenuOpenItem.
				// Sound.valueOf throws IllegalArgumentException when the configured name is not a
				// Sound constant.
				File file_gui = new File(HubMain.instance.getDataFolder() + File.separator + "Chest.yml");
				FileConfiguration Chest = YamlConfiguration.loadConfiguration(file_gui);
				
				
				// Custom gadgets are checked before the built-in ones, when the optional
				// CustomeGadgets section is there. Every block below is a separate if, so a meta
				// that matched several gadgets would trigger each of them.
				if(Gadgets1.contains("CustomeGadgets")) for(String key : Gadgets1.getConfigurationSection("CustomeGadgets").getKeys(false)){		
					

					ItemStack custome = new ItemStack(Gadgets1.getInt("CustomeGadgets." + key + ".Item.Id"), 1, (short)Gadgets1.getInt("CustomeGadgets." + key + ".Item.Damage"));
					ItemMeta customemeta = custome.getItemMeta();
					customemeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("CustomeGadgets." + key + ".Item.Name"))));


					List<String> customelore = new ArrayList<String>();
					for(String str : (Gadgets1.getStringList("CustomeGadgets." + key + ".Item.Description"))){
						String req = (Gadgets1.getInt("CustomeGadgets." + key + ".Level")) + "";
						if(lvl >= (Gadgets1.getInt("CustomeGadgets." + key + ".Level"))){
							customelore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
						}else if(lvl < (Gadgets1.getInt("CustomeGadgets." + key + ".Level"))){
							customelore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
						}
					}
					customemeta.setLore(customelore);
					custome.setItemMeta(customemeta);

					ItemStack custome1 = new ItemStack(Gadgets1.getInt("CustomeGadgets." + key + ".Item.Id"), 1);
					ItemMeta custome1meta = custome1.getItemMeta();
					custome1meta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("CustomeGadgets." + key + ".Item.Name"))));
					List<String> custome1lore = new ArrayList<String>();
					custome1lore.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
					custome1meta.setLore(custome1lore);
					custome1.setItemMeta(custome1meta);


					
					// Add variant clicked. The rebuilt meta carries the status text for the
					// current level. A player with enough level matches the Available lore; one
					// below the Level matches the UnAvailable lore and lands in the else branch.
					if(clicked.getItemMeta().equals(customemeta)){
						if(lvl >= (Gadgets1.getInt("CustomeGadgets." + key + ".Level"))){
							if(Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
							// Writes the clicked menu stack into p's inventory at ReceiveItemSlot,
							// replacing whatever that slot held. A missing value reads 0, the
							// first hotbar slot.
							p.getInventory().setItem((Gadgets1.getInt("CustomeGadgets." + key + ".ReceiveItemSlot")), clicked);
							e.setCancelled(true);
							// Closing here means the next open rebuilds the menu, and since p now
							// holds an equal stack of one, that slot then shows the remove
							// variant.
							p.closeInventory();
							UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.GadgetAdd"))));
						}else{
							e.setCancelled(true);
							p.closeInventory();
							String str = (Gadgets1.getInt("CustomeGadgets." + key + ".Level")) + "";
							UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
							if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
							}
						}
					}


					// Remove variant clicked. custome is the add stack rebuilt for the current
					// level. If p holds an equal stack it is removed; otherwise p is told
					// GadgetNotFound and hears the error sound.
					if(clicked.getItemMeta().equals(custome1meta)){
						if(lvl >= (Gadgets1.getInt("CustomeGadgets." + key + ".Level"))){
							if(p.getInventory().contains(custome)){
								if(Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
								}
								// A stack of two never reaches this call, because contains above
								// already fails for it and the player gets GadgetNotFound instead.
								p.getInventory().remove(custome);
								e.setCancelled(true);
								p.closeInventory();
							}else{
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.GadgetNotFound"))));
								e.setCancelled(true);
								p.closeInventory();
								if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
									p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
								}
							}
						}else{
							e.setCancelled(true);
							p.closeInventory();
							String str = (Gadgets1.getInt("CustomeGadgets." + key + ".Level")) + "";
							UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
							if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
							}
						}
					}
				}
				
				
				// Built-in checks follow in a fixed order: PigLauncher, Jumper, RandomFireworks,
				// PoopBomb, FunCannon, each with an add block and a remove block. The branches are
				// the same as for custom gadgets, with the gadget's own ReceiveItemSlot and Level.
				if(clicked.getItemMeta().equals(pigmeta)){
					if(lvl >= (Gadgets1.getInt("Gadgets.PigLauncher.Level"))){
						if(Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
						}
						// ReceiveItemSlot of the pig launcher; a missing value reads as 0.
						p.getInventory().setItem((Gadgets1.getInt("Gadgets.PigLauncher.ReceiveItemSlot")), clicked);
						e.setCancelled(true);
						p.closeInventory();
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.GadgetAdd"))));
					}else{
						e.setCancelled(true);
						p.closeInventory();
						String str = (Gadgets1.getInt("Gadgets.PigLauncher.Level")) + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
						if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}
				
				
				// pigmeta1 holds only the ClickToRemove line, so this is the remove block. It
				// removes Pig, the add stack for the current level. A launcher held with lore from
				// a different status does not match, and the player is told GadgetNotFound.
				if(clicked.getItemMeta().equals(pigmeta1)){
					if(lvl >= (Gadgets1.getInt("Gadgets.PigLauncher.Level"))){
						if(p.getInventory().contains(Pig)){
							if(Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
							p.getInventory().remove(Pig);
							e.setCancelled(true);
							p.closeInventory();
						}else{
							UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.GadgetNotFound"))));
							e.setCancelled(true);
							p.closeInventory();
							if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
							}
						}
					}else{
						e.setCancelled(true);
						p.closeInventory();
						String str = (Gadgets1.getInt("Gadgets.PigLauncher.Level")) + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
						if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}
				
				
				// Jumper add block, the same steps as the pig launcher with the Jumper keys.
				if(clicked.getItemMeta().equals(Jumpermeta)){
					if(lvl >= (Gadgets1.getInt("Gadgets.Jumper.Level"))){
						if(Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
						}
						p.getInventory().setItem((Gadgets1.getInt("Gadgets.Jumper.ReceiveItemSlot")), clicked);
						e.setCancelled(true);
						p.closeInventory();
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.GadgetAdd"))));
					}else{
						e.setCancelled(true);
						p.closeInventory();
						String str = (Gadgets1.getInt("Gadgets.Jumper.Level")) + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
						if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}
				
				
				// The remove variants of all gadgets share the ClickToRemove lore and differ only
				// by display name, so two gadgets given the same Item.Name would both match this
				// click.
				if(clicked.getItemMeta().equals(Jumpermeta1)){
					if(lvl >= (Gadgets1.getInt("Gadgets.Jumper.Level"))){
						if(p.getInventory().contains(Jumper)){
							if(Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
							p.getInventory().remove(Jumper);
							e.setCancelled(true);
							p.closeInventory();
						}else{
							UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.GadgetNotFound"))));
							e.setCancelled(true);
							p.closeInventory();
							if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
							}
						}
					}else{
						e.setCancelled(true);
						p.closeInventory();
						String str = (Gadgets1.getInt("Gadgets.Jumper.Level")) + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
						if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}
				
				
				// RandomFireworks add block. ReceiveItemSlot decides where in p's inventory the
				// stack goes.
				if(clicked.getItemMeta().equals(RandomFireworksmeta)){
					if(lvl >= (Gadgets1.getInt("Gadgets.RandomFireworks.Level"))){
						if(Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
						}
						p.getInventory().setItem((Gadgets1.getInt("Gadgets.RandomFireworks.ReceiveItemSlot")), clicked);
						e.setCancelled(true);
						p.closeInventory();
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.GadgetAdd"))));
					}else{
						e.setCancelled(true);
						p.closeInventory();
						String str = (Gadgets1.getInt("Gadgets.RandomFireworks.Level")) + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
						if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}
				
				// RandomFireworks remove block. The removed stack is the add stack rebuilt with
				// damage, so the held item's damage must match too.
				if(clicked.getItemMeta().equals(RandomFireworksmeta1)){
					if(lvl >= (Gadgets1.getInt("Gadgets.RandomFireworks.Level"))){
						if(p.getInventory().contains(RandomFireworks)){
							if(Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
							p.getInventory().remove(RandomFireworks);
							e.setCancelled(true);
							p.closeInventory();
						}else{
							UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.GadgetNotFound"))));
							e.setCancelled(true);
							p.closeInventory();
							if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
							}
						}
					}else{
						e.setCancelled(true);
						p.closeInventory();
						String str = (Gadgets1.getInt("Gadgets.RandomFireworks.Level")) + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
						if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}
				
				// PoopBomb add block. The handed stack is the menu stack with its damage set,
				// which is the form onPoopLaunch compares against.
				if(clicked.getItemMeta().equals(metapoop)){
					if(lvl >= (Gadgets1.getInt("Gadgets.PoopBomb.Level"))){
						if(Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
						}
						p.getInventory().setItem((Gadgets1.getInt("Gadgets.PoopBomb.ReceiveItemSlot")), clicked);
						e.setCancelled(true);
						p.closeInventory();
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.GadgetAdd"))));
					}else{
						e.setCancelled(true);
						p.closeInventory();
						String str = (Gadgets1.getInt("Gadgets.PoopBomb.Level")) + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
						if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}
				
				// PoopBomb remove block, with the same contains-then-remove steps as the other
				// gadgets.
				if(clicked.getItemMeta().equals(metapoop1)){
					if(lvl >= (Gadgets1.getInt("Gadgets.PoopBomb.Level"))){
						if(p.getInventory().contains(poop)){
							if(Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
							p.getInventory().remove(poop);
							e.setCancelled(true);
							p.closeInventory();
						}else{
							UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.GadgetNotFound"))));
							e.setCancelled(true);
							p.closeInventory();
							if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
							}
						}
					}else{
						e.setCancelled(true);
						p.closeInventory();
						String str = (Gadgets1.getInt("Gadgets.PoopBomb.Level")) + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
						if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}
				
				// FunCannon add block.
				if(clicked.getItemMeta().equals(Funcmeta)){
					if(lvl >= (Gadgets1.getInt("Gadgets.FunCannon.Level"))){
						if(Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
						}
						p.getInventory().setItem((Gadgets1.getInt("Gadgets.FunCannon.ReceiveItemSlot")), clicked);
						e.setCancelled(true);
						p.closeInventory();
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.GadgetAdd"))));
					}else{
						e.setCancelled(true);
						p.closeInventory();
						String str = (Gadgets1.getInt("Gadgets.FunCannon.Level")) + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
						if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}
				
				// FunCannon remove block, the last check. A click that matched no block has
				// already been cancelled and leaves the menu open.
				if(clicked.getItemMeta().equals(Funcmeta1)){
					if(lvl >= (Gadgets1.getInt("Gadgets.FunCannon.Level"))){
						if(p.getInventory().contains(Func)){
							if(Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
							}
							p.getInventory().remove(Func);
							e.setCancelled(true);
							p.closeInventory();
						}else{
							UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.GadgetNotFound"))));
							e.setCancelled(true);
							p.closeInventory();
							if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
								p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
							}
						}
					}else{
						e.setCancelled(true);
						p.closeInventory();
						String str = (Gadgets1.getInt("Gadgets.FunCannon.Level")) + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
						if(Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable") == true){
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
						}
					}
				}
				
				
			}else{e.setCancelled(true);}
		}
		
	}
	

	/**
	 * Runs custom gadgets. For every key it rebuilds the add meta from the item id alone; damage
	 * is not needed, since only metas are compared. On a right-click with a matching held item and
	 * enough level, it applies the optional cooldown and then runs every ConsoleCMD line as the
	 * console. The event itself is not cancelled.
	 */
	@EventHandler
	public void customeinteract(PlayerInteractEvent e){

		Player p = e.getPlayer();	

		// These three files are read for every interact event of any kind, before the action is
		// checked.
		File file_gadgets = new File(HubMain.instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);
		File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		File file_wr = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);


		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");

		// Every custom key is tried, when the optional CustomeGadgets section is there. The held
		// item matches at most the key whose name and lore it carries.
		if(Gadgets1.contains("CustomeGadgets")) for(String key : Gadgets1.getConfigurationSection("CustomeGadgets").getKeys(false)){		
			
			
			ItemStack custome = new ItemStack(Gadgets1.getInt("CustomeGadgets." + key + ".Item.Id"), 1);
			ItemMeta customemeta = custome.getItemMeta();
			customemeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("CustomeGadgets." + key + ".Item.Name"))));


			List<String> customelore = new ArrayList<String>();
			for(String str : (Gadgets1.getStringList("CustomeGadgets." + key + ".Item.Description"))){
				String req = (Gadgets1.getInt("CustomeGadgets." + key + ".Level")) + "";
				if(lvl >= (Gadgets1.getInt("CustomeGadgets." + key + ".Level"))){
					customelore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
				}else if(lvl < (Gadgets1.getInt("CustomeGadgets." + key + ".Level"))){
					customelore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
				}
			}
			customemeta.setLore(customelore);
			custome.setItemMeta(customemeta);

			ItemStack custome1 = new ItemStack(Gadgets1.getInt("CustomeGadgets." + key + ".Item.Id"), 1);
			ItemMeta custome1meta = custome1.getItemMeta();
			custome1meta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("CustomeGadgets." + key + ".Item.Name"))));
			List<String> custome1lore = new ArrayList<String>();
			custome1lore.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
			custome1meta.setLore(custome1lore);
			custome1.setItemMeta(custome1meta);

			// Any right-click counts, in the air or on a block; left-clicks and physical actions
			// do nothing here.
			if((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)){
				if(p.getItemInHand().hasItemMeta()){
					if(p.getItemInHand().getItemMeta().equals(customemeta)){
						// A match with a level below the Level means the held item carries the
						// UnAvailable lore. Nothing happens then and no message is sent.
						if(lvl >= (Gadgets1.getInt("CustomeGadgets." + key + ".Level"))){


							if(Gadgets1.getBoolean("CustomeGadgets." + key + ".Delay.Enabled")){

								// HubMain.customgadgets holds one timestamp per player name for all
								// custom gadgets together. Using one custom gadget therefore starts
								// the cooldown for all of them.
								if(HubMain.customgadgets.containsKey((e.getPlayer().getName()))){
									long value = HubMain.customgadgets.get((e.getPlayer().getName()));
									long diff = System.currentTimeMillis() - value;
									// Whole seconds since the last use. With Delay.Time 5, a use
									// 4900 ms after the previous one gives 4 and is refused, while
									// 5000 ms gives 5 and passes.
									long seconds = diff / 1000;

									if(seconds<(Gadgets1.getInt("CustomeGadgets." + key + ".Delay.Time"))){
										String time = Gadgets1.getInt("CustomeGadgets." + key + ".Delay.Time") + "";
										// %time becomes the configured Delay.Time, so with Time 5
										// the message says 5 however much of the wait has passed.
										UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Gadgets1.getString("CustomeGadgets." + key + ".Delay.Message")).replaceAll("%time", time)));
										return;
									}
								}

								// Stored only after the check passes, so refused attempts do not
								// extend the cooldown. It is also stored before the commands run.
								HubMain.customgadgets.put((e.getPlayer().getName()), System.currentTimeMillis());
							}

								// Commands run in list order through the console sender, with
								// %player replaced by the name. For a player named Player1, 'say
								// hi %player' runs as 'say hi Player1'. An empty or missing list
								// runs nothing. With Delay disabled they run on every matching
								// right-click.
								List<String> commands = Gadgets1.getStringList("CustomeGadgets." + key + ".ConsoleCMD");

								for(String command : commands){
									HubMain.instance.getServer().dispatchCommand(HubMain.instance.getServer().getConsoleSender(), command.replaceAll("%player", p.getName()));
								}
						}
					}
				}
			}
		}
	}

	/**
	 * Pig launcher, on right-clicks in the air only. After the meta match, level check and
	 * optional cooldown, it spawns a pig two blocks above p and pushes it along p's look
	 * direction. A trail is drawn every tick, and 25 ticks later the handler plays landing
	 * particles and sound, removes the pig and cancels the trail. Below the Level the player gets
	 * NotenoughLvl.
	 */
	@EventHandler
	public void onPigLaunch(PlayerInteractEvent e){

		Player p = e.getPlayer();

		File file_gadgets = new File(HubMain.instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);
		File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		File file_wr = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);
		
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");

		File file_language = new File(HubMain.instance.getDataFolder() + File.separator + "Language" + ".yml");
		FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);
		
		

		if(e.getAction() == Action.RIGHT_CLICK_AIR){
			
			// Built without damage, because only the meta is compared with the held item.
			ItemStack Pigi = new ItemStack(Gadgets1.getInt("Gadgets.PigLauncher.Item.Id"), 1);
			ItemMeta pigmeta = Pigi.getItemMeta();
			pigmeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.PigLauncher.Item.Name"))));
			List<String> piglore = new ArrayList<String>();
			for(String str : (Gadgets1.getStringList("Gadgets.PigLauncher.Item.Description"))){
				String req = (Gadgets1.getInt("Gadgets.PigLauncher.Level")) + "";
				if(lvl >= (Gadgets1.getInt("Gadgets.PigLauncher.Level"))){
					piglore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
				}else if(lvl < (Gadgets1.getInt("Gadgets.PigLauncher.Level"))){
					piglore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
				}
			}
			pigmeta.setLore(piglore);
			Pigi.setItemMeta(pigmeta);
			
			if(p.getItemInHand().hasItemMeta()){
				if(p.getItemInHand().getItemMeta().equals(pigmeta)){
					if(lvl >= (Gadgets1.getInt("Gadgets.PigLauncher.Level"))){
						
						if(Gadgets1.getBoolean("Gadgets.PigLauncher.Delay.Enabled")){

							// Per-name timestamp in HubMain.piglauncher, checked with the same
							// whole-second arithmetic as the custom gadgets.
							if(HubMain.piglauncher.containsKey((e.getPlayer().getName()))){
								long value = HubMain.piglauncher.get((e.getPlayer().getName()));
								long diff = System.currentTimeMillis() - value;
								long seconds = diff / 1000;

								if(seconds<(Gadgets1.getInt("Gadgets.PigLauncher.Delay.Time"))){
									String time = Gadgets1.getInt("Gadgets.PigLauncher.Delay.Time") + "";
									UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.PigLauncher.Delay.Message")).replaceAll("%time", time)));
									return;
								}

							}
							// A first use has no entry yet and comes straight here; later uses
							// only after the wait has passed.
							HubMain.piglauncher.put((e.getPlayer().getName()), System.currentTimeMillis());
						} 
						
						if(Gadgets1.getBoolean("Gadgets.PigLauncher.Pig.LaunchSound.Enable")){
							// Player.playSound is heard by p alone, both for this launch sound and
							// the landing sound later, unlike the world sounds of the menu
							// handler.
							p.playSound(p.getLocation(), Sound.valueOf(Gadgets1.getString("Gadgets.PigLauncher.Pig.LaunchSound.Sound")), 1, 2);
						}
						// Spawned at p's position plus 2 on Y. The cast relies on spawnEntity with
						// PIG returning a Pig.
						final Pig pig = (Pig) e.getPlayer().getWorld().spawnEntity(p.getLocation().add(0, 2, 0), EntityType.PIG);
						Double vel = Gadgets1.getDouble("Gadgets.PigLauncher.Pig.Velocity");
						// getDirection is a unit vector, so with Velocity 2.0 and p looking level
						// along +X the pig starts at (2, 0, 0). A missing value reads 0.0 and the
						// pig just drops.
						pig.setVelocity(p.getLocation().getDirection().multiply(vel));
						// Resistance at amplifier 100 for 80 ticks, four seconds, which covers the
						// 25-tick flight until the pig is removed.
						pig.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 80, 100));
						BukkitScheduler scheduler = Bukkit.getScheduler();
						// Repeats every tick from the next tick on. Its id is kept so the delayed
						// task can cancel it.
						final int trailTask = scheduler.scheduleSyncRepeatingTask(HubMain.instance, new Runnable() {
							public void run() {
								ParticleEffect.valueOf(Gadgets1.getString("Gadgets.PigLauncher.Pig.TrailParticles.Effect")).display(0.3f, 0.3f, 0.3f, (float) Gadgets1.getDouble("Gadgets.PigLauncher.Pig.TrailParticles.Speed"), Gadgets1.getInt("Gadgets.PigLauncher.Pig.TrailParticles.Amount"), pig.getLocation(), 20);
							}
						}, 0L, 1L);
						// Runs 25 ticks, 1.25 seconds, after launch, wherever the pig is by then.
						Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(HubMain.instance,  new Runnable(){
							public void run(){

								// ploc is taken before remove() and used for the landing sound.
								Location ploc = pig.getLocation();

								// Each key under LandingParticles is a particle name with its own
								// Speed and Amount. The section must exist, since
								// getConfigurationSection returns null without it.
								for(final String str : Gadgets1.getConfigurationSection("Gadgets.PigLauncher.Pig.LandingParticles").getKeys(false)){		

									ParticleEffect.valueOf(str).display(0.5f, 0.5f, 0.5f, (float) Gadgets1.getDouble("Gadgets.PigLauncher.Pig.LandingParticles." + str + ".Speed"), Gadgets1.getInt("Gadgets.PigLauncher.Pig.LandingParticles." + str + ".Amount"), pig.getLocation(), 20);

								}
								if(Gadgets1.getBoolean("Gadgets.PigLauncher.Pig.LandingSound.Enable")){
									p.playSound(ploc, Sound.valueOf(Gadgets1.getString("Gadgets.PigLauncher.Pig.LandingSound.Sound")), 1, 1);
								}
								// Removing the pig and cancelling the trail in this same task ends
								// both at tick 25.
								pig.remove();
								scheduler.cancelTask(trailTask);
							}
						}, 25L);
					}else{
						// The message shows the gadget's Level in place of %reqlvl.
						String str = (Gadgets1.getInt("Gadgets.PigLauncher.Level")) + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
					}
				}
			}
		}
	}

	/**
	 * Jumper, on right-clicks in the air only. With the matching meta and enough level, after the
	 * optional cooldown in HubMain.jumper, it launches p along the look direction with an extra
	 * upward push. The Particles entries are drawn once at p's position.
	 */
	@EventHandler
	public void onPlayerJumper(PlayerInteractEvent e){

		Player p = e.getPlayer();
		
		File file_gadgets = new File(HubMain.instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);
		File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		File file_wr = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);
		
		
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");

		if(e.getAction() == Action.RIGHT_CLICK_AIR){
			
			ItemStack Pigi = new ItemStack(Gadgets1.getInt("Gadgets.Jumper.Item.Id"), 1);
			ItemMeta pigmeta = Pigi.getItemMeta();
			pigmeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Jumper.Item.Name"))));
			List<String> piglore = new ArrayList<String>();
			for(String str : (Gadgets1.getStringList("Gadgets.Jumper.Item.Description"))){
				String req = (Gadgets1.getInt("Gadgets.Jumper.Level")) + "";
				if(lvl >= (Gadgets1.getInt("Gadgets.Jumper.Level"))){
					piglore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
				}else if(lvl < (Gadgets1.getInt("Gadgets.Jumper.Level"))){
					piglore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
				}
			}
			pigmeta.setLore(piglore);
			Pigi.setItemMeta(pigmeta);
			
			if(p.getItemInHand().hasItemMeta()){
				if(p.getItemInHand().getItemMeta().equals(pigmeta)){
					if(lvl >= (Gadgets1.getInt("Gadgets.Jumper.Level"))){
						
						if(Gadgets1.getBoolean("Gadgets.Jumper.Delay.Enabled")){

							if(HubMain.jumper.containsKey((e.getPlayer().getName()))){
								long value = HubMain.jumper.get((e.getPlayer().getName()));
								long diff = System.currentTimeMillis() - value;
								long seconds = diff / 1000;

								if(seconds<(Gadgets1.getInt("Gadgets.Jumper.Delay.Time"))){
									String time = Gadgets1.getInt("Gadgets.Jumper.Delay.Time") + "";
									UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Jumper.Delay.Message")).replaceAll("%time", time)));
									return;
								}

							}
							// The timestamp is stored only when the wait has passed or there was
							// no earlier use.
							HubMain.jumper.put((e.getPlayer().getName()), System.currentTimeMillis());
						} 

						if(Gadgets1.getBoolean("Gadgets.Jumper.LaunchSound.Enable")){
							p.playSound(p.getLocation(), Sound.valueOf(Gadgets1.getString("Gadgets.Jumper.LaunchSound.Sound")), 1, 2);
						}
						final double vel = Gadgets1.getDouble("Gadgets.Jumper.Velocity");
						// The first call sets the look direction times Velocity; the next reads it
						// back and adds 1 to Y. With Velocity 1.5 and a level gaze along +Z, p
						// ends at about (0, 1, 1.5).
						p.setVelocity(e.getPlayer().getLocation().getDirection().multiply(vel));
						p.setVelocity(new Vector(e.getPlayer().getVelocity().getX(), e.getPlayer().getVelocity().getY()+1, e.getPlayer().getVelocity().getZ()));

						
						// Drawn once, at p's position at the moment of the click, not along the
						// flight. The section must exist, since getConfigurationSection returns
						// null otherwise.
						for(final String particle : Gadgets1.getConfigurationSection("Gadgets.Jumper.Particles").getKeys(false)){		

							int amount = Gadgets1.getInt("Gadgets.Jumper.Particles." + particle + ".Amount");
							float speed = (float)Gadgets1.getDouble("Gadgets.Jumper.Particles." + particle + ".Speed");
							ParticleEffect.valueOf(particle).display(0, 0, 0, speed, amount, p.getLocation(), 20);
						}

					}
				}
			}
		}
	}

	/**
	 * Random fireworks, on right-clicks on a block only. With the matching meta, after the
	 * optional cooldown in HubMain.fireworks, it cancels the event and spawns one random firework
	 * centred on the clicked block. There is no level comparison here; a held item matches only
	 * while its %status text agrees with p's current level.
	 */
	@EventHandler
	public void onPlayerFireworkLaunch(PlayerInteractEvent e){

		Player p = e.getPlayer();
		
		File file_gadgets = new File(HubMain.instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);
		File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		File file_wr = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);
		
		

		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");

		// Block clicks only, as the spawn point comes from getClickedBlock().
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){
			
			ItemStack RandomFireworks = new ItemStack(Gadgets1.getInt("Gadgets.RandomFireworks.Item.Id"), 1);
			ItemMeta RandomFireworksmeta = RandomFireworks.getItemMeta();
			RandomFireworksmeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.RandomFireworks.Item.Name"))));
			List<String> RandomFireworkslore = new ArrayList<String>();
			for(String str : (Gadgets1.getStringList("Gadgets.RandomFireworks.Item.Description"))){
				String req = (Gadgets1.getInt("Gadgets.RandomFireworks.Level")) + "";
				if(lvl >= (Gadgets1.getInt("Gadgets.RandomFireworks.Level"))){
					RandomFireworkslore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
				}else if(lvl < (Gadgets1.getInt("Gadgets.RandomFireworks.Level"))){
					RandomFireworkslore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
				}
			}
			RandomFireworksmeta.setLore(RandomFireworkslore);
			RandomFireworks.setItemMeta(RandomFireworksmeta);
			
			ItemStack RandomFireworks1 = new ItemStack(Gadgets1.getInt("Gadgets.RandomFireworks.Item.Id"), 1);
			ItemMeta RandomFireworksmeta1 = RandomFireworks1.getItemMeta();
			RandomFireworksmeta1.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.RandomFireworks.Item.Name"))));
			List<String> RandomFireworkslore1 = new ArrayList<String>();
			RandomFireworkslore1.add(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.Text.ClickToRemove"))));
			RandomFireworksmeta1.setLore(RandomFireworkslore1);
			RandomFireworks1.setItemMeta(RandomFireworksmeta1);
			
			if(p.getInventory().getItemInHand().hasItemMeta()){
				if(p.getItemInHand().getItemMeta().equals(RandomFireworksmeta)){
					
					if(Gadgets1.getBoolean("Gadgets.RandomFireworks.Delay.Enabled")){

						if(HubMain.fireworks.containsKey((e.getPlayer().getName()))){
							long value = HubMain.fireworks.get((e.getPlayer().getName()));
							long diff = System.currentTimeMillis() - value;
							long seconds = diff / 1000;

							// Cooldown kept in HubMain.fireworks, separate from the other gadgets.
							if(seconds<(Gadgets1.getInt("Gadgets.RandomFireworks.Delay.Time"))){
								String time = Gadgets1.getInt("Gadgets.RandomFireworks.Delay.Time") + "";
								UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.RandomFireworks.Delay.Message")).replaceAll("%time", time)));
								return;
							}

						}
						// Stored after a passed check, so a refused click leaves the earlier
						// timestamp in place.
						HubMain.fireworks.put((e.getPlayer().getName()), System.currentTimeMillis());
					} 
					// Cancelled only after the cooldown passes. A refused click keeps its normal
					// effect on the block; an accepted one does not use the held item on it.
					e.setCancelled(true);
					// A block's location is its lower corner, so adding 0.5 on X and Z puts the
					// firework over the block's middle, at the block's own Y.
					Location loc = e.getClickedBlock().getLocation().add(0.5, 0, 0.5);
					firework(p, loc);
				}
			}
		}
	}

	/**
	 * Poop bomb, on right-clicks in the air with an equal held stack. It throws the bomb item,
	 * bursts it into 20 pieces 10 ticks later, and 40 ticks after that draws the effects at each
	 * piece and removes it. From the click that is 50 ticks, 2.5 seconds, until the pieces
	 * disappear.
	 */
	@EventHandler
	public void onPoopLaunch(PlayerInteractEvent e){

		// final so the scheduled Runnables can use p.
		final Player p = e.getPlayer();
		
		File file_gadgets = new File(HubMain.instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);
		File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		File file_wr = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);
		
		final int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");
		
		// Built with damage, since the whole stack is compared below and not only its meta.
		ItemStack poop = new ItemStack(Gadgets1.getInt("Gadgets.PoopBomb.Item.Id"), 1, (short)Gadgets1.getInt("Gadgets.PoopBomb.Item.Damage"));
		ItemMeta metapoop = poop.getItemMeta();
		metapoop.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.PoopBomb.Item.Name"))));
		List<String> pooplore = new ArrayList<String>();
		for(String str : (Gadgets1.getStringList("Gadgets.PoopBomb.Item.Description"))){
			String req = (Gadgets1.getInt("Gadgets.PoopBomb.Level")) + "";
			if(lvl >= (Gadgets1.getInt("Gadgets.PoopBomb.Level"))){
				pooplore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
			}else if(lvl < (Gadgets1.getInt("Gadgets.PoopBomb.Level"))){
				pooplore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
			}
		}
		metapoop.setLore(pooplore);
		poop.setItemMeta(metapoop);
		
		// ItemStack.equals compares type, damage, amount and meta, so only a single held bomb with
		// the current-level lore matches; a stack of two does nothing. There is no separate level
		// check.
		if(e.getAction() == Action.RIGHT_CLICK_AIR && p.getItemInHand().equals(poop)){
			if(Gadgets1.getBoolean("Gadgets.PoopBomb.Delay.Enabled")){

				if(HubMain.poop.containsKey((e.getPlayer().getName()))){
					long value = HubMain.poop.get((e.getPlayer().getName()));
					long diff = System.currentTimeMillis() - value;
					long seconds = diff / 1000;

					if(seconds<(Gadgets1.getInt("Gadgets.PoopBomb.Delay.Time"))){
						String time = Gadgets1.getInt("Gadgets.PoopBomb.Delay.Time") + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.PoopBomb.Delay.Message")).replaceAll("%time", time)));
						return;
					}

				}
				// Per-name timestamp in HubMain.poop, written only after a passed check.
				HubMain.poop.put((e.getPlayer().getName()), System.currentTimeMillis());
			} 
			
			if(Gadgets1.getBoolean("Gadgets.PoopBomb.LaunchSound.Enabled")){
				p.getWorld().playSound(p.getLocation(), Sound.valueOf(Gadgets1.getString("Gadgets.PoopBomb.LaunchSound.Sound")), 1, 2);
			}
			
			// Dropped 2 blocks above p and thrown along the eye direction times PoopBomb.Velocity.
			// The dropped item has the same name and lore as the held bomb.
			final Item item = p.getWorld().dropItem(p.getLocation().add(new Vector(0,2,0)), poop);
			item.setVelocity(p.getEyeLocation().getDirection().multiply(Gadgets1.getDouble("Gadgets.PoopBomb.Velocity")));
			// 999999 ticks is almost 14 hours, far longer than the 50 ticks before the item is
			// removed, so nobody picks it up.
			item.setPickupDelay(999999);
			// Runs 10 ticks after the throw, at wherever the bomb item then lies.
			Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(HubMain.instance,  new Runnable(){
				public void run(){
					// Explosion sounds, all 20 pieces and their drop points start from this one
					// position.
					final Location ploc = item.getLocation();
					if(Gadgets1.getBoolean("Gadgets.PoopBomb.PoopEffect.ExplodeSound.Enabled")){
						for(String str : Gadgets1.getStringList("Gadgets.PoopBomb.PoopEffect.ExplodeSound.List")){
							p.playSound(ploc, Sound.valueOf(str), 1, 2);
						}
					}
					// Twenty pieces per burst, each with its own optional trail and its own
					// 40-tick removal task.
					for (int a=0;a<20;a++){

						// Each piece is a new single stack, separate from the bomb item.
						ItemStack poop = new ItemStack(351, 1,(short) 3);
						ItemMeta poopm = poop.getItemMeta();
						Random r = new Random();
						// nextInt(30) gives 0 to 29, so names run from 1 to 30. Different names
						// give the pieces different metas, though with 20 pieces and 30 names some
						// still share one.
						String name = r.nextInt(30)+1 + "";
						poopm.setDisplayName(name);
						poop.setItemMeta(poopm);
						final Item i = p.getWorld().dropItem(ploc, poop);
						// Same long pickup delay as the bomb, far beyond the 40 ticks the piece
						// exists.
						i.setPickupDelay(999999);
						// Each axis gets a random positive speed: X and Z from 0.001 to just under
						// 0.501, Y from 0.01 to just under 1.01. The pieces rise and spread toward
						// positive X and Z only.
						float x = (float) (0.001f+(Math.random()*(0.5f)));
						float y = (float) (0.01f+(Math.random()*(1)));
						float z = (float) (0.001f+(Math.random()*(0.5f)));
						i.setVelocity(new Vector(x,y,z));
						
						
						if(Gadgets1.getBoolean("Gadgets.PoopBomb.PoopEffect.Trail.Enabled")){
							// The trail starts before i is added, but runTaskTimer with delay 0
							// first runs on a later tick, so i is in pooptrail by the trail's
							// first check.
							startpooptraileffect(p, i);
							pooptrail.add(i);
						}

						// 40 ticks after the burst: effects at the piece's position, then removal.
						// Taking i out of pooptrail makes its trail task cancel itself on its next
						// run.
						Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(HubMain.instance,  new Runnable(){
							public void run(){
								
								if(Gadgets1.getBoolean("Gadgets.PoopBomb.PoopEffect.BrownParticles.Enabled")){
									// Brown dust 0.2 above the piece, coloured RGB 115, 83, 38.
									ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(115, 83, 38), i.getLocation().add(0, 0.2f, 0), 20);
								}
								
								if(Gadgets1.getBoolean("Gadgets.PoopBomb.PoopEffect.Sounds.Enabled")){
									// Only p hears these sounds, played at the piece's position,
									// one per listed Sound name.
									for(String str : Gadgets1.getStringList("Gadgets.PoopBomb.PoopEffect.Sounds.List")){
										p.playSound(i.getLocation(), Sound.valueOf(str), 1, 2);
									}
								}
								
								if(Gadgets1.getBoolean("Gadgets.PoopBomb.PoopEffect.OtherParticles.Enabled")){
									// Keys under PoopEffect.Particles name the particles with
									// their Speed and Amount. This is a different section from the
									// trail's Trail.TrailEffect, and it must exist when
									// OtherParticles is enabled.
									for(String keys : Gadgets1.getConfigurationSection("Gadgets.PoopBomb.PoopEffect.Particles").getKeys(false)){		

										ParticleEffect.valueOf(keys).display(0, 0.1f, 0, (float) Gadgets1.getDouble("Gadgets.PoopBomb.PoopEffect.Particles." + keys + ".Speed"), Gadgets1.getInt("Gadgets.PoopBomb.PoopEffect.Particles." + keys + ".Amount"), i.getLocation(), 20);

									}
								}
								i.remove();
								item.remove();
								pooptrail.remove(i);
								pooptrail.remove(item);
							}
						}, 40L);
					}


				}
			}, 10L);

		}
	}

	/**
	 * Fun cannon, on right-clicks in the air only. With the matching meta and enough level, after
	 * the optional cooldown in HubMain.funcannon, it fires a snowball along p's look direction and
	 * records it for onland. It also starts the trail tasks. Below the Level it sends
	 * NotenoughLvl.
	 */
	@EventHandler
	public void FunCannon(PlayerInteractEvent e){

		Player p = e.getPlayer();
		
		File file_gadgets = new File(HubMain.instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);
		File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		File file_wr = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);
		
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");

		File file_language = new File(HubMain.instance.getDataFolder() + File.separator + "Language" + ".yml");
		FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);
		
		if(e.getAction() == Action.RIGHT_CLICK_AIR){
			
			ItemStack Pigi = new ItemStack(Gadgets1.getInt("Gadgets.FunCannon.Item.Id"), 1);
			ItemMeta pigmeta = Pigi.getItemMeta();
			pigmeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.FunCannon.Item.Name"))));
			List<String> piglore = new ArrayList<String>();
			for(String str : (Gadgets1.getStringList("Gadgets.FunCannon.Item.Description"))){
				String req = (Gadgets1.getInt("Gadgets.FunCannon.Level")) + "";
				if(lvl >= (Gadgets1.getInt("Gadgets.FunCannon.Level"))){
					piglore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
				}else if(lvl < (Gadgets1.getInt("Gadgets.FunCannon.Level"))){
					piglore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
				}
			}
			pigmeta.setLore(piglore);
			Pigi.setItemMeta(pigmeta);
			
			if(p.getItemInHand().hasItemMeta()){
				if(p.getItemInHand().getItemMeta().equals(pigmeta)){
					if(lvl >= (Gadgets1.getInt("Gadgets.FunCannon.Level"))){
						
						
						if(Gadgets1.getBoolean("Gadgets.FunCannon.Delay.Enabled")){

							if(HubMain.funcannon.containsKey((e.getPlayer().getName()))){
								long value = HubMain.funcannon.get((e.getPlayer().getName()));
								long diff = System.currentTimeMillis() - value;
								long seconds = diff / 1000;

								// Cooldown kept in HubMain.funcannon, separate from the other gadgets.
								if(seconds<(Gadgets1.getInt("Gadgets.FunCannon.Delay.Time"))){
									String time = Gadgets1.getInt("Gadgets.FunCannon.Delay.Time") + "";
									UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Gadgets1.getString("Gadgets.FunCannon.Delay.Message")).replaceAll("%time", time)));
									return;
								}

							}
							// A per-name timestamp, independent of the other gadgets' maps.
							HubMain.funcannon.put((e.getPlayer().getName()), System.currentTimeMillis());
						} 
						
						if(Gadgets1.getBoolean("Gadgets.FunCannon.LaunchSound.Enabled")){
							p.playSound(p.getLocation(), Sound.valueOf(Gadgets1.getString("Gadgets.FunCannon.LaunchSound.Sound")), 1, 2);
						}
						
						
						// launchProjectile sets p as the shooter, which onland reads back to find
						// the player and level.
						Snowball sb = p.launchProjectile(Snowball.class);
						// Recorded so onland can tell gadget snowballs from ordinary thrown ones.
						// Dead snowballs are dropped from the list first.
						snowballs.removeIf(Projectile::isDead);
						snowballs.add(sb);

						
						Float speed = (float) Gadgets1.getDouble("Gadgets.FunCannon.Velocity");
						// Replaces the launch velocity with the unit look vector times Velocity,
						// so with 3.0 the snowball starts at three blocks per tick along the look
						// direction.
						sb.setVelocity(p.getLocation().getDirection().multiply(speed));


						for(final String particle : Gadgets1.getConfigurationSection("Gadgets.FunCannon.Effects.Trail.TrailEffect").getKeys(false)){	

							// One repeating task per particle key, each running every tick. It
							// ends once the snowball is dead. Trail.Enabled is read from the
							// config loaded when the snowball was fired.
							new BukkitRunnable() {
								public void run() {

									// cancel() stops later runs but not the rest of this one; the
									// isDead test below keeps this last run from drawing.
									if(sb.isDead()){
										cancel();
									}

									if(!sb.isDead() && Gadgets1.getBoolean("Gadgets.FunCannon.Effects.Trail.Enabled")){

										// Speed and Amount are read per particle key on each tick.
										Float speed = (float) Gadgets1.getDouble("Gadgets.FunCannon.Effects.Trail.TrailEffect." + particle + ".Speed");

										Location loc = sb.getLocation();

										if(Bukkit.getServer().getOnlinePlayers().size() > 0){

											ParticleEffect.valueOf(particle).display(0, 0, 0, speed, Gadgets1.getInt("Gadgets.FunCannon.Effects.Trail.TrailEffect." + particle + ".Amount"), loc, 20);
										}
									}
								}
							}.runTaskTimer(HubMain.instance, 0, 1);

						}
					}else{
						String str = (Gadgets1.getInt("Gadgets.FunCannon.Level")) + "";
						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl")).replaceAll("%reqlvl", str)));
					}
				}
			}
		}
	}

	/**
	 * Landing effects for fun cannon snowballs. A hit counts only if the projectile is a snowball,
	 * its shooter is a player whose level now meets FunCannon.Level, and it is in snowballs. Then
	 * the Landing sounds play at the snowball for everyone nearby, and each Landing particle is
	 * drawn one block above it.
	 */
	@EventHandler
	public void onland(ProjectileHitEvent e){

		Projectile proj = e.getEntity();
		
		// Both files are read for every projectile hit, before the snowball check.
		File file_gadgets = new File(HubMain.instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);
		File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);

		if (proj instanceof Snowball) {
			
			Snowball sb = (Snowball) proj;
			ProjectileSource shooter = sb.getShooter();
			
			// Snowballs from non-player sources end here.
			if (!(shooter instanceof Player))return;
			
			Player p = (Player) shooter;

			int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");

			// The level is read at hit time, so a player whose level fell below FunCannon.Level
			// between firing and landing gets no effects.
			if(lvl >= (Gadgets1.getInt("Gadgets.FunCannon.Level"))){
				// Snowballs thrown as ordinary items are not in the list and get no effects.
				if(snowballs.contains(sb)){

							
							
							if(Gadgets1.getBoolean("Gadgets.FunCannon.Landing.Sounds.Enabled")){
								List<String> sounds = Gadgets1.getStringList("Gadgets.FunCannon.Landing.Sounds.List");

								for(String s : sounds){
									// World.playSound is heard by everyone near the impact, not
									// only the shooter.
									sb.getWorld().playSound(sb.getLocation(), Sound.valueOf(s), 1, 2);
								}
							}
							
							// Landing.Particles must exist. Each key is a particle name with its
							// own Speed and Amount.
							for(final String particle : Gadgets1.getConfigurationSection("Gadgets.FunCannon.Landing.Particles").getKeys(false)){		

								Float speed = (float) Gadgets1.getDouble("Gadgets.FunCannon.Landing.Particles." + particle + ".Speed");

								if(Bukkit.getServer().getOnlinePlayers().size() > 0){	

									// Drawn one block above the snowball's position at the moment
									// of the hit.
									ParticleEffect.valueOf(particle).display(0.5f, 1f, 0.5f, speed, Gadgets1.getInt("Gadgets.FunCannon.Landing.Particles." + particle + ".Amount"), sb.getLocation().add(0, 1, 0), 20);
								}
							}

						}
					}
				}
			}
	
	/**
	 * Starts the trail for one poop piece. Every 2 ticks, while i is in pooptrail, it draws brown
	 * dust and the Trail.TrailEffect particles at the piece's position. The task runs on the
	 * server thread and ends once i has left pooptrail.
	 */
	public void startpooptraileffect(final Player p, final Item i){
		
		// Read once when the trail starts, so later changes to Gadgets.yml do not reach a trail
		// already running.
		File file_gadgets = new File(HubMain.instance.getDataFolder() + File.separator + "Gadgets" + ".yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);
				
		// The field gets the id of the most recently started trail. Each call overwrites it, so
		// after a burst it holds the task of the last of the 20 pieces.
		poopTrailTask = new BukkitRunnable() {
            public void run() {
                // Checked every 2 ticks. The piece's 40-tick removal task in onPoopLaunch takes it
                // out of the list.
                if (pooptrail.contains(i)) {

                    if(Gadgets1.getBoolean("Gadgets.PoopBomb.PoopEffect.Trail.BrownParticles.Enabled")){
                        for (Player p : Bukkit.getOnlinePlayers()) {
                            ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(115, 83, 38), i.getLocation().add(0, 0.2f, 0), 20);
                        }
                    }
                    
                    // Draws each key under Trail.TrailEffect with its Speed and Amount; that
                    // section must exist when OtherParticles is enabled.
                    if(Gadgets1.getBoolean("Gadgets.PoopBomb.PoopEffect.Trail.OtherParticles.Enabled")){
                    	for(String keys : Gadgets1.getConfigurationSection("Gadgets.PoopBomb.PoopEffect.Trail.TrailEffect").getKeys(false)){		

							ParticleEffect.valueOf(keys).display(0, 0.1f, 0, (float) Gadgets1.getDouble("Gadgets.PoopBomb.PoopEffect.Trail.TrailEffect." + keys + ".Speed"), Gadgets1.getInt("Gadgets.PoopBomb.PoopEffect.Trail.TrailEffect." + keys + ".Amount"), i.getLocation(), 20);

						}
                    }
                } else {
                    // Stops this piece's trail, the only way the task ends.
                    cancel();
                }
            }
        }.runTaskTimer(HubMain.instance, 0L, 2L).getTaskId();
	}
	
	/**
	 * Id of the latest poop trail task, set by startpooptraileffect.
	 */
	public int poopTrailTask;
	
	/**
	 * Spawns one random firework at loc in player's world. Two colour indexes from 1 to 17 go
	 * through getColour, one for the fade and one for the main colour. The shape is one of five
	 * types and the power 1 or 2.
	 */
	private void firework(Player player, Location loc)
	   {
	       Random r = new Random();
	       // nextInt(17) gives 0 to 16, so adding 1 yields 1 to 17, exactly the cases of
	       // getColour; its default is not reached from here.
	       int c1i = r.nextInt(17) + 1;
	       int c2i  = r.nextInt(17) + 1;
	       Color c1 = getColour(c1i);
	       Color c2 = getColour(c2i);
	       // nextInt(5) plus 1 gives 1 to 5, one per case below, so type is set before the builder
	       // uses it.
	       int fType = r.nextInt(5) + 1;

	       FireworkEffect.Type type = null;

	       switch(fType)
	       {
	             case 1:
	             type = FireworkEffect.Type.BALL;
	             break;
	             case 2:
	             type = FireworkEffect.Type.BALL_LARGE;
	             break;
	             case 3:
	             type = FireworkEffect.Type.BURST;
	             break; 
	             case 4:
	             type = FireworkEffect.Type.CREEPER;
	             break;
	             case 5:
	             type = FireworkEffect.Type.STAR;
	             break;
	       }

	       Firework fw = (Firework) player.getWorld().spawnEntity(loc, EntityType.FIREWORK);
	       FireworkMeta fwmeta = fw.getFireworkMeta();

	       FireworkEffect.Builder builder = FireworkEffect.builder();

	       // withColor(c2) sets the burst colour and withFade(c1) the colour it fades to. A roll
	       // of 3 and 11 bursts ORANGE and fades to BLUE.
	       builder.trail(r.nextBoolean()).flicker(r.nextBoolean()).withFade(c1).withColor(c2).with(type).trail(r.nextBoolean());


	       FireworkEffect f = builder.build();

	       fwmeta.addEffect(f);

	       // 1 or 2; a higher power makes the rocket fly longer before it explodes.
	       int power = r.nextInt(2) + 1;
	       fwmeta.setPower(power);

	       // The effect and power take hold only once the edited meta is set back on the firework
	       // entity.
	       fw.setFireworkMeta(fwmeta);
	   }
	
	/**
	 * Maps 1 to 17 onto Bukkit colour constants in alphabetical order. Any other value, including
	 * 0 and negatives, returns AQUA, the same as 1.
	 */
	public Color getColour(int c)
	{
	       switch(c)
	       {
	             case 1:

	             return Color.AQUA;
	             case 2:

	             return Color.BLACK;
	             case 3:

	             return Color.BLUE;
	             case 4:

	             return Color.FUCHSIA;
	             case 5:

	             return Color.GRAY;
	             case 6:

	             return Color.GREEN;
	             case 7:

	             return Color.LIME;
	             case 8:

	             return Color.MAROON;
	             case 9:

	             return Color.NAVY;
	             case 10:

	             return Color.OLIVE;
	             case 11:

	             return Color.ORANGE;
	             case 12:

	             return Color.PURPLE;
	             case 13:

	             return Color.RED;
	             case 14:

	             return Color.SILVER;
	             case 15:

	             return Color.TEAL;
	             case 16:

	             return Color.WHITE;
	             case 17:

	             return Color.YELLOW;
	             
	             default:
	   	             return Color.AQUA;
	       }
	}
	
	
	

	/**
	 * Gives p the add-variant stack of the built-in gadget whose section name is args, such as
	 * PigLauncher, when p's level reaches its Level; otherwise sends NotenoughLvl. The stack is
	 * built as in the menu, so the use handlers and the menu's remove check recognise it. For a
	 * name with no section, Level reads 0 and the check passes for any player whose level is not
	 * negative.
	 */
	public static void giveGadget(String args, Player p){

		File file_gadgets = new File(HubMain.instance.getDataFolder() + File.separator + "Gadgets.yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);
		File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		File file_wr = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);
		
		File file_language = new File(HubMain.instance.getDataFolder() + File.separator + "Language" + ".yml");
		FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);

		
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");

		String req = (Gadgets1.getInt("Gadgets." + args + ".Level")) + "";
		// Prepared before it is known to be needed. With Level 10, a message 'Need level %reqlvl'
		// becomes 'Need level 10'.
		String reqlvl = UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl"))).replaceAll("%reqlvl", req);
		
		
		ItemStack Func = new ItemStack(Gadgets1.getInt("Gadgets." + args + ".Item.Id"), 1, (short)Gadgets1.getInt("Gadgets." + args + ".Item.Damage"));
		ItemMeta Funcmeta = Func.getItemMeta();
		Funcmeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("Gadgets." + args + ".Item.Name"))));
		List<String> Funclore = new ArrayList<String>();
		for(String str : (Gadgets1.getStringList("Gadgets." + args + ".Item.Description"))){
			
			if(lvl >= (Gadgets1.getInt("Gadgets." + args + ".Level"))){
				Funclore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
			}else if(lvl < (Gadgets1.getInt("Gadgets." + args + ".Level"))){
				Funclore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
			}
		}
		Funcmeta.setLore(Funclore);
		Func.setItemMeta(Funcmeta);

		
		if(lvl >= (Gadgets1.getInt("Gadgets." + args + ".Level"))){
			// addItem fills a free or stackable slot, unlike the menu, which writes straight into
			// ReceiveItemSlot.
			p.getInventory().addItem(Func);
		}else{
			UtilSendMessage.sendMessageUtil(p, reqlvl);
		}
	}
	
	/**
	 * Same as giveGadget for a key under CustomeGadgets. The stack equals the menu's add variant
	 * for that key, damage included, so the menu and customeinteract recognise it.
	 */
	public static void giveCustomGadget(String args, Player p){
		
		File file_gadgets = new File(HubMain.instance.getDataFolder() + File.separator + "Gadgets.yml");
		FileConfiguration Gadgets1 = YamlConfiguration.loadConfiguration(file_gadgets);
		File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		File file_wr = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
		FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);
		
		File file_language = new File(HubMain.instance.getDataFolder() + File.separator + "Language" + ".yml");
		FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);
		
		String req = (Gadgets1.getInt("CustomeGadgets." + args + ".Level")) + "";
		String reqlvl = UtilChatColor.colorizeString((Language.getString("Language.NotenoughLvl"))).replaceAll("%reqlvl", req);
		
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");
		
			ItemStack custome = new ItemStack(Gadgets1.getInt("CustomeGadgets." + args + ".Item.Id"), 1, (short)Gadgets1.getInt("CustomeGadgets." + args + ".Item.Damage"));
			ItemMeta customemeta = custome.getItemMeta();
			customemeta.setDisplayName(UtilChatColor.colorizeString((Gadgets1.getString("CustomeGadgets." + args + ".Item.Name"))));

			List<String> customelore = new ArrayList<String>();
			for(String str : (Gadgets1.getStringList("CustomeGadgets." + args + ".Item.Description"))){

				if(lvl >= (Gadgets1.getInt("CustomeGadgets." + args + ".Level"))){
					customelore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available")))));
				}else if(lvl < (Gadgets1.getInt("CustomeGadgets." + args + ".Level"))){
					customelore.add(UtilChatColor.colorizeString(str).replaceAll("%reqlvl", req).replaceAll("%status", (UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable")))));
				}
			}
			customemeta.setLore(customelore);
			custome.setItemMeta(customemeta);
			// The level check runs after the stack is built; below the Level only the prepared
			// message is sent.
			if(lvl >= (Gadgets1.getInt("CustomeGadgets." + args + ".Level"))){
				p.getInventory().addItem(custome);
			}else{
				UtilSendMessage.sendMessageUtil(p, reqlvl);
			}
		}
	}
