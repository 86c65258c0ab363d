/*
 * Drives the IdCardScan module through a real CameraActivity under Robolectric. The module starts
 * the camera from a plain host activity, and the test rebuilds that screen from the recorded
 * intent and acts on it. It then passes the screen's result back to the module, whose replies
 * collect in mReplies.
 */
package com.gardavex.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.gardavex.idcard.CameraActivity;
import com.gardavex.idcardscan.R;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class IdCardScanTest implements JSCallback {

	private String mReplies = "";
	private final Activity mPage = Robolectric.setupActivity(Activity.class);

	@Override
	public void invoke(Object data) {
		// Replies are appended, so the string holds every callback in order.
		System.out.println(mReplies += data);
	}

	// Plays the Weex page; viewId 0: front and a picture, else back and a tap on it.
	private void scan(int viewId) {
		IdCardScan module = new IdCardScan();
		module.mWXSDKInstance = new WXSDKInstance(mPage);
		if (viewId == 0) {
			module.front(this);
		} else {
			module.back(this);
		}
		ShadowActivity.IntentForResult request = shadowOf(mPage).getNextStartedActivityForResult();
		CameraActivity screen = Robolectric.buildActivity(CameraActivity.class, request.intent).setup().get();
		if (viewId == 0) {
			// onPictureTaken never reads its camera argument, so null is passed.
			screen.onPictureTaken(new byte[]{1, 2, 3}, null);
		} else {
			screen.findViewById(viewId).performClick();
		}
		module.onActivityResult(request.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	@Test
	public void front() {
		scan(0);
		ShadowActivity.PermissionsRequest asked = shadowOf(mPage).getLastRequestedPermission();
		assertEquals(19, asked.requestCode);
		assertEquals(3, asked.requestedPermissions.length);
		// "AQID" is the Base64 of the bytes 1, 2, 3, followed by a line break.
		assertEquals("{\"msg\":\"成功!\",\"result\":{\"type\":1},\"image\":\"AQID\\n\",\"code\":0}", mReplies);
	}

	@Test
	public void back() {
		scan(R.id.iv_camera_crop);
		assertEquals("{\"msg\":\"成功!\",\"result\":{\"type\":2},\"code\":0}", mReplies);
	}

	@Test
	public void close() {
		scan(R.id.iv_camera_close);
		// Closing leaves RESULT_CANCELED with no data, and no reply is expected.
		assertEquals("", mReplies);
	}
}
