/*
 * Starts the game as a MIDlet. startApp builds the scene list and a full-screen canvas that paints
 * the scenes and passes keys to Input, adds the intro scene and starts a loop thread. Each pass of
 * the loop latches input, ticks and then updates the scenes, paints, and sleeps out the rest of a
 * 66 ms frame.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class Game extends MIDlet implements Runnable
{
	/**
	 * Each call to startApp replaces this list.
	 */
	public static SceneManager scenes;
	private Canvas canvas;
	private volatile boolean running;

	protected final void startApp()
	{
		scenes = new SceneManager();
		this.canvas = new Canvas()
		{
			protected void paint(Graphics graphics)
			{
				scenes.paint(graphics);
			}

			protected void keyPressed(int keyCode)
			{
				Input.keyPressed(keyCode, this.getGameAction(keyCode));
			}
		};
		this.canvas.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(this.canvas);
		scenes.addScene(new IntroScene());
		this.running = true;
		new Thread(this).start();
	}

	protected final void pauseApp()
	{
	}

	protected final void destroyApp(boolean unconditional)
	{
		this.running = false;
	}

	public final void run()
	{
		while (this.running)
		{
			long start = System.currentTimeMillis();
			Input.update();
			scenes.tick();
			scenes.update();
			this.canvas.repaint();
			// serviceRepaints waits for the paint, so each frame is drawn before the next tick
			// changes the scenes.
			this.canvas.serviceRepaints();

			// About 15 frames a second
			long wait = 66 - (System.currentTimeMillis() - start);

			if (wait > 0)
			{
				try
				{
					Thread.sleep(wait);
				}
				catch (InterruptedException exception)
				{
					return;
				}
			}
		}
	}
}
