/*
 * Searches either service providers or group orders, chosen by the "BOOTH_SPELL" extra, and shows
 * the entry the user picks from the suggestion dropdown. Text changes trigger a search, and the
 * presenter answers through getServiceProviderSuccess or getSpellListSuccess. Each success stores
 * its list and fills the dropdown with names or titles. Picking a suggestion runs setAdapter,
 * which maps the dropdown position back into the stored list and shows that single entry in rv, so
 * a pick is only valid after a successful fetch for the current mode.
 */
package net.telvilin.zhanwang.activities.shop;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.request.ProviderRequest;
import net.telvilin.zhanwang.common.bean.request.ServiceProviderRequest;
import net.telvilin.zhanwang.common.bean.result.ServiceClassifyResult;
import net.telvilin.zhanwang.common.bean.result.SpellList;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.SoftKeyboardUtils;
import net.telvilin.zhanwang.common.view.adapter.ServiceShopApdater;
import net.telvilin.zhanwang.common.view.adapter.SpellListAdapter;
import net.telvilin.zhanwang.presenter.main.ShopSearchPresent;
import net.telvilin.zhanwang.view.IShopSearchView;

/**
 * 展位->还是拼单搜索页面
 */
public class BoothSearchActivity extends BaseActivity<IShopSearchView, ShopSearchPresent> implements IShopSearchView {
    /**
     * Filled by ButterKnife.bind in initLayout, so these fields are null before that call.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    AutoCompleteTextView etSearch;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Holds the providers from the latest successful provider search and is replaced on each
     * response. It is null until the first response arrives.
     */
    private List<ServiceClassifyResult.ProviderList> serviceProviderBeans;

    @Override
    public void showProgress(int X) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected ShopSearchPresent createPresenter() {
        return new ShopSearchPresent();
    }

    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    /**
     * Mode flag: 0 searches providers and any other value searches group orders. It is read from
     * the intent in init and defaults to 0.
     */
    public int BOOTH_SPELL = 0;

    /**
     * Hides the keyboard before finishing, so it does not stay open over the previous screen, then
     * fades out.
     */
    @OnClick({R.id.tv_cancel})
    public void onViewTouch(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                SoftKeyboardUtils.hideSoftKeyboard(BoothSearchActivity.this);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        ImageUtils.setDrawableSize(etSearch, R.dimen.dp_10);
        BOOTH_SPELL = getIntent().getIntExtra("BOOTH_SPELL", 0);
        initEvent();
    }

    private void initEvent() {
        etSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dropdown position is mapped back to its entry in the list fetched last.
                setAdapter(i);
            }
        });
        // Consumes the keyboard search action when the box has text and lets the default handling
        // run otherwise. It starts no search itself, because searches come from text changes.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    return true;
                }
                return false;
            }
        });
        // On each change event from RxViewUtils, closes any open dropdown and searches the trimmed
        // text. Blank text sends no request, which leaves the last results in place.
        RxViewUtils.textChanges(etSearch, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                String text = etSearch.getText().toString().trim();
                etSearch.dismissDropDown();
                if (!TextUtils.isEmpty(text)) {
                    search(text);
                }
            }
        });
    }

    /**
     * Shows only the picked entry: a one-item list with a fresh layout manager and adapter each
     * time, so an earlier pick is replaced rather than added to.
     */
    private void setAdapter(int pos) {
        pos = indexOfPicked(pos);
        rv.setLayoutManager(new LinearLayoutManager(this));
        if (BOOTH_SPELL == 0) {
            List<ServiceClassifyResult.ProviderList> data = new ArrayList<ServiceClassifyResult.ProviderList>();
            data.add(serviceProviderBeans.get(pos));
            ServiceShopApdater shopApdater = new ServiceShopApdater(this, data);
            //展位
            rv.setAdapter(shopApdater);
            shopApdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the provider page with the provider's id and image URL.
                    ServiceClassifyResult.ProviderList item = shopApdater.getData().get(position);
                    Intent intent = new Intent(BoothSearchActivity.this, ServiceCompanyActivity.class);
                    intent.putExtra("data_id", item.getId());
                    intent.putExtra("serviceLogo", item.getImagesUrl());
                    startActivity(intent, false);
                }
            });
        } else {
            //拼单
            List data = new ArrayList<>();
            // Group-order rows use item_spell_1, and the adapter's phone callback goes to
            // callPhone.
            data.add(spellBeans.get(pos));
            SpellListAdapter adapter = new SpellListAdapter(R.layout.item_spell_1, data);
            rv.setAdapter(adapter);
            adapter.setCallPhoneListener(new SpellListAdapter.CallPhone() {
                @Override
                public void onItemClick(String data) {
                    callPhone(data);
                }
            });
        }
    }

    /**
     * Provider dropdown entries skip empty names, so a dropdown position can differ from the list
     * index. The picked text is matched against names (providers) or titles (group orders), and
     * the first match wins. For names "", "A", "B" the dropdown is "A", "B", and picking position
     * 0 gives "A" and index 1. With no match, the dropdown position is returned unchanged.
     */
    private int indexOfPicked(int pos) {
        String picked = (String) etSearch.getAdapter().getItem(pos);
        List<ServiceClassifyResult.ProviderList> beans = BOOTH_SPELL == 0 ? serviceProviderBeans : spellBeans;
        for (int i = 0; i < beans.size(); i++) {
            String label = BOOTH_SPELL == 0 ? beans.get(i).getName() : beans.get(i).getTitle();
            if (TextUtils.equals(label, picked)) {
                return i;
            }
        }
        return pos;
    }

    /**
     * Both requests ask for page 1 with 30 items, and only the one matching BOOTH_SPELL is sent.
     * The provider request filters by the first industry from the "id" extra (0 if absent), an
     * empty second industry, and the typed text as merchant name.
     */
    private void search(String text) {
        ServiceProviderRequest boothRequest = new ServiceProviderRequest();
        boothRequest.setPageQuery(new ServiceProviderRequest.PageQuery(1, 30));
        boothRequest.setFirstIndustry(getIntent().getIntExtra("id", 0));
        boothRequest.setSecondIndustry("");
        boothRequest.setMerchantName(text);

        ProviderRequest spellRequest = new ProviderRequest();
        spellRequest.setPageQuery(new ProviderRequest.PageQuery(1, 30));
        //展位
        if (BOOTH_SPELL == 0) {
            mPresenter.getServiceProvider(boothRequest);
        } else {
            mPresenter.spellList(spellRequest);
        }
    }

    /**
     * Stores the providers, then lists each non-empty name as a suggestion, in the order received.
     */
    @Override
    public void getServiceProviderSuccess(ServiceClassifyResult serviceProviderBeans) {
        List<String> list_text = new ArrayList<String>();

        BoothSearchActivity.this.serviceProviderBeans = serviceProviderBeans.getData().getProviderList();
        for (int i = 0; i < BoothSearchActivity.this.serviceProviderBeans.size(); i++) {
            if (!BoothSearchActivity.this.serviceProviderBeans.get(i).getName().equals("")) {
                list_text.add(BoothSearchActivity.this.serviceProviderBeans.get(i).getName());
            }
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(BoothSearchActivity.this, android.R.layout.simple_dropdown_item_1line, list_text);
        etSearch.setAdapter(arrayAdapter);
        // When the only suggestion equals the typed text, the dropdown is left as it is: typing
        // "A" with the sole result "A" opens nothing new. Otherwise the dropdown opens when there
        // are suggestions and closes when there are none.
        if (!(list_text.size() == 1 && list_text.get(0).equals(etSearch.getText().toString().trim()))) {
            if (list_text.size() > 0) {
                etSearch.showDropDown();
            } else {
                etSearch.dismissDropDown();
            }
        }
    }

    @Override
    public void getServiceProviderFaild(String data) {

    }

    private List<ServiceClassifyResult.ProviderList> spellBeans;

    /**
     * Every title is added, empty or not, so dropdown positions line up with spellBeans indexes.
     */
    @Override
    public void getSpellListSuccess(SpellList spellBeanList) {
        spellBeans = spellBeanList.getData().getResult();
        L.e("getSpellListSuccess", "" + spellBeans.size());
        List<String> list_text = new ArrayList<String>();
        for (int i = 0; i < spellBeans.size(); i++) {
            list_text.add(spellBeans.get(i).getTitle());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(BoothSearchActivity.this, android.R.layout.simple_dropdown_item_1line, list_text);
        etSearch.setAdapter(arrayAdapter);
        if (!(list_text.size() == 1 && list_text.get(0).equals(etSearch.getText().toString().trim()))) {
            if (list_text.size() > 0) {
                etSearch.showDropDown();
            } else {
                etSearch.dismissDropDown();
            }
        }
    }

    @Override
    public void getSpellListFailed(String data) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_booth_search;
    }

    /**
     * Shows the number in a dialog. The dial button opens the dialer with a tel: URI filled in and
     * leaves the user to place the call, and cancel just dismisses the dialog.
     */
    public void callPhone(String phone) {
        new AlertDialog.Builder(this).setTitle("联系我们").setMessage(phone)
                .setNegativeButton("取消", (dialog, which) -> {
                    // 关闭dialog
                    dialog.dismiss();
                }).setPositiveButton("拨号", (dialog, which) -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }).show();
    }
}
