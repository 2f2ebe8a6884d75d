package app.db.dao;

/**
 * 本地仓库，用于缓存下载过的视频
 */
public interface LocalVideoDao {
}
