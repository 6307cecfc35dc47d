package net.telvilin.zhanwang.common.view.svg;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * The entry point for the app's typed Glide API, in the form Glide's annotation processor writes
 * (the processor is not run in this build). Glide builds its request managers through
 * GeneratedRequestManagerFactory, so every one of them is a GlideRequests.
 */
public final class GlideApp {
    private GlideApp() {
    }

    /**
     * @see Glide#with(Context)
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }
}
