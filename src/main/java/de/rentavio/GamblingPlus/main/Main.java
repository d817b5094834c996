/*
 * Plugin entry point. On enable it looks up an economy provider through the Bukkit services
 * manager and keeps it in the static eco field that the games and the chat listener use. It then
 * writes the default config if none exists, registers the sign listener and copies config values
 * into static fields. Those fields hold the enabled flags of the modes and the message texts read
 * by SignCreate and the game classes, so loadConfig has to run before any game message is sent.
 */
package de.rentavio.GamblingPlus.main;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Economy eco = null;
	
	public void onEnable() {
		setupEconomy();
		// This writes the bundled config only when no config file exists yet, so loadConfig finds
		// its keys on a first start.
		saveDefaultConfig();
		Bukkit.getServer().getPluginManager().registerEvents(new SignCreate(), this);
		loadConfig();
	}
	
	public void onDisable() {
		
	}
	
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
		// If no plugin registers an economy, eco stays null and the method returns false.
		if(economyProvider != null) {
			eco = economyProvider.getProvider();
		}
		
		return (eco != null);
	}
	
	private void loadConfig() {
		// Each mode flag comes from a boolean key; getBoolean gives false for a missing key, which
		// leaves that mode disabled and out of the menu.
		Gamemodes.CoinFlip.setEnabled(getConfig().getBoolean("CoinFlip"));
		Gamemodes.NumberGuess6.setEnabled(getConfig().getBoolean("NumberGuess6"));
		Gamemodes.NumberGuess20.setEnabled(getConfig().getBoolean("NumberGuess20"));
		Gamemodes.RockPaperScissors.setEnabled(getConfig().getBoolean("RockPaperScissors"));
		// Replacing "&" with "§" makes colour codes written with & in the config show as
		// formatting in chat.
		SignCreate.prefix = getConfig().getString("prefix").replace("&", "§");
		SignCreate.err_not_enough_money = getConfig().getString("err_not_enough_money").replace("&", "§");
		SignCreate.err_already_gambling = getConfig().getString("err_already_gambling").replace("&", "§");
		SignCreate.err_only_numbers = getConfig().getString("err_only_numbers").replace("&", "§");
		SignCreate.err_no_valid_number = getConfig().getString("err_no_valid_number").replace("&", "§");
		SignCreate.err_no_permissions = getConfig().getString("err_no_permissions").replace("&", "§");
		SignCreate.how_much_money = getConfig().getString("how_much_money").replace("&", "§");
		SignCreate.you_lost = getConfig().getString("you_lost").replace("&", "§");
		SignCreate.you_won = getConfig().getString("you_won").replace("&", "§");
		SignCreate.enter_number = getConfig().getString("enter_number").replace("&", "§");
		SignCreate.enter_what_you_want = getConfig().getString("enter_what_you_want").replace("&", "§");
		SignCreate.err_game_disabled = getConfig().getString("err_game_disabled").replace("&", "§");
		// Each game class keeps its own available text, which askTake inserts into the shared
		// enter_what_you_want message at its {available} placeholder.
		CoinFlip.available = getConfig().getString("available_cf").replace("&", "§");
		GuesstheNumber16.available = getConfig().getString("available_ng6").replace("&", "§");
		GuesstheNumber120.available = getConfig().getString("available_ng20").replace("&", "§");
		RockPaperScissors.available = getConfig().getString("available_rps").replace("&", "§");
		RockPaperScissors.undecided = getConfig().getString("you_undecided").replace("&", "§");
	}
}
