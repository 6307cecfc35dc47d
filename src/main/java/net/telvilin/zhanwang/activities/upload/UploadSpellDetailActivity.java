/*
 * Shows one spell listing fetched by the id in the launching intent, and lets the user unlock its
 * fields from the title bar's right button and save them back to the server. init fills the views
 * through getUploadSpellDetail, which also stores spellID; update reuses that id, so the load must
 * run first. The right title's text acts as the edit-mode flag, and switching back out of edit
 * mode triggers update. The types array order defines the numeric type codes used both when
 * loading and when saving. The type is picked from a bottom wheel dialog, and a successful save is
 * announced with an UploadSpellEvent on the default EventBus.
 */
package net.telvilin.zhanwang.activities.upload;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.AppClient;
import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.UploadSpellEvent;
import net.telvilin.zhanwang.common.bean.request.SpellRequest;
import net.telvilin.zhanwang.common.bean.result.SpellListDetails;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class UploadSpellDetailActivity extends BaseActivity {
    private CustomTitleBar mCtb;
    private TextView        mSpType;
    private TextView mTvCompanyName;
    private EditText mEtContact;
    private EditText mEtTel;
    private EditText mEtExhibitorName;
    private EditText mEtPlace;
    private EditText mEtArea;
    private EditText mEtPubTime;
    private EditText mEtStartTime;
    private AlertDialog        alertDialog;
    /**
     * Index into types of the wheel item last reported as selected; it is reset to 0 when the
     * picker opens and after confirming.
     */
    private int selectedIndex;
    /**
     * Position sets the server code as index + 1: for example, 货车拼单 at index 3 is sent as type 4,
     * and a loaded type of "4" shows it.
     */
    String[]  types = new String[]{ "展台制作拼单", "看馆拼单", "会展保险拼单", "货车拼单" };
    /**
     * Read from the "data_id" intent extra, or -1 when that extra is absent, and sent as a string
     * both in the detail query and in the update.
     */
    private int spellID;
    /**
     * Only the detail-load subscription is added here; onDestroy clears it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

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

        // Kept disabled outside edit mode, so the picker does not open on click until the fields
        // are unlocked.
        mSpType.setEnabled(false);
        ImageUtils.setDrawableSize(mSpType);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_upload_spell_detail;
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initEvent() {
        mSpType.setOnClickListener(v -> {
            //显示选择类型对话框
            selectIdentityDialog();
        });

        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity(UploadSpellDetailActivity.this);
            }

            @Override
            public void onRightClick() {
                // The two titles alternate, so the title's current text decides whether this click
                // unlocks the fields or locks them and saves; any other title does nothing.
                if (mCtb.getRightTitle().equals("编辑")) {
                    mCtb.setRightTitle("完成");
                    mSpType.setEnabled(true);

                    mTvCompanyName.setEnabled(true);
                    mEtContact.setEnabled(true);
                    mEtTel.setEnabled(true);
                    mEtExhibitorName.setEnabled(true);
                    mEtPlace.setEnabled(true);
                    mEtArea.setEnabled(true);
                    mEtPubTime.setEnabled(true);
                    mEtStartTime.setEnabled(true);

                    // Focus goes to the contact field with the cursor placed after its existing
                    // text, ready for editing.
                    mEtContact.requestFocus();
                    mEtContact.setSelection(mEtContact.getText().toString().length());
                } else if (mCtb.getRightTitle().equals("完成")) {
                    mSpType.setEnabled(false);

                    mTvCompanyName.setEnabled(false);
                    mEtContact.setEnabled(false);
                    mEtTel.setEnabled(false);
                    mEtExhibitorName.setEnabled(false);
                    mEtPlace.setEnabled(false);
                    mEtArea.setEnabled(false);
                    mEtPubTime.setEnabled(false);
                    mEtStartTime.setEnabled(false);

                    mCtb.setRightTitle("编辑");

                    // The update runs after the fields are locked again; on failure they stay
                    // locked with the edited text, and only a message is shown and the error
                    // printed.
                    update();
                }
            }

        });
    }

    private void selectIdentityDialog() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < types.length; i++) {
            list.add(types[i]);
        }

        // Reset before the dialog is shown, so confirming without any selection callback picks the
        // first type.
        selectedIndex = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View                view    = View.inflate(this, R.layout.layout_select_identity, null);
        builder.setView(view);

        Button btnCancel = view.findViewById(R.id.btn_cancel);
        Button btnFinish = view.findViewById(R.id.btn_finish);

        btnCancel.setOnClickListener(v -> {
            // alertDialog is assigned below, before show, so it is set by the time either button
            // can be clicked.
            alertDialog.dismiss();
        });

        btnFinish.setOnClickListener(v -> {
            // Only confirm writes the chosen label, and cancel keeps the previous type text.
            mSpType.setText(types[selectedIndex]);
            alertDialog.dismiss();
            selectedIndex = 0;
        });

        WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        // The wheel lists the same entries as types in the same order, so a wheel index maps
        // straight to types.
        wheelView.setAdapter(new ArrayWheelAdapter<String>(list)
        );
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                selectedIndex = i;
            }
        });

        // The window settings are applied after show: a transparent background, bottom gravity,
        // full width and content height, which place the dialog as a bottom sheet.
        alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    private void update() {
        SpellRequest request = new SpellRequest();
        request.setId(spellID + "");
        request.setContacts(mEtContact.getText().toString());
        request.setTelephone(mEtTel.getText().toString());
        // The type code is found by matching the shown label against types, e.g. 看馆拼单 matches
        // index 1 and gives type 2; with no match the code stays 0.
        int type = 0;
        for (int i = 0; i < types.length; i++) {
            if ((types[i]).equals(mSpType.getText())) {
                type = i + 1;
                break;
            }
        }
        request.setType(type);
        request.setExhibitionName(mEtExhibitorName.getText().toString());
        request.setExhibitionHall(mEtPlace.getText().toString());
        request.setDecorateTime(mEtPubTime.getText().toString());
        request.setStartTime(mEtStartTime.getText().toString());
        // Every text field is sent as it stands, without trimming or validation, and the area goes
        // as a string size.
        request.setSize(mEtArea.getText().toString());
        L.e("---------------------"+AppClient.mGson.toJson(request));

        // The request runs on the io scheduler and the result is handled on the main thread, so
        // the callbacks can show messages.
        Network.remote().uploadSpellUpdate(request)
               .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<StaticResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StaticResult result) {
                L.e("----------------------StaticResult:" + result);
                // Only status 200 counts as success and posts UploadSpellEvent(10); any other
                // status shows the server's message and posts nothing.
                if(result.getStatus() == 200){
                    EventBus.getDefault().post(new UploadSpellEvent(10));
                } else {
                    T.showShort(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                T.showShort("保存失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initData() {
        initSpinnerAdapter();
        getUploadSpellDetail();
    }

    private void getUploadSpellDetail() {
        // The id is saved in the field here, because update builds its request from it later.
        spellID = getIntent().getIntExtra("data_id", -1);
        HashMap<String, String> map = new HashMap<>();
        map.put("spellId",spellID+"");
        Network.remote().getUploadSpellDetail(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpellListDetails>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(SpellListDetails details) {
                        // On status 200 every field is overwritten with the server data; any other
                        // status leaves the views unchanged and shows the server's message.
                        if (details.getStatus() == 200) {
                            SpellListDetails.DataBean data = details.getData();
                            mTvCompanyName.setText(data.getMerchantName());
                            mEtArea.setText(data.getSize());
                            mEtContact.setText(data.getContacts());
                            mEtExhibitorName.setText(data.getExhibitionName());
                            mEtPlace.setText(data.getExhibitionHall());
                            mEtTel.setText(data.getTelephone());
                            mEtPubTime.setText(data.getDecorateTime());
                            mEtStartTime.setText(data.getStartTime());
                            // The server type is a 1-based string code, e.g. "1" selects types[0];
                            // it is the reverse of the mapping in update.
                            mSpType.setText(types[Integer.parseInt(data.getType())-1]);
                        } else {
                            T.showShort(details.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        T.showShort("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called first in initData but has no body, so loading proceeds straight to the detail
     * request.
     */
    private void initSpinnerAdapter() {
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this screen calls Network directly.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes the pending detail load, so its callbacks no longer fire after the
        // activity is destroyed.
        mDisposables.clear();
    }
}
