/*
 * Keeps a process-wide rate and reference screen size, and uses them to enlarge or shrink all text
 * in an activity. _process_globals sets a rate of 0.3 and a 320 by 480 reference. _setrate and
 * _applyscreensize change those values, _getscale turns the device's diagonal into a factor, and
 * _scaleall applies that factor through _scaleview, which walks the view tree depth first.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.BA;

/**
 * Scales the text of a layout to the screen: by 1 + rate * (screen diagonal / reference diagonal
 * - 1), both diagonals in dips, so rate 0 keeps the designed sizes and rate 1 follows the screen.
 */
public class scale {
private static scale mostCurrent = new scale();
public anywheresoftware.b4a.keywords.Common __c = null;
public static double _rate = 0;
public static double _refwidth = 0;
public static double _refheight = 0;

public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public static String  _process_globals() throws Exception{
_rate = 0.3;
_refwidth = 320;
_refheight = 480;
return "";
}
public static String  _setrate(BA _ba,double _newrate) throws Exception{
_rate = _newrate;
return "";
}
// the reference screen, in pixels at the given scale
public static String  _applyscreensize(BA _ba,int _width,int _height,float _scale) throws Exception{
// For example, a width of 640 at scale 2 gives a reference width of 320.
_refwidth = _width/(double)_scale;
_refheight = _height/(double)_scale;
return "";
}
public static double  _getscale(BA _ba) throws Exception{
android.util.DisplayMetrics _m = null;
_m = BA.applicationContext.getResources().getDisplayMetrics();
return 1+_rate*(Math.hypot(_m.widthPixels/_m.density,_m.heightPixels/_m.density)/Math.hypot(_refwidth,_refheight)-1);
}
public static String  _scaleall(BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,boolean _firsttime) throws Exception{
_scaleview(_ba,_activity.getObject(),_getscale(_ba));
return "";
}
public static String  _scaleview(BA _ba,android.view.View _v,double _factor) throws Exception{
int _i = 0;
if (_v instanceof android.widget.TextView) {
android.widget.TextView _t = (android.widget.TextView)(_v);
// getTextSize returns pixels, so the new size is set in pixels too. Each call multiplies the
// current size, so scaling the same views twice compounds the factor (1.082 twice gives about
// 1.171).
_t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,(float) (_t.getTextSize()*_factor));
 };
if (_v instanceof android.view.ViewGroup) {
for (_i = 0; _i < ((android.view.ViewGroup)(_v)).getChildCount(); _i++) {
_scaleview(_ba,((android.view.ViewGroup)(_v)).getChildAt(_i),_factor);
 }
 };
return "";
}
}
