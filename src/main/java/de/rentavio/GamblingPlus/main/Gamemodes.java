package de.rentavio.GamblingPlus.main;

import java.util.ArrayList;
import java.util.List;

/**
 * The selectable games. The name is matched against the menu items and the signs, and the game
 * class draws a number from 1 to range.
 */
public enum Gamemodes {
	CoinFlip("Coin-Flip", 2),
	NumberGuess6("Guess the Number" + (char)49 + "-" + (char)54, 6),
	NumberGuess20("Guess the Number" + (char)49 + "-" + (char)50 + (char)48, 20),
	RockPaperScissors("Rock Paper Scissors", 3);
	
	private String name;
	private int range;
	private boolean enabled;
	
	private Gamemodes(String name, int range) {
		this.name = name;
		this.range = range;
	}
	
	public boolean getEnabled() {
		return enabled;
	}
	
	public String getName() {
		return name;
	}
	
	public int getRange() {
		return range;
	}
	
	public void setEnabled(boolean b) {
		enabled = b;
	}
	
	/**
	 * Returns only the enabled modes, in declaration order. The list is empty if the config
	 * enables none.
	 */
	public static List<Gamemodes> getAll() {
		List<Gamemodes> l = new ArrayList<>();
		for(Gamemodes gamemode: Gamemodes.values()) {
			if(gamemode.getEnabled()) {
				l.add(gamemode);
			}
		}
		return l;
	}
}
