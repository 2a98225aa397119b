/*
 * Plays a list of animations from an AnimationData one after another and draws the current frame
 * at its offsets, mirrored or not. Calling nextFrame once a tick moves the frame and animation
 * forward, while draw only reads that position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class AnimatedSprite
{
	// Set when the last animation of the sequence has ended; that one then plays over again
	public boolean finished;
	private AnimationData data;
	private Image[] images;
	private int[] sequence;
	private int animation;
	private int frame;
	private int time;

	public AnimatedSprite(AnimationData data, Image[] images, int[] sequence, short frame)
	{
		this.data = data;
		this.images = images;
		this.sequence = sequence;
		this.frame = frame;
	}

	public final void nextFrame()
	{
		short[] frames = this.data.animations[this.sequence[this.animation]];

		// A frame stays until time reaches its duration. With duration 2, the first call makes
		// time 1 and the second makes it 2 and moves on.
		if (++this.time >= frames[this.frame * 4 + 3])
		{
			this.time = 0;

			if (++this.frame * 4 >= frames.length)
			{
				this.frame = 0;

				if (this.animation == this.sequence.length - 1)
				{
					this.finished = true;
				}
				else
				{
					++this.animation;
				}
			}
		}
	}

	public final void draw(Graphics graphics, int x, int y, int flip)
	{
		short[] frames = this.data.animations[this.sequence[this.animation]];
		int index = this.frame * 4;
		Image image = this.images[frames[index]];

		if (flip == 1)
		{
			// When mirrored, the x offset is counted leftwards, so the image ends at x minus the
			// offset. For example, x 10, offset 1 and width 2 draw from 7.
			graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), Sprite.TRANS_MIRROR, x - frames[index + 1] - image.getWidth(), y + frames[index + 2], Graphics.TOP | Graphics.LEFT);
		}
		else
		{
			graphics.drawImage(image, x + frames[index + 1], y + frames[index + 2], Graphics.TOP | Graphics.LEFT);
		}
	}
}
