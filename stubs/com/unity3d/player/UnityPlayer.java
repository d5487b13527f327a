// Stand-in for Unity's player: the engine is not rebuilt here.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    // Logs what the engine would hand to the GameObject's method.
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Unity itself delivers the message to the GameObject; here nothing is called.
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
