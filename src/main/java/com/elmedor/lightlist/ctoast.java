/*
 * Shows a toast-like message panel on an activity and lets the user report a light or buoy error
 * by email. initialize builds one visible panel holding a message label, a small flashing light
 * square and an email square, plus a hidden label used to measure text. showMessageWithFlash
 * measures the text on the hidden label, then sizes, positions and shows the panel. It can also
 * start a hide timer and a one-second flash timer. The TTime tick or a panel click hides the panel
 * again, and gblactivemsg decides whether a click may hide it.
 */
package com.elmedor.lightlist;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class ctoast extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
	private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only once per instance and fills the static sub table only on the first
     * instance. It then runs class_globals, by reflection in shell mode or as an event otherwise,
     * so every view and timer field is a fresh object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.elmedor.lightlist.ctoast");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ctoast.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
public anywheresoftware.b4a.objects.PanelWrapper _tms2panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _tms2label = null;
public anywheresoftware.b4a.objects.PanelWrapper _tms2light = null;
public anywheresoftware.b4a.objects.PanelWrapper _tms2email = null;
public anywheresoftware.b4a.objects.LabelWrapper _tms2text = null;
public anywheresoftware.b4a.objects.Timer _ttime = null;
public anywheresoftware.b4a.objects.Timer _tflash = null;
/**
 * Screen size as passed to initialize; showMessageWithFlash multiplies it by percentages without
 * any further scaling.
 */
public int _sclscrnheight = 0;
public int _sclscrnwidth = 0;
/**
 * False means the next panel click hides the panel; a click sets it back to true.
 */
public boolean _gblactivemsg = false;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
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
public com.elmedor.lightlist.parsesubd _parsesubd = null;
public com.elmedor.lightlist.readpdf _readpdf = null;
public com.elmedor.lightlist.downloadd _downloadd = null;
public com.elmedor.lightlist.checkbaysounds _checkbaysounds = null;
public String  _class_globals() throws Exception{
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_tms2panel = new anywheresoftware.b4a.objects.PanelWrapper();
_tms2label = new anywheresoftware.b4a.objects.LabelWrapper();
_tms2light = new anywheresoftware.b4a.objects.PanelWrapper();
_tms2email = new anywheresoftware.b4a.objects.PanelWrapper();
_tms2text = new anywheresoftware.b4a.objects.LabelWrapper();
_ttime = new anywheresoftware.b4a.objects.Timer();
_tflash = new anywheresoftware.b4a.objects.Timer();
_sclscrnheight = 0;
_sclscrnwidth = 0;
_gblactivemsg = false;
return "";
}
/**
 * Plain wrapper so other code can force the hide-timer tick.
 */
public String  _ttimetick() throws Exception{
_ttime_tick();
return "";
}
public boolean  _ispanelvisible() throws Exception{
return BA.ObjectToBoolean((_tms2panel.getVisible()==__c.True)?__c.True:__c.False);
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _object,int _scrnheight,int _scrnwidth) throws Exception{
// Must come first: class_globals creates the wrappers that the Initialize calls below use, so
// without it those fields are still null.
innerInitialize(_ba);
_gblactivemsg = __c.True;
_sclscrnheight = _scrnheight;
_sclscrnwidth = _scrnwidth;
_tms2label.Initialize(ba,"TMS2label");
_tms2panel.Initialize(ba,"TMS2panel");
_tms2light.Initialize(ba,"TMS2light");
_tms2email.Initialize(ba,"TMS2email");
_activity.AddView((android.view.View)(_tms2panel.getObject()),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (200)),__c.DipToCurrent((int) (50)));
_tms2panel.AddView((android.view.View)(_tms2label.getObject()),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (200)),__c.DipToCurrent((int) (40)));
_tms2panel.AddView((android.view.View)(_tms2light.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
// Its top is only a start value; showMessageWithFlash moves it to 40 dip above the panel's bottom.
_tms2panel.AddView((android.view.View)(_tms2email.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (100))-10,__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_tms2panel.setVisible(__c.False);
_tms2light.setVisible(__c.False);
_tms2email.setVisible(__c.False);
// hidden label used only to measure the message text
_tms2text.Initialize(ba,"TMS2text");
_activity.AddView((android.view.View)(_tms2text.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (100)),__c.DipToCurrent((int) (60)));
return "";
}
public String  _reportdiscrepancy(String _aton,String _lightlistinfo,String _destinationemail) throws Exception{
anywheresoftware.b4a.phone.Phone.Email _em = null;
int _response = 0;
_em = new anywheresoftware.b4a.phone.Phone.Email();
_response = 0;
// Modal two-button dialog; any answer other than Report, including Dismiss or cancel, sends
// nothing.
_response = __c.Msgbox2(" Please report this buoy or light error below.","REPORT","Report","","Dismiss",(android.graphics.Bitmap)(__c.Null),ba);
if (_response==__c.DialogResponse.POSITIVE) { 
_em.Attachments.Clear();
// For example, aton "Buoy 12" gives the subject "Buoy 12 ATON discrepancy".
_em.Subject = _aton+" ATON discrepancy";
_em.To.Add(_destinationemail);
_em.Body = _lightlistinfo;
__c.StartActivity(ba,(Object)(_em.GetIntent()));
 };
return "";
}
public String  _settmspanelvisible(boolean _tmsvisible) throws Exception{
_tms2panel.setVisible(_tmsvisible);
return "";
}
/**
 * Disables the timer before re-initializing it, so a running countdown starts over. The interval
 * is seconds times 1000, so 5 gives 5000 ms.
 */
public String  _starthidetimer(int _secstimeout) throws Exception{
_ttime.setEnabled(__c.False);
_ttime.Initialize(ba,"TTime",(long) (_secstimeout*1000));
_ttime.setEnabled(__c.True);
return "";
}
public String  _tflash_tick() throws Exception{
// toggles the flashing light on each tick
if (_tms2light.getVisible()) { 
_tms2light.setVisible(__c.False);
 }else {
_tms2light.setVisible(__c.True);
 };
return "";
}
public String  _tms2email_click() throws Exception{
return "";
}
public String  _tms2light_click() throws Exception{
return "";
}
public String  _tms2panel_click() throws Exception{
// After a message shown without hourglass, a click hides it through the tick handler. While the
// flag is already true, the click leaves the panel visible.
if (__c.Not(_gblactivemsg)) { 
_gblactivemsg = __c.True;
_ttime_tick();
 };
// Every click stops speech in displaylist's _tts1 and the flash timer, even when the panel stays
// up.
displaylist._tts1.Stop();
_tflash.setEnabled(__c.False);
return "";
}
public String  _showmessage(String _txt,int _decaysecs,int _ypos,int _xpos,String _activatedimage,long _activateftcolor,long _activatebkcolor,int _msgsize,boolean _hourglass) throws Exception{
// Same as the flash variant, with a transparent light and flashing off.
_showmessagewithflash(_txt,_decaysecs,_ypos,_xpos,_activatedimage,_activateftcolor,_activatebkcolor,_msgsize,_hourglass,__c.Colors.Transparent,__c.False);
return "";
}
public String  _showmessagewithflash(String _txt,int _decaysecs,int _ypos,int _xpos,String _activatedimage,long _activateftcolor,long _activatebkcolor,int _msgsize,boolean _hourglass,int _flashcolor,boolean _enableflash) throws Exception{
int _widthinpixels = 0;
int _heightinpixels = 0;
// The hidden label is made visible with transparent text so it can be laid out and measured
// without being seen.
_tms2text.setVisible(__c.True);
_tms2text.setTextColor(__c.Colors.Transparent);
_tms2text.setText(_txt);
_tms2text.setTextSize((float) (_msgsize));
// the label takes the size of the text
_tms2text.setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
_tms2text.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
// Lets the layout pass run, so getWidth and getHeight read through reflection return the wrapped
// size of this text.
__c.DoEvents();
_r.Target = (Object)(_tms2text.getObject());
_widthinpixels = 0;
_widthinpixels = (int)(BA.ObjectToNumber(_r.RunMethod("getWidth")));
_heightinpixels = 0;
_heightinpixels = (int)(BA.ObjectToNumber(_r.RunMethod("getHeight")));
_tms2text.setVisible(__c.False);
_tms2label.setTextColor(__c.Colors.DarkGray);
_tms2label.setTextSize((float) (_msgsize));
_tms2label.setGravity(__c.Gravity.CENTER);
_tms2panel.setColor((int) (_activatebkcolor));
_tms2light.setColor(_flashcolor);
_tms2email.setColor(__c.Colors.Black);
// An empty image name or an image missing from the assets leaves the panel background as it is.
if ((_activatedimage).equals("") == false) { 
if (__c.File.Exists(__c.File.getDirAssets(),_activatedimage)) { 
_tms2panel.SetBackgroundImage((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),_activatedimage).getObject()));
 };
 };
_tms2label.setLeft(__c.DipToCurrent((int) (30)));
_tms2label.setTop(__c.DipToCurrent((int) (5)));
// The panel is 60 px wider than the text. The label gets text height plus 130, and the panel is
// that height plus half the text size.
_tms2panel.setWidth(_widthinpixels+60);
_tms2label.setWidth(_widthinpixels-100);
_tms2label.setHeight(_heightinpixels+130);
_tms2panel.setHeight((int) (_tms2label.getHeight()+_tms2text.getTextSize()/(double)2));
_tms2email.setTop((int) (_tms2panel.getHeight()-__c.DipToCurrent((int) (40))));
_tms2label.setText(_txt);
_tms2panel.BringToFront();
// positions are percentages of the screen; out of range falls back to defaults
if (_ypos>0 && _ypos<91) { 
_tms2panel.setTop((int) (_sclscrnheight*((double)_ypos/100)));
 }else {
_tms2panel.setTop((int) (_sclscrnheight*0.1));
 };
if (_xpos>0 && _xpos<91) { 
// Centres the panel on xpos percent of the width. Width 480, xpos 50 and text width 200 give 240
// minus 130, so left is 110. An out-of-range value centres it on the screen.
_tms2panel.setLeft((int) ((double)_xpos/100*_sclscrnwidth-(60+_widthinpixels)/(double)2));
 }else {
_tms2panel.setLeft((int) (_sclscrnwidth/(double)2-(60+_widthinpixels)/(double)2));
 };
__c.DoEvents();
// 0 keeps the DarkGray set above, so a colour value of 0 cannot be chosen as the font colour.
if (_activateftcolor!=0) { 
_tms2label.setTextColor((int) (_activateftcolor));
 };
_tms2label.setVisible(__c.True);
_tms2panel.setVisible(__c.True);
if (_enableflash) { 
_tms2light.setVisible(__c.True);};
__c.DoEvents();
// Without hourglass no hide timer starts and the message waits for a click. With hourglass it
// hides after decaysecs and the flag is left as it was.
if (!_hourglass) { 
_gblactivemsg = __c.False;
 }else {
_starthidetimer(_decaysecs);
 };
// A 1000 ms interval, so the light blinks one second on and one second off.
_tflash.Initialize(ba,"TFLash",(long) (1000));
if (_enableflash) { 
_tflash.setEnabled(__c.True);
 }else {
_tflash.setEnabled(__c.False);
 };
return "";
}
public String  _ttime_tick() throws Exception{
// Both timers stop here, so a hidden panel never keeps flashing or fires a second hide.
_ttime.setEnabled(__c.False);
_tflash.setEnabled(__c.False);
_tms2panel.setVisible(__c.False);
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and returns the SubNotFound marker, so no sub is run by this method itself.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
