package unnamed;

import javax.microedition.lcdui.Canvas;

public final class Input
{
	// Bits of the keys pressed since the last tick, and of those that the current tick sees
	private static int pressed;
	private static int current;

	static synchronized void keyPressed(int keyCode, int gameAction)
	{
		if (gameAction == Canvas.FIRE)
		{
			pressed |= 1 << 9;
		}

		// The left and right soft keys
		if (keyCode == -6)
		{
			pressed |= 1 << 18;
		}

		if (keyCode == -7)
		{
			pressed |= 1 << 19;
		}
	}

	static synchronized void update()
	{
		current = pressed;
		pressed = 0;
	}

	public static boolean isKeyPressed(int mask)
	{
		return (current & mask) != 0;
	}
}
