/*
 * Lets the user exchange points for a payout, either to an account of the first payout method or
 * to a bank card. At start the point balance is fetched from getscore into scoreStr and shown in
 * both balance views. There are two parallel input groups, one per method, and selectWayIndex, set
 * from a wheel dialog, decides which panel is visible and which group commit reads. Each points
 * field converts its value to a money display as it changes. commit validates the chosen group and
 * sends an IntegralApplyRequest through applyIntegral; on status 200 it posts a ScoreUpdateEvent
 * and closes.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.ScoreUpdateEvent;
import net.telvilin.zhanwang.common.bean.request.IntegralApplyRequest;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.net.Network;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class IntegralActivity extends BaseActivity {

    private TextView mTvExplain;
    private CustomTitleBar mCtb;
    private TextView mTvAddPay;
    private EditText mTvMoney;
    private TextView mTvIntegral;
    private TextView mTvBank;
    private EditText mEtIntegral;
    private TextView mTvAll;
    private LinearLayoutCompat mLlAli;
    private LinearLayoutCompat mLlBank;
    private TextView mTvIntegral2;
    private EditText mEtIntegral2;
    private TextView mTvAll2;
    private EditText mTvMoney2;
    private Button mBtnCommit;
    private List<String> mOptionsWayItems;
    private List<String> mOptionsBankItems;
    /**
     * Index into mOptionsBankItems. It is kept across openings of the bank dialog, so the wheel
     * starts at the last reported position.
     */
    private int selectBankIndex = 0;
    /**
     * 0 selects the first payout method and its fields; any other value selects the bank card
     * group. The wheel writes this while scrolling, so it can change before the user confirms.
     */
    private int selectWayIndex = 0;
    private EditText mEtName;
    private EditText mEtName2;
    private EditText mEtAccount;
    private EditText mEtCardNumber;
    /**
     * Point balance from the server. It stays 0 until getscore returns status 200, and commit
     * rejects any count above it while also requiring more than 200. So no request can be sent
     * before the balance has loaded.
     */
    private int scoreStr;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initLayout() {
        mTvExplain = (TextView) findViewById(R.id.tv_explain);
        mCtb = (CustomTitleBar) findViewById(R.id.ctb);
        mTvAddPay = (TextView) findViewById(R.id.tv_add_pay);
        mLlAli = (LinearLayoutCompat) findViewById(R.id.ll_ali);
        mEtName = (EditText) findViewById(R.id.et_name);
        mEtName2 = (EditText) findViewById(R.id.et_name2);
        mEtAccount = (EditText) findViewById(R.id.et_account);
        mTvIntegral = (TextView) findViewById(R.id.tv_integral);
        mEtIntegral = (EditText) findViewById(R.id.et_integral);
        mTvAll = (TextView) findViewById(R.id.tv_all);
        mTvMoney = (EditText) findViewById(R.id.tv_money);
        mLlBank = (LinearLayoutCompat) findViewById(R.id.ll_bank);
        mTvBank = (TextView) findViewById(R.id.tv_bank);
        mEtCardNumber = (EditText) findViewById(R.id.et_card_number);
        mTvIntegral2 = (TextView) findViewById(R.id.tv_integral_2);
        mEtIntegral2 = (EditText) findViewById(R.id.et_integral_2);
        mTvAll2 = (TextView) findViewById(R.id.tv_all_2);
        mTvMoney2 = (EditText) findViewById(R.id.tv_money_2);
        mBtnCommit = (Button) findViewById(R.id.btn_login);
        ImageUtils.setDrawableSize(mTvBank);
        ImageUtils.setDrawableSize(mTvAddPay);
    }

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    /**
     * Loads the balance once at start. A non-200 status shows the server message and leaves
     * scoreStr and both views unchanged; a network error is only printed.
     */
    private void initData() {
        Network.remote().getscore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Score>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Score score) {
                        if (score.getStatus() == 200) {
                            scoreStr = score.getData().getScore();
                            mTvIntegral.setText(scoreStr+"");
                            mTvIntegral2.setText(scoreStr+"");
                        }else{
                            T.showShort(score.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                IntegralActivity.this.closeActivity();
            }

            @Override
            public void onRightClick() {

            }
        });
        mTvExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExplanDialog();
            }
        });
        mTvAddPay.setOnClickListener(view -> selectWayDialog());
        mTvBank.setOnClickListener(view -> selectBankDialog());
        mBtnCommit.setOnClickListener(view -> commit());
        // Both fill buttons copy the balance into their group's points field, which triggers that
        // field's watcher and updates the money display.
        mTvAll.setOnClickListener(view -> allScore(1));
        mTvAll2.setOnClickListener(view -> allScore(2));
        mEtIntegral.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String score = mEtIntegral.getText().toString();
                if (!TextUtils.isEmpty(score)) {
                    int scroeInt = Integer.parseInt(score);
                    // Points are shown as money in tenths: 1234 gives 1234 / 10 = 123 and 1234 %
                    // 10 = 4, so the text becomes ¥ 123.4; 7 gives ¥ 0.7.
                    mTvMoney.setText(("¥ " + scroeInt / 10 + "." + scroeInt % 10));
                } else {
                    // An emptied field resets the display instead of parsing an empty string.
                    mTvMoney.setText("¥ 0.0");
                }
            }
        });
        mEtIntegral2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String score = mEtIntegral2.getText().toString();
                if (!TextUtils.isEmpty(score)) {
                    int scroeInt = Integer.parseInt(score);
                    // Same conversion for the bank card group, e.g. 250 shows ¥ 25.0.
                    mTvMoney2.setText(("¥ " + scroeInt / 10 + "." + scroeInt % 10));
                } else {
                    mTvMoney2.setText("¥ 0.0");
                }
            }
        });
    }

    /**
     * Help dialog kept in a field so the close button's listener can dismiss it.
     */
    private AlertDialog alertDialogIntegral;

    private void showExplanDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_integra_dialog, null);
        builder.setView(view);
        ImageButton ibClick = (ImageButton) view.findViewById(R.id.ib_cancel);
        alertDialogIntegral = builder.create();
        alertDialogIntegral.show();
        ibClick.setOnClickListener(v -> alertDialogIntegral.dismiss());
    }

    /**
     * type 1 fills the first group's field and any other value fills the second. Both read
     * mTvIntegral, which holds the same balance text as mTvIntegral2 after initData.
     */
    private void allScore(int type) {
        if (type == 1) {
            mEtIntegral.setText(mTvIntegral.getText().toString());
        } else {
            mEtIntegral2.setText(mTvIntegral.getText().toString());
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own message: bank
     * chosen (bank card group only), points entered, points above 200, account entered, name
     * entered, points not above the balance. The count is set and the request sent only after all
     * of them pass.
     */
    private void commit() {
        String score;
        IntegralApplyRequest request = new IntegralApplyRequest();
        // Apply type 1 goes with the first group's name and account fields; type 2 goes with the
        // bank card group's name, card number and bank.
        if (selectWayIndex == 0) {
            request.setApplyType(1);
            score = mEtIntegral.getText().toString();
            request.setAccountHolder(mEtName.getText().toString());
            request.setCardNumber(mEtAccount.getText().toString());
        } else {
            request.setApplyType(2);
            score = mEtIntegral2.getText().toString();
            request.setAccountHolder(mEtName2.getText().toString());
            request.setCardNumber(mEtCardNumber.getText().toString());
            // The bank is taken from the label text, so the check below rejects only when that
            // label is empty.
            request.setDepositBank(mTvBank.getText().toString());
            if (TextUtils.isEmpty(request.getDepositBank())) {
                T.showShort("请选择开户行");
                return;
            }
        }
        if (TextUtils.isEmpty(score)) {
            T.showShort("请输入兑换积分个数");
            return;
        }
        int scoreInt = Integer.parseInt(score);
        // 200 itself is rejected: 200 stops here, 201 continues.
        if (scoreInt <= 200) {
            T.showShort("积分须大于200");
            return;
        }
        if (TextUtils.isEmpty(request.getCardNumber())) {
            T.showShort("账户不能为空");
            return;
        }
        if (TextUtils.isEmpty(request.getAccountHolder())) {
            T.showShort("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(score)) {
            T.showShort("积分个数不能为空");
            return;
        }
        // scoreStr is the loaded balance: with a balance of 500, a count of 501 stops here and 500
        // is sent.
        if (scoreInt > scoreStr) {
            T.showShort("积分个数不能大于实际个数");
            return;
        }
        request.setCount(scoreInt);
        Network.remote().applyIntegral(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StaticResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StaticResult staticResult) {
                        // The server message is shown whatever the status. Only 200 also posts the
                        // update event and closes the screen, so a rejected apply keeps the inputs
                        // for another try.
                        T.showShort(staticResult.getMsg());
                        if (staticResult.getStatus() == 200) {
                            EventBus.getDefault().post(new ScoreUpdateEvent(true,10));
                            IntegralActivity.this.closeActivity();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed request leaves the screen open with the entered values.
                        T.showShort("提交失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shared by both picker dialogs; their button listeners act on whichever dialog was created
     * last.
     */
    private AlertDialog alertDialog;

    /**
     * 选择提交方式
     */
    private void selectWayDialog() {
        // The list is rebuilt on every opening. Its order defines what selectWayIndex means, with
        // index 0 as the first payout method.
        mOptionsWayItems = new ArrayList<>();
        mOptionsWayItems.add("转账到支付宝账号");
        mOptionsWayItems.add("转账到银行卡");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_select_identity, null);
        builder.setView(view);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnFinish = (Button) view.findViewById(R.id.btn_finish);
        // The wheel updates selectWayIndex while scrolling, so the value at opening is saved here.
        // It is restored when the dialog is cancelled by the cancel button, back or a touch
        // outside. Dismissing from the finish button does not fire this listener, so the scrolled
        // value is kept.
        final int previousWayIndex = selectWayIndex;
        builder.setOnCancelListener(d -> selectWayIndex = previousWayIndex);
        btnCancel.setOnClickListener(v -> alertDialog.cancel());
        btnFinish.setOnClickListener(v -> {
            alertDialog.dismiss();
            // The label and the visible panel change only on finish. Index 0 shows the first
            // method's panel and hides the bank panel; any other index does the reverse.
            mTvAddPay.setText(mOptionsWayItems.get(selectWayIndex));
            if (selectWayIndex == 0) {
                mLlAli.setVisibility(View.VISIBLE);
                mLlBank.setVisibility(View.GONE);
            } else {
                mLlAli.setVisibility(View.GONE);
                mLlBank.setVisibility(View.VISIBLE);
            }
        });
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter(mOptionsWayItems));
        // Opens at the current choice, so confirming without scrolling keeps it.
        wheelView.setCurrentItem(selectWayIndex);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectWayIndex = index;
            }
        });
        alertDialog = builder.create();

        alertDialog.show();
        // After show, the window is made transparent, anchored to the bottom and stretched to full
        // width, so the picker appears as a bottom sheet.
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 选择银行
     */
    private void selectBankDialog() {
        // Rebuilt on every opening. The wheel and the finish button both read this list, and
        // selectBankIndex is an index into it.
        mOptionsBankItems = new ArrayList<>();
        mOptionsBankItems.add("中国银行");
        mOptionsBankItems.add("中国建设银行");
        mOptionsBankItems.add("中国农业银行");
        mOptionsBankItems.add("中国工商银行");
        mOptionsBankItems.add("交通银行");
        mOptionsBankItems.add("恒丰银行");
        mOptionsBankItems.add("上海浦东发展银行");
        mOptionsBankItems.add("中国人民银行");
        mOptionsBankItems.add("招商银行");
        mOptionsBankItems.add("中国国家开发银行");
        mOptionsBankItems.add("中国农业发展银行");
        mOptionsBankItems.add("中国进出口银行");
        mOptionsBankItems.add("中国民生银行");
        mOptionsBankItems.add("华夏银行");
        mOptionsBankItems.add("中国光大银行");
        mOptionsBankItems.add("中信实业银行");
        mOptionsBankItems.add("渣打银行");
        mOptionsBankItems.add("兴业银行");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.layout_select_identity, null);
        builder.setView(view);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnFinish = (Button) view.findViewById(R.id.btn_finish);
        // Cancel here only dismisses. selectBankIndex keeps the last scrolled position, so the
        // next opening starts there, while the bank label keeps its earlier text.
        btnCancel.setOnClickListener(v -> alertDialog.dismiss());
        btnFinish.setOnClickListener(v -> {
            alertDialog.dismiss();
            // commit sends this label text as the deposit bank.
            mTvBank.setText(mOptionsBankItems.get(selectBankIndex));
        });
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheelView);
        wheelView.setCyclic(false);
        wheelView.setAdapter(new ArrayWheelAdapter(mOptionsBankItems));
        wheelView.setCurrentItem(selectBankIndex);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectBankIndex = index;
            }
        });
        alertDialog = builder.create();

        alertDialog.show();
        Window dialogWindow = alertDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_integral;
    }
}
