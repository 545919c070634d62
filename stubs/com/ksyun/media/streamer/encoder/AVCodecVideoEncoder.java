// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.encoder.AVCodecVideoEncoder (SDK and its
// FFmpeg encoder not served): see Encoder.
package com.ksyun.media.streamer.encoder;

public class AVCodecVideoEncoder extends Encoder {
}
