/*
 * Base type through which the chat listener drives every game; its default status 10 matches no
 * chat step.
 */
package de.rentavio.GamblingPlus.main;

public class Game {
		public int getStatus() {
				return 10;
		}
		public void setMoney(int money) {}
		public void askTake() {}
		public void setSelect(int select) {}
		public boolean isValid(int i) {
				return false;
		}
}
