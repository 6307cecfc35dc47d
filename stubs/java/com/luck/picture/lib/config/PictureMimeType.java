/* Stand-in for PictureSelector 2.x (no registry serves it): what a pick offers and the image suffix. */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }
}
