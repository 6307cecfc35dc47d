/*
 * Shows the user's integral balance, links to the integral list and rule screens, and lays out a
 * three-column grid of top-up amounts. initLayout binds the annotated views through ButterKnife
 * and only then wires the listeners and the grid. Each time the screen resumes, InvestPresent
 * fetches the score, and the getScoreSuccess callback writes it into mTvIntegral. The failure and
 * progress callbacks do nothing.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.activities.pay.IntegralListActivity;
import net.telvilin.zhanwang.activities.pay.IntegralRuleActivity;
import net.telvilin.zhanwang.common.bean.MoneyBean;
import net.telvilin.zhanwang.common.bean.result.Score;
import net.telvilin.zhanwang.common.view.adapter.MoneyAdapter;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.InvestPresent;
import net.telvilin.zhanwang.view.IInvestView;

public class InvestIntegralActivity extends BaseActivity<IInvestView, InvestPresent> implements IInvestView {
    @BindView(R.id.ctb)
    CustomTitleBar mCtb;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.tv_integral_list)
    TextView mTvTntegralList;
    @BindView(R.id.tv_rule)
    TextView mTvRule;
    @BindView(R.id.rv_money)
    RecyclerView mRvMoney;

    @Override
    protected InvestPresent createPresenter() {
        return new InvestPresent();
    }

    @Override
    protected void initLayout() {
        // initEvent dereferences mCtb, mTvTntegralList, mTvRule and mRvMoney, which stay null
        // until this bind call fills them, so the two calls must keep this order.
        ButterKnife.bind(this);
        initEvent();
    }

    private void initEvent() {
        mCtb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                closeActivity();
            }

            @Override
            public void onRightClick() {

            }
        });

        mTvTntegralList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入积分列表
                Intent i = new Intent(mActivity, IntegralListActivity.class);
                startActivity(i, false);
            }
        });

        mTvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //进入积分规则
                Intent i = new Intent(mActivity, IntegralRuleActivity.class);
                startActivity(i, false);
            }
        });

        // With three columns, the six entries built below fill two rows.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        mRvMoney.setLayoutManager(manager);

        // The grid is filled from a local list of six identical MoneyBean entries, each built from
        // "1000" and "30000", not from presenter data.
        List<MoneyBean> moneyBeans = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            moneyBeans.add(new MoneyBean("1000", "30000"));
        }
        MoneyAdapter adapter = new MoneyAdapter(R.layout.item_money, moneyBeans);
        mRvMoney.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than once at creation refreshes the balance each time the
        // user returns, for example from the list or rule screens opened by the links.
        mPresenter.getScore();
    }

    @Override
    protected void init() {

    }

    @Override
    public void showProgress(int flag) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_invest_integral;
    }

    @Override
    public void getScoreSuccess(Score result) {
        // Concatenating the score with a string hands setText text rather than a number.
        mTvIntegral.setText(result.getData().getScore()+"");
    }

    @Override
    public void getScoreFaild(String message) {

    }
}
