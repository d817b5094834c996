/*
 * Runs a number guess from 1 to 20 for one player, with the same status steps as the other games:
 * the stake at status 0, the pick at status 1, and the round settled inside setSelect. The draw
 * uses the NumberGuess20 range, and isValid accepts exactly that range. A hit pays 20 times the
 * already withdrawn stake, so a stake of 10 deposits 200; a miss reports the drawn number.
 */
package de.rentavio.GamblingPlus.main;

import java.util.Random;

import org.bukkit.entity.Player;

public class GuesstheNumber120 extends Game {
	private Player p;
	private int status;
	private int money;
	private int select;
	public static String available;
	
	public GuesstheNumber120(Player p) {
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
		int drawn = new Random().nextInt(Gamemodes.NumberGuess20.getRange()) + 1;
		if(drawn != select) {
			String text = SignCreate.you_lost.replace("{number}", drawn + "");
			p.sendMessage(SignCreate.prefix + " " +  text);
		} else {
			long amount = (long) money * 20;
			String text = SignCreate.you_won.replace("{amount}", amount + "");
			p.sendMessage(SignCreate.prefix + " " + text);
			Main.eco.depositPlayer(p, amount);
		}
	}
	
	public boolean isValid(int i) {
		if(i > 0 && i < 21) {
			return true;
		}
		
		return false;
	}
}
