/*
 * Glide transcode step that turns a decoded SVG into a PictureDrawable. The SVG is recorded into a
 * Picture once, wrapped in a drawable and returned as a SimpleResource.
 */
package net.telvilin.zhanwang.common.view.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * 由SVG转换成Drawable的转码器
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Nullable
    @Override
    public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> toTranscode, @NonNull Options options) {
        SVG svg = toTranscode.get();
        // The drawable replays this recorded Picture on every draw. SvgSoftwareLayerSetter
        // switches the target view to a software layer when such a resource arrives.
        Picture picture = svg.renderToPicture();
        PictureDrawable pictureDrawable = new PictureDrawable(picture);
        return new SimpleResource<PictureDrawable>(pictureDrawable);
    }
}
