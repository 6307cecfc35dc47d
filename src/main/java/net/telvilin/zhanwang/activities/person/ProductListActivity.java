/*
 * Full-screen photo pager with a caption below it. The intent supplies the image URLs ("urls"),
 * the matching captions ("details") and the starting index ("position"). A PhotoViewPager adapter
 * shows the URLs. The pager opens at that index, and a page listener sets the caption to the entry
 * with the same index as the selected page. Both lists must be present, and "details" must have an
 * entry for every page index the pager reaches.
 */
package net.telvilin.zhanwang.activities.person;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.view.adapter.PhotoViewPager;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.images_view)
    ViewPager mImagesView;
    @BindView(R.id.tv)
    TextView tv;
    private List<String> urls;
    private List<String> textList;

    /**
     * Index of the page shown first; 0 when the intent has no "position".
     */
    private int position=0;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_base_photo;
    }

    @Override
    protected boolean isAllowFullScreen() {
        return true;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        position = getIntent().getIntExtra("position",0);
        urls = (List<String>) getIntent().getSerializableExtra("urls");
        textList = (List<String>) getIntent().getSerializableExtra("details");
        // The caption is set before the pager is built, so "details" must hold the starting index
        // or get throws.
        tv.setText(textList.get(position));
        PhotoViewPager photoAdapter = new PhotoViewPager(urls,this,this);
        mImagesView.setAdapter(photoAdapter);
        // Jumps straight to the requested page instead of the first one.
        mImagesView.setCurrentItem(position);
        mImagesView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the caption in step with the page: page i shows textList entry i.
                tv.setText(textList.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public static void main(String[] args) {

    }
}
