/*
 * Bukkit listener that handles the whole sign flow. A player with the create permission who writes
 * [GAMBLE] on a sign gets a menu of enabled modes, and clicking one writes that mode onto the
 * remembered sign. Right-clicking a finished sign starts a game for that player, and the next chat
 * lines feed it the stake and then the pick. State shared across events lives in two static maps
 * keyed by player, and the message texts are static fields filled by Main.loadConfig.
 */
package de.rentavio.GamblingPlus.main;

import java.util.HashMap;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SignCreate implements Listener {
	/**
	 * Holds signs waiting for a mode choice; signCreate fills it and createSign removes the entry
	 * once the sign is written.
	 */
	public static HashMap<Player, Sign> save =  new HashMap<>();
	/**
	 * Holds the active game per player; an entry blocks a second game and is removed right after
	 * the pick is played.
	 */
	public static HashMap<Player, Game> games = new HashMap<>();
	
	public static String prefix;
	public static String err_not_enough_money;
	public static String err_already_gambling;
	public static String err_only_numbers;
	public static String err_no_valid_number;
	public static String err_no_permissions;
	public static String how_much_money;
	public static String you_lost;
	public static String you_won;
	public static String enter_number;
	public static String enter_what_you_want;
	public static String err_game_disabled;
	
	@EventHandler
	public void signCreate(SignChangeEvent e) {
		Player p = e.getPlayer();
		// The plain header plus the permission opens the menu, and the sign is stored so the later
		// menu click knows which sign to write.
		if(e.getLine(0).equalsIgnoreCase("[GAMBLE]") && p.hasPermission("GamblingPlus.create")) {
			openInv(p);
			save.put(p, (Sign) e.getBlock().getState());
		}
		// Finished signs carry this styled header, so typing it by hand is refused by breaking the
		// sign; game signs can then only come from the menu.
		if(e.getLine(0).equalsIgnoreCase("§a§l[GAMBLE]")) {
			e.setCancelled(true);
			e.getBlock().breakNaturally();
			p.sendMessage(prefix + " " + err_no_permissions);
		}
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The menu is recognised by its title. Cancelling stops items being taken, and clicks
		// outside the menu's own inventory or on an empty slot are ignored.
		if(e.getInventory().getName().equalsIgnoreCase("§aGamemodes")) {
			e.setCancelled(true);
			Inventory inv = e.getInventory();
			if(!inv.equals(e.getClickedInventory())) return;
			if(e.getCurrentItem() == null || e.getCurrentItem().getItemMeta() == null) return;
			// The clicked item is matched by its display name, which setName built as §a plus the
			// mode name.
			for(Gamemodes g: Gamemodes.getAll()) {
				if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§a" + g.getName())) {
					createSign((Player) e.getWhoClicked(), g);
					e.getWhoClicked().closeInventory();
				}
			}
		}
	}
	
	@EventHandler
	public void onSignClick(PlayerInteractEvent e) {
		// Only the three sign block types pass, so the cast to Sign below only sees sign states.
		if(e.getAction().equals(Action.RIGHT_CLICK_BLOCK) && 
		(e.getClickedBlock().getType().equals(Material.SIGN) || 
		e.getClickedBlock().getType().equals(Material.WALL_SIGN) || 
		e.getClickedBlock().getType().equals(Material.SIGN_POST))) {
			Sign s = (Sign) e.getClickedBlock().getState();
			if(s.getLine(0).equalsIgnoreCase("§a§l[GAMBLE]")) {
				Player p = e.getPlayer();
				// A player may have only one game at a time.
				if(games.containsKey(p)) {
					p.sendMessage(prefix + " " + err_already_gambling);
					return;
				}
				// Joins lines 1 and 2, where a long name's last word stands, and strips colour, hyphens
				// and spaces so the sign text can be compared with the mode keys, e.g. "§4Coin-Flip"
				// becomes "CoinFlip".
				String name = (s.getLine(1) + s.getLine(2)).replace("§4","");
				name = name.replace("-","");
				name = name.replace(" ","");
				// Each branch needs both the stripped name and the mode's enabled flag. For
				// example, "§4Rock Paper" and "§4 Scissors" join and strip to "RockPaperScissors".
				// A disabled mode or unknown text sends err_game_disabled and creates no game.
				if (name.equalsIgnoreCase("CoinFlip") && Gamemodes.CoinFlip.getEnabled()) {
					games.put(p, new CoinFlip(p));
				} else if (name.equalsIgnoreCase("GuessTheNumber16") && Gamemodes.NumberGuess6.getEnabled()) {
					games.put(p, new GuesstheNumber16(p));
				} else if (name.equalsIgnoreCase("GuesstheNumber120") && Gamemodes.NumberGuess20.getEnabled()) {
					games.put(p, new GuesstheNumber120(p));
				} else if (name.equalsIgnoreCase("RockPaperScissors") && Gamemodes.RockPaperScissors.getEnabled()) {
					games.put(p, new RockPaperScissors(p));
				} else {
					p.sendMessage(prefix + " " + err_game_disabled);
					return;
				}
				
				// The new game starts at status 0, so the player's next chat line is read as the
				// stake.
				p.sendMessage(prefix + " " + how_much_money);
			}
		}
	}
	
	/**
	 * Feeds chat input to the player's game according to its status. Chat from players without a
	 * game passes through untouched, while input for a game is cancelled so it is not broadcast.
	 */
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(!games.containsKey(p)) return;
		Game game = games.get(p);
		String text = e.getMessage();
		if(game.getStatus() == 0) {
			e.setCancelled(true);
			// Only unsigned digit strings pass, so a negative stake cannot get through; zero does
			// pass this check.
			if(text.matches("[0-9]+")) {
				int money = Integer.parseInt(text);
				// The balance is checked first, and because of short-circuiting the withdrawal
				// runs only when that check succeeds. setMoney runs only after a successful
				// withdrawal.
				if(Main.eco.has(p, money) && Main.eco.withdrawPlayer(p, money).transactionSuccess()) {
					game.setMoney(money);
				} else {
					p.sendMessage(prefix + " " + err_not_enough_money);
				}
			} else {
				p.sendMessage(prefix + " " +  err_only_numbers);
			}
		} else if(game.getStatus() == 1) {
			e.setCancelled(true);
			if(text.matches("[0-9]+")) {
				int i = Integer.parseInt(text);
				// An out-of-range pick leaves the game at status 1, so the player can simply type
				// another number.
				if(!game.isValid(i)) {
					p.sendMessage(prefix + " " + err_no_valid_number);
					return;
				}
				// setSelect plays the round at once, and removing the entry afterwards lets the
				// player start another game.
				game.setSelect(i);
				games.remove(p);
			} else {
				p.sendMessage(prefix + " " +  err_only_numbers);
			}
		}
	}
	
	public void openInv(Player p) {
		// This title must match the one onClick checks, or clicks in the menu are not handled;
		// nine slots hold all four modes.
		Inventory inv = Bukkit.createInventory(null, 9, "§aGamemodes");
		for(Gamemodes g: Gamemodes.getAll()) {
			if(g.getEnabled()) {
				// A random data value from 0 to 13 varies the wool item's colour.
				ItemStack is = new ItemStack(Material.WOOL, 1, (byte)(new Random().nextInt(14)));
				setName(is, g.getName());
				inv.addItem(is);
			}
		}
		p.openInventory(inv);
	}
	
	public void setName(ItemStack is, String name) {
		ItemMeta im = is.getItemMeta();
		im.setDisplayName("§a" + name);
		is.setItemMeta(im);
	}
	
	/**
	 * Writes the chosen mode onto the remembered sign: the header on line 0 and the name on line
	 * 1. For names over 16 characters, the last word, which keeps its leading space, goes to line 2
	 * instead.
	 */
	public void createSign(Player p, Gamemodes g) {
		Sign sign = save.get(p);
		String name = g.getName();
		if(name.length() > 16) {
			String lastWord = name.substring(name.lastIndexOf(" "));
			sign.setLine(2, "§4" + lastWord);
			name = name.substring(0, name.lastIndexOf(" "));
		}
		sign.setLine(0, "§a§l[GAMBLE]");
		sign.setLine(1, "§4" + name);
		// The pending entry is cleared for this player, and update writes the changed lines to the
		// sign block.
		save.remove(p);
		sign.update();
	}
}
