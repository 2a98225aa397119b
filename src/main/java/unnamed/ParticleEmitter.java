/*
 * Keeps a fixed number of particles in parallel arrays. Each has a position, a velocity, a sprite
 * index and a life in ticks, all drawn at random from the given ranges when it spawns. update
 * moves every particle by its velocity and respawns it when its life runs out, or with wrap set
 * moves it back across the opposite edge. draw paints each particle with its sprite's current
 * frame, unmirrored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ParticleEmitter
{
	private Rect area;
	// Its x and y are the least velocity, its width and height the spread
	private Rect velocity;
	private Range sprite;
	private Range life;
	private SpriteSet sprites;
	private boolean wrap;
	int[] x;
	private int[] y;
	private int[] velocityX;
	private int[] velocityY;
	private int[] spriteIndex;
	// Ticks left of each particle's life; -1 never ends
	int[] lives;

	public ParticleEmitter(int count, Rect area, Rect velocity, Range sprite, Range life, SpriteSet sprites, boolean wrap)
	{
		this.area = area;
		this.velocity = velocity;
		this.sprite = sprite;
		this.life = life;
		this.sprites = sprites;
		this.wrap = wrap;
		this.x = new int[count];
		this.y = new int[count];
		this.velocityX = new int[count];
		this.velocityY = new int[count];
		this.spriteIndex = new int[count];
		this.lives = new int[count];

		for (int index = 0; index < count; ++index)
		{
			this.spawn(index);
		}
	}

	private void spawn(int index)
	{
		// Range.random includes both ends, so x falls from area.x to area.x + width inclusive, and
		// a zero width gives exactly area.x.
		this.x[index] = Range.random(this.area.x, this.area.x + this.area.width);
		this.y[index] = Range.random(this.area.y, this.area.y + this.area.height);
		this.velocityX[index] = Range.random(this.velocity.x, this.velocity.x + this.velocity.width);
		this.velocityY[index] = Range.random(this.velocity.y, this.velocity.y + this.velocity.height);
		this.spriteIndex[index] = Range.random(this.sprite.min, this.sprite.max);
		this.lives[index] = Range.random(this.life.min, this.life.max);
	}

	public final void update()
	{
		for (int index = 0; index < this.x.length; ++index)
		{
			this.x[index] += this.velocityX[index];
			this.y[index] += this.velocityY[index];

			// A life of 0 or below is never counted down, so it never ends. A life of 2 respawns
			// the particle on the second update, after it has moved twice.
			if (this.lives[index] > 0 && --this.lives[index] == 0)
			{
				this.spawn(index);
			}
			else if (this.wrap)
			{
				// A particle that leaves the area comes back in on the opposite side
				if (this.x[index] < this.area.x)
				{
					// For example, with an area from 0 to 100, x 10 moving by -30 reaches -20 and
					// becomes 80.
					this.x[index] += this.area.width;
				}
				else if (this.x[index] > this.area.x + this.area.width)
				{
					this.x[index] -= this.area.width;
				}

				if (this.y[index] < this.area.y)
				{
					this.y[index] += this.area.height;
				}
				else if (this.y[index] > this.area.y + this.area.height)
				{
					this.y[index] -= this.area.height;
				}
			}
		}
	}

	public final void draw(Graphics graphics)
	{
		for (int index = 0; index < this.x.length; ++index)
		{
			this.sprites.sprites[this.spriteIndex[index]].draw(graphics, this.x[index], this.y[index], 0);
		}
	}
}
