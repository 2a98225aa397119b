package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class ImageLoader
{
	// CRC-32 of each byte value, for the PNG chunk checksums
	private static int[] crcTable = new int[256];

	static
	{
		for (int value = 0; value < 256; ++value)
		{
			int crc = value;

			for (int bit = 0; bit < 8; ++bit)
			{
				crc = (crc & 1) != 0 ? 0xEDB88320 ^ crc >>> 1 : crc >>> 1;
			}

			crcTable[value] = crc;
		}
	}

	private static byte[] read(String name) throws IOException
	{
		InputStream input = ImageLoader.class.getResourceAsStream(name);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];

		for (int count = input.read(buffer); count > 0; count = input.read(buffer))
		{
			output.write(buffer, 0, count);
		}

		input.close();
		return output.toByteArray();
	}

	private static int readInt(byte[] data, int offset)
	{
		return (data[offset] & 255) << 24 | (data[offset + 1] & 255) << 16 | (data[offset + 2] & 255) << 8 | data[offset + 3] & 255;
	}

	// Puts the .act palette's colours (256 RGB triples) in place of those in the PNG's PLTE chunk
	public static Image loadWithPalette(String imageName, String paletteName) throws IOException
	{
		byte[] data = read(imageName);
		byte[] palette = read(paletteName);

		// Each chunk after the 8-byte signature: length, type, data and the CRC of type and data
		for (int offset = 8; offset < data.length; offset += readInt(data, offset) + 12)
		{
			int length = readInt(data, offset);

			// "PLTE"
			if (readInt(data, offset + 4) == 0x504C5445)
			{
				System.arraycopy(palette, 0, data, offset + 8, length);
				int crc = -1;

				for (int index = offset + 4; index < offset + 8 + length; ++index)
				{
					crc = crcTable[(crc ^ data[index]) & 255] ^ crc >>> 8;
				}

				crc = ~crc;
				data[offset + 8 + length] = (byte) (crc >>> 24);
				data[offset + 9 + length] = (byte) (crc >>> 16);
				data[offset + 10 + length] = (byte) (crc >>> 8);
				data[offset + 11 + length] = (byte) crc;
				break;
			}
		}

		return Image.createImage(data, 0, data.length);
	}
}
