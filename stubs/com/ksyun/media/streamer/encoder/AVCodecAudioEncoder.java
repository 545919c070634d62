// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.encoder.AVCodecAudioEncoder (SDK and its
// FFmpeg encoder not served): see Encoder.
package com.ksyun.media.streamer.encoder;

public class AVCodecAudioEncoder extends Encoder {
}
