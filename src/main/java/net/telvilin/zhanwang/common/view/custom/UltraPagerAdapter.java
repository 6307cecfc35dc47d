/*
 * Shows one page per image string in a ViewPager. For each position it inflates
 * R.layout.layout_child, finds the R.id.iv ImageView in it and passes the string and view to
 * ImageUtils.setBitmapFitXY. The inflated layout is added to the container when the page is
 * created and removed when it is destroyed. That layout also serves as the page key, so
 * isViewFromObject is an identity check.
 */
package net.telvilin.zhanwang.common.view.custom;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class UltraPagerAdapter extends PagerAdapter {
    private boolean isMultiScr;
    List<String> images;

    public UltraPagerAdapter(boolean isMultiScr, List<String> images) {
        this.isMultiScr = isMultiScr;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout is inflated with no parent, so it is not attached here; it is attached two
        // lines below, after its image is set.
        LinearLayout inflate = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);


        ImageView iv = (ImageView) inflate.findViewById(R.id.iv);



        ImageUtils.setBitmapFitXY(images.get(position),iv);
        container.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
