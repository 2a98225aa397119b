/*
 * Plays a scripted intro cutscene frame by frame, then holds on a title splash until a key hands
 * control to the title scene. load builds the maps, tile sets, sprites, particle emitters and
 * ripple buffers, and must run before paint or tick. tick advances the frame counter and checks
 * for the skip key. paint picks the current shot by comparing that counter with the timeline
 * boundaries, and it also advances the sprite animations and emitters it draws. The first shot
 * bends a captured 150 by 150 patch of the backdrop through a two-buffer water simulation, and
 * unload drops the loaded references and releases shared resources.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IntroScene extends Scene
{

	// Frame at which each shot of the intro ends
	private static int[] timeline = {10, 40, 60, 80, 100, 140, 150, 155, 160, 175, 290, 10000000};
	/**
	 * Frames on which full-screen asset 4 is drawn over the shot; paint checks the length first,
	 * so frames past the end draw nothing extra.
	 */
	private boolean[] firstOverlayFrames;
	/**
	 * Same as firstOverlayFrames, but for full-screen asset 5.
	 */
	private boolean[] secondOverlayFrames;
	private Image[][] tiles;
	private TileMap[] maps;
	/**
	 * Off-screen 240 by 320 image; load renders the first shot's backdrop into it once, and paint
	 * redraws it on every frame of that shot.
	 */
	private Image backBuffer;
	private Image[] splashImages;
	private AnimationData[] animations;
	private Image[][] animationImages;
	private AnimatedSprite[] sprites;
	private LightSprite light;
	private AnimatedSprite[][] particleSprites;
	private ParticleEmitter[] emitters;
	/**
	 * Ripple heights over a 150 by 150 grid stored row by row; updateRipple writes new heights
	 * into ripplePrevious and then swaps, so after each call rippleCurrent holds the latest step.
	 */
	private int[] rippleCurrent;
	private int[] ripplePrevious;
	/**
	 * Backdrop pixels under the ripple, captured once in load; rippleOutput is the per-frame
	 * distorted copy drawn back at the same spot.
	 */
	private int[] rippleSource;
	private int[] rippleOutput;
	/**
	 * Counter advanced by tick and read by paint to choose the shot and the overlay flashes.
	 */
	private int frame;
	private AnimatedSprite promptSprite;

	/**
	 * Draws five layered maps at parallax speeds: the far layer scrolls at a quarter of x and y,
	 * the middle pair at half plus 240 horizontally, and the near pair at full speed. For example,
	 * x = 20 places them at 5, 250 and 20. The light sprite is drawn last, over all layers.
	 */
	private void drawBackground(Graphics graphics, int x, int y)
	{
		this.maps[3].draw(graphics, this.tiles[0], 0, 0, x / 4, y / 4, 240, 320);
		this.maps[4].draw(graphics, this.tiles[1], 0, 0, x / 2 + 240, y / 2, 240, 320);
		this.maps[5].draw(graphics, this.tiles[2], 0, 0, x / 2 + 240, y / 2, 240, 320);
		this.maps[6].draw(graphics, this.tiles[3], 0, 0, x, y, 240, 320);
		this.maps[7].draw(graphics, this.tiles[4], 0, 0, x, y, 240, 320);
		this.light.draw(graphics, Settings.lightMode, 0, 0);
	}

	/**
	 * Paints bars of the given height along the top and bottom of the 240 by 320 screen; 100
	 * leaves a 120-pixel band in the middle.
	 */
	private static void drawLetterbox(Graphics graphics, int height)
	{
		graphics.setColor(0);
		graphics.fillRect(0, 0, 240, height);
		graphics.fillRect(0, 320 - height, 240, height);
	}

	// Propagates the water ripple one step and swaps the height buffers
	private void updateRipple()
	{
		// Rows 0-1 and 148-149 are skipped so that the ±150 neighbours stay inside the 22500-cell
		// arrays. Each cell becomes half its four neighbours' sum minus its own older value, then
		// loses 1/32 of itself to damp the wave. For example, a neighbour sum of 200 with an old
		// value of 0 gives 100, which is damped to 97.
		for (int index = 300; index < 22200; ++index)
		{
			int sum = this.rippleCurrent[index - 1] + this.rippleCurrent[index + 1] + this.rippleCurrent[index - 150] + this.rippleCurrent[index + 150];
			this.ripplePrevious[index] = (sum >> 1) - this.ripplePrevious[index];
			this.ripplePrevious[index] -= this.ripplePrevious[index] >> 5;
		}

		// Swapping instead of copying makes the new heights current and reuses the older buffer as
		// the target of the next step.
		int[] swap = this.rippleCurrent;
		this.rippleCurrent = this.ripplePrevious;
		this.ripplePrevious = swap;
	}

	public final void load()
	{
		// Music starts before the try block, so it runs whether or not the asset loads succeed.
		SoundManager.getInstance().play(0);

		try
		{
			Assets.getInstance();
			// Maps 0-2 are rendered once into the ripple backdrop, maps 3-7 are drawBackground's
			// layers, and maps 8-11 are the fourth shot's layers.
			this.maps = new TileMap[12];
			this.maps[0] = new TileMap("/10.map");
			this.maps[1] = new TileMap("/25.map");
			this.maps[2] = new TileMap("/12.map");
			this.maps[3] = new TileMap("/10.map");
			this.maps[4] = new TileMap("/11.map");
			this.maps[5] = new TileMap("/12.map");
			this.maps[6] = new TileMap("/13.map");
			this.maps[7] = new TileMap("/14.map");
			this.maps[8] = new TileMap("/0.map");
			this.maps[9] = new TileMap("/1.map");
			this.maps[10] = new TileMap("/2.map");
			this.maps[11] = new TileMap("/3.map");
			// Tile sets 0-4 pair with maps 0-7 layer by layer; sets 5-8 are loaded with a second
			// palette file and pair with maps 8-11.
			this.tiles = new Image[9][];
			this.tiles[0] = TileMap.splitTiles(Image.createImage("/48.png"));
			this.tiles[1] = TileMap.splitTiles(Image.createImage("/49.png"));
			this.tiles[2] = TileMap.splitTiles(Image.createImage("/50.png"));
			this.tiles[3] = TileMap.splitTiles(Image.createImage("/51.png"));
			this.tiles[4] = TileMap.splitTiles(Image.createImage("/52.png"));
			this.tiles[5] = TileMap.splitTiles(ImageLoader.loadWithPalette("/39.png", "/65.act"));
			this.tiles[6] = TileMap.splitTiles(ImageLoader.loadWithPalette("/40.png", "/66.act"));
			this.tiles[7] = TileMap.splitTiles(ImageLoader.loadWithPalette("/41.png", "/67.act"));
			this.tiles[8] = TileMap.splitTiles(ImageLoader.loadWithPalette("/42.png", "/68.act"));
			// Local order differs from library ids: index 1 holds library animation 2 and index 2
			// holds library animation 1, and the image arrays follow the same mapping.
			this.animations = new AnimationData[3];
			this.animations[0] = SpriteLibrary.getInstance().getAnimation(0);
			this.animations[1] = SpriteLibrary.getInstance().getAnimation(2);
			this.animations[2] = SpriteLibrary.getInstance().getAnimation(1);
			this.animationImages = new Image[3][];
			this.animationImages[0] = SpriteLibrary.getInstance().getImages(0);
			this.animationImages[1] = SpriteLibrary.getInstance().getImages(2);
			this.animationImages[2] = SpriteLibrary.getInstance().getImages(1);
			this.sprites = new AnimatedSprite[11];
			this.sprites[0] = new AnimatedSprite(this.animations[2], this.animationImages[2], new int[]{0}, (short) 0);
			this.sprites[1] = new AnimatedSprite(this.animations[0], this.animationImages[0], new int[]{9}, (short) 0);
			this.sprites[2] = new AnimatedSprite(this.animations[0], this.animationImages[0], new int[]{1}, (short) 0);
			this.sprites[3] = new AnimatedSprite(this.animations[1], this.animationImages[1], new int[]{8}, (short) 0);
			this.sprites[4] = new AnimatedSprite(this.animations[0], this.animationImages[0], new int[]{17, 18}, (short) 0);
			this.sprites[5] = new AnimatedSprite(this.animations[0], this.animationImages[0], new int[]{57}, (short) 0);
			this.sprites[6] = new AnimatedSprite(this.animations[0], this.animationImages[0], new int[]{13, 14}, (short) 0);
			this.sprites[7] = new AnimatedSprite(this.animations[0], this.animationImages[0], new int[]{63}, (short) 0);
			this.sprites[8] = new AnimatedSprite(this.animations[0], this.animationImages[0], new int[]{57}, (short) 0);
			this.sprites[9] = new AnimatedSprite(this.animations[0], this.animationImages[0], new int[]{26}, (short) 0);
			this.sprites[10] = Assets.getInstance().createSprite(new int[]{11});
			// Advancing sprites[8] three frames puts it out of step with sprites[5], which plays
			// the same sequence 57.
			this.sprites[8].nextFrame();
			this.sprites[8].nextFrame();
			this.sprites[8].nextFrame();

			this.splashImages = new Image[2];
			this.splashImages[0] = Image.createImage("/splash0.png");
			this.splashImages[1] = Image.createImage("/splash1.png");

			// The backdrop is drawn off-screen once so that the patch under the ripple can be read
			// back as pixels.
			this.backBuffer = Image.createImage(240, 320);
			this.rippleCurrent = new int[22500];
			this.ripplePrevious = new int[22500];
			this.rippleSource = new int[22500];
			this.rippleOutput = new int[22500];

			Graphics graphics = this.backBuffer.getGraphics();
			this.maps[0].draw(graphics, this.tiles[0], 0, 0, 100, 0, 240, 320);
			this.maps[1].draw(graphics, this.tiles[1], 0, 0, 440, 0, 240, 320);
			this.maps[2].draw(graphics, this.tiles[2], 0, 0, 440, 0, 240, 320);
			// Copies the 150 by 150 area whose top-left corner is at (45, 85) with scan length
			// 150, matching both the grid layout and the drawRGB call in paint.
			this.backBuffer.getRGB(this.rippleSource, 0, 150, 45, 85, 150, 150);

			// Seed an initial drop in the middle of the ripple field
			for (int x = 70; x < 80; ++x)
			{
				for (int y = 70; y < 80; ++y)
				{
					// Cells whose squared distance from (75, 75) is below 10 form a small disc:
					// (75, 78), at distance 9, is inside and (78, 76), at distance 10, is outside.
					// The negative height starts the wave as a dip.
					if ((x - 75) * (x - 75) + (y - 75) * (y - 75) < 10)
					{
						this.rippleCurrent[y * 150 + x] = -100;
					}
				}
			}

			this.light = new LightSprite("light.png", 1);
			this.particleSprites = new AnimatedSprite[5][];
			this.particleSprites[0] = new AnimatedSprite[3];
			this.particleSprites[0][0] = Assets.getInstance().createSprite(new int[]{4});
			this.particleSprites[0][1] = Assets.getInstance().createSprite(new int[]{4});
			this.particleSprites[0][2] = Assets.getInstance().createSprite(new int[]{4});
			this.particleSprites[1] = new AnimatedSprite[2];
			this.particleSprites[1][0] = Assets.getInstance().createSprite(new int[]{1});
			this.particleSprites[1][1] = Assets.getInstance().createSprite(new int[]{2});
			this.particleSprites[2] = new AnimatedSprite[3];
			this.particleSprites[2][0] = Assets.getInstance().createSprite(new int[]{6});
			this.particleSprites[2][1] = Assets.getInstance().createSprite(new int[]{7});
			this.particleSprites[2][2] = Assets.getInstance().createSprite(new int[]{20});
			this.particleSprites[3] = new AnimatedSprite[1];
			this.particleSprites[3][0] = Assets.getInstance().createSprite(new int[]{3});
			this.particleSprites[4] = new AnimatedSprite[2];
			this.particleSprites[4][0] = Assets.getInstance().createSprite(new int[]{9});
			this.particleSprites[4][1] = Assets.getInstance().createSprite(new int[]{10});
			// Offsetting the three identical sequence-4 sprites by 0, 1 and 2 frames keeps them
			// from animating in unison.
			this.particleSprites[0][1].nextFrame();
			this.particleSprites[0][2].nextFrame();
			this.particleSprites[0][2].nextFrame();
			this.emitters = new ParticleEmitter[5];
			// Each emitter draws from one particleSprites group; emitters[4] and group 4 are later
			// handed to TitleScene.
			this.emitters[0] = new ParticleEmitter(60, new Rect(0, 220, 240, 0), new Rect(-3, -4, 2, 3), new Range(0, 2), new Range(5, 20), new SpriteSet(this.particleSprites[0]), false);
			this.emitters[1] = new ParticleEmitter(40, new Rect(0, 100, 240, 120), new Rect(-10, -5, 5, 5), new Range(0, 1), new Range(5, 10), new SpriteSet(this.particleSprites[1]), true);
			this.emitters[2] = new ParticleEmitter(40, new Rect(0, 100, 240, 120), new Rect(-2, 2, 4, 4), new Range(0, 2), new Range(5, 10), new SpriteSet(this.particleSprites[2]), true);
			this.emitters[3] = new ParticleEmitter(4, new Rect(50, 130, 140, 60), new Rect(1, -1, 0, 0), new Range(0, 0), new Range(-1, -1), new SpriteSet(this.particleSprites[3]), false);
			this.emitters[4] = new ParticleEmitter(6, new Rect(-120, 220, 360, 70), new Rect(-3, 0, 1, 0), new Range(0, 1), new Range(-1, -1), new SpriteSet(this.particleSprites[4]), true);
			// Array sizes only bound the flagged frames: the second overlay flashes in the
			// flat-colour and band shots, and the first during the short shots between them.
			this.firstOverlayFrames = new boolean[203];
			this.secondOverlayFrames = new boolean[208];
			this.secondOverlayFrames[143] = true;
			this.secondOverlayFrames[148] = true;
			this.firstOverlayFrames[153] = true;
			this.firstOverlayFrames[157] = true;
			this.secondOverlayFrames[163] = true;
			this.secondOverlayFrames[168] = true;
			// Resetting here makes every load restart the intro from its first shot.
			this.frame = 0;
			this.promptSprite = Assets.getInstance().createSprite(new int[]{23});
		}
		catch (IOException exception)
		{
			exception.printStackTrace();
		}
	}

	public final void update()
	{
		// Only the light animates here; sprite frames and emitters advance in paint, and the frame
		// counter advances in tick.
		this.light.update();
	}

	public final void paint(Graphics graphics)
	{
		// Each branch runs while frame is below the next boundary: 0-39 ripple, then 40-59, 60-79,
		// 80-99, 100-139, 140-149, 150-154, 155-159 and 160-174, with the title from 175 on.
		if (this.frame < timeline[1])
		{
			graphics.drawImage(this.backBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
			// The opening sprite plays first, and the ripple starts only once that sprite reports
			// finished.
			this.sprites[10].nextFrame();

			if (this.sprites[10].finished)
			{
				// Once the sprite has finished, playEffect is called on every paint, not only
				// once.
				SoundManager.getInstance().playEffect();
				// Two simulation steps per painted frame make the wave spread twice as far each
				// frame.
				this.updateRipple();
				this.updateRipple();
				// Copying the source first means flat pixels, the edge rows and any pixel whose
				// shifted sample falls outside the patch keep their own colour.
				System.arraycopy(this.rippleSource, 0, this.rippleOutput, 0, this.rippleSource.length);

				// Refract the source image by the slope of the ripple heights
				int index = 150;

				// index starts at row 1, column 0 and is only advanced for rows 1-148, so within
				// those rows it always equals row * 150 + column.
				for (int row = 0; row < 150; ++row)
				{
					for (int column = 0; column < 150; ++column)
					{
						if (row != 0 && row != 149)
						{
							// Offsets are height differences: a left neighbour of 5 and a right
							// neighbour of -3 give offsetX 8, so the pixel shows the source 8
							// columns to its right.
							int offsetX = this.rippleCurrent[index - 1] - this.rippleCurrent[index + 1];
							int offsetY = this.rippleCurrent[index - 150] - this.rippleCurrent[index + 150];

							if (offsetX == 0 && offsetY == 0)
							{
								++index;
							}
							else if (row + offsetY < 0)
							{
								++index;
							}
							else if (row + offsetY >= 150)
							{
								++index;
							}
							else if (column + offsetX < 0)
							{
								++index;
							}
							else if (column + offsetX >= 150)
							{
								++index;
							}
							else
							{
								this.rippleOutput[row * 150 + column] = this.rippleSource[(row + offsetY) * 150 + column + offsetX];
								++index;
							}
						}
						else
						{
							// Rows 0 and 149 copy straight, because their neighbours 150 cells
							// above or below lie outside the grid.
							this.rippleOutput[row * 150 + column] = this.rippleSource[row * 150 + column];
						}
					}
				}

				// processAlpha is false, so the pixels are drawn opaque.
				graphics.drawRGB(this.rippleOutput, 0, 150, 45, 85, 150, 150, false);
			}
			else
			{
				this.sprites[10].draw(graphics, 120, 160, 0);
			}

			// Over frames 34-39 the bars grow toward the full 100 used by the next shots. For
			// example, frame 34 gives 100 - 600/7 = 15 and frame 39 gives 86.
			if (this.frame > timeline[1] - 7)
			{
				drawLetterbox(graphics, 100 - 100 * (timeline[1] - this.frame) / 7);
			}
		}
		else if (this.frame < timeline[2])
		{
			// The last argument runs from -50 at frame 40 to -31 at frame 59.
			Assets.getInstance().drawImage(graphics, 70, 0, this.frame - 90);
			this.sprites[0].nextFrame();
			this.sprites[0].draw(graphics, 50, 220, 0);
			this.particleSprites[0][0].nextFrame();
			this.particleSprites[0][1].nextFrame();
			this.particleSprites[0][2].nextFrame();
			this.emitters[0].update();
			this.emitters[0].draw(graphics);
			// Moves one pixel per frame, starting from 100 at frame 40.
			Assets.getInstance().drawImage(graphics, 33, 100 + (this.frame - timeline[1]), 220);
			drawLetterbox(graphics, 100);
		}
		else if (this.frame < timeline[3])
		{
			// Scroll x runs from 20 in steps of 10 per frame of this shot.
			this.drawBackground(graphics, 20 + (this.frame - timeline[2]) * 10, 110);
			this.sprites[1].nextFrame();
			this.sprites[1].draw(graphics, 60, 180, 1);
			this.particleSprites[1][0].nextFrame();
			this.particleSprites[1][1].nextFrame();
			this.emitters[1].update();
			this.emitters[1].draw(graphics);
			Assets.getInstance().drawImage(graphics, 30, 120 - (this.frame - timeline[2]), 220);
			drawLetterbox(graphics, 100);
		}
		else if (this.frame < timeline[4])
		{
			// Uses the absolute frame, so the scroll starts at 820 on frame 80 rather than at 20.
			int scrollX = this.frame * 10 + 20;
			this.maps[8].draw(graphics, this.tiles[5], 0, 0, scrollX / 4, 42, 240, 320);
			this.maps[9].draw(graphics, this.tiles[6], 0, 0, scrollX / 2 + 240, 85, 240, 320);
			this.maps[10].draw(graphics, this.tiles[7], 0, 0, scrollX, 170, 240, 320);
			this.maps[11].draw(graphics, this.tiles[8], 0, 0, scrollX, 170, 240, 320);
			this.sprites[2].nextFrame();
			this.sprites[2].draw(graphics, 200, 210, 1);
			this.sprites[3].nextFrame();
			this.sprites[3].draw(graphics, 0, 230, 1);
			this.particleSprites[2][0].nextFrame();
			this.particleSprites[2][1].nextFrame();
			this.particleSprites[2][2].nextFrame();
			this.emitters[2].update();
			this.emitters[2].draw(graphics);
			drawLetterbox(graphics, 100);
		}
		else if (this.frame < timeline[5])
		{
			// The vertical scroll rises from 140 by 2 per frame.
			this.drawBackground(graphics, 200, 140 - (this.frame - timeline[4] << 1));
			this.particleSprites[3][0].nextFrame();
			this.emitters[3].update();
			this.emitters[3].draw(graphics);
			int offset;

			// With t = frame - 100, t 0 to 4 gives 130 down to 30 in steps of 25, then 29 at t 5
			// down to -5 at t 39. The two images sit at 120 plus and minus the offset, mirrored
			// about the screen centre, so they close fast and then slowly.
			if (this.frame - timeline[4] <= 4)
			{
				offset = 30 - (this.frame - timeline[4] - 4) * 25;
			}
			else
			{
				offset = 30 - (this.frame - timeline[4] - 4);
			}

			Assets.getInstance().drawAnchored(graphics, 31, offset + 120, 220, 1, Graphics.TOP | Graphics.RIGHT);
			Assets.getInstance().drawFlipped(graphics, 32, 120 - offset, 220, 0);
			drawLetterbox(graphics, 100);
		}
		else if (this.frame < timeline[6])
		{
			graphics.setColor(16777215);
			graphics.fillRect(0, 0, 240, 320);
			this.sprites[4].nextFrame();
			this.sprites[4].draw(graphics, 60, 200, 1);
			this.sprites[5].nextFrame();
			this.sprites[5].draw(graphics, 180, 200, 0);
			drawLetterbox(graphics, 100);
		}
		else if (this.frame < timeline[7])
		{
			this.drawBackground(graphics, (-(this.frame - timeline[6]) << 1) + 20, 100);
			this.sprites[6].nextFrame();
			this.sprites[6].draw(graphics, 120, 190, 0);
			// The bars shrink from 100 at frame 150 to 20 at frame 154, in steps of 20.
			int barHeight = 100 * (timeline[7] - this.frame) / (timeline[7] - timeline[6]);
			graphics.setColor(16777215);
			graphics.fillRect(0, 0, 240, barHeight);
			graphics.fillRect(0, 320 - barHeight, 240, barHeight);
		}
		else if (this.frame < timeline[8])
		{
			graphics.setColor(0);
			graphics.fillRect(0, 0, 240, 320);
			this.sprites[7].nextFrame();
			this.sprites[7].draw(graphics, 120, 160, 0);
		}
		else if (this.frame < timeline[9])
		{
			this.drawBackground(graphics, (this.frame - timeline[8]) * 10 + 20, 110);
			// The bands grow 20 pixels per frame, centred on y 60 and y 260, and reach the cap of
			// 100 at frame 165.
			int bandHeight = Math.min(100, (this.frame - timeline[8]) * 20);
			graphics.setColor(16506);
			graphics.fillRect(0, 60 - bandHeight / 2, 240, bandHeight);
			graphics.setColor(21425);
			graphics.fillRect(0, 260 - bandHeight / 2, 240, bandHeight);
			this.sprites[1].nextFrame();
			this.sprites[1].draw(graphics, 55, 180, 1);
			this.sprites[8].nextFrame();
			this.sprites[8].draw(graphics, 180, 100, 0);
			this.sprites[9].nextFrame();
			this.sprites[9].draw(graphics, 195, 300, 0);
		}
		else
		{
			graphics.drawImage(this.splashImages[0], 0, 0, Graphics.TOP | Graphics.LEFT);
			graphics.drawImage(this.splashImages[1], 0, 185, Graphics.TOP | Graphics.LEFT);
			this.light.draw(graphics, Settings.lightMode, 0, 0);
			this.particleSprites[4][0].nextFrame();
			this.emitters[4].update();
			this.emitters[4].draw(graphics);
			graphics.setColor(16777215);

			// For the first five title frames two panels open from the centre. With t = frame -
			// 175, each panel is 120 - 24t wide, so t 0 covers the screen and t 4 leaves a
			// 24-pixel strip at each edge.
			if (this.frame - timeline[9] < 5)
			{
				graphics.fillRect(0, 0, 120 - 120 * (this.frame - timeline[9]) / 5, 320);
				graphics.fillRect(120 + 120 * (this.frame - timeline[9]) / 5, 0, 120 - 120 * (this.frame - timeline[9]) / 5, 320);
			}

			this.promptSprite.draw(graphics, 120, 280, 0);
		}

		// Overlays are drawn after whichever shot ran, so they cover it.
		if (this.frame < this.firstOverlayFrames.length && this.firstOverlayFrames[this.frame])
		{
			Assets.getInstance().drawScaled(graphics, 4, 0, 0, 240, 320);
		}

		if (this.frame < this.secondOverlayFrames.length && this.secondOverlayFrames[this.frame])
		{
			Assets.getInstance().drawScaled(graphics, 5, 0, 0, 240, 320);
		}
	}

	public final void tick()
	{
		++this.frame;
		this.promptSprite.nextFrame();

		// Pressing the key at any frame replaces this scene with TitleScene. The splash images,
		// the last emitter with its sprites and the light are passed on, so the title keeps those
		// visuals running without loading them again.
		if (Input.isKeyPressed(786944))
		{
			Game.scenes.removeScene(this);
			Game.scenes.addScene(new TitleScene(this.splashImages, this.emitters[4], this.particleSprites[4], this.light));
		}
	}

	public final void unload()
	{
		// Clearing these references does not free the objects passed to TitleScene, because that
		// scene still holds them.
		this.maps = null;
		this.tiles = null;
		this.splashImages = null;
		this.backBuffer = null;
		this.animations = null;
		this.animationImages = null;
		this.light = null;
		this.sprites = null;
		this.rippleCurrent = null;
		this.ripplePrevious = null;
		this.rippleSource = null;
		this.rippleOutput = null;
		this.emitters = null;
		SoundManager.getInstance().stop();
		ResourceManager.getInstance().release(0);
		ResourceManager.getInstance().release(1);
		System.gc();
	}
}
