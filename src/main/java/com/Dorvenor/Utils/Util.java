/*
 * Encodes a bitmap as PNG in memory and can recycle it afterwards, after which the caller must not
 * use it. PNG ignores the quality value 100.
 */
package com.Dorvenor.Utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

	/** 图片转为PNG字节, needRecycle为true时随后回收图片 */
	public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
