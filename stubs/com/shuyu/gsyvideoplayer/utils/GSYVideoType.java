// Stand-in for GSYVideoPlayer's (com.shuyu.gsyvideoplayer) GSYVideoType: decoder choice; MediaPlayer picks its own here.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static void enableMediaCodec() {
    }
}
