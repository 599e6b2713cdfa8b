/*
 * Shows a downloaded light list for a chosen district and lets the user browse, search, trim and
 * hear its entries. Choosing a spinner entry selects and, if needed, unpacks a volume. The display
 * button then reads a list of file offsets and loads each record from a random access file into a
 * two-line list view with icons. A tap shows the item's details and any matching discrepancy
 * record in a toast, and a long tap speaks it through TTS. The lifecycle code creates the process
 * BA once and waits for the first layout before building the activity BA, running the globals and
 * raising activity_create and activity_resume. Static fields and mostCurrent hold the state that
 * the event subs share.
 */
package com.elmedor.lightlist;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.obejcts.TTS;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import b4a.example.dateutils;
import b4a.util.BClipboard;

import com.rootsoft.customtoast.CustomToast;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.mlsoft.mlstr;

/**
 * Lifecycle plumbing that forwards Android callbacks to the event subs below. processBA carries
 * the calls, and some callbacks also pass through runHook.
 */
public class displaylist extends android.app.Activity implements B4AActivity{
	/**
	 * The instance in the foreground. onCreate and onResume set it, and onPause clears it to null.
	 * The static event subs reach their views through it, so they only work while an instance is
	 * current.
	 */
	public static displaylist mostCurrent;
	/**
	 * Stops WaitForLayout from running afterFirstLayout twice. onCreate resets it to false, so
	 * each new instance gets one first-layout pass.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. It is passed as
	 * FirstTime, so the once-per-process setup in _activity_create runs a single time.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate and kept across later instances. Events, hooks and the paused
	 * flag all go through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * it if it is not the new instance. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first creation builds the process BA and sets the device scale. Later creations
        // reuse processBA and instead finish any older instance still alive.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.elmedor.lightlist", "com.elmedor.lightlist.displaylist");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (displaylist).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // Drops the activity BA reference until afterFirstLayout builds a new one, so nothing
        // reaches a BA of an earlier instance in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // WaitForLayout polls every 5 ms until the root layout has a width. Here it is posted only
        // when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the root layout has been measured. The steps must keep this order: build the BA
	 * and the activity wrapper, run the process and activity globals, raise activity_create, then
	 * resume. It returns early if another instance became current during the wait.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.elmedor.lightlist", "com.elmedor.lightlist.displaylist");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for each new activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			// The SHELL event is raised only for the first creation in shell mode.
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.elmedor.lightlist.displaylist", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Calls main's initializeProcessGlobals by reflection, before _globals and
        // activity_create, so the static objects used in _activity_create exist.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (displaylist) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first activity_create, so every later instance receives FirstTime
		// false.
		isFirst = false;
		// Checked again because another instance may have become current while activity_create
		// ran. In that case the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (displaylist) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Calls invalidateOptionsMenu by reflection on API 11 and later, so the menu items added
        // in activity_create get built.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects items lazily. onCreateOptionsMenu turns them into real menu entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. It is done through reflection, and failures are only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// With no items added, it returns false, so no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Only items flagged addToBar are placed on the action bar, and only when
                    // there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul. For example, "DSPEvent1" becomes
			// "dspevent1", so a click raises dspevent1_click, which is handled by _dspevent1_click
			// below.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home button raises its own event and is consumed. All other items go to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
		    return super.onOptionsItemSelected(item);
	}
    @Override
	 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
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
       // The focus event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender. It always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEvent(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Gives the class object, which _activity_create passes to the toast helper.
     */
    public static Class<?> getObject() {
		return displaylist.class;
	}
	/**
	 * Caches whether the key subs exist, so subExists is looked up once per instance. Null means
	 * it has not been checked yet.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is answered true at once and the sub runs in a later
			// handler message. That message can still finish the activity.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// All other keys run the sub right away. Returning false lets the system handle
				// the key.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			// A null or true result means the key was consumed. A false result on the back key
			// finishes the activity. Here _activity_keypress returns _handlebackkey's value, so
			// back finishes the activity whenever that method returns false.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as keypress: a null or true result consumes the key-up event.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls see it rather than the launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has run there is no wrapper, so no pause event is raised.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (displaylist) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(), which is true when the activity is going away and not just
        // moving to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only a paused instance that is not finishing is remembered, so that the next onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Posting the resume message delays activity_resume until onResume has returned. For a new
        // instance, afterFirstLayout raises the resume event instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds only a weak reference. It raises activity_resume only if that instance is still
     * mostCurrent, so a pause or a newer instance cancels it.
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
            BA.LogInfo("** Activity (displaylist) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    /**
     * Reposts itself every 5 ms while the layout width is 0. It stops without effect if no
     * instance is current or the first layout has already been handled.
     */
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured size into the layout params, which pins the root size before any
			// views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        // Results go to processBA first. The hook receives only the request code and the result
        // code, not the data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] o;
        // Only the first permission is reported. An empty array gives ("", false).
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        
    }
    public static void initializeProcessGlobals() {
        try {
            // Any reflection failure is rethrown as a RuntimeException, which aborts the activity
            // setup.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * The file-name fields are set in _process_globals and are only read in the code shown here.
 */
public static String _discrepancyindexfilename = "";
public static String _discrepancydatafilename = "";
public static String _discrepancykeysfilename = "";
public static String _bundledtextfour = "";
public static String _storeddatefilename = "";
public static String _internaldirpath = "";
public static SaxParser _saxparser = null;
public static TTS _tts1 = null;
/**
 * The number of rows _process_t added on its last run.
 */
public static int _loadeditemcount = 0;
public static List _tempitemlist = null;
public static int _loadcounter = 0;
public static boolean _loadallitems = false;
public static Threading _thread3 = null;
public static Threading _thread4 = null;
/**
 * _populatelistview assigns the same list object as tempcached, not a copy.
 */
public static List _displayedindexes = null;
public static boolean _gpschk = false;
public static boolean _searchinremarks = false;
public static Timer _findtimer = null;
/**
 * Pick mode state. _pickfirstitem is -1 while waiting for the first pick. After trimming, it is
 * the offset added to tapped row numbers.
 */
public static boolean _pickmode = false;
public static int _pickfirstitem = 0;
public static int _picklastitem = 0;
public static String _lastupdatedate = "";
public static String _searchtext = "";
/**
 * _activity_create clamps this to 0 or 1, so it serves as a has-data flag.
 */
public static int _zipcount = 0;
public static String _lastmenuselected = "";
/**
 * Briefly holds the activity width, then is replaced by a text size of 10 or 14.
 */
public static int _textsize = 0;
public static String _month = "";
public static String _dayofmonth = "";
public static String _year = "";
public static String _ck = "";
public static String _districtname = "";
public static String _districtcode = "";
public static String _districtremark1 = "";
public static String _districtremark2 = "";
public static String _volumenumber = "";
public static String _bundledtext = "";
public static String _nbrofitems = "";
public static String _itempicked = "";
public static String _listemptytest = "";
public static String _fname = "";
public static boolean _timedout = false;
public static String _pendingdate = "";
public static String _selecteditem = "";
public static String _chosendistrict = "";
public static String _districtyear = "";
public static int _refreshcount = 0;
public static int _maxh = 0;
public static String[] _categorynames = null;
public static boolean _exitrequested = false;
/**
 * While true, the back key is consumed and _exitrequested is set.
 */
public static boolean _analyzing = false;
/**
 * Passed to the toast as a height. _activity_create sets it to _textsize plus 6.
 */
public static int _maxtextheight = 0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _searchpnl = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _searchremarkschk = null;
public anywheresoftware.b4a.objects.ButtonWrapper _choosedistbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _displaylstbtn = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _searchlistview = null;
public anywheresoftware.b4a.objects.ListViewWrapper _discrepancylistview = null;
public anywheresoftware.b4a.objects.collections.Map _llmap = null;
public anywheresoftware.b4a.objects.collections.List _filteredllistitems = null;
public anywheresoftware.b4a.objects.collections.List _itemsbystate = null;
public anywheresoftware.b4a.objects.collections.List _pendingcached = null;
public anywheresoftware.b4a.objects.collections.List _tempcached = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _findnrstbtn = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _gpschkbox = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _usedeflocchk = null;
public anywheresoftware.b4a.objects.ButtonWrapper _pdfindxbtn = null;
public ctoast _toast1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _pickbtn = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _findcontchk = null;
public anywheresoftware.b4a.objects.PanelWrapper _findpanel = null;
public httputils2service _httpservice = null;
public dateutils _dateutils = null;
public main _main = null;
public downloadxml _downloadxml = null;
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
 * Builds the screen for each new instance. The once-per-process work (stored date, parser, timer,
 * thread4) is guarded by _firsttime, because those objects are static. The main list view fills
 * the whole activity but stays hidden and disabled until a list is displayed. The text size
 * depends on the activity width: a width of 1440 gives 14 with a max text height of 20, and a
 * width of 720 gives 10 with 16.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
// Loaded first, so main._selected_index is restored before the -1 check below.
_loadstoreddate();
}
mostCurrent._scale._setrate(mostCurrent.activityBA,0.3);
// -1 means no discrepancy data. The user is told, but setup continues.
if (mostCurrent._main._selected_index==-1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No Discrepancy data, go back to download",anywheresoftware.b4a.keywords.Common.True);
}
mostCurrent._activity.LoadLayout("displaylist1",mostCurrent.activityBA);
// The event prefixes DSPEvent1 and DSPEvent2 lead to _dspevent1_click and _dspevent2_click.
mostCurrent._activity.AddMenuItem("Explain Districts","DSPEvent1");
mostCurrent._activity.AddMenuItem("Explain Light Items","DSPEvent2");
mostCurrent._findcontchk.setChecked(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._scale._scaleall(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.True);
if (_firsttime) { 
_saxparser.Initialize(processBA);
// Ticks every 5000 ms but starts disabled. The continuous-find checkbox turns it on.
_findtimer.Initialize(processBA,"findTimer",(long) (5000));
_findtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
}
// Fills the spinner and returns a zip count. Any positive count is reduced to 1, so 3 becomes 1
// and 0 stays 0.
_zipcount = mostCurrent._llutility._load_zip_files(mostCurrent.activityBA,mostCurrent._spinner1);
if (_zipcount>0) { 
_zipcount = (int) (1);
}
// Initialised here only if the layout did not already initialise it.
if (mostCurrent._listview1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._listview1.Initialize(mostCurrent.activityBA,"ListView1");
}
mostCurrent._spinner1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spinner1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The collections are re-initialised for each instance, which drops any cached offsets.
mostCurrent._llmap.Initialize();
mostCurrent._filteredllistitems.Initialize();
mostCurrent._itemsbystate.Initialize();
mostCurrent._pendingcached.Initialize();
mostCurrent._tempcached.Initialize();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._listview1.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._listview1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Each row of the two-line-and-bitmap style is 60 dip high.
mostCurrent._listview1.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_textsize = mostCurrent._activity.getWidth();
if (_textsize>1080) { 
_textsize = (int) (14);
}else {
_textsize = (int) (10);
}
_maxtextheight = (int) (_textsize+6);
mostCurrent._listview1.getTwoLinesAndBitmap().Label.setTextSize((float) (_textsize));
mostCurrent._listview1.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._spinner1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The toast helper receives the activity size, so it is set up after the layout has loaded.
mostCurrent._toast1._initialize(mostCurrent.activityBA,mostCurrent._activity,getObject(),mostCurrent._activity.getHeight(),mostCurrent._activity.getWidth());
if (_firsttime) { 
// thread4 is started on Process_T once per process. If Start returns false, an error box is shown
// and create goes on.
_thread4.Initialise(processBA,"Process_T");
if (_thread4.Start(anywheresoftware.b4a.keywords.Common.Null,"Process_T",new Object[]{(Object)("")})==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Thread4 Failed to Start","ERROR",mostCurrent.activityBA);
}
}
return "";
}
/**
 * The boolean it returns decides whether back finishes the activity (see
 * HandleKeyDelayed.runDirectly).
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return _handlebackkey(_keycode,mostCurrent._activity);
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The TTS engine is released on every pause. _activity_resume initialises it again.
_tts1.Release();
return "";
}
public static String  _activity_resume() throws Exception{
if (_tts1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tts1.Initialize(processBA,"");};
return "";
}
/**
 * Reads the stored-date file and takes its first two characters as the district index, so "07…"
 * gives 7. The text needs at least two leading numeric characters, or the substring or parse call
 * throws.
 */
public static String  _loadstoreddate() throws Exception{
String _stored = "";
if (File.Exists(File.getDirInternal(),_storeddatefilename)) { 
_stored = File.ReadString(File.getDirInternal(),_storeddatefilename);
mostCurrent._main._selected_index = (int)(Double.parseDouble(_stored.substring((int) (0),(int) (2))));
 };
return "";
}
/**
 * Opens the spinner's drop-down by calling performClick through reflection. An empty spinner only
 * shows a toast.
 */
public static String  _choosedistbtn_click() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
if (mostCurrent._spinner1.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("NO Data to display, go to download and get data",anywheresoftware.b4a.keywords.Common.True);
 }else {
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(mostCurrent._spinner1.getObject());
_r.RunMethod("performClick");
 };
return "";
}
/**
 * Shows the records of one district in _lvlist. If the list already holds rows and its tag equals
 * _districtid, it is just shown again, so displaying district 5 twice reloads nothing the second
 * time. Otherwise it clears the list, tags it, opens the data file and reads that directory's
 * index list of file offsets into tempcached. _process_t then reads a record at each offset. If
 * the data file cannot be opened (null), nothing is loaded.
 */
public static String  _populatelistview(anywheresoftware.b4a.objects.ListViewWrapper _lvlist,int _districtid,int _selectiteming) throws Exception{
RandomAccessFile _r = null;
String _name = "";
if (_lvlist.getSize()>0 && (_lvlist.getTag()).equals((Object)(_districtid))) { 
_lvlist.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
_lvlist.Clear();
_lvlist.setTag((Object)(_districtid));
_r = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// Each district has its own directory under the internal data dir, named by its number, for
// example ".../7".
_name = mostCurrent._main._internaldatadir+"/"+BA.NumberToString(_districtid);
_r = mostCurrent._displistutility._opendatafile(mostCurrent.activityBA,_name);
if (_r== null) {
} else {
try {
mostCurrent._tempcached = File.ReadList(_name,mostCurrent._parsesubfiles._indexfilename);
_displayedindexes = mostCurrent._tempcached;
// _process_t shows the progress dialog, and the call right after it hides the dialog.
_loadeditemcount = _process_t(_lvlist,"",_r,anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The requested row is selected only after loading, so the selection refers to rows that exist.
_lvlist.SetSelection(_selectiteming);
_lvlist.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lvlist.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Finished Loading",anywheresoftware.b4a.keywords.Common.False);
if (_refreshcount>0) { 
 };
_r.Close();
 } 
       catch (Exception e166) {
			processBA.setLastException(e166);
anywheresoftware.b4a.keywords.Common.Msgbox("To Be Fixed, use back key twice to exit during <Displaying Light List>","Known Error",mostCurrent.activityBA);
 };
} finally {
_r.Close();
}
 };
 };
return "";
}
/**
 * Leaves pick mode and loads the selected volume from its first row. With no zip data it only
 * shows a toast.
 */
public static String  _displaylstbtn_click() throws Exception{
mostCurrent._searchpnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (_zipcount==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("NO Data to display, go to download and get data",anywheresoftware.b4a.keywords.Common.True);
 }else {
_pickmode = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_populatelistview(mostCurrent._listview1,mostCurrent._llutility._getselectedvolume(mostCurrent.activityBA),(int) (0));
 };
return "";
}
/**
 * Two-step range pick. While _pickfirstitem is -1, a confirmed tap stores the first index and
 * CANCEL keeps waiting. The next tap must be greater than the first. When confirmed, it stores the
 * last index, ends pick mode and trims the list. For example, a first pick of 10 rejects a tap on
 * 8, and a tap on 25 leaves rows 10 to 25.
 */
public static String  _handlepickselection(int _index) throws Exception{
main._strlvdtype _pickeditem = null;
int _response = 0;
_pickeditem = new main._strlvdtype();
if (_pickfirstitem==-1) { 
_response = anywheresoftware.b4a.keywords.Common.Msgbox2("Is this the 1st item you want: "+mostCurrent._displistutility._builditem(mostCurrent.activityBA,_index,mostCurrent._tempcached).record.NameRow,"PICK Mode","YES","CANCEL","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_response==DialogResponse.POSITIVE) { 
_pickfirstitem = _index;
anywheresoftware.b4a.keywords.Common.Msgbox("Now, choose last item","PICK Mode",mostCurrent.activityBA);
 }else {
_pickfirstitem = (int) (-1);
 };
 }else {
// The item is built before the order check, so it is built even for a tap that is then rejected.
_pickeditem = mostCurrent._displistutility._builditem(mostCurrent.activityBA,_index,mostCurrent._tempcached);
if (_index<=_pickfirstitem) { 
anywheresoftware.b4a.keywords.Common.Msgbox("Can't choose the same or previous item","ERROR",mostCurrent.activityBA);
 }else {
_response = anywheresoftware.b4a.keywords.Common.Msgbox2("Is this the last item you want: "+_pickeditem.record.NameRow,"PICK Mode","YES","CANCEL","",(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_response==DialogResponse.POSITIVE) { 
_picklastitem = _index;
_pickmode = anywheresoftware.b4a.keywords.Common.False;
_clearlistitems();
 };
 };
 };
return "";
}
public static String  _dspevent1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox("Districts include additional areas not explicitly named, example: HI/Guam includes all the Mariana Islands and the entire Western Pacific under U.S. control.","Info",mostCurrent.activityBA);
return "";
}
public static String  _dspevent2_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox("Long Click brings up details for item plus speech to text. Dismiss with a touch","Info",mostCurrent.activityBA);
return "";
}
/**
 * Ticking every 5 s, the timer repeats the nearest-item search until the box is cleared.
 */
public static String  _findcontchk_checkedchange(boolean _checked) throws Exception{
if (_checked) { 
_findtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_findtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * _findnearestitem returns a 1-based row. A positive result selects row n-1, so 12 selects row 11.
 * -1 stays silent, and any other non-positive value asks the user to display the list first.
 */
public static String  _shownearestitem() throws Exception{
int _nrst = 0;
_nrst = mostCurrent._searchsub._findnearestitem(mostCurrent.activityBA,mostCurrent._listview1);
if (_nrst>0) { 
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview1.SetSelection((int) (_nrst-1));
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else if(_nrst!=-1) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("DIsplay List First",anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _findnrstbtn_click() throws Exception{
_shownearestitem();
return "";
}
public static String  _findtimer_tick() throws Exception{
_shownearestitem();
return "";
}
/**
 * Reads the district's stored-date file and treats its first 10 characters as year-month-day with
 * separators. Those are reordered to month/day/year for DateParse. It returns the 10-character
 * text, or "Unknown Date" when no file exists, and also stores the result in _lastupdatedate. Text
 * shorter than 10 characters throws.
 */
public static String  _formatlistdate(String _district) throws Exception{
String _datedir = "";
String _validdate = "";
String _datetext = "";
int _gotlength = 0;
long _date = 0L;
long _deltadate = 0L;
String _result = "";
_datedir = mostCurrent._main._internaldatadir+"/"+_district;
_lastupdatedate = "";
if (File.Exists(_datedir,mostCurrent._parsesubfiles._storeddatefilename)) { 
_datetext = File.ReadString(_datedir,mostCurrent._parsesubfiles._storeddatefilename);
_gotlength = _datetext.length();
_lastupdatedate = _datetext.substring((int) (0),(int) (10));
_validdate = _lastupdatedate.substring((int) (5),(int) (7))+"/"+_lastupdatedate.substring((int) (8),(int) (10))+"/"+_lastupdatedate.substring((int) (0),(int) (4));
// DateParse uses whichever DateTime date format is current at the time.
_date = DateTime.DateParse(_validdate);
_deltadate = (long) (DateTime.DateParse(DateTime.Date(DateTime.getNow()))-_date);
if ((_deltadate!=0) && (DateTime.GetDayOfMonth(_deltadate)>7)) { 
 };
_result = _lastupdatedate;
 }else {
_result = "Unknown Date";
 };
return _result;
}
/**
 * Looks up a discrepancy record by key. The keys list and the positions list are parallel: a key
 * found at index 3 means the record is read at the file offset stored in positions.Get(3). It
 * returns null when the keys file is missing or the key is absent. Both lists are read from disk
 * on each call.
 */
public static parsesubd._listviewdatadt  _readdiscrepancydata(String _llnr) throws Exception{
List _keys = null;
List _positions = null;
RandomAccessFile _r = null;
parsesubd._listviewdatadt _ld = null;
int _index = 0;
_keys = new List();
_positions = new List();
_r = new RandomAccessFile();
_ld = new parsesubd._listviewdatadt();
if (File.Exists(_internaldirpath,_discrepancykeysfilename)) { 
_keys = File.ReadList(_internaldirpath,_discrepancykeysfilename);
_positions = File.ReadList(_internaldirpath,_discrepancyindexfilename);
_index = _keys.IndexOf((Object)(_llnr));
if (_index!=-1) { 
// The third argument false opens the data file for writing as well as reading. _readlistitem
// passes true.
_r.Initialize(_internaldirpath,_discrepancydatafilename,anywheresoftware.b4a.keywords.Common.False);
_ld.Initialize();
_ld = (parsesubd._listviewdatadt)(_r.ReadObject(BA.ObjectToLongNumber(_positions.Get(_index))));
_r.Close();
return _ld;
 };
return (parsesubd._listviewdatadt)(anywheresoftware.b4a.keywords.Common.Null);
 };
return (parsesubd._listviewdatadt)(anywheresoftware.b4a.keywords.Common.Null);
}
/**
 * Runs on every activity creation, before activity_create. It creates fresh wrappers for the
 * per-instance views and also resets several static fields, so pick mode, the zip count and the
 * text size do not carry over from an earlier instance. _pickfirstitem resets to 0, not -1, so
 * taps add no offset until a pick starts.
 */
public static String  _globals() throws Exception{
mostCurrent._searchpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pickmode = anywheresoftware.b4a.keywords.Common.False;
_pickfirstitem = (int) (0);
_picklastitem = (int) (0);
mostCurrent._searchremarkschk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_lastupdatedate = "";
_searchtext = "";
_zipcount = 0;
_lastmenuselected = "";
mostCurrent._choosedistbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._displaylstbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._searchlistview = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._discrepancylistview = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._llmap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._filteredllistitems = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._itemsbystate = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pendingcached = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._tempcached = new anywheresoftware.b4a.objects.collections.List();
_textsize = 0;
_month = "";
_dayofmonth = "";
_year = "";
_ck = "";
_districtname = "";
_districtcode = "";
_districtremark1 = "";
_districtremark2 = "";
_volumenumber = "";
_bundledtext = "";
_nbrofitems = "";
_itempicked = "";
_listemptytest = "";
_fname = "";
_timedout = false;
_pendingdate = "";
mostCurrent._spinner1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
_selecteditem = "";
_chosendistrict = "";
_districtyear = "";
_refreshcount = 0;
_maxh = 0;
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._searchpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_categorynames = new String[(int) (0)];
java.util.Arrays.fill(_categorynames,"");
_categorynames = new String[]{"Underwater Park","Fishing Reef","Mooring","Fish Haven","Water Intake"," Water Pipe","Safety","Security Zone","Water Quality","Danger","Rock","Marina","Cove","Lake","Special Anchorage","Anchorage","Intake Crib","Hazard","Weather","Shoal Bell","Isolated Danger","Wreck","Security Zone No Entry","Tanker Pier","No Wake","Green Can","","Whistle"};
_exitrequested = false;
_analyzing = false;
// Only a starting value; _activity_create replaces it with _textsize plus 6.
_maxtextheight = (int) (25);
mostCurrent._findnrstbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._gpschkbox = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._usedeflocchk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._pdfindxbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._toast1 = new ctoast();
mostCurrent._pickbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._findcontchk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._findpanel = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Builds the help text from the stored district index and the list date. To parse _lastupdatedate,
 * it switches the process-wide DateTime format to yyyy-MM-dd and then restores the old format, so
 * other date code keeps its format. The day count is _dayssince minus 1. List tag 5 adds the
 * Western Rivers note, and tags 2 to 4 add the ICW note. An exception while reading the tag is
 * only logged, and the box is shown without those notes.
 */
public static String  _helpbtn_click() throws Exception{
long _diff = 0L;
String _currentdistrict = "";
String _dateformat = "";
long _lastdate = 0L;
String _message = "";
_diff = (long) (0);
_currentdistrict = "??";
_loadstoreddate();
if (mostCurrent._main._selected_index!=-1) { 
_currentdistrict = BA.NumberToString(mostCurrent._main._selected_index);};
if ((_lastupdatedate).equals("") == false) { 
_dateformat = DateTime.getDateFormat();
DateTime.setDateFormat("yyyy-MM-dd");
_lastdate = DateTime.DateParse(_lastupdatedate);
_diff = (long) (mostCurrent._displistutility._dayssince(mostCurrent.activityBA,_lastdate)-1);
DateTime.setDateFormat(_dateformat);
 };
_message = "Select U.S. Districts(1-17) from drop down list. \nLL date="+_lastupdatedate+""+BA.NumberToString(_diff)+")\nDiscrepancies= week of:"+_currentdistrict+". Picture Icons are not exact representations of the actual Nav. Aids\n And, Not all dangers are highlighted.\nYou can use the <Alt.> checkbox to allow searches in the Remarks instead of the Description(default).";
try {
if (mostCurrent._listview1.IsInitialized()) { 
if ((mostCurrent._listview1.getTag()).equals((Object)(5))) { 
_message = _message+" See glossary about Western Rivers";
 };
if (BA.ObjectToNumber(mostCurrent._listview1.getTag())>1 && BA.ObjectToNumber(mostCurrent._listview1.getTag())<5) { 
_message = _message+" See glossary about Intracoastal Waterway(ICW)";
 };
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("No list VIew yet");
 };
anywheresoftware.b4a.keywords.Common.Msgbox(_message,"Display Light List Data v."+mostCurrent._main._version_name,mostCurrent.activityBA);
return "";
}
/**
 * Decides what the back key does, with checks in this order: analysing, list button hidden, search
 * list shown, main list shown, no zip data. A visible list is hidden and panel1 shown, and the key
 * is consumed. All other paths return false, which finishes the activity. With the main list
 * showing, the first back press returns to the panel and the second one leaves.
 */
public static boolean  _handlebackkey(int _keycode,anywheresoftware.b4a.objects.ActivityWrapper _activ) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (_analyzing) { 
_exitrequested = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Exiting While Analyzing Not supported, wait!",anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
 };
if (mostCurrent._displaylstbtn.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
if (mostCurrent._searchlistview.IsInitialized() && mostCurrent._searchlistview.getVisible()) { 
mostCurrent._searchlistview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
 };
if (mostCurrent._listview1.getVisible()) { 
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
 };
if (_zipcount==0) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.Log("Back Key Pressed");
 };
return false;
}
public static String  _latlonbtn_click() throws Exception{
parsesubd._listviewdatadt _ld = null;
String _finalcoord = "";
_ld = new parsesubd._listviewdatadt();
_finalcoord = "";
_ld = _readdiscrepancydata(_finalcoord);
return "";
}
public static String  _listview1_itemclick(int _index,Object _value) throws Exception{
// When the list holds exactly one row, the index is replaced by the list's numeric tag.
if (mostCurrent._listview1.getSize()==1) { 
_index = (int)(BA.ObjectToNumber(mostCurrent._listview1.getTag()));};
if (_pickmode) { 
_handlepickselection(_index);
 }else {
// After trimming, row 0 is original item _pickfirstitem, so the offset is added back. With a first
// pick of 10, tapped row 3 becomes item 13.
if (_pickfirstitem!=-1) { 
_index = (int) (_index+_pickfirstitem);};
_highlightitem(_index,Colors.LightGray);
 };
return "";
}
/**
 * Speaks the item. It maps the index the same way as a tap, shows it highlighted green and reads
 * the full record from disk. It then speaks the LLNR in words, the latitude and longitude in DMS,
 * and the rest of the row text. A long tap does nothing in pick mode.
 */
public static String  _listview1_itemlongclick(int _index,Object _value) throws Exception{
parsesubv1._listviewdata _llitem = null;
main._strlvdtype _ddstrlv = null;
String _itemvalue = "";
String _latitude = "";
String _longitude = "";
String _coord1 = "";
String _coord2 = "";
String _coord3 = "";
String _tmptt = "";
_llitem = new parsesubv1._listviewdata();
_ddstrlv = new main._strlvdtype();
if (mostCurrent._listview1.getSize()==1) { 
_index = (int)(BA.ObjectToNumber(mostCurrent._listview1.getTag()));};
if (_pickmode) { 
 }else {
if (_pickfirstitem!=-1) { 
_index = (int) (_index+_pickfirstitem);};
_ddstrlv = mostCurrent._displistutility._builditem(mostCurrent.activityBA,_index,mostCurrent._tempcached);
_itemvalue = _ddstrlv.record.NameRow+"\n"+_ddstrlv.details;
_highlightitem(_index,Colors.Green);
_llitem = _readlistitem(_index);
_coord1 = mostCurrent._dictionarysub._digitstowords(mostCurrent.activityBA,_llitem.LLNR);
// the sign is dropped before the coordinate is spoken
if (_llitem.Latitude.startsWith("-")) { 
_latitude = _llitem.Latitude.substring((int) (1),_llitem.Latitude.length());
 }else {
_latitude = _llitem.Latitude;
 };
_coord2 = mostCurrent._dictionarysub._formatcoordinatedms(mostCurrent.activityBA,_latitude);
if (_llitem.Longitude.startsWith("-")) { 
_longitude = _llitem.Longitude.substring((int) (1),_llitem.Longitude.length());
 }else {
_longitude = _llitem.Longitude;
 };
_coord3 = mostCurrent._dictionarysub._formatcoordinatedms(mostCurrent.activityBA,_longitude);
// Takes everything from the first space onward. Row text without a space makes substring throw.
_tmptt = _itemvalue.substring(_itemvalue.indexOf(" "));
if (_tmptt.contains(mostCurrent._convertdata._nauticalmileslabel)) { 
// Replaces the distance label so that TTS reads it as words.
_tmptt = _tmptt.replace(mostCurrent._convertdata._nauticalmileslabel,"nautical miles, Bearing");};
if (_tmptt.contains("")) { 
_tmptt = _tmptt.replace("","time to go");
if (_tmptt.contains("=??")) { 
_tmptt = _tmptt.replace("=??","unknown");};};
// Speak with true flushes any speech still queued, so a new long tap interrupts the previous one.
_tts1.Speak(_coord1+", "+_coord2+", "+_coord3+_tmptt,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _listviewsrch_itemclick(int _index,Object _value) throws Exception{
// A tap copies the result. A long tap (below) hides the search list and moves the main list to the
// chosen item.
mostCurrent._searchsub._copyitemtoclipboard(mostCurrent.activityBA,_index,_value);
return "";
}
public static String  _listviewsrch_itemlongclick(int _index,Object _value) throws Exception{
mostCurrent._searchlistview.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._searchsub._selectitem(mostCurrent.activityBA,_index,_value,mostCurrent._listview1);
return "";
}
public static String  _panel1_touch(int _action,float _x,float _y) throws Exception{
long _curtime = 0L;
if (_action==ActivityWrapper.ACTION_UP) { 
if (DateTime.getNow()-_curtime<400) { 
 };
 }else if(_action==ActivityWrapper.ACTION_DOWN) { 
_curtime = DateTime.getNow();
 };
return "";
}
public static String  _pdfindxbtn_click() throws Exception{
String _newdist = "";
_newdist = "";
switch (BA.switchObjectToInt(mostCurrent._llutility._zonenumber,BA.NumberToString(11),BA.NumberToString(13),BA.NumberToString(14),BA.NumberToString(17),BA.NumberToString(8))) {
case 0:
case 1:
case 2:
case 3:
_newdist = "";
 break;
case 4:
_newdist = "";
 break;
 }
;
if ((_newdist).equals("") == false) { 
mostCurrent._llutility._openlightlistpdf(mostCurrent.activityBA,_newdist);
 };
return "";
}
/**
 * A plain tap only shows a hint. Pick mode starts with a long click.
 */
public static String  _pickbtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Long click will allow you to choose the first and last items to be listed",anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _pickbtn_longclick() throws Exception{
// Starts pick mode with -1, meaning no first item yet, and shows the whole list from its top.
_pickmode = anywheresoftware.b4a.keywords.Common.True;
_pickfirstitem = (int) (-1);
anywheresoftware.b4a.keywords.Common.Msgbox("Choose First Item","PICK Mode",mostCurrent.activityBA);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview1.SetSelection((int) (0));
mostCurrent._listview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _process_globals() throws Exception{
// These file-name fields are filled from BA.__b calls here, once per process.
_discrepancyindexfilename = BA.__b(new byte[]{},71559);
_discrepancydatafilename = BA.__b(new byte[]{},17062);
_discrepancykeysfilename = BA.__b(new byte[]{},474039);
_bundledtextfour = BA.__b(new byte[]{},853276);
_storeddatefilename = BA.__b(new byte[]{},295402);
// The internal directory is read once and reused by _readdiscrepancydata.
_internaldirpath = File.getDirInternal();
_saxparser = new anywheresoftware.b4a.objects.SaxParser();
_tts1 = new anywheresoftware.b4a.obejcts.TTS();
_loadeditemcount = (int) (0);
_tempitemlist = new anywheresoftware.b4a.objects.collections.List();
_loadcounter = (int) (0);
_loadallitems = anywheresoftware.b4a.keywords.Common.True;
_thread3 = new anywheresoftware.b4a.agraham.threading.Threading();
_thread4 = new anywheresoftware.b4a.agraham.threading.Threading();
_displayedindexes = new anywheresoftware.b4a.objects.collections.List();
_gpschk = anywheresoftware.b4a.keywords.Common.False;
_searchinremarks = anywheresoftware.b4a.keywords.Common.False;
_findtimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
public static int  _process_t(anywheresoftware.b4a.objects.ListViewWrapper _lv,String _title1,anywheresoftware.b4a.randomaccessfile.RandomAccessFile _r,boolean _repeat) throws Exception{
parsesubv1._listviewdata _ld = null;
_lvp _tag = null;
long _position = 0L;
String _name = "";
String _line2 = "";
String _marks = "";
int _max = 0;
int _loop = 0;
int _sincebreak = 0;
_ld = new parsesubv1._listviewdata();
_loadeditemcount = (int) (0);
_lv.Clear();
_lv.setVisible(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,"Loading Display - Please Wait. Next refresh will be instantaneous.",anywheresoftware.b4a.keywords.Common.False);
// With an empty tempcached, max is -1, the loop never runs, and the method returns 0.
_max = (int) (mostCurrent._tempcached.getSize()-1);
_sincebreak = 0;
for (_loop = 0; _loop <= _max; _loop++) {
_tag = new _lvp();
_position = BA.ObjectToLongNumber(mostCurrent._tempcached.Get(_loop));
_ld.Initialize();
_ld = (parsesubv1._listviewdata)(_r.ReadObject(_position));
_name = _ld.NameRow;
// _geticonbitmap also receives the tag, so it can set tag fields such as id before they are read
// below.
_tag.icon = mostCurrent._parseiconpics._geticonbitmap(mostCurrent.activityBA,_ld,_tag);
_line2 = _ld.StructureS;
_tag.characteristic = _ld.CharacteristicS;
_tag.secondLine = _line2;
if ((_line2).equals("")) { 
_line2 = _ld.CharacteristicS;};
if (_tag.id) { 
_marks = "'";
 }else {
_marks = "";
 };
if (_ld.ICWFlag) { 
_line2 = _line2+"";
if (_tag.secondLine.contains("") || _tag.secondLine.contains("")) { 
_line2 = _line2+"  ##   Warning   ###";
 };
 };
if (_ld.ialaAflag) { 
_line2 = _line2+" iala-A";};
// let the UI breathe every 150 rows
if (_sincebreak==0) { 
anywheresoftware.b4a.keywords.Common.DoEvents();};
// Stores the row number, not the file offset.
_tag.position = (long) (_loop);
if (_ld.discrepancyFlag) { 
_marks = "#"+_marks;};
_tag.secondLine = _marks+_line2;
_sincebreak = (int) (_sincebreak+1);
try {
// The tag object travels with the row as its return value.
_lv.AddTwoLinesAndBitmap2(_name,_tag.secondLine,(android.graphics.Bitmap)(_tag.icon.getObject()),(Object)(_tag));
_loadeditemcount = (int) (_loadeditemcount+1);
if (_sincebreak==150) { 
_sincebreak = (int) (0);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("ERROR: ListView"+_name,anywheresoftware.b4a.keywords.Common.True);
 };
}
return _loadeditemcount;
}
/**
 * Trims the list to the picked range. It first removes rows from the end down to index
 * _picklastitem+1, then removes row 0 _pickfirstitem times. The tail goes first so that the front
 * removals do not shift the range. For example, with 100 rows, first 10 and last 25, the first
 * loop removes rows 99 down to 26, leaving 26 rows. The second loop removes 10 more, leaving the
 * 16 original rows 10 to 25.
 */
public static String  _clearlistitems() throws Exception{
int _lastlist = 0;
int _cc = 0;
_lastlist = mostCurrent._listview1.getSize();
{
final int step2 = -1;
final int limit2 = (int) (_picklastitem+2);
_cc = _lastlist ;
for (;_cc >= limit2 ;_cc = _cc + step2 ) {
mostCurrent._listview1.RemoveAt((int) (_cc-1));
 }
};
{
final int step4 = 1;
final int limit4 = (int) (_pickfirstitem-0-1);
_cc = (int) (0) ;
for (;_cc <= limit4 ;_cc = _cc + step4 ) {
mostCurrent._listview1.RemoveAt((int) (0));
 }
};
return "";
}
public static String  _searchbtn_click() throws Exception{
// _searchtext is set only by _searchtext_enterpressed, so text typed without pressing Enter is not
// searched.
if (_searchtext.length()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("No search text string, enter one",anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Search String Entered ="+_searchtext,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._searchsub._search_create(mostCurrent.activityBA,mostCurrent._searchlistview,mostCurrent._activity);
mostCurrent._searchlistview.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._searchlistview.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchlistview.getTwoLinesAndBitmap().setItemHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// Same width rule as the main list: wider than 1080 gives 14, otherwise 10.
_textsize = mostCurrent._activity.getWidth();
if (_textsize>1080) { 
_textsize = (int) (14);
 }else {
_textsize = (int) (10);
 };
mostCurrent._searchlistview.getTwoLinesAndBitmap().Label.setTextSize((float) (_textsize));
mostCurrent._searchlistview.setFastScrollEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._searchsub._runsearch(mostCurrent.activityBA,_searchtext,mostCurrent._searchlistview);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _searchremarkschk_checkedchange(boolean _checked) throws Exception{
_searchinremarks = _checked;
return "";
}
public static String  _searchtext_enterpressed() throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _a = null;
_a = new anywheresoftware.b4a.objects.EditTextWrapper();
// The sender is the EditText that raised the event, and its text becomes the pending search
// string.
_a.setObject((android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_searchtext = _a.getText();
return "";
}
public static String  _searchtext_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus) { 
// Unchecking the box raises _findcontchk_checkedchange through Android's change listener, which
// stops the timer.
mostCurrent._findcontchk.setChecked(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Shows one item in the flash toast. The text holds the name, the details and the coordinates,
 * with a line break before the coordinates in district 8 and a space elsewhere. It looks up
 * discrepancy data by the key from _formatcoordinate and shows any record found. Finally it puts
 * details plus name on the clipboard. _colindex is LightGray for a tap and Green for a long tap.
 */
public static String  _highlightitem(int _index,int _colindex) throws Exception{
main._strlvdtype _item = null;
mlstr _mlstr = null;
String _icwtag = "";
String _gap = "";
String _message = "";
String _chars = "";
String _llnrkey = "";
parsesubd._listviewdatadt _ld = null;
parsesubd._listviewdatadt _lldisc = null;
int _flashcolor = 0;
_item = new main._strlvdtype();
_mlstr = new mlstr();
_mlstr._initialize(processBA);
_item = mostCurrent._displistutility._builditem(mostCurrent.activityBA,_index,mostCurrent._tempcached);
if (_item.record.ICWFlag) { 
_icwtag = "";
 }else {
_icwtag = "";
 };
if (_item.record.DistrictID==8) { 
_gap = "\n";
 }else {
_gap = " ";
 };
_message = _item.record.NameRow+_icwtag+"\n"+_item.details+_gap+_item.LatLonStrs+"\n  ======  ";
_chars = _mlstr._strip(_item.record.CharacteristicS);
// The key is the district padded to two digits followed by the LLNR padded to five whole digits.
_llnrkey = _formatcoordinate(_item.record.LLNR,BA.NumberToString(_item.record.DistrictID));
_ld = new parsesubd._listviewdatadt();
_lldisc = new parsesubd._listviewdatadt();
_ld = _readdiscrepancydata(""+_llnrkey);
if (_ld!= null) { 
mostCurrent._discutility._showdiscrepancy(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,_ld);
 };
_lldisc = _readdiscrepancydata(""+_llnrkey);
if (_lldisc!= null) { 
mostCurrent._discutility._showdiscrepancy(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,_lldisc);
 };
// flash color picked from the light characteristic
_flashcolor = !_chars.contains("")
		? (_chars.contains("") ? Colors.Green
		: _chars.contains("") ? Colors.Red
		: _chars.contains("") ? Colors.Green
		: _chars.contains("") ? Colors.White
		: _chars.contains("") ? Colors.Yellow
		: _chars.contains("") ? Colors.White
		: _chars.contains("") ? Colors.White
		: _chars.contains("") ? Colors.Yellow
		: _chars.contains("") ? Colors.Yellow
		: _chars.contains("") ? Colors.Yellow
		: _chars.contains("") ? Colors.Yellow
		: _chars.contains("") ? Colors.White
		: _chars.contains("") ? Colors.White
		: Colors.Transparent)
		: Colors.White;
mostCurrent._toast1._showmessagewithflash(_message,(int) (3),(int) (10),(int) (50),"",(long) (Colors.Black),_colindex,_maxtextheight,anywheresoftware.b4a.keywords.Common.False,_flashcolor,anywheresoftware.b4a.keywords.Common.True);
BClipboard.clrText(mostCurrent.activityBA);
BClipboard.setText(mostCurrent.activityBA,_item.details+_item.record.NameRow);
return "";
}
/**
 * Splits the LLNR at the first dot and pads the whole part with up to four zeros. It then puts the
 * district in front, with a leading zero below 10. "123.5" in district 7 gives "0700123.5", and
 * "12345" in district 11 gives "1112345". A whole part of six or more digits is left as it is. A
 * non-numeric district id makes parseDouble throw.
 */
public static String  _formatcoordinate(String _llnrs,String _districtid) throws Exception{
String _llpartnew = "";
String _llpartdec = "";
int _dotindex = 0;
_llpartnew = _llnrs;
_dotindex = _llnrs.indexOf(".");
if (_dotindex!=-1) { 
_llpartnew = _llnrs.substring((int) (0),_dotindex);
_llpartdec = _llnrs.substring(_dotindex,_llnrs.length());
 };
// pad the whole part to five digits
if (_llpartnew.length()<5) { 
_llpartnew = "0"+_llpartnew;};
if (_llpartnew.length()<5) { 
_llpartnew = "0"+_llpartnew;};
if (_llpartnew.length()<5) { 
_llpartnew = "0"+_llpartnew;};
if (_llpartnew.length()<5) { 
_llpartnew = "0"+_llpartnew;};
_llpartnew = _llpartnew+_llpartdec;
if ((double)(Double.parseDouble(_districtid))<10) { 
return "0"+_districtid+_llpartnew;
 };
return _districtid+_llpartnew;
}
/**
 * Reads one record of the selected volume. _cachelistfile runs before tempcached.Get, which
 * supplies the record's file offset. The list data file is opened read-only and closed after one
 * read. A row outside tempcached throws.
 */
public static parsesubv1._listviewdata  _readlistitem(int _row) throws Exception{
parsesubv1._listviewdata _e = null;
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _r = null;
long _ll = 0L;
String _name = "";
_e = new parsesubv1._listviewdata();
_r = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_name = mostCurrent._main._internaldatadir+"/"+BA.NumberToString(mostCurrent._llutility._getselectedvolume(mostCurrent.activityBA));
mostCurrent._displistutility._cachelistfile(mostCurrent.activityBA,_row,_name);
_ll = BA.ObjectToLongNumber(mostCurrent._tempcached.Get(_row));
_r.Initialize(_name,mostCurrent._parsesubfiles._listdatafilename,anywheresoftware.b4a.keywords.Common.True);
_e = (parsesubv1._listviewdata)(_r.ReadObject(_ll));
_r.Close();
return _e;
}
/**
 * Switches to the chosen district. While switching, it disables the list, PDF, pick and choose
 * buttons, then re-enables them when done. It unpacks the volume if _islightlistcurrent reports it
 * is not current, then sets the zone, the asset name and the title. It also keeps the first 6
 * characters of the spinner entry, trimmed, as _pendingdate.
 */
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
String _s = "";
String _chosendist = "";
String _changeyear = "";
new CustomToast();
mostCurrent._displaylstbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._displaylstbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pdfindxbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pdfindxbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pickbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pickbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._choosedistbtn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_s = BA.ObjectToString(_value);
// An entry with no space makes indexOf return -1, and substring then throws.
_chosendist = _s.substring((int) (0),_s.indexOf(" "));
// district number is the first one or two characters of the entry
if (_chosendist.length()==6) { 
_chosendist = _chosendist.substring((int) (0),(int) (2));
 }else {
_chosendist = _chosendist.substring((int) (0),(int) (1));
 };
if (mostCurrent._llutility._islightlistcurrent(mostCurrent.activityBA,(int)(Double.parseDouble(_chosendist)),mostCurrent._main._internaldir)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._llutility._unziplightlist(mostCurrent.activityBA,(int)(Double.parseDouble(_chosendist)),mostCurrent._main._internaldir);
 };
mostCurrent._llutility._setzonebynumber(mostCurrent.activityBA,_chosendist);
mostCurrent._main._asset_name = mostCurrent._llutility._selectlightlist(mostCurrent.activityBA,mostCurrent._llutility._districtnumber+" "+mostCurrent._llutility._zonenumber+"");
_changeyear = mostCurrent._llutility._volumeyear;
_lastupdatedate = _formatlistdate(_chosendist);
mostCurrent._activity.setTitle("Light List Vol: "+mostCurrent._llutility._districtnumber+""+mostCurrent._llutility._zonenumber+" "+_changeyear+" "+_lastupdatedate);
DateTime.getNow();
_pendingdate = mostCurrent._spinner1.getSelectedItem();
_pendingdate = _pendingdate.substring((int) (0),(int) (6));
_pendingdate = _pendingdate.trim();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._displaylstbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._displaylstbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pickbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pickbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._choosedistbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The PDF index button appears for zones 11 to 17 and zone "8", so "13" shows it and "9" leaves it
// hidden. A non-numeric zone number throws in parseDouble.
if (Double.parseDouble(mostCurrent._llutility._zonenumber)>10 && Double.parseDouble(mostCurrent._llutility._zonenumber)<18) { 
mostCurrent._pdfindxbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pdfindxbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else if(mostCurrent._llutility._zonenumber.equals(BA.NumberToString(8))) { 
mostCurrent._pdfindxbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pdfindxbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._searchpnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._findpanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._findnrstbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._findnrstbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Thread end events only report failures, showing the thread's message.
 */
public static String  _thread3_ended(boolean _success,String _msg) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_msg,"Thread3: Error",mostCurrent.activityBA);
 };
return "";
}
public static String  _thread4_ended(boolean _success,String _msg) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
anywheresoftware.b4a.keywords.Common.Msgbox(_msg,"Thread4: Error",mostCurrent.activityBA);
 };
return "";
}
public static String  _tmsgboxev_event() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow("",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * On success, every direct child view of the activity is enabled. On failure, an error box is
 * shown.
 */
public static String  _tts1_ready(boolean _success) throws Exception{
int _lastview = 0;
int _cc = 0;
if (_success) { 
_lastview = (int) (mostCurrent._activity.getNumberOfViews()-1);
for (_cc = 0; _cc <= _lastview; _cc++) {
mostCurrent._activity.GetView(_cc).setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }
return "";
 };
anywheresoftware.b4a.keywords.Common.Msgbox("Error initializing TTS engine.","",mostCurrent.activityBA);
return "";
}
public static String  _usedeflocchk_checkedchange(boolean _checked) throws Exception{
return "";
}
public static String  _warningbtn_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Msgbox("There are unknown errors in the data, be sure to read the warning at the USCG Light List web site and the help button above. "+(""),"!! WARNING !!".isEmpty() ? "" : " !! WARNING !!",mostCurrent.activityBA);
return "";
}
/**
 * Tag attached to each list row. _process_t creates it with new and without Initialize, so its
 * fields start as Java defaults until that loop or _geticonbitmap sets them.
 */
public static class _lvp {
public boolean IsInitialized;
public String characteristic;
public String secondLine;
public CanvasWrapper.BitmapWrapper icon;
public boolean id;
public long position;
public void Initialize() {
IsInitialized = true;
characteristic = "";
secondLine = "";
icon = new CanvasWrapper.BitmapWrapper();
id = false;
position = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Record holding two text lines and a row tag. Initialize creates an empty _lvp without calling
 * its Initialize.
 */
public static class _templistdata {
public boolean IsInitialized;
public String tL1;
public String tL2;
public _lvp Tlvd;
public void Initialize() {
IsInitialized = true;
tL1 = "";
tL2 = "";
Tlvd = new _lvp();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
