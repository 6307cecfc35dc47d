/*
 * Glide bitmap transformation that center-crops to the target size, then rounds the corners by a
 * radius fixed at construction. Glide keys its memory and disk caches on equals, hashCode and
 * updateDiskCacheKey, so all three depend on the radius.
 */
package net.telvilin.zhanwang.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 圆角变换: 先居中裁剪再切 4dp 的圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "net.telvilin.zhanwang.common.utils.GlideRoundTransform";

    private final int radius;

    public GlideRoundTransform(Context context) {
        // Converts 4 dp to pixels, rounding to nearest, e.g. density 3.0 gives 12 + 0.5 = 12.5,
        // which truncates to 12.
        this.radius = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same radius are equal, so Glide reuses cached results across screens.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Writes the class name plus the radius, e.g. the ID followed by "12", as UTF-8 bytes.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
