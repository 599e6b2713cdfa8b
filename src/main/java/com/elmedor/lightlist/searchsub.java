/*
 * Searches the records of the selected volume's data file and lists them in a two-line list view
 * with icons; it also lets the user select a row, copy a row to the clipboard and find the nearest
 * entry. _search_create builds the list hidden. _runsearch calls _loadsearchresults, which opens
 * the volume's data file and passes it to _process_t; that method reads one record for each entry
 * of displayListModule._displayedindexes and adds the rows that match the filter. Each row carries
 * a displaylist._lvp tag whose position is its index in _displayedindexes, and
 * _copyitemtoclipboard and _selectitem read that position back. _findnearestitem walks the same
 * index list alongside latitude and longitude lists to pick the closest entry.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;
import b4a.util.BClipboard;

import com.rootsoft.customtoast.CustomToast;

public class searchsub {

	/**
	 * Shared instance through which the static methods reach the other modules' fields and
	 * methods.
	 */
	private static searchsub mostCurrent = new searchsub();
    /**
     * Cleared by _process_globals; the search methods take their filter as a parameter and do not
     * read this field.
     */
    public static String searchFilter = "";
    
    public Common common = null;
    public httputils2service httpService = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public downloadxml downloadXmlModule = null;
    public displaylist displayListModule = null;
    public displistutility displistUtilityModule = null;
    public parseiconpics parseIconPicsModule = null;
    public downloadservice downloadServiceModule = null;
    public scale scaleModule = null;
    public igps igpsModule = null;
    public convertdata convertDataModule = null;
    public dictionarysub dictionarySubModule = null;
    public parsesubv1 parseSubV1Module = null;
    public parsesubfiles parseSubFilesModule = null;
    public llutility llUtilityModule = null;
    public discutility discUtilityModule = null;
    public settings settingsModule = null;
    public parsesubd parseSubDModule = null;
    public readpdf readPdfModule = null;
    public downloadd downloadDModule = null;
    public checkbaysounds checkBaySoundsModule = null;

    
/**
 * Always throws a RuntimeException, because there is no instance object to return.
 */
public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
/**
 * Reloads the list view for the selected volume at the clicked position by delegating to
 * _loadlistview, and always returns an empty string.
 */
public static String  handleItemClick(BA ba, int _position,ListViewWrapper _lvdisplaylist) throws Exception{
mostCurrent.displistUtilityModule._loadlistview(ba,_lvdisplaylist,mostCurrent.llUtilityModule._getselectedvolume(ba),_position);
return "";
}
/**
 * Returns the number of rows _process_t counted, or 0 when the data file cannot be opened; in that
 * case no toast is shown and the list stays cleared.
 */
public static int  _loadsearchresults(BA ba, String _searchfilter,ListViewWrapper _lvdisplaylist) throws Exception{
String _filename = "";
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _excel = null;
int _j = 0;
;
_j = 0;
_filename = "";
_excel = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_lvdisplaylist.Clear();
// The path is the internal data directory plus the selected volume number, so volume 3 gives the
// directory followed by /3.
_filename = mostCurrent.mainModule._internaldatadir +"/"+BA.NumberToString(mostCurrent.llUtilityModule._getselectedvolume(ba));
_excel = mostCurrent.displistUtilityModule._opendatafile(ba,_filename);
if (_excel!= null) { 
try {
// The finally block closes the file even when reading a record throws, and the exception still
// reaches the caller, such as _runsearch.
_j = _process_t(ba,_lvdisplaylist,_searchfilter,_excel,anywheresoftware.b4a.keywords.Common.True);
} finally {
_excel.Close();
// Also hides the dialog left open when _process_t returns early or fails.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
}
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Finished Loading",anywheresoftware.b4a.keywords.Common.False);
 };
return _j;
}
/**
 * Returns the position in _displayedindexes of the chosen entry plus one, so entry 0 gives 1. It
 * returns 0 when there are no displayed indexes or the data file cannot be opened.
 */
public static int  _findnearestitem(BA ba, ListViewWrapper _lvdisplaylist) throws Exception{
anywheresoftware.b4a.objects.collections.List _latlist = null;
anywheresoftware.b4a.objects.collections.List _longlist = null;
anywheresoftware.b4a.gps.LocationWrapper _lpointobj = null;
anywheresoftware.b4a.gps.LocationWrapper _targetlocation = null;
anywheresoftware.b4a.gps.LocationWrapper _tempobj = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _excel = null;
String _filename = "";
float _targetlatitude = 0f;
float _targetlongitude = 0f;
String _s1 = "";
String _s2 = "";
int _i = 0;
int _index = 0;
float _distance = 0f;
float _lastdistance = 0f;
parsesubv1._listviewdata _data = null;
String _name = "";
String _struct = "";
float _i_lati = 0f;
float _i_long = 0f;
int _nauticalmiles = 0;
float _lowestdistance = 0f;
CustomToast _ct = null;
CustomToast _ct2 = null;
displaylist._lvp _item = null;
;
_lpointobj = new anywheresoftware.b4a.gps.LocationWrapper();
_targetlocation = new anywheresoftware.b4a.gps.LocationWrapper();
_tempobj = new anywheresoftware.b4a.gps.LocationWrapper();
_excel = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_latlist = new anywheresoftware.b4a.objects.collections.List();
_longlist = new anywheresoftware.b4a.objects.collections.List();
_filename = "";
_targetlatitude = 0f;
_targetlongitude = 0f;
_i = 0;
_index = 0;
_distance = 0f;
_data = new parsesubv1._listviewdata();
_name = "";
_struct = "";
_i_lati = 0f;
_i_long = 0f;
_nauticalmiles = 0;
_lowestdistance = 0f;
_ct = new CustomToast();
_item = new displaylist._lvp();
// This check comes before any toast or file access, so an uninitialized index list returns 0 with
// nothing shown.
if (mostCurrent.displayListModule._displayedindexes.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return 0;
 };
_ct.Initialize(ba.processBA == null ? ba : ba.processBA);
_lpointobj.Initialize();
_targetlocation.Initialize();
_tempobj.Initialize();
 // Position used as the current (fake) gps location
_lpointobj = mostCurrent.llUtilityModule._getlocation(ba,mostCurrent.llUtilityModule._getselectedvolume(ba));
_targetlatitude = (float) (_lpointobj.getLatitude());
_targetlongitude = (float) (_lpointobj.getLongitude());
_s1 = _lpointobj.ConvertToSeconds(_targetlatitude);
_s2 = _lpointobj.ConvertToSeconds(_targetlongitude);
_ct2 = new CustomToast();
_ct2.Initialize(ba.processBA == null ? ba : ba.processBA);
_ct2.Show("A FAKE gps location is being used: Lat: "+_s1+" Lon: "+_s2+". This is only a sample in this version. Active gps support is in the Pro version.",10000,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,20,20);
_data = new parsesubv1._listviewdata();
_item = new displaylist._lvp();
_excel = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_filename = mostCurrent.mainModule._internaldatadir +"/"+BA.NumberToString(mostCurrent.llUtilityModule._getselectedvolume(ba));
_excel = mostCurrent.displistUtilityModule._opendatafile(ba,_filename);
if (_excel!= null) { 
// _filename is passed as the directory argument of ReadList, and the loop reads entry i of each
// list for display entry i, so both lists are indexed in parallel with _displayedindexes.
_latlist = anywheresoftware.b4a.keywords.Common.File.ReadList(_filename,mostCurrent.parseSubFilesModule._latitudefilename);
_longlist = anywheresoftware.b4a.keywords.Common.File.ReadList(_filename,mostCurrent.parseSubFilesModule._longitudefilename);
// Starting values in metres, larger than any distance between two points on Earth, so the first
// eligible entry beats them.
_lowestdistance = (float) (1.0E12);
_index = (int) (0);
_lastdistance = (float) (1.0E12);
{
final int step82 = 1;
final int limit82 = (int) (mostCurrent.displayListModule._displayedindexes.getSize()-1);
for (_i = 0; _i <= limit82; _i = _i + step82) {
BA.ObjectToLongNumber(mostCurrent.displayListModule._displayedindexes.Get(_i));
_i_lati = (float) (BA.ObjectToNumber(_latlist.Get(_i)));
_i_long = (float) (BA.ObjectToNumber(_longlist.Get(_i)));
 // Entries without coordinates are skipped
if (_i_lati==0) { 
continue;
 };
// The volume's location is read again on every pass, and DistanceTo returns the distance in
// metres.
_targetlocation = mostCurrent.llUtilityModule._getlocation(ba,mostCurrent.llUtilityModule._getselectedvolume(ba));
_tempobj.setLatitude(_i_lati);
_tempobj.setLongitude(_i_long);
_distance = _targetlocation.DistanceTo((android.location.Location)(_tempobj.getObject()));
// Converts metres to feet (times 3.2808), then to nautical miles (divided by 6081), and truncates
// the result: 1853 m gives 6079.3 ft, then 0.9997, so 0.
_nauticalmiles = (int) (_distance*3.2808/(double)6081);
 // Taken only when closer than the previous entry and the closest so far
if (_distance<_lastdistance && _distance<_lowestdistance) { 
_index = _i;
_lowestdistance = _distance;
 };
_lastdistance = _distance;
 }
};
// If no entry has a nonzero latitude, _index stays 0, so the first displayed entry is read and the
// method returns 1.
_data = (parsesubv1._listviewdata)(_excel.ReadObject(BA.ObjectToLongNumber(mostCurrent.displayListModule._displayedindexes.Get(_index))));
_name = _data.NameRow;
_item.icon = mostCurrent.parseIconPicsModule._geticonbitmap(ba,_data,_item);
_struct = _data.StructureS;
_item.characteristic = _data.CharacteristicS;
_item.secondLine = _struct;
 // No structure: fall back to the characteristic
if (_struct.equals("")) { 
_struct = _data.CharacteristicS;
 };
if (_item.id==anywheresoftware.b4a.keywords.Common.True) { 
_struct = "'"+_struct;};
// This position is an index into _displayedindexes, the same kind of position _process_t puts in
// its row tags.
_item.position = _index;
_excel.Close();
 }else {
return 0;
 };
return (int) (_index+1);
}
/**
 * Copies the row's details followed by its name to the clipboard and shows both in a toast for
 * 7000 ms. _host must be the displaylist._lvp tag of the row, or the cast throws
 * ClassCastException, and _position is not read.
 */
public static String  _copyitemtoclipboard(BA ba, int _position,Object _host) throws Exception{
CustomToast _ct = null;
main._strlvdtype _data = null;
BClipboard _bc = null;
displaylist._lvp _host2 = null;
int _listindex = 0;
;
_ct = new CustomToast();
_data = new main._strlvdtype();
_bc = new BClipboard();
_host2 = new displaylist._lvp();
_host2 = (displaylist._lvp)(_host);
_listindex = 0;
// position is the row's index in _displayedindexes, set in _process_t.
_listindex = (int) (_host2.position);
_data = mostCurrent.displistUtilityModule._builditem(ba,_listindex,mostCurrent.displayListModule._displayedindexes);
_ct.Initialize(ba.processBA == null ? ba : ba.processBA);
_bc.clrText(ba);
_bc.setText(ba,_data.details+_data.record.NameRow);
_ct.Show("Long Click selects this item, brings up full list"+"\n"+_data.record.NameRow+"\n"+_data.details,7000,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,50,50);
return "";
}
/**
 * Scrolls the list to the tagged row and makes the list visible; _obj must be a displaylist._lvp
 * tag.
 */
public static String  _selectitem(BA ba, int _position,Object _obj,ListViewWrapper _lvdisplaylist) throws Exception{
int _i = 0;
main._strlvdtype _data = null;
displaylist._lvp _host = null;
;
_data = new main._strlvdtype();
_host = new displaylist._lvp();
_host = (displaylist._lvp)(_obj);
_i = 0;
// The row to select comes from the tag's position; _position is not used.
_i = (int) (_host.position);
_lvdisplaylist.SetSelection(_i);
_lvdisplaylist.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}

public static String _process_globals() throws Exception{
searchFilter = "";
return "";
}

/**
 * Fills _list with one two-line row for each matching record and returns how many rows it tried to
 * add. _file must already be open. An empty filter lists every displayed record. Otherwise the
 * match is a case-sensitive substring test on the name, or on the remarks when _searchinremarks is
 * set.
 */
public static int  _process_t(BA ba, ListViewWrapper _list,String _searchfilter,anywheresoftware.b4a.randomaccessfile.RandomAccessFile _file,boolean _usedisplaylist) throws Exception{
int _i = 0;
int _j = 0;
String _name = "";
String _search = "";
String _struct = "";
displaylist._lvp _item = null;
parsesubv1._listviewdata _data = null;
boolean _searchflag = false;
int _c1 = 0;
;
_name = "";
_search = "";
_struct = "";
_item = new displaylist._lvp();
_data = new parsesubv1._listviewdata();
_c1 = 0;
_j = (int) (0);
_searchflag = false;
 // Record counter
_i = (int) (0);
_list.Clear();
_list.setVisible(anywheresoftware.b4a.keywords.Common.True);
if ((_searchfilter).equals("")) { 
_searchflag = anywheresoftware.b4a.keywords.Common.False;
 }else {
_searchflag = anywheresoftware.b4a.keywords.Common.True;
 };
// The False argument makes the dialog non-cancelable.
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(ba,"Loading Display - Please Wait",anywheresoftware.b4a.keywords.Common.False);
// Returns while the progress dialog is still showing; _loadsearchresults hides it after this call.
if (mostCurrent.displayListModule._displayedindexes.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("NO Search Data",anywheresoftware.b4a.keywords.Common.True);
return 0;
 };
{
final int step19 = 1;
final int limit19 = (int) (mostCurrent.displayListModule._displayedindexes.getSize()-1);
for (_j = 0; _j <= limit19; _j = _j + step19) {
_data = new parsesubv1._listviewdata();
_item = new displaylist._lvp();
// Each displayed index is a file position passed to ReadObject, so records come in display order
// rather than file order.
_data = (parsesubv1._listviewdata)(_file.ReadObject(BA.ObjectToLongNumber(mostCurrent.displayListModule._displayedindexes.Get(_j))));
_name = _data.NameRow;
_search = _name;
if (mostCurrent.displayListModule._searchinremarks==anywheresoftware.b4a.keywords.Common.True && _searchflag==anywheresoftware.b4a.keywords.Common.True) { 
_search = _data.remarks;}
;
 // Keep the UI responsive for the first 50 rows and then every 50 rows
if (_i<50 || _c1==0) { 
// _i and _c1 only grow for added rows, so skipped records also pump events while _c1 is 0. For
// example, after 60 added rows _c1 is 10, and events wait until _c1 reaches 50 and is reset.
anywheresoftware.b4a.keywords.Common.DoEvents();};
if (_searchflag==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.Not(_search.contains(_searchfilter))) { 
continue;
 }
else {
_item.icon = mostCurrent.parseIconPicsModule._geticonbitmap(ba,_data,_item);
_struct = _data.StructureS;
_item.characteristic = _data.CharacteristicS;
_item.secondLine = _struct;
 };
 }else {
_item.icon = mostCurrent.parseIconPicsModule._geticonbitmap(ba,_data,_item);
_struct = _data.StructureS;
_item.characteristic = _data.CharacteristicS;
_item.secondLine = _struct;
 };
 // No structure: fall back to the characteristic
if (_struct.equals("")) { 
_struct = _data.CharacteristicS;
 };
if (_item.id==anywheresoftware.b4a.keywords.Common.True) { 
_struct = "'"+_struct;};
// For example, structure SG-TY with the ICW flag becomes SG-TY ICW followed by the warning marks.
// When the characteristic replaced an empty structure, secondLine is empty, so no warning is
// added.
if (_data.ICWFlag==anywheresoftware.b4a.keywords.Common.True) { 
_struct = _struct+" ICW";
// secondLine still holds the undecorated structure here; it is overwritten with the decorated text
// below, so this check must stay above that line.
if (_item.secondLine.contains("SG-TY") || _item.secondLine.contains("TR-SY")) { 
_struct = _struct+"  ##   Warning   ###";
 };
 };
_item.position = _j;
_item.secondLine = _struct;
// Both counters advance before the add, so a row whose add throws is still counted in the return
// value.
_i = (int) (_i+1);
_c1 = (int) (_c1+1);
try { _list.AddTwoLinesAndBitmap2(_name,_struct,_item.icon.getObject(),_item);
// _c1 resets only after a successful add, which ends one 50-row batch.
if (_c1==50) { 
_c1 = (int) (0);};
 } 
       catch (Exception e58) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e58);
// The failed row's name is shown in a toast, and the loop moves on to the next record.
anywheresoftware.b4a.keywords.Common.ToastMessageShow("ERROR: ListView"+_name,anywheresoftware.b4a.keywords.Common.True);
 };
 }
};
// Hides the dialog on the normal path; the early return relies on the finally block in
// _loadsearchresults.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_list.setVisible(anywheresoftware.b4a.keywords.Common.True);
return _i;
}
/**
 * Loads the searchlist layout and adds a list that fills the whole activity. The list stays
 * disabled and hidden until _runsearch finds results, and its events use the ListViewSrch prefix.
 */
public static String  _search_create(BA ba, ListViewWrapper _lv,ActivityWrapper _p) throws Exception{
int _textsize = 0;
;
_textsize = 0;
_p.LoadLayout("searchlist",ba);
_lv.Initialize(ba,"ListViewSrch");
_p.AddView((android.view.View)(_lv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_lv.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_lv.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Rows are 60 dip tall; the text size is 10, or 14 when the activity is wider than 1080 pixels.
_lv.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_textsize = 0;
_textsize = (int) (10);
 // Larger text on wide screens
if (_p.getWidth()>1080) { 
_textsize = (int) (14);
 }else {
 };
_lv.getTwoLinesAndBitmap().Label.setTextSize((float) (_textsize));
_lv.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Runs a search and reports the count in a toast. If an exception is thrown, the count stays 0,
 * the exception is stored as the last exception and a message box is shown instead of the toasts.
 */
public static int  _runsearch(BA ba, String _searchfilter,ListViewWrapper _lvdisplaylist) throws Exception{
int _j = 0;
;
_j = 0;
try { _j = _loadsearchresults(ba,_searchfilter,_lvdisplaylist);
// A count above zero enables and reveals the list that _search_create left hidden.
if (_j>0) { 
_lvdisplaylist.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_lvdisplaylist.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Search found: "+BA.NumberToString(_j)+" items",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Nothing Found during Search",anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e8) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e8);
anywheresoftware.b4a.keywords.Common.Msgbox("To Be Fixed, use back key twice to exit during <Displaying Light List>","Known Error",ba);
 };
return _j;
}
}
