// Stand-in for the Weex SDK.
package com.taobao.weex;

import android.content.Intent;

public class WXSDKEngine {
	public abstract static class DestroyableModule {
		public WXSDKInstance mWXSDKInstance;

		public void onActivityResult(int requestCode, int resultCode, Intent data) {
		}

		public abstract void destroy();
	}
}
