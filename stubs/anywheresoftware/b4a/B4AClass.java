// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a;

/** A class module: an object with its own BA. */
public interface B4AClass {
	abstract class ImplB4AClass implements B4AClass {
		protected BA ba;
	}
}
