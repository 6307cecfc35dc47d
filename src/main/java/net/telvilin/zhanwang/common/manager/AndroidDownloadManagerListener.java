package net.telvilin.zhanwang.common.manager;

/**
 * AndroidDownloadManager 的回调, 都在主线程
 */
public interface AndroidDownloadManagerListener {

    /**
     * 开始下载
     */
    void onPrepare();

    /**
     * @param path 下载好的文件路径
     */
    void onSuccess(String path);

    void onFailed(Throwable throwable);
}
