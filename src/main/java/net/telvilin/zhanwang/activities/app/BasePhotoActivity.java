/*
 * Full-screen viewer that pages through a list of image URLs, starting at a chosen page. init
 * reads the "urls" and "position" intent extras, wraps the URLs in a PhotoViewPager adapter and
 * jumps to the start page; it relies on initLayout having bound mImagesView first.
 */
package net.telvilin.zhanwang.activities.app;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.adapter.PhotoViewPager;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class BasePhotoActivity extends BaseActivity {

  @BindView(R.id.images_view)
  ViewPager mImagesView;
  @BindView(R.id.tv)
  TextView tv;
  private int position = 0;

  private List<String> urls;

  @Override
  protected int getLayout() {
    return R.layout.activity_base_photo;
  }

  @Override
  protected void initLayout() {
    ButterKnife.bind(this);
  }

  @Override
  protected boolean isAllowFullScreen() {
    return true;
  }

  @Override
  protected void init() {
    // With no "position" extra the viewer opens on the first image.
    position = getIntent().getIntExtra("position", 0);
    // Unchecked cast: the caller must put a serializable List of strings under "urls".
    urls = (List<String>) getIntent().getSerializableExtra("urls");
    PhotoViewPager pager = new PhotoViewPager(urls, this, this);
    mImagesView.setAdapter(pager);
    mImagesView.setCurrentItem(position);
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }
}
