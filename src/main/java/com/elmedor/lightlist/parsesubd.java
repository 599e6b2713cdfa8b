/*
 * Defines a serializable record type for aid-to-navigation list rows, alongside a static module
 * shell. The nested type's Initialize gives every field an empty or zero default, and its toString
 * hands formatting to BA.TypeToString. _process_globals sets up nothing and returns an empty
 * string. The many module-reference fields all start as null, and no code in this file reads them.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.BA;

public class parsesubd 
{
/**
 * Created eagerly when the class loads and never reassigned in this file.
 */
private static parsesubd mostCurrent = new parsesubd();
	
public anywheresoftware.b4a.keywords.Common __c = null;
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
public com.elmedor.lightlist.parsesubfiles _parsesubfiles = null;
public com.elmedor.lightlist.llutility _llutility = null;
public com.elmedor.lightlist.discutility _discutility = null;
public com.elmedor.lightlist.settings _settings = null;
public com.elmedor.lightlist.readpdf _readpdf = null;
public com.elmedor.lightlist.downloadd _downloadd = null;
public com.elmedor.lightlist.checkbaysounds _checkbaysounds = null;


// One row of aid-to-navigation data shown in the list view.
public static class _listviewdatadt implements java.io.Serializable{
/**
 * Stays false until Initialize runs, so callers can use it to tell a blank record from one filled
 * with defaults.
 */
public boolean IsInitialized;
public String discrepancy;
public String aiduniqID;
public String uscg;
public String LLNum;
public String AidName;
/**
 * Initialize sizes this to four slots, so indexes 0 to 3 are valid only after it runs.
 */
public String[] summary1;
public String prvType;
public String chartName;
public String chartNum;
public String lat;
public String lon;
/**
 * Numeric coordinates kept beside the lat and lon text; Initialize sets both to 0, which is also a
 * real position, so 0 alone does not mean unset.
 */
public double latn;
public double lond;
public String dateAdded;
public boolean icwFlag;
/**
 * Must run before any field is read, because until then the strings and summary1 are null rather
 * than empty.
 */
public void Initialize() {
    IsInitialized = true;
    discrepancy = "";
    aiduniqID = "";
    uscg = "";
    LLNum = "";
    AidName = "";
    summary1 = new String[4];
    // Without this fill, the four slots would hold null instead of empty strings.
    java.util.Arrays.fill(summary1,"");
    prvType = "";
    chartName = "";
    chartNum = "";
    lat = "";
    lon = "";
    latn = 0;
    lond = 0;
    dateAdded = "";
    icwFlag = false;
}
@Override
 public String toString() {
       return BA.TypeToString(this, false);
}}

// Code modules have no object instance.
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
	
/**
 * Returns an empty string without touching any field.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
