/*
 * Speaks text aloud through the iFlytek speech SDK. The constructor initializes SpeechUtility with
 * an app id parameter. Each speekText call creates a new SpeechSynthesizer and sets the voice,
 * speed 50, volume 100, the cloud engine and an audio output path. It then starts speaking with no
 * progress listener.
 */
package com.alvarex.voice;

import android.content.Context;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;

public class TextToVoiceUtils {

    private Context context;

    public TextToVoiceUtils(Context context) {
        this.context = context;
        SpeechUtility.createUtility(context, SpeechConstant.APPID + "=YOUR_APP_ID");
    }

    public void speekText(String text){
        final SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, new InitListener() {
            @Override
            public void onInit(int i) {

            }
        });
        // createSynthesizer may return null, and in that case the text is dropped without any
        // error.
        if (mTts==null)return;
        //设置在线合成发音人
        mTts.setParameter(SpeechConstant.VOICE_NAME,"xiaojing");

        //设置合成语速
        mTts.setParameter(SpeechConstant.SPEED, "50");

        //设置合成音量
        mTts.setParameter(SpeechConstant.VOLUME, "100");

        //使用云端合成引擎
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, "./sdcard/iflytek.pcm");

        //启动合成
        mTts.startSpeaking(text, null);
    }
}
