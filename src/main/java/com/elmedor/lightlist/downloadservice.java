/*
 * Runs downloads as an Android service and saves the fetched archive. _startdownload registers a
 * job in _jobs, keyed by URL, and starts the HTTP download. The first active job puts the service
 * in the foreground, takes a partial wake lock and starts a one-second progress timer.
 * _timer1_tick reports each job's byte count to its caller. When _jobs empties, through _jobdone
 * or _canceldownload, the notification, timer and wake lock are released together. The
 * onCreate/onStartCommand plumbing turns Android lifecycle calls into service_create,
 * service_start and service_destroy events, and _process_globals must run before service_create.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class downloadservice extends android.app.Service {
public static class downloadservice_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        // The broadcast intent is nested inside a service intent under "b4a_internal_intent", and
        // handleStart unwraps it again; a null broadcast intent starts the service with no nested
        // intent.
        android.content.Intent in = new android.content.Intent(context, downloadservice.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        context.startService(in);
    }

}
    static downloadservice mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return downloadservice.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
        // processBA is static, so setup runs once per process; a later create of the service only
        // rebinds _service and processBA.service to the new instance.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.elmedor.lightlist", "com.elmedor.lightlist.downloadservice");
            if (BA.isShellModeRuntimeCheck(processBA)) 
                processBA.raiseEvent2(null, true, "SHELL", false);
		    
            try {
                // Process globals are initialized by reflection on the package's main class; any
                // failure (class or method not found, or an exception inside it) is rethrown
                // unchecked and aborts service creation.
                Class<?> vc = Class.forName(BA.applicationContext.getPackageName() + ".main");
                vc.getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Caches this class's event methods, which handleStart looks up by name in htSubs.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) 
            processBA.raiseEvent2(null, true, "CREATE", true, "com.elmedor.lightlist.downloadservice", processBA, _service, Common.Density);
		// If the starter helper does not allow the create event yet, service_create is not raised
		// here but later from the runnable set in onStartCommand.
		if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("** Service (downloadservice) Create **");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// Legacy entry point; it forwards with flags and startId of 0.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the start is deferred, the runnable raises service_create and then service_start,
    	// so the two events still arrive in that order.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA)) {
            handleStart(intent);
        }
        else {
            ServiceHelper.StarterHelper.waitForLayout = new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (downloadservice) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                }
            };
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the process is killed, Android does not restart the service on its
		// own.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (downloadservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A service_start handler with a parameter gets an IntentWrapper; with a null intent
    		// the wrapper is passed without an object set.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    			        iw.setObject(intent);
    			}
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
    	}
    }
	
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override 
	public void onDestroy() {
        BA.LogInfo("** Service (downloadservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Clearing these lets other code see that no service instance is live; processBA itself
        // stays for the process.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Active downloads, keyed by URL and holding the httpjob; its size drives when the notification
 * and wake lock are released.
 */
public static anywheresoftware.b4a.objects.collections.Map _jobs = null;
public static anywheresoftware.b4a.objects.Timer _progresstimer = null;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _wakestate = null;
public static String _statustext = "";
public static long _elapsedmillis = 0L;
/**
 * Set by every _startdownload, so the time shown in _jobdone runs from the most recently started
 * download.
 */
public static long _starttime = 0L;
public static long _elapsedminutes = 0L;
public static long _elapsedseconds = 0L;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils = null;
public b4a.example.dateutils _dateutils = null;
public com.elmedor.lightlist.main _main = null;
public com.elmedor.lightlist.downloadxml _downloadxml = null;
public com.elmedor.lightlist.displaylist _displaylist = null;
public com.elmedor.lightlist.displistutility _displistutility = null;
public com.elmedor.lightlist.parseiconpics _parseiconpics = null;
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
public com.elmedor.lightlist.parsesubd _parsesubd = null;
public com.elmedor.lightlist.readpdf _readpdf = null;
public com.elmedor.lightlist.downloadd _downloadd = null;
public com.elmedor.lightlist.checkbaysounds _checkbaysounds = null;
/**
 * Unknown URLs are only logged. Otherwise the job is removed by its job name and the download
 * module is sent DownDoneNow with -1 through the message queue.
 */
public static String  _canceldownload(String _url) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
downloadservice._jobtag _jt = null;
if (downloadservice._jobs.ContainsKey((Object)(_url))==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.Log("Ignoring cancel request.");
 }else {
_j = (anywheresoftware.b4a.samples.httputils2.httpjob)(downloadservice._jobs.Get((Object)(_url)));
_jt = (downloadservice._jobtag)(_j._tag);
downloadservice._jobs.Remove((Object)(_j._jobname));
// Releasing foreground, timer and wake lock only when no job is left keeps them held while any
// other download runs.
if (downloadservice._jobs.getSize()==0) {
_stopdownloadnotification();
 };
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(downloadservice.processBA,downloadservice.mostCurrent._downloadxml.getObject(),"DownDoneNow",(Object)(-1));
 }
;
return "";
}
/**
 * Undoes _showdownloadnotification; notification id 1 matches the one given to StartForeground.
 */
public static String  _stopdownloadnotification() throws Exception{
mostCurrent._service.StopForeground((int) (1));
_progresstimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_wakestate.ReleasePartialLock();
return "";
}
/**
 * Each job's target is this service (set in _startdownload), so every finished job comes here; the
 * job is released at the end whatever the branch.
 */
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
downloadservice._jobtag _jt = null;
flm.b4a.archiver.ArchiverForB4A _archiver = null;
String _unzip_path = "";
String _basefilename = "";
anywheresoftware.b4a.objects.collections.Map _content = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Sent for every finished job, including ignored and failed ones.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(downloadservice.processBA,downloadservice.mostCurrent._downloadxml.getObject(),"TurnOffCancel");
_unzip_path = downloadservice.mostCurrent._llutility._getrootfilepath(downloadservice.processBA,"");
_basefilename = downloadservice.mostCurrent._llutility._getlightlistvolume(downloadservice.processBA);
// Only jobs whose name contains "chartvendor" and that were not cancelled are removed from _jobs and
// saved. Any other finished job is just released.
if (_job._jobname.contains("chartvendor") && downloadservice._jobs.ContainsKey((Object)(_job._jobname))) {
downloadservice._jobs.Remove((Object)(_job._jobname));
_jt = (downloadservice._jobtag)(_job._tag);
if (downloadservice._jobs.getSize()==0) {
_stopdownloadnotification();
 };
if (_job._success) {
// Save the downloaded archive to internal storage
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_basefilename+"x.zip",anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Flush();
} finally {
_out.Close();
}
_archiver = new flm.b4a.archiver.ArchiverForB4A();
_content = new anywheresoftware.b4a.objects.collections.Map();
// Only the entry list is read here, so an archive can be rejected before anything is extracted.
_content = _archiver.ListZipEntries(downloadservice.processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_basefilename+"x.zip");
// An archive without the head file is discarded
if (_content.ContainsKey((Object)(downloadservice.mostCurrent._parsesubfiles._headfilename))==anywheresoftware.b4a.keywords.Common.False) {
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_basefilename+"x.zip");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(downloadservice.processBA,downloadservice.mostCurrent._downloadxml.getObject(),"AbortedDown");
 }else {
// Extraction runs asynchronously into the root file path and raises the UnzipX event, handled by
// _unzipx_unzipdone.
_archiver.UnZip(downloadservice.processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_basefilename+"x.zip",_unzip_path,"UnzipX");
}
;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_elapsedmillis = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_starttime);
// Example: 125000 ms elapsed gives (125000/60000)%60 = 2 minutes and GetSecond gives 5 seconds.
_elapsedminutes = (long) ((_elapsedmillis/60000)%60);
_elapsedseconds = (long) (anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(_elapsedmillis));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(" Time to do "+BA.NumberToString(_elapsedminutes)+" Min. "+BA.NumberToString(_elapsedseconds)+" Seconds",anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Download failed",anywheresoftware.b4a.keywords.Common.True);
 }
;
 };
_job._release();
return "";
}
/**
 * Only creates the objects; _jobs and the timer are set up later in _service_create.
 */
public static String  _process_globals() throws Exception{
_jobs = new anywheresoftware.b4a.objects.collections.Map();
_progresstimer = new anywheresoftware.b4a.objects.Timer();
_wakestate = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_statustext = "";
_elapsedmillis = 0L;
_starttime = 0L;
_elapsedminutes = 0L;
_elapsedseconds = 0L;
return "";
}
/**
 * The head string is taken from the file at _xzipfilepath. When none is found the head file in
 * _imagefilepath is deleted; otherwise it is written there, replacing any old content.
 */
public static String  _saveheadstring(String _imagefilepath,String _xzipfilepath) throws Exception{
String _headstring = "";
_headstring = downloadservice.mostCurrent._llutility._extracttagvalue(downloadservice.processBA,_xzipfilepath);
if (_headstring== null) {
anywheresoftware.b4a.keywords.Common.Log("ERROR: NO HEAD STRING");
anywheresoftware.b4a.keywords.Common.File.Delete(_imagefilepath,downloadservice.mostCurrent._parsesubfiles._headfilename);
 }else {
anywheresoftware.b4a.keywords.Common.File.WriteString(_imagefilepath,downloadservice.mostCurrent._parsesubfiles._headfilename,_headstring);
 };
return "";
}
public static String  _service_create() throws Exception{
_jobs.Initialize();
// One-second ticks raise timer1, handled by _timer1_tick; the timer stays disabled until a
// download starts.
_progresstimer.Initialize(processBA,"timer1",(long) (1000));
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * A URL already in _jobs is ignored, so one URL never has two jobs at once.
 */
public static String  _startdownload(downloadservice._downloaddatax _datax) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
downloadservice._jobtag _jt = null;
if (_jobs.ContainsKey((Object)(_datax.url))) {
anywheresoftware.b4a.keywords.Common.Log("Ignoring duplicate request.");
 }else {
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
// The URL is passed as the job name, which is the name _jobdone and _canceldownload later look up
// in _jobs.
_j._initialize(processBA,_datax.url,downloadservice.getObject());
_jt = new downloadservice._jobtag();
_jt.Initialize();
_jt.Datax = _datax;
_j._tag = (Object)(_jt);
_jobs.Put((Object)(_datax.url),(Object)(_j));
_j._password = "YOUR_PASSWORD";
_j._username = "YOUR_USERNAME";
_starttime = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_j._download(_datax.url);
// Only the first of several concurrent downloads shows the notification, because that call enables
// the timer.
if (_progresstimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) {
_showdownloadnotification(_datax.Target);
 };
 };
return "";
}
/**
 * Enters the foreground with notification id 1. Clicking it opens _target. It also enables the
 * timer and takes a partial wake lock; all three are undone by _stopdownloadnotification.
 */
public static String  _showdownloadnotification(Object _target) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
_n.SetInfo(processBA,"Downloading file...","",_target);
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_n.getObject()));
_progresstimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_wakestate.PartialLock(processBA);
return "";
}
// Reports the progress of every running job to its target
public static String  _timer1_tick() throws Exception{
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
anywheresoftware.b4a.samples.httputils2.httpjob _job = null;
downloadservice._jobtag _jt = null;
// The values are snapshotted before the loop, so jobs added or removed in the meantime are only
// seen on the next tick.
group1 = _jobs.Values();
groupLen1 = group1.getSize();
for (index1 = 0; index1 < groupLen1; index1++) {
_job = (anywheresoftware.b4a.samples.httputils2.httpjob)(group1.Get(index1));
_jt = (downloadservice._jobtag)(_job._tag);
if (_jt.CountingStream.IsInitialized()) {
// Raises the caller's EventName + "_Progress" sub on Target with the bytes counted so far and the
// expected total.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,_jt.Datax.Target,_jt.Datax.EventName+"_Progress",(Object)(_jt.CountingStream.getCount()),(Object)(_jt.Total));
 }
}
return "";
}
public static String  _unzipx_unzipdone(boolean _success,int _filescount) throws Exception{
return "";
}
/**
 * Download request: the URL, the object that gets progress events and opens on notification click,
 * and the prefix of the progress event name.
 */
public static class _downloaddatax{
public boolean IsInitialized;
public String url;
public Object Target;
public String EventName;
public void Initialize() {
IsInitialized = true;
url = "";
Target = new Object();
EventName = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Data kept with each job: the request, a counting stream for bytes received, and the expected
 * total size reported with progress.
 */
public static class _jobtag{
public boolean IsInitialized;
public downloadservice._downloaddatax Datax;
public anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput CountingStream;
public long Total;
public void Initialize() {
IsInitialized = true;
Datax = new downloadservice._downloaddatax();
CountingStream = new anywheresoftware.b4a.randomaccessfile.CountingStreams.CountingOutput();
Total = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
