/*
 * Runs the game in MicroEmulator's headless mode. It checks that the intro plays to the splash,
 * that fire skips to the title, and that SceneManager defers unloading. start launches the game
 * and returns it, and pixel reads one pixel's RGB with the alpha dropped. GraphicsTest uses both
 * helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

public class GameTest
{
	// Starts the game as the phone does, in this JVM, so that Game.scenes is the game's own
	static Game start()
	{
		System.setProperty("java.awt.headless", "true");
		// --rms memory keeps record stores in memory, and --appclassloader system loads the game
		// with this JVM's class loader.
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.Game"});
		return (Game) MIDletBridge.getCurrentMIDlet();
	}

	static int pixel(Image image, int x, int y)
	{
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}

	@Test
	public void introPlaysEveryShotToTheSplash() throws Exception
	{
		Game game = start();
		assertTrue(Game.scenes.scenes.elementAt(0) instanceof IntroScene);
		// Ends the game's loop, so that the frames below are the only ones
		game.destroyApp(true);
		// Gives the loop thread time to finish its last pass before the test drives the scenes
		// itself.
		Thread.sleep(300);
		Image screen = Image.createImage(240, 320);

		// 190 frames of 66 ms are about 12.5 seconds of game time, enough for the intro to reach
		// the splash.
		for (int frame = 0; frame < 190; ++frame)
		{
			Game.scenes.tick();
			Game.scenes.update();
			Game.scenes.paint(screen.getGraphics());
		}

		assertEquals(pixel(Image.createImage("/splash0.png"), 10, 150), pixel(screen, 10, 150));
	}

	@Test
	public void fireSkipsToTheTitle() throws Exception
	{
		Game game = start();
		// Starting the game has already started its music.
		assertNotNull(SoundManager.getInstance().music);
		// The centre button, as the phone sends it
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(-5);

		// Waits up to 50 x 100 ms, five seconds, for the title scene to be added.
		for (int wait = 0; wait < 50 && !(Game.scenes.scenes.lastElement() instanceof TitleScene); ++wait)
		{
			Thread.sleep(100);
		}

		game.destroyApp(true);
		// After the skip, only the title scene remains, the music is closed, and sprite sets 0 and
		// 1 are released.
		assertEquals(1, Game.scenes.scenes.size());
		assertTrue(Game.scenes.scenes.elementAt(0) instanceof TitleScene);
		assertNull(SoundManager.getInstance().music);
		assertNull(ResourceManager.getInstance().get(0));
		assertNull(ResourceManager.getInstance().get(1));
	}

	@Test
	public void sceneRemovedDuringItsTickIsUnloadedAfterIt()
	{
		final SceneManager manager = new SceneManager();
		// Whether the scene is unloaded, and whether it was right after removeScene
		final boolean[] unloaded = new boolean[2];
		manager.addScene(new Scene()
		{
			public void load()
			{
			}

			public void update()
			{
			}

			public void paint(Graphics graphics)
			{
			}

			public void tick()
			{
				manager.removeScene(this);
				// Records whether unload had already run when removeScene returned, which must not
				// be the case.
				unloaded[1] = unloaded[0];
			}

			public void unload()
			{
				unloaded[0] = true;
			}
		});
		manager.tick();
		assertFalse(unloaded[1]);
		assertTrue(unloaded[0]);
		assertTrue(manager.scenes.isEmpty());
	}
}
