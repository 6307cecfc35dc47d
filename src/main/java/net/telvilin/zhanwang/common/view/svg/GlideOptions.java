package net.telvilin.zhanwang.common.view.svg;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options, in the form Glide's annotation processor writes (the processor is
 * not run in this build). The app adds no options of its own (no GlideExtension), so it is
 * RequestOptions as is.
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {
}
