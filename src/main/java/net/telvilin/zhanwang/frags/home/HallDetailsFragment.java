/*
 * Loads one hall's details through HallDetailsPresenter and passes its location on to the map
 * page. init sends the "hall_id" argument to the presenter, which answers through
 * getHallDetailsSuccess or getHallDetailsFaild. On success, the hall name and coordinates are
 * posted as a LatlngEvent on EventBus, the text views are filled in, and the image list feeds a
 * looping banner.
 */
package net.telvilin.zhanwang.frags.home;

import android.view.View;
import android.widget.TextView;

import com.tmall.ultraviewpager.UltraViewPager;

import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.common.bean.event.LatlngEvent;
import net.telvilin.zhanwang.common.bean.result.HallDetailsResult;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.UIndicator;
import net.telvilin.zhanwang.common.view.custom.UltraPagerAdapter;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.home.HallDetailsPresenter;
import net.telvilin.zhanwang.view.IHallDetailsView;

import org.greenrobot.eventbus.EventBus;

/**
 * 参会出行 --> 会馆详情
 */
public class HallDetailsFragment extends BaseFragment<IHallDetailsView, HallDetailsPresenter> implements IHallDetailsView {

    /**
     * These view fields are bound in initView and read by initEvent and the presenter callbacks,
     * so initView has to run before either.
     */
    CustomTitleBar ctb;
    TextView tvExhibitorName;
    TextView tvExhibitonHttp;
    TextView tvExhibitonPhone;
    TextView tvExhibitonBody;
    UltraViewPager ultraViewPager;
    UIndicator uIndicator;

    @Override
    protected HallDetailsPresenter createPresenter() {
        return new HallDetailsPresenter();
    }

    @Override
    protected void initView(View view) {
        ctb = (CustomTitleBar) view.findViewById(R.id.ctb);
        tvExhibitorName = (TextView) view.findViewById(R.id.tv_exhibitor_name);
        tvExhibitonHttp = (TextView) view.findViewById(R.id.tv_exhibiton_http);
        tvExhibitonPhone = (TextView) view.findViewById(R.id.tv_exhibiton_phone);
        tvExhibitonBody = (TextView) view.findViewById(R.id.tv_exhibiton_body);
        ultraViewPager = (UltraViewPager) view.findViewById(R.id.ultra_viewpager);
        uIndicator = (UIndicator) view.findViewById(R.id.indicator);
    }

    @Override
    protected void init() {
        initEvent();
        //调接口,获取页面所需信息
        mPresenter.getHallDetails(getArguments().getInt("hall_id"));
    }

    private void initEvent() {
        // Only the left button acts: it finishes the hosting activity.
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                getActivity().finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * 初始化banner
     */
    private void initBanner(List<String> urls) {
        // Pages come from the image URL list; the indicator follows the inner ViewPager, and the
        // pager loops endlessly and auto-advances with an interval of 5000.
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);

        //设置adapter
        ultraViewPager.setAdapter(new UltraPagerAdapter(false,urls));
        //indicator
        uIndicator.attachToViewPager(ultraViewPager.getViewPager());
        ultraViewPager.setInfiniteLoop(true);
        //设置自动循环
        ultraViewPager.setAutoScroll(5000);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_hall_details;
    }

    /**
     * The LatlngEvent is a plain post, so only subscribers registered at that moment, such as an
     * open HallAddressFragment, receive it.
     */
    @Override
    public void getHallDetailsSuccess(HallDetailsResult result) {
        //把数据传过去给地图页面上的地图绘制
        EventBus.getDefault().post(new LatlngEvent(result.getData().getHallName(),result.getData().getLatitude(),result.getData().getLongitude()));

        //为控件设置数据
        tvExhibitorName.setText((result.getData().getHallName() != null && !result.getData().getHallName().equals(""))?
                result.getData().getHallName() : "暂无");
        // Like the name above, each field shows its value only when it is non-null and non-empty,
        // and otherwise the placeholder 暂无; a null website and an empty phone number both display
        // 暂无.
        tvExhibitonHttp.setText((result.getData().getWebsite() != null && !result.getData().getWebsite().equals(""))?
                result.getData().getWebsite() : "暂无");
        tvExhibitonPhone.setText((result.getData().getTelephone() != null && !result.getData().getTelephone().equals(""))?
                result.getData().getTelephone() : "暂无");
        tvExhibitonBody.setText((result.getData().getProfile() != null && !result.getData().getProfile().equals(""))?
                result.getData().getProfile() : "暂无");

        // getImageVos is passed straight to the banner, which is set up again on every successful
        // load.
        initBanner(result.getData().getImageVos());
    }

    @Override
    public void getHallDetailsFaild() {
        // A failure only shows a toast, and the fields keep whatever the layout defines.
        T.showShort("加载失败");
    }

    @Override
    public void showProgress(int resId) {

    }

    @Override
    public void hiddenProgress() {

    }
}
