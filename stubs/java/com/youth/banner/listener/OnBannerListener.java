/* Stand-in for youth banner 1.x (no registry serves it): told which page was tapped. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
