/*
 * Banner loader that passes each path, as a string, to ImageUtils.setBitmapFitXY, so images
 * stretch to fill the view.
 */
package net.telvilin.zhanwang.common.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import net.telvilin.zhanwang.common.utils.ImageUtils;

/**
 * Banner 的图片加载: 服务器相对路径, 拉伸铺满(FIT_XY)
 */
public class GlideFitXYImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        ImageUtils.setBitmapFitXY(String.valueOf(path), imageView);
    }
}
