/*
 * Collects a form for one spell entry and posts it to the server as a SpellInsertRequest.
 * initLayout binds the views, then init reads the merchant from the "data" intent extra and wires
 * the listeners. Tapping the type field opens a bottom wheel dialog over the types array. Tapping
 * either time field opens a date-and-minute picker that writes its text back into that same field.
 * The title bar's right button calls update, which copies every field into the request, turns the
 * chosen type label into a 1-based code, and closes the screen when the server answers with status
 * 200.
 */
package net.telvilin.zhanwang.activities.shop;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.request.SpellInsertRequest;
import net.telvilin.zhanwang.common.bean.result.MerchantCheckResult;
import net.telvilin.zhanwang.common.bean.result.SpellListDetails;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

public class UploadSpellActivity extends BaseActivity {

    private CustomTitleBar mCtb;
    private TextView mSpType;
    /**
     * Wheel position chosen in the type dialog. The wheel listener writes it and the finish button
     * reads it. It is reset to 0 both when the dialog opens and after a label is confirmed.
     */
    private int selectedIndex;
    private EditText mEtArea;
    private TextView mTvCompanyName;
    private EditText mEtTel;
    private EditText mEtContact;
    private EditText mEtPlace;
    private TextView mEtPubTime;
    private TextView mEtStartTime;
    private EditText mEtExhibitorName;
    /**
     * Holds the dialog currently shown. The button lambdas read this field when tapped, and it is
     * assigned before show(), so it is set by the time a tap can happen.
     */
    private AlertDialog alertDialog;
    /**
     * Merchant passed in through the "data" extra. When it is absent, the request goes out without
     * a merchant id or name.
     */
    private MerchantCheckResult.DataBean dataBean;
    private int spellID;
    /**
     * Order matters: the entry at position i is sent as type code i + 1, and getUploadSpellDetail
     * maps a code back through the same positions.
     */
    String[] types = new String[]{"展台制作拼单", "看馆拼单", "会展保险拼单", "货车拼单"};

    @Override
    protected int getLayout() {

        return R.layout.activity_upload_spell;

    }

    @Override
    protected BasePresenter createPresenter() {

        return null;

    }

    @Override
    protected void initLayout() {

        mCtb = findViewById(R.id.ctb);
        mSpType = findViewById(R.id.tv_type);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mEtContact = findViewById(R.id.et_contact);
        mEtTel = findViewById(R.id.et_tel);
        mEtExhibitorName = findViewById(R.id.et_exhibitor_name);
        mEtPlace = findViewById(R.id.et_place);
        mEtArea = findViewById(R.id.et_area);
        mEtPubTime = findViewById(R.id.et_pub_time);
        mEtStartTime = findViewById(R.id.et_start_time);
        ImageUtils.setDrawableSize(mSpType);

    }

    /**
     * Builds and shows the type picker as a full-width dialog docked at the bottom, with a
     * non-cyclic wheel listing the types entries.
     */
    private void selectIdentityDialog() {

        // Copies the labels into a list for ArrayWheelAdapter.
        List spTypes = new ArrayList<>();
        for ( int k = 0; k < types.length; k++ ) {

            spTypes.add(types[ k ] );

        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_select_identity, null);
        builder.setView(view);
        Button cancel = view.findViewById(R.id.btn_cancel);
        Button finish = view.findViewById(R.id.btn_finish);
        cancel.setOnClickListener(v -> alertDialog.dismiss());
        finish.setOnClickListener(v -> {

            // update finds the type code by matching this exact text against types, so the field
            // must only ever hold one of its entries.
            mSpType.setText(types[ selectedIndex ] );
            alertDialog.dismiss();
            // Resets the index so the next opening starts from the first entry again.
            selectedIndex = 0;

        });
        WheelView wheelView = view.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        selectedIndex = 0;
        wheelView.setAdapter(new ArrayWheelAdapter(spTypes));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected( int index ) {

                // Fires only when the wheel is scrolled, so selectedIndex stays at the 0 set above
                // until then.
                selectedIndex = index;

            }

        });
        alertDialog = builder.create();
        alertDialog.show();
        // The window is styled after show(): a transparent background lets the layout draw its
        // own, and match-parent width with bottom gravity makes it span the screen bottom.
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

    }

    @Override
    protected void init() {

        initData();
        initEvent();

    }

    private void initEvent() {

        mSpType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View v ) {

                selectIdentityDialog();

            }

        });
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {

            @Override
            public void onLeftClick() {

                closeActivity();

            }

            @Override
            public void onRightClick() {

                update();

            }

        });
        // Both time fields share one picker. The TextView passed in decides which field receives
        // the formatted result.
        mEtPubTime.setOnClickListener(v -> showDateSelete(mEtPubTime));
        mEtStartTime.setOnClickListener(v -> showDateSelete(mEtStartTime));

    }

    private void showDateSelete( TextView textView ) {

        TimePickerView timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect( Date date, View v ) {

                // Produces a four-digit year, two-digit month and day, then a 24-hour hour and
                // minute, with seconds left out to match the picker.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd" + " " + "HH:mm");
                textView.setText(format.format(date));

            }

        }).setType(new boolean[]{ true, true, true, true, true, false })
                .setLabel("年", "月", "日", "时", "分", "秒")
                .build();

        // 弹出时间选择Dialog
        timePicker.show();

    }

    /**
     * Builds the insert request from the current field texts and submits it. Empty fields are sent
     * as empty strings, because nothing here checks them.
     */
    private void update() {

        SpellInsertRequest requestBean = new SpellInsertRequest();
        if ( dataBean != null ) {

            requestBean.setMerchantId(dataBean.getMerchantId());
            requestBean.setMerchantName(dataBean.getMerchantName());

        }
        requestBean.setContacts(mEtContact.getText().toString());
        requestBean.setTelephone(mEtTel.getText().toString());
        // Code 0 stays when the type text matches no entry, for example while it still shows its
        // initial text. A match on the third entry gives i = 2 and sends code "3".
        int index = 0;
        for ( int i = 0; i < types.length; i++ ) {

            if ( types[ i ] .equals(mSpType.getText() ) ) {

                index = i + 1;
                break;

            }

        }
        requestBean.setType(index + "");
        requestBean.setExhibitionName(mEtExhibitorName.getText().toString());
        requestBean.setExhibitionHall(mEtPlace.getText().toString());
        requestBean.setDecorateTime(mEtPubTime.getText().toString());
        requestBean.setStartTime(mEtStartTime.getText().toString());
        requestBean.setSize(mEtArea.getText().toString());
        L.e("------JSOn:" + AppClient.mGson.toJson(requestBean));
        // The request runs on the io scheduler and the result is handled on the main thread, so
        // the callbacks below may touch views.
        Network.remote().spellListInsert(requestBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {

            @Override
            public void onSubscribe( @NonNull Disposable d ) {
            }

            @Override
            public void onNext( @NonNull StaticResult staticResult ) {

                // Only status 200 closes the screen. Any other status leaves the form filled in,
                // and the server's message is shown in both cases.
                if ( staticResult.getStatus() == 200 ) {

                    closeActivity();

                }
                L.e("----------------------StaticResult:" + staticResult);
                T.showShort(staticResult.getMsg());

            }

            @Override
            public void onError( @NonNull Throwable e ) {

                // Network errors are printed and reported to the user. The form stays open with its input.
                e.printStackTrace();
                T.showShort("提交失败，请检查网络");

            }

            @Override
            public void onComplete() {


            }

        });

    }

    private void initData() {
        dataBean = getIntent().getParcelableExtra("data");
        if ( dataBean != null ) {

            mTvCompanyName.setText(dataBean.getMerchantName());

        }

        initSpinnerAdapter();

    }

    /**
     * Fills the form from a stored entry fetched by the "data_id" extra. The id falls back to -1
     * when the extra is missing.
     */
    private void getUploadSpellDetail() {
        spellID = getIntent().getIntExtra("data_id", -1);
        HashMap map = new HashMap();
        map.put("spellId", spellID + "");
        Network.remote().getUploadSpellDetail(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SpellListDetails>() {

            @Override
            public void onSubscribe( @NonNull Disposable d ) {

            }

            @Override
            public void onNext( @NonNull SpellListDetails spellListDetails ) {

                try {

                    if ( spellListDetails.getStatus() == 200 ) {

                        SpellListDetails.DataBean dataBean = spellListDetails.getData();
                        mTvCompanyName.setText(dataBean.getMerchantName());
                        mEtArea.setText(dataBean.getSize());
                        mEtContact.setText(dataBean.getContacts());
                        mEtExhibitorName.setText(dataBean.getExhibitionName());
                        mEtPlace.setText(dataBean.getExhibitionHall());
                        mEtTel.setText(dataBean.getTelephone());
                        mEtPubTime.setText(dataBean.getDecorateTime());
                        mEtStartTime.setText(dataBean.getDecorateTime());
                        // Turns the stored code back into its label: code "3" gives index 2, the
                        // third entry of types.
                        mSpType.setText(types[ Integer.parseInt(dataBean.getType() ) - 1 ] );

                    } else {

                        T.showShort(spellListDetails.getMsg());

                    }

                } catch ( NumberFormatException e ) {

                    e.printStackTrace();

                }

            }

            @Override
            public void onError( @NonNull Throwable e ) {

                e.printStackTrace();

            }

            @Override
            public void onComplete() {


            }

        });

    }

    private void initSpinnerAdapter() {

    }

}
