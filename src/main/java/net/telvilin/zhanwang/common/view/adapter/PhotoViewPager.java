/*
 * Pages through a list of image URLs, one zoomable PhotoView per page, and finishes the hosting
 * activity when any page is tapped. Pages are created on demand in instantiateItem and removed in
 * destroyItem. The created view is itself the page key, which isViewFromObject compares by
 * identity.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

import net.telvilin.zhanwang.common.utils.ImageUtils;

public class PhotoViewPager extends PagerAdapter {

    private AppCompatActivity activity;
    private Context context;
    private List<String> imageUrls;

    public PhotoViewPager(List<String> imageUrls, AppCompatActivity activity, Context context) {
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String imageUrl = imageUrls.get(position);
        PhotoView photoView = new PhotoView(activity);
        ImageUtils.setBitmapPhotoView(context, imageUrl, photoView);
        container.addView(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        return photoView;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of an exception.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as gone after
        // notifyDataSetChanged. Each page is then destroyed and recreated, so a changed URL list
        // is reloaded.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
