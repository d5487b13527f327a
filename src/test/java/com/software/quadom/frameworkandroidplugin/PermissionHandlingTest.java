/*
 * Robolectric tests that launch the app through its package's launch intent and then call
 * PermissionHandling's static methods. Each test runs start() first, so the launched activity is
 * the one recorded in UnityPlayer.currentActivity. Permission state is set through Robolectric
 * shadows of the application and package manager. Answers to a request are read back from the log
 * that the UnityPlayer stub writes under the "Unity" tag.
 */
package com.software.quadom.frameworkandroidplugin;

import static android.content.pm.PackageManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import belronia.castle.free.BuildConfig;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PermissionHandlingTest {
    /**
     * TO is the prefix the stub logs, made of object, ".", method and a space; the result code
     * follows it.
     */
    static final String CAMERA = "android.permission.CAMERA", TO = "FrameworkAndroidPluginInterfaceObject.PermissionRequestResult ";
    final Application app = RuntimeEnvironment.getApplication();

    // Starts the app as Android does: the launch intent of its package.
    Activity start() {
        var launch = app.getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // This fails if the manifest makes any other activity the launcher.
        assertEquals(UnityActivityOverride.class.getName(), launch.getComponent().getClassName());
        // setup() runs onCreate, which is where the stub base sets currentActivity.
        return Robolectric.buildActivity(UnityActivityOverride.class, launch).setup().get();
    }

    @Test
    public void startsUnityActivityOverride() {
        Activity activity = start();
        assertSame(activity, UnityPlayer.currentActivity);
        assertEquals(BuildConfig.APPLICATION_ID, activity.getPackageName());
    }

    @Test
    public void hasPermission() {
        start();
        assertFalse(PermissionHandling.hasPermission(CAMERA));
        // Granting on the application shadow is what flips hasPermission from false to true.
        shadowOf(app).grantPermissions(CAMERA);
        assertTrue(PermissionHandling.hasPermission(CAMERA));
    }

    @Test
    public void requestPermissionAsksOnlyWhenNotHeld() {
        Activity activity = start();
        PermissionHandling.requestPermission(CAMERA);
        var request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(CAMERA, request.requestedPermissions[0]);
        assertEquals(0, request.requestCode);
        shadowOf(app).grantPermissions(CAMERA);
        // A fresh activity has no recorded request, so the null below proves no request was made
        // once the permission was held.
        activity = start();
        PermissionHandling.requestPermission(CAMERA);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void isBlockedWhenNoRationaleWouldShow() {
        start();
        // With no rationale set, the shadow answers false, which isBlocked turns into true.
        assertTrue(PermissionHandling.isBlocked(CAMERA));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertFalse(PermissionHandling.isBlocked(CAMERA));
    }

    @Test
    public void reportsEachAnswerToTheGameObject() {
        Activity activity = start();
        assertEquals(TO + "1", sent(activity, 0, PERMISSION_GRANTED));
        assertEquals(TO + "3", sent(activity, 0, PERMISSION_DENIED));
        // With no results, both arrays are empty, the form Android uses for a cancelled request;
        // it reports "2", as a denial with a rationale does.
        assertEquals(TO + "2", sent(activity, 0));
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertEquals(TO + "2", sent(activity, 0, PERMISSION_DENIED));
        // Request code 1 is not the code requestPermission uses, so nothing is logged.
        assertEquals("", sent(activity, 1, PERMISSION_GRANTED));
    }

    String sent(Activity activity, int requestCode, int... grantResults) {
        // Clearing first keeps messages from earlier calls out of the result.
        ShadowLog.clear();
        activity.onRequestPermissionsResult(requestCode, grantResults.length > 0 ? new String[]{CAMERA} : new String[0], grantResults);
        // Only the first "Unity" message counts, and "" means none was sent.
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).findFirst().orElse("");
    }
}
