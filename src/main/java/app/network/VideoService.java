package app.network;

import java.util.List;

import app.model.VideoInfo;
import app.model.VideoMetaData;

import u.l0;

import w.g0;
import w.o0.p_2;

/**
 * Every method takes a continuation as its last parameter and returns Object. num is sent as a
 * String, not a number.
 */
public interface VideoService {
    @w.o0.d("download/video")
    Object fetchDownload(@p_2("url") String url, t.m.d<? super g0<l0>> continuation);

    @w.o0.d("trend")
    Object fetchTrend(@p_2("num") String num, t.m.d<? super g0<List<VideoInfo>>> continuation);

    @w.o0.d("video")
    Object fetchVideo(@p_2("url") String url, t.m.d<? super g0<VideoMetaData>> continuation);
}
