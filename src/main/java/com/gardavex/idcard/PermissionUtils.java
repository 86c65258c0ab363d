/*
 * Asks for the whole set of runtime permissions at once if any one of them is missing; the context
 * must be an Activity.
 */
package com.gardavex.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

	public static void checkPermissionFirst(Context context, int requestCode, String[] permissions) {
		for (String permission : permissions) {
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				((Activity) context).requestPermissions(permissions, requestCode);
				return;
			}
		}
	}
}
