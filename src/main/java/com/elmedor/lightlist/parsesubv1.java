/*
 * Defines _listviewdata, the serializable record for one light list aid, and _parseicons, which
 * loads the aid bitmaps. _process_globals sets _iconcount to 4. _parseicons sizes its array from
 * that count and builds the file names aid0.png up to aid3.png from it, so process globals must
 * have run first. getObject always throws because the module has no instance.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.BA;

public class parsesubv1 {
private static parsesubv1 mostCurrent = new parsesubv1();
public anywheresoftware.b4a.keywords.Common __c = null;
public static int _iconcount = 0;

// One light list item, as stored in a district's records file.
public static class _listviewdata implements java.io.Serializable {
private static final long serialVersionUID = 1L;
public boolean IsInitialized;
public String NameRow;
public String LLNR;
public int DistrictID;
public String CharacteristicS;
public String StructureS;
public String remarks;
public String range;
public String Latitude;
public String Longitude;
public String AidHeight;
public String AidLocation;
public String Bank;
public String Mile;
public String NightDay;
public String StructUp;
public String StructDn;
public boolean DaybeaconFlag;
public boolean ialaAflag;
public boolean ICWFlag;
public boolean discrepancyFlag;
public int bMapID_Day;
/**
 * Sets IsInitialized and resets every string to "", every flag to false and every number to 0. A
 * record that is never initialized keeps null strings.
 */
public void Initialize() {
IsInitialized = true;
NameRow = "";
LLNR = "";
DistrictID = 0;
CharacteristicS = "";
StructureS = "";
remarks = "";
range = "";
Latitude = "";
Longitude = "";
AidHeight = "";
AidLocation = "";
Bank = "";
Mile = "";
NightDay = "";
StructUp = "";
StructDn = "";
DaybeaconFlag = false;
ialaAflag = false;
ICWFlag = false;
discrepancyFlag = false;
bMapID_Day = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public static String  _process_globals() throws Exception{
_iconcount = (int) (4);
return "";
}
// The aids' icons, aid0.png to aid3.png in _dir, at _width x _height; bMapID_Day indexes them.
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[]  _parseicons(BA _ba,String _dir,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _icons = null;
int _i = 0;
// If _process_globals has not run yet, _iconcount is 0 and an empty array is returned.
_icons = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[_iconcount];
for (_i = 0; _i < _iconcount; _i++) {
// The final True keeps the aspect ratio, so a bitmap can come out smaller than _width by _height
// in one dimension.
_icons[_i] = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(_dir,"aid"+BA.NumberToString(_i)+".png",_width,_height,anywheresoftware.b4a.keywords.Common.True);
 }
return _icons;
}
}
