/* Stand-in of the Bukkit server API, written for this project from the plugin's calls: not the real Bukkit. */
package org.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FireworkEffect {
	public enum Type {
		BALL, BALL_LARGE, STAR, BURST, CREEPER
	}

	private final boolean flicker;
	private final boolean trail;
	private final List<Color> colors;
	private final List<Color> fadeColors;
	private final Type type;

	private FireworkEffect(boolean flicker, boolean trail, List<Color> colors, List<Color> fadeColors, Type type) {
		this.flicker = flicker;
		this.trail = trail;
		this.colors = Collections.unmodifiableList(colors);
		this.fadeColors = Collections.unmodifiableList(fadeColors);
		this.type = type;
	}

	public static Builder builder() {
		return new Builder();
	}

	public List<Color> getColors() {
		return colors;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof FireworkEffect)) {
			return false;
		}
		FireworkEffect f = (FireworkEffect) o;
		return flicker == f.flicker && trail == f.trail && type == f.type && colors.equals(f.colors) && fadeColors.equals(f.fadeColors);
	}

	@Override
	public int hashCode() {
		return colors.hashCode() * 31 + type.hashCode();
	}

	@Override
	public String toString() {
		return "FireworkEffect{type=" + type + ", colors=" + colors + ", fade=" + fadeColors + ", flicker=" + flicker + ", trail=" + trail + "}";
	}

	public static final class Builder {
		private boolean flicker;
		private boolean trail;
		private final List<Color> colors = new ArrayList<Color>();
		private final List<Color> fadeColors = new ArrayList<Color>();
		private Type type = Type.BALL;

		Builder() {
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		/**
		 * A null colour is added here without a check, whereas Bukkit's builder rejects it with an
		 * IllegalArgumentException.
		 */
		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			fadeColors.add(color);
			return this;
		}

		/** A firework effect needs at least one colour. */
		public FireworkEffect build() {
			if (colors.isEmpty()) {
				throw new IllegalStateException("Must have at least one color");
			}
			return new FireworkEffect(flicker, trail, new ArrayList<Color>(colors), new ArrayList<Color>(fadeColors), type);
		}
	}
}
