/*
 * Lets the user pick a country calling code from data the caller passes under "countryCodeData".
 * init reads that extra, then builds an A to Z letter index and two lists: a hot list shown as
 * given and a full list that is copied and sorted with PinyinComparator. Tapping a letter scrolls
 * the full list. Tapping a country in either list returns its pretel value with result code 1 and
 * closes the screen. Both list builders read countryCodeData, so the extra must be present when
 * init runs.
 */
package net.telvilin.zhanwang.activities.login;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.CountryCodeResult;
import net.telvilin.zhanwang.common.utils.PinyinComparator;
import net.telvilin.zhanwang.common.view.adapter.AlphabetAdapter;
import net.telvilin.zhanwang.common.view.adapter.CountryCodeAdapter;
import net.telvilin.zhanwang.common.view.adapter.HotCountryCodeAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

/**
 * 选择国家区号
 */
public class ChoiceCountryActivity extends BaseActivity {

	@BindView(R.id.ctb)
	CustomTitleBar customTitleBar;
	@BindView(R.id.rv_code)
	RecyclerView mRvCode;
	@BindView(R.id.rv_country_list)
	RecyclerView mRvCountryList;
	@BindView(R.id.rv_country_hot_list)
	RecyclerView mRvCountryHotList;
	/**
	 * Set in init from the launching intent; both adapters and the hot-list click handler read
	 * from it.
	 */
	CountryCodeResult.Data countryCodeData;
	CountryCodeAdapter countryCodeAdapter;
	HotCountryCodeAdapter hotCountryCodeAdapter;
	/**
	 * Sorted copy of the full country list. Click positions and the letter search index into this
	 * copy, not the original list.
	 */
	List<CountryCodeResult.Pres> datas;

	@Override
	protected int getLayout() {
		return R.layout.activity_choice_country;
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void initLayout() {
		ButterKnife.bind(this);
	}

	@Override
	protected void init() {
		countryCodeData = (CountryCodeResult.Data) getIntent().getSerializableExtra("countryCodeData");
		customTitleBar.setOnTitleClickListener(new CustomTitleBar.OnLeftTitleClickListener() {

			@Override
			public void onLeftClick() {
				finish();

			}
		});
		mRvCountryList.setFocusable(false);
		mRvCountryHotList.setFocusable(false);
		initAlphabetAdapter();
		initCountryCodeAdapter();
	}

	private void initCountryCodeAdapter() {
		hotCountryCodeAdapter = new HotCountryCodeAdapter(R.layout.item_country_list, countryCodeData.getHOT());
		mRvCountryHotList.setLayoutManager(new LinearLayoutManager(mActivity));
		mRvCountryHotList.setAdapter(hotCountryCodeAdapter);

		// Copying before sorting leaves the list inside countryCodeData in its original order.
		datas = new ArrayList<>();
		datas.addAll(countryCodeData.getPres());
		PinyinComparator comparator = new PinyinComparator();
		Collections.sort(datas, comparator);

		countryCodeAdapter = new CountryCodeAdapter(R.layout.item_country_list, datas);
		mRvCountryList.setLayoutManager(new LinearLayoutManager(mActivity));
		mRvCountryList.setAdapter(countryCodeAdapter);

		hotCountryCodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent = new Intent();
				// The hot adapter was built from getHOT(), so the position maps straight into that
				// list.
				intent.putExtra("pretel", countryCodeData.getHOT().get(position).getPretel());
				setResult(1, intent);
				finish();
			}
		});

		countryCodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent = new Intent();
				intent.putExtra("pretel", datas.get(position).getPretel());
				setResult(1, intent);
				finish();
			}
		});
	}

	private void initAlphabetAdapter() {

		final List<String> alphabetList = new ArrayList<>();
		for (int i = 0; i < 26; i++) {
			// 65 is the character code of 'A', so i from 0 to 25 yields the strings "A" through
			// "Z".
			alphabetList.add(String.valueOf((char) (i + 65)));
		}
		AlphabetAdapter adapter = new AlphabetAdapter(R.layout.item_alphabet, alphabetList);
		mRvCode.setAdapter(adapter);
		mRvCode.setLayoutManager(new LinearLayoutManager(mActivity));
		adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter quickAdapter, View view, final int position) {
				updateCountryList(alphabetList.get(position));
			}
		});
	}

	/**
	 * 更新国家列表
	 */
	private void updateCountryList(String mKey) {
		// Searches from the start for the first entry whose initial equals the tapped letter; if
		// none matches, nothing scrolls.
		for (int i = 0; i < datas.size(); i++) {
			if (mKey.equals(datas.get(i).getInitial())) {
				// Scrolls to 15 places past the match. For example, a first "C" entry at index 10
				// scrolls to position 25.
				mRvCountryList.smoothScrollToPosition(i+15);
				break;
			}
		}
	}
}
