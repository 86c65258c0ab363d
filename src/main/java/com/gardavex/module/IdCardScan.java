/*
 * Opens a camera screen for a script caller and returns its result. `front` and `back` each check
 * storage and camera permissions, keep the caller's callback and open the screen in mode 1 or 2.
 * When the screen returns with request code 200 and an OK result, the JSON text and image bytes
 * are wrapped into one object with code 0, a message and a Base64 image. That object goes to the
 * stored callback, which is then cleared. Only one callback is held, so a second call made before
 * a result replaces the first.
 */
package com.gardavex.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.gardavex.idcard.CameraActivity;
import com.gardavex.idcard.PermissionUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class IdCardScan extends WXSDKEngine.DestroyableModule {

	public static final int PERMISSION_CODE_SECOND = 19;
	
	/**
	 * Holds at most one pending caller: set by `front` or `back`, and cleared once invoked.
	 */
	private JSCallback mCallback;

	@JSMethod(uiThread = true)
	public void front(JSCallback callback) {
		PermissionUtils.checkPermissionFirst(mWXSDKInstance.getContext(), PERMISSION_CODE_SECOND,
				new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA});
		mCallback = callback;
		// Mode 1 here and 2 in `back`; `onActivityResult` reads its "type" extra against the same
		// two values.
		CameraActivity.toCameraActivity((Activity) mWXSDKInstance.getContext(),1);
	}

	@JSMethod(uiThread = true)
	public void back(JSCallback callback) {
		PermissionUtils.checkPermissionFirst(mWXSDKInstance.getContext(), PERMISSION_CODE_SECOND,
				new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA});
		mCallback = callback;
		CameraActivity.toCameraActivity((Activity) mWXSDKInstance.getContext(),2);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and cancelled screens return early and leave the callback set.
		if (Activity.RESULT_OK != resultCode || requestCode != 200) {
			return;
		}
		String json = data.getStringExtra("result");
		byte[] byteArray = data.getByteArrayExtra("image");
		// A missing "type" defaults to 1; any value other than 1 or 2 invokes nothing.
		int type = data.getIntExtra("type", 1);
		if (type == 1) {
			try {
				String base64Image = base64String(byteArray);
				JSONObject jo = new JSONObject();
				JSONObject jsonObject = JSONObject.parseObject(json);
				jo.put("code", 0);
				jo.put("msg", "成功!");
				jo.put("result", jsonObject);
				jo.put("image", base64Image);
				mCallback.invoke(jo);
				// Cleared only on success; a parse or read exception is swallowed and the callback
				// stays set.
				mCallback = null;
			} catch (JSONException | IOException e) {
			}
		} else if (type == 2) {
			try {
				String base64Image = base64String(byteArray);
				JSONObject jo = new JSONObject();
				JSONObject jsonObject = JSONObject.parseObject(json);
				jo.put("code", 0);
				jo.put("msg", "成功!");
				jo.put("result", jsonObject);
				jo.put("image", base64Image);
				mCallback.invoke(jo);
				mCallback = null;
			} catch (JSONException | IOException e) {
			}
		}
	}

	/**
	 * 获取图片的base64字符串
	 *
	 * @param bytes 图片字节数组
	 * @return 图片的base64字符串，读取不完整时为null
	 */
	private String base64String(byte[] bytes) throws IOException {
		InputStream in = null;
		try {
			in = byte2Input(bytes);
			// The read copies the bytes into the same array, so only the length check has an
			// effect. A 10-byte array reads 10 and is encoded; an empty array reads 0 and encodes
			// to an empty string.
			int nRead = in.read(bytes, 0, bytes.length);
			if (bytes.length != nRead) {
				return null;
			}
			return Base64.encodeToString(bytes, Base64.DEFAULT);
		} finally {
			if (in != null) {
				in.close();
			}
		}
	}

	/**
	 * 字节数组转InputStream
	 *
	 * @param b 字节数组
	 * @return InputStream
	 */
	private InputStream byte2Input(byte[] b) {
		return new ByteArrayInputStream(b);
	}

	@Override
	public void destroy() {

	}
}
