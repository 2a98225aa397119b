package unnamed;

public final class Settings
{
	// 1 draws the light effect, 0 turns it off
	public static int lightMode = 1;
}
