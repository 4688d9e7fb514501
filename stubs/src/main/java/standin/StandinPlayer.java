/* Stand-in server side (not the real server): written for this project from the plugin's calls. */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A player. Inventory, rights and game mode stay from one join to the next; what the player is
 * sent, hears and sees is printed.
 */
public class StandinPlayer extends StandinLivingEntity implements Player {
	private final String name;
	private final StandinPlayerInventory inventory = new StandinPlayerInventory();
	private final Set<String> permissions = new HashSet<String>();
	private final Set<UUID> hidden = new HashSet<UUID>();
	private boolean op;
	private boolean online;
	private GameMode gameMode = GameMode.SURVIVAL;
	private InventoryView view;

	StandinPlayer(StandinServer server, String name, Location location) {
		super(server, EntityType.PLAYER, location, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		this.name = name;
	}

	boolean isOnline() {
		return online;
	}

	void setOnline(boolean online) {
		this.online = online;
		if (online) {
			getWorld().addEntity(this);
		} else {
			view = null;
			getWorld().removeEntity(this);
		}
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public void sendMessage(String message) {
		server.print("[to " + name + "] " + message);
	}

	public boolean isOp() {
		return op;
	}

	void setOp(boolean op) {
		this.op = op;
	}

	void grant(String node) {
		permissions.add(node.toLowerCase(Locale.ROOT));
	}

	/** An op has every permission; anyone else only the nodes granted. */
	public boolean hasPermission(String node) {
		// Nodes a plugin declares with default true stay denied to non-ops here, and ops get even
		// nodes declared default false; Bukkit follows the declared defaults.
		return op || permissions.contains(node.toLowerCase(Locale.ROOT));
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	StandinPlayerInventory inventory() {
		return inventory;
	}

	/** The inventory the player has open, or null. */
	Inventory openInventory() {
		return view == null ? null : view.getTopInventory();
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	public InventoryView openInventory(final Inventory opened) {
		// No InventoryOpenEvent is called here, so no plugin can cancel the opening as on Bukkit.
		view = new InventoryView() {
			public Inventory getTopInventory() {
				return opened;
			}

			public HumanEntity getPlayer() {
				return StandinPlayer.this;
			}
		};
		server.print("[open] " + name + ": " + opened.getTitle());
		return view;
	}

	public void closeInventory() {
		if (view != null) {
			// No InventoryCloseEvent here, unlike Bukkit.
			view = null;
			server.print("[close] " + name);
		}
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		// No PlayerGameModeChangeEvent is called here, unlike Bukkit.
		gameMode = mode;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server.print("[sound] " + sound + " to " + name + " at " + location + " volume=" + volume + " pitch=" + pitch);
	}

	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
		server.print(String.format(Locale.ROOT, "[particle] %s to %s at %s count=%d offset=%.3f,%.3f,%.3f extra=%.3f", particle, name,
				location, count, offsetX, offsetY, offsetZ, extra));
	}

	public void hidePlayer(Player player) {
		hidden.add(player.getUniqueId());
		server.print("[hide] " + player.getName() + " from " + name);
	}

	public void showPlayer(Player player) {
		hidden.remove(player.getUniqueId());
		server.print("[show] " + player.getName() + " to " + name);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player.getUniqueId());
	}

	@Override
	String describeName() {
		return name;
	}
}
