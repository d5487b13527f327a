/*
 * Receives the system's answer to a permission request made with code 0. It forwards a
 * one-character status to the Unity object FrameworkAndroidPluginInterfaceObject through its
 * PermissionRequestResult method. Other request codes are ignored.
 */
package com.software.quadom.frameworkandroidplugin;

import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnityActivityOverride extends UnityPlayerActivity {

    // Reports "1" if granted, "3" if denied without rationale (blocked), "2" if denied otherwise.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode) {
            case 0: {
                // An empty result array, as when the request is interrupted, falls through to the
                // denied branches.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UnityPlayer.UnitySendMessage("FrameworkAndroidPluginInterfaceObject", "PermissionRequestResult", "1");
                }
                else {
                    // Only the first permission is examined; when the system will no longer show a
                    // rationale, the denial counts as blocked.
                    if(permissions.length > 0 && !UnityPlayer.currentActivity.shouldShowRequestPermissionRationale(permissions[0])) {
                        UnityPlayer.UnitySendMessage("FrameworkAndroidPluginInterfaceObject", "PermissionRequestResult", "3");
                    }
                    else {
                        UnityPlayer.UnitySendMessage("FrameworkAndroidPluginInterfaceObject", "PermissionRequestResult", "2");
                    }
                }
            }
        }
    }
}
