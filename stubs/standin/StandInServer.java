// Stand-in server: loads the plug-in as a server does, then turns typed lines into one player's actions.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	public final Player player = new Player("Steve");
	public final MemoryEconomy economy;
	public Block sign;
	private final PluginManager events;
	
	// Reads plugin.yml, creates its main class with the data folder pluginsDir/<name> and enables it.
	public StandInServer(double balance, File pluginsDir) throws Exception {
		Server server = new Server();
		// Bukkit's own setServer refuses a second server, but this stub replaces it, so a test can
		// build a new StandInServer after the first.
		Bukkit.setServer(server);
		events = server.getPluginManager();
		economy = new MemoryEconomy(balance);
		server.getServicesManager().register(Economy.class, economy);
		Map<String, Object> description;
		try(InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(pluginsDir, (String) description.get("name")));
		plugin.onEnable();
	}
	
	public void act(String line) {
		player.messages.clear();
		String[] words = line.split(" ", 2);
		if(words[0].equals("perm") && words.length == 2) {
			player.addPermission(words[1]);
		} else if(words[0].equals("sign")) {
			sign = new Block(Material.SIGN_POST);
			String[] lines = Arrays.copyOf((words.length == 2 ? words[1] : "").split("\\|", 4), 4);
			for(int i = 0; i < 4; i++) {
				if(lines[i] == null) lines[i] = "";
			}
			SignChangeEvent e = new SignChangeEvent(sign, player, lines);
			events.callEvent(e);
			if(!e.isCancelled()) {
				Sign state = sign.getState();
				for(int i = 0; i < 4; i++) {
					state.setLine(i, lines[i]);
				}
				state.update();
			}
		} else if(words[0].equals("menu") && words.length == 2 && player.open != null) {
			events.callEvent(new InventoryClickEvent(player, player.open, Integer.parseInt(words[1])));
		} else if(line.equals("use") && sign != null) {
			events.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, sign));
		} else {
			// A server usually fires this event off its main thread and sends the line to every
			// recipient; here it runs on the caller's thread and only this player receives it.
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(player, line);
			events.callEvent(e);
			if(!e.isCancelled()) player.sendMessage("<" + player.name + "> " + line);
		}
	}
	
	public String report() {
		StringBuilder out = new StringBuilder();
		for(String message: player.messages) {
			out.append(message).append('\n');
		}
		if(player.open != null) {
			out.append("open: ").append(player.open.getName()).append('\n');
			ItemStack[] items = player.open.getContents();
			for(int i = 0; i < items.length; i++) {
				if(items[i] != null) out.append("  ").append(i).append(' ').append(items[i].getItemMeta().getDisplayName()).append('\n');
			}
		}
		if(sign != null) {
			Sign state = sign.getState();
			out.append("sign: ").append(sign.getType());
			for(int i = 0; i < 4; i++) {
				out.append(" | ").append(state.getLine(i));
			}
			out.append('\n');
		}
		BigDecimal balance = BigDecimal.valueOf(economy.getBalance(player)).stripTrailingZeros();
		return out.append("balance: ").append(balance.toPlainString()).append('\n').toString();
	}
	
	// The first argument is the starting balance, 1000 without one.
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		StandInServer server = new StandInServer(args.length > 0 ? Double.parseDouble(args[0]) : 1000, new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null;) {
			try {
				server.act(line);
			} catch(RuntimeException e) {
				out.println(e);
			}
			out.print(server.report());
		}
	}
}
