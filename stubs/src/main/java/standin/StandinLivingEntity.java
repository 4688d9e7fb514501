/* Stand-in server side (not the real server): written for this project from the plugin's calls. */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.Villager;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.potion.PotionEffect;

/** A living entity: potion effects, eye height and projectiles it launches. */
public class StandinLivingEntity extends StandinEntity implements LivingEntity {
	private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
	private boolean removeWhenFarAway = true;

	StandinLivingEntity(StandinServer server, EntityType type, Location location, UUID uuid) {
		super(server, type, location, uuid);
	}

	public Location getEyeLocation() {
		// One 1.62 eye height for every type here; Bukkit uses each entity's own.
		return getLocation().add(0, 1.62, 0);
	}

	public boolean addPotionEffect(PotionEffect effect) {
		// Always true, and appended even beside an effect of the same type, which Bukkit would
		// replace or refuse.
		effects.add(effect);
		return true;
	}

	public void setRemoveWhenFarAway(boolean remove) {
		removeWhenFarAway = remove;
	}

	/** Launches a snowball from the eyes along the look direction; ProjectileLaunchEvent may cancel it. */
	public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
		// Bukkit launches other projectile types too; this stub throws for them.
		if (!projectile.isAssignableFrom(StandinSnowball.class)) {
			throw new IllegalArgumentException("The stand-in launches snowballs only");
		}
		StandinSnowball ball = new StandinSnowball(server, getEyeLocation(), this);
		ball.setVelocity(getLocation().getDirection());
		ProjectileLaunchEvent event = new ProjectileLaunchEvent(ball);
		server.callEvent(event);
		if (event.isCancelled()) {
			ball.die();
		} else {
			server.print("[launch] " + ball.getEntityId() + " SNOWBALL by " + describeName());
		}
		return projectile.cast(ball);
	}

	@Override
	String describeExtra() {
		return (effects.isEmpty() ? "" : " effects=" + effects) + (removeWhenFarAway ? "" : " persistent");
	}

	/** A villager. */
	static final class StandinVillager extends StandinLivingEntity implements Villager {
		StandinVillager(StandinServer server, Location location) {
			super(server, EntityType.VILLAGER, location, UUID.randomUUID());
		}
	}

	/** A pig. */
	static final class StandinPig extends StandinLivingEntity implements Pig {
		StandinPig(StandinServer server, Location location) {
			super(server, EntityType.PIG, location, UUID.randomUUID());
		}
	}

	/** A snowball: it lands when the console says so. */
	static final class StandinSnowball extends StandinEntity implements Snowball {
		private org.bukkit.projectiles.ProjectileSource shooter;

		StandinSnowball(StandinServer server, Location location, org.bukkit.projectiles.ProjectileSource shooter) {
			super(server, EntityType.SNOWBALL, location, UUID.randomUUID());
			this.shooter = shooter;
		}

		public org.bukkit.projectiles.ProjectileSource getShooter() {
			return shooter;
		}

		public void setShooter(org.bukkit.projectiles.ProjectileSource source) {
			shooter = source;
		}
	}
}
