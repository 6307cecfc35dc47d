/*
 * Pages through image URLs, loading each into the image_view_3 layout through
 * ImageUtils.setBitmap. Tapping a page starts BasePhotoActivity with the full URL list and the
 * page index, animating the image as a shared element named "share". The context is cast to
 * Activity for that, so it must be one.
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

public class PagerImageRadiusAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<String> data;

    public PagerImageRadiusAdapter(Context context, List<String> d){
        mContext = context;
        // Copied, so later edits to the caller's list don't change the page count.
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
        final ImageView imageView = (ImageView) View.inflate(mContext, R.layout.image_view_3,null);

        ImageUtils.setBitmap(data.get(position), imageView);

        container.addView(imageView);

        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BasePhotoActivity.class);
            intent.putExtra("urls",data);
            intent.putExtra("position",position);

            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(((Activity)mContext), imageView, "share").toBundle();
            mContext.startActivity(intent,options);

        });

        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ImageView imageView = (ImageView) object;
        // Clearing the image and removing the view undo what instantiateItem added for this page.
        imageView.setImageDrawable(null);
        container.removeView(imageView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own view, so identity decides the match.
        return view == object;
    }
}
