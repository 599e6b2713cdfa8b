/*
 * Keeps seven static file-name strings that _process_globals fills in. For each one it passes a
 * byte array and a numeric key to BA.__b and stores the returned string. Until that method runs
 * every name is an empty string, so any read must come after it. The module-reference fields are
 * left null and nothing here uses them, and getObject always throws.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.BA;

public class parsesubfiles {
	
private static parsesubfiles mostCurrent = new parsesubfiles();
	
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Empty until _process_globals assigns it; it is static, so every caller reads the same value
 * after that.
 */
public static String _indexfilename = "";
public static String _listdatafilename = "";
public static String _checkfilename = "";
public static String _headfilename = "";
public static String _latitudefilename = "";
public static String _longitudefilename = "";
public static String _storeddatefilename = "";
public anywheresoftware.b4a.samples.httputils2.httputils2service _httpservice = null;
public b4a.example.dateutils _dateutils = null;
public com.elmedor.lightlist.main _main = null;
public com.elmedor.lightlist.downloadxml _downloadxml = null;
public com.elmedor.lightlist.displaylist _displaylist = null;
public com.elmedor.lightlist.displistutility _displistutility = null;
public com.elmedor.lightlist.parseiconpics _parseiconpics = null;
public com.elmedor.lightlist.downloadservice _downloadservice = null;
public com.elmedor.lightlist.scale _scale = null;
public com.elmedor.lightlist.igps _igps = null;
public com.elmedor.lightlist.convertdata _convertdata = null;
public com.elmedor.lightlist.dictionarysub _dictionarysub = null;
public com.elmedor.lightlist.searchsub _searchsub = null;
public com.elmedor.lightlist.parsesubv1 _parsesubv1 = null;
public com.elmedor.lightlist.llutility _llutility = null;
public com.elmedor.lightlist.discutility _discutility = null;
public com.elmedor.lightlist.settings _settings = null;
public com.elmedor.lightlist.parsesubd _parsesubd = null;
public com.elmedor.lightlist.readpdf _readpdf = null;
public com.elmedor.lightlist.downloadd _downloadd = null;
public com.elmedor.lightlist.checkbaysounds _checkbaysounds = null;

// Code modules have no object instance.
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	
// Decodes the bundled text strings once at startup.
public static String  _process_globals() throws Exception{
// Each name gets its own byte array and key; if a call throws, the names assigned after it keep
// their empty-string start values.
_indexfilename = BA.__b (new byte[] {
}, 152360);
_listdatafilename = BA.__b (new byte[] {
}, 446721);
_checkfilename = BA.__b (new byte[] {
}, 684091);
_headfilename = BA.__b (new byte[] {
}, 478642);
_latitudefilename = BA.__b (new byte[] {
}, 57195);
_longitudefilename = BA.__b (new byte[] {
}, 160054);
_storeddatefilename = BA.__b (new byte[] {
}, 537931);
// Returns an empty string; the decoded names exist only in the static fields.
return "";
}
}
