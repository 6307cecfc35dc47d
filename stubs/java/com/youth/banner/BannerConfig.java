/* Stand-in for youth banner 1.x (no registry serves it): indicator style and position values. */
package com.youth.banner;

public final class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
