/*
 * Holds one shared table of loaded AnimationData by set number. get returns null for a set never
 * put or already released, and put replaces an existing entry.
 */
package unnamed;

import java.util.Hashtable;

public final class ResourceManager
{
	private static ResourceManager instance;
	// The loaded sprite sets by number
	private Hashtable sets = new Hashtable();

	public static ResourceManager getInstance()
	{
		if (instance == null)
		{
			instance = new ResourceManager();
		}

		return instance;
	}

	public final AnimationData get(int id)
	{
		return (AnimationData) this.sets.get(new Integer(id));
	}

	public final void put(int id, AnimationData set)
	{
		this.sets.put(new Integer(id), set);
	}

	public final void release(int id)
	{
		this.sets.remove(new Integer(id));
	}
}
