// Stands in for iFlytek's cloud SpeechSynthesizer.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

/**
 * The cloud cannot be reached here, so the text is written to the log instead of being spoken.
 */
public class SpeechSynthesizer {

    private final HashMap<String, String> parameters = new HashMap<>();

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** listener 为合成进度监听，调用方不传 */
    public int startSpeaking(String text, Object listener) {
        // The progress listener is never called in this stub, and a TTS_AUDIO_PATH is only stored
        // with no file written, unlike iFlytek, which saves the synthesized audio there.
        Log.i("SpeechSynthesizer", parameters.get(SpeechConstant.VOICE_NAME) + ": " + text);
        return 0;
    }
}
