/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
	String getName();

	Location getSpawnLocation();

	List<Entity> getEntities();

	List<LivingEntity> getLivingEntities();

	List<Player> getPlayers();

	void playSound(Location location, Sound sound, float volume, float pitch);

	Entity spawnEntity(Location location, EntityType type);

	<T extends Entity> T spawn(Location location, Class<T> type);

	Item dropItem(Location location, ItemStack item);
}
