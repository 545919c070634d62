/*
 * Defines the two sides of the video edit screen. The presenter builds and wires a KSYEditKit,
 * checks the chosen video and handles permission results. The presenter drives the view through
 * publish-dialog progress, compose start, success and failure, preview control and error tips.
 */
package com.mirerex.zzht.activity.video.editer.mvp;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.support.annotation.NonNull;

import com.ksyun.media.shortvideo.kit.KSYEditKit;
import com.ksyun.media.shortvideo.sticker.KSYStickerView;
import com.mirerex.zzht.impl.BasePresenter;
import com.mirerex.zzht.impl.BaseView;

public interface EditVideoContract {
	interface EditPresenter extends BasePresenter {

		/**
		 * Returns the kit so the caller can keep it and later pass it to initListener.
		 */
		KSYEditKit initKit(Context context, GLSurfaceView view, KSYStickerView stickerView);

		void initListener(KSYEditKit kit);

		boolean checkVideoInit(String videoPath);

		boolean checkSupportTail(String videoSource);

		void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
	}

	interface EditVideoView extends BaseView {
		void showPublishDialog();

		void hidePublishDialog();

		void setDialogDesc(String msg, int percent);

		void uploadSuccess();

		void onPublishSuccess(int resultId);

		void onStartCompose();

		void onStopCompose();

		void onComposeFail();

		void onComposeSuccess(String... msg);

		void pausePreview();

		void resumePreview();

		void stopPreview();

		void previewFail();

		/**
		 * Supplies the Activity that the presenter's location helper is built with.
		 */
		Activity getThis();

		void tipErrMsg(int errCode, String errMsg);
	}
}
