// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000;
	public static final int White = 0xFFFFFFFF;
	public static final int Red = 0xFFFF0000;
	public static final int Green = 0xFF00FF00;
	public static final int Blue = 0xFF0000FF;
	public static final int Yellow = 0xFFFFFF00;
	public static final int LightGray = 0xFFCCCCCC;
	public static final int DarkGray = 0xFF444444;
	public static final int Transparent = 0;
}
