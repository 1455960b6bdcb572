/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves here: the part of its
 * API this app calls. WXAPIFactory's implementation hands each request to the WeChat app as an Intent.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
