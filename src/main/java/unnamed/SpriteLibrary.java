/*
 * Loads a numbered sprite set from a sheet image and a data file of big-endian shorts. It stores
 * the result in ResourceManager, so later calls, including getImages, return the same
 * AnimationData until the set is released there.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteLibrary
{
	private static SpriteLibrary instance;

	public static SpriteLibrary getInstance()
	{
		if (instance == null)
		{
			instance = new SpriteLibrary();
		}

		return instance;
	}

	// A set is a sheet image and a data file: the frames' rectangles in the sheet, then the
	// animations, each a count of frames and their four shorts
	public final AnimationData getAnimation(int set) throws IOException
	{
		AnimationData data = ResourceManager.getInstance().get(set);

		if (data == null)
		{
			Image sheet = Image.createImage("/sprites" + set + ".png");
			DataInputStream input = new DataInputStream(SpriteLibrary.class.getResourceAsStream("/sprites" + set + ".dat"));
			data = new AnimationData();
			data.images = new Image[input.readShort()];

			for (int index = 0; index < data.images.length; ++index)
			{
				// Java evaluates the arguments left to right, so the four shorts are taken as x,
				// y, width and height in that order.
				data.images[index] = Image.createImage(sheet, input.readShort(), input.readShort(), input.readShort(), input.readShort(), Sprite.TRANS_NONE);
			}

			data.animations = new short[input.readShort()][];

			for (int index = 0; index < data.animations.length; ++index)
			{
				// A count of 3 frames makes 12 shorts, which is the layout AnimatedSprite indexes
				// by frame * 4.
				data.animations[index] = new short[input.readShort() * 4];

				for (int value = 0; value < data.animations[index].length; ++value)
				{
					data.animations[index][value] = input.readShort();
				}
			}

			input.close();
			// The set is stored only after the whole file has been read, so a read that throws
			// caches nothing and the next call loads it again.
			ResourceManager.getInstance().put(set, data);
		}

		return data;
	}

	public final Image[] getImages(int set) throws IOException
	{
		return this.getAnimation(set).images;
	}
}
