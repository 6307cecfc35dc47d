/*
 * Shows one spell entry published by the user and offers top, delete, finish and edit actions on
 * it. init reads the entry from the intent, fills the labels, hides rows the entry's type does not
 * use, and wires the buttons. Button clicks go through SpellSettingPresenter. Its success
 * callbacks post a ScreenEvent with what set to 10 on the default EventBus. Because the activity
 * is itself registered from init until onDestroy, it also receives those events in refreshList and
 * closes.
 */
package net.telvilin.zhanwang.activities.person;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.ScreenEvent;
import net.telvilin.zhanwang.common.bean.request.SpellTopRequest;
import net.telvilin.zhanwang.common.bean.result.SpellListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.ImageUtils;
import net.telvilin.zhanwang.common.utils.RxViewUtils;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.presenter.personal.SpellSettingPresenter;
import net.telvilin.zhanwang.view.ISpellSettingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自己 发布的拼展信息
 */

public class MySpellDetailsActivity extends BaseActivity<ISpellSettingView, SpellSettingPresenter>
        implements ISpellSettingView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_exhibition_name)
    TextView tvExhibitionName;
    @BindView(R.id.tv_exhibition_address)
    TextView tvExhibitionAddress;
    @BindView(R.id.tv_exhibition_when)
    TextView tvExhibitionWhen;
    @BindView(R.id.tv_exhibition_time)
    TextView tvExhibitionTime;
    @BindView(R.id.tv_exhibition_area)
    TextView tvExhibitionArea;
    @BindView(R.id.tv_exhibition_hall)
    TextView tvExhibitionHall;
    @BindView(R.id.tv_exhibition_texture)
    TextView tvExhibitionTexture;
    @BindView(R.id.tv_exhibition_nums)
    TextView tvExhibitionNums;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_exhibition_xuqiu)
    TextView tvExhibitionXuqiu;
    @BindView(R.id.tv_exhibition_remarks)
    TextView tvExhibitionRemarks;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_spell_cancal)
    TextView tvSpellCancal;
    @BindView(R.id.tv_spell_finish)
    TextView tvSpellFinish;
    @BindView(R.id.tv_spell_top)
    TextView tvSpellTop;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * The entry passed in under the "data" extra. Every label and every request built by the
     * buttons reads from it.
     */
    private SpellListResult.ResultList data;
    /**
     * Local count of remaining top actions. It starts from the entry, is decremented on each
     * successful top, and gates the top button.
     */
    private int topRemaining = 0;
    @BindView(R.id.tv_update)
    TextView tvUpdate;

    @Override
    protected SpellSettingPresenter createPresenter() {
        return new SpellSettingPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_spell_details;
    }

    @Override
    protected void initLayout() {
        // Binds the annotated view fields. init reads them, so they must be bound before init
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made at the start of init.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        // Registering here lets refreshList receive ScreenEvents, including the ones this screen
        // posts itself.
        EventBus.getDefault().register(this);
        data = (SpellListResult.ResultList) getIntent().getSerializableExtra("data");
        topRemaining = data.getTopRemaining();
        tvExhibitionName.setText("展会名称：" + data.getExhibitionName());
        tvExhibitionAddress.setText("展会地点：" + data.getExhibitionHall());
        tvUserName.setText("姓名：" + data.getContacts());
        tvPhone.setText("电话：" + data.getTelephone());
        tvExhibitionRemarks.setText("备注：" + data.getRemarks());
        // A non-empty invalid time is cut to its first ten characters, so it must be at least ten
        // characters long. A null or empty value leaves only the label.
        tvTime.setText((data.getInvalidTime() != null && !data.getInvalidTime().equals("")) ? "截止日期：" + data.getInvalidTime().substring(0, 10) : "截止日期：");
        tvTitle.setText(data.getTitle());
        // the fields shown depend on the spell type
        if (data.getType() == 6) {
            // Type 6 shows decoration start and dismantle dates, origin, and a destination taken
            // from the exhibition hall. It also shows hall number and requirement, and hides only
            // the count row.
            tvExhibitionWhen.setText((data.getDecorateStartTime() != null && !data.getDecorateStartTime().equals("")) ?
                    "布展：" + data.getDecorateStartTime().substring(0, 10) : "布展：");
            tvExhibitionTime.setText((data.getDismanted() != null && !data.getDismanted().equals("")) ?
                    "撤展：" + data.getDismanted().substring(0, 10) : "撤展：");
            tvExhibitionArea.setText("出发地：" + data.getOrigin());
            tvExhibitionHall.setText("目的地：" + data.getExhibitionHall());
            tvExhibitionTexture.setText("展厅：" + data.getHallNumber());
            tvExhibitionXuqiu.setText("需求：" + data.getRequirement());
            tvExhibitionNums.setVisibility(View.GONE);
        } else if (data.getType() == 5) {
            // Only the start time is checked here; when it is non-empty, the end time is also cut
            // to ten characters and so must be present too.
            tvExhibitionTime.setText((data.getStartTime() != null && !data.getStartTime().equals("")) ?
                    "展期：" + data.getStartTime().substring(0, 10) + "~" + data.getEndTime().substring(0, 10) : "展期：");
            tvExhibitionArea.setText("展台面积：" + data.getSize() + "㎡");
            // Type 5 keeps only the period and booth size and hides the other five exhibition
            // rows.
            tvExhibitionWhen.setVisibility(View.GONE);
            tvExhibitionHall.setVisibility(View.GONE);
            tvExhibitionTexture.setVisibility(View.GONE);
            tvExhibitionNums.setVisibility(View.GONE);
            tvExhibitionXuqiu.setVisibility(View.GONE);
        } else if (data.getType() == 4) {
            // Type 4 labels the invalid time as the period.
            tvExhibitionTime.setText((data.getInvalidTime() != null && !data.getInvalidTime().equals("")) ? "展期：" + data.getInvalidTime().substring(0, 10) : "展期：");
            tvExhibitionArea.setText("展台面积：" + data.getSize() + "㎡");
            tvExhibitionHall.setText("展厅：" + data.getHallNumber());
            tvExhibitionNums.setText("展台数量：" + data.getExhibitorCount() + "个");
            tvExhibitionXuqiu.setText("需求：" + data.getRequirement());
            tvExhibitionTexture.setVisibility(View.GONE);
            tvExhibitionWhen.setVisibility(View.GONE);
        } else {
            // Any other type fills every exhibition row, with both the period and the decoration
            // range shown as start~end.
            tvExhibitionTime.setText((data.getStartTime() != null && !data.getStartTime().equals("")) ?
                    "展期：" + data.getStartTime().substring(0, 10) + "~" + data.getEndTime().substring(0, 10) : "展期：");
            tvExhibitionWhen.setText((data.getDecorateStartTime() != null && !data.getDecorateStartTime().equals("")) ?
                    "布展：" + data.getDecorateStartTime().substring(0, 10) + "~" + data.getDecorateEndTime().substring(0, 10) : "布展：");
            tvExhibitionArea.setText("展台面积：" + data.getSize() + "㎡");
            tvExhibitionHall.setText("展厅：" + data.getHallNumber());
            tvExhibitionTexture.setText("材质：" + data.getMaterial());
            tvExhibitionNums.setText("展台数量：" + data.getExhibitorCount() + "个");
            tvExhibitionXuqiu.setText("需求：" + data.getRequirement());
        }

        // With a remaining count of 3, for example, the label reads "置顶(3)".
        tvSpellTop.setText("置顶(" + topRemaining + ")");

        ImageUtils.setDrawableSize(tvSpellCancal, R.dimen.dp_15);
        ImageUtils.setDrawableSize(tvSpellFinish, R.dimen.dp_15);
        ImageUtils.setDrawableSize(tvSpellTop, R.dimen.dp_15);
        // Spell status 2 is the same status the finish button sends, and an entry in that state
        // gets no edit button.
        if (data.getSpellStatus() == 2) {
            tvUpdate.setVisibility(View.GONE);
        }
        // Called last, because the handlers read data and topRemaining set above.
        initEvent();
    }

    private void initEvent() {
        //置顶
        RxViewUtils.throttleFirst(tvSpellTop, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Uses only the local count, so after it reaches 0 no top request is sent and a
                // toast is shown instead.
                if (topRemaining > 0) {
                    mPresenter.setSpellTop(new SpellTopRequest(data.getSpellId()));
                } else {
                    T.showShort("抱歉,没有置顶次数了");
                }
            }
        });
        //删除
        RxViewUtils.throttleFirst(tvSpellCancal, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Sends the delete request at once; the result arrives in deleteSpellSuccess or
                // deleteSpellFaild.
                mPresenter.deleteSpell(new SpellTopRequest(data.getSpellId()));
            }
        });

        //已完成
        RxViewUtils.throttleFirst(tvSpellFinish, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Requests status 2 for this spell id.
                mPresenter.updateSpellStatus(new SpellTopRequest(data.getSpellId(), 2));
            }
        });
        RxViewUtils.throttleFirst(tvUpdate, new RxViewUtils.EventStart() {
            @Override
            public void start() {
                // Passes the same entry on to UpdateSpellActivity under the same "data" key this
                // screen reads.
                Intent intent = new Intent(MySpellDetailsActivity.this, UpdateSpellActivity.class);
                intent.putExtra("data", data);
                startActivity(intent, false);
            }
        });
    }

    /**
     * Progress callbacks from the presenter are accepted but show nothing here.
     */
    @Override
    public void showProgress(int status) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(ScreenEvent event) {
        // Only events with what equal to 10 are handled. All three success callbacks below post
        // that value, so each success also ends up closing this screen.
        if (event.getWhat() == 10) {
            finish();
        }
    }

    @Override
    public void setSpellTopSuccess(StaticResult resultString) {
        T.showShort(resultString.getMsg());
        // Updates the count and label before the event is posted, which closes this screen through
        // refreshList.
        topRemaining = topRemaining - 1;
        tvSpellTop.setText("置顶(" + topRemaining + ")");
        ScreenEvent event = new ScreenEvent();
        event.setWhat(10);
        event.setParam(new HashMap<>());
        EventBus.getDefault().post(event);
    }

    @Override
    public void setSpellTopFaild(String message) {
        T.showShort(message);
    }

    @Override
    public void deleteSpellSuccess(StaticResult resultString) {
        // Notifies other subscribers of the deletion before the toast and finish.
        ScreenEvent event = new ScreenEvent();
        event.setWhat(10);
        event.setParam(new HashMap<>());
        EventBus.getDefault().post(event);
        T.showShort(resultString.getMsg());
        finish();
    }

    @Override
    public void deleteSpellFaild(String message) {
        T.showShort(message);
    }

    @Override
    public void updateSpellStatusSuccess(StaticResult resultString) {
        // Posts the refresh event before showing the server message.
        ScreenEvent event = new ScreenEvent();
        event.setWhat(10);
        event.setParam(new HashMap<>());
        EventBus.getDefault().post(event);
        T.showShort(resultString.getMsg());
    }

    @Override
    public void updateSpellStatusFaild(String message) {
        T.showShort(message);
    }
}
