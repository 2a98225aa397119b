package unnamed;

import java.util.Random;

public final class Range
{
	private static Random random = new Random();
	int min;
	int max;

	public Range(int min, int max)
	{
		this.min = min;
		this.max = max;
	}

	// A whole number from min to max, both included
	static int random(int min, int max)
	{
		return min + random.nextInt(max - min + 1);
	}
}
