/*
 * Pages a fixed list of ImageViews in a ViewPager, using each view itself as the page key.
 * instantiateItem attaches the view at a position and returns it, destroyItem detaches that same
 * view, and isViewFromObject matches by identity, so the list must keep its order while shown.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter {

    List<ImageView> imageList;
    public TabPagerAdapter(List<ImageView> imageViewList){
        imageList =imageViewList;
    }

    /**
     *
     * @return ViewPager页面数
     */
    @Override
    public int getCount() {
        return imageList.size();
    }

    /**
     *
     * @param container ViewPager的容器
     * @param position  取第几个页面  从列表中取
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A view can have only one parent, so the pager must have destroyed this position before
        // asking for it again.
        container.addView(imageList.get(position));
        return imageList.get(position);

    }

    /**
     *  从当前容器中删除指定位置的View
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container,int position, @NonNull Object object) {
        container.removeView(imageList.get(position));
    }

    /**
     * object 指的是instantiateItem函数中返回的view
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
