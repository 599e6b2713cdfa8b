/*
 * Holds the icon bitmaps as a process-wide array and returns the one picked by a list item's day
 * bitmap id. As a code module it has no instance object, so getObject always throws.
 */
package com.elmedor.lightlist;

public class parseiconpics{
    private static parseiconpics mostCurrent = new parseiconpics();
    public static Object getObject() {
	    throw new RuntimeException("Code module does not support this method.");
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[] _iconbitmaps = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils = null;
public b4a.example.dateutils _dateutils = null;
public com.elmedor.lightlist.main _main = null;
public com.elmedor.lightlist.downloadxml _downloadxml = null;
public com.elmedor.lightlist.displaylist _displaylist = null;
public com.elmedor.lightlist.displistutility _displistutility = null;
public com.elmedor.lightlist.downloadservice _downloadservice = null;
public com.elmedor.lightlist.scale _scale = null;
public com.elmedor.lightlist.igps _igps = null;
public com.elmedor.lightlist.convertdata _convertdata = null;
public com.elmedor.lightlist.dictionarysub _dictionarysub = null;
public com.elmedor.lightlist.searchsub _searchsub = null;
public com.elmedor.lightlist.parsesubv1 _parsesubv1 = null;
public com.elmedor.lightlist.parsesubfiles _parsesubfiles = null;
public com.elmedor.lightlist.llutility _llutility = null;
public com.elmedor.lightlist.discutility _discutility = null;
public com.elmedor.lightlist.settings _settings = null;
public com.elmedor.lightlist.parsesubd _parsesubd = null;
public com.elmedor.lightlist.readpdf _readpdf = null;
public com.elmedor.lightlist.downloadd _downloadd = null;
public com.elmedor.lightlist.checkbaysounds _checkbaysounds = null;
/**
 * Indexes the array with _litem.bMapID_Day; _ba and _lvpdata are not read. The id must be within
 * the array's length, or an ArrayIndexOutOfBoundsException is thrown.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _geticonbitmap(anywheresoftware.b4a.BA _ba,com.elmedor.lightlist.parsesubv1._listviewdata _litem,com.elmedor.lightlist.displaylist._lvp _lvpdata) throws Exception{
return parseiconpics._iconbitmaps[_litem.bMapID_Day];
}
public static String  _process_globals() throws Exception{
// The array is created with length 0, so the loop that would give each slot an empty BitmapWrapper
// runs zero times.
_iconbitmaps = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper[(int) (0)];
{
int d0 = parseiconpics._iconbitmaps.length;
for (int i0 = 0;i0 < d0;i0++) {
parseiconpics._iconbitmaps[i0] = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
}
;
return "";
}
}
