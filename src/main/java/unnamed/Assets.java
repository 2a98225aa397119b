/*
 * Gives one shared helper for drawing. It builds AnimatedSprites over sprite set 3, which it
 * fetches through SpriteLibrary on first use. It also draws numbered PNG images, loading each one
 * on its first request and keeping it in a table. Images can be drawn plain, mirrored, with any
 * anchor, or stretched to a given size.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Assets
{
	private static Assets instance;
	// The shared sprite set, set 3
	private AnimationData sprites;
	// The numbered images "/" + id + ".png" by id, each loaded once
	private Hashtable images = new Hashtable();

	public static Assets getInstance()
	{
		if (instance == null)
		{
			instance = new Assets();

			try
			{
				// If the set fails to load, the error is printed and sprites is left null.
				instance.sprites = SpriteLibrary.getInstance().getAnimation(3);
			}
			catch (IOException exception)
			{
				exception.printStackTrace();
			}
		}

		return instance;
	}

	public final AnimatedSprite createSprite(int[] animations)
	{
		return new AnimatedSprite(this.sprites, this.sprites.images, animations, (short) 0);
	}

	private Image getImage(int id)
	{
		Image image = (Image) this.images.get(new Integer(id));

		// A failed load is printed and not stored, so null is returned and the next call tries the
		// file again.
		if (image == null)
		{
			try
			{
				image = Image.createImage("/" + id + ".png");
				this.images.put(new Integer(id), image);
			}
			catch (IOException exception)
			{
				exception.printStackTrace();
			}
		}

		return image;
	}

	public final void drawImage(Graphics graphics, int id, int x, int y)
	{
		this.drawAnchored(graphics, id, x, y, 0, Graphics.TOP | Graphics.LEFT);
	}

	public final void drawFlipped(Graphics graphics, int id, int x, int y, int flip)
	{
		this.drawAnchored(graphics, id, x, y, flip, Graphics.TOP | Graphics.LEFT);
	}

	// Flip 1 mirrors the image left to right
	public final void drawAnchored(Graphics graphics, int id, int x, int y, int flip, int anchor)
	{
		Image image = this.getImage(id);
		graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), flip == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y, anchor);
	}

	// Stretches the image to width x height, nearest pixel: MIDP cannot scale
	public final void drawScaled(Graphics graphics, int id, int x, int y, int width, int height)
	{
		Image image = this.getImage(id);
		int sourceWidth = image.getWidth();
		int[] source = new int[sourceWidth * image.getHeight()];
		image.getRGB(source, 0, sourceWidth, 0, 0, sourceWidth, image.getHeight());
		int[] target = new int[width * height];

		for (int index = 0; index < target.length; ++index)
		{
			// The target row index / width is scaled by sourceHeight / height and the column index
			// % width by sourceWidth / width. For example, when a 2x2 image is doubled to 4x4,
			// target index 5 (row 1, column 1) reads source row 0, column 0.
			target[index] = source[index / width * image.getHeight() / height * sourceWidth + index % width * sourceWidth / width];
		}

		// With processAlpha true, the alpha of the source pixels is kept when drawing.
		graphics.drawRGB(target, 0, width, x, y, width, height, true);
	}
}
