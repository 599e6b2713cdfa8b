/*
 * Builds readable discrepancy messages from light-list records and prepares offline map tiles.
 * lookupTable holds "KEY - text" entries. _showdiscrepancy takes one parsesubd._listviewdatadt
 * record and turns up to four summary codes into text through _lookuptext and _stripfirstword,
 * then shows it in a message box or a long toast. _copyofflinetiles copies the bundled tile zip
 * from assets to external storage and unzips it. _computeweeknumber derives a week number from the
 * main module's last update time.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;

import java.util.Arrays;

public class discutility {
/**
 * Single shared instance; in this code only _computeweeknumber reads it, to reach mainModule.
 */
private static discutility mostCurrent = new discutility();
public static String[] lookupTable = null;
public Common __c = null;
public httputils2service httpUtils2Service = null;
public dateutils dateUtils = null;
public main mainModule = null;
public downloadxml downloadXml = null;
public displaylist displayList = null;
public displistutility dispListUtility = null;
public parseiconpics parseIconPics = null;
public downloadservice downloadService = null;
public scale scaleModule = null;
public igps igpsModule = null;
public convertdata convertData = null;
public dictionarysub dictionarySub = null;
public searchsub searchSub = null;
public parsesubv1 parseSubV1 = null;
public parsesubfiles parseSubFiles = null;
public llutility llUtility = null;
public settings settingsModule = null;
public parsesubd parseSubD = null;
public readpdf readPdf = null;
public downloadd downloadD = null;
public checkbaysounds checkBaySounds = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
// Turns "MM?YY" into "MM20YY"
public static String _formatdate(BA _ba,String date) throws Exception{
// Input needs at least five characters, or substring throws. The third character is dropped, so
// "03/24" gives "03" + "2024" = "032024".
String month = date.substring((int) (0),(int) (2));
String year = "20"+date.substring((int) (3),(int) (5));
return month+""+year;
}
public static String  _process_globals() throws Exception{
// The table ends up empty here. With an empty table every lookup returns "".
discutility.lookupTable = new String[(int) (0)];
Arrays.fill(lookupTable,"");
discutility.lookupTable = new String[]{};
return "";
}
public static String  _copyofflinetiles(BA _ba,boolean extractTiles) throws Exception{
flm.b4a.archiver.ArchiverForB4A archiveTiles = null;
String unzipPath = "";
archiveTiles = new flm.b4a.archiver.ArchiverForB4A();
unzipPath = "";
if (extractTiles) { 
unzipPath = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/osmdroid";
// Only copy and unpack the bundled tile cache once
if (anywheresoftware.b4a.keywords.Common.File.Exists(unzipPath,"offline_tile_cache_mapnik.zip")==anywheresoftware.b4a.keywords.Common.False) { 
// An empty file name tests whether the osmdroid directory exists, so it is created before the
// copy.
if (anywheresoftware.b4a.keywords.Common.File.Exists(unzipPath+"/","")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"osmdroid");
 };
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"offline_tile_cache_mapnik.zip",unzipPath,"offline_tile_cache_mapnik.zip");
// Unzips into osmdroid/tiles and uses processBA when one is set. The copied zip stays in place,
// and the check above relies on it to skip later calls.
archiveTiles.UnZip(_ba.processBA==null?_ba:_ba.processBA,unzipPath,"offline_tile_cache_mapnik.zip",unzipPath+"/tiles","");
 };
 };
return "";
}
public static int  _computeweeknumber(BA _ba) throws Exception{
double dayOfWeek = 0;
double dayOfYear = 0;
dayOfWeek = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(mostCurrent.mainModule._lastupdatetime);
dayOfYear = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfYear(mostCurrent.mainModule._lastupdatetime);
// The cast truncates toward zero. Day of year 10 with day of week 5 gives (10-5+6)/7 = 1.57, so 1,
// plus 1 = week 2.
return (int) ((dayOfYear-dayOfWeek+6)/(double)7)+1;
}
public static String  _lookuptext(BA _ba,String tableRef) throws Exception{
// A Null record is passed; _lookuptextfor never reads that parameter.
return discutility._lookuptextfor(_ba,tableRef,(parsesubd._listviewdatadt)(anywheresoftware.b4a.keywords.Common.Null));
}
// Table entries have the form "KEY - text"; returns the text of the first key found in tableRef
public static String  _lookuptextfor(BA _ba,String tableRef,parsesubd._listviewdatadt item) throws Exception{
int a = 0;
String matchStr = "";
String returnKey = "";
// For an empty table, limit is -1, so the loop is skipped and "" is returned.
final int limit = (int) (discutility.lookupTable.length-1);
while (a <= limit) {
String entry = discutility.lookupTable[a];
int separatorPos = entry.indexOf(" - ");
// Each entry must contain " - ". Otherwise indexOf gives -1 and substring throws.
matchStr = entry.substring((int) (0),separatorPos);
// A key counts only if it appears in tableRef and starts with the same character. An empty
// tableRef throws at charAt(0).
if (!tableRef.contains(matchStr) || tableRef.charAt((int) (0)) != matchStr.charAt((int) (0))) {
a = a + 1;
returnKey = "";
continue;
}
// "RED" must not match "REDUC...", and a one-letter key must be the whole text or be followed by a space
if ((!matchStr.equals("RED") || !tableRef.contains("REDUC")) && (matchStr.length() != 1 || tableRef.length() == 1 || tableRef.charAt((int) (1)) == BA.ObjectToChar(" "))) {
// Skips the three characters of " - ". From "FL - Flashing" this gives "Flashing".
returnKey = entry.substring(separatorPos+3,entry.length());
break;
}
// A rejected match moves on to the next entry, so a later key can still match.
a = a + 1;
}
return returnKey;
}
public static String  _showdiscrepancy(BA _ba,boolean sendMsgbox,Object item) throws Exception{
parsesubd._listviewdatadt thisItem = null;
String text0 = "";
String noWL0 = "";
String text1 = "";
String noWL1 = "";
String text2 = "";
String noWL2 = "";
String text3 = "";
String noWL3 = "";
String head0 = "";
String heading1 = "";
String tail0 = "";
thisItem = new parsesubd._listviewdatadt();
// The item must be a parsesubd._listviewdatadt, or the cast throws. summary1 needs at least four
// elements.
thisItem = (parsesubd._listviewdatadt)(item);
text0 = discutility._lookuptext(_ba,thisItem.summary1[(int) (0)]);
noWL0 = discutility._stripfirstword(_ba,thisItem.summary1[(int) (0)]);
// Slots 1 to 3 are looked up only when non-empty, and each gets a leading ", ". Slot 0 is always
// looked up.
if ((thisItem.summary1[(int) (1)]).equals("")) { 
text1 = "";
noWL1 = "";
 }else {
text1 = ", "+discutility._lookuptext(_ba,thisItem.summary1[(int) (1)]);
noWL1 = discutility._stripfirstword(_ba,thisItem.summary1[(int) (1)]);
 };
if ((thisItem.summary1[(int) (2)]).equals("")) { 
text2 = "";
noWL2 = "";
 }else {
text2 = ", "+discutility._lookuptext(_ba,thisItem.summary1[(int) (2)]);
noWL2 = discutility._stripfirstword(_ba,thisItem.summary1[(int) (2)]);
 };
if ((thisItem.summary1[(int) (3)]).equals("")) { 
text3 = "";
noWL3 = "";
 }else {
text3 = ", "+discutility._lookuptext(_ba,thisItem.summary1[(int) (3)]);
noWL3 = discutility._stripfirstword(_ba,thisItem.summary1[(int) (3)]);
 };
// This heading is shared by both output branches.
head0 = thisItem.discrepancy+". District"+": "+thisItem.uscg+" Light List # "+thisItem.LLNum+", "+thisItem.AidName;
tail0 = " Date Added: "+discutility._formatdate(_ba,thisItem.dateAdded)+", Chart: "+thisItem.chartName+" #"+thisItem.chartNum+", "+thisItem.lat+" "+thisItem.lon;
if (sendMsgbox) { 
// The message box lists the codes separated by commas and adds the Date Added part from tail0. The
// toast below separates them with spaces and leaves out the date.
heading1 = thisItem.summary1[(int) (0)]+", "+thisItem.summary1[(int) (1)]+", "+thisItem.summary1[(int) (2)]+", "+thisItem.summary1[(int) (3)]+" "+thisItem.prvType;
anywheresoftware.b4a.keywords.Common.Msgbox(head0+". "+heading1+" "+text0+" "+noWL0+text1+" "+noWL1+text2+" "+noWL2+" "+text3+" "+noWL3+tail0,"INFO",_ba);
 }else {
heading1 = thisItem.summary1[(int) (0)]+" "+thisItem.summary1[(int) (1)]+" "+thisItem.summary1[(int) (2)]+" "+thisItem.summary1[(int) (3)]+" "+thisItem.prvType;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(head0+". "+heading1+" "+text0+" "+noWL0+text1+" "+noWL1+text2+" "+noWL2+" "+text3+" "+noWL3+", Chart: "+thisItem.chartName+" #"+thisItem.chartNum+", "+thisItem.lat+" "+thisItem.lon,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
// Looks up the text for everything after the first space
public static String  _stripfirstword(BA _ba,String firstWord) throws Exception{
int spaceCharPos = 0;
String stripOutput = "";
// Input without a space returns "".
if (firstWord.contains(" ")) { 
spaceCharPos = firstWord.indexOf(" ");
if (spaceCharPos>-1) { 
// "FL R" becomes " R", and trimming looks up "R".
firstWord = firstWord.substring((int) (spaceCharPos+1),firstWord.length());
firstWord = " "+firstWord;
stripOutput = discutility._lookuptext(_ba,firstWord.trim());
 };
 };
return stripOutput;
}
}
