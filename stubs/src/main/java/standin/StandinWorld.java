/* Stand-in server side (not the real server): written for this project from the plugin's calls. */
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;

/** A world: its entities, in spawn order, and the signs placed in it. */
public class StandinWorld implements World {
	private final StandinServer server;
	private final String name;
	private final List<StandinEntity> entities = new ArrayList<StandinEntity>();
	private final Map<String, String[]> signs = new HashMap<String, String[]>();

	StandinWorld(StandinServer server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The spawn point is fixed here, whereas a Bukkit world returns its own stored spawn location.
	 */
	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	void addEntity(StandinEntity entity) {
		if (!entities.contains(entity)) {
			entities.add(entity);
		}
	}

	void removeEntity(StandinEntity entity) {
		entities.remove(entity);
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public List<LivingEntity> getLivingEntities() {
		List<LivingEntity> living = new ArrayList<LivingEntity>();
		for (StandinEntity e : entities) {
			if (e instanceof LivingEntity) {
				living.add((LivingEntity) e);
			}
		}
		return living;
	}

	public List<Player> getPlayers() {
		List<Player> players = new ArrayList<Player>();
		for (StandinEntity e : entities) {
			if (e instanceof Player) {
				players.add((Player) e);
			}
		}
		return players;
	}

	/** Every player in this world hears it. */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		// Distance is ignored here, while on a server only players within range of the location
		// hear it.
		for (Player p : getPlayers()) {
			p.playSound(location, sound, volume, pitch);
		}
	}

	public Entity spawnEntity(Location location, EntityType type) {
		StandinEntity entity;
		switch (type) {
		case PIG:
			entity = new StandinLivingEntity.StandinPig(server, location);
			break;
		case VILLAGER:
			entity = new StandinLivingEntity.StandinVillager(server, location);
			break;
		case FIREWORK:
			entity = new StandinEntity.StandinFirework(server, location);
			break;
		default:
			// Only pigs, villagers and fireworks spawn here; Bukkit spawns any spawnable type.
			throw new IllegalArgumentException("The stand-in cannot spawn " + type);
		}
		server.print("[spawn] " + entity.getEntityId() + " " + type + " at " + location);
		return entity;
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		EntityType kind = type == Villager.class ? EntityType.VILLAGER : type == Pig.class ? EntityType.PIG
				: type == Firework.class ? EntityType.FIREWORK : null;
		if (kind == null) {
			throw new IllegalArgumentException("The stand-in cannot spawn " + type.getSimpleName());
		}
		return type.cast(spawnEntity(location, kind));
	}

	public Item dropItem(Location location, ItemStack item) {
		StandinEntity.StandinItem dropped = new StandinEntity.StandinItem(server, location, item);
		server.print("[spawn] " + dropped.getEntityId() + " DROPPED_ITEM at " + location + " " + item);
		return dropped;
	}

	/** The block at these block coordinates. */
	Block blockAt(int x, int y, int z) {
		return new StandinBlock(x, y, z);
	}

	private static String key(int x, int y, int z) {
		return x + "," + y + "," + z;
	}

	/** A block of this world: a sign where one was placed, air elsewhere. */
	final class StandinBlock implements Block {
		private final int x;
		private final int y;
		private final int z;

		StandinBlock(int x, int y, int z) {
			this.x = x;
			this.y = y;
			this.z = z;
		}

		public Location getLocation() {
			return new Location(StandinWorld.this, x, y, z);
		}

		public Material getType() {
			// Blocks are air unless a sign was placed, unlike a real world's stored block types.
			return signs.containsKey(key(x, y, z)) ? Material.SIGN_POST : Material.AIR;
		}

		/** Places a sign here with these lines. */
		void placeSign(String[] lines) {
			signs.put(key(x, y, z), lines.clone());
		}

		public BlockState getState() {
			final String[] lines = signs.get(key(x, y, z));
			if (lines == null) {
				return new BlockState() {
				};
			}
			return new Sign() {
				public String[] getLines() {
					return lines.clone();
				}

				public String getLine(int index) {
					return lines[index];
				}
			};
		}
	}
}
