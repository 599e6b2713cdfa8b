/*
 * Hosts a screen where the user picks a district from a spinner and then downloads either its zip
 * archive, through downloadservice, or its light list PDF, through downloadd. Android lifecycle
 * callbacks are passed on as named events through the process-wide processBA. onCreate installs a
 * BALayout and starts WaitForLayout, which polls until the layout has a size and then calls
 * afterFirstLayout. That method builds activityBA, runs process and activity globals and raises
 * activity_create and then activity_resume. Static state (mostCurrent, isFirst, previousOne,
 * processBA) outlives each instance, so one instance is current at a time and an older unfinished
 * one is finished when a new one is created.
 */
package com.elmedor.lightlist;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class downloadxml extends android.app.Activity implements B4AActivity{
	/**
	 * The instance currently in front. It is set in onCreate and onResume and cleared in onPause,
	 * and afterFirstLayout, WaitForLayout and ResumeMessage compare against it so that a stale
	 * instance does nothing.
	 */
	public static downloadxml mostCurrent;
	/**
	 * Set by WaitForLayout once it has handed the sized layout to afterFirstLayout, and reset to
	 * false by every onCreate so that each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It decides whether
	 * onCreate builds processBA, and it is passed to that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Null until addMenuItem adds the first item; while it is null, onCreateOptionsMenu shows no
     * menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * A paused but unfinished instance, held weakly so it can still be collected. The next
     * onCreate finishes it, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first creation in the process builds processBA, loads its subs and sets the
        // device scale; later creations reuse them.
        if (isFirst) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.elmedor.lightlist", "com.elmedor.lightlist.downloadxml");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps a recreated instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (downloadxml).");
				p.finish();
			}
		}
        processBA.runHook("oncreate", this, null);
		mostCurrent = this;
        // The shared slot is emptied until afterFirstLayout stores the new activityBA, so in the
        // meantime it holds no BA from an older instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll is posted here only when startFromActivity returns true; wl is also handed
        // to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the layout has a size. It builds activityBA, then raises globals, activity_create
	 * and activity_resume in that order. The first guard skips an instance that was replaced while
	 * WaitForLayout was polling.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.elmedor.lightlist", "com.elmedor.lightlist.downloadxml");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.elmedor.lightlist.downloadxml", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set before activity globals. initializeProcessGlobals throws a
        // RuntimeException if the main class's initializer cannot be invoked.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (downloadxml) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after activity_create has been raised, so the shell check above and the
		// create event both still see true on the first run.
		isFirst = false;
		// Checked again because activity_create may have paused this instance (onPause sets
		// mostCurrent to null) or let another instance become current; in that case resume is not
		// raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (downloadxml) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection so that onCreateOptionsMenu runs again with the menu items
        // added so far; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists; reflection failures are printed and otherwise
            // ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
		// A hook that returns true takes over the whole menu.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    // Items flagged addToBar go into the action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased, so an item with event name Save raises save_click, with
			// the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return downloadxml.class;
	}
	/**
	 * Caches whether the key handlers exist. Null means they have not been looked up yet, so
	 * subExists runs at most once per instance for each handler.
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
			// On these versions the back key is consumed at once and its handler runs later from
			// the message queue. That delayed run still finishes the activity if the handler
			// returns false.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.keyCode = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Any other key runs its handler immediately; if the handler declines it, the key
				// goes on to super.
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
		/**
		 * A null or true result from activity_keypress consumes the key. False on the back key
		 * finishes the activity and still consumes it. False on any other key returns false so
		 * that the caller passes the key on.
		 */
		public boolean runDirectly(int keyCode) {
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
			// As for key down, a null or true result consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// After setIntent, getIntent returns the newest intent rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before the first layout
        // raises nothing.
        if (_activity == null)
            return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (downloadxml) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is isFinishing(): true when the activity is closing, false when it only goes
        // to the background.
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an unfinished instance is remembered, so that the onCreate of a replacement can
        // finish it.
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
        // The resume event is posted rather than raised here. ResumeMessage drops it if this
        // instance is no longer current by the time it runs.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Compares against the weakly held instance, so a collected or superseded activity
			// gets no resume.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (downloadxml) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
    static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the layout has not been measured yet; the check repeats after 5
			// ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before the activity's views are built on
			// it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        Object[] o;
        // Only the first permission is reported, as its name and whether it was granted. An empty
        // array reports an empty name and false.
        if (permissions.length > 0)
            o = new Object[] {permissions[0], grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        else
            o = new Object[] {"", false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        
    }
    public static void initializeProcessGlobals() {
        try {
            // Finds the class main in the application's package by reflection and calls its
            // initializeProcessGlobals; any failure is rethrown unchecked.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static, so it survives a recreation of the activity; _cancelbtn_click sends the value last set
 * by _getdatabtn_click.
 */
public static String _url = "";
public anywheresoftware.b4a.objects.SpinnerWrapper _spinner1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _getdatabtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _getpdfbtn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cancelbtn = null;
public static String  _process_globals() throws Exception{
_url = "";
return "";
}
public static String  _globals() throws Exception{
// A fresh set of wrappers is made each time afterFirstLayout runs, replacing those of the previous
// instance.
mostCurrent._spinner1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._getdatabtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._getpdfbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cancelbtn = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout is loaded before llutility._load_zip_files fills _spinner1.
mostCurrent._activity.LoadLayout("downloadxml",mostCurrent.activityBA);
llutility._load_zip_files(mostCurrent.activityBA,mostCurrent._spinner1);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
// Selects the picked district; its archive and light list PDF can then be downloaded.
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
String _s = "";
_s = BA.ObjectToString(_value);
// The zone number is the text before the first '.', so a value such as "12. Name" gives "12". The
// text must contain a '.', because indexOf returns -1 otherwise and substring then throws.
llutility._setzonebynumber(mostCurrent.activityBA,_s.substring((int) (0),_s.indexOf(".")));
// The asset name is looked up from the district and zone numbers joined by one space, and it is
// stored in main so that both button handlers use it.
main._asset_name = llutility._selectlightlist(mostCurrent.activityBA,llutility._districtnumber+" "+llutility._zonenumber);
// Both buttons are enabled here, once main._asset_name matches the picked district.
mostCurrent._getdatabtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._getpdfbtn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
// The download service fetches the district's archive from the data server.
public static String  _getdatabtn_click() throws Exception{
downloadservice._downloaddatax _d = null;
_d = new downloadservice._downloaddatax();
_d.Initialize();
// With an asset name X, the URL is main._datadirpath followed by "X.zip".
_url = main._datadirpath+main._asset_name+".zip";
_d.url = _url;
// Target is this activity's class and EventName is DownData; both travel to the service inside _d.
_d.Target = getObject();
_d.EventName = "DownData";
// CallSubDelayed2 hands _d to the service's StartDownload, starting the service first if it is not
// running.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,downloadservice.getObject(),"StartDownload",(Object)(_d));
mostCurrent._cancelbtn.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _cancelbtn_click() throws Exception{
// Sends the URL of the last requested archive, held in the static _url, to the service's
// CancelDownload.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,downloadservice.getObject(),"CancelDownload",(Object)(_url));
return "";
}
// The district's light list PDF, saved where Display PDF opens it.
public static String  _getpdfbtn_click() throws Exception{
llutility._ensurefolder(mostCurrent.activityBA);
// Passes this class, the title Light List, the data directory and llutility._lightlistcode; the
// folder is created first.
downloadd._downloadfile(mostCurrent.activityBA,getObject(),"Light List",main._datadirpath,llutility._lightlistcode);
return "";
}
public static String  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
// Forwards the finished job, together with the root file path for "/" and the light list code, to
// downloadd._onjobdone.
downloadd._onjobdone(mostCurrent.activityBA,_job,llutility._getrootfilepath(mostCurrent.activityBA,"/"),llutility._lightlistcode);
return "";
}
public static String  _turnoffcancel() throws Exception{
mostCurrent._cancelbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _aborteddown() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Download aborted: the archive has no head file, it was deleted",anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * _result is not read; the toast always reports a cancelled download, and the cancel button is
 * hidden again.
 */
public static String  _downdonenow(int _result) throws Exception{
mostCurrent._cancelbtn.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Download cancelled",anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
