/*
 * Prepares what the light-list screen shows for one volume, which is a folder under
 * main._internaldatadir named by its number. _loadlistview checks that the volume's list-data file
 * can be opened, then shows the list view at a chosen position. _builditem joins two sources for
 * item n: coordinate text from the latitude and longitude list files via _getlatlontext, and the
 * record read from the list-data file at a byte pointer. _opendatafile decides whether a volume
 * has data by whether its check file exists. _cachelistfile keeps displaylist's shared _tempcached
 * index list loaded, and the date helpers count weeks and days.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

public class displistutility {
    private static displistutility mostCurrent = new displistutility();
    public anywheresoftware.b4a.keywords.Common __c = null;
    public static int[] _indexcache = null;
    public anywheresoftware.b4a.samples.httputils2.httputils2service _httpservice = null;
    public b4a.example.dateutils _dateutils = null;
    public com.elmedor.lightlist.main _main = null;
    public com.elmedor.lightlist.downloadxml _downloadxmlmodule = null;
    public com.elmedor.lightlist.displaylist _displaylistmodule = null;
    public com.elmedor.lightlist.parseiconpics _parseiconpicsmodule = null;
    public com.elmedor.lightlist.downloadservice _downloadservicemodule = null;
    public com.elmedor.lightlist.scale _scalemodule = null;
    public com.elmedor.lightlist.igps _igpsmodule = null;
    public com.elmedor.lightlist.convertdata _convertdatamodule = null;
    public com.elmedor.lightlist.dictionarysub _dictionarysubmodule = null;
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

public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * The list is cleared first. If _opendatafile returns null, the method ends there with the "No
 * Data" toast and leaves the progress dialog up. Otherwise the dialog is hidden, the view scrolls
 * to _topindex, and it is shown and enabled. Any exception in those steps is stored as the last
 * exception and reported in a message box.
 */
public static String  _loadlistview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ListViewWrapper _listviewfront,int _volumenumberstr,int _topindex) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rdadatafile = null;
_listviewfront.Clear();
_rdadatafile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_rdadatafile = _opendatafile(_ba,main._internaldatadir+"/"+BA.NumberToString(_volumenumberstr));
if (_rdadatafile != null) { 
try {
Common.ProgressDialogHide();
_listviewfront.SetSelection(_topindex);
_listviewfront.setVisible(true);
_listviewfront.setEnabled(true);
Common.ToastMessageShow("Finished Loading",false);
// The data file is opened here only to confirm it is there and can be opened, so it is closed
// straight away.
_rdadatafile.Close();
 } 
       catch (Exception e) {
(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.Msgbox("To Be Fixed, use back key twice to exit during <Displaying Light List>","Known Error",_ba);
 }
};
return "";
}
public static String  _process_globals() throws Exception{
_indexcache = new int[(int) (0)];
return "";
}
/**
 * Builds the display record for item n of the selected volume. It reads the coordinate text, then
 * the stored list data at byte offset pointers[n], and formats both into details. Both latitude and
 * longitude files are read in full on every call.
 */
public static main._strlvdtype  _builditem(anywheresoftware.b4a.BA _ba,int _n,anywheresoftware.b4a.objects.collections.List _pointers) throws Exception{
main._strlvdtype _aitem1 = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rdavolume = null;
String _volumepath = "";
String _latlonstr = "";
long _pointer = 0L;
parsesubv1._listviewdata _alistitem1 = null;
String _stars1 = "";
String _remarks = "";
String _range = "";
String _r2remarks = "";
String _blankstrheight = "";
String _northstr = "";
String _eaststr = "";
String _str1 = "";
String _blankstr3 = "";
String _blankstr4 = "";
String _structup = "";
String _structdn = "";
String _structurestr = "";
String _blankstrstructure = "";
String _nightday = "";
String _nightday2 = "";
_aitem1 = new main._strlvdtype();
_rdavolume = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_volumepath = main._internaldatadir+"/"+BA.NumberToString(llutility._getselectedvolume(_ba));
_latlonstr = _getlatlontext(_ba,_n,_volumepath);
// record position of item n inside the volume file
_pointer = BA.ObjectToLongNumber(_pointers.Get(_n));
// The file is opened read-only and closed again right after the one record is read, so each call
// opens it anew.
_rdavolume.Initialize(_volumepath,parsesubfiles._listdatafilename,true);
_alistitem1 = new parsesubv1._listviewdata();
_alistitem1.Initialize();
_alistitem1 = (parsesubv1._listviewdata)(_rdavolume.ReadObject(_pointer));
_rdavolume.Close();
_stars1 = _alistitem1.CharacteristicS;
_remarks = _alistitem1.remarks;
if (_alistitem1.CharacteristicS.length()>0) { 
_stars1 = convertdata._describelight(_ba,_alistitem1.CharacteristicS);
 }else {
_stars1 = "";
 };
_range = "";
_r2remarks = "";
// the stored range is not always numeric
try { if (Double.parseDouble(_alistitem1.range)>0) { 
// Only a parsable range above zero is shown. "12" gives "Range 12 nautical miles" and a line
// break, and "0" gives nothing. Blank or non-numeric text throws, is logged, and leaves the range
// empty.
_range = "Range "+_alistitem1.range+" nautical miles\n";
 };
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
			Common.Log("R1 Range exception, ignore"+BA.ObjectToString(Common.LastException(_ba)));};
_r2remarks = "";
if (_alistitem1.remarks.length()>0) { 
_r2remarks = _alistitem1.remarks;
 };
_str1 = "";
_blankstrheight = "";
_northstr = "";
_eaststr = "";
// Two spaces or a leading 'x' mark an absent value. The hemisphere letter stays in the text and a
// word is added, so "76-25-30W" becomes "76-25-30W West", and any other ending reads East.
if ((_alistitem1.Longitude).equals("  ") == false && _alistitem1.Longitude.charAt((int) (0))!=("x").charAt(0)) { 
if (_alistitem1.Longitude.endsWith("W")) { 
_eaststr = _alistitem1.Longitude+" West";
 }else {
_eaststr = _alistitem1.Longitude+" East";
 };
 };
if ((_alistitem1.Latitude).equals("  ") == false && _alistitem1.Latitude.charAt((int) (0))!=("x").charAt(0)) { 
if (_alistitem1.Latitude.endsWith("N")) { 
_northstr = _alistitem1.Latitude+" North";
 }else {
_northstr = _alistitem1.Latitude+" South";
 };
 };
// Each optional field becomes an empty part when blank and a labelled part otherwise. For example,
// height "45" gives "45ft." and bank "L" gives "Bank=L".
if ((_alistitem1.AidHeight).equals("")) { 
_blankstrheight = "";
 }else {
_blankstrheight = _alistitem1.AidHeight+"ft.";
 };
if ((_alistitem1.Bank).equals("")) { 
_blankstr3 = "";
 }else {
_blankstr3 = "Bank="+_alistitem1.Bank;
 };
if ((_alistitem1.Mile).equals("")) { 
_blankstr4 = "";
 }else {
_blankstr4 = "Mile="+_alistitem1.Mile;
 };
if ((_alistitem1.StructUp).equals("")) { 
_structup = "";
 }else {
_structup = "UP="+_alistitem1.StructUp;
 };
if ((_alistitem1.StructDn).equals("")) { 
_structdn = "";
 }else {
_structdn = "Down="+_alistitem1.StructDn;
 };
// spell out the shape and colour abbreviations of daybeacons
if (_alistitem1.DaybeaconFlag) { 
// Only text beginning with 's' or 't' is expanded. For any other text, or empty text,
// _blankstrstructure stays empty, and that empty text replaces StructureS below. Each replace
// works on the lowercase text, so when ialaAflag is set the second replacement's result is the one
// kept.
_structurestr = _alistitem1.StructureS.toLowerCase().trim();
if ((_structurestr).equals("") == false) { 
if (_structurestr.charAt((int) (0))==("s").charAt(0)) { 
_blankstrstructure = _structurestr.replace("sg ","Square Green ");
if (_alistitem1.ialaAflag) { 
_blankstrstructure = _structurestr.replace("sr ","Square Red ");
 };
 };
if (_structurestr.charAt((int) (0))==("t").charAt(0)) { 
_blankstrstructure = _structurestr.replace("tr ","Triangle Red ");
if (_alistitem1.ialaAflag) { 
_blankstrstructure = _structurestr.replace("tg ","Triangle Green ");
 };
 };
 };
// The loaded object is changed in place, so record carries the expanded structure text too.
_alistitem1.StructureS = _blankstrstructure;
 };
// The night/day value gains a qualifier: "Night" becomes "Night Only. ", "Day" becomes "Day Only.
// " and "Both" becomes "Night & Day. ".
_nightday = _alistitem1.NightDay;
if (_nightday.contains("Night")) { 
_nightday = _nightday.replace("Night","Night Only. ");
 };
if (_nightday.contains("Day")) { 
_nightday = _nightday.replace("Day","Day Only. ");
 };
if (_nightday.contains("Both")) { 
_nightday2 = _nightday.replace("Both","Night & Day. ");
 }else {
_nightday2 = _nightday;
 };
// details has four lines. The first holds coordinates and structure. The second holds the raw and
// described characteristic with height, location and night/day. The third holds remarks, range,
// bank and mile, and the fourth the down and up values. Empty parts still leave their separating
// spaces.
_str1 = _latlonstr+_alistitem1.StructureS+Common.CRLF+_alistitem1.CharacteristicS+" "+""+_blankstrheight+" "+" "+_alistitem1.AidLocation+" "+_nightday2+" "+_stars1+Common.CRLF+_r2remarks+" "+_range+" "+_blankstr3+" "+_blankstr4+Common.CRLF+" "+_structdn+" "+_structup+" ";
// LatLonStrs is built from the record's own latitude and longitude text, whereas the start of
// details uses the text from the coordinate list files.
_aitem1.LatLonStrs = _northstr+Common.CRLF+_eaststr;
_aitem1.details = _str1;
_aitem1.record = _alistitem1;
return _aitem1;
}
public static String  _eventname_zipprogression(anywheresoftware.b4a.BA _ba,int _percent,String _filename) throws Exception{
return "";
}
/**
 * Both list files are read whole, so each must hold at least n+1 lines or Get throws. Entries are
 * parsed as numbers and narrowed to float before conversion; for example, latitude 38.5 and
 * longitude -76.4 are passed to convertdata._fakegpsfix.
 */
public static String  _getlatlontext(anywheresoftware.b4a.BA _ba,int _n,String _rootdir) throws Exception{
anywheresoftware.b4a.objects.collections.List _latstrs = null;
anywheresoftware.b4a.objects.collections.List _lonstrs = null;
float _lonf = 0f;
float _latf = 0f;
String _str1 = "";
_latstrs = new anywheresoftware.b4a.objects.collections.List();
_lonstrs = new anywheresoftware.b4a.objects.collections.List();
_latstrs = File.ReadList(_rootdir,parsesubfiles._latitudefilename);
_lonstrs = File.ReadList(_rootdir,parsesubfiles._longitudefilename);
_lonf = (float) (BA.ObjectToNumber(_lonstrs.Get(_n)));
_latf = (float) (BA.ObjectToNumber(_latstrs.Get(_n)));
// -1 marks a missing coordinate
if (_latf!=-1 && _lonf!=-1) { 
_str1 = convertdata._fakegpsfix(_ba,_latf,_lonf);
 }else {
_str1 = "No Lat/Lon";
 };
return _str1;
}
/**
 * DateTime.GetDayOfWeek counts Sunday as 1, so weeks start on Sunday. If January 1st is a
 * Wednesday (4) and the date is January 10th (day 10), then (3 + 9) / 7 = 1.71, which floors to 1,
 * plus 1 gives week 2.
 */
public static int  _weekofyear(anywheresoftware.b4a.BA _ba,long _viewdate) throws Exception{
long _jan1 = 0L;
_jan1 = dateutils._setdate(_ba,DateTime.GetYear(_viewdate),(int) (1),(int) (1));
// week number, counting the week that contains January 1st as week 1
return (int) (Common.Floor(((DateTime.GetDayOfWeek(_jan1)-1)+(DateTime.GetDayOfYear(_viewdate)-1))/(double)7)+1);
}
// Whole days from _date to now.
public static int  _dayssince(anywheresoftware.b4a.BA _ba,long _date) throws Exception{
// Integer division truncates, so a date 36 hours ago gives 1. A date in the future gives a
// negative count or 0.
return (int) ((DateTime.getNow()-_date)/DateTime.TicksPerDay);
}
// Makes sure displaylist's _tempcached holds the index list of _dir, as far as _row.
public static String  _cachelistfile(anywheresoftware.b4a.BA _ba,int _row,String _dir) throws Exception{
// The file is read again only when the cache is uninitialized or too short to contain _row. A
// cache already longer than _row is kept even if it was loaded from another directory.
if (displaylist.mostCurrent._tempcached.IsInitialized()==false || displaylist.mostCurrent._tempcached.getSize()<=_row) { 
displaylist.mostCurrent._tempcached = File.ReadList(_dir,parsesubfiles._indexfilename);
 };
return "";
}
/**
 * The volume counts as having data only if its check file exists; in that case the list-data file
 * is opened read-only. Otherwise a "No Data" toast is shown and null is returned, so callers must
 * test the result before using it.
 */
public static anywheresoftware.b4a.randomaccessfile.RandomAccessFile  _opendatafile(anywheresoftware.b4a.BA _ba,String _fullfilename) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rdadatafile = null;
_rdadatafile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
if (File.Exists(_fullfilename,parsesubfiles._checkfilename)) { 
_rdadatafile.Initialize(_fullfilename,parsesubfiles._listdatafilename,true);
 }else {
Common.ToastMessageShow("No Data",true);
_rdadatafile = (anywheresoftware.b4a.randomaccessfile.RandomAccessFile)(Common.Null);
 };
return _rdadatafile;
}
}
