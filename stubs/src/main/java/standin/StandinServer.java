/* Stand-in server side (not the real server): written for this project from the plugin's calls. */
package standin;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A plain stand-in of a Minecraft server with Vault beside it: it loads the plugin from plugin.yml,
 * hands it events and commands, runs its tasks on ticks and prints what players get. Each public
 * action method is one line of the console (see Console); the tests call them too.
 */
public class StandinServer implements Server {
	private final File dir;
	private final boolean vault;
	private final PrintStream out;
	private final List<String> output = new ArrayList<String>();
	private final List<String> errors = new ArrayList<String>();
	private final Map<String, StandinWorld> worlds = new LinkedHashMap<String, StandinWorld>();
	private final Map<String, StandinPlayer> players = new LinkedHashMap<String, StandinPlayer>();
	private final Map<Integer, StandinEntity> entities = new LinkedHashMap<Integer, StandinEntity>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<Class<?>, RegisteredServiceProvider<?>>();
	private final StandinPluginManager pluginManager = new StandinPluginManager(this);
	private final StandinScheduler scheduler = new StandinScheduler(this);
	private final StandinEconomy economy = new StandinEconomy();
	private final ConsoleCommandSender console = new ConsoleSender();
	private JavaPlugin plugin;
	private int nextEntityId = 1;

	/** A server in dir (the plugin's data folder is dir/plugins/NAME), with or without Vault; out may be null. */
	public StandinServer(File dir, boolean vault, PrintStream out) {
		this.dir = dir;
		this.vault = vault;
		this.out = out;
	}

	/** Starts the server: the default world, Vault and its economy, then the plugin from plugin.yml. */
	public void start() throws Exception {
		Bukkit.setServer(this);
		world("world");
		if (vault) {
			Plugin vaultPlugin = new StandinEconomy.VaultPlugin(this);
			pluginManager.addPlugin(vaultPlugin);
			servicesManager.register(Economy.class, economy, vaultPlugin, ServicePriority.Normal);
		}
		Logger logger = Logger.getAnonymousLogger();
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] [" + plugin.getName() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		plugin = pluginManager.loader().loadPlugin(new File(dir, "plugins"), logger);
		pluginManager.addPlugin(plugin);
		pluginManager.enablePlugin(plugin);
	}

	/** Disables the plugin, as a server does when it stops. */
	public void stop() {
		pluginManager.disablePlugin(plugin);
	}

	// ---- output ----

	void print(String line) {
		output.add(line);
		if (out != null) {
			out.println(line);
		}
	}

	void error(String message, Throwable cause) {
		errors.add(message + ": " + cause);
		print("[error] " + message + ": " + cause);
		if (out != null) {
			cause.printStackTrace(out);
		}
	}

	/** Every line printed so far. */
	public List<String> output() {
		return output;
	}

	/** The exceptions the plugin threw from handlers, tasks and commands. */
	public List<String> errors() {
		return errors;
	}

	public JavaPlugin plugin() {
		return plugin;
	}

	int nextEntityId() {
		return nextEntityId++;
	}

	void track(StandinEntity entity) {
		entities.put(entity.getEntityId(), entity);
	}

	/** Hands the event to the plugins and prints a line when it ends cancelled. */
	<T extends Event> T callEvent(T event) {
		pluginManager.callEvent(event);
		if (event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
			print("[cancelled] " + event.getEventName());
		}
		return event;
	}

	/** The number of tasks the plugin has scheduled, and of its handler methods. */
	public int pendingTasks() {
		return scheduler.pending(plugin);
	}

	public int registeredHandlers() {
		return pluginManager.handlers(plugin);
	}

	// ---- the Server interface ----

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public StandinScheduler getScheduler() {
		return scheduler;
	}

	private final ServicesManager servicesManager = new ServicesManager() {
		public <T> void register(Class<T> service, T provider, Plugin owner, ServicePriority priority) {
			services.put(service, new RegisteredServiceProvider<T>(provider));
		}

		@SuppressWarnings("unchecked")
		public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
			return (RegisteredServiceProvider<T>) services.get(service);
		}
	};

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(worlds.values());
	}

	public World getWorld(String name) {
		return worlds.get(name.toLowerCase(Locale.ROOT));
	}

	/** The world of this name, created on first use. */
	public StandinWorld world(String name) {
		StandinWorld world = worlds.get(name.toLowerCase(Locale.ROOT));
		if (world == null) {
			world = new StandinWorld(this, name);
			worlds.put(name.toLowerCase(Locale.ROOT), world);
		}
		return world;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		List<Player> online = new ArrayList<Player>();
		for (StandinPlayer p : players.values()) {
			if (p.isOnline()) {
				online.add(p);
			}
		}
		return online;
	}

	/** The online player of exactly this name, or else the one whose name starts with it; case is ignored. */
	public Player getPlayer(String name) {
		String lower = name.toLowerCase(Locale.ROOT);
		StandinPlayer exact = players.get(lower);
		if (exact != null && exact.isOnline()) {
			return exact;
		}
		for (StandinPlayer p : players.values()) {
			if (p.isOnline() && p.getName().toLowerCase(Locale.ROOT).startsWith(lower)) {
				return p;
			}
		}
		return null;
	}

	/** Commands of plugin.yml go to the plugin (its usage when it returns false); others are printed as run. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.trim().split(" +");
		String label = parts[0];
		String[] args = Arrays.copyOfRange(parts, 1, parts.length);
		for (Map.Entry<String, Map<String, Object>> c : plugin.getDescription().getCommands().entrySet()) {
			if (c.getKey().equalsIgnoreCase(label) && plugin.isEnabled()) {
				Command command = new Command(c.getKey()) {
				};
				Object usage = c.getValue() == null ? null : c.getValue().get("usage");
				if (usage != null) {
					command.setUsage(String.valueOf(usage));
				}
				try {
					if (!plugin.onCommand(sender, command, label, args)) {
						for (String line : command.getUsage().replace("<command>", label).split("\n")) {
							sender.sendMessage(line);
						}
					}
				} catch (RuntimeException e) {
					sender.sendMessage("An internal error occurred while attempting to perform this command");
					error("Unhandled exception executing command '" + label + "' in plugin " + plugin.getName(), e);
				}
				return true;
			}
		}
		print("[server] " + (sender == console ? "" : sender.getName() + " ") + "ran: " + commandLine.trim());
		return true;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	/** Chests take a multiple of 9 slots up to 54. */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		if (size <= 0 || size > 54 || size % 9 != 0) {
			throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		}
		return new StandinInventory(size, title);
	}

	private final class ConsoleSender implements ConsoleCommandSender {
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		public Server getServer() {
			return StandinServer.this;
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean isOp() {
			return true;
		}

		public boolean hasPermission(String name) {
			return true;
		}
	}

	// ---- the console's actions ----

	/** The player of this name, online or not; an error for an unknown name. */
	public StandinPlayer player(String name) {
		StandinPlayer p = players.get(name.toLowerCase(Locale.ROOT));
		if (p == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}

	private StandinPlayer online(String name) {
		StandinPlayer p = player(name);
		if (!p.isOnline()) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	/** The entity with this id, or the online player of this name. */
	public StandinEntity entity(String idOrName) {
		if (idOrName.matches("\\d+")) {
			StandinEntity e = entities.get(Integer.parseInt(idOrName));
			if (e == null) {
				throw new IllegalArgumentException("no entity " + idOrName);
			}
			return e;
		}
		return online(idOrName);
	}

	/** P joins at the spawn of the world (created on first use). */
	public StandinPlayer join(String name, String worldName) {
		StandinWorld world = world(worldName == null ? "world" : worldName);
		StandinPlayer p = players.get(name.toLowerCase(Locale.ROOT));
		if (p != null && p.isOnline()) {
			throw new IllegalArgumentException(name + " is already online");
		}
		if (p == null) {
			p = new StandinPlayer(this, name, world.getSpawnLocation());
			players.put(name.toLowerCase(Locale.ROOT), p);
		} else {
			p.teleport(world.getSpawnLocation());
		}
		p.setOnline(true);
		print("[join] " + name + " (id " + p.getEntityId() + ") in " + world.getName());
		callEvent(new PlayerJoinEvent(p));
		return p;
	}

	public void quit(String name) {
		StandinPlayer p = online(name);
		callEvent(new PlayerQuitEvent(p));
		p.setOnline(false);
		print("[quit] " + name);
	}

	public void kick(String name) {
		StandinPlayer p = online(name);
		PlayerKickEvent kick = callEvent(new PlayerKickEvent(p));
		if (!kick.isCancelled()) {
			quit(name);
		}
	}

	public void op(String name) {
		player(name).setOp(true);
		print("[server] Made " + name + " a server operator");
	}

	public void perm(String name, String node) {
		player(name).grant(node);
		print("[server] Gave " + name + " the permission " + node);
	}

	public void gamemode(String name, String mode) {
		player(name).setGameMode(GameMode.valueOf(mode.toUpperCase(Locale.ROOT)));
		print("[server] Set " + name + "'s game mode to " + mode);
	}

	/** P types /line. */
	public void cmd(String name, String line) {
		dispatchCommand(online(name), line);
	}

	/** The console runs line. */
	public void console(String line) {
		dispatchCommand(console, line);
	}

	/** P chats; the line is printed in the format the plugins leave. */
	public void chat(String name, String text) {
		StandinPlayer p = online(name);
		AsyncPlayerChatEvent event = callEvent(new AsyncPlayerChatEvent(p, text));
		if (!event.isCancelled()) {
			print("[chat] " + String.format(event.getFormat(), p.getDisplayName(), event.getMessage()));
		}
	}

	public void hold(String name, int slot) {
		player(name).inventory().setHeldItemSlot(slot);
	}

	/** P right-clicks with the held item, in the air or on the block at P's feet. */
	public void use(String name, boolean onBlock) {
		StandinPlayer p = online(name);
		Block block = onBlock ? blockAt(p.getLocation()) : null;
		callEvent(new PlayerInteractEvent(p, onBlock ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR, block));
	}

	private Block blockAt(Location l) {
		return ((StandinWorld) l.getWorld()).blockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ());
	}

	/** P clicks a slot of the open inventory; a click left uncancelled takes the item into P's inventory. */
	public void click(String name, int slot) {
		StandinPlayer p = online(name);
		Inventory open = p.openInventory();
		if (open == null) {
			throw new IllegalArgumentException(name + " has no inventory open");
		}
		if (slot < 0 || slot >= open.getSize()) {
			throw new IllegalArgumentException("slot " + slot + " is not in " + open.getTitle());
		}
		InventoryClickEvent event = callEvent(new InventoryClickEvent(p.getOpenInventory(), slot));
		ItemStack item = open.getItem(slot);
		if (!event.isCancelled() && item != null) {
			open.setItem(slot, null);
			p.getInventory().addItem(item);
			print("[take] " + name + " took " + item + " from slot " + slot);
		}
	}

	/** P places a sign at P's feet and writes the lines. */
	public void sign(String name, String[] written) {
		StandinPlayer p = online(name);
		String[] lines = Arrays.copyOf(written, 4);
		for (int i = 0; i < 4; i++) {
			lines[i] = lines[i] == null ? "" : lines[i];
		}
		StandinWorld.StandinBlock block = (StandinWorld.StandinBlock) blockAt(p.getLocation());
		block.placeSign(new String[] {"", "", "", ""});
		SignChangeEvent event = callEvent(new SignChangeEvent(p, lines));
		if (!event.isCancelled()) {
			block.placeSign(event.getLines());
		}
		print("[sign] " + block.getLocation() + " " + Arrays.toString(block.getType() == Material.AIR ? new String[0]
				: ((org.bukkit.block.Sign) block.getState()).getLines()));
	}

	/** P right-clicks an entity. */
	public void interact(String name, String target) {
		callEvent(new PlayerInteractEntityEvent(online(name), entity(target)));
	}

	/** P punches a player or an entity. */
	public void hit(String name, String target) {
		callEvent(new EntityDamageByEntityEvent(online(name), entity(target)));
	}

	/** P throws the held snowball; one is used up unless P is in creative. Returns its id. */
	public int throwSnowball(String name) {
		StandinPlayer p = online(name);
		ItemStack held = p.getItemInHand();
		if (held.getType() != Material.SNOW_BALL) {
			throw new IllegalArgumentException(name + " holds no snowball");
		}
		Snowball ball = p.launchProjectile(Snowball.class);
		if (!ball.isDead() && p.getGameMode() != GameMode.CREATIVE) {
			held.setAmount(held.getAmount() - 1);
			if (held.getAmount() <= 0) {
				p.inventory().setItem(p.inventory().getHeldItemSlot(), null);
			}
		}
		return ball.getEntityId();
	}

	/** Projectile id hits the target (a player name or entity id), or the ground when target is null. */
	public void land(String id, String target) {
		StandinEntity e = entity(id);
		if (!(e instanceof Projectile) || e.isDead()) {
			throw new IllegalArgumentException(id + " is no projectile in flight");
		}
		Entity hit = target == null ? null : entity(target);
		print("[land] " + id + " on " + (hit == null ? "the ground" : target));
		if (hit != null) {
			callEvent(new EntityDamageByEntityEvent(e, hit));
		}
		callEvent(new ProjectileHitEvent((Projectile) e));
		e.remove();
	}

	/** Entity id takes damage that no player deals. */
	public void damage(String id) {
		callEvent(new EntityDamageEvent(entity(id)));
	}

	/** Entity id dies. */
	public void kill(String id) {
		StandinEntity e = entity(id);
		e.die();
		print("[death] " + id + " " + e.getType());
		if (e instanceof LivingEntity) {
			callEvent(new EntityDeathEvent((LivingEntity) e));
		}
	}

	public void tp(String name, double x, double y, double z) {
		StandinPlayer p = online(name);
		p.teleport(new Location(p.getWorld(), x, y, z));
		print("[tp] " + name + " to " + p.getLocation());
	}

	/** P moves to the spawn of another world. */
	public void changeWorld(String name, String worldName) {
		StandinPlayer p = online(name);
		p.teleport(world(worldName).getSpawnLocation());
		print("[world] " + name + " to " + worldName);
		callEvent(new PlayerChangedWorldEvent(p));
	}

	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			scheduler.tick();
		}
	}

	public void waitSeconds(double seconds) throws InterruptedException {
		Thread.sleep((long) (seconds * 1000));
	}

	/** Prints P's inventory, armour and open inventory. */
	public void inv(String name) {
		StandinPlayer p = player(name);
		StandinPlayerInventory inv = p.inventory();
		print("[inv] " + name + " holds slot " + inv.getHeldItemSlot());
		for (int s = 0; s < inv.getSize(); s++) {
			if (inv.getItem(s) != null) {
				print("[inv] " + name + " " + s + ": " + inv.getItem(s));
			}
		}
		String[] parts = {"helmet", "chestplate", "leggings", "boots"};
		for (int i = 0; i < 4; i++) {
			if (inv.armour()[i] != null) {
				print("[inv] " + name + " " + parts[i] + ": " + inv.armour()[i]);
			}
		}
		Inventory open = p.openInventory();
		if (open != null) {
			print("[inv] " + name + " open: " + open.getTitle() + " (" + open.getSize() + " slots)");
			for (int s = 0; s < open.getSize(); s++) {
				print("[inv] " + name + " open " + s + ": " + (open.getItem(s) == null ? "empty" : open.getItem(s)));
			}
		}
	}

	/** Prints every entity, removed ones included. */
	public void entities() {
		for (StandinEntity e : entities.values()) {
			print(e.toString());
		}
	}

	public void balance(String name) {
		print("[balance] " + name + " " + String.format(Locale.ROOT, "%.2f", economy.getBalance(player(name))));
	}
}
