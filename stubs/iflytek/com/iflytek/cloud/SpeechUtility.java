// Stands in for iFlytek's SpeechUtility.
package com.iflytek.cloud;

import android.content.Context;

/**
 * Registration of the app id with the cloud service, which cannot be reached here.
 */
public class SpeechUtility {

    private static SpeechUtility utility;

    /**
     * Ignores both arguments; iFlytek's version initializes its SDK with the appid given in
     * params.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
