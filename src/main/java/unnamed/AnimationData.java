package unnamed;

import javax.microedition.lcdui.Image;

public final class AnimationData
{
	// Each animation is a run of frames, four shorts a frame: image index, x and y offset, duration
	// in ticks
	short[][] animations;
	Image[] images;
}
