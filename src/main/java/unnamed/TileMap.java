package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class TileMap
{
	private int width;
	private int height;
	// A byte a cell, row by row: 0 for no tile, n for tiles[n - 1]
	private byte[] cells;

	public TileMap(String name) throws IOException
	{
		DataInputStream input = new DataInputStream(TileMap.class.getResourceAsStream(name));
		this.width = input.readShort();
		this.height = input.readShort();
		this.cells = new byte[this.width * this.height];
		input.readFully(this.cells);
		input.close();
	}

	public static Image[] splitTiles(Image image)
	{
		int columns = image.getWidth() / 16;
		Image[] tiles = new Image[columns * (image.getHeight() / 16)];

		for (int index = 0; index < tiles.length; ++index)
		{
			tiles[index] = Image.createImage(image, index % columns * 16, index / columns * 16, 16, 16, Sprite.TRANS_NONE);
		}

		return tiles;
	}

	// Draws the map as seen through a width x height window whose top-left is the map's pixel
	// (scrollX, scrollY), at (x, y) on the screen.
	public final void draw(Graphics graphics, Image[] tiles, int x, int y, int scrollX, int scrollY, int width, int height)
	{
		for (int row = Math.max(0, scrollY / 16); row < this.height && row * 16 < scrollY + height; ++row)
		{
			for (int column = Math.max(0, scrollX / 16); column < this.width && column * 16 < scrollX + width; ++column)
			{
				int cell = this.cells[row * this.width + column] & 255;

				if (cell != 0)
				{
					graphics.drawImage(tiles[cell - 1], x + column * 16 - scrollX, y + row * 16 - scrollY, Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}
}
