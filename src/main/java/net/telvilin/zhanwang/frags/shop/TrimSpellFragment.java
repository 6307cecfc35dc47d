/*
 * Runs a form that builds an InsertSpellRequest whose type is the integer passed in the fragment
 * arguments under "id". init reads that type, shows or hides layout sections for types 1 to 6,
 * attaches length counters, and refills the form from any locally stored InsertSpellRequest of the
 * same type found through LitePal. Clicks open date pickers or CompanyListActivity, store the form
 * as a local draft, or validate it per type and send it to InsertSpellPresenter. After
 * insertSpellSuccess, the drafts for this type are deleted, a ScreenEvent is posted on the default
 * EventBus and the host activity finishes. The id field ties these steps together as visibility
 * switch, validation switch and draft key.
 */
package net.telvilin.zhanwang.frags.shop;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.person.CompanyListActivity;
import net.telvilin.zhanwang.common.bean.event.ScreenEvent;
import net.telvilin.zhanwang.common.bean.event.SpellEvent;
import net.telvilin.zhanwang.common.bean.request.InsertSpellRequest;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.frags.base.BaseFragment;
import net.telvilin.zhanwang.presenter.personal.InsertSpellPresenter;
import net.telvilin.zhanwang.view.IInsertSpellView;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.litepal.crud.callback.SaveCallback;

public class TrimSpellFragment extends BaseFragment<IInsertSpellView, InsertSpellPresenter> implements IInsertSpellView {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_title_length)
    TextView tvTitleLength;
    @BindView(R.id.et_exhibition_name)
    EditText etExhibitionName;
    @BindView(R.id.et_hall_name)
    EditText etHallName;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_texture)
    EditText etTexture;
    @BindView(R.id.et_hall)
    EditText etHall;
    @BindView(R.id.et_hall_nums)
    EditText etHallNums;
    @BindView(R.id.et_contacts)
    EditText etContacts;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_demand)
    TextView tvDemand;
    @BindView(R.id.et_demand)
    EditText etDemand;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.ll_arrangement)
    LinearLayout llArrangement;
    @BindView(R.id.ll_texture)
    LinearLayout llTexture;
    @BindView(R.id.ll_hall)
    LinearLayout llHall;
    @BindView(R.id.ll_hall_nums)
    LinearLayout llHallNums;
    @BindView(R.id.btn_create)
    Button btnCreate;
    @BindView(R.id.et_departure)
    EditText etDeparture;
    @BindView(R.id.ll_departure)
    LinearLayout llDeparture;
    @BindView(R.id.ll_tidy)
    LinearLayout llTidy;
    @BindView(R.id.ll_exhibition_time)
    LinearLayout llExhibitionTime;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.tv_arrangement_start_time)
    TextView tvArrangementStartTime;
    @BindView(R.id.tv_arrangement_end_time)
    TextView tvArrangementEndTime;
    @BindView(R.id.tv_tidy_end_time)
    TextView tvTidyEndTime;
    @BindView(R.id.tv_exhibition_start_time)
    TextView tvExhibitionStartTime;
    @BindView(R.id.tv_exhibition_end_time)
    TextView tvExhibitionEndTime;
    @BindView(R.id.tv_spell_end_time)
    TextView tvSpellEndTime;
    /**
     * Form type read from the arguments in init; it is -1 only until then. It picks which sections
     * init shows, which checks btn_create applies, and which LitePal rows count as this form's
     * drafts through getType.
     */
    private int id = -1;

    /**
     * Replaced by a fresh Calendar each time a date picker opens, and used only to seed the dialog
     * with today's date.
     */
    private Calendar calendar;
    Map<Integer, InsertSpellRequest> map;

    @Override
    protected InsertSpellPresenter createPresenter() {
        return new InsertSpellPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_trim_spell;
    }


    @Override
    protected void initView(View view) {
        // Fills the @BindView fields. init reads those fields, so this binding must be in place
        // before init runs.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void init() {
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is absent. A type of 0 matches no case in initEvent or in
        // the btn_create checks, so the layout keeps its default visibility and only the four
        // common checks apply.
        id = bundle.getInt("id");
        // Runs before initSaveData so the text watchers are already attached when stored text is
        // restored. afterTextChanged then fires, and the counters show the restored lengths
        // instead of their layout text.
        initEvent();
        // Opens the LitePal database, creating it if needed, before the findAll query below.
        LitePal.getDatabase();

        // All stored requests of every type are loaded; initSaveData picks out those whose type
        // equals id.
        List<InsertSpellRequest> list = LitePal.findAll(InsertSpellRequest.class);
        initSaveData(list);

    }

    /**
     * 回显保存数据
     */
    public void initSaveData(final List<InsertSpellRequest> list) {

        L.e("initSaveData-->", list.toString());
        // Each matching row overwrites the form in turn. When several rows share this type, the
        // last one returned by findAll is what the user sees.
        for (InsertSpellRequest spell : list) {
            if (spell.getType() == id) {
                etTitle.setText(spell.getTitle());

                etExhibitionName.setText(spell.getExhibitionName());
                etHallName.setText(spell.getExhibitionHall());
                tvCity.setText(spell.getCity());
                // The time fields get an empty string when the stored value is null or empty, and
                // the stored text otherwise.
                tvArrangementStartTime.setText(spell.getDecorateStartTime() != null
                        && !spell.getDecorateStartTime().equals("") ? spell.getDecorateStartTime() : "");
                tvArrangementEndTime.setText(spell.getDecorateEndTime() != null
                        && !spell.getDecorateEndTime().equals("") ? spell.getDecorateEndTime() : "");
                tvExhibitionStartTime.setText(spell.getStartTime() != null
                        && !spell.getStartTime().equals("") ? spell.getStartTime() : "");
                tvExhibitionEndTime.setText(spell.getEndTime() != null
                        && !spell.getEndTime().equals("") ? spell.getEndTime() : "");
                tvTidyEndTime.setText(spell.getDismanted() != null
                        && !spell.getDismanted().equals("") ? spell.getDismanted() : "");
                tvSpellEndTime.setText(spell.getInvalidTime() != null
                        && !spell.getInvalidTime().equals("") ? spell.getInvalidTime() : "");
                etArea.setText(spell.getSize());
                etTexture.setText(spell.getMaterial());
                etHall.setText(spell.getHallNumber());
                // Concatenating with "" turns the exhibitor size into a String for setText,
                // whatever type the getter returns.
                etHallNums.setText(spell.getExhibitorSize() + "");
                etContacts.setText(spell.getContacts());
                etPhone.setText(spell.getTelephone());
                etDemand.setText(spell.getRequirement());
                etRemarks.setText(spell.getRemarks());
                etDeparture.setText(spell.getOrigin());

            }
        }
    }

    /**
     * 保存数据
     */
    public void saveSpell(SpellEvent event) {
        // Draft saving replaces rather than adds: every stored row with this type is deleted by
        // its LitePal id before the new one is written.
        List<InsertSpellRequest> list = LitePal.findAll(InsertSpellRequest.class);
        for (InsertSpellRequest request : list) {
            if (request.getType() == id) {
                LitePal.delete(InsertSpellRequest.class, request.getId());
            }
        }
        // The deletion above runs before this title check. With an empty title, no draft of this
        // type remains stored, and only the message goes to T.showShort.
        if (etTitle.getText().toString().equals("")) {
            T.showShort("请输入标题内容");
        } else {
            // Copies every field regardless of which sections the type shows, so hidden fields are
            // stored with whatever text they hold.
            InsertSpellRequest request = new InsertSpellRequest();
            request.setTitle(etTitle.getText().toString());
            request.setExhibitionName(etExhibitionName.getText().toString());
            request.setExhibitionHall(etHallName.getText().toString());
            request.setCity(tvCity.getText().toString());
            request.setDecorateStartTime(tvArrangementStartTime.getText().toString());
            request.setDecorateEndTime(tvArrangementEndTime.getText().toString());
            request.setStartTime(tvExhibitionStartTime.getText().toString());
            request.setEndTime(tvExhibitionEndTime.getText().toString());
            request.setDismanted(tvTidyEndTime.getText().toString());
            request.setInvalidTime(tvSpellEndTime.getText().toString());
            request.setSize(etArea.getText().toString());
            request.setMaterial(etTexture.getText().toString());
            request.setHallNumber(etHall.getText().toString());
            request.setExhibitorSize(etHallNums.getText().toString());
            request.setContacts(etContacts.getText().toString());
            request.setTelephone(etPhone.getText().toString());
            request.setRequirement(etDemand.getText().toString());
            request.setRemarks(etRemarks.getText().toString());
            request.setOrigin(etDeparture.getText().toString());
            // This type tag is what initSaveData, the deletion loop above and insertSpellSuccess
            // match on to find this draft.
            request.setType(id);
            request.save();
            // The SaveCallback receives the outcome of saveAsync and picks one of two messages for
            // T.showShort based on success.
            request.saveAsync().listen(new SaveCallback() {
                @Override
                public void onFinish(boolean success) {
                    //数据保存在本地数据库中
                    L.e("save_data -->" + success);
                    if (success) {
                        T.showShort("保存成功");
                    } else {
                        T.showShort("保存失败");
                    }
                }
            });
        }
    }

    /**
     * 初始化组件事件
     */
    private void initEvent() {
        // Types 1, 2 and 3 get identical section layouts. Type 4 drops the arrangement and texture
        // sections and shows the demand field, and type 5 also hides the hall sections. Type 6
        // alone shows the departure and tidy sections and hides exhibition time and area. Any
        // other id leaves the layout's own visibility.
        switch (id) {
            case 1:
                llArrangement.setVisibility(View.VISIBLE);
                llTexture.setVisibility(View.VISIBLE);
                llHall.setVisibility(View.VISIBLE);
                llHallNums.setVisibility(View.VISIBLE);
                llDeparture.setVisibility(View.GONE);
                llExhibitionTime.setVisibility(View.VISIBLE);
                llTidy.setVisibility(View.GONE);
                llArea.setVisibility(View.VISIBLE);

                etDemand.setVisibility(View.GONE);
                tvDemand.setVisibility(View.GONE);

                break;
            case 2:
                llArrangement.setVisibility(View.VISIBLE);
                llTexture.setVisibility(View.VISIBLE);
                llHall.setVisibility(View.VISIBLE);
                llHallNums.setVisibility(View.VISIBLE);
                llDeparture.setVisibility(View.GONE);
                llExhibitionTime.setVisibility(View.VISIBLE);
                llTidy.setVisibility(View.GONE);
                llArea.setVisibility(View.VISIBLE);

                etDemand.setVisibility(View.GONE);
                tvDemand.setVisibility(View.GONE);

                break;
            case 3:
                llArrangement.setVisibility(View.VISIBLE);
                llTexture.setVisibility(View.VISIBLE);
                llHall.setVisibility(View.VISIBLE);
                llHallNums.setVisibility(View.VISIBLE);
                llDeparture.setVisibility(View.GONE);
                llExhibitionTime.setVisibility(View.VISIBLE);
                llTidy.setVisibility(View.GONE);
                llArea.setVisibility(View.VISIBLE);

                etDemand.setVisibility(View.GONE);
                tvDemand.setVisibility(View.GONE);

                break;
            case 4:
                llArrangement.setVisibility(View.GONE);
                llTexture.setVisibility(View.GONE);
                llHall.setVisibility(View.VISIBLE);
                llHallNums.setVisibility(View.VISIBLE);
                llDeparture.setVisibility(View.GONE);
                llExhibitionTime.setVisibility(View.VISIBLE);
                llTidy.setVisibility(View.GONE);
                llArea.setVisibility(View.VISIBLE);

                etDemand.setVisibility(View.VISIBLE);
                tvDemand.setVisibility(View.VISIBLE);

                break;
            case 5:
                llArrangement.setVisibility(View.GONE);
                llTexture.setVisibility(View.GONE);
                llHall.setVisibility(View.GONE);
                llHallNums.setVisibility(View.GONE);
                llDeparture.setVisibility(View.GONE);
                llExhibitionTime.setVisibility(View.VISIBLE);
                llTidy.setVisibility(View.GONE);
                llArea.setVisibility(View.VISIBLE);

                etDemand.setVisibility(View.VISIBLE);
                tvDemand.setVisibility(View.VISIBLE);

                break;
            case 6:
                llArrangement.setVisibility(View.VISIBLE);
                llTexture.setVisibility(View.GONE);
                llHall.setVisibility(View.VISIBLE);
                llHallNums.setVisibility(View.GONE);
                llDeparture.setVisibility(View.VISIBLE);
                llExhibitionTime.setVisibility(View.GONE);
                llTidy.setVisibility(View.VISIBLE);
                llArea.setVisibility(View.GONE);

                etDemand.setVisibility(View.GONE);
                tvDemand.setVisibility(View.GONE);

                break;
        }
        // Each watcher rewrites its label from the current length after every edit; for example, a
        // 7-character title gives "(7/20)". The denominators 20 and 30 are fixed text in these
        // strings.
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = 0;
                num = s.length();
                tvTitleLength.setText("(" + num + "/20)");
            }
        });
        // The demand and remarks labels keep their prefix text and append the count; for example,
        // 12 characters of remarks gives "备注(12/30)".
        etDemand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = 0;
                num = s.length();
                tvDemand.setText("需求(" + num + "/30)");
            }
        });
        etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = 0;
                num = s.length();
                tvRemarks.setText("备注(" + num + "/30)");
            }
        });
    }

    @OnClick({R.id.tv_city, R.id.tv_arrangement_start_time, R.id.tv_arrangement_end_time,
            R.id.tv_tidy_end_time, R.id.tv_exhibition_start_time, R.id.tv_exhibition_end_time,
            R.id.tv_spell_end_time, R.id.btn_create,R.id.btn_save})
    public void onViewClicked(View view) {
        // Handles clicks for the nine ids bound in the ViewBinder. The six time fields share one
        // date picker routine, which writes back into the tapped TextView.
        switch (view.getId()) {
            case R.id.tv_city:
                // Request code 1 is what onActivityResult checks to know the result belongs to
                // this city picker.
                startActivityForResult(new Intent(getActivity(), CompanyListActivity.class), 1);
                break;
            case R.id.tv_arrangement_start_time:
                showDatePicker(tvArrangementStartTime);
                break;
            case R.id.tv_arrangement_end_time:
                showDatePicker(tvArrangementEndTime);
                break;
            case R.id.tv_tidy_end_time:
                showDatePicker(tvTidyEndTime);
                break;
            case R.id.tv_exhibition_start_time:
                showDatePicker(tvExhibitionStartTime);
                break;
            case R.id.tv_exhibition_end_time:
                showDatePicker(tvExhibitionEndTime);
                break;
            case R.id.tv_spell_end_time:
                showDatePicker(tvSpellEndTime);
                break;
            // Saves the current form as a local draft. None of the btn_create checks apply here
            // except the non-empty title inside saveSpell.
            case R.id.btn_save:
                saveSpell(new SpellEvent(id));
                break;
            // Submission checks run in a fixed order and stop at the first failure with its own
            // message. Title, exhibition name, hall name and city are checked for every type, then
            // the type-specific checks in the switch below.
            case R.id.btn_create:
                // equals("") treats only zero-length text as empty, so a title made only of spaces
                // passes.
                if (etTitle.getText().toString().equals("")) {
                    T.showShort("标题不能为空");
                } else if (etExhibitionName.getText().toString().equals("")) {
                    T.showShort("展会名称不能为空");
                } else if (etHallName.getText().toString().equals("")) {
                    T.showShort("展馆名称不能为空");
                } else if (tvCity.getText().toString().equals("")) {
                    T.showShort("城市不能为空");
                } else {
                    // Each case checks only fields that initEvent shows for its type and returns
                    // from onViewClicked at the first empty one. A case that passes breaks out and
                    // the request is built. For example, type 5 with both exhibition times set but
                    // an empty area stops at 展台面积不能为空. For an id outside 1 to 6 no case matches,
                    // and only the common checks above apply.
                    switch (id) {
                        case 1:
                            if (tvArrangementStartTime.getText().toString().equals("")
                                    || tvArrangementEndTime.getText().toString().equals("")
                                    ) {
                                T.showShort("布展时间不能为空");
                                return ;
                            } else if (etTexture.getText().toString().equals("")) {
                                T.showShort("材质不能为空");
                                return ;
                            } else if (etHall.getText().toString().equals("")) {
                                T.showShort("展厅不能为空");
                                return ;
                            } else if (etHallNums.getText().toString().equals("")) {
                                T.showShort("展厅数量不能为空");
                                return ;
                            } else if (tvExhibitionStartTime.getText().toString().equals("")
                                    || tvExhibitionEndTime.getText().toString().equals("")
                                    ) {
                                T.showShort("展会时间不能为空");
                                return ;
                            } else if (etArea.getText().toString().equals("")) {
                                T.showShort("展台面积不能为空");
                                return ;
                            }
                            break;
                        case 2:
                            if (tvArrangementStartTime.getText().toString().equals("")
                                    || tvArrangementEndTime.getText().toString().equals("")
                                    ) {
                                T.showShort("布展时间不能为空");
                                return ;
                            } else if (etTexture.getText().toString().equals("")) {
                                T.showShort("材质不能为空");
                                return ;
                            } else if (etHall.getText().toString().equals("")) {
                                T.showShort("展厅不能为空");
                                return ;
                            } else if (etHallNums.getText().toString().equals("")) {
                                T.showShort("展厅数量不能为空");
                                return ;
                            } else if (tvExhibitionStartTime.getText().toString().equals("")
                                    || tvExhibitionEndTime.getText().toString().equals("")
                                    ) {
                                T.showShort("展会时间不能为空");
                                return ;
                            } else if (etArea.getText().toString().equals("")) {
                                T.showShort("展台面积不能为空");
                                return ;
                            }
                            break;
                        case 3:
                            if (tvArrangementStartTime.getText().toString().equals("")
                                    || tvArrangementEndTime.getText().toString().equals("")
                                    ) {
                                T.showShort("布展时间不能为空");
                                return ;
                            } else if (etTexture.getText().toString().equals("")) {
                                T.showShort("材质不能为空");
                                return ;
                            } else if (etHall.getText().toString().equals("")) {
                                T.showShort("展厅不能为空");
                                return ;
                            } else if (etHallNums.getText().toString().equals("")) {
                                T.showShort("展厅数量不能为空");
                                return ;
                            } else if (tvExhibitionStartTime.getText().toString().equals("")
                                    || tvExhibitionEndTime.getText().toString().equals("")
                                    ) {
                                T.showShort("展会时间不能为空");
                                return ;
                            } else if (etArea.getText().toString().equals("")) {
                                T.showShort("展台面积不能为空");
                                return ;
                            }
                            break;
                        case 4:
                            if (etHall.getText().toString().equals("")) {
                                T.showShort("展厅不能为空");
                                return ;
                            } else if (etHallNums.getText().toString().equals("")) {
                                T.showShort("展厅数量不能为空");
                                return ;
                            } else if (tvExhibitionStartTime.getText().toString().equals("")
                                    || tvExhibitionEndTime.getText().toString().equals("")
                                    ) {
                                T.showShort("展会时间不能为空");
                                return ;
                            } else if (etArea.getText().toString().equals("")) {
                                T.showShort("展台面积不能为空");
                                return ;
                            } else if (etDemand.getText().toString().equals("")) {
                                T.showShort("需求不能为空");
                                return ;
                            }
                            break;
                        case 5:
                            if (tvExhibitionStartTime.getText().toString().equals("")
                                    || tvExhibitionEndTime.getText().toString().equals("")
                                    ) {
                                T.showShort("展会时间不能为空");
                                return ;
                            } else if (etArea.getText().toString().equals("")) {
                                T.showShort("展台面积不能为空");
                                return ;
                            } else if (etDemand.getText().toString().equals("")) {
                                T.showShort("需求不能为空");
                                return ;
                            }
                            break;
                        // Type 6 requires the arrangement times, hall, departure and tidy end
                        // time. Exhibition times and area are not checked because initEvent hides
                        // them for this type.
                        case 6:
                            if (tvArrangementStartTime.getText().toString().equals("")
                                    || tvArrangementEndTime.getText().toString().equals("")
                                    ) {
                                T.showShort("布展时间不能为空");
                                return ;
                            } else if (etHall.getText().toString().equals("")) {
                                T.showShort("展厅不能为空");
                                return ;
                            } else if (etDeparture.getText().toString().equals("")) {
                                T.showShort("出发地不能为空");
                                return ;
                            } else if (tvTidyEndTime.getText().toString().equals("")) {
                                T.showShort("撤展时间不能为空");
                                return ;
                            }

                            break;
                    }
                    // The request is built from every field, as in saveSpell, so text left in
                    // hidden sections is still included.
                    InsertSpellRequest request = new InsertSpellRequest();
                    request.setTitle(etTitle.getText().toString());
                    request.setExhibitionName(etExhibitionName.getText().toString());
                    request.setExhibitionHall(etHallName.getText().toString());
                    request.setCity(tvCity.getText().toString());
                    request.setDecorateStartTime(tvArrangementStartTime.getText().toString());
                    request.setDecorateEndTime(tvArrangementEndTime.getText().toString());
                    request.setStartTime(tvExhibitionStartTime.getText().toString());
                    request.setEndTime(tvExhibitionEndTime.getText().toString());
                    request.setDismanted(tvTidyEndTime.getText().toString());
                    request.setInvalidTime(tvSpellEndTime.getText().toString());
                    request.setSize(etArea.getText().toString());
                    request.setMaterial(etTexture.getText().toString());
                    request.setHallNumber(etHall.getText().toString());
                    request.setExhibitorSize(etHallNums.getText().toString());

                    request.setContacts(etContacts.getText().toString());
                    request.setTelephone(etPhone.getText().toString());
                    request.setRequirement(etDemand.getText().toString());
                    request.setRemarks(etRemarks.getText().toString());
                    request.setOrigin(etDeparture.getText().toString());
                    request.setType(id);
                    // Submission is handed to the presenter. insertSpellSuccess and
                    // insertSpellFaild below are the IInsertSpellView methods named for its
                    // outcome.
                    mPresenter.insertSpell(request);
                }
                break;
        }
    }

    /**
     * 日历选择控件
     *
     * @param textView
     */
    public void showDatePicker(TextView textView) {
        // The parameter is copied into a final local so the anonymous listener below can write the
        // chosen date into it.
        final TextView textview = textView;
        if (null != calendar) {
            calendar = null;
        }
        // A new Calendar holds the current date, which becomes the dialog's initial selection.
        calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                //这里的 monthOfYear 为实际月数的 -1 所以下面设置textview时 +1。
                String data = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                // monthOfYear is zero-based, hence the +1, and no part is zero-padded. A
                // monthOfYear of 0 with a day of 5 produces "-1-5" after the year.
                textview.setText(data);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The current time in milliseconds becomes the picker's lower bound, so days before today
        // cannot be chosen.
        long time = System.currentTimeMillis();
        DatePicker dp = dialog.getDatePicker();
        dp.setMinDate(time);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the city picker, is handled here. A null data intent leaves the
        // city unchanged.
        if (requestCode == 1) {
            List<String> list = new ArrayList<>();
            if (data != null) {
                list.addAll(data.getStringArrayListExtra("result"));
                L.e("----",list.toString());
                // The list size decides which element becomes the city: index 2 for 3 or 4
                // entries, index 1 for 2, and index 0 for 1. An empty list, or one of 5 or more,
                // leaves tvCity as it was. For example, [a, b, c, d] sets the city to c.
                if (list.size() == 3 || list.size() == 4){
                    tvCity.setText(list.get(2));
                }else if (list.size() == 2){
                    tvCity.setText(list.get(1));
                }else if (list.size() == 1){
                    tvCity.setText(list.get(0));
                }

            }
        }
    }

    /**
     * The progress and update callbacks of IInsertSpellView have empty bodies in this fragment.
     */
    @Override
    public void showProgress(int what) {

    }

    @Override
    public void hiddenProgress() {

    }

    @Override
    public void upDateSpellSuccess(StaticResult result) {

    }

    @Override
    public void upDateSpellFaild(String msg) {

    }

    @Override
    public void insertSpellSuccess(StaticResult result) {

        // Posted on the default EventBus with what set to 10 and an empty parameter map, for any
        // subscriber to ScreenEvent.
        ScreenEvent screenEvent = new ScreenEvent();
        screenEvent.setWhat(10);
        screenEvent.setParam(new HashMap<String, Object>());
        EventBus.getDefault().post(screenEvent);
        // After a successful submission, the stored drafts for this type are deleted by their
        // LitePal ids, so initSaveData restores nothing for this type next time.
        List<InsertSpellRequest> list = LitePal.findAll(InsertSpellRequest.class);
        for (InsertSpellRequest request : list) {
            if (request.getType() == id) {
                LitePal.delete(InsertSpellRequest.class, request.getId());
            }
        }
        T.showShort(result.getMsg());
        // Ends the host activity last, after the event is posted and the drafts are deleted.
        getActivity().finish();
    }

    @Override
    public void insertSpellFaild(String msg) {
        // Failure only passes the message on; the form and any stored draft stay as they are.
        T.showShort(msg);
    }

    /**
     * @package Map<String,Object>---String
     */
    public static String getMapToString(Map<String, Object> map) {
        // Builds "key:value" pairs joined by commas, with keys sorted ascending and values passed
        // through String.valueOf and trimmed, so a null value becomes the text null. For example,
        // {b=2, a=" 1 "} gives "a:1,b:2". A value that is blank after trimming is left out, but
        // its comma is still written unless it is the last key, so {a=1, b=" ", c=3} gives
        // "a:1,,c:3".
        Set<String> keySet = map.keySet();
        //将set集合转换为数组
        String[] keyArray = keySet.toArray(new String[keySet.size()]);
        //给数组排序(升序)
        Arrays.sort(keyArray);
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i< keyArray.length; i++) {
            // 参数值为空，则不参与拼接
            if ((String.valueOf(map.get(keyArray[i]))).trim().length() > 0) {
                sb.append(keyArray[i]).append(":")
                        .append(String.valueOf(map.get(keyArray[i])).trim());
            }
            if(i != keyArray.length-1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * @package String---Map<String,Object>
     */
    public static Map<String,Object> getStringToMap(String str){
        //根据逗号截取字符串数组
        String[] pairs = str.split(",");
        //创建Map对象
        Map<String,Object> map = new HashMap<>();
        //循环加入map集合
        for (int i = 0; i < pairs.length; i++) {
            //根据":"截取字符串数组
            String[] keyValue = pairs[i].split(":");
            //keyValue[0]为KEY,keyValue[1]为值
            map.put(keyValue[0],keyValue[1]);
        }
        // The map comes from splitting str on commas and each piece on colons, with keyValue[0] as
        // key and keyValue[1] as a String value. For example, "a:1,b:2" gives {a=1, b=2}, and a
        // repeated key keeps its last value.
        return map;
    }
}
