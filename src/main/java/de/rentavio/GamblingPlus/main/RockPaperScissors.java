/*
 * Runs a rock-paper-scissors round for one player, with the same status steps as the other games:
 * the stake at status 0, a pick from 1 to 3 at status 1, and the round settled inside setSelect.
 * Unlike the other games, a draw refunds the stake instead of losing it.
 */
package de.rentavio.GamblingPlus.main;

import java.util.Random;

import org.bukkit.entity.Player;

public class RockPaperScissors extends Game {
	private Player p;
	private int status;
	private int money;
	private int select;
	public static String available;
	public static String undecided;
	
	public RockPaperScissors(Player p) {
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
		int drawn = new Random().nextInt(Gamemodes.RockPaperScissors.getRange()) + 1;
		boolean won = false;
		// Equal numbers are a draw. Otherwise the player wins only on the pairs drawn 1 with pick
		// 2, drawn 2 with pick 3, and drawn 3 with pick 1, so each pick beats exactly one draw.
		if(drawn != select) {
			if(drawn == 1) {
				if(select == 2) {
					won = true;
				}
			}
			if(drawn == 2) {
				if(select == 3) {
					won = true;
				}
			}
			if(drawn == 3) {
				if(select == 1) {
					won = true;
				}
			}
			// A win pays twice the stake; for example, a stake of 50, draw 3 and pick 1 deposits
			// 100. A loss shows the drawn number.
			if(won) {
				long amount = (long) money * 2;
				String text = SignCreate.you_won.replace("{amount}", amount + "");
				p.sendMessage(SignCreate.prefix + " " + text);
				Main.eco.depositPlayer(p, amount);
			} else {
				String text = SignCreate.you_lost.replace("{number}", drawn + "");
				p.sendMessage(SignCreate.prefix + " " +  text);
			}
		} else {
			// The stake was already withdrawn when it was entered, so depositing it again restores
			// the balance the player had before the round.
			p.sendMessage(SignCreate.prefix + " " +  undecided);
			Main.eco.depositPlayer(p, money);
		}
	}
	
	public boolean isValid(int i) {
		if(i > 0 && i < 4) {
			return true;
		}
		
		return false;
	}
}
