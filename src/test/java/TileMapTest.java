/*
 * Puts the same cells into a TileMap and a TileGrid drawn from one small sheet, and checks that
 * both paint each cell's tile at the shifted place while leaving empty cells and the margin
 * unpainted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class TileMapTest
{
	@BeforeClass
	public static void startEmulator() throws Exception
	{
		GameTest.start();
	}

	@Test
	public void mapAndGridPaintEachCellsTileAtItsPlace()
	{
		// a sheet of four 2 x 2 tiles in two rows
		int[] colours = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00};
		Image sheet = Image.createImage(4, 4);
		Graphics g = sheet.getGraphics();
		for (int i = 0; i < 4; i++)
		{
			g.setColor(colours[i]);
			// Tile i + 1 sits at column i % 2 and row i / 2: 1 red and 2 green on top, 3 blue and
			// 4 yellow below.
			g.fillRect(i % 2 * 2, i / 2 * 2, 2, 2);
		}

		// cells by x, then y: tiles 1, 2, 3 along the top, 4 and two empty cells below
		int[][] cells = {{1, 4}, {2, 0}, {3, 0}};
		TileMap map = new TileMap(3, 2, sheet, 2, 2);
		TileGrid grid = new TileGrid(3, 2, sheet, 2, 2);
		// Set to 4 and then cleared to 0 by the loop, so its flag ends false, while cell (0, 1),
		// holding 4, is flagged.
		map.setTile(1, 1, 4);
		for (int x = 0; x < 3; x++)
			for (int y = 0; y < 2; y++)
			{
				map.setTile(x, y, cells[x][y]);
				grid.setCell(x, y, cells[x][y]);
			}
		assertTrue(map.tileFlags[0][1]);
		assertFalse(map.tileFlags[1][1]);
		map.setOffset(1, 2);
		grid.setOrigin(1, 2);

		Image[] screens = {Image.createImage(8, 7), Image.createImage(8, 7)};
		map.paint(screens[0].getGraphics());
		grid.paint(screens[1].getGraphics());
		for (int s = 0; s < 2; s++)
		{
			assertEquals(0xFFFFFF, SpriteTest.pixel(screens[s], 0, 0));
			for (int x = 0; x < 3; x++)
				for (int y = 0; y < 2; y++)
				{
					int expected = cells[x][y] == 0 ? 0xFFFFFF : colours[cells[x][y] - 1];
					// With offset (1, 2), cell (x, y) starts at (1 + 2x, 2 + 2y); two opposite
					// corners are checked, and tile 0 leaves them white.
					assertEquals(expected, SpriteTest.pixel(screens[s], 1 + 2 * x, 2 + 2 * y));
					assertEquals(expected, SpriteTest.pixel(screens[s], 2 + 2 * x, 3 + 2 * y));
				}
		}
	}
}
