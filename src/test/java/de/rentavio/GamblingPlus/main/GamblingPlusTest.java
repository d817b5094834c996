/*
 * Exercises the plug-in end to end by feeding typed lines to a StandInServer, which turns them
 * into sign, menu-click, block-use and chat events, then checks the player's messages, open menu,
 * sign text and balance. A new server is built before each test in a fresh temporary plugins
 * folder, so each test starts with a new economy and an empty data folder. The helpers chain
 * together: createSign grants the create permission, places a [GAMBLE] sign and clicks the chosen
 * game's slot. said runs one line and returns only the messages that line produced, because act
 * clears the message list first. Expected texts are built from SignCreate's constants with its
 * prefix.
 */
package de.rentavio.GamblingPlus.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/**
 * Drives the plug-in through its events, enabled by the stand-in server from plugin.yml and the
 * bundled config.yml.
 */
public class GamblingPlusTest {
	/**
	 * Root of each test's plugins folder; the test below reads and edits GamblingPlus/config.yml
	 * under it.
	 */
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	private StandInServer server;
	
	@Before
	public void enable() throws Exception {
		// A million keeps 600 lost stakes of 10 far from an empty balance.
		server = new StandInServer(1000000, plugins.getRoot());
	}
	
	private String said(String line) {
		server.act(line);
		// Joined with newlines because one act can send several messages, which is why a good
		// stake is checked with endsWith.
		return String.join("\n", server.player.messages);
	}
	
	private static String msg(String text) {
		return SignCreate.prefix + " " + text;
	}
	
	private double balance() {
		return server.economy.getBalance(server.player);
	}
	
	private List<String> menu() {
		List<String> names = new ArrayList<>();
		for(ItemStack item: server.player.open.getContents()) {
			// createSign uses a name's index here as a slot number, which holds only while the
			// filled slots start at slot 0 with no gaps.
			if(item != null) names.add(item.getItemMeta().getDisplayName());
		}
		return names;
	}
	
	private void createSign(Gamemodes g) {
		server.act("perm GamblingPlus.create");
		server.act("sign [GAMBLE]");
		// A game missing from the menu gives index -1, which is no valid slot.
		server.act("menu " + menu().indexOf("§a" + g.getName()));
	}
	
	@Test
	public void enableWritesConfigToDataFolderAndReadsItFromThere() throws Exception {
		createSign(Gamemodes.CoinFlip);
		// Kept from the first server so the disabled game can be tried on a sign made before the
		// config change.
		Block coinFlipSign = server.sign;
		Path config = plugins.getRoot().toPath().resolve("GamblingPlus/config.yml");
		String text = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		// Only the copy in the data folder is changed; re-enabling on the same root must read this
		// copy for CoinFlip to leave the menu below.
		Files.write(config, text.replace("CoinFlip: true", "CoinFlip: false").getBytes(StandardCharsets.UTF_8));
		enable();
		server.act("perm GamblingPlus.create");
		server.act("sign [GAMBLE]");
		assertFalse(menu().contains("§a" + Gamemodes.CoinFlip.getName()));
		assertTrue(menu().contains("§a" + Gamemodes.RockPaperScissors.getName()));
		// Points the server back at the old CoinFlip sign, since the sign placed just above was
		// never finished.
		server.sign = coinFlipSign;
		assertEquals(msg(SignCreate.err_game_disabled), said("use"));
	}
	
	@Test
	public void gambleSignOpensMenuOnlyWithPermissionAndAClickWritesTheSign() {
		// Without the create permission no menu opens.
		server.act("sign [GAMBLE]");
		assertNull(server.player.open);
		server.act("perm GamblingPlus.create");
		// A lower-case header still opens the menu.
		server.act("sign [gamble]");
		List<String> games = new ArrayList<>();
		for(Gamemodes g: Gamemodes.values()) {
			games.add("§a" + g.getName());
		}
		// The menu lists every game in enum order.
		assertEquals(games, menu());
		String name = Gamemodes.NumberGuess20.getName();
		server.act("menu " + menu().indexOf("§a" + name));
		assertNull(server.player.open);
		Sign sign = server.sign.getState();
		assertEquals("§a§l[GAMBLE]", sign.getLine(0));
		assertEquals("§4" + name.substring(0, name.lastIndexOf(" ")), sign.getLine(1));
		assertEquals("§4" + name.substring(name.lastIndexOf(" ")), sign.getLine(2));
	}
	
	@Test
	public void handTypedFinishedHeaderIsRefused() {
		server.player.addPermission("GamblingPlus.create");
		Block block = new Block(Material.SIGN_POST);
		// The lines are typed as a finished sign shows them, and the event is fired directly so
		// the block can be inspected afterwards.
		SignChangeEvent e = new SignChangeEvent(block, server.player, new String[] {"§a§l[GAMBLE]", "§4" + Gamemodes.CoinFlip.getName(), "", ""});
		Bukkit.getServer().getPluginManager().callEvent(e);
		assertTrue(e.isCancelled());
		// The refused sign is broken, leaving air.
		assertEquals(Material.AIR, block.getType());
		assertEquals(msg(SignCreate.err_no_permissions), String.join("\n", server.player.messages));
	}
	
	@Test
	public void roundStartAsksForAStakeAndWithdrawsOnlyAGoodOne() throws Exception {
		// A balance of 100 makes 101 one too many and 100 exactly enough.
		server = new StandInServer(100, plugins.getRoot());
		createSign(Gamemodes.CoinFlip);
		assertEquals(msg(SignCreate.how_much_money), said("use"));
		assertEquals(msg(SignCreate.err_only_numbers), said("ten"));
		assertEquals(msg(SignCreate.err_not_enough_money), said("101"));
		assertEquals(100, balance(), 0);
		assertTrue(said("100").endsWith(msg(SignCreate.enter_number)));
		assertEquals(0, balance(), 0);
		// Using the sign again is refused while a round waits for its number.
		assertEquals(msg(SignCreate.err_already_gambling), said("use"));
	}
	
	/**
	 * Plays 600 rounds of stake 10 with the picks in turn, enough to see a win, a loss and, where the
	 * game has them, a draw. A drawn number must lie in range, differ from the pick and, in rock
	 * paper scissors, beat it.
	 */
	private void play(Gamemodes game, int rate) {
		createSign(game);
		// Splits the loss text around its {number} placeholder; limit -1 keeps an empty trailing
		// part, so when the placeholder appears once there are always two parts.
		String[] lost = SignCreate.you_lost.split("\\{number\\}", -1);
		// Only rock paper scissors can draw, so every other game counts as having drawn already.
		boolean won = false, beaten = false, drawn = game != Gamemodes.RockPaperScissors;
		for(int round = 0; round < 600; round++) {
			// Cycles the picks through 1..range: for range 20, round 25 picks 6.
			int pick = round % game.getRange() + 1;
			server.act("use");
			server.act("10");
			// One past the top is refused without ending the round, since the real pick follows.
			assertEquals(msg(SignCreate.err_no_valid_number), said(String.valueOf(game.getRange() + 1)));
			double before = balance();
			String result = said(String.valueOf(pick));
			// The stake was withdrawn before this point, so a win adds stake times rate: 10 * 6 =
			// 60 for NumberGuess6.
			if(result.equals(msg(SignCreate.you_won.replace("{amount}", String.valueOf(10 * rate))))) {
				won = true;
				assertEquals(before + 10 * rate, balance(), 0);
			} else if(result.equals(msg(RockPaperScissors.undecided))) {
				drawn = true;
				// A draw refunds the stake of 10.
				assertEquals(before + 10, balance(), 0);
			} else {
				beaten = true;
				assertTrue(result, result.startsWith(msg(lost[0])) && result.endsWith(lost[1]));
				// Cuts the drawn number out from between the message's fixed head and tail.
				int number = Integer.parseInt(result.substring(msg(lost[0]).length(), result.length() - lost[1].length()));
				assertTrue(number >= 1 && number <= game.getRange() && number != pick);
				// The game's move must beat the pick: pick 1 loses to 2, 2 to 3, and 3 to 1.
				if(game == Gamemodes.RockPaperScissors) assertEquals(pick % 3 + 1, number);
				// A loss keeps the stake that was already withdrawn.
				assertEquals(before, balance(), 0);
			}
		}
		assertTrue(won && beaten && drawn);
	}
	
	@Test
	public void coinFlipPaysDouble() {
		play(Gamemodes.CoinFlip, 2);
	}
	
	@Test
	public void guessTheNumberOneToSixPaysSixfold() {
		play(Gamemodes.NumberGuess6, 6);
	}
	
	@Test
	public void guessTheNumberOneToTwentyPaysTwentyfold() {
		play(Gamemodes.NumberGuess20, 20);
	}
	
	@Test
	public void rockPaperScissorsPaysDoubleAndRefundsADraw() {
		play(Gamemodes.RockPaperScissors, 2);
	}
}
