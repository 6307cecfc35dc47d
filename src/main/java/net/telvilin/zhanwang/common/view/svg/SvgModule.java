package net.telvilin.zhanwang.common.view.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * The app's Glide module: streams decode to SVG, which is transcoded to a PictureDrawable, for
 * GlideApp.with(...).as(PictureDrawable.class). Glide finds it through GeneratedAppGlideModuleImpl.
 */
@GlideModule
public class SvgModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    /** Every module is registered through GeneratedAppGlideModuleImpl, so the manifest is not read. */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
