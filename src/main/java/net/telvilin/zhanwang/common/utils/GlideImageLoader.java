/*
 * Banner loader that hands each item's path, as a string, to ImageUtils.setBitmap.
 */
package net.telvilin.zhanwang.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

/**
 * Banner 的图片加载: 服务器相对路径, 居中裁剪(Glide, 经 ImageUtils 加上图片服务器地址)
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A null path becomes the text "null".
        ImageUtils.setBitmap(String.valueOf(path), imageView);
    }
}
