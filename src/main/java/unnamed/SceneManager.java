package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SceneManager
{
	Vector scenes = new Vector();
	private Vector removed = new Vector();

	public final void addScene(Scene scene)
	{
		scene.load();
		this.scenes.addElement(scene);
	}

	// A scene may remove itself during its tick and still read its fields, so it is unloaded
	// only once the tick is over.
	public final void removeScene(Scene scene)
	{
		this.removed.addElement(scene);
	}

	public final void tick()
	{
		for (int index = 0; index < this.scenes.size(); ++index)
		{
			((Scene) this.scenes.elementAt(index)).tick();
		}

		while (!this.removed.isEmpty())
		{
			Scene scene = (Scene) this.removed.elementAt(0);
			this.removed.removeElementAt(0);
			this.scenes.removeElement(scene);
			scene.unload();
		}
	}

	public final void update()
	{
		for (int index = 0; index < this.scenes.size(); ++index)
		{
			((Scene) this.scenes.elementAt(index)).update();
		}
	}

	public final void paint(Graphics graphics)
	{
		for (int index = 0; index < this.scenes.size(); ++index)
		{
			((Scene) this.scenes.elementAt(index)).paint(graphics);
		}
	}
}
