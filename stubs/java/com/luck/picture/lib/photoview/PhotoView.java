/* Stand-in for PictureSelector 2.x's bundled PhotoView (no registry serves it): the same zooming
   ImageView as the chrisbanes PhotoView stand-in. */
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
