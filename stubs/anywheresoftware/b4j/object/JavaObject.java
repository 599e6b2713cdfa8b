// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4j.object;

/** Reads fields of a Java class by name. */
public class JavaObject {
	private Class<?> cls;

	public void InitializeStatic(String className) throws ClassNotFoundException {
		cls = Class.forName(className);
	}

	public Object GetField(String field) throws ReflectiveOperationException {
		return cls.getField(field).get(null);
	}
}
