// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.decoder.AVCodecAudioDecoder (SDK and its
// FFmpeg decoder not served): see Decoder.
package com.ksyun.media.streamer.decoder;

public class AVCodecAudioDecoder extends Decoder {
}
