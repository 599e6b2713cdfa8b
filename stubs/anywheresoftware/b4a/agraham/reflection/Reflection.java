// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

/** Calls methods of Target by name. */
public class Reflection {
	public Object Target;

	public Context GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		Method m = find(method, new Class<?>[0]);
		return m.invoke(Target);
	}

	/** One argument, of the named type. */
	public Object RunMethod2(String method, String argument, String type) throws Exception {
		// Class.forName gives only class names, so a type such as "java.lang.int" fails here and
		// an int parameter is not matched, unlike the Reflection library, which takes primitive
		// type names.
		Class<?> t = Class.forName(type);
		Object value = t == String.class ? argument : t.getMethod("valueOf", String.class).invoke(null, argument);
		return find(method, new Class<?>[] {t}).invoke(Target, value);
	}

	private Method find(String name, Class<?>[] types) throws NoSuchMethodException {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(name, types);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(name);
	}
}
