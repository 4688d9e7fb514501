/* Stand-in server side (not the real server): written for this project from the plugin's calls. */
package standin;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

/** An entity in a stand-in world. No physics: it moves only by teleport. */
public class StandinEntity implements Entity {
	protected final StandinServer server;
	private final int id;
	private final UUID uuid;
	private final EntityType type;
	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private boolean dead;
	private String customName;
	private boolean customNameVisible;

	StandinEntity(StandinServer server, EntityType type, Location location, UUID uuid) {
		this.server = server;
		this.id = server.nextEntityId();
		this.uuid = uuid;
		this.type = type;
		this.location = location.clone();
		server.track(this);
		getWorld().addEntity(this);
	}

	public Location getLocation() {
		return location.clone();
	}

	public StandinWorld getWorld() {
		return (StandinWorld) location.getWorld();
	}

	/** Moves the entity, into another world too. */
	public boolean teleport(Location to) {
		StandinWorld from = getWorld();
		location = to.clone();
		if (from != to.getWorld() && !dead) {
			from.removeEntity(this);
			getWorld().addEntity(this);
		}
		// Always true, for a dead entity too; in Bukkit, teleport returns false for a dead entity.
		return true;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public int getEntityId() {
		return id;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public EntityType getType() {
		return type;
	}

	public void remove() {
		if (!dead) {
			dead = true;
			getWorld().removeEntity(this);
			server.print("[remove] " + id + " " + type);
		}
	}

	/** Marks the entity dead without the removal line (death by the console's kill). */
	void die() {
		dead = true;
		getWorld().removeEntity(this);
	}

	public boolean isDead() {
		return dead;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean flag) {
		customNameVisible = flag;
	}

	/** The name shown by the console's entities list. */
	String describeName() {
		return customName;
	}

	/** Extra facts for the console's entities list. */
	String describeExtra() {
		return "";
	}

	@Override
	public String toString() {
		return "[entity] " + id + " " + type + " name=" + (describeName() == null ? "-" : "\"" + describeName() + "\"") + " at "
				+ location + " velocity=" + velocity + " dead=" + dead + describeExtra();
	}

	/** A dropped item. */
	static final class StandinItem extends StandinEntity implements Item {
		private final ItemStack stack;
		private int pickupDelay;

		StandinItem(StandinServer server, Location location, ItemStack stack) {
			super(server, EntityType.DROPPED_ITEM, location, UUID.randomUUID());
			this.stack = stack.clone();
		}

		public ItemStack getItemStack() {
			return stack.clone();
		}

		public int getPickupDelay() {
			return pickupDelay;
		}

		public void setPickupDelay(int delay) {
			pickupDelay = delay;
		}

		@Override
		String describeExtra() {
			return " item=" + stack + " pickupDelay=" + pickupDelay;
		}
	}

	/** A firework rocket, carrying firework meta. */
	static final class StandinFirework extends StandinEntity implements Firework {
		private FireworkMeta meta = (FireworkMeta) StandinItemMeta.forType(org.bukkit.Material.FIREWORK);

		StandinFirework(StandinServer server, Location location) {
			super(server, EntityType.FIREWORK, location, UUID.randomUUID());
		}

		public FireworkMeta getFireworkMeta() {
			return meta.clone();
		}

		public void setFireworkMeta(FireworkMeta meta) {
			this.meta = meta.clone();
		}

		@Override
		String describeExtra() {
			return " firework=" + meta.getEffects() + " power=" + meta.getPower();
		}
	}
}
