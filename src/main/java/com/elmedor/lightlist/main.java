/*
 * Runs the app's main screen as an Android Activity that passes its lifecycle, menu, key and
 * permission callbacks to a B4A BA dispatcher, which calls the matching lowercase static subs such
 * as _activity_create and _redtimer_tick. onCreate builds the process-wide BA once, then
 * WaitForLayout polls every 5 ms until the root BALayout has a nonzero width. Then
 * afterFirstLayout creates the per-activity BA, runs process globals and per-activity globals, and
 * raises activity_create followed by activity_resume. Static fields hold process state shared
 * across activity instances: timers, the settings map, flag strings and paths. Instance fields
 * hold views that are rebuilt on each creation. activity_create loads or writes private.dat,
 * scales and loads the "main" layout, and sets up three timers that blink indicator panels; pause
 * and resume stop and restart them.
 */
package com.elmedor.lightlist;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Set to the live instance in onCreate and onResume and cleared in onPause. The static subs
	 * reach views and activityBA only through it, so they need a resumed instance;
	 * isAnyActivityVisible also reads it.
	 */
	public static main mostCurrent;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later non-first onCreate
     * finishes that instance so only one main stays alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * True until afterFirstLayout has raised activity_create once. It chooses process-level setup
     * in onCreate and is passed to activity_create as FirstTime.
     */
    static boolean isFirst = true;
	public static BA processBA;
	BALayout layout;
	/**
	 * Reset to false by every onCreate and set by WaitForLayout once the layout has a size, which
	 * ends the polling.
	 */
	static boolean afterFirstLayout;
    /**
     * Guards initializeProcessGlobals so each module's process globals run once per process.
     */
    private static boolean processGlobalsRun = false;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	/**
	 * Created in _process_globals and initialized in the first activity_create with the events
	 * redTimer, greenTimer and whiteTimer. Their tick subs toggle panel visibility, and pause and
	 * resume switch them off and on.
	 */
	public static Timer _redtimer = null;
	public static Timer _greentimer = null;
	public static Timer _whitetimer = null;
	public static Timer _spare = null;
	public static Phone.PhoneWakeState _wakestate = null;
	public static String _datadirsuffix = "";
	public static String _datadirpath = "";
	public static int _selected_index = 0;
	public static String _internaldir = "";
	public static String _internaldatadir = "";
	/**
	 * Ten flag strings copied from the "1001" to "1010" entries of _settingsmap on the first
	 * create. When private.dat is missing, they are set to "true".
	 */
	public static String _flag1001 = "";
	public static String _flag1002 = "";
	public static String _flag1003 = "";
	public static String _flag1004 = "";
	public static String _flag1005 = "";
	public static String _flag1006 = "";
	public static String _flag1007 = "";
	public static String _flag1008 = "";
	public static String _flag1009 = "";
	public static String _flag1010 = "";
	public static String _version_name = "";
	public static String _asset_name = "";
	public static String _selectedfile = "";
	public static long _lastupdatetime = 0L;
	/**
	 * Process-wide map saved to private.dat in the internal dir; activity_create reads "version",
	 * "dataserver" and the flag keys from it.
	 */
	public static Map _settingsmap = null;
	public Common __c = null;
	public ButtonWrapper _docbtn = null;
	public PanelWrapper _panel1 = null;
	public PanelWrapper _panel2 = null;
	public PanelWrapper _panel3 = null;
	public ButtonWrapper _displaypdfbtn = null;
	public ButtonWrapper _displaylistbtn = null;
	public ButtonWrapper _downloadbtn = null;
	public ButtonWrapper _warningbtn = null;
	public LabelWrapper _datalistlbl = null;
	public ButtonWrapper _downloaddspbtn = null;
	public ButtonWrapper _androididbtn = null;
	public ButtonWrapper _frontmtrbtn = null;
	public PanelWrapper _blinkpanel = null;
	public PanelWrapper _redpanel1 = null;
	public PanelWrapper _greenpanel1 = null;
	public PanelWrapper _whitepanel1 = null;
	public httputils2service _httpservice = null;
	public dateutils _dateutils = null;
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
	public llutility _llutility = null;
	public discutility _discutility = null;
	public settings _settings = null;
	public parsesubd _parsesubd = null;
	public readpdf _readpdf = null;
	public downloadd _downloadd = null;
	public checkbaysounds _checkbaysounds = null;

	/**
	 * Record type whose Initialize sets IsInitialized, empties both strings and gives record a new
	 * parsesubv1._listviewdata, so no field is null after Initialize; toString formats it with
	 * BA.TypeToString.
	 */
	public static class _strlvdtype{
		public boolean IsInitialized;
		public String details;
		public parsesubv1._listviewdata record;
		public String LatLonStrs;
		public void Initialize() {
			IsInitialized = true;
			details = "";
			record = new parsesubv1._listviewdata();
			LatLonStrs = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First creation in the process builds the process BA on the application context and
        // stores the display density that BALayout uses for scaling.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.elmedor.lightlist", "com.elmedor.lightlist.main");
			
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // The shared activity BA stays empty until afterFirstLayout publishes the new one, so it
        // never points at the old activity in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // startFromActivity receives wl, and only when it returns true is the first layout poll
        // posted here, 5 ms later.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Reposts itself every 5 ms while mostCurrent's layout width is 0, then calls afterFirstLayout
	 * once. It stops at once if the layout was already handled or no instance is current, for
	 * example after onPause cleared mostCurrent.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel height and width into the layout params, so later sizing
			// works from these fixed values.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Each return on this != mostCurrent stops work for an instance that has been replaced,
	 * including one replaced while activity_create was running.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "com.elmedor.lightlist", "com.elmedor.lightlist.main");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter, so views created for this instance count from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first creation only, then CREATE is raised and the
        // wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.elmedor.lightlist.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters here: activity_create uses the timers and _settingsmap made in
        // _process_globals and the wrappers made by globals, so both must run before it.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On Honeycomb and later, invalidateOptionsMenu is called through reflection so the menu
        // is rebuilt with items added during activity_create. A failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
  			try {
  				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
  			} catch (Exception e) {
  				e.printStackTrace();
  			}
  		}
    }
	/**
	 * Creates the list on the first add; onCreateOptionsMenu later turns each entry into a real
	 * menu item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. onOptionsItemSelected then raises that event for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over menu creation. With no collected items, false is
        // returned and Android shows no menu.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;        
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);            
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click raises the lowercased event name plus "_click", so the event name DSPEvent
			// ends up calling _dspevent_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}@Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
        	
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when the sub exists, which avoids dispatch on every focus
       // change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cache whether activity_keypress and activity_keyup exist, checked on the first key event.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On JELLY_BEAN_MR2 and later, the back key is consumed at once and activity_keypress runs
		// later from the handler. Other keys run synchronously and fall through to super only when
		// runDirectly returns false.
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result finishes
		 * the activity for the back key and otherwise returns false. With _confirmexit behind the
		 * event, "No, Cancel Exit" returns true and the screen stays. "Yes, Exit Now" calls
		 * ExitApplication and returns false, which reaches finish here.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
			
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with keypress, a null or true result from activity_keyup consumes the key.
			Boolean ret = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (ret == null || ret == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	 public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is no BA to raise
        // activity_pause on.
        if (_activity == null)
            return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing. The timers are stopped in _activity_pause before mostCurrent
        // is cleared below.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that is not finishing is kept weakly, so a newer onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline, so ResumeMessage can check at run time
        	// that this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. When run, it raises activity_resume only if that activity is
     * still mostCurrent, so a pause that happens before the post runs drops the event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// BA handles the result first; the hook receives only requestCode and resultCode, not the
		// data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // only the first requested permission is reported
        Object[] o;
        // With an empty permissions array, the event reports an empty name and false. Otherwise it
        // reports true only for PERMISSION_GRANTED.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);            
    }
/**
 * True when main or any of the four other listed activity classes has a non-null mostCurrent.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (downloadxml.mostCurrent != null);
vis = vis | (displaylist.mostCurrent != null);
vis = vis | (settings.mostCurrent != null);
vis = vis | (readpdf.mostCurrent != null);
return vis;}
/**
 * Runs on every creation behind a progress dialog. It reads the version name, loads or creates
 * settings on the first run, scales and loads the layout, adds the menu item, and on the first run
 * parses icons and initializes the timers.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
PackageManagerWrapper _package = null;
JavaObject _jo = null;
LayoutValues _d = null;
float _per = 0f;
Common.ProgressDialogShow(mostCurrent.activityBA,"Wait: Loading Application");
_package = new PackageManagerWrapper();
_jo = new JavaObject();
// the package name is read from the static BA.packageName field
_jo.InitializeStatic("anywheresoftware.b4a.BA");
// GetVersionName returns the installed version name, which is saved under "version" and shown in
// the title of the help message box.
_version_name = _package.GetVersionName(BA.ObjectToString(_jo.GetField("packageName")));
// Compares 100 percent of the width with 100 percent of the height in current units; the result is
// only logged.
if (Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
Common.Log("Landscape");
 }else {
Common.Log("Portrait");
 };
// Initialize is called on every creation, but the map is filled only in the first-run branch
// below. On later creations it stays as Initialize leaves it, while the _flag strings keep their
// earlier values.
_settingsmap.Initialize();
// First run in the process: settings come from private.dat when it exists, otherwise defaults are
// used. Either way the current version is stored and the whole map is written back.
if (_firsttime) { 
Common.DoEvents();
if (Common.File.Exists(_internaldir,"private.dat")) { 
_settingsmap = Common.File.ReadMap(_internaldir,"private.dat");
// Shows the version saved by the previous run, before it is replaced with the current version
// below.
Common.ToastMessageShow(""+BA.ObjectToString(_settingsmap.Get((Object)("version"))),Common.False);
_flag1001 = BA.ObjectToString(_settingsmap.Get((Object)("1001")));
_flag1002 = BA.ObjectToString(_settingsmap.Get((Object)("1002")));
_flag1003 = BA.ObjectToString(_settingsmap.Get((Object)("1003")));
_flag1004 = BA.ObjectToString(_settingsmap.Get((Object)("1004")));
_flag1005 = BA.ObjectToString(_settingsmap.Get((Object)("1005")));
_flag1006 = BA.ObjectToString(_settingsmap.Get((Object)("1006")));
_flag1007 = BA.ObjectToString(_settingsmap.Get((Object)("1007")));
_flag1008 = BA.ObjectToString(_settingsmap.Get((Object)("1008")));
_flag1009 = BA.ObjectToString(_settingsmap.Get((Object)("1009")));
_flag1010 = BA.ObjectToString(_settingsmap.Get((Object)("1010")));
// "dataserver" overrides _datadirpath only when the key is present; otherwise the path built in
// _process_globals stays.
if (_settingsmap.ContainsKey((Object)("dataserver"))) { 
_datadirpath = BA.ObjectToString(_settingsmap.Get((Object)("dataserver")));
 };
 }else {
// With no settings file, every flag becomes "true" with matching map entries, and the user is told
// to read the instructions.
_flag1001 = "true";
_flag1002 = "true";
_flag1003 = "true";
_flag1004 = "true";
_flag1005 = "true";
_flag1006 = "true";
_flag1007 = "true";
_flag1008 = "true";
_flag1009 = "true";
_flag1010 = "true";
_settingsmap.Put((Object)(1001),(Object)("true"));
_settingsmap.Put((Object)(1002),(Object)("true"));
_settingsmap.Put((Object)(1003),(Object)("true"));
_settingsmap.Put((Object)(1004),(Object)("true"));
_settingsmap.Put((Object)(1005),(Object)("true"));
_settingsmap.Put((Object)(1006),(Object)("true"));
_settingsmap.Put((Object)(1007),(Object)("true"));
_settingsmap.Put((Object)(1008),(Object)("true"));
_settingsmap.Put((Object)(1009),(Object)("true"));
_settingsmap.Put((Object)(1010),(Object)("true"));
Common.Msgbox("If this is the first time use, you need to READ the Instructions.","Info",mostCurrent.activityBA);
_flag1001 = "true";
_flag1002 = "true";
_flag1003 = "true";
_flag1004 = "true";
_flag1005 = "true";
_flag1006 = "true";
_flag1007 = "true";
_flag1008 = "true";
_flag1009 = "true";
_flag1010 = "true";
_settingsmap.Put((Object)(1001),(Object)("true"));
_settingsmap.Put((Object)(1002),(Object)("true"));
_settingsmap.Put((Object)(1003),(Object)("true"));
_settingsmap.Put((Object)(1004),(Object)("true"));
_settingsmap.Put((Object)(1005),(Object)("true"));
_settingsmap.Put((Object)(1006),(Object)("true"));
_settingsmap.Put((Object)(1007),(Object)("true"));
_settingsmap.Put((Object)(1008),(Object)("true"));
_settingsmap.Put((Object)(1009),(Object)("true"));
_settingsmap.Put((Object)(1010),(Object)("true"));
 };
_settingsmap.Put((Object)("version"),(Object)(_version_name));
// private.dat is written to the internal dir each first run, so the stored version always matches
// the running one.
Common.File.WriteMap(_internaldir,"private.dat",_settingsmap);
 };
// Scaling rate is 0.3. With density scale exactly 1.5, width is divided by 1.6 and height by 1.8,
// or by 1.45 and 1.65 on 480x854 (480/1.45 gives 331, 854/1.65 gives 517). With scale 3.0, a
// 1080x1920 screen gives 1080/9.2 = 117 and 1920/2.1 = 914. Other scales skip _applyscreensize.
_d = Common.GetDeviceLayoutValues(mostCurrent.activityBA);
mostCurrent._scale._setrate(mostCurrent.activityBA,0.3);
if (_d.Scale==1.50) { 
// 480x854 screens get smaller divisors
if (_d.Width==480 && _d.Height==854) { 
_per = 0.15f;
 }else {
_per = 0f;
 };
mostCurrent._scale._applyscreensize(mostCurrent.activityBA,(int) (_d.Width/(1.60-_per)),(int) (_d.Height/(1.80-_per)),_d.Scale);
 };
if (_d.Scale==3.00) { 
mostCurrent._scale._applyscreensize(mostCurrent.activityBA,(int) (_d.Width/9.20),(int) (_d.Height/2.10),_d.Scale);
 };
// The layout is loaded after the screen size is set, and _scaleall then resizes every view of the
// activity.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
Common.DoEvents();
mostCurrent._activity.AddMenuItem("Display Info","DSPEvent");
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,Common.True);
if (_firsttime) { 
if (Common.File.IsDirectory(mostCurrent._llutility._externaldir,"lightlists")==Common.False) { 
Common.File.MakeDir(mostCurrent._llutility._externaldir,"Download/lightlists");
 };
 };
if (_firsttime) { 
// Icon bitmaps are parsed from the assets at 100x100 once per process and kept in
// parseiconpics._iconbitmaps for other modules.
mostCurrent._parseiconpics._iconbitmaps = mostCurrent._parsesubv1._parseicons(mostCurrent.activityBA,Common.File.getDirAssets(),(int) (100),(int) (100));
 };
if (_firsttime) { 
// Process timers are initialized only once, with intervals of 1000, 1000 and 5000 ms. They start
// disabled and are enabled in _activity_resume.
_redtimer.Initialize(processBA,"redTimer",(long) (1000));
_greentimer.Initialize(processBA,"greenTimer",(long) (1000));
_whitetimer.Initialize(processBA,"whiteTimer",(long) (5000));
 };
// Both panels start visible, so the first tick of each timer hides them.
mostCurrent._redpanel1.setVisible(Common.True);
mostCurrent._greenpanel1.setVisible(Common.True);
Common.ProgressDialogHide();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// The boolean result tells HandleKeyDelayed whether the key was consumed.
return (_confirmexit(_keycode,mostCurrent._activity));
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// All three timers stop, because the tick subs dereference mostCurrent, which onPause clears right
// after this event.
_greentimer.setEnabled(Common.False);
_redtimer.setEnabled(Common.False);
_whitetimer.setEnabled(Common.False);
return "";
}
public static String  _activity_resume() throws Exception{
// Timers are enabled red first, then white and green. Any exception is stored with
// setLastException and logged, so resume does not fail.
try { 
_redtimer.setEnabled(Common.True);
mostCurrent._llutility._waitmillis(mostCurrent.activityBA,(int) (200));
_whitetimer.setEnabled(Common.True);
_greentimer.setEnabled(Common.True);
mostCurrent._llutility._waitmillis(mostCurrent.activityBA,(int) (500));
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
Common.Log("RESUME ERROR");
 };
return "";
}
public static String  _androididbtn_click() throws Exception{
return "";
}
public static String  _appwebbtn_click() throws Exception{
_openurl("http://maker.example/android/lnm");
return "";
}
public static String  _ar1_unzipdone(boolean _success,int _totalfiles) throws Exception{
Common.Msgbox(""+BA.ObjectToString(_success)+" "+BA.NumberToString(_totalfiles)," INFO",mostCurrent.activityBA);
return "";
}
public static String  _displaylistbtn_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"DisplayList");
return "";
}
public static String  _displaypdfbtn_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"ReadPDF");
return "";
}
public static String  _docbtn_click() throws Exception{
IntentWrapper _intent = null;
String _cdir = "";
_selectedfile = "";
_selectedfile = "lldoc.pdf";
_intent = new IntentWrapper();
_cdir = "";
_cdir = mostCurrent._llutility._externaldir;
// copy the bundled instructions out of the assets so a PDF viewer can open them
Common.File.Copy(Common.File.getDirAssets(),_selectedfile,_cdir,_selectedfile);
_intent.Initialize(_intent.ACTION_VIEW,"file://"+_cdir+"/"+_selectedfile);
_intent.SetType("application/pdf");
try { 
Common.StartActivity(mostCurrent.activityBA,(Object)(_intent.getObject()));
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
Common.Msgbox("You need to install a PDF reader. Kindle, etc.","No PDF Reader",mostCurrent.activityBA);
 };
return "";
}
public static String  _downloadbtn_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"DownloadXML");
return "";
}
public static String  _downloaddspbtn_click() throws Exception{
// Both screens are started in sequence, with a message box shown between the two calls.
Common.StartActivity(mostCurrent.activityBA,"DownloadXML");
Common.Msgbox("Wait","INFO",mostCurrent.activityBA);
Common.StartActivity(mostCurrent.activityBA,"DisplayList");
return "";
}
public static String  _dspevent_click() throws Exception{
Common.Msgbox("The help buttons are specific to the page displayed. Read the instructions.  Be sure to download some data first.","Info",mostCurrent.activityBA);
return "";
}
/**
 * Adds a new 30x30 dip panel at 150 dip plus _offset from the left and 70 dip from the top on each
 * call. With _times 2 and _tenths 5, it shows and hides three times for 500 ms each, about 3
 * seconds in total, and ends hidden.
 */
public static String  _blinkindicator(int _color,int _times,int _tenths,int _offset) throws Exception{
int _x = 0;
mostCurrent._blinkpanel.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._blinkpanel.getObject()),(int) (Common.DipToCurrent((int) (150))+_offset),Common.DipToCurrent((int) (70)),Common.DipToCurrent((int) (30)),Common.DipToCurrent((int) (30)));
mostCurrent._blinkpanel.setColor(_color);
// blink k + 1 times, y tenths of a second on and off
for (_x = 0 ; _x <= _times; _x++ ) {
mostCurrent._blinkpanel.setVisible(Common.True);
mostCurrent._llutility._waitmillis(mostCurrent.activityBA,(int) (100*_tenths));
mostCurrent._blinkpanel.setVisible(Common.False);
mostCurrent._llutility._waitmillis(mostCurrent.activityBA,(int) (100*_tenths));
 }
return "";
}
public static String  _frontmtrbtn_click() throws Exception{
Common.ToastMessageShow("LongClick, Displays the glossary material from the Light Lists",Common.True);
return "";
}
public static String  _frontmtrbtn_longclick() throws Exception{
// The glossary PDF opens only on a long click; a plain click just shows a toast with a hint.
mostCurrent._llutility._showfrontmatter(mostCurrent.activityBA,"frontmatter.pdf");
return "";
}
/**
 * Raised by afterFirstLayout through the globals event before activity_create, giving each new
 * activity instance new wrapper objects for its views.
 */
public static String  _globals() throws Exception{
mostCurrent._docbtn = new ButtonWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._panel2 = new PanelWrapper();
mostCurrent._panel3 = new PanelWrapper();
mostCurrent._displaypdfbtn = new ButtonWrapper();
mostCurrent._displaylistbtn = new ButtonWrapper();
mostCurrent._downloadbtn = new ButtonWrapper();
mostCurrent._docbtn = new ButtonWrapper();
mostCurrent._warningbtn = new ButtonWrapper();
mostCurrent._datalistlbl = new LabelWrapper();
mostCurrent._downloaddspbtn = new ButtonWrapper();
mostCurrent._androididbtn = new ButtonWrapper();
mostCurrent._frontmtrbtn = new ButtonWrapper();
mostCurrent._blinkpanel = new PanelWrapper();
mostCurrent._redpanel1 = new PanelWrapper();
mostCurrent._greenpanel1 = new PanelWrapper();
mostCurrent._whitepanel1 = new PanelWrapper();
return "";
}
/**
 * Each tick flips visibility, so the 1000 ms green timer gives 1 second on and 1 second off, a
 * 2-second cycle.
 */
public static String  _greentimer_tick() throws Exception{
if (mostCurrent._greenpanel1.getVisible()==Common.True) { 
mostCurrent._greenpanel1.setVisible(Common.False);
 }else {
mostCurrent._greenpanel1.setVisible(Common.True);
 };
return "";
}
public static String  _helpbtn_click() throws Exception{
Common.Msgbox("Read the instructions! Also, each window page has a unique help button. "+Common.CRLF+"Data Files are built in. PDF files of light lists must be downloaded. Then Display a Light List."+Common.CRLF+"Copyright 2016 Jane Doe. maker.example","Download Light Lists from USCG v."+_version_name,mostCurrent.activityBA);
return "";
}
/**
 * Keys other than back return true. For back, the dialog repeats until Yes or No: No returns true
 * and the app stays open. Yes shows a toast, calls ExitApplication and returns false. Any other
 * response, such as a dismissed dialog, asks again.
 */
public static boolean  _confirmexit(int _keycode,ActivityWrapper _aa) throws Exception{
int _response = 0;
if (_keycode==KeyCodes.KEYCODE_BACK) { 
Common.Log("Back Key Pressed");
// ask again until the user either confirms or cancels the exit
do {
_response = Common.Msgbox2("Are you sure you want to exit Light Lists","CONFIRMATION","Yes, Exit Now","","No, Cancel Exit",(Bitmap)(Common.Null),mostCurrent.activityBA);
if (_response==DialogResponse.NEGATIVE) { 
return Common.True;
 };
 } while (_response!=DialogResponse.POSITIVE);
Common.Log("Exiting");
Common.ToastMessageShow("Exiting",Common.True);
Common.ExitApplication();
return Common.False;
 };
return Common.True;
}
public static String  _openurl(String _url) throws Exception{
IntentWrapper _i = null;
_i = new IntentWrapper();
// Opens the URL with an ACTION_VIEW intent; if no activity can be started, the exception is stored
// and a toast is shown instead.
_i.Initialize(_i.ACTION_VIEW,_url);
try { 
Common.StartActivity(mostCurrent.activityBA,(Object)(_i.getObject()));
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
Common.ToastMessageShow("Can't open WEB site",Common.False);
 };
return "";
}
public static String  _openwebbtn_click() throws Exception{
_openurl("http://www.navcen.uscg.gov/?pageName=lightListWeeklyUpdates");
return "";
}
public static String  _p1_event() throws Exception{
return "";
}
/**
 * Runs each module's _process_globals in a fixed order, with main's own after httputils2service
 * and dateutils. The flag is set before the calls, so a failure wrapped in RuntimeException is not
 * retried on a later creation.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
        processGlobalsRun = true;
        try {
            httputils2service._process_globals();
            dateutils._process_globals();
            _process_globals();
            downloadxml._process_globals();
            displaylist._process_globals();
            displistutility._process_globals();
            parseiconpics._process_globals();
            downloadservice._process_globals();
            scale._process_globals();
            igps._process_globals();
            convertdata._process_globals();
            dictionarysub._process_globals();
            searchsub._process_globals();
            parsesubv1._process_globals();
            parsesubfiles._process_globals();
            llutility._process_globals();
            discutility._process_globals();
            settings._process_globals();
            parsesubd._process_globals();
            readpdf._process_globals();
            downloadd._process_globals();
            checkbaysounds._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
/**
 * Creates the process-level timers, wake state and settings map, and builds the data and internal
 * paths from the internal directory. _selected_index starts at -1, and _lastupdatetime holds the
 * process start time in milliseconds.
 */
public static String  _process_globals() throws Exception{
_redtimer = new Timer();
_greentimer = new Timer();
_whitetimer = new Timer();
_spare = new Timer();
_wakestate = new Phone.PhoneWakeState();
_datadirsuffix = BA.__b(new byte[]{}, 311630);
_datadirpath = BA.__b(new byte[]{}, 378926)+_datadirsuffix+BA.__b(new byte[]{}, 707318);
_selected_index = (int) (-1);
_internaldir = File.getDirInternal();
_internaldatadir = _internaldir+BA.__b(new byte[]{}, 207307);
_flag1001 = "";
_flag1002 = "";
_flag1003 = "";
_flag1004 = "";
_flag1005 = "";
_flag1006 = "";
_flag1007 = "";
_flag1008 = "";
_flag1009 = "";
_flag1010 = "";
_version_name = "";
_asset_name = BA.__b(new byte[]{}, 243055);
_selectedfile = "";
_lastupdatetime = DateTime.getNow();
_settingsmap = new Map();
return "";
}
public static String  _redtimer_tick() throws Exception{
// Same toggle as green: the 1000 ms red timer shows the panel for one second and hides it for the
// next.
if (mostCurrent._redpanel1.getVisible()==Common.True) { 
mostCurrent._redpanel1.setVisible(Common.False);
 }else {
mostCurrent._redpanel1.setVisible(Common.True);
 };
return "";
}
public static String  _settingsbtn_click() throws Exception{
Common.StartActivity(mostCurrent.activityBA,"Settings");
return "";
}
public static String  _showcustomtoast() throws Exception{
ctoast _ctoast1 = null;
_ctoast1 = new ctoast();
// The toast is initialized twice, the second time with fixed sizes 400 and 600. It then shows
// "Hello" with the given flash timing and colors.
_ctoast1._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),mostCurrent._activity.getHeight(),mostCurrent._activity.getWidth());
_ctoast1._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),(int) (400),(int) (600));
_ctoast1._showmessagewithflash("Hello",(int) (3),(int) (10),(int) (50),"",(long) Colors.Black,(long) Colors.Green,(int) (14),Common.False,Colors.Blue,Common.True);
return "";
}
public static String  _warningbtn_click() throws Exception{
Common.Msgbox("There are unknown errors in the data, be sure to read the warning at the U.S.C.G. Light List web site. This app. is NOT provided by the U.S.C.G. "," !! WARNING !!",mostCurrent.activityBA);
return "";
}
public static String  _whitetimer_tick() throws Exception{
// The 5000 ms white timer toggles every 5 seconds, a 10-second cycle. No line in this file makes
// the panel visible at start, so the first tick shows it if it starts hidden.
if (mostCurrent._whitepanel1.getVisible()==Common.True) { 
mostCurrent._whitepanel1.setVisible(Common.False);
 }else {
mostCurrent._whitepanel1.setVisible(Common.True);
 };
return "";
}
}
