/*
 * Shows the title screen: two splash images, a light whose brightness pulses, and particles, with
 * its animated sprites stepped along.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TitleScene extends Scene
{
	private Image[] splashImages;
	private ParticleEmitter emitter;
	private AnimatedSprite[] sprites;
	private LightSprite light;

	public TitleScene(Image[] splashImages, ParticleEmitter emitter, AnimatedSprite[] sprites, LightSprite light)
	{
		this.splashImages = splashImages;
		this.emitter = emitter;
		this.sprites = sprites;
		this.light = light;
	}

	public final void load()
	{
	}

	public final void update()
	{
		this.light.update();
	}

	public final void paint(Graphics graphics)
	{
		graphics.drawImage(this.splashImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
		graphics.drawImage(this.splashImages[1], 0, 185, Graphics.TOP | Graphics.LEFT);
		this.light.draw(graphics, Settings.lightMode, 0, 0);

		for (int index = 0; index < this.sprites.length; ++index)
		{
			// The sprites and particles advance in paint, not in update, so they move once for
			// each time the scene is painted.
			this.sprites[index].nextFrame();
		}

		this.emitter.update();
		this.emitter.draw(graphics);
	}

	public final void tick()
	{
	}

	public final void unload()
	{
		// Dropping these references lets the images and particles be collected once nothing else
		// holds them.
		this.splashImages = null;
		this.emitter = null;
		this.sprites = null;
		this.light = null;
	}
}
