/* Stand-in server side (not the real server): written for this project from the plugin's calls. */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The stand-in server's console: `mvn -q compile exec:java` starts it with the plugin in run/
 * (`--dir D` for another folder, `--no-vault` without Vault). It reads one action a line from
 * standard input, as players and the server console act.
 */
public final class Console {
	static final String[] ACTIONS = {"join P [world]", "quit P", "kick P", "op P", "perm P node", "gamemode P creative|survival",
		"cmd P line", "console line", "chat P text", "hold P slot", "use P [block]", "click P slot", "sign P l1|l2|l3|l4",
		"interact P id", "hit P target", "throw P", "land id [target]", "damage id", "kill id", "tp P x y z", "world P name",
		"tick [n]", "wait s", "inv P", "entities", "balance P"};

	private Console() {
	}

	public static void main(String[] args) throws Exception {
		String dir = "run";
		boolean vault = true;
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("--dir") && i + 1 < args.length) {
				dir = args[++i];
			} else if (args[i].equals("--no-vault")) {
				vault = false;
			}
		}
		StandinServer server = new StandinServer(new File(dir), vault, System.out);
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			perform(server, line);
		}
		server.stop();
	}

	/** Performs one console line; a wrong one prints what the actions expect. */
	public static void perform(StandinServer server, String line) throws InterruptedException {
		String trimmed = line.trim();
		if (trimmed.isEmpty() || trimmed.startsWith("#")) {
			return;
		}
		String[] w = trimmed.split(" +");
		String rest2 = w.length > 2 ? trimmed.split(" +", 3)[2] : null;
		try {
			switch (w[0]) {
			case "join":
				server.join(w[1], w.length > 2 ? w[2] : null);
				break;
			case "quit":
				server.quit(w[1]);
				break;
			case "kick":
				server.kick(w[1]);
				break;
			case "op":
				server.op(w[1]);
				break;
			case "perm":
				server.perm(w[1], w[2]);
				break;
			case "gamemode":
				server.gamemode(w[1], w[2]);
				break;
			case "cmd":
				server.cmd(w[1], rest2.startsWith("/") ? rest2.substring(1) : rest2);
				break;
			case "console":
				server.console(trimmed.split(" +", 2)[1]);
				break;
			case "chat":
				server.chat(w[1], rest2);
				break;
			case "hold":
				server.hold(w[1], Integer.parseInt(w[2]));
				break;
			case "use":
				server.use(w[1], w.length > 2 && w[2].equals("block"));
				break;
			case "click":
				server.click(w[1], Integer.parseInt(w[2]));
				break;
			case "sign":
				server.sign(w[1], rest2 == null ? new String[0] : rest2.split("\\|", -1));
				break;
			case "interact":
				server.interact(w[1], w[2]);
				break;
			case "hit":
				server.hit(w[1], w[2]);
				break;
			case "throw":
				server.print("[throw] " + w[1] + " threw " + server.throwSnowball(w[1]));
				break;
			case "land":
				server.land(w[1], w.length > 2 ? w[2] : null);
				break;
			case "damage":
				server.damage(w[1]);
				break;
			case "kill":
				server.kill(w[1]);
				break;
			case "tp":
				server.tp(w[1], Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
				break;
			case "world":
				server.changeWorld(w[1], w[2]);
				break;
			case "tick":
				server.tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
				break;
			case "wait":
				server.waitSeconds(Double.parseDouble(w[1]));
				break;
			case "inv":
				server.inv(w[1]);
				break;
			case "entities":
				server.entities();
				break;
			case "balance":
				server.balance(w[1]);
				break;
			default:
				throw new IllegalArgumentException("unknown action " + w[0]);
			}
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException | NullPointerException e) {
			String expected = String.join(" | ", ACTIONS);
			for (String action : ACTIONS) {
				if (action.startsWith(w[0] + " ") || action.equals(w[0])) {
					expected = action;
				}
			}
			server.print("[console] cannot do '" + trimmed + "': " + e.getMessage() + "; expected: " + expected);
		}
	}
}
