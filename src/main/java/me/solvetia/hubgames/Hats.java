/*
 * Shows a wardrobe menu of the hats under WardRobe.Hats and puts a hat on the player's head when
 * they click one their level allows. getHatsInv places one item per hat key at its configured
 * Slot. Each item's %status lore depends on comparing the player's Levels value from
 * PlayersData.yml with the hat's LevelReq. The click handler rebuilds each hat's meta with the
 * same rules and compares it with the clicked item's meta, so both methods must build the name and
 * lore the same way for clicks to be recognized.
 */
package me.solvetia.hubgames;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Hats implements Listener {

	public static Inventory getHatsInv(Player p) {
		
	//Cache WardRobe
		 File file_wr = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
	     FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);
	     
	 	//Cache Player
	 	File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
	 	FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);

	//Cache Title
	 	String Title = UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Menu.Hats.Title"));
	 	
	 	
	 	// Size is SlotRows times 9, so SlotRows must give a chest size Bukkit accepts, and every
	 	// hat's Slot must fall inside it. The inventory has no owner, so the click handler
	 	// identifies it by its title.
	 	Inventory inv = Bukkit.createInventory(null, WardRobe.getInt("WardRobe.Menu.Hats.SlotRows") * 9, Title);
	 	   
		    // A player with no stored level reads as 0, so only hats with a LevelReq of 0 or lower
		    // show as available.
		    int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");
		    
	 	   for (String keys : WardRobe.getConfigurationSection("WardRobe.Hats").getKeys(false)) {
	 	    	
	 	    	  // The item is created from a numeric ItemID through the numeric ItemStack
	 	    	  // constructor, not from a Material name.
	 	    	  ItemStack Hats1 = new ItemStack(WardRobe.getInt("WardRobe.Hats." + keys + ".ItemID"));
				    ItemMeta Hatsmeta = Hats1.getItemMeta();
				    Hatsmeta.setDisplayName(UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Hats." + keys + ".Name")));
				    List<String> Hatslore = new ArrayList<>();
				    
				    	for (String str1 : WardRobe.getStringList("WardRobe.Hats." + keys + ".Description")) {
							
							String reqLvl = WardRobe.getInt("WardRobe.Hats." + keys + ".LevelReq") + "";
											
								// Status is decided for each description line by the same level
								// test. For example, level 5 with a LevelReq of 10 puts the
								// UnAvailable text in %status and 10 in %reqlvl.
								if (lvl >= WardRobe.getInt("WardRobe.Hats." + keys + ".LevelReq")) {
									Hatslore.add(UtilChatColor.colorizeString(str1).replaceAll("%reqlvl", reqLvl).replaceAll("%status",  UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available"))));
								} else {
									Hatslore.add(UtilChatColor.colorizeString(str1).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable"))));
								}
								
				    	  }
					    	Hatsmeta.setLore(Hatslore);
							Hats1.setItemMeta(Hatsmeta);
				    
					   // Hats that share a Slot overwrite each other, and the one processed later
					   // stays.
					   inv.setItem(WardRobe.getInt("WardRobe.Hats." + keys + ".Slot"), Hats1);
	 	       
	 	}
				
		return inv;
	}
	
	@EventHandler
	   public void onHatsInventoryClick(InventoryClickEvent e) {
	
	//Cache WardRobe
		 File file_wr = new File(HubMain.instance.getDataFolder() + File.separator + "WardRobe" + ".yml");
	     FileConfiguration WardRobe = YamlConfiguration.loadConfiguration(file_wr);
	     
	 	//Cache Player
	 	File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
	 	FileConfiguration playerFile = YamlConfiguration.loadConfiguration(file_player);
		   
		//Cache Language
		File file_language = new File(HubMain.instance.getDataFolder() + File.separator + "Language" + ".yml");
		FileConfiguration Language = YamlConfiguration.loadConfiguration(file_language);
	

			// The cast and the level lookup run for every inventory click, before the menu title
			// is checked.
			Player p = (Player) e.getWhoClicked();
		int lvl = playerFile.getInt("Players." + p.getUniqueId() + ".Levels");
	 	
		//Cache Title
	 		String Title = UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Menu.Hats.Title"));
	 	
		//Cache inventory
	 		Inventory inv = e.getInventory();
	 	
	 	//Cache clicked item
		ItemStack clicked = e.getCurrentItem();
		
		//Rebuild each hat item to compare it with the clicked one
		for (String keys : WardRobe.getConfigurationSection("WardRobe.Hats").getKeys(false)) {
	 	    	
	 	    	  ItemStack Hats1 = new ItemStack(WardRobe.getInt("WardRobe.Hats." + keys + ".ItemID"));
				    ItemMeta Hatsmeta = Hats1.getItemMeta();
				    Hatsmeta.setDisplayName(UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Hats." + keys + ".Name")));
				    List<String> Hatslore = new ArrayList<>();
				    
				    	for (String str1 : WardRobe.getStringList("WardRobe.Hats." + keys + ".Description")) {
							
							String reqLvl = WardRobe.getInt("WardRobe.Hats." + keys + ".LevelReq") + "";
											
								if (lvl >= WardRobe.getInt("WardRobe.Hats." + keys + ".LevelReq")) {
									Hatslore.add(UtilChatColor.colorizeString(str1).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.Available"))));
								} else {
									Hatslore.add(UtilChatColor.colorizeString(str1).replaceAll("%reqlvl", reqLvl).replaceAll("%status", UtilChatColor.colorizeString(WardRobe.getString("WardRobe.Text.Status.UnAvailable"))));
								}
								
				    	  }
					    	Hatsmeta.setLore(Hatslore);
							Hats1.setItemMeta(Hatsmeta);
							
				//Check if its the right inventory
					if(inv.getTitle().equalsIgnoreCase(Title)) {
						// Every click in the menu is cancelled, so no hat can be taken out,
						// even one whose lore no longer matches the player's level.
						e.setCancelled(true);
						
						//Cache Chest
						 File file_gui = new File(HubMain.instance.getDataFolder() + File.separator + "Chest.yml");
						 // Chest.yml is read again inside the loop, once for each configured hat,
						 // on every click in the menu.
						 FileConfiguration Chest = YamlConfiguration.loadConfiguration(file_gui);
							
						 // Meta equality covers the display name and the lore, so a match depends
						 // on the lore being rebuilt for the same level as when the menu was
						 // opened.
						 if(clicked != null && clicked.hasItemMeta()) {
				                	
		                	if(clicked.getItemMeta().equals(Hatsmeta)) {
		                		// Unavailable hats also pass the meta comparison, because their
		                		// lore was rebuilt with the same level, so this test decides
		                		// between equipping and refusing.
		                		if (lvl >= WardRobe.getInt("WardRobe.Hats." + keys + ".LevelReq")) {
		                			// The clicked menu item itself, lore included, becomes the
		                			// helmet and replaces whatever the player was wearing.
		                			p.getInventory().setHelmet(clicked);
		                			UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(Language.getString("Language.NewHat")));
		                			e.setCancelled(true);
									p.closeInventory();
									if (Chest.getBoolean("General.MenuOpenItem.ClickSound.Enable")) {
										p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ClickSound.Sound")), 1, 2);
									}
		                		} else {
		                			p.closeInventory();
		                			e.setCancelled(true);
		                			String str = WardRobe.getInt("WardRobe.Hats." + keys + ".LevelReq") + "";
		    						// %reqlvl in the NotenoughLvl message gets the hat's LevelReq,
		    						// for example 10, before the text is colorized.
		    						UtilSendMessage.sendMessageUtil(p, UtilChatColor.colorizeString(Language.getString("Language.NotenoughLvl").replaceAll("%reqlvl", str)));
		    						if (Chest.getBoolean("General.MenuOpenItem.ErrorSound.Enable")) {
		    							p.getWorld().playSound(p.getLocation(), Sound.valueOf(Chest.getString("General.MenuOpenItem.ErrorSound.Sound")), 1, 2);
		    						}
		                		}
						   
								}
						 
							} else {
							// Clicks on empty slots or on items without meta are cancelled here
							// too.
							e.setCancelled(true);
							}
							
					}
			
		}	
}
	
}
