// Stand-in for the KSY streamer SDK's com.ksyun.media.streamer.filter.imgbuf.ImgPreProcessWrap
// (SDK and its native image library not served): the image pre-processor buffer filters use.
package com.ksyun.media.streamer.filter.imgbuf;

public class ImgPreProcessWrap {
}
