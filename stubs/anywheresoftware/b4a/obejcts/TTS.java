// Stand-in for the runtime library that the app's generated code imports (no registry serves it).
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.BA;

/** Text to speech through the device's engine; name_ready(success) is raised once it is ready. */
public class TTS {
	private TextToSpeech tts;

	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_ready";
		tts = new TextToSpeech(ba.context, status -> {
			if (eventName.length() > 0)
				ba.raiseEvent(TTS.this, event, status == TextToSpeech.SUCCESS);
		});
	}

	public boolean IsInitialized() {
		return tts != null;
	}

	public void Speak(String text, boolean clearQueue) {
		tts.speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "b4a");
	}

	public void Stop() {
		if (tts != null)
			tts.stop();
	}

	public void Release() {
		if (tts != null)
			tts.shutdown();
		tts = null;
	}
}
