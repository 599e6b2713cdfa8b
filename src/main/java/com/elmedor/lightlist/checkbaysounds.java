/*
 * Holds a static list of bay sound marker strings and reports whether a text contains any of them.
 * _process_globals resets the list and caches its length in baySoundsCount, and _containsany scans
 * by index up to that cached count, so the count must be refreshed whenever the array is replaced.
 */
package com.elmedor.lightlist;

import java.util.Arrays;

public class checkbaysounds
{
/**
 * Static instance through which _containsany reaches the static fields; it adds no state of its
 * own.
 */
private static checkbaysounds mostCurrent = new checkbaysounds();
  
    
    public static String[] baySounds;
/**
 * Cached length of baySounds that bounds the scan in _containsany.
 */
public static int baySoundsCount;
public anywheresoftware.b4a.keywords.Common common = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service httpService = null;
public b4a.example.dateutils dateUtils = null;
public com.elmedor.lightlist.main mainModule = null;
public com.elmedor.lightlist.downloadxml downloadXml = null;
public com.elmedor.lightlist.displaylist displayList = null;
public com.elmedor.lightlist.displistutility displayListUtility = null;
public com.elmedor.lightlist.parseiconpics parseIconPics = null;
public com.elmedor.lightlist.downloadservice downloadService = null;
public com.elmedor.lightlist.scale scaleModule = null;
public com.elmedor.lightlist.igps igpsModule = null;
public com.elmedor.lightlist.convertdata convertData = null;
public com.elmedor.lightlist.dictionarysub dictionarySub = null;
public com.elmedor.lightlist.searchsub searchSub = null;
public com.elmedor.lightlist.parsesubv1 parseSubV1 = null;
public com.elmedor.lightlist.parsesubfiles parseSubFiles = null;
public com.elmedor.lightlist.llutility llUtility = null;
public com.elmedor.lightlist.discutility discUtility = null;
public com.elmedor.lightlist.settings settingsModule = null;
public com.elmedor.lightlist.parsesubd parseSubD = null;
public com.elmedor.lightlist.readpdf readPdf = null;
public com.elmedor.lightlist.downloadd downloadD = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Leaves baySounds as an empty array with a count of 0, so until it is filled elsewhere
 * _containsany returns false for every input.
 */
public static String  _process_globals() throws Exception{
baySounds = new String[(int) (0)];
Arrays.fill(baySounds,"");
baySounds = new String[]{};
baySoundsCount = baySounds.length;
return "";
}
// True when the input contains any of the bay sound markers.
public static boolean  _containsany(final anywheresoftware.b4a.BA _ba,String _input) throws Exception{
boolean _found = false;
int _index = 0;
_found = anywheresoftware.b4a.keywords.Common.False;
{
final int step = 1;
// With a count of 0 the limit is -1 and the loop body never runs, so the result stays false and
// _input is never read.
final int limit = (int) (checkbaysounds.mostCurrent.baySoundsCount-1);
_index = (int) (0) ;
for (;_index <= limit ;_index = _index + step ) {
// Case-sensitive substring match; the first hit ends the scan.
if (_input.contains(checkbaysounds.mostCurrent.baySounds[_index])) {
_found = anywheresoftware.b4a.keywords.Common.True;
break;
 };
 }
};
return _found;
}
}
