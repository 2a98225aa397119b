/*
 * Holds the AnimatedSprites that particles pick from by index.
 */
package unnamed;

public final class SpriteSet
{
	AnimatedSprite[] sprites;

	public SpriteSet(AnimatedSprite[] sprites)
	{
		this.sprites = sprites;
	}
}
