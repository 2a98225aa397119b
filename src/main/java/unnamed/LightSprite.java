package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LightSprite
{
	private int[] pixels;
	private int width;
	private int height;
	private int step;
	// The alpha of the light, rising and falling between 0 and 128, half opaque at most
	private int brightness;

	public LightSprite(String name, int step) throws IOException
	{
		Image image = Image.createImage("/" + name);
		this.width = image.getWidth();
		this.height = image.getHeight();
		this.pixels = new int[this.width * this.height];
		image.getRGB(this.pixels, 0, this.width, 0, 0, this.width, this.height);
		this.step = step;
	}

	public final void update()
	{
		this.brightness += this.step;

		if (this.brightness <= 0 || this.brightness >= 128)
		{
			this.step = -this.step;
		}
	}

	// Mode 0 turns the light off
	public final void draw(Graphics graphics, int mode, int x, int y)
	{
		if (mode != 0)
		{
			for (int index = 0; index < this.pixels.length; ++index)
			{
				this.pixels[index] = this.pixels[index] & 0xFFFFFF | this.brightness << 24;
			}

			// An RGB image rather than drawRGB, which MicroEmulator writes without blending
			graphics.drawImage(Image.createRGBImage(this.pixels, this.width, this.height, true), x, y, Graphics.TOP | Graphics.LEFT);
		}
	}
}
