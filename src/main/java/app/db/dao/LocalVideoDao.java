package app.db.dao;

import app.model.LocalVideo;

import java.util.List;

/**
 * 本地仓库，用于缓存下载过的视频
 */
public interface LocalVideoDao {
    /** Inserts each video, replacing a saved one with the same url. */
    void insertVideos(LocalVideo... videos);

    /** Every saved video, newest first. */
    List<LocalVideo> getAllVideos();

    /** The saved video with this url, or null. */
    LocalVideo findVideo(String url);

    void deleteByUrl(String url);

    void deleteAll();
}
