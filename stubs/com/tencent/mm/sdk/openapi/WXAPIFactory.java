/*
 * Stand-in for the WeChat SDK's factory. The API it makes stands in for the WeChat app: sendReq
 * starts an Intent for package com.tencent.mm carrying the scene, the transaction and the image.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private String registeredId;

			@Override
			public boolean registerApp(String id) {
				registeredId = id;
				return true;
			}

			// Always true in this stub; the WeChat SDK returns false when the request fails.
			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage(WECHAT_PACKAGE);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("appId", registeredId != null ? registeredId : appId);
				intent.putExtra("scene", req.scene);
				intent.putExtra("transaction", req.transaction);
				intent.putExtra("thumbData", req.message.thumbData);
				intent.putExtra("imageData", req.message.mediaObject.imageData);
				context.startActivity(intent);
				return true;
			}
		};
	}
}
