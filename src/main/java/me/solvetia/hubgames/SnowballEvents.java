/*
 * Runs a snowball minigame in one configured world, driven by MiniGame.yml. Players there get a
 * snowball with a configured name and lore, and throwing one starts optional trail particles and
 * launch sounds. A hit from a tracked snowball gives the thrower a new snowball, plays hit sounds
 * and particles, awards experience through HubMain.giveExp with a progress message, and hides the
 * hit player from the thrower for InvisTime seconds. The snowballs list links launches to hits,
 * and hidden links a hit to its later reveal. Each handler reloads its YAML files from the data
 * folder, so edits to those files apply on the next event.
 */
package me.solvetia.hubgames;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Bukkit listener whose handlers share two in-memory lists. Neither list is saved, so both start
 * empty when a new instance is created.
 */
public class SnowballEvents implements Listener {

	/**
	 * Players hidden from a thrower after a tracked hit. A player hit twice is added twice, and
	 * each delayed reveal removes one entry.
	 */
	ArrayList<Player> hidden = new ArrayList<Player>();
	
	/**
	 * Snowballs thrown while holding the configured item. Dead entries are dropped only when a new
	 * snowball is launched, so the trail task and the hit handler still see a snowball until the
	 * next launch.
	 */
	ArrayList<Projectile> snowballs = new ArrayList<Projectile>();
	
	/**
	 * Used for creating a trail of particle effects.
	 */
	public void startSnowballTask(Snowball sb) {
		// Runs on the server thread at once and then every 2 ticks, which is ten trail draws per
		// second at 20 ticks per second. It ends once the snowball is dead.
		new BukkitRunnable() {
			// These initializers run once when the task is created, so each snowball's trail uses
			// the config as it was at launch.
			File file_mg = new File(HubMain.instance.getDataFolder() + File.separator + "MiniGame" + ".yml");
			final FileConfiguration MiniGame = YamlConfiguration.loadConfiguration (file_mg);
			
			// Each tick draws every configured trail effect at the snowball's current position.
			public void run() {
				// cancel() stops later runs but not this one, so the isDead check inside the loop
				// still guards the drawing for this final pass.
				if(sb.isDead()) {
					cancel();
				}
				// The location is read once per run, so every effect key is drawn at the same
				// point.
				Location loc = sb.getLocation();
				//Get the keys of the particle effects.
				for(String keys : MiniGame.getConfigurationSection("MiniGame.Effects.TrailEffect.Effects").getKeys(false)) {
					// The world name is compared case-insensitively, so "Hub" in the config
					// matches a world named "hub".
					if(!sb.isDead() && sb.getWorld().getName().equalsIgnoreCase(MiniGame.getString("MiniGame.World"))) {
						// Speed and Amount are read from the key's own entry under the Effects
						// section. A missing value gives 0.
						Float speed = (float) MiniGame.getDouble("MiniGame.Effects.TrailEffect.Effects." + keys + ".Speed");
						// The trail is drawn only while the snowball is still in the snowballs
						// list.
						if(snowballs.contains(sb) && Bukkit.getServer().getOnlinePlayers().size() > 0) 
				        	for(Player p : Bukkit.getOnlinePlayers())
								ParticleEffect.valueOf(keys).display(0, 0, 0, speed, MiniGame.getInt("MiniGame.Effects.TrailEffect.Effects." + keys + ".Amount"), loc, 20D);
		        		
					}
				}
			}
		}.runTaskTimer(HubMain.instance, 0, 2);
	}
	
	//Give snowball to player on join.
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		// The item is built from MiniGame.yml on each join. Changing the name or lore lines
		// therefore changes which item counts as the game snowball in every handler.
		Player p = e.getPlayer();
		File file_mg = new File(HubMain.instance.getDataFolder() + File.separator + "MiniGame" + ".yml");
		FileConfiguration MiniGame = YamlConfiguration.loadConfiguration (file_mg);
		ItemStack snowball = new ItemStack(Material.SNOW_BALL);
		ItemMeta snowballmeta = snowball.getItemMeta();
		snowballmeta.setDisplayName(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.Name")));
		List<String> lore = new ArrayList<String>();
		lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine1")));
		lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine2")));
		lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine3")));
		lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine4")));
		snowballmeta.setLore(lore);
		snowball.setItemMeta(snowballmeta);
		// The snowball is given only when GiveOnJoinSnowball is true and the player joins in the
		// configured world.
		if(MiniGame.getBoolean("MiniGame.Game.GiveOnJoinSnowball") && p.getWorld().getName().equalsIgnoreCase(MiniGame.getString("MiniGame.World"))) {
			// Bukkit's contains(ItemStack) needs type, meta and amount to match, so only a single
			// matching snowball stops a new one being added.
			if(MiniGame.getBoolean("MiniGame.Snowball.UseCertainSlot") == false) {
				//The player inventory is not full and the player does not have the item in the inventory.
				if(p.getInventory().firstEmpty() != -1 && !p.getInventory().contains(snowball)) {
					p.getInventory().addItem(snowball);
				}
		
			} else {
				// With a fixed slot, setItem replaces whatever is in that slot, even when the
				// player already holds the snowball.
				p.getInventory().setItem(MiniGame.getInt("MiniGame.Snowball.Slot"), snowball);
			}
		}
	}
	
	/**
	 * Tracks a launched snowball only if the shooter's held item has exactly the configured name
	 * and lore.
	 */
	@EventHandler
	public void onSnowballLaunch(ProjectileLaunchEvent e) {
		File file_mg = new File(HubMain.instance.getDataFolder() + File.separator + "MiniGame" + ".yml");
		FileConfiguration MiniGame = YamlConfiguration.loadConfiguration (file_mg);
		// Other projectiles, and snowballs from non-players, pass through untouched.
		if(e.getEntity() instanceof Snowball) {
			Snowball sb = (Snowball) e.getEntity();
			if(sb.getShooter() instanceof Player) {
				Player p = (Player) sb.getShooter();
				// Items without meta cannot be the game snowball, and this check also keeps
				// getItemMeta from being called on plain items.
				if(p.getItemInHand().hasItemMeta()) {
					ItemStack snowball = new ItemStack(Material.SNOW_BALL);
					ItemMeta snowballmeta = snowball.getItemMeta();
					snowballmeta.setDisplayName(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.Name")));
					List<String> lore = new ArrayList<String>();
					lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine1")));
					lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine2")));
					lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine3")));
					lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine4")));
					snowballmeta.setLore(lore);
					snowball.setItemMeta(snowballmeta);
					//The snowball is the correct snowball.
					if(p.getItemInHand().getItemMeta().equals(snowballmeta)) {
						//Remember the launched snowball, after dropping the dead ones.
						snowballs.removeIf(Entity::isDead);
						// The snowball must be in the list before startSnowballTask runs, since
						// the trail draws only for listed snowballs.
						snowballs.add(sb);
						//The trail effect is enabled.
						if(MiniGame.getBoolean("MiniGame.Effects.TrailEffect.Enable")) {
							//Start the trail effect.
							startSnowballTask(sb);
							
						}
						
						// Every listed sound plays to the thrower alone at volume 1.0 and pitch
						// 2.0. Sound.valueOf throws on a name that is not a Sound constant.
						if(MiniGame.getBoolean("MiniGame.Effects.SoundsOnLaunch.Enable")) {
							for(String soundcfg : MiniGame.getStringList("MiniGame.Effects.SoundsOnLaunch.Sounds"))
								p.playSound(p.getLocation(), Sound.valueOf(soundcfg), 1.0F, 2.0F);
							
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	//Hit the player with the snowball.
	@EventHandler
	public void onSnowballHit(EntityDamageByEntityEvent event) {
		// Four YAML files are read from disk on every entity-on-entity damage event, before any
		// type check.
		File file_lvl = new File(HubMain.instance.getDataFolder() + File.separator + "Levels" + ".yml");
		FileConfiguration Levels = YamlConfiguration.loadConfiguration (file_lvl);
		File file_player = new File(HubMain.instance.getDataFolder() + File.separator + "PlayersData" + ".yml");
		FileConfiguration playerFile = YamlConfiguration.loadConfiguration (file_player);
		File file_mg = new File(HubMain.instance.getDataFolder() + File.separator + "MiniGame" + ".yml");
		FileConfiguration MiniGame = YamlConfiguration.loadConfiguration (file_mg);
		File file_language = new File(HubMain.instance.getDataFolder() + File.separator + "Language.yml");
		FileConfiguration Language = YamlConfiguration.loadConfiguration (file_language);
		Entity damaged = event.getEntity();
		Entity damageEntity = event.getDamager();
		// Only a player damaged by a snowball goes on. Punches are handled in onPlayerHit.
		if(damaged instanceof Player && damageEntity instanceof Snowball) {
			Snowball snowball = (Snowball) damageEntity;
			ProjectileSource entityThrower = snowball.getShooter();
			if(entityThrower instanceof Player) {
				final Player playerThrower = (Player) entityThrower;
				final Player playerHit = (Player) damaged;
				Location loc = playerHit.getLocation();
				// If the thrower already cannot see the hit player, the refill, rewards and hiding
				// are skipped. The reveal task below is still scheduled.
				if(playerThrower.canSee(playerHit)) {
					Location throwerLocation = playerThrower.getLocation();
					if(playerThrower.getWorld().getName().equalsIgnoreCase(MiniGame.getString("MiniGame.World"))) {
						ItemStack snowballItem = new ItemStack(Material.SNOW_BALL);
				    		ItemMeta snowballmeta = snowballItem.getItemMeta();
				    		snowballmeta.setDisplayName(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.Name")));
				    		List<String> lore = new ArrayList<String>();
				    		lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine1")));
				    		lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine2")));
						lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine3")));
				    		lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine4")));
				    		snowballmeta.setLore(lore);
				    		snowballItem.setItemMeta(snowballmeta);
				    		// Only snowballs recorded at launch count, so a plain snowball gives
				    		// no refill, experience or hiding.
				    		if(snowballs.contains(snowball)) {
				    			// The thrower gets a new snowball even on a self-hit, because this
				    			// block comes before the self-hit check.
				    			if(!playerThrower.getInventory().contains(snowballItem)) {
				    				if(MiniGame.getBoolean("MiniGame.Snowball.UseCertainSlot") == false) {
				    					if(playerThrower.getInventory().firstEmpty() != -1 && !playerThrower.getInventory().contains(snowballItem)) {
				    						playerThrower.getInventory().addItem(snowballItem);
				    					}
				    				} else {
				    					playerThrower.getInventory().setItem(MiniGame.getInt("MiniGame.Snowball.Slot"), snowballItem);
				    					
				    				}
				    			}
				    			
				    			// A player hit by their own snowball gets no sounds, particles,
				    			// experience or hiding.
				    			if(!(playerThrower == playerHit)) {
				    				if(MiniGame.getBoolean("MiniGame.Effects.SoundsOnHit.Enable")) {
				    					List<String> sounds = MiniGame.getStringList("MiniGame.Effects.SoundsOnHit.Sounds");
				    					for(String s : sounds) {
				    						playerThrower.playSound(throwerLocation, Sound.valueOf(s), 1.0F, 2.0F);
				    					}
				    				}
				    				//Get the particle effects set in MiniGame.yml
				    				// Enable is checked first, so the Effects section may be left out when hit
				    				// particles are disabled.
				    				if(MiniGame.getBoolean("MiniGame.Effects.ParticleEffectsOnHit.Enable")) {
				    					// Particles are spread 0.5 on each axis around the hit
				    					// player's position, using each key's Speed and Amount.
				    					for(String particle : MiniGame.getConfigurationSection("MiniGame.Effects.ParticleEffectsOnHit.Effects").getKeys(false)) {
				    						Float speed = (float) MiniGame.getDouble("MiniGame.Effects.ParticleEffectsOnHit.Effects." + particle + ".Speed");
				    						if(Bukkit.getServer().getOnlinePlayers().size() > 0) {
				    							for(Player p : Bukkit.getOnlinePlayers())
				    								ParticleEffect.valueOf(particle).display(0.5f, 0.5f, 0.5f, speed, MiniGame.getInt("MiniGame.Effects.ParticleEffectsOnHit.Effects." + particle + ".Amount"), loc, 20D);
				    						}
				    					}
				    				}
				    				// A player with hubmg.donor or operator status earns
				    				// ExpOnHitDonors. Everyone else earns ExpOnHit.
				    				if(playerThrower.hasPermission("hubmg.donor") || playerThrower.isOp()) {
				    					HubMain.giveExp(playerThrower, MiniGame.getInt("MiniGame.Game.ExpOnHitDonors"));
						    			String str = String.valueOf(MiniGame.getInt("MiniGame.Game.ExpOnHitDonors"));
						    			// playerFile was loaded before giveExp, so xp here is the
						    			// value before this award. The award is added by hand
						    			// below.
						    			if(!playerFile.contains("Players." + playerThrower.getUniqueId() + ".XP")) {
						    			} else {
						    				int xp = playerFile.getInt("Players." + playerThrower.getUniqueId() + ".XP");
						    				if(!playerFile.contains("Players." + playerThrower.getUniqueId() + ".Levels")) {
						    				} else {
						    					int lvl = playerFile.getInt("Players." + playerThrower.getUniqueId() + ".Levels");
						    					int levelthis = lvl+1;
						    					// Experience still needed for the next level,
						    					// counted after this award. With Levels.4.EXP 500,
						    					// stored XP 450, level 3 and an award of 30, it
						    					// gives 500 - (450 + 30) = 20, sent as %nextlvlxp.
						    					int xpnextlevel = Levels.getInt("Levels." + levelthis + ".EXP") - (xp + MiniGame.getInt("MiniGame.Game.ExpOnHitDonors"));
						    					String xpnextlevelstr = String.valueOf(xpnextlevel);
						    					// No message is sent when exactly zero remains.
						    					if(xpnextlevel == 0) {
						    						
						    					} else {
						    						// At the top level only the max message is sent,
						    						// with the award as %xp. This check applies only
						    						// when the remaining value is not zero.
						    						if(lvl == Levels.getInt("Levels.LevelAmount")) {
						    							UtilSendMessage.sendMessageUtil(playerThrower, Language.getString("Language.XpMessageMax").replaceAll("%xp", str));
						    						} else {
						    							// A negative remainder, where the award passes the
						    							// next threshold, sends no message.
						    							if(xpnextlevel < 0) {
						    								
						    							} else {
						    								UtilSendMessage.sendMessageUtil(playerThrower, Language.getString("Language.XpMessage").replaceAll("%xp", str).replaceAll("%nextlvlxp", xpnextlevelstr));
						    							}
						    						}
						    					}
						    				}
						    			}
				    				} else {
				    					// Same steps as the donor branch, using ExpOnHit for both
				    					// the award and the remaining count.
				    					HubMain.giveExp(playerThrower, MiniGame.getInt("MiniGame.Game.ExpOnHit"));
						    			String str = String.valueOf(MiniGame.getInt("MiniGame.Game.ExpOnHit"));
						    			if(!playerFile.contains("Players." + playerThrower.getUniqueId() + ".XP")) {
						    			} else {
						    				int xp = playerFile.getInt("Players." + playerThrower.getUniqueId() + ".XP");
						    				if(!playerFile.contains("Players." + playerThrower.getUniqueId() + ".Levels")) {
						    				} else {
						    					int lvl = playerFile.getInt("Players." + playerThrower.getUniqueId() + ".Levels");
						    					int levelthis = lvl+1;
						    					int xpnextlevel = Levels.getInt("Levels." + levelthis + ".EXP") - (xp + MiniGame.getInt("MiniGame.Game.ExpOnHit"));
						    					String xpnextlevelstr = String.valueOf(xpnextlevel);
						    					if(xpnextlevel == 0) {
						    						
						    					} else {
						    						if(lvl == Levels.getInt("Levels.LevelAmount")) {
						    							UtilSendMessage.sendMessageUtil(playerThrower, Language.getString("Language.XpMessageMax").replaceAll("%xp", str));
						    						} else {
						    							if(xpnextlevel < 0) {
						    								
						    							} else {
						    								UtilSendMessage.sendMessageUtil(playerThrower, Language.getString("Language.XpMessage").replaceAll("%xp", str).replaceAll("%nextlvlxp", xpnextlevelstr));
						    							}
						    						}
						    					}
						    				}
						    			}
				    				}
				    				// This is always true here, because the enclosing block
				    				// already required the snowball to be listed.
				    				if(snowballs.contains(snowball)) {
				    					hidden.add(playerHit);
				    				}
				    				
				    			}
				    		}
					}
				}
				
				// The hit player becomes invisible to the thrower only. Cancelling the event also
				// removes the snowball's damage and knockback.
				if(hidden.contains(playerHit)) {
					playerThrower.hidePlayer(playerHit);
					event.setCancelled(true);
				}
				// InvisTime is in seconds. The scheduler counts ticks, so 5 becomes 100 ticks.
				int delay = MiniGame.getInt("MiniGame.Game.InvisTime");
				// A reveal is scheduled for every player-thrown snowball hit on a player, even
				// when nothing was hidden. showPlayer on a visible player has no visible effect.
				Bukkit.getScheduler().runTaskLater(HubMain.instance, new Runnable() {
					public void run() {
						// remove(Object) takes out one entry, so a player hit twice stays in the
						// list until the second reveal.
						hidden.remove(playerHit);
						playerThrower.showPlayer(playerHit);
					}
				}, delay * 20);
			}
		}
	}
	//Get snowball when punching a player.
	@EventHandler
	public void onPlayerHit(EntityDamageByEntityEvent e) {
		// Gives the puncher a game snowball when they damage another player by hand in the
		// configured world.
		File file_mg = new File(HubMain.instance.getDataFolder() + File.separator + "MiniGame" + ".yml");
		FileConfiguration MiniGame = YamlConfiguration.loadConfiguration (file_mg);
		if(e.getEntity() instanceof Player) {
			// Only player-on-player damage counts. Snowball hits have a Snowball as the damager
			// and are skipped here.
			if(e.getDamager() instanceof Player) {
				Player puncher = (Player) e.getDamager();
				ItemStack snowball = new ItemStack(Material.SNOW_BALL);
				ItemMeta snowballmeta = snowball.getItemMeta();
				snowballmeta.setDisplayName(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.Name")));
				List<String> lore = new ArrayList<String>();
				lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine1")));
				lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine2")));
				lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine3")));
				lore.add(UtilChatColor.colorizeString(MiniGame.getString("MiniGame.Snowball.DescriptionLine4")));
				snowballmeta.setLore(lore);
				snowball.setItemMeta(snowballmeta);
				if(puncher.getWorld().getName().equalsIgnoreCase(MiniGame.getString("MiniGame.World"))) { //Check First World
					// The snowball is given only if the puncher holds no single matching stack.
					if(!puncher.getInventory().contains(snowball)) {
						if(MiniGame.getBoolean("MiniGame.Game.PunchToGetSnowball")) {
							// The configured sound plays at pitch 2.0 before the item is given,
							// then again at pitch 1.0 afterwards.
							puncher.playSound(puncher.getLocation(), Sound.valueOf(MiniGame.getString("MiniGame.Game.PunchToGetSnowballSound")), 1.0F, 2.0F);
							if(MiniGame.getBoolean("MiniGame.Snowball.UseCertainSlot") == false) {
								if(puncher.getInventory().firstEmpty() != -1 && !puncher.getInventory().contains(snowball)) {
									puncher.getInventory().addItem(snowball);
								}
							} else {
								// A fixed slot is overwritten even when it holds a different item.
								puncher.getInventory().setItem(MiniGame.getInt("MiniGame.Snowball.Slot"), snowball);
								
							}
							Location loc = puncher.getLocation();
							puncher.playSound(loc, Sound.valueOf(MiniGame.getString("MiniGame.Game.PunchToGetSnowballSound")), 1.0F, 1.0F);
							
						}
					}
					
				}
				
			}
			
		}
	
	}

}
