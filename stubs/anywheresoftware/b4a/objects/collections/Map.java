// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Keys in the order they were put. */
public class Map {
	private LinkedHashMap<Object, Object> map;

	public void Initialize() {
		map = new LinkedHashMap<Object, Object>();
	}

	public boolean IsInitialized() {
		return map != null;
	}

	public void Put(Object key, Object value) {
		map.put(key, value);
	}

	public Object Get(Object key) {
		return map.get(key);
	}

	public boolean ContainsKey(Object key) {
		return map.containsKey(key);
	}

	public void Remove(Object key) {
		map.remove(key);
	}

	public int getSize() {
		return map.size();
	}

	public java.util.Set<java.util.Map.Entry<Object, Object>> entries() {
		return map.entrySet();
	}

	public BA.IterableList Values() {
		final ArrayList<Object> values = new ArrayList<Object>(map.values());
		return new BA.IterableList() {
			public int getSize() {
				return values.size();
			}

			public Object Get(int index) {
				return values.get(index);
			}
		};
	}
}
