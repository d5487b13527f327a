/*
 * Checks, requests and classifies a single runtime permission through Unity's current activity.
 * Before Android M every permission counts as held and none as blocked. A request's answer arrives
 * later, in the activity callback under request code 0.
 */
package com.software.quadom.frameworkandroidplugin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.unity3d.player.UnityPlayer;

public class PermissionHandling {

    public static void requestPermission(String permissionName) {
        if (!hasPermission(permissionName)) {
            // Request code 0 must match the case handled in the overriding activity's permission
            // callback.
            UnityPlayer.currentActivity.requestPermissions(new String[]{permissionName}, 0);
        }
    }

    public static boolean hasPermission(String permissionName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        return context.checkCallingOrSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isBlocked(String permissionName) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return !UnityPlayer.currentActivity.shouldShowRequestPermissionRationale(permissionName);
    }
}
