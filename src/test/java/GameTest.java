/*
 * Runs the game in MicroEmulator's headless mode and checks the walk of the sprites, the round
 * trip of every saved field through Exit and init, and SaveStore's record handling. The tests hold
 * the canvas lock while they read or change its state, so the run thread cannot advance a sprite
 * in between.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The game as MicroEmulator's headless mode runs it, each test on a new emulator with an empty store. */
public class GameTest
{
	static GameMIDlet start() throws Exception
	{
		// Runs GameMIDlet in headless mode, loaded through the system class loader.
		Headless.main(new String[] {"--appclassloader", "system", "GameMIDlet"});
		GameMIDlet midlet = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		// Waits at most 50 times 20 ms, one second, for a screen to be set; the MIDlet is returned
		// even if none appears.
		for (int i = 0; i < 50 && midlet.display.getCurrent() == null; i++)
			Thread.sleep(20);
		return midlet;
	}

	@Test
	public void startShowsTheCanvasAndWalksTheSprites() throws Exception
	{
		GameMIDlet midlet = start();
		GameCanvas game = midlet.game;
		assertSame(game, midlet.display.getCurrent());

		// A second startApp must keep the same canvas shown rather than build a new one.
		MIDletBridge.getMIDletAccess(midlet).startApp();
		assertSame(game, midlet.game);
		assertSame(game, midlet.display.getCurrent());

		// 300 ms is about three 100 ms ticks; the lock keeps the run thread from stepping between
		// reading a step and checking its sprite.
		Thread.sleep(300);
		synchronized (game)
		{
			for (int i = 0; i < GameCanvas.PATHS.length; i++)
			{
				int[] point = GameCanvas.PATHS[i][game.steps[i]];
				assertEquals(point[0], game.sprites[i].getCenterX());
				assertEquals(point[1], game.sprites[i].getCenterY());
			}
		}
	}

	@Test
	public void exitSavesTheGameAndInitLoadsIt() throws Exception
	{
		GameMIDlet midlet = start();
		GameCanvas game = midlet.game;
		synchronized (game)
		{
			// a new game on an empty store keeps its defaults
			assertEquals(0, game.MENU_HEIGHT);
			assertEquals(0, game.items.size());
			// 1 is the tile fillTiles puts everywhere.
			assertEquals(1, game.tiles[3][5]);

			game.MENU_HEIGHT = 1;
			game.KIND_TWO = 2;
			game.ACTION_FOUR = 3;
			game.TILE_ONE = 4;
			game.ITEM_TEN = 5;
			game.FLAG_8M = 6;
			game.KEY_FOUR = 7;
			game.ITEM_TWO = 8;
			game.ITEM_NINE = true;
			game.SCENE_MENU[4] = true;
			game.SCENE_SCORES[2] = 9;
			game.SPRITE_OFFSETS_J[0] = true;
			game.map.setTile(3, 5, 0);
			for (int i = 0; i < game.steps.length; i++)
				game.steps[i] = i;
			game.items.addElement(new Item((short) 10, 11, 12));
			game.items.addElement(new Item((short) 20, 21, 22));
			// Exit is called directly, still under the lock, so no tick runs between the changes
			// and the save.
			game.commandAction(new Command("Exit", Command.EXIT, 1), game);
		}
		// Five records, one per save call.
		assertEquals(5, new SaveStore(game).getRecordCount());

		GameCanvas loaded = new GameCanvas(midlet);
		synchronized (loaded)
		{
			// init runs under the lock, so the new canvas's run thread cannot advance the steps
			// before they are checked.
			loaded.init();
			assertEquals(1, loaded.MENU_HEIGHT);
			assertEquals(2, loaded.KIND_TWO);
			assertEquals(2, loaded.KEY_SIX);
			assertEquals(3, loaded.ACTION_FOUR);
			assertEquals(4, loaded.TILE_ONE);
			assertEquals(5, loaded.ITEM_TEN);
			assertEquals(6, loaded.FLAG_8M);
			assertEquals(7, loaded.KEY_FOUR);
			assertEquals(8, loaded.ITEM_TWO);
			assertTrue(loaded.ITEM_NINE);
			assertTrue(loaded.SCENE_MENU[4]);
			assertEquals(9, loaded.SCENE_SCORES[2]);
			assertTrue(loaded.SPRITE_OFFSETS_J[0]);
			assertEquals(0, loaded.map.getTile(3, 5));
			assertFalse(loaded.map.tileFlags[3][5]);
			// The neighbouring cell still holds tile 1, so the change stayed in its own cell.
			assertEquals(1, loaded.map.getTile(3, 6));
			for (int i = 0; i < loaded.steps.length; i++)
				assertEquals(i, loaded.steps[i]);
			assertEquals(2, loaded.items.size());
			Item second = (Item) loaded.items.elementAt(1);
			assertEquals(20, second.kind);
			assertEquals(21, second.amount);
			assertEquals(22, second.level);
		}
	}

	@Test
	public void saveStoreReplacesRecordsAndDeletesOnlyAClosedStore() throws Exception
	{
		GameMIDlet midlet = start();
		SaveStore store = new SaveStore(midlet.game);
		store.openStore();
		// Saving twice on one open store still leaves five records, so each save replaces its
		// record instead of adding one.
		for (int n = 1; n <= 2; n++)
		{
			store.saveSettings(n, 0, 0, 0, 0, 0, 0, 0, false, new boolean[5], new int[5], new boolean[5]);
			store.saveFlags(new boolean[1][1]);
			store.saveInts(new int[1]);
			store.saveInt2D(new int[1][1]);
			store.saveItems(new Vector());
			assertEquals(5, store.getRecordCount());
		}
		store.loadSettings();
		assertEquals(2, midlet.game.MENU_HEIGHT);

		// Deleting fails while the store is open and succeeds once it is closed, leaving no
		// records.
		assertFalse(store.deleteStore("LoveRecord"));
		store.closeStore();
		assertTrue(store.deleteStore("LoveRecord"));
		assertEquals(0, store.getRecordCount());
	}
}
