// Stand-in for the SopCast SDK's com.garbeto.sopcastsdk.stream.sender.rtmp.RtmpSender (SDK not
// served): the RTMP connection a live view pushes to. Nothing is sent over the network:
// connect() checks the address and reports, on the main looper, onConnecting and then
// onConnected for an rtmp:// URL with a host and a path, or onPublishFail for anything else.
// stop() ends the connection without a callback.
package com.garbeto.sopcastsdk.stream.sender.rtmp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RtmpSender {

    public interface OnSenderListener {
        void onConnecting();

        void onConnected();

        void onDisConnected();

        void onPublishFail();

        void onNetGood();

        void onNetBad();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String address;
    private int width;
    private int height;
    private int sampleRate;
    private int sampleSize;
    private boolean stereo;
    private OnSenderListener listener;
    private boolean connected;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setVideoParams(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setAudioParams(int sampleRate, int sampleSize, boolean isStereo) {
        this.sampleRate = sampleRate;
        this.sampleSize = sampleSize;
        this.stereo = isStereo;
    }

    public void setSenderListener(OnSenderListener listener) {
        this.listener = listener;
    }

    public void connect() {
        final String url = address;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onConnecting();
                }
                connected = isRtmpUrl(url);
                if (listener != null) {
                    if (connected) {
                        listener.onConnected();
                    } else {
                        listener.onPublishFail();
                    }
                }
            }
        });
    }

    static boolean isRtmpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return ("rtmp".equals(scheme) || "rtmps".equals(scheme))
                && !TextUtils.isEmpty(uri.getHost()) && !TextUtils.isEmpty(uri.getPath())
                && uri.getPath().length() > 1;
    }

    public boolean isConnected() {
        return connected;
    }

    public void stop() {
        connected = false;
        handler.removeCallbacksAndMessages(null);
    }
}
