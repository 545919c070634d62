/*
 * Reports an image download's outcome: the downloaded file, or failure.
 */
package com.mirerex.zzht.utils;

import java.io.File;

public interface ImageDownCallback {

	public void onDownLoadSuccess(File file);

	public void onDownLoadFailed();
}
