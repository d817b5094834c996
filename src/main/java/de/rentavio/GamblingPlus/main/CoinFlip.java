/*
 * Runs one coin-flip round for a single player as a three-step state machine driven by the chat
 * listener. Status 0 waits for a stake, setMoney stores it, moves to status 1 and asks for a pick,
 * and setSelect moves to status 2 and settles the round at once. The stake is withdrawn before
 * setMoney runs, so a win pays back double and a loss pays nothing.
 */
package de.rentavio.GamblingPlus.main;

import java.util.Random;

import org.bukkit.entity.Player;

public class CoinFlip extends Game {
	private Player p;
	private int status;
	private int money;
	private int select;
	public static String available;
	
	public CoinFlip(Player p) {
		this.p = p;
		status = 0;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setMoney(int money) {
		this.money = money;
		status = 1;
		askTake();
	}
	
	public void askTake() {
		String text = SignCreate.enter_what_you_want.replace("{available}", available);
		p.sendMessage(SignCreate.prefix + " " + text);
		p.sendMessage(SignCreate.prefix + " " + SignCreate.enter_number);
	}
	
	public void setSelect(int select) {
		this.select = select;
		status = 2;
		play();
	}
	public void play() {
		// nextInt(2) + 1 yields 1 or 2, the same range that isValid accepts.
		int drawn = new Random().nextInt(Gamemodes.CoinFlip.getRange()) + 1;
		if(drawn != select) {
			String text = SignCreate.you_lost.replace("{number}", drawn + "");
			p.sendMessage(SignCreate.prefix + " " +  text);
		} else {
			long amount = (long) money * 2;
			String text = SignCreate.you_won.replace("{amount}", amount + "");
			p.sendMessage(SignCreate.prefix + " " + text);
			Main.eco.depositPlayer(p, amount);
		}
	}
	
	public boolean isValid(int i) {
		if(i == 1 || i == 2) {
			return true;
		}
		
		return false;
	}
}
