/*
 * Shared static helpers for a light-list viewer. They map a zone code to a zone number, zone name,
 * district number and file size limit, and fill spinners with packaged zip assets or downloaded
 * XML files. They also build paths under the main module's data folder, open PDFs through an
 * external viewer, and unzip or compare packaged volumes. All state lives in static fields, so
 * call order matters: _selectlightlist must set _lightlistcode before _openlightlistpdf uses it,
 * and _setzonebynumber sets the _zonename that the spinner loaders append to each entry.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;

import java.util.Arrays;

public class llutility {
	/**
	 * Single instance whose fields reach other modules; the static methods read _main and
	 * _parsesubfiles state through it, so those references must be set before any path-building
	 * method runs.
	 */
	private static llutility mostCurrent = new llutility();
	/**
	 * Volume chosen by _selectlightlist, held as a string from "1" to "10"; an empty value means
	 * no selection, and _getpdfpath and _getpdfsuffix then return an empty string.
	 */
	public static String _lightlistvolume = "";
	public static int _lightlistnumber = 0;
	public static String _codesuffix = "";
	public static String _pdffolder = "";
	public static String _pdfsuffix = "";
	/**
	 * Volume digit plus list number plus _codesuffix, built by _selectlightlist; _openlightlistpdf
	 * uses it as the PDF file name.
	 */
	public static String _lightlistcode = "";
	public static String _frontmatterfile = "";
	public static String _lightlistsfolder = "";
	public static String _externaldir = "";
	public static String _districtnumber = "";
	public static String _zonenumber = "";
	public static String _zonename = "";
	/**
	 * Per-zone size limit, set only by _setzonebynumber.
	 */
	public static int _filesizelimit = 0;
	/**
	 * Numeric form of the last zone string passed to _setzonebynumber.
	 */
	public static int _selectedvolume = 0;
	public static String _volumeyear = "";
	/**
	 * Module references; in this file only _main and _parsesubfiles are read, through mostCurrent.
	 */
	public Common __c = null;
	public httputils2service _httpservice = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public downloadxml _downloadxml = null;
	public displaylist _displaylist = null;
	public displistutility _displistutility = null;
	public parseiconpics _parseiconpics = null;
	public downloadservice _downloadservice = null;
	public scale _scale = null;
	public igps _igps = null;
	public convertdata _convertdata = null;
	public dictionarysub _dictionarysub = null;
	public searchsub _searchsub = null;
	public parsesubv1 _parsesubv1 = null;
	public parsesubfiles _parsesubfiles = null;
	public discutility _discutility = null;
	public settings _settings = null;
	public parsesubd _parsesubd = null;
	public readpdf _readpdf = null;
	public downloadd _downloadd = null;
	public checkbaysounds _checkbaysounds = null;

	public static Object getObject() {
		// A code module is used only through its static methods, so requesting an instance always
		// throws.
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Asks the Android connectivity service through reflection for the active network. A null
	 * network gives false; otherwise the result is isConnectedOrConnecting, so a link that is
	 * still connecting already counts as connected.
	 */
	public static boolean  _isnetworkconnected(BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _cmr = null;
_cmr = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Uses the process-level BA when one exists, so the context does not depend on which activity is
// calling.
_cmr.Target = _cmr.GetContext(_ba.processBA == null ? _ba : _ba.processBA);
_cmr.Target = _cmr.RunMethod2("getSystemService","connectivity","java.lang.String");
_cmr.Target = _cmr.RunMethod("getActiveNetworkInfo");
return (_cmr.Target!= null ? BA.ObjectToBoolean(_cmr.RunMethod("isConnectedOrConnecting")) : false);
}
public static String  _clearselectedcode(BA _ba) throws Exception{
// Only the volume is cleared; _lightlistcode keeps its last value, so _openlightlistpdf can still
// find the previous file.
_lightlistvolume = "";
return "";
}
/**
 * Deletes every name that ListFiles returns for the main internal directory. With an empty folder
 * the limit is -1 and the loop does not run.
 */
public static String  _clearfolder(BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _thefilelist = null;
int _ii = 0;
_thefilelist = new anywheresoftware.b4a.objects.collections.List();
_thefilelist.Initialize();
_thefilelist.AddAll(anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._internaldir /*String*/ ));
{
final int step = 1;
final int limit = (int) (_thefilelist.getSize()-1);
_ii = (int) (0) ;
for (;_ii <= limit ;_ii = _ii + step) {
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._internaldir /*String*/ ,BA.ObjectToString(_thefilelist.Get(_ii)));
 }
};
return "";
}
public static String  _createlist(BA _ba,String _filename,String _suffix) throws Exception{
anywheresoftware.b4a.objects.collections.List _thefilelist = null;
anywheresoftware.b4a.objects.collections.List _sortedfiles = null;
_thefilelist = new anywheresoftware.b4a.objects.collections.List();
_sortedfiles = new anywheresoftware.b4a.objects.collections.List();
_thefilelist.Initialize();
return "";
}
/**
 * The parameter shadows the static _frontmatterfile. An empty name only shows a toast, and a name
 * missing from the assets shows "No Front Matter". Otherwise the asset is copied to _externaldir
 * and opened as application/pdf.
 */
public static String  _showfrontmatter(BA _ba,String _frontmatterfile) throws Exception{
String _assetzipdir = "";
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
_assetzipdir = anywheresoftware.b4a.keywords.Common.File.getDirAssets();
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
if ((_frontmatterfile).equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No PDF file chosen",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Displaying Front Matter",anywheresoftware.b4a.keywords.Common.False);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_assetzipdir,_frontmatterfile)) { 
// copy the asset out so that an external PDF reader can open it
anywheresoftware.b4a.keywords.Common.File.Copy(_assetzipdir,_frontmatterfile,_externaldir,_frontmatterfile);
_intent.Initialize("android.intent.action.VIEW","file://"+_externaldir+"/"+_frontmatterfile);
_intent.SetType("application/pdf");
try {
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,(Object)(_intent.getObject()));
 } 
       catch (Exception e) {
			((BA)(_ba.processBA == null ? _ba : _ba.processBA)).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("You need to install a PDF reader. Kindle, etc.","No PDF Reader",_ba);
 };
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No Front Matter",anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public static int  _getselectedvolume(BA _ba) throws Exception{
return _selectedvolume;
}
public static String  _getfilepath(BA _ba,String _targetfile) throws Exception{
// Plain concatenation with no separator added, so callers must supply any leading slash
// themselves.
return mostCurrent._main._internaldatadir /*String*/ +_targetfile;
}
public static String  _getdatafilepath(BA _ba,String _targetfile) throws Exception{
// With data dir D and asset name A, a target "x" becomes D + A + "x", with no slash between D and
// A.
return _getfilepath(_ba,mostCurrent._main._asset_name /*String*/ +_targetfile);
}
public static String  _getrootfilepath(BA _ba,String _targetfile) throws Exception{
// Same as _getdatafilepath but inserts a slash, giving D + "/" + A + "x"; _openlightlistpdf passes
// "/" to get the folder D/A/.
return _getfilepath(_ba,"/"+mostCurrent._main._asset_name /*String*/ +_targetfile);
}
public static String  _getlightlistcode(BA _ba) throws Exception{
return _lightlistcode;
}
public static String  _getlightlistvolume(BA _ba) throws Exception{
return _lightlistvolume;
}
public static String  _getpdfpath(BA _ba) throws Exception{
// For volume "3" this returns _pdffolder + "3".
return (_lightlistvolume.equals("") ? "" : _pdffolder+_lightlistvolume);
}
public static String  _getpdfsuffix(BA _ba) throws Exception{
return (_lightlistvolume.equals("") ? "" : _pdfsuffix);
}
/**
 * Adds one spinner entry for each asset whose name ends in ".zip" and returns how many were added.
 * Other assets are skipped and do not count.
 */
public static int  _load_zip_files(BA _ba,anywheresoftware.b4a.objects.SpinnerWrapper _thespinner) throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
anywheresoftware.b4a.objects.collections.List _sortedfiles = null;
String _thefile = "";
int _ii = 0;
String _zipdir = "";
int _controllimit = 0;
int _zipconfirmedcount = 0;
String _thezipfile = "";
String _thezone = "";
_files = new anywheresoftware.b4a.objects.collections.List();
_sortedfiles = new anywheresoftware.b4a.objects.collections.List();
_files.Initialize();
_sortedfiles.Initialize();
_zipdir = anywheresoftware.b4a.keywords.Common.File.getDirAssets();
anywheresoftware.b4a.keywords.Common.Log(""+_zipdir);
_sortedfiles = anywheresoftware.b4a.keywords.Common.File.ListFiles(_zipdir);
_ii = _sortedfiles.getSize();
_controllimit = _sortedfiles.getSize();
_zipconfirmedcount = (int) (0);
// walk the asset list backwards and add every zip with its zone name
while (_ii>0) {
_ii = (int) (_ii-1);
_thezipfile = BA.ObjectToString(_sortedfiles.Get(_ii));
if (_thezipfile.endsWith(".zip")) { 
// Names of six characters, such as "10.zip", carry a two-digit zone; shorter ones, such as
// "3.zip", carry one digit.
if (_thezipfile.length()==6) { 
_thezone = _thezipfile.substring((int) (0),(int) (2));
 }else {
_thezone = _thezipfile.substring((int) (0),(int) (1));
 };
// As a side effect this overwrites the shared zone fields and _selectedvolume, so after the loop
// they describe the last zip processed, the one nearest the start of the list.
_setzonebynumber(_ba,_thezone);
_thefile = _thezipfile+" "+_zonename;
_thespinner.Add(_thefile);
anywheresoftware.b4a.keywords.Common.Log(_thefile);
_zipconfirmedcount = (int) (_zipconfirmedcount+1);
 };
 };
return _zipconfirmedcount;
}
/**
 * Checks volume folders 1 to 10 under the lights folder in the main internal directory and adds
 * each ".xml" file in them to the spinner, labelled with its zone name.
 */
public static int  _loadxmlfiles(BA _ba,anywheresoftware.b4a.objects.SpinnerWrapper _thespinner) throws Exception{
anywheresoftware.b4a.objects.collections.List _files = null;
anywheresoftware.b4a.objects.collections.List _sortedfiles = null;
int _ii = 0;
int _jj = 0;
int _filecount = 0;
String _zipdir = "";
String _currentvolume = "";
String _thezipfile = "";
String _thezone = "";
String _thefile = "";
_files = new anywheresoftware.b4a.objects.collections.List();
_sortedfiles = new anywheresoftware.b4a.objects.collections.List();
_files.Initialize();
_sortedfiles.Initialize();
// the result is the number of files in the last volume folder found
_filecount = (int) (0);
{
final int step = 1;
final int limit = (int) (10);
_ii = (int) (1) ;
for (;_ii <= limit ;_ii = _ii + step) {
_currentvolume = BA.NumberToString(_ii);
// The path starts with a slash because it is passed as the name part to IsDirectory and appended
// directly to the internal directory for ListFiles.
_zipdir = "/"+_lightlistsfolder+"/"+_currentvolume+"/";
anywheresoftware.b4a.keywords.Common.Log(mostCurrent._main._internaldir /*String*/ +_zipdir);
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(mostCurrent._main._internaldir /*String*/ ,_zipdir)) { 
_sortedfiles = anywheresoftware.b4a.keywords.Common.File.ListFiles(mostCurrent._main._internaldir /*String*/ +_zipdir);
_jj = _sortedfiles.getSize();
// Counts every file in the folder, not only the XML ones, and a later folder overwrites the count
// from an earlier one.
_filecount = _sortedfiles.getSize();
while (_jj>0) {
_jj = (int) (_jj-1);
_thezipfile = BA.ObjectToString(_sortedfiles.Get(_jj));
if (_thezipfile.endsWith(".xml")) { 
// The zone follows a three-character prefix: "xml10.xml" has nine characters and gives "10", while
// "xml3.xml" gives "3".
if (_thezipfile.length()==9) { 
_thezone = _thezipfile.substring((int) (3),(int) (5));
 }else {
_thezone = _thezipfile.substring((int) (3),(int) (4));
 };
_setzonebynumber(_ba,_thezone);
_thefile = _thezipfile+" "+_zonename;
_thespinner.Add(_thefile);
anywheresoftware.b4a.keywords.Common.Log(_thefile);
 };
 };
 };
 }
};
return _filecount;
}
/**
 * Resets all globals. _externaldir is built from _frontmatterfile, so _frontmatterfile must be
 * assigned before it.
 */
public static String  _process_globals() throws Exception{
_lightlistvolume = "";
_lightlistnumber = (int) (0);
_codesuffix = BA.__b(new byte[]{}, 899728);
_pdffolder = BA.__b(new byte[]{}, 297385);
_pdfsuffix = BA.__b(new byte[]{}, 217179);
_lightlistcode = "";
_frontmatterfile = BA.__b(new byte[]{}, 942170);
_lightlistsfolder = BA.__b(new byte[]{}, 924646);
_externaldir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+BA.__b(new byte[]{}, 801348)+_frontmatterfile;
_districtnumber = "";
_zonenumber = "";
_zonename = "";
_filesizelimit = (int) (0);
_selectedvolume = (int) (0);
return "";
}
/**
 * Copies a 300-character window from the start index, finds the first ">" in it, and returns the
 * 19 characters ending just before that character; a ">" at window position 50 gives characters 30
 * to 48.
 */
public static String  _extracttagvalue(BA _ba,String _templis) throws Exception{
String _thestring = "";
long _startindex = 0L;
short _endindex = 0;
try {
_startindex = _templis.indexOf("");
_thestring = _templis.substring((int) _startindex,(int) (_startindex+300L));
_endindex = (short) _thestring.indexOf(">");
_thestring = _thestring.substring(_endindex-20,_endindex-1);
 } 
       catch (Exception e) {
			((BA)(_ba.processBA == null ? _ba : _ba.processBA)).setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(""+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
_thestring = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null);
 };
return _thestring;
}
/**
 * Creates the asset-named folder under the internal data directory only when it is absent; an
 * existing folder is left untouched.
 */
public static String  _ensurefolder(BA _ba) throws Exception{
String _foldername = "";
String _fullpath = "";
_foldername = mostCurrent._main._asset_name /*String*/ ;
_fullpath = mostCurrent._main._internaldatadir /*String*/ ;
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_fullpath,_foldername)) { 
}else {
anywheresoftware.b4a.keywords.Common.File.MakeDir(_fullpath,_foldername);
 };
return "";
}
/**
 * Returns fixed coordinates for districts 1 to 10. Any other value returns an initialized location
 * with no coordinates set.
 */
public static anywheresoftware.b4a.gps.LocationWrapper  _getlocation(BA _ba,int _district) throws Exception{
anywheresoftware.b4a.gps.LocationWrapper _d1 = null;
_d1 = new anywheresoftware.b4a.gps.LocationWrapper();
_d1.Initialize();
switch (_district) {
case 1: {
_d1.setLatitude(41.746391);
_d1.setLongitude(-72.205653);
 break; }
case 2: {
_d1.setLatitude(38.435946);
_d1.setLongitude(-76.571001);
 break; }
case 3: {
_d1.setLatitude(32.559793);
_d1.setLongitude(-81.832775);
 break; }
case 4: {
_d1.setLatitude(29.235815);
_d1.setLongitude(-91.036246);
 break; }
case 5: {
_d1.setLatitude(37.060175);
_d1.setLongitude(-89.416274);
 break; }
case 6: {
_d1.setLatitude(37.814691);
_d1.setLongitude(-122.329153);
 break; }
case 7: {
_d1.setLatitude(45.753009);
_d1.setLongitude(-121.078127);
 break; }
case 8: {
_d1.setLatitude(21.48466);
_d1.setLongitude(-158.034498);
 break; }
case 9: {
_d1.setLatitude(55.539295);
_d1.setLongitude(-132.319347);
 break; }
case 10: {
_d1.setLatitude(45.306358);
_d1.setLongitude(-86.301777);
 break; }
}
;
return _d1;
}
/**
 * Expects the volume digit at index 0 and the list number from index 2 onward, so index 1 is
 * skipped. For example, "3-7" sets volume "3" and code "37" plus _codesuffix. A code shorter than
 * two characters makes substring throw.
 */
public static String  _selectlightlist(BA _ba,String _theilcode) throws Exception{
String _il = "";
String _volume = "";
String _iv = "";
_il = _theilcode.substring((int) (2),_theilcode.length());
_volume = _theilcode.substring((int) (0),(int) (1));
_iv = "";
switch (BA.switchObjectToInt(_volume,"1","2","3","4","5","6","7")) {
case 0: {
_iv = _iv+_il;
_lightlistvolume = "1";
 break; }
case 1: {
_iv = _iv+_il;
_lightlistvolume = "2";
 break; }
case 2: {
_iv = _iv+_il;
_lightlistvolume = "3";
 break; }
case 3: {
_iv = _iv+_il;
_lightlistvolume = "4";
 break; }
case 4: {
_iv = _iv+_il;
_lightlistvolume = "5";
 break; }
case 5: {
// Volume 6 is split by list number: 11, 13, 14 and 17 map to volumes 6 to 9. _iv stays empty here,
// so the code is "6" plus the suffix.
if ((_il).equals("11")) { 
_lightlistvolume = "6";
 };
if ((_il).equals("13")) { 
_lightlistvolume = "7";
 };
if ((_il).equals("14")) { 
_lightlistvolume = "8";
 };
if ((_il).equals("17")) { 
_lightlistvolume = "9";
 };
 break; }
case 6: {
_iv = _iv+_il;
_lightlistvolume = "10";
 break; }
}
;
// If no case matched, _lightlistvolume keeps its previous value. When that value is empty,
// parseDouble throws NumberFormatException.
_lightlistcode = _volume+_iv+_codesuffix;
_lightlistnumber = (int)(Double.parseDouble(_lightlistvolume));
return _lightlistvolume;
}
public static String  _selectlist(BA _ba,String _theilcode) throws Exception{
return _selectlightlist(_ba,_theilcode);
}
/**
 * Maps zone strings "1" to "10" onto zone number, name, district and size limit; for example, "4"
 * gives zone 8, "Gulf Coast", district 4 and limit 8000. Some names are empty, so spinner entries
 * for those zones end with a trailing space.
 */
public static String  _setzonebynumber(BA _ba,String _zone) throws Exception{
switch (BA.switchObjectToInt(_zone,"1","2","3","4","5","6","7","8","9","10")) {
case 0: {
_zonenumber = BA.NumberToString(1);
_zonename = "";
_districtnumber = BA.NumberToString(1);
_filesizelimit = (int) (7800);
 break; }
case 1: {
_zonenumber = BA.NumberToString(5);
_zonename = "";
_districtnumber = BA.NumberToString(2);
_filesizelimit = (int) (8200);
 break; }
case 2: {
_zonenumber = BA.NumberToString(7);
_zonename = "";
_districtnumber = BA.NumberToString(3);
_filesizelimit = (int) (13000);
 break; }
case 3: {
_zonenumber = BA.NumberToString(8);
_zonename = "Gulf Coast";
_districtnumber = BA.NumberToString(4);
_filesizelimit = (int) (8000);
 break; }
case 4: {
_zonenumber = BA.NumberToString(8);
_zonename = "W. Rivers";
_districtnumber = BA.NumberToString(5);
_filesizelimit = (int) (4300);
 break; }
case 5: {
_zonenumber = BA.NumberToString(11);
_zonename = "Calif";
_districtnumber = BA.NumberToString(6);
_filesizelimit = (int) (1500);
 break; }
case 6: {
_zonenumber = BA.NumberToString(13);
_zonename = "";
_districtnumber = BA.NumberToString(6);
_filesizelimit = (int) (2600);
 break; }
case 7: {
_zonenumber = BA.NumberToString(14);
_zonename = "HI/Guam";
_districtnumber = BA.NumberToString(6);
_filesizelimit = (int) (800);
 break; }
case 8: {
_zonenumber = BA.NumberToString(17);
_zonename = "";
_districtnumber = BA.NumberToString(6);
_filesizelimit = (int) (1500);
 break; }
case 9: {
_zonenumber = BA.NumberToString(9);
_zonename = "Gr. Lakes";
_districtnumber = BA.NumberToString(7);
_filesizelimit = (int) (4900);
 break; }
}
;
// Runs even when no case matched: "11" leaves the other fields unchanged but sets _selectedvolume
// to 11, and a non-numeric string throws.
_selectedvolume = (int)(Double.parseDouble(_zone));
return "";
}
/**
 * Acts only on lightlists/3/xml3.xml and only when more than 8,000,000 bytes are available. It
 * decodes the first 7,000,000 bytes as UTF-8, cuts the text before the record holding the pattern,
 * re-closes it and overwrites the file.
 */
public static String  _trimxmlfile(BA _ba,String _pattern) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
byte[] _buffer = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _inputstreamwrapper1 = null;
int _readbytes = 0;
String _thebytes = "";
String _patternstring = "";
int _patternintpoint = 0;
String _properlytrimmedjunk = "";
int _dataend = 0;
int _lastjunklen = 0;
String _tempstring = "";
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The buffer is larger than the 7,000,000 bytes read, so the decoded range stays inside it.
_buffer = new byte[(int) (8000000)];
_inputstreamwrapper1 = anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._main._internaldir /*String*/ +"/lightlists/3","xml3.xml");
if (_inputstreamwrapper1.BytesAvailable()>8000000) { 
_readbytes = _inputstreamwrapper1.ReadBytes(_buffer,(int) (0),(int) (7000000));
_inputstreamwrapper1.Close();
_thebytes = anywheresoftware.b4a.keywords.Common.BytesToString(_buffer,(int) (0),(int) (7000000),"UTF-8");
_tempstring = _thebytes.substring((int) (0),_thebytes.indexOf(">",_thebytes.indexOf("")));
_patternstring = ""+_pattern+"";
if (_thebytes.indexOf(_patternstring) == -1) { 
// When the pattern is absent, an error box is shown and the file is left unchanged.
anywheresoftware.b4a.keywords.Common.Msgbox("","ERROR",_ba);
return "";
};
// step back from the match to the start of its record header
_patternintpoint = (int) (_thebytes.indexOf(_patternstring)-"<Vol_x0020_3_x0020_D7_x0020_LL_x0020_corr_x0020_thru>\n<District>7</District>".length()-3);
_lastjunklen = "</dataroot>\n</root>\n".length();
_properlytrimmedjunk = _thebytes.substring(_patternintpoint,_lastjunklen+_patternintpoint);
_dataend = _thebytes.lastIndexOf("</dataroot>");
// keep everything before that record and close the document again
_thebytes = _thebytes.substring((int) (0),(int) (_patternintpoint-1))+"</dataroot>\n</root>\n";
anywheresoftware.b4a.keywords.Common.File.WriteString(mostCurrent._main._internaldir /*String*/ +"/lightlists/3","xml3.xml",_thebytes);
 }else {
_inputstreamwrapper1.Close();
 };
// Drops the reference to the 8 MB buffer so that it can be collected after the write.
_buffer = (byte[]) (anywheresoftware.b4a.keywords.Common.Null);
return "";
}
/**
 * Opens the file named by _lightlistcode from the data folder's asset subfolder, so
 * _selectlightlist must have run first. The file is copied to _externaldir before viewing, as the
 * front matter is.
 */
public static String  _openlightlistpdf(BA _ba,String _pdffile) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
String _pdfdir = "";
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_pdfdir = _getrootfilepath(_ba,"/");
anywheresoftware.b4a.keywords.Common.Log(_pdfdir);
if (anywheresoftware.b4a.keywords.Common.File.Exists(_pdfdir,_lightlistcode)) { 
anywheresoftware.b4a.keywords.Common.File.Copy(_pdfdir,_lightlistcode,_externaldir,_lightlistcode);
_intent.Initialize("android.intent.action.VIEW","file://"+_externaldir+"/"+_lightlistcode);
_intent.SetType("application/pdf");
try {
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,(Object)(_intent.getObject()));
 } 
       catch (Exception e) {
			((BA)(_ba.processBA == null ? _ba : _ba.processBA)).setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("You need to install a PDF reader. Kindle, etc.","No PDF Reader",_ba);
 };
 }else {
// Shown when the selected code has no file in the data folder.
anywheresoftware.b4a.keywords.Common.ToastMessageShow("NO PDF to display, to download use: <Download This Week's Lights>",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Copies asset "<n>.zip" into the destination folder and extracts it into the data directory under
 * "/<n>"; for n = 3 that is 3.zip into D/3. The "ZIP1" prefix routes progress to
 * _zip1_unzipprogression.
 */
public static String  _unziplightlist(BA _ba,int _theil,String _thedestinationfolder) throws Exception{
flm.b4a.archiver.ArchiverForB4A _zip1 = null;
String _filezip = "";
String _destdir = "";
_zip1 = new flm.b4a.archiver.ArchiverForB4A();
_filezip = BA.NumberToString(_theil)+".zip";
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filezip,_thedestinationfolder,_filezip);
_destdir = mostCurrent._main._internaldatadir /*String*/ +"/"+BA.NumberToString(_theil);
_zip1.UnZip(_ba.processBA == null ? _ba : _ba.processBA,_thedestinationfolder,_filezip,_destdir,"ZIP1");
return "";
}
/**
 * The parameters shadow the static fields of the same names. The packaged zip is copied into the
 * given folder, and only the stored date file is extracted into D/<n>/tmp for comparison with the
 * installed copy in D/<n>.
 */
public static boolean  _islightlistcurrent(BA _ba,int _lightlistvolume,String _lightlistsfolder) throws Exception{
flm.b4a.archiver.ArchiverForB4A _zip1 = null;
String[] _wordstosearchfor = null;
int _result = 0;
String _subfilename = "";
String _filezip = "";
String _destdir = "";
String _matchstring = "";
String _destfile = "";
_zip1 = new flm.b4a.archiver.ArchiverForB4A();
_wordstosearchfor = new String[(int) (0)];
Arrays.fill(_wordstosearchfor,"");
_subfilename = mostCurrent._parsesubfiles._storeddatefilename /*String*/ ;
_destdir = mostCurrent._main._internaldatadir /*String*/ +"/";
_wordstosearchfor = new String[]{_subfilename};
_filezip = BA.NumberToString(_lightlistvolume)+".zip";
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filezip,_lightlistsfolder,_filezip);
_destdir = _destdir+BA.NumberToString(_lightlistvolume);
_destdir = _destdir+"/tmp";
// extract only the packaged subfile to compare it with the installed one
_zip1.UnZipFiles(_ba.processBA == null ? _ba : _ba.processBA,_lightlistsfolder,_filezip,_destdir,_wordstosearchfor,"ZIP1");
// Reads the extracted copy right after extraction, so the archive must contain that file.
_matchstring = anywheresoftware.b4a.keywords.Common.File.ReadString(_destdir,_wordstosearchfor[(int) (0)]);
_destfile = "";
_destdir = mostCurrent._main._internaldatadir /*String*/ +"/";
// If no installed copy exists, _destfile stays empty; any non-empty packaged text then compares
// greater and the volume reports not current.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_destdir+BA.NumberToString(_lightlistvolume),_subfilename)) { 
_destfile = anywheresoftware.b4a.keywords.Common.File.ReadString(_destdir+BA.NumberToString(_lightlistvolume),_subfilename);
 };
// Lexicographic compare: equal or packaged text smaller means the installed copy is current
// (true), and packaged text larger means false.
_result = _matchstring.compareTo(_destfile);
if (_result==0) { 
return anywheresoftware.b4a.keywords.Common.True;};
if (_result<0) { 
return anywheresoftware.b4a.keywords.Common.True;};
if (_result>0) { 
return anywheresoftware.b4a.keywords.Common.False;};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Spins until the clock passes now plus _millis; zero or a negative value returns at once.
 */
public static String  _waitmillis(BA _ba,int _millis) throws Exception{
long _whentostop = 0L;
_whentostop = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_millis);
// keep the UI responsive while waiting
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_whentostop) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
return "";
}
/**
 * Receives unzip progress for the "ZIP1" prefix and takes no action.
 */
public static String  _zip1_unzipprogression(BA _ba,int _totalentries,String _filename) throws Exception{
return "";
}
}
