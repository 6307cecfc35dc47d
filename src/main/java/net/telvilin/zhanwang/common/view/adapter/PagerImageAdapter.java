/*
 * Pages through a list of image URLs, one fit-centred image per page. Tapping a page opens
 * BasePhotoActivity with the whole URL list and the tapped index, using a shared-element
 * transition on that image under the name "share". The context must be an Activity, since the tap
 * handler casts it to one.
 */
package net.telvilin.zhanwang.common.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.app.BasePhotoActivity;
import net.telvilin.zhanwang.common.utils.ImageUtils;

public class PagerImageAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<String> data;

    public PagerImageAdapter(Context context,List<String> d){
        mContext = context;
        // The URLs are copied into a new list, so later edits to the caller's list don't change
        // the page count.
        data = new ArrayList<>();
        data.addAll(d);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without a parent, then added to the container explicitly below. It is also
        // returned as the page's key object.
        final ImageView imageView = (ImageView) View.inflate(mContext, R.layout.image_view_1,null);
        ImageUtils.setBitmapFitCenter(data.get(position),imageView);

        container.addView(imageView);

        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BasePhotoActivity.class);
            intent.putExtra("urls",data);
            intent.putExtra("position",position);

            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(((Activity)mContext), imageView, "share").toBundle();
            ((Activity)mContext).overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            mContext.startActivity(intent,options);

        });

        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ImageView imageView = (ImageView) object;
        // Clearing the drawable before removal drops the view's reference to its image once the
        // page leaves the pager.
        imageView.setImageDrawable(null);
        container.removeView(imageView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Because instantiateItem returns the view itself, an identity comparison is enough.
        return view == object;
    }
}
