/*
 * Transcodes a local media file into an output file by chaining a demuxer, audio and video
 * decoders, an audio resample filter, a video scale filter, encoders and a file publisher, all
 * linked by pins in the constructor. Callers adjust bitrates, frame rate, channels, sample rate
 * and resolution through setters, then call start, which waits for an auth check before the
 * demuxer opens the source. When the demuxer reports its streams, the kit fills every zero setting
 * from the source properties and configures both encoders. Events from each stage become INFO_ and
 * ERROR_ codes posted to listeners on the main thread.
 */
package com.ksyun.media.shortvideo.kit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ksyun.media.shortvideo.utils.AuthInfoManager;
import com.ksyun.media.shortvideo.utils.FileUtils;
import com.ksyun.media.streamer.decoder.AVCodecAudioDecoder;
import com.ksyun.media.streamer.decoder.AVCodecVideoDecoder;
import com.ksyun.media.streamer.decoder.Decoder;
import com.ksyun.media.streamer.decoder.MediaCodecVideoDecoder;
import com.ksyun.media.streamer.demuxer.AVDemuxerCapture;
import com.ksyun.media.streamer.encoder.AVCodecAudioEncoder;
import com.ksyun.media.streamer.encoder.AVCodecVideoEncoder;
import com.ksyun.media.streamer.encoder.AudioEncodeFormat;
import com.ksyun.media.streamer.encoder.Encoder;
import com.ksyun.media.streamer.encoder.MediaCodecSurfaceEncoder;
import com.ksyun.media.streamer.encoder.VideoEncodeFormat;
import com.ksyun.media.streamer.filter.audio.AudioResampleFilter;
import com.ksyun.media.streamer.filter.imgbuf.ImgBufScaleFilter;
import com.ksyun.media.streamer.filter.imgbuf.ImgPreProcessWrap;
import com.ksyun.media.streamer.filter.imgtex.ImgTexScaleFilter;
import com.ksyun.media.streamer.framework.AudioBufFormat;
import com.ksyun.media.streamer.publisher.FilePublisher;
import com.ksyun.media.streamer.publisher.Publisher;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYTranscodeKit {

    private static final String LOG_TAG = "KSYTranscodeKit";

    /**
     * Info codes delivered through OnInfoListener; the decoder codes are shared by the audio and
     * video decoders.
     */
    public static final int INFO_DEMUXER_STARTED = 100;
    public static final int INFO_DEMUXER_STOPPED = 101;
    public static final int INFO_DECODER_STARTED = 1000;
    public static final int INFO_DECODER_STOPPED = 1001;
    public static final int INFO_PUBLISHER_STARTED = 2000;
    public static final int INFO_PUBLISHER_COMPLETED = 2001;
    public static final int INFO_PUBLISHER_ABORTED = 2002;

    /**
     * Error codes delivered through OnErrorListener; for ERROR_PUBLISHER_FAILED the extra is -4001
     * to -4004 as reported, or -4000 for any other publisher error.
     */
    public static final int ERROR_DEMUXER_FAILED = -100;
    public static final int ERROR_DECODER_FAILED = -1000;
    public static final int ERROR_PUBLISHER_FAILED = -2000;

    public static final float DEFAULT_IFRAME_INTERVAL = 1;

    /**
     * Interface definition of a callback to be invoked to indicate info
     */
    public interface OnInfoListener {
        /**
         * Called to indicate an info.
         * @param kit      the KSYTranscodeKit the info pertains to
         * @param what     the type of info, INFO_XXX
         * @param msg      extra message, will be null if there is no message
         */
        void onInfo(KSYTranscodeKit kit, int what, String msg);
    }

    /**
     * Interface definition of a callback to be invoked to indicate error
     */
    public interface OnErrorListener {
        /**
         * Called to indicate an error.
         * @param kit      the KSYTranscodeKit the error pertains to
         * @param what     the type of error, ERROR_XXX
         * @param extra    extra value of the error
         */
        void onError(KSYTranscodeKit kit, int what, long extra);
    }

    private String srcUrl;
    private String desUrl;

    /**
     * Passed to every video format built when the demuxer reports its streams; no setter exists,
     * so it stays at the default of 1.
     */
    private float iframeInterval = DEFAULT_IFRAME_INTERVAL;

    private int videoCodecId = 1;
    private int videoEncodeProfile = 2;
    private int audioEncodeProfile = 1;
    /**
     * Selects which video branch is wired; the cast helpers below assume videoDecoder and
     * videoEncoder hold the classes matching this value, and the default 3 matches the software
     * classes built in the constructor.
     */
    private int videoEncodeMethod = 3;
    /**
     * A nonzero value overrides the source frame rate after truncation to int, so 29.97 is encoded
     * as 29; the raw float also goes to the publisher.
     */
    private float videoFps = 15.0f;
    // Video bps
    private int videoBitrate = 0;
    // Audio bps
    private int audioBitrate = 0;
	// target resolution: 0 for default
	private int targetWidth = 0;
	/**
	 * Each axis falls back to the source dimension when left at 0.
	 */
	private int targetHeight = 0;
    // Audio capture sample rate
    private int audioSampleRate = 0;
	// Audio capture channels
	protected int audioChannels = 0;

	/**
	 * Copied into every video format when the demuxer reports its streams.
	 */
	private int crf = 24;

	// streaming publisher
    private FilePublisher publisher;

    // streaming demuxer
    private AVDemuxerCapture demuxer;

    // audio decoder
    private AVCodecAudioDecoder audioDecoder;

	// audio resample filter
	private AudioResampleFilter audioResampleFilter;

    // video decoder
    private Decoder videoDecoder;
    /**
     * Stays null until the encode method is switched away from 3; the MediaCodec decoder, texture
     * scale filter and surface encoder then share this one renderer.
     */
    private GLRender glRender;
    private ImgPreProcessWrap preProcessWrap;

    // video filter
    private ImgTexScaleFilter scaleFilter;
    /**
     * Always present and used by the software branch, while scaleFilter exists only after the
     * MediaCodec branch is built, so code touching scaleFilter checks for null.
     */
    private ImgBufScaleFilter bufScaleFilter;

    // audio encoder
    private AVCodecAudioEncoder audioEncoder;
    // video encoder
    private Encoder videoEncoder;

    /**
     * Set by stop and read when the publisher finishes, to tell an aborted run from a completed
     * one; it is cleared once the abort is reported.
     */
    private boolean aborted;
    /**
     * Set to null by release, which turns postInfo and postError into no-ops.
     */
    private Handler mainHandler;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;

    //listener
    public Publisher.PubListener mFilePublisherListener = new Publisher.PubListener() {
        @Override
        public void onInfo(int infoType, long l) {
            // Publisher info 1 becomes INFO_PUBLISHER_STARTED, 2 starts the surface encoder, 4
            // ends the run; other codes are ignored.
            switch (infoType) {
                case 1:
                    postInfo(INFO_PUBLISHER_STARTED, null);
                    break;
                case 2:
                    // Only the surface encoder is started here; the software encoder is never
                    // started from this callback.
                    if (videoEncoder instanceof MediaCodecSurfaceEncoder) {
                        videoEncoder.start();
                    }
                    break;
                case 4:
                    // A run that ended without stop being called is reported as completed together
                    // with the output path.
                    if (!aborted)
                        postInfo(INFO_PUBLISHER_COMPLETED, desUrl);
                    else {
                        aborted = false;
                        postInfo(INFO_PUBLISHER_ABORTED, null);
                        // An aborted run leaves a partial file, so the output is deleted after the
                        // abort is posted.
                        FileUtils.deleteFile(desUrl);
                    }
                    break;
            }
        }

        @Override
        public void onError(int error, long l) {
            // Any nonzero error calls stop, which sets aborted, so the publisher's later end event
            // is reported as an abort and the output file is deleted.
            if (error != 0) {
                stop();
            }
            // Codes -4001 to -4004 pass through unchanged and every other code becomes -4000;
            // nothing is posted when no error listener is set at this moment.
            if (errorListener != null) {
                switch (error) {
                    case -4004:
                        error = -4004;
                        break;
                    case -4003:
                        error = -4003;
                        break;
                    case -4002:
                        error = -4002;
                        break;
                    case -4001:
                        error = -4001;
                        break;
                    default:
                        error = -4000;
                        break;
                }
                postError(ERROR_PUBLISHER_FAILED, (long)error);
            }
        }
    };

    private AVDemuxerCapture.OnInfoListener demuxerInfoListener = new AVDemuxerCapture.OnInfoListener() {
        @Override
        public void onInfo(AVDemuxerCapture demuxerCapture, int what, String msg) {
            // Demuxer info 0 and 1 map to started and stopped; 2 arrives once stream properties
            // can be read and drives all encoder configuration.
            if (what == 0) {
                postInfo(INFO_DEMUXER_STARTED, null);
            } else if (what == 1) {
                postInfo(INFO_DEMUXER_STOPPED, null);
            } else if (what == 2) {
                // audio stream
                audioDecoder.setFormatPtr(demuxerCapture.getAVFormatContextPtr());

                int srcChannels = demuxerCapture.getChannels();
                int srcSampleRate = demuxerCapture.getSampleRate();
                int srcSampleFmt = demuxerCapture.getSampleFormat();
                int dstAudioBitrate = demuxerCapture.getAudioBitrate();
				// Zero settings take the source value and are written back into the fields, so a
				// later run on the same kit keeps them: with a 44100 Hz stereo source and
				// setAudioSampleRate(48000), the rate stays 48000 and audioChannels becomes 2.
				dstAudioBitrate = (audioBitrate != 0)? audioBitrate : dstAudioBitrate;
				srcChannels = (audioChannels != 0)? audioChannels : (audioChannels = srcChannels);
                srcSampleRate = (audioSampleRate != 0)? audioSampleRate : (audioSampleRate = srcSampleRate);

                // Both audio fields are now nonzero, so the resample filter's output is set to the
                // values the encoder receives below.
                updateAudioFormat();

                // The sample format comes straight from the source while rate and channels are the
                // resolved values, matching the resample filter output.
                AudioEncodeFormat audioFormat = new AudioEncodeFormat(256,
                        srcSampleFmt, srcSampleRate, srcChannels, dstAudioBitrate);
                audioFormat.setProfile(audioEncodeProfile);
                audioEncoder.configure(audioFormat);

                // video stream
                videoDecoder.setFormatPtr(demuxerCapture.getAVFormatContextPtr());
                // With videoBitrate left at 0 the source video bitrate is used.
                int dstWidth = demuxerCapture.getWidth();
                int dstHeight = demuxerCapture.getHeight();
                int dstFramerate = demuxerCapture.getFrameRate();
                int dstVideoBitrate = demuxerCapture.getVideoBitrate();
				// Each zero setting falls back to the source: for a 1280x720 source with only
				// targetWidth 640, the encoder gets 640x720.
				dstVideoBitrate = (videoBitrate != 0)? videoBitrate : dstVideoBitrate;
				dstWidth = (targetWidth != 0)? targetWidth : dstWidth;
				dstHeight = (targetHeight != 0)? targetHeight : dstHeight;
				dstFramerate = (videoFps != 0)? (int)videoFps : dstFramerate;
				// Only when neither target axis is set are the scale filters pointed at the source
				// size; otherwise they keep the size given by setTargetResolution.
				if (targetWidth == 0 && targetHeight == 0) {
					// always use original resolution if target resolution is 0
					bufScaleFilter.setTargetSize(dstWidth, dstHeight);
					if (scaleFilter != null) {
						scaleFilter.setTargetSize(dstWidth, dstHeight);
					}
				}
                VideoEncodeFormat videoFormat = new VideoEncodeFormat(videoCodecId,
                        dstWidth, dstHeight, dstVideoBitrate);
				videoFormat.setCrf(crf);
				videoFormat.setFramerate(dstFramerate);
				videoFormat.setIframeinterval(iframeInterval);
				videoFormat.setLiveStreaming(false);
				videoFormat.setScene(0);
                videoFormat.setProfile(videoEncodeProfile);
                videoEncoder.configure(videoFormat);
                // The publisher gets videoFps as set, even when it is 0 and the encoder uses the
                // source rate.
                publisher.setFramerate(videoFps);
            }
        }
    };

    private AVDemuxerCapture.OnErrorListener demuxerErrorListener = new AVDemuxerCapture.OnErrorListener() {
        @Override
        public void onError(AVDemuxerCapture demuxerCapture, int what, long extra) {
            // The demuxer's own error code becomes the extra value.
            postError(ERROR_DEMUXER_FAILED, what);
        }
    };

    private Decoder.DecoderInfoListener audioDecoderInfoListener = new Decoder.DecoderInfoListener() {
        @Override
        public void onInfo(Decoder decoder, int what, int msg) {
            // Posts the same codes as the video decoder listener, so callers cannot tell the two
            // decoders apart.
            if (what == 1) {
                postInfo(INFO_DECODER_STARTED, null);
            } else if (what == 2) {
                postInfo(INFO_DECODER_STOPPED, null);
            }
        }
    };

    private Decoder.DecoderErrorListener audioDecoderErrorListener = new Decoder.DecoderErrorListener() {
        @Override
        public void onError(Decoder decoder, int error) {
            postError(ERROR_DECODER_FAILED, error);
        }
    };

    private Decoder.DecoderInfoListener videoDecoderInfoListener = new Decoder.DecoderInfoListener() {
        @Override
        public void onInfo(Decoder decoder, int what, int msg) {
            if (what == 1) {
                postInfo(INFO_DECODER_STARTED, null);
            } else if (what == 2) {
                postInfo(INFO_DECODER_STOPPED, null);
            }
        }
    };

    private Decoder.DecoderErrorListener videoDecoderErrorListener = new Decoder.DecoderErrorListener() {
        @Override
        public void onError(Decoder decoder, int error) {
            postError(ERROR_DECODER_FAILED, error);
        }
    };

    private AuthInfoManager.CheckAuthResultListener authResultListener = new AuthInfoManager.CheckAuthResultListener() {
        @Override
        public void onAuthResult(int state) {
            // Removing itself first means each start call handles one auth result.
            AuthInfoManager.getInstance().removeAuthResultListener(authResultListener);
            if (AuthInfoManager.getInstance().getAuthState()) {
                Log.d(LOG_TAG, "auth success start transcode:" + srcUrl);
                // The output URL is set before the demuxer starts, because starting the demuxer
                // begins the flow that ends in the publisher.
                publisher.setUrl(desUrl);
                demuxer.start(srcUrl);
            } else {
                Log.e(LOG_TAG, "auth failed");
                // Auth failure posts -1 with extra 0, a code outside the ERROR_ constants.
                postError(-1, 0);
            }
        }
    };

    public KSYTranscodeKit() {
        // All listener callbacks are posted to the main looper, whatever thread the pipeline
        // stages report on.
        mainHandler = new Handler(Looper.getMainLooper());

        preProcessWrap = new ImgPreProcessWrap();
        bufScaleFilter = new ImgBufScaleFilter(preProcessWrap);
        audioResampleFilter = new AudioResampleFilter();

        // demuxer
        demuxer = new AVDemuxerCapture();
        demuxer.setOnInfoListener(demuxerInfoListener);
        demuxer.setOnErrorListener(demuxerErrorListener);

        // audio decoder
        audioDecoder = new AVCodecAudioDecoder();
        audioDecoder.setAutoWork(true);
        audioDecoder.setDecoderInfoListener(audioDecoderInfoListener);
        audioDecoder.setDecoderErrorListener(audioDecoderErrorListener);

        // video decoder
        videoDecoder = new AVCodecVideoDecoder();
        videoDecoder.setAutoWork(true);
        videoDecoder.setDecoderInfoListener(videoDecoderInfoListener);
        videoDecoder.setDecoderErrorListener(videoDecoderErrorListener);

        // audio encoder
        audioEncoder = new AVCodecAudioEncoder();
        audioEncoder.setAutoWork(true);
        audioEncoder.setUseSyncMode(true);

        // video encoder
        videoEncoder = new AVCodecVideoEncoder();
        videoEncoder.setAutoWork(true);
        videoEncoder.setUseSyncMode(true);

        // publisher
        publisher = new FilePublisher();
        publisher.setPubListener(mFilePublisherListener);

        // connect audio and video paths
        demuxer.getAudioSrcPin().connect(audioDecoder.mSinkPin);
        // The cast helper works here because videoDecoder was just created as an
        // AVCodecVideoDecoder, matching the default encode method.
        demuxer.getVideoSrcPin().connect(asVideoDecoder().mSinkPin);
        audioDecoder.mSrcPin.connect(audioResampleFilter.getSinkPin());
        audioResampleFilter.getSrcPin().connect(audioEncoder.mSinkPin);
        asVideoDecoder().mSrcPin.connect(bufScaleFilter.getSinkPin());
        bufScaleFilter.getSrcPin().connect(videoEncoder.mSinkPin);
        audioEncoder.mSrcPin.connect(publisher.getAudioSink());
        videoEncoder.mSrcPin.connect(publisher.getVideoSink());
    }

    private AVCodecVideoEncoder asVideoEncoder() {
        return (AVCodecVideoEncoder)videoEncoder;
    }

    private MediaCodecSurfaceEncoder asSurfaceEncoder() {
        return (MediaCodecSurfaceEncoder)videoEncoder;
    }

    private AVCodecVideoDecoder asVideoDecoder() {
        return (AVCodecVideoDecoder)videoDecoder;
    }

    private MediaCodecVideoDecoder asMediaCodecDecoder() {
        return (MediaCodecVideoDecoder)videoDecoder;
    }

    public void release() {
        if (mainHandler != null) {
            // Pending info and error runnables are dropped, and later posts are skipped because
            // the handler is null.
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        // A pending auth result would otherwise start the demuxer after release.
        AuthInfoManager.getInstance().removeAuthResultListener(authResultListener);

        bufScaleFilter.release();
        demuxer.release();
        publisher.release();
		// glRender exists only if the MediaCodec branch was built.
		if (glRender != null) {
			glRender.release();
		}
    }

    public void start(String srcUrl, String desUrl) {
        // TextUtils.isEmpty rejects both null and empty strings.
        if (TextUtils.isEmpty(srcUrl) || TextUtils.isEmpty(desUrl)) {
            throw new IllegalArgumentException("srcUrl or desUrl can not be null");
        }


        // Throws before any state is stored, so a rejected call leaves the previous URLs in place.
        if (!FileUtils.isSupportedFile(srcUrl)) {
            throw new IllegalArgumentException("the file must be mp4 or 3gpp or mov");
        }
        this.srcUrl = srcUrl;
        this.desUrl = desUrl;

        // The listener is added before checkAuth so a result delivered during that call is not
        // missed.
        AuthInfoManager.getInstance().addAuthResultListener(authResultListener);
        // check auth first
        AuthInfoManager.getInstance().checkAuth();
    }

    private void postInfo(final int what, final String msg) {
        if (mainHandler != null) {
            // The listener field is read when the runnable runs, so a listener replaced before
            // then receives the event.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (infoListener != null) {
                        infoListener.onInfo(KSYTranscodeKit.this, what, msg);
                    }
                }
            });
        }
    }

    private void postError(final int error, final long extra) {
        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        errorListener.onError(KSYTranscodeKit.this, error, extra);
                    }
                }
            });
        }
    }


    public void stop() {
        // The flag is set before stopping the demuxer so the publisher's end event, whenever it
        // arrives, is reported as an abort.
        aborted = true;
        demuxer.stop();
    }


    public void setVideoFps(float fps) {
        videoFps = fps;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public void setVideoBitrate(int bps) {
        // Zero is rejected, so once set the video bitrate cannot fall back to the source value.
        if(bps <= 0) {
            throw new IllegalArgumentException("the VideoBitrate must > 0");
        }
        videoBitrate = bps;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoKBitrate(int kbps) {
        // Multiplies in int arithmetic: 800 kbps becomes 800000 bps.
        setVideoBitrate(kbps*1000);
    }

    public void setAudioBitrate(int bitrate) {
        // Zero is accepted and means the source audio bitrate is used.
        if(bitrate < 0) {
            throw new IllegalArgumentException("the AudioBitrate must >=0");
        }
        this.audioBitrate = bitrate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioKBitrate(int kbps) {
        setAudioBitrate(kbps * 1000);
    }

    public void setVideoCodecId(int videoCodecId) {
        // Only codec ids 1, 2 and 3 are accepted; the value reaches the encoder through the video
        // format built when the demuxer reports its streams.
        if(videoCodecId != 1
                && videoCodecId != 2
                && videoCodecId != 3 ) {
            throw new IllegalArgumentException("input video codecid error");
        }

        this.videoCodecId = videoCodecId;
    }

    public int getVideoCodecId() {
        return videoCodecId;
    }

    public void setOnInfoListener(OnInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setEncodeMethod(int encodeMethod) {
        if (!isValidEncodeMethod(encodeMethod)) {
            throw new IllegalArgumentException();
        }
        // The pipeline is rebuilt before the value is checked again.
        setVideoEncodeMethod(encodeMethod);
        checkEncodeMethod(encodeMethod);
    }

    private void checkEncodeMethod(int encodeMethod) {
        if (!isValidEncodeMethod(encodeMethod)) {
            throw new IllegalArgumentException();
        }
    }

    public void setVideoEncodeMethod(int encodeMethod) {
        if (!isValidEncodeMethod(encodeMethod)) {
            throw new IllegalArgumentException();
        }
        // Setting the current method again changes nothing.
        if (videoEncodeMethod != encodeMethod) {
            // Swapping pins and encoders while encoding would cut the running stream, so this
            // throws instead.
            if (videoEncoder.isEncoding()) {
                throw new IllegalStateException("Cannot set encode method while composing!");
            }
            // The rebuild depends on the current method, not the new one: from 3 to 1 or 2 the
            // MediaCodec branch is built, from 2 to 1 or 3 the software branch is rebuilt, and
            // from 1 only the field changes.
            if (videoEncodeMethod == 3) {
                // The old branch is disconnected in data order before its encoder and decoder are
                // released.
                demuxer.getVideoSrcPin().disconnect(asVideoDecoder().mSinkPin, false);
                asVideoDecoder().mSrcPin.disconnect(bufScaleFilter.getSinkPin(), false);
                bufScaleFilter.getSrcPin().disconnect(asVideoEncoder().mSinkPin, false);
                asVideoEncoder().mSrcPin.disconnect(publisher.getVideoSink(), false);
                videoEncoder.release();
                asVideoDecoder().release();

                // MediaCodec decoder
                glRender = new GLRender();
                // The renderer is created with a 1x1 size before the decoder, filter and encoder
                // that depend on it are built.
                glRender.init(1, 1);
                videoDecoder = new MediaCodecVideoDecoder(glRender);
                videoDecoder.setAutoWork(true);
                videoDecoder.setDecoderInfoListener(videoDecoderInfoListener);
                videoDecoder.setDecoderErrorListener(videoDecoderErrorListener);

                // MediaCodec surface encoder
                scaleFilter = new ImgTexScaleFilter(glRender);
                // The texture filter gets the target only when both axes are set; otherwise the
                // demuxer callback sets it to the source size.
                if (targetWidth != 0 && targetHeight != 0) {
                    scaleFilter.setTargetSize(targetWidth, targetHeight);
                }
                videoEncoder = new MediaCodecSurfaceEncoder(glRender);
                videoEncoder.setAutoWork(true);
                videoEncoder.setUseSyncMode(true);
                // The surface encoder is started by the publisher's info 2 event rather than on
                // its own.
                videoEncoder.setEnableTransWorkMode(true);

                // connect pins
                demuxer.getVideoSrcPin().connect(asMediaCodecDecoder().mSinkPin);
                asMediaCodecDecoder().mSrcPin.connect(scaleFilter.getSinkPin(0));
                scaleFilter.getSrcPin().connect(asSurfaceEncoder().mSinkPin);
                asSurfaceEncoder().mSrcPin.connect(publisher.getVideoSink());

            } else if (videoEncodeMethod == 2) {
                // disconnect old pin
                demuxer.getVideoSrcPin().disconnect(asMediaCodecDecoder().mSinkPin, false);
                asSurfaceEncoder().mSrcPin.disconnect(publisher.getVideoSink(), false);
                asMediaCodecDecoder().mSrcPin.disconnect(scaleFilter.getSinkPin(), true);

                videoEncoder = new AVCodecVideoEncoder();
                videoEncoder.setAutoWork(true);
                videoEncoder.setUseSyncMode(true);

                // software decoder
                videoDecoder = new AVCodecVideoDecoder();
                videoDecoder.setAutoWork(true);
                videoDecoder.setDecoderInfoListener(videoDecoderInfoListener);
                videoDecoder.setDecoderErrorListener(videoDecoderErrorListener);

                // connect new pins
                demuxer.getVideoSrcPin().connect(asVideoDecoder().mSinkPin);
                asVideoDecoder().mSrcPin.connect(bufScaleFilter.getSinkPin());
                bufScaleFilter.getSrcPin().connect(asVideoEncoder().mSinkPin);
                asVideoEncoder().mSrcPin.connect(publisher.getVideoSink());
            }

            // Updated last, so the cast helpers used above still see the old pipeline's classes.
            videoEncodeMethod = encodeMethod;
        }
    }

    public int getVideoEncodeMethod() {
        return videoEncodeMethod;
    }

    public void setVideoEncodeProfile (int videoEncodeProfile) {
        this.videoEncodeProfile = videoEncodeProfile;
    }

    public int getVideoEncodeProfile() {
        return videoEncodeProfile;
    }

	/**
	 * Set audio capture sample rate
	 * By default, it is set to the source audio sample rate
	 * @param sampleRate
	 */
	public void setAudioSampleRate(int sampleRate){
		// Negative rates are rejected; 0 means the source sample rate is used.
		if(sampleRate < 0 )
			throw new IllegalArgumentException("the AudioSampleRate must > 0");
		this.audioSampleRate = sampleRate;
		// Takes effect only once both rate and channels are nonzero, either set here or filled in
		// from the source.
		updateAudioFormat();
	}

	/**
	 * Set audio capture channels
	 * By default, it is set to the source audio channels
	 * @param channels
	 */
	public void setAudioChannels(int channels) {
		// 0 means the source channel count; 1 and 2 are the only explicit values accepted.
		if (channels != 0 && channels != 1 && channels != 2) {
			throw new IllegalArgumentException("the AudioChannels must be mono or stereo");
		}
		this.audioChannels = channels;
		updateAudioFormat();
	}

	/**
	 * @brief set target resolution, the default will equal source resolution
	 * @param width
	 * @param height
     */
	public void setTargetResolution(int width, int height) {
		targetWidth = width;
		targetHeight = height;
        // The filters are resized now only when both axes are set; otherwise the size is resolved
        // when the demuxer reports its streams.
        if (targetWidth != 0 && targetHeight != 0) {
            bufScaleFilter.setTargetSize(targetWidth, targetHeight);
            if (scaleFilter != null) {
                scaleFilter.setTargetSize(targetWidth, targetHeight);
            }
        }
	}

	/**
	 * @brief get transcode progress
	 * @return progress
	 */
	public float getProgress() {
		// Scales the demuxer's progress by 100, so 0.25 is returned as 25.
		return demuxer.getProgress() * 100;
	}

    private int alignUp(int value, int align) {
        return (value + align - 1) / align * align;
    }

    private boolean isValidEncodeMethod(int encodeMethod) {
        // Accepts 1, 2 and 3.
        if (encodeMethod == 3
                || encodeMethod == 1
                || encodeMethod == 2) {
            return true;
        }
        return false;
    }

	protected void updateAudioFormat(){
		// With either value still 0 the resample output is left unchanged, since it would be
		// incomplete.
		if (audioSampleRate == 0 || audioChannels == 0) {
			return;
		}
		// Builds a new output format from the current rate and channels each time it is called.
		audioResampleFilter.setOutFormat(new AudioBufFormat(1, audioSampleRate, audioChannels));
	}
}
