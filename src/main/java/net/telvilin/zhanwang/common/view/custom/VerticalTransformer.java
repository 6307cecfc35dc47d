/*
 * Page transform meant for VerticalViewPager. translationX cancels the pager's sideways offset,
 * and translationY moves the page by position times height instead. Alpha falls linearly with
 * distance from the centre.
 */
package net.telvilin.zhanwang.common.view.custom;

import android.support.v4.view.ViewPager;
import android.view.View;

public class VerticalTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {

        float newPosition = -position;
        float a = 0;
        // Examples: position 0.25 gives alpha 0.75, and -0.5 gives 0.5. Exactly -1, and anything
        // outside the range -1 to 1, keeps alpha 0.
        if (0 <= position && position <= 1) {
            a = 1 - position;
        } else if (-1 < position && position < 0) {
            a = position+1;
        }


        view.setAlpha(a);
        view.setTranslationX(view.getWidth() * newPosition);
        float y = position * view.getHeight();
        view.setTranslationY(y);
    }


}
