/*
 * Checks drawing code by its pixels: TileMap scrolling and clipping, the palette swap of
 * ImageLoader, AnimatedSprite timing and mirroring, and ParticleEmitter respawning and wrapping.
 * The phone is started once before all the tests and its loop stopped straight away. read returns
 * raw unsigned bytes from a resource, starting at an offset.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.GameTest.pixel;

import java.io.DataInputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class GraphicsTest
{
	// Images need the phone's display
	@BeforeClass
	public static void startPhone()
	{
		GameTest.start().destroyApp(true);
	}

	private static int[] read(String name, int skip, int count) throws Exception
	{
		DataInputStream input = new DataInputStream(GraphicsTest.class.getResourceAsStream(name));
		input.skipBytes(skip);
		int[] values = new int[count];

		for (int index = 0; index < count; ++index)
		{
			// The bytes are unsigned, from 0 to 255, to match map cells and palette colour
			// components.
			values[index] = input.readUnsignedByte();
		}

		return values;
	}

	@Test
	public void mapDrawsTheTileUnderTheScrolledWindow() throws Exception
	{
		Image[] colours = new Image[4];

		for (int index = 0; index < 4; ++index)
		{
			int[] pixels = new int[256];
			// Tile image n is filled with 0x400000 + n, so a cell value of t shows on screen as
			// 0x400000 + t - 1.
			Arrays.fill(pixels, 0xFF400000 + index);
			colours[index] = Image.createRGBImage(pixels, 16, 16, false);
		}

		Image screen = Image.createImage(240, 320);
		// Screen pixel (5, 5) is the map's pixel (105, 45): column 6, row 2 of the 80 x 31 map
		new TileMap("/10.map").draw(screen.getGraphics(), colours, 0, 0, 100, 40, 240, 320);
		// Skips the 4-byte size header, then 2 rows of 80 cells and 6 more, to reach the cell
		// under the screen pixel.
		assertEquals(0x400000 + read("/10.map", 4 + 2 * 80 + 6, 1)[0] - 1, pixel(screen, 5, 5));
		// Left of the map nothing is drawn
		Image outside = Image.createImage(240, 320);
		new TileMap("/10.map").draw(outside.getGraphics(), colours, 0, 0, -20, 0, 240, 320);
		// Column 0 is drawn from screen x 20, because the scroll is -20, so screen x 5 keeps the
		// white of the new image.
		assertEquals(0xFFFFFF, pixel(outside, 5, 5));
	}

	@Test
	public void paletteSwapGivesTheActColours() throws Exception
	{
		int[] act = read("/65.act", 0, 3);
		// The test expects pixel (0, 0) of 39.png to use palette entry 0, whose colour is the
		// first three bytes of the .act file.
		assertEquals(act[0] << 16 | act[1] << 8 | act[2], pixel(ImageLoader.loadWithPalette("/39.png", "/65.act"), 0, 0));
	}

	@Test
	public void spriteFinishesAfterItsDurationsThenRepeatsItsLastAnimationAndMirrors()
	{
		AnimationData data = new AnimationData();
		// Animation 0: image 0 for 2 ticks; animation 1: image 0 at x offset 1, then at 0, a tick each
		data.animations = new short[][] {{0, 0, 0, 2}, {0, 1, 0, 1, 0, 0, 0, 1}};
		data.images = new Image[] {Image.createRGBImage(new int[] {0xFFFF0000, 0xFF0000FF}, 2, 1, false)};
		AnimatedSprite sprite = new AnimatedSprite(data, data.images, new int[] {0, 1}, (short) 0);

		// Tick 2 ends the 2-tick frame of animation 0 and moves to animation 1, and tick 3 ends
		// its first frame. Tick 4 ends its last frame and sets finished, leaving frame 0 of
		// animation 1.
		for (int tick = 0; tick < 3; ++tick)
		{
			sprite.nextFrame();
		}

		assertFalse(sprite.finished);
		sprite.nextFrame();
		assertTrue(sprite.finished);
		Image screen = Image.createImage(20, 2);
		sprite.draw(screen.getGraphics(), 10, 0, 0);
		sprite.draw(screen.getGraphics(), 10, 1, 1);
		// Unmirrored at 10 plus offset 1, red and blue fill 11 and 12. Mirrored, they start at 10
		// - 1 - 2 = 7, reversed.
		assertEquals(0xFF0000, pixel(screen, 11, 0));
		assertEquals(0x0000FF, pixel(screen, 12, 0));
		assertEquals(0x0000FF, pixel(screen, 7, 1));
		assertEquals(0xFF0000, pixel(screen, 8, 1));
	}

	@Test
	public void particlesAreRenewedAndWrap()
	{
		// This slot is never filled, because these emitters are only updated and never drawn.
		SpriteSet sprites = new SpriteSet(new AnimatedSprite[1]);
		// With a zero-size area and zero spreads, every random draw is fixed: x starts at 10,
		// moves 5 a tick and lives 2 ticks.
		ParticleEmitter renewed = new ParticleEmitter(1, new Rect(10, 10, 0, 0), new Rect(5, 0, 0, 0), new Range(0, 0), new Range(2, 2), sprites, false);
		renewed.update();
		assertEquals(15, renewed.x[0]);
		renewed.update();
		// The second update moves x to 20 and then respawns it at 10 with a fresh life of 2.
		assertEquals(10, renewed.x[0]);
		assertEquals(2, renewed.lives[0]);
		// A life of -1 never ends, so only wrapping keeps x within 0 to 100 as it falls 30 a tick.
		ParticleEmitter wrapping = new ParticleEmitter(1, new Rect(0, 0, 100, 0), new Rect(-30, 0, 0, 0), new Range(0, 0), new Range(-1, -1), sprites, true);

		for (int tick = 0; tick < 10; ++tick)
		{
			int before = wrapping.x[0];
			wrapping.update();
			assertEquals(before < 30 ? before + 70 : before - 30, wrapping.x[0]);
		}
	}
}
