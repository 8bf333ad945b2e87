/*
 * Stand-in for the XPermission helper library, which no registry serves: asks through Android's own runtime
 * permission calls, so a permission the user denied stays denied. The activity hands the answer back through
 * onRequestPermissionsResult.
 */
package com.andsync.xpermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class XPermissionUtils {

    /** The request waiting for the user's answer (one at a time). */
    private static int pendingCode;
    private static String[] pendingPermissions;
    private static OnPermissionListener pendingListener;

    /**
     * Grants at once when every permission is already held; otherwise asks the user for the missing ones and keeps
     * the listener until the answer arrives. A context that is not an activity cannot ask, so the missing ones are
     * reported as denied.
     */
    public static void requestPermissions(Context context, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        if (!(context instanceof Activity)) {
            listener.onPermissionDenied(asked, false);
            return;
        }
        pendingCode = requestCode;
        pendingPermissions = asked;
        pendingListener = listener;
        ActivityCompat.requestPermissions((Activity) context, asked, requestCode);
    }

    /**
     * Called from the activity's onRequestPermissionsResult. An empty answer (the request was interrupted) counts
     * as every asked permission denied. alwaysDenied is true when some denied permission may no longer be asked
     * for ("don't ask again").
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (pendingListener == null || requestCode != pendingCode) {
            return;
        }
        OnPermissionListener listener = pendingListener;
        String[] asked = pendingPermissions;
        pendingListener = null;
        pendingPermissions = null;

        List<String> denied = new ArrayList<>();
        if (grantResults.length == 0) {
            for (String permission : asked) {
                denied.add(permission);
            }
        } else {
            for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        boolean alwaysDenied = false;
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                alwaysDenied = true;
                break;
            }
        }
        listener.onPermissionDenied(denied.toArray(new String[0]), alwaysDenied);
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }
}
