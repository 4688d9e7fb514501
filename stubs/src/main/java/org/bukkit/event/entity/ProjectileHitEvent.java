/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Projectile;

public class ProjectileHitEvent extends EntityEvent {
	private final Entity hitEntity;

	public ProjectileHitEvent(Projectile projectile, Entity hitEntity) {
		super(projectile);
		this.hitEntity = hitEntity;
	}

	@Override
	public Projectile getEntity() {
		return (Projectile) entity;
	}

	public Entity getHitEntity() {
		return hitEntity;
	}
}
