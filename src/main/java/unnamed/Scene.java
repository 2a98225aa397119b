/*
 * A scene is loaded when added, ticked, updated and painted each frame, and unloaded when removed.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Scene
{
	public abstract void load();

	public abstract void update();

	public abstract void paint(Graphics graphics);

	public abstract void tick();

	public abstract void unload();
}
