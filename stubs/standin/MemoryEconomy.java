// Stand-in economy plug-in: one balance per player in memory, each starting at the same amount.
package standin;

import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;

public class MemoryEconomy implements Economy {
	private final Map<Player, Double> balances = new HashMap<>();
	private final double start;
	
	public MemoryEconomy(double start) {
		this.start = start;
	}
	
	public double getBalance(Player player) {
		return balances.getOrDefault(player, start);
	}
	
	public boolean has(Player player, double amount) {
		return getBalance(player) >= amount;
	}
	
	// A withdrawal over the balance fails and changes nothing.
	public EconomyResponse withdrawPlayer(Player player, double amount) {
		if(amount > getBalance(player)) return new EconomyResponse(false);
		balances.put(player, getBalance(player) - amount);
		return new EconomyResponse(true);
	}
	
	public EconomyResponse depositPlayer(Player player, double amount) {
		balances.put(player, getBalance(player) + amount);
		return new EconomyResponse(true);
	}
}
