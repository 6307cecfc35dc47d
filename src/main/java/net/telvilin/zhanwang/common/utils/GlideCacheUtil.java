/*
 * An eagerly created singleton that clears Glide's caches.
 */
package net.telvilin.zhanwang.common.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide 图片缓存的清理
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 清除内存缓存(主线程)和磁盘缓存(后台线程)
     */
    public void clearImageAllCache(Context context) {
        final Glide glide = Glide.get(context.getApplicationContext());
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so the disk
        // part runs on a new thread and finishes after this method returns.
        glide.clearMemory();
        new Thread(glide::clearDiskCache).start();
    }
}
