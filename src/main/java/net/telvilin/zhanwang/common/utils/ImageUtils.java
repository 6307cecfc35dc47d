/*
 * Loads images into ImageView widgets through Glide, and resizes the compound drawables of
 * TextView widgets. Remote loaders take a path relative to one fixed HTTP host. Most of them first
 * check for a ".svg" or ".SVG" ending and send such paths to setSvgPicture, which decodes them as
 * a PictureDrawable through GlideApp. All other paths go through plain Glide, with a scale type,
 * transform, cache flag and error drawable chosen per method. Most requests are bound to the
 * shared AppClient.mContext, and the overloads that take a Context use that context instead. The
 * TextView helpers set bounds on the existing drawables and pass them back, because
 * setCompoundDrawables draws each drawable only at the bounds it already has.
 */
package net.telvilin.zhanwang.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.support.annotation.DimenRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.tools.ScreenUtils;

import java.io.File;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.view.svg.GlideApp;
import net.telvilin.zhanwang.common.view.svg.SvgSoftwareLayerSetter;

public class ImageUtils {

    /**
     * 设置图片，无缩放
     */
    public static void setBitmap(int resId, ImageView mImageView) {
        // The resource id is loaded with no transform or scale change; if decoding fails, Glide
        // shows fu_img_no_02 instead.
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.fu_img_no_02);
        Glide.with(AppClient.mContext).load(resId).apply(options).into(mImageView);
    }

    /**
     * 设置图片 CenterCrop
     */
    public static void setBitmap(String path, ImageView imageView) {
        // The path must be non-null: a null path throws on endsWith, the catch below swallows it,
        // and the view keeps its old content.
        try {
            // The check matches only these two spellings, so a path ending in ".Svg" takes the
            // bitmap branch.
            if (path.endsWith(".svg") || path.endsWith(".SVG")) {
                ImageUtils.setSvgPicture(path, imageView);
            } else {
                // The view's scale type is set to match the transform on the request, so the
                // decoded bitmap and the view crop the same way.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RequestOptions options = new RequestOptions();
                options.error(R.drawable.fu_img_no_02);
                options.centerCrop();
                // The path is appended directly to the host prefix, which already ends in a slash,
                // so the path should be relative and not start with "/".
                Glide.with(AppClient.mContext).load("http://images.example/" + path).apply(options)
                        .into(imageView);
            }
        } catch (Exception e) {
            // Only errors thrown while building the request land here; load failures arrive later
            // inside Glide and are shown as the error drawable.
            e.printStackTrace();
        }
    }

    /**
     * 设置图片 FitCenter
     */
    public static void setBitmapFitCenter(String path, ImageView imageView) {
        try {
            if (path.endsWith(".svg") || path.endsWith(".SVG")) {
                ImageUtils.setSvgPicture(path, imageView);
            } else {
                // FIT_CENTER on the view together with fitCenter on the decode keeps the whole
                // image visible at its own aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RequestOptions options = new RequestOptions();
                options.error(R.drawable.fu_img_no_02);
                options.fitCenter();
                Glide.with(AppClient.mContext).load("http://images.example/" + path).apply(options)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片 FitXY
     */
    public static void setBitmapFitXY(String path, ImageView imageView) {
        try {
            if (path.endsWith(".svg") || path.endsWith(".SVG")) {
                ImageUtils.setSvgPicture(path, imageView);
            } else {
                // The view fills both axes with FIT_XY, while the request is decoded with
                // fitCenter, so the view does the stretching when it draws.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                RequestOptions options = new RequestOptions();
                options.error(R.drawable.fu_img_no_02);
                options.fitCenter();
                Glide.with(AppClient.mContext).load("http://images.example/" + path).apply(options)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片，无缩放,File
     */
    public static void setBitmap(File file, ImageView mImageView) {
        // Local files use icon_err_01 as their error image, not the fu_img_no_02 used by the
        // remote loaders.
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.icon_err_01);
        Glide.with(AppClient.mContext).load(file).apply(options).into(mImageView);
    }

    /**
     * 设置圆角图片，带radius
     */
    public static void setBitmap(String path, ImageView imageView, int radius) {
        // Same SVG branch and catch as the plain setBitmap(String, ImageView).
        try {
            if (path.endsWith(".svg") || path.endsWith(".SVG")) {
                ImageUtils.setSvgPicture(path, imageView);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The options are built from GlideRoundTransform alone, so the corner treatment
                // comes only from that transform; the view's CENTER_CROP applies at draw time.
                RequestOptions options = RequestOptions
                        .bitmapTransform(new GlideRoundTransform(AppClient.mContext));
                // Rounded loads fall back to no_img rather than fu_img_no_02.
                options.error(R.drawable.no_img);
                Glide.with(AppClient.mContext).load("http://images.example/" + path).apply(options)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置圆角图片，带radius
     */
    public static void setBitmapCenterCropRadius(String path, ImageView imageView, int radius) {
        try {
            if (path.endsWith(".svg") || path.endsWith(".SVG")) {
                ImageUtils.setSvgPicture(path, imageView);
            } else {
                // Same request as setBitmap(String, ImageView, int): CENTER_CROP on the view and
                // GlideRoundTransform on the decode.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RequestOptions options = RequestOptions
                        .bitmapTransform(new GlideRoundTransform(AppClient.mContext));
                // GlideRoundTransform crops to the centre itself before rounding the corners.
                options.error(R.drawable.no_img);
                Glide.with(AppClient.mContext).load("http://images.example/" + path).apply(options)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片，CenterCrop
     */
    public static void setBitmapCenterCrop(int resId, ImageView imageView) {
        // centerCrop changes only the decoded bitmap here, because, unlike the path loaders, this
        // method leaves the view's scale type as it was.
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        options.error(R.drawable.fu_img_no_02);
        Glide.with(AppClient.mContext).load(resId).apply(options).into(imageView);
    }

    //photoView
    public static void setBitmapPhotoView(final Context context, String url,
            final ImageView imageView) {
        try {
            // The SVG branch loads the picture straight into the view, so the screen-width
            // resizing below applies only to bitmaps.
            if (url.endsWith(".svg") || url.endsWith(".SVG")) {
                ImageUtils.setSvgPicture(url, imageView);
            } else {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                RequestOptions options = new RequestOptions();
                options.error(R.drawable.fu_img_no_02);
                // skipMemoryCache makes each call decode again, from the disk cache or the
                // network, instead of reusing a bitmap held in memory.
                options.skipMemoryCache(true);
                options.fitCenter();
                // The result goes to a SimpleTarget rather than to the view, so only
                // onResourceReady below touches the view and sets its size.
                Glide.with(AppClient.mContext).load("http://images.example/" + url).apply(options)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource,
                                    @Nullable Transition<? super Drawable> transition) {
                                /**
                                 * 图片加载完成回调
                                 * @param resource  加载好的图片
                                 * @param transition
                                 */
                                int intrinsicWidth = resource.getIntrinsicWidth();
                                int intrinsicHeight = resource.getIntrinsicHeight();
                                int screenWidth = ScreenUtils.getScreenWidth(context);
                                // The height keeps the image ratio at full screen width. For
                                // example, a 400x300 image on a 1080-pixel-wide screen gives 1080
                                // * 300 / 400 = 810; the integer division truncates any fraction.
                                int height = screenWidth * intrinsicHeight / intrinsicWidth;
                                // The view must already have layout params, for example from being
                                // inflated inside a parent. This callback runs outside the try
                                // block above, so an exception here is not caught.
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.height = height;
                                layoutParams.width = screenWidth;
                                // setLayoutParams has to be called again so that the view requests
                                // a new layout with the changed width and height.
                                imageView.setLayoutParams(layoutParams);
                                imageView.setImageDrawable(resource);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片加载完成回调,设置宽高
     */
    public static void setBitmapWidthAndHeight(final Context context, String path,
            final ImageView imageView) {
        // There is no extension check or try block here, so every path, SVG included, goes through
        // the normal Glide decoder.
        RequestOptions options = new RequestOptions();
        // centerCrop shapes the decoded drawable; the view's final size is then set by the
        // callback.
        options.centerCrop();
        options.error(R.drawable.no_img);
        Glide.with(AppClient.mContext).load("http://images.example/" + path).apply(options)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                            @Nullable Transition<? super Drawable> transition) {
                        /**
                         * 图片加载完成回调
                         * @param resource  加载好的图片
                         * @param transition
                         */

                        int intrinsicWidth = resource.getIntrinsicWidth();
                        int intrinsicHeight = resource.getIntrinsicHeight();
                        int screenWidth = ScreenUtils.getScreenWidth(context);
                        // Same sizing rule as setBitmapPhotoView: the width is the screen width,
                        // and the height follows the image's height-to-width ratio.
                        int height = screenWidth * intrinsicHeight / intrinsicWidth;
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.height = height;
                        layoutParams.width = screenWidth;

                        imageView.setLayoutParams(layoutParams);
                        imageView.setImageDrawable(resource);

                    }
                });
    }

    /**
     * 设置图片，裁剪，跳过内存缓存
     */
    public static void setBitmapCenterCropWithServer(String path, ImageView imageView) {
        try {
            if (path.endsWith(".svg") || path.endsWith(".SVG")) {
                ImageUtils.setSvgPicture(path, imageView);
            } else {
                // CENTER_CROP on the view and centerCrop on the decode, with the memory cache
                // bypassed so the image is fetched again on each call.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RequestOptions options = new RequestOptions();
                options.centerCrop();
                options.skipMemoryCache(true);
                options.error(R.drawable.fu_img_no_02);
                Glide.with(AppClient.mContext).load("http://images.example/" + path).apply(options)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片，裁剪，跳过内存缓存
     */
    public static void setBitmapCenterCropWithServer(Context mContext, String path,
            ImageView imageView) {
        try {
            if (path.endsWith(".svg") || path.endsWith(".SVG")) {
                ImageUtils.setSvgPicture(path, imageView);
            } else {
                // Same as the two-argument overload, except that Glide is bound to the caller's
                // context, so the request follows that context's lifecycle.
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RequestOptions options = new RequestOptions();
                options.centerCrop();
                options.skipMemoryCache(true);
                options.error(R.drawable.fu_img_no_02);
                Glide.with(mContext).load("http://images.example/" + path).apply(options)
                        .into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置图片，裁剪，跳过内存缓存
     */
    public static void setBitmapCenterCropWithServerPager(String path, ImageView imageView) {
        try {
            if (path.endsWith(".svg") || path.endsWith(".SVG")) {
                ImageUtils.setSvgPicture(path, imageView);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RequestOptions options = new RequestOptions();
                options.centerCrop();
                options.skipMemoryCache(true);
                // no_img serves both as the placeholder while loading and as the error image.
                // asDrawable matches the default type that load returns.
                options.error(R.drawable.no_img);
                options.placeholder(R.drawable.no_img);
                Glide.with(AppClient.mContext).asDrawable().load("http://images.example/" + path)
                        .apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 压缩
     */
    public static void setBitmapCompress(String path, ImageView imageView) {
        try {
            if (path.endsWith(".svg") || path.endsWith(".SVG")) {
                ImageUtils.setSvgPicture(path, imageView);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RequestOptions options = new RequestOptions();
                options.centerCrop();
                options.skipMemoryCache(true);
                options.error(R.drawable.no_img);
                // override(300, 200) decodes at a fixed 300x200 box regardless of the view's size,
                // and centerCrop fills that box, which keeps each decoded bitmap small.
                options.override(300, 200);
                Glide.with(AppClient.mContext).asDrawable().load("http://images.example/" + path)
                        .apply(options).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置圆形图片
     */
    public static void setCircleBitmap(int resId, ImageView mImageView) {
        // circleCropTransform yields options holding only the circle crop, so no error drawable is
        // set for this overload.
        final RequestOptions options = RequestOptions.circleCropTransform();
        Glide.with(AppClient.mContext).load(resId).apply(options).into(mImageView);
    }

    /**
     * 设置圆形图片
     */
    public static void setCircleBitmap(String picPath, ImageView mImageView) {
        RequestOptions options = new RequestOptions();
        // The error drawable passed to error(int) is shown as is, without the circle crop.
        options.circleCrop();
        options.error(R.drawable.fu_img_no_02);
        Glide.with(AppClient.mContext).asDrawable().load("http://images.example/" + picPath)
                .apply(options).into(mImageView);
    }

    /**
     * 加载Svg格式图片
     * @param networkUrl 图片路径
     * @param imageView 图片
     */
    public static void setSvgPicture(String networkUrl, ImageView imageView) {
        // FIT_XY stretches the SVG picture to fill the view on both axes.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        RequestOptions options = new RequestOptions();
        // optionalCenterCrop is applied only when a crop transform exists for the decoded type, so
        // a PictureDrawable load does not fail for want of one.
        options.optionalCenterCrop();
        options.skipMemoryCache(true);
        options.error(R.drawable.icon_err_01);
        // as(PictureDrawable.class) relies on the SVG decoding set up behind GlideApp. The path is
        // parsed into a Uri here, whereas the other loaders pass a String.
        GlideApp.with(AppClient.mContext).as(PictureDrawable.class)
                .error(R.drawable.fu_img_no_02)
                .transition(DrawableTransitionOptions.withCrossFade())
                .listener(new SvgSoftwareLayerSetter())
                .load(Uri.parse("http://images.example/" + networkUrl)).apply(options)
                .into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void setCircleBitmap(Context mContext, String path,
            ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.circleCrop();
        // The error image is built as its own request with the same circle crop, so a failed load
        // still shows a round image.
        RequestBuilder<Drawable> errorMipmap = Glide.with(mContext)
                .load(R.drawable.fu_img_no_02)
                .apply(options);
        Glide.with(mContext).load("http://images.example/" + path)
                .error(errorMipmap)
                .apply(options).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void setCircleBitmap(Context mContext, File file, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.circleCrop();
        // Same pattern as the String overload, with icon_err_01 as the round fallback for local
        // files.
        RequestBuilder<Drawable> errorMipmap = Glide.with(mContext)
                .load(R.drawable.icon_err_01)
                .apply(options);
        Glide.with(mContext).load(file).error(errorMipmap).apply(options).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void setCircleBitmap(Context mContext, int imageSource, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.circleCrop();
        // Same round fallback as the File overload; the main image comes from the resource id.
        RequestBuilder<Drawable> errorMipmap = Glide.with(mContext)
                .load(R.drawable.icon_err_01)
                .apply(options);
        Glide.with(mContext)
                .load(imageSource)
                .error(errorMipmap)
                .apply(options)
                .into(imageView);
    }

    /**
     * 修改drawable size
     */
    public static void setDrawableSize(TextView mTextView) {
        // Only the resources are taken from this context; it is read before the null check but
        // used only after it.
        Context mContext = AppClient.mContext;
        if (mTextView == null) {
            return;
        }
        Drawable[] drawables = mTextView.getCompoundDrawables();//获取 TextView设置的图片,从左到右获取0，1，2，3
        // Only drawables that are set get new bounds; a null slot stays null and is passed back as
        // null.
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                // getDimension converts dp_10 to pixels and the cast truncates it: at a density of
                // 2.75, 10dp is 27.5 and becomes 27.
                int dimension = (int) mContext.getResources().getDimension(R.dimen.dp_10);
                // The bounds are square, so an icon that is not square is drawn stretched into a
                // dimension-by-dimension box.
                drawables[i].setBounds(0, 0, dimension, dimension);
            }
        }
        mTextView
                .setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]); //必须设置图片大小，否则不显示
    }

    /**
     * 修改drawable size
     */
    public static void setDrawableSize(TextView mTextView, @DimenRes int dimenResId) {
        Context mContext = AppClient.mContext;
        if (mTextView == null) {
            return;
        }
        Drawable[] drawables = mTextView.getCompoundDrawables();//获取 TextView设置的图片,从左到右获取0，1，2，3
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                // Same as the one-argument overload, but the size comes from the caller's
                // dimension resource.
                int dimension = (int) mContext.getResources().getDimension(dimenResId);
                drawables[i].setBounds(0, 0, dimension, dimension);
            }
        }
        mTextView
                .setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]); //必须设置图片大小，否则不显示
    }

    /**
     * 修改drawableTop size
     */
    public static void setDrawableTopSize(TextView mTextView, @DimenRes int dimenResId) {
        Context mContext = AppClient.mContext;
        if (mTextView == null) {
            return;
        }
        Drawable[] drawables = mTextView.getCompoundDrawables();//获取 TextView设置的图片,从左到右获取0，1，2，3
        // A top drawable must already be set; left, right and bottom are passed back with their
        // bounds unchanged.
        int dimension = (int) mContext.getResources().getDimension(dimenResId);
        drawables[1].setBounds(0, 0, dimension, dimension);
        mTextView
                .setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]); //必须设置图片大小，否则不显示
    }

    /**
     * 修改资源左右两侧图片size
     */
    public static void setRightDrawableSize(TextView mTextView, @DimenRes int dimenLeftId,
            @DimenRes int dimenRightId) {
        Context mContext = AppClient.mContext;
        if (mTextView == null) {
            return;
        }
        Drawable[] drawables = mTextView.getCompoundDrawables();//获取 TextView设置的图片,从左到右获取0，1，2，3
        // Left (index 0) takes dimenLeftId and right (index 2) takes dimenRightId; top and bottom
        // keep their current bounds.
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] != null) {
                if (i == 0) {
                    int dimension = (int) mContext.getResources().getDimension(dimenLeftId);
                    drawables[i].setBounds(0, 0, dimension, dimension);
                } else if (i == 2) {
                    int dimension = (int) mContext.getResources().getDimension(dimenRightId);
                    drawables[i].setBounds(0, 0, dimension, dimension);
                }
            }
        }
        mTextView
                .setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]); //必须设置图片大小，否则不显示
    }
}
