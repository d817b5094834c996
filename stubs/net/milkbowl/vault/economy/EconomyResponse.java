// Stand-in for an economy's answer to a withdrawal or deposit.
package net.milkbowl.vault.economy;

public class EconomyResponse {
	private final boolean success;
	
	public EconomyResponse(boolean success) {
		this.success = success;
	}
	
	public boolean transactionSuccess() {
		return success;
	}
}
