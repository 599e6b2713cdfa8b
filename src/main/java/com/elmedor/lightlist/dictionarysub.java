/*
 * Turns coordinate text and digit strings into English words in the form they would be read aloud.
 * _formatcoordinatedms cuts a latitude or longitude string at fixed character positions into
 * degrees, minutes, seconds and hemisphere, choosing the layout by the string's length.
 * _digitstowords spells out a string one character at a time through _digittoword. The methods are
 * static and keep no state between calls.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.BA;

public class dictionarysub {
    private static dictionarysub mostCurrent = new dictionarysub();
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.samples.httputils2.httputils2service _httpservice = null;
    public b4a.example.dateutils _dateutils = null;
    public com.elmedor.lightlist.main _main = null;
    public com.elmedor.lightlist.downloadxml _downloadxmlmodule = null;
    public com.elmedor.lightlist.displaylist _displaylistmodule = null;
    public com.elmedor.lightlist.displistutility _displistutilitymodule = null;
    public com.elmedor.lightlist.parseiconpics _parseiconpicsmodule = null;
    public com.elmedor.lightlist.downloadservice _downloadservicemodule = null;
    public com.elmedor.lightlist.scale _scalemodule = null;
    public com.elmedor.lightlist.igps _igpsmodule = null;
    public com.elmedor.lightlist.convertdata _convertdatamodule = null;
    public com.elmedor.lightlist.searchsub _searchsubmodule = null;
    public com.elmedor.lightlist.parsesubv1 _parsesubv1module = null;
    public com.elmedor.lightlist.parsesubfiles _parsesubfilesmodule = null;
    public com.elmedor.lightlist.llutility _llutilitymodule = null;
    public com.elmedor.lightlist.discutility _discutilitymodule = null;
    public com.elmedor.lightlist.settings _settingsmodule = null;
    public com.elmedor.lightlist.parsesubd _parsesubdmodule = null;
    public com.elmedor.lightlist.readpdf _readpdfmodule = null;
    public com.elmedor.lightlist.downloadd _downloaddmodule = null;
    public com.elmedor.lightlist.checkbaysounds _checkbaysoundsmodule = null;

/**
 * The module is used only through its static methods, so asking for an instance always throws.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * A longitude such as "123 45 06.789W" (14 characters) gives "123  Degrees 45  Minutes 06.789
 * Seconds West". A latitude such as "12 34 56.789N" (13 characters) gives the same pattern ending
 * in North. The doubled spaces come from the space appended to each part. Any hemisphere letter
 * other than W or N yields EAST or South, and input under 13 characters makes substring throw.
 */
public static String  _formatcoordinatedms(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb2 = null;
String _odeg = "";
String _omin = "";
String _osec = "";
String _hem = "";
String _direction = "";
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb2 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb2.Initialize();
// longitude text has 3-digit degrees and an E/W suffix, latitude text 2-digit degrees and an N/S suffix
if (_s.length()>13) { 
// a leading minus sign gets no special handling
if (_s.charAt((int)(0))==("-").charAt(0)) { 
 };
_odeg = _s.substring((int) (0),(int) (3))+" ";
_omin = _s.substring((int) (4),(int) (6))+" ";
_osec = _s.substring((int) (7),(int) (13))+" ";
_hem = _s.substring((int) (13),(int) (14));
_direction = "";
if ((_hem).equals("W")) { 
_direction = "West";
 }else {
_direction = "EAST";
 };
_sb2.Append(_odeg).Append(" Degrees ").Append(_omin).Append(" Minutes ").Append(_osec).Append(" Seconds ").Append(_direction);
_s = _sb2.ToString();
 }else {
_odeg = _s.substring((int) (0),(int) (2))+" ";
_omin = _s.substring((int) (3),(int) (5))+" ";
_osec = _s.substring((int) (6),(int) (12))+" ";
_hem = _s.substring((int) (12),(int) (13));
_direction = "";
if ((_hem).equals("N")) { 
_direction = "North";
 }else {
_direction = "South";
 };
_sb.Append(_odeg).Append(" Degrees ").Append(_omin).Append(" Minutes ").Append(_osec).Append(" Seconds ").Append(_direction);
_s = _sb.ToString();
 };
return _s;
}
public static String  _digittoword(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
// switchObjectToInt gives the position of the match in the list, so the period is case 0 and digit
// d is case d+1. Any other character gives -1 and an empty word.
switch (BA.switchObjectToInt(_s,".","0","1","2","3","4","5","6","7","8","9")) {
case 0: {
return "Decimal";
 }
case 1: {
return "Zero";
 }
case 2: {
return "One";
 }
case 3: {
return "Two";
 }
case 4: {
return "Three";
 }
case 5: {
return "Four";
 }
case 6: {
return "Five";
 }
case 7: {
return "Six";
 }
case 8: {
return "Seven";
 }
case 9: {
return "Eight";
 }
case 10: {
return "Nine";
 }
default: {
return "";
 }
}
}
/**
 * Each character's word is followed by one space, so "1.5" becomes "One Decimal Five " with a
 * trailing space. A character with no word adds only a space. An empty string skips the loop and
 * returns empty.
 */
public static String  _digitstowords(anywheresoftware.b4a.BA _ba,String _originalstring) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _stb = null;
int _n = 0;
_stb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_stb.Initialize();
{
final int step4 = 1;
final int limit4 = (int) (_originalstring.length()-1);
_n = (int) (0) ;
for (;_n <= limit4 ;_n = _n + step4 ) {
_stb.Append(_digittoword(_ba,BA.ObjectToString(_originalstring.charAt(_n)))+" ");
 }
};
return _stb.ToString();
}
public static String  _process_globals() throws Exception{
return "";
}
}
