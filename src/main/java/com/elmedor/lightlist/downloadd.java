/*
 * Downloads one file over HTTP with httputils2 and saves it to local storage when the job
 * finishes. _downloadfile checks connectivity through _isnetworkavailable, then starts a job named
 * "Job3", shows a progress dialog and holds a wake lock through main._wakestate. _onjobdone takes
 * the finished job and writes a successful Job3 response to the given folder and file. The dialog
 * and wake lock taken by _downloadfile are released only in _onjobdone, on Job3 success or on any
 * failure.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

public class downloadd {
    private static downloadd mostCurrent = new downloadd();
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
    public com.elmedor.lightlist.dictionarysub _dictionarysubmodule = null;
    public com.elmedor.lightlist.searchsub _searchsubmodule = null;
    public com.elmedor.lightlist.parsesubv1 _parsesubv1module = null;
    public com.elmedor.lightlist.parsesubfiles _parsesubfilesmodule = null;
    public com.elmedor.lightlist.llutility _llutilitymodule = null;
    public com.elmedor.lightlist.discutility _discutilitymodule = null;
    public com.elmedor.lightlist.settings _settingsmodule = null;
    public com.elmedor.lightlist.parsesubd _parsesubdmodule = null;
    public com.elmedor.lightlist.readpdf _readpdfmodule = null;
    public com.elmedor.lightlist.checkbaysounds _checkbaysoundsmodule = null;

public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Walks the Android connectivity service by reflection. The context gives the service, the service
 * gives the active network, and that network reports whether it is connected or connecting. With
 * no active network the result is false.
 */
public static boolean  _isnetworkavailable(anywheresoftware.b4a.BA _ba) throws Exception{
Reflection _r = null;
_r = new Reflection();
// ConnectivityManager.getActiveNetworkInfo() returns null when there is no network
_r.Target = _r.GetContext(_ba.processBA != null ? _ba.processBA : _ba);
_r.Target = _r.RunMethod2("getSystemService","connectivity","java.lang.String");
_r.Target = _r.RunMethod("getActiveNetworkInfo");
return _r.Target != null ? BA.ObjectToBoolean(_r.RunMethod("isConnectedOrConnecting")) : false;
}
/**
 * On success every job gets a toast, is released, and true is returned. Job1 and Job2 only log the
 * body, and any other name does nothing more. Only Job3 writes the file and releases the wake
 * lock. On failure the dialog is hidden, the wake lock is released and false is returned.
 */
public static boolean  _onjobdone(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.samples.httputils2.httpjob _job,String _rootdir,String _filenamestr) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
anywheresoftware.b4a.keywords.Common.Log("JobName = "+_job._jobname+", Success = "+BA.ObjectToString(_job._success));
if (_job._success) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Downloaded",false);
// switchObjectToInt returns the position in the list, so Job1 is 0, Job2 is 1 and Job3 is 2. Any
// other name gives -1, which matches no case.
switch (BA.switchObjectToInt(_job._jobname,"Job1","Job2","Job3")) {
case 0: 
case 1: {
anywheresoftware.b4a.keywords.Common.Log(_job._getstring());
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_job));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_job._getstring().length()));
Common.ProgressDialogHide();
// save the downloaded file
_out = File.OpenOutput(_rootdir,_filenamestr,false);
File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
main._wakestate.ReleaseKeepAlive();
anywheresoftware.b4a.keywords.Common.Log(_rootdir);
 break; }
}
;
// Release frees the job's stored response, so every read from the job has to come before it.
_job._release();
return true;
 }else {
Common.ProgressDialogHide();
main._wakestate.ReleaseKeepAlive();
_job._release();
return false;
 }
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * _rootdir is joined to _filestr with nothing between them, so it must end in a separator. Without
 * a network only a toast is shown: no job starts and no wake lock is taken. _targetactivity is the
 * object the job reports completion to.
 */
public static String  _downloadfile(anywheresoftware.b4a.BA _ba,Object _targetactivity,String _subjectstr,String _rootdir,String _filestr) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
String _downloadpath = "";
_job = new anywheresoftware.b4a.samples.httputils2.httpjob();
if (!_isnetworkavailable(_ba)) { 
Common.ToastMessageShow("No Internet Connection",true);
 }else {
_job._initialize(_ba.processBA == null ? _ba : _ba.processBA,"Job3",_targetactivity);
_downloadpath = _rootdir+_filestr;
Common.ProgressDialogShow2(_ba,"Downloading: "+_subjectstr+" "+_filestr,false);
// keep the device awake until the job finishes
main._wakestate.KeepAlive(_ba.processBA != null ? _ba.processBA : _ba,true);
_job._password = "YOUR_PASSWORD";
_job._username = "YOUR_USERNAME";
_job._download(_downloadpath);
 };
return "";
}
}
