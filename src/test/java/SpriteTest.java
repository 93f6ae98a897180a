/*
 * Checks how Sprite cuts frames from a sheet, steps and maps them, paints them and tests
 * collisions, all on images drawn in memory. GameTest.start runs once beforehand to bring up the
 * emulator.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpriteTest
{
	@BeforeClass
	public static void startEmulator() throws Exception
	{
		GameTest.start();
	}

	@Test
	public void framesComeFromWholeCellsOfTheSheetAndWrap()
	{
		// two 16 x 16 frames, red and blue, and 8 leftover pixels on the right
		Image sheet = Image.createImage(40, 20);
		Graphics g = sheet.getGraphics();
		g.setColor(0xFF0000);
		g.fillRect(0, 0, 16, 16);
		g.setColor(0x0000FF);
		g.fillRect(16, 0, 16, 16);
		Sprite sprite = new Sprite(sheet, 16, 16);
		// 40 / 16 gives 2 frames across and 20 / 16 gives one row, so the leftover strips hold no
		// frame.
		assertEquals(2, sprite.frameCount);

		// Stepping back from frame 0 wraps to the last frame.
		sprite.prevFrame();
		assertEquals(1, sprite.frameIndex);
		Image screen = Image.createImage(20, 20);
		sprite.setPosition(2, 2);
		sprite.paint(screen.getGraphics());
		assertEquals(0x0000FF, pixel(screen, 2, 2));
		assertEquals(0x0000FF, pixel(screen, 17, 17));
		// Drawn at (2, 2), the 16-pixel frame covers pixels 2 to 17, so pixel 18 keeps a new
		// image's white.
		assertEquals(0xFFFFFF, pixel(screen, 18, 18));
		sprite.nextFrame();
		assertEquals(0, sprite.frameIndex);

		int[] map = {1, 0, 1};
		sprite.setFrameMap(map);
		// Changing the array after setFrameMap has no effect: frame 0 still maps to sheet frame 1,
		// 16 pixels in.
		map[0] = 0;
		sprite.setFrame(0);
		assertEquals(16, sprite.frameOffsetX);
		try
		{
			// The map has 3 entries, so index 3 is out of range.
			sprite.setFrame(3);
			fail();
		}
		catch (IndexOutOfBoundsException ex)
		{
		}
		try
		{
			sprite.setBounds(0, 0, -1, 16);
			fail();
		}
		catch (IllegalArgumentException ex)
		{
		}
	}

	@Test
	public void aSingleImageIsOneFrame()
	{
		Sprite sprite = new Sprite(Image.createImage(16, 16));
		sprite.nextFrame();
		sprite.prevFrame();
		sprite.setFrame(0);
		assertEquals(0, sprite.frameIndex);
		try
		{
			sprite.setFrame(1);
			fail();
		}
		catch (IndexOutOfBoundsException ex)
		{
		}
	}

	@Test
	public void collisionNeedsOverlappingBoundsOfVisibleCollidableSprites()
	{
		Sprite a = new Sprite(Image.createImage(16, 16));
		Sprite b = new Sprite(Image.createImage(16, 16));
		b.setPosition(8, 8);
		assertTrue(a.collidesWith(b));
		b.collidable = false;
		assertFalse(a.collidesWith(b));
		b.collidable = true;
		b.visible = false;
		assertFalse(a.collidesWith(b));
		b.visible = true;

		// At x = 16 the two 16-pixel boxes only touch, which is not a collision; at x = 20 the gap
		// of 4 is within a margin of 5.
		b.setPosition(16, 0);
		assertFalse(a.collidesWith(b));
		b.setPosition(20, 0);
		assertTrue(a.collidesWithMargin(b, 5));
	}

	static int pixel(Image image, int x, int y)
	{
		// Reads one pixel and drops its alpha byte, so it compares with plain RGB colours.
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xFFFFFF;
	}
}
