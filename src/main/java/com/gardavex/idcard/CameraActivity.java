/*
 * Shows a camera preview for shooting one side of an ID card and returns the JPEG to the activity
 * that started it; onCreate opens the camera and wires the taps, surfaceCreated starts the
 * preview, onPictureTaken sends the bytes back and finishes, and onDestroy releases the camera.
 */
package com.gardavex.idcard;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.gardavex.idcardscan.R;

import java.io.IOException;

public class CameraActivity extends Activity implements Camera.PictureCallback, SurfaceHolder.Callback {

	private int mType;
	private Camera mCamera;
	private boolean mFlashOn;

	/**
	 * Request code 200 comes back in the caller's onActivityResult.
	 */
	public static void toCameraActivity(Activity activity, int type) {
		activity.startActivityForResult(new Intent(activity, CameraActivity.class).putExtra("type", type), 200);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
		// A missing extra means type 1; only type 2 picks the back overlay, and any other value
		// picks the front.
		mType = getIntent().getIntExtra("type", 1);
		ImageView crop = findViewById(R.id.iv_camera_crop);
		crop.setImageResource(mType == 2 ? R.mipmap.camera_idcard_back : R.mipmap.camera_idcard_front);
		mCamera = Camera.open();
		SurfaceView preview = findViewById(R.id.camera_preview);
		preview.getHolder().addCallback(this);
		preview.setOnClickListener(v -> mCamera.autoFocus(null));
		// Only the third callback is passed, so onPictureTaken receives the JPEG bytes.
		crop.setOnClickListener(v -> mCamera.takePicture(null, null, this));
		findViewById(R.id.iv_camera_flash).setOnClickListener(v -> {
			// The flag flips before the parameters are set, so the first tap turns the torch on.
			mFlashOn = !mFlashOn;
			Camera.Parameters parameters = mCamera.getParameters();
			parameters.setFlashMode(mFlashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
			mCamera.setParameters(parameters);
			((ImageView) v).setImageResource(mFlashOn ? R.mipmap.camera_flash_on : R.mipmap.camera_flash_off);
		});
		// Closing sets no result, so the caller sees RESULT_CANCELED with no data.
		findViewById(R.id.iv_camera_close).setOnClickListener(v -> finish());
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			mCamera.setPreviewDisplay(holder);
			mCamera.startPreview();
		} catch (IOException e) {
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// The result string is concatenated from the type, so type 2 gives {"type":2}.
		setResult(RESULT_OK, new Intent().putExtra("type", mType).putExtra("image", data).putExtra("result", "{\"type\":" + mType + "}"));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mCamera.release();
	}
}
