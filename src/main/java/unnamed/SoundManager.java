/*
 * Plays one looping MIDI track and one reusable sound effect through players held by a single
 * shared instance. Failures to create, prefetch or start a player are swallowed, so calls carry on
 * with a null or silent player. play first calls stop, which closes both the music and the effect.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundManager
{
	private static SoundManager instance;
	Player music;
	private Player effect;

	public static SoundManager getInstance()
	{
		if (instance == null)
		{
			instance = new SoundManager();
		}

		return instance;
	}

	// Null where the phone cannot play the resource: creating a player throws where it has no audio
	// device
	private static Player open(String name, String type)
	{
		try
		{
			Player player = Manager.createPlayer(SoundManager.class.getResourceAsStream(name), type);
			player.prefetch();
			return player;
		}
		catch (Exception exception)
		{
			return null;
		}
	}

	private static void start(Player player)
	{
		try
		{
			// A null player is ignored, and one already started is left playing.
			if (player != null && player.getState() != Player.STARTED)
			{
				player.start();
			}
		}
		catch (Exception exception)
		{
		}
	}

	// Starts music track track and loops it
	public final void play(int track)
	{
		this.stop();
		this.music = open("/" + track + ".mid", "audio/midi");

		if (this.music != null)
		{
			// A loop count of -1 repeats the track until it is closed.
			this.music.setLoopCount(-1);
		}

		start(this.music);
	}

	public final void playEffect()
	{
		if (this.effect == null)
		{
			this.effect = open("/effect.wav", "audio/x-wav");
		}

		start(this.effect);
	}

	public final void stop()
	{
		if (this.music != null)
		{
			this.music.close();
			this.music = null;
		}

		if (this.effect != null)
		{
			this.effect.close();
			this.effect = null;
		}
	}
}
