/*
 * Code module with only an empty process-globals initializer; getObject always throws, because a
 * code module has no instance to return.
 */
package com.elmedor.lightlist;

/**
 * Code module of the GPS support; this version keeps no state (a fake fix is used instead).
 */
public class igps {
private static igps mostCurrent = new igps();
public anywheresoftware.b4a.keywords.Common __c = null;

public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public static String  _process_globals() throws Exception{
return "";
}
}
