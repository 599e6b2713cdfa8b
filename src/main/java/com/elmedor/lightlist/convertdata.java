/*
 * Turns light-list text into readable descriptions and builds a text report of distance and
 * bearing from the boat to a given point. _describelight strips its input with an mlstr helper and
 * builds a description from a prefix, a colour and the seconds text from _secondssuffix. A second
 * pass then replaces that description wherever a pattern matches. _fakegpsfix reads the boat
 * position through llUtility and formats the result with _nauticalmileslabel, which
 * _process_globals must set first.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.BA;

public class convertdata
{
private static convertdata mostCurrent = new convertdata();
  
    
    public static String _nauticalmileslabel = "";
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
public com.elmedor.lightlist.checkbaysounds checkBaySounds = null;
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Returns "" for input that strips to nothing; an index error inside either try block is shown in
 * a message box and the method carries on with what it has built so far.
 */
public static String  _describelight(final anywheresoftware.b4a.BA _ba,String _lvd) throws Exception{
org.mlsoft.mlstr _stringhelper = null;
String _stripped = "";
String _prefix = "";
String _colour = "";
String _description = "";
String _code = "";
String _occultcolour = "";
_stringhelper = new org.mlsoft.mlstr();
_stringhelper._initialize /*String*/ (_ba.processBA == null ? _ba : _ba.processBA);
_prefix = "";
_stripped = _stringhelper._strip /*String*/ (_lvd);
if (_stripped.length()==0) { 
return "";
 };
// First pass: character and colour of the light
try { 
// A stripped string of one character makes this throw, and the catch then uses the whole stripped
// text as the colour.
_prefix = _stripped.substring((int) (0),(int) (2));
if ((_prefix).equals("")) { 
_prefix = "Flashing Light";
if ((_stripped.substring((int) (2),(int) (3))).equals("(")) { 
_prefix = "Flashing Light "+_stripped.substring((int) (3),(int) (4))+" times\n";
_colour = _stripped.substring((int) (5),(int) (6));
 }else {
_colour = _stripped.substring((int) (2),(int) (3));
 };
 }else {
// When the prefix matches no pattern, the whole stripped text becomes the colour, so "ABCD" with
// no seconds marker yields "AB ABCD " (prefix, space, colour, then the single space _secondssuffix
// returns).
_colour = _stripped;
 };
 } 
catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("Error 2 "+anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()+" "+_stripped,"Index in ParseLVD",_ba);
_colour = _stripped;
 };
if ((_colour).equals("")) { 
_colour = "Yellow";};
if ((_colour).equals("")) { 
_colour = "White";};
if ((_colour).equals("")) { 
_colour = "Red";};
if ((_colour).equals("")) { 
_colour = "Green";};
// _secondssuffix runs outside both try blocks, so an exception from it leaves this method instead
// of showing a message box.
_description = _prefix+" "+_colour+_secondssuffix(_ba,_stripped);
// Second pass: special light patterns override the description
try { 
// Re-strips the raw input, so the second pass starts from the full text even though _colour was
// overwritten in the first pass.
_colour = _stringhelper._strip /*String*/ (_lvd);
if ((_colour).equals("")) { 
_description = "Morse Code, letter A dot dash, White";};
// The two-character code selects the pattern, and one code triggers a four-character read; input
// shorter than a read throws into the catch below, keeping the description built so far.
_code = _colour.substring((int) (0),(int) (2));
if ((_code).equals("")) { 
_code = _colour.substring((int) (0),(int) (4));
if ((_code).equals("")) { 
_description = "Alternating White and Red";
 };
 };
// Each check overwrites _description, so when several match the later one wins; the character at
// index 3 (index 2 for occulting) appends a colour name.
if ((_code).equals("")) { 
_description = "Iso Phase";
_code = _colour.substring((int) (3),(int) (4));
if ((_code).equals("")) { 
_description = _description+" Red";};
if ((_code).equals("")) { 
_description = _description+" White";};
if ((_code).equals("")) { 
_description = _description+" Green";};
 };
if ((_code).equals("")) { 
_description = "Occulting";
_occultcolour = _colour.substring((int) (2),(int) (3));
if ((_occultcolour).equals("")) { 
_description = _description+" Red";};
if ((_occultcolour).equals("")) { 
_description = _description+" White";};
if ((_occultcolour).equals("")) { 
_description = _description+" Green";};
 };
// These whole-string matches come last and so override any pattern description above.
if ((_colour).equals("")) { 
_description = "Flashing White";};
if ((_colour).equals("")) { 
_description = "Fixed Red";};
if ((_colour).equals("")) { 
_description = "FG Red";};
if ((_colour).equals("")) { 
_description = "Quick Red";};
if ((_colour).equals("")) { 
_description = "Quick Green";};
if ((_colour).equals("")) { 
_description = "Quick White";};
if ((_colour).equals("")) { 
_description = "Quick Yellow";};
 } 
catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("Error 4 "+anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()+" "+_colour,"Index in ParseLVD",_ba);
 };
return _description;
}
/**
 * Distance and bearing from the boat position of the selected volume to the given coordinates,
 * returned as one line ending in a newline.
 */
public static String  _fakegpsfix(final anywheresoftware.b4a.BA _ba,float _degrees_latitude,float _degrees_longitude) throws Exception{
anywheresoftware.b4a.gps.LocationWrapper _boatpos = null;
anywheresoftware.b4a.gps.LocationWrapper _newpos = null;
float _distance_nm = 0f;
float _bearing = 0f;
float _speedknots = 0f;
short _timetogosec = 0;
float _timetogo = 0f;
String _fakegpsfixstring = "";
_boatpos = new anywheresoftware.b4a.gps.LocationWrapper();
_newpos = new anywheresoftware.b4a.gps.LocationWrapper();
_boatpos.Initialize();
_newpos.Initialize();
_boatpos = convertdata.mostCurrent.llUtility._getlocation(_ba,convertdata.mostCurrent.llUtility._getselectedvolume(_ba));
_newpos.setLatitude((double)(_degrees_latitude));
_newpos.setLongitude((double)(_degrees_longitude));
// metres -> feet -> nautical miles (6081 ft)
_distance_nm = (float) (_boatpos.DistanceTo((android.location.Location)(_newpos.getObject()))*3.2808/(double)6081);
// BearingTo gives degrees in the -180..180 range, so negative values are shifted below.
_bearing = (float) (_boatpos.BearingTo((android.location.Location)(_newpos.getObject())));
_speedknots = (float) (0);
_fakegpsfixstring = "";
// With a speed that is not positive, the time-to-go text is "??" and the seconds value stays 0.
if (_speedknots>0) { 
_timetogo = (float) (_distance_nm/(double)_speedknots);
_fakegpsfixstring = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_timetogo,(int) (0)));
_timetogosec = (short) ((_timetogo+60)%60);
 }else {
_fakegpsfixstring = "??";
 };
if (_bearing<0) { 
// Rounds to two places and then adds 360, so -90.0 becomes 270.0; the report later rounds it to
// one place.
_bearing = (float) (360+anywheresoftware.b4a.keywords.Common.Round2(_bearing,(int) (2)));};
// The label set by _process_globals sits directly between the distance and bearing numbers.
_fakegpsfixstring = "Fake GPS fix. (Distance: "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_distance_nm,(int) (2)))+_nauticalmileslabel+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round2(_bearing,(int) (1)))+" degrees true.  TTG="+_fakegpsfixstring+" hours "+BA.NumberToString(_timetogosec)+" seconds)\n";
return _fakegpsfixstring;
}
public static String  _process_globals() throws Exception{
// Builds the label from an encoded byte array at startup; it stays "" until this runs.
_nauticalmileslabel = BA.__b(new byte[]{}, 143507);
return "";
}
/**
 * Returns " " followed by a seconds phrase when the last character of the raw text matches the
 * marker, and otherwise a lone space.
 */
public static String  _secondssuffix(final anywheresoftware.b4a.BA _ba,String _lvd) throws Exception{
org.mlsoft.mlstr _mlstringhelper = null;
String _seconds = "";
String _stripped = "";
_mlstringhelper = new org.mlsoft.mlstr();
_mlstringhelper._initialize /*String*/ (_ba.processBA == null ? _ba : _ba.processBA);
_seconds = "";
_stripped = "";
// Reads the last character of the raw text, so an empty input throws here.
if ((_lvd.substring((int) (_lvd.length()-1),_lvd.length())).equals("")) { 
_stripped = _mlstringhelper._strip /*String*/ (_lvd);
// Takes the three characters just before the final one of the stripped text, so fewer than four
// characters throws; stripped text ending "x12s" gives "x12".
_seconds = _stripped.substring((int) (_stripped.length()-4),(int) (_stripped.length()-1));
// drop up to two leading non-digit characters
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_seconds.charAt((int) (0)))) == anywheresoftware.b4a.keywords.Common.False) { 
_seconds = _seconds.substring((int) (1),_seconds.length());};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_seconds.charAt((int) (0)))) == anywheresoftware.b4a.keywords.Common.False) { 
_seconds = _seconds.substring((int) (1),_seconds.length());};
// Continuing the example, "x12" loses its leading "x" to become "12", so the method returns " 12
// Seconds"; a value like "xx5" reduces to "5".
_seconds = _seconds+" Seconds";
 }else {
_seconds = "";
 };
return " "+_seconds;
}
}
