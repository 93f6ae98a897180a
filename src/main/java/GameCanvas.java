/*
 * Builds the map, grid and sprites in init, loads the five saved records into the public fields,
 * and then starts the thread that steps the sprites; init must run once, after the constructor and
 * before the first paint. Each tick moves every sprite to the next point of its path and requests
 * a repaint, and paint draws the map, then the grid, then the sprites. The tick, the Exit handler
 * and the tests all lock this canvas, so a save or a check never sees a sprite half moved.
 * SaveStore is handed the canvas and works on its public fields.
 */
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game screen: a tile map, a grid on top of it and one sprite walking each path table of
 * GameConstants. Exit saves the game through SaveStore and quits.
 */
public class GameCanvas extends Canvas implements Runnable, CommandListener
{
	public GameCanvas(GameMIDlet midlet)
	{
		this.midlet = midlet;
		this.store = new SaveStore(this);
		addCommand(new Command("Exit", Command.EXIT, 1));
		setCommandListener(this);
	}

	public void init()
	{
		Image tileImage = null;
		Image spriteImage = null;
		try
		{
			tileImage = Image.createImage("/tiles.png");
			spriteImage = Image.createImage("/sprites.png");
		}
		catch (IOException ex)
		{
			// A missing image ends init here, before the store is opened or the thread started;
			// only the exception's text is kept.
			throw new RuntimeException(ex.toString());
		}

		// The map covers the area of the paths with tile 1. Its arrays are the saved map, so the
		// loads below read straight into them.
		this.map = new TileMap(GameConstants.MENU_WIDTH / TILE_SIZE, GameConstants.MENU_HEIGHT / TILE_SIZE, tileImage, TILE_SIZE, TILE_SIZE);
		this.map.fillTiles(0, 0, this.map.rowCount, this.map.colCount, 1);
		// These are the map's own arrays, not copies, so tile changes made through the map are
		// what Exit saves.
		this.tiles = this.map.tiles;
		this.tileFlags = this.map.tileFlags;

		// The grid's top line of cells shows tile 2.
		this.grid = new TileGrid(this.map.rowCount, this.map.colCount, tileImage, TILE_SIZE, TILE_SIZE);
		this.grid.fillCells(0, 0, this.grid.rowCount, 1, 2);

		this.sprites = new Sprite[PATHS.length];
		for (int i = 0; i < PATHS.length; i++)
			this.sprites[i] = new Sprite(spriteImage, TILE_SIZE, TILE_SIZE);
		// Every step starts at 0 unless the loads below restore it.
		this.steps = new int[PATHS.length];

		// The five records, in id order.
		this.store.openStore();
		this.store.loadSettings();
		this.store.loadFlags();
		this.store.loadInts();
		this.store.loadInt2D();
		this.store.loadItems();

		// Set before the thread starts, so the loop's first check of running passes.
		this.running = true;
		new Thread(this).start();
	}

	public void run()
	{
		while (this.running)
		{
			// A tick and a save never overlap, so a save holds the sprites' current steps.
			synchronized (this)
			{
				for (int i = 0; i < this.sprites.length; i++)
				{
					// The step advances before it is read, so a new sprite first stands on point
					// 1; on a 6-point path, step 5 wraps back to 0.
					this.steps[i] = (this.steps[i] + 1) % PATHS[i].length;
					int[] point = PATHS[i][this.steps[i]];
					this.sprites[i].setCenterX(point[0]);
					this.sprites[i].setCenterY(point[1]);
					this.sprites[i].nextFrame();
				}
			}
			repaint();

			try
			{
				Thread.sleep(TICK);
			}
			catch (InterruptedException ex)
			{
			}
		}
	}

	protected void paint(Graphics g)
	{
		g.setColor(0x000000);
		// Clearing the whole canvas first hides the last frame where the map does not reach; each
		// later draw covers the ones before, so sprites lie over the grid and later sprites over
		// earlier ones.
		g.fillRect(0, 0, getWidth(), getHeight());
		this.map.paint(g);
		this.grid.paint(g);
		for (int i = 0; i < this.sprites.length; i++)
			this.sprites[i].paint(g);
	}

	public void commandAction(Command c, Displayable d)
	{
		// Exit is the only command. The records are saved in id order, the settings in the order
		// applySettings reads them.
		synchronized (this)
		{
			this.store.saveSettings(MENU_HEIGHT, KIND_TWO, ACTION_FOUR, TILE_ONE, ITEM_TEN, FLAG_8M, KEY_FOUR, ITEM_TWO, ITEM_NINE, SCENE_MENU, SCENE_SCORES, SPRITE_OFFSETS_J);
			this.store.saveFlags(tileFlags);
			this.store.saveInts(steps);
			this.store.saveInt2D(tiles);
			this.store.saveItems(items);
			this.store.closeStore();
			// Cleared under the lock, so the run loop stops at its next check of running; quit is
			// called only after the lock is released.
			this.running = false;
		}
		this.midlet.quit();
	}

	// the game's state, read and written by SaveStore
	public int MENU_HEIGHT = 0;
	public int KIND_TWO = 0;
	/**
	 * Not passed to saveSettings; after a load, GameTest expects it to hold KIND_TWO's value.
	 */
	public int KEY_SIX = 0;
	public int ACTION_FOUR = 0;
	public int TILE_ONE = 0;
	public int ITEM_TEN = 0;
	public int FLAG_8M = 0;
	public int KEY_FOUR = 0;
	public int ITEM_TWO = 0;
	public boolean ITEM_NINE = false;
	// settings arrays of 5 entries each, as buildSettings expects
	public boolean[] SCENE_MENU = new boolean[5];
	public int[] SCENE_SCORES = new int[5];
	public boolean[] SPRITE_OFFSETS_J = new boolean[5];
	// the map's tile flags and tiles
	public boolean[][] tileFlags = null;
	public int[][] tiles = null;
	// each sprite's current step on its path
	public int[] steps = null;
	// the game's Items
	public Vector items = new Vector();

	public TileMap map = null;
	public TileGrid grid = null;
	public Sprite[] sprites = null;

	private GameMIDlet midlet = null;
	private SaveStore store = null;
	private boolean running = false;

	// the back-and-forth paths of GameConstants, one sprite each
	public static final int[][][] PATHS = {GameConstants.UPPER_LEFT_PATH, GameConstants.RIGHT_VERTICAL_PATH,
		GameConstants.LEFT_VERTICAL_PATH, GameConstants.UPPER_RIGHT_DIAGONAL_PATH, GameConstants.TOP_DIAGONAL_PATH,
		GameConstants.LOWER_LEFT_PATH, GameConstants.CENTER_DIAGONAL_PATH, GameConstants.RIGHT_DIAGONAL_PATH,
		GameConstants.BOTTOM_HORIZONTAL_PATH, GameConstants.LONG_LEFT_VERTICAL_PATH, GameConstants.LOWER_RIGHT_VERTICAL_PATH,
		GameConstants.INNER_LEFT_VERTICAL_PATH, GameConstants.LOWER_RIGHT_HORIZONTAL_PATH};

	/**
	 * Pixel size of a tile and of a sprite frame; the map drops any part of the menu area smaller
	 * than a tile, so a 100-pixel width gives 6 tiles.
	 */
	private static final int TILE_SIZE = 16;
	/**
	 * Milliseconds slept between ticks, about ten steps a second.
	 */
	private static final int TICK = 100;
}
