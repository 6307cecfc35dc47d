/*
 * Lets the user pick a city from an alphabetic list or from the device's current location, and
 * returns the choice to the caller. Cities come from the cityData.json asset and are sorted by
 * pinyin into CityArrayAdapter, while a one-shot AMap location updates the adapter's located-city
 * entry. A tapped city is returned under "city" with result code 101, and the screen closes. init
 * must create mCityAdapter in initAlphabetAdapter before initData and getLocation, because both of
 * them and the location listener use it.
 */
package net.telvilin.zhanwang.activities.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.city.AreasBean;
import net.telvilin.zhanwang.common.bean.city.City;
import net.telvilin.zhanwang.common.bean.city.CityPickerBean;
import net.telvilin.zhanwang.common.bean.city.LocateState;
import net.telvilin.zhanwang.common.utils.GsonUtil;
import net.telvilin.zhanwang.common.utils.ReadAssetsFileUtil;
import net.telvilin.zhanwang.common.view.adapter.CityArrayAdapter;
import net.telvilin.zhanwang.common.view.adapter.CityCodeAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.common.view.custom.SideLetterBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * @Decription:选择城市（带拼音索引）
 */
public class ChoiceCityActivity extends BaseActivity {
    @BindView(R.id.rv_code)
    RecyclerView rvCode;
    /**
     * Created in initAlphabetAdapter. It receives the city list and every change of the locating
     * state.
     */
    private CityArrayAdapter mCityAdapter;
    private ListView mListView;
    private SideLetterBar mLetterBar;
    private CityCodeAdapter cityCodeAdapter;
    @BindView(R.id.ctb)
    CustomTitleBar customTitleBar;

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient = null;

    /**
     * 声明mLocationOption对象
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Turns each location result into an adapter state. A success with a non-empty city drops
     * every "市" character, so "杭州市" becomes "杭州", and stops the client; an empty city is reported
     * as failed. A non-zero error code is reported as failed and logged, and a null result is
     * ignored.
     */
    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                //解析定位结果
                if (loc.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    if (loc.getCity() != null && !loc.getCity().equals("")) {
                        mCityAdapter.updateLocateState(LocateState.SUCCESS, loc.getCity().replace("市", ""));
                    } else {
                        mCityAdapter.updateLocateState(LocateState.FAILED, null);
                    }
                    //停止定位
                    mLocationClient.stopLocation();
                } else {
                    mCityAdapter.updateLocateState(LocateState.FAILED, null);
                    //显示错误信息 ErrCode是错误码，errInfo是错误信息
                    Log.e("高德地图", "location Error, ErrCode:" + loc.getErrorCode() + ", " +
                            "errInfo:" + loc.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_choice_city;
    }

    /**
     * No presenter is created, because this screen makes no requests through one.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    /**
     * Order matters: initData and the location callbacks both use the adapter that is built first.
     */
    @Override
    protected void init() {
        initAlphabetAdapter();
        initData();
        getLocation();
    }

    protected void initData() {
        getCityData();
        // Callers receive result code 101 with the name under "city", and finish closes the screen
        // right after the result is set.
        mCityAdapter.setOnCityClickListener(new CityArrayAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String name) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("city", name);
                intent.putExtras(bundle);
                setResult(101, intent);
                finish();
            }

            @Override
            public void onLocateClick() {
                mCityAdapter.updateLocateState(LocateState.LOCATING, null);
                getLocation();
            }
        });
        customTitleBar.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    /**
     * 从assets的cityData.json读取城市数据
     */
    public void getCityData() {
        // Parses the asset into CityPickerBean, removes ideographic spaces (U+3000) from each name
        // and marks cities with is_hot 1 as hot. The HashSet collapses duplicates only as far as
        // City's equals and hashCode treat them as equal. Its order is arbitrary, so the list is
        // sorted by pinyin before it goes to the adapter.
        CityPickerBean cityPickerBean = GsonUtil.getBean(ReadAssetsFileUtil.getJson(this, "cityData.json"), CityPickerBean.class);
        Set<City> citySet = new HashSet<>();
        for (AreasBean item : cityPickerBean.data) {
            String name = item.name.replace("\u3000", "");
            citySet.add(new City(item.id, name, item.name_EN, item.is_hot == 1));
        }
        List<City> cityList = new ArrayList<>(citySet);
        Collections.sort(cityList, new Comparator<City>() {
            @Override
            public int compare(City lhs, City rhs) {
                return lhs.getPinyin().compareTo(rhs.getPinyin());
            }
        });
        mCityAdapter.setData(cityList);
    }

    /**
     * 初始化城市列表和字母索引栏
     */
    private void initAlphabetAdapter() {
        // Links the side letter bar to its overlay label. Picking a letter scrolls the list to the
        // adapter's position for that letter.
        mListView = (ListView) findViewById(R.id.listview_all_city);
        TextView letter_overlay = (TextView) findViewById(R.id.tv_letter_overlay);
        mLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        mLetterBar.setOverlay(letter_overlay);
        mLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                int position = mCityAdapter.getLetterPosition(letter);
                mListView.setSelection(position);
            }
        });
        mCityAdapter = new CityArrayAdapter(this);
        mListView.setAdapter(mCityAdapter);
    }

    /**
     * Any previous client is destroyed before a new one starts, so repeated locate taps do not
     * leave older clients running. Single-shot mode gives one result per start.
     */
    private void getLocation(){
        if (mLocationClient != null)
            mLocationClient.onDestroy();
        mLocationClient = new AMapLocationClient(ChoiceCityActivity.this);
        mLocationClient.setLocationListener(mAMapLocationListener);//设置定位回调监听
        mLocationOption= new AMapLocationClientOption();//声明mLocationOption对象
        mLocationOption.setOnceLocation(true);//设置单次定位
        mLocationClient.setLocationOption(mLocationOption);//给定位客户端对象设置定位参数
        mLocationClient.startLocation();//启动定位
    }

    /**
     * Releases the location client, which may still be active if no successful fix arrived.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null)
            mLocationClient.onDestroy();
    }

    /**
     * Only calls the superclass and does not restart location.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
