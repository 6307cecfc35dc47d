/*
 * Shows an existing spell record, received as a serializable Intent extra, in an editable form and
 * sends the edited values back through the presenter. init calls initEvent, which reads the record
 * and shows or hides form sections by its type. initEvent then fills every field and attaches
 * length counters and the title bar's back action. onViewClicked dispatches by view id: the date
 * fields open a picker limited to today or later, the city field starts a chooser whose reply
 * onActivityResult handles, and the create button copies every widget's text into an update
 * request. The presenter reports back through upDateSpellSuccess or upDateSpellFaild.
 */
package net.telvilin.zhanwang.activities.person;

import android.app.DatePickerDialog;
import android.content.Intent;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import net.telvilin.zhanwang.R;
import net.telvilin.zhanwang.activities.base.BaseActivity;
import net.telvilin.zhanwang.common.bean.event.ScreenEvent;
import net.telvilin.zhanwang.common.bean.request.InsertSpellRequest;
import net.telvilin.zhanwang.common.bean.result.SpellListResult;
import net.telvilin.zhanwang.common.bean.result.StaticResult;
import net.telvilin.zhanwang.common.utils.L;
import net.telvilin.zhanwang.common.utils.T;
import net.telvilin.zhanwang.common.view.custom.CustomTitleBar;
import net.telvilin.zhanwang.presenter.personal.InsertSpellPresenter;
import net.telvilin.zhanwang.view.IInsertSpellView;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts both as the host and as the IInsertSpellView callback target of the InsertSpellPresenter
 * that createPresenter supplies.
 */
public class UpdateSpellActivity extends BaseActivity<IInsertSpellView, InsertSpellPresenter> implements IInsertSpellView {
    @BindView(R.id.ctb)
    CustomTitleBar ctb;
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
    /**
     * Replaced on every showDatePicker call, so it only supplies the current date for the picker
     * that is opening.
     */
    private Calendar calendar;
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
     * The record passed in under the key "data"; on submit its spell id and status are copied into
     * the request, since the form has no fields for them.
     */
    private SpellListResult.ResultList data;
    /**
     * It is -1 until initEvent runs. The identifier sent on update comes from data.getSpellId().
     */
    private int spellType = -1;

    @Override
    protected InsertSpellPresenter createPresenter() {
        return new InsertSpellPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_update_spell;
    }

    /**
     * The bound fields stay null until this bind runs, and initEvent reads them, so it has to
     * happen before init.
     */
    @Override
    protected void initLayout() {
        ButterKnife.bind(this);
    }

    @Override
    protected void init() {
        initEvent();
    }

    /**
     * Reads the "data" extra before anything else and expects it to be present; everything below
     * depends on that record.
     */
    private void initEvent() {
        data = (SpellListResult.ResultList) getIntent().getSerializableExtra("data");
        L.e("---"+data.toString());
        spellType = data.getType();
        // Show only the form sections relevant to this spell type
        switch (spellType) {
            // Types 1, 2 and 3 get the same layout; a type outside 1 to 6 matches no case and
            // leaves every section as the layout file sets it.
            case 1:
                llArrangement.setVisibility(View.VISIBLE);
                llTexture.setVisibility(View.VISIBLE);
                llHall.setVisibility(View.VISIBLE);
                llHallNums.setVisibility(View.VISIBLE);
                llDeparture.setVisibility(View.GONE);
                llExhibitionTime.setVisibility(View.VISIBLE);
                llTidy.setVisibility(View.GONE);
                llArea.setVisibility(View.VISIBLE);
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
                break;
            case 4:
                // Type 4 hides arrangement and texture but keeps hall, hall count, exhibition time
                // and area.
                llArrangement.setVisibility(View.GONE);
                llTexture.setVisibility(View.GONE);
                llHall.setVisibility(View.VISIBLE);
                llHallNums.setVisibility(View.VISIBLE);
                llDeparture.setVisibility(View.GONE);
                llExhibitionTime.setVisibility(View.VISIBLE);
                llTidy.setVisibility(View.GONE);
                llArea.setVisibility(View.VISIBLE);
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
                break;
            // Type 6 is the only case that shows departure and tidy and hides exhibition time,
            // area, texture and hall count.
            case 6:
                llArrangement.setVisibility(View.VISIBLE);
                llTexture.setVisibility(View.GONE);
                llHall.setVisibility(View.VISIBLE);
                llHallNums.setVisibility(View.GONE);
                llDeparture.setVisibility(View.VISIBLE);
                llExhibitionTime.setVisibility(View.GONE);
                llTidy.setVisibility(View.VISIBLE);
                llArea.setVisibility(View.GONE);
                break;
        }
        // Fields are filled even inside hidden sections, and on submit those values are still read
        // into the request.
        etTitle.setText(data.getTitle());
        etExhibitionName.setText(data.getExhibitionName());
        etHallName.setText(data.getExhibitionHall());
        tvCity.setText(data.getCity());
        // Each date shows an empty string for null or empty input, otherwise only its first ten
        // characters, so a 19-character value is cut to its first 10.
        tvArrangementStartTime.setText(data.getDecorateStartTime()==null||data.getDecorateStartTime().equals("")?"":data.getDecorateStartTime().substring(0,10));
        tvArrangementEndTime.setText(data.getDecorateEndTime()==null||data.getDecorateEndTime().equals("")?"":data.getDecorateEndTime().substring(0,10));
        tvExhibitionStartTime.setText(data.getStartTime()==null||data.getStartTime().equals("")?"":data.getStartTime().substring(0,10));
        tvExhibitionEndTime.setText(data.getEndTime()==null||data.getEndTime().equals("")?"":data.getEndTime().substring(0,10));
        tvTidyEndTime.setText(data.getDismanted()==null||data.getDismanted().equals("")?"":data.getDismanted().substring(0,10));
        tvSpellEndTime.setText(data.getInvalidTime()==null||data.getInvalidTime().equals("")?"":data.getInvalidTime().substring(0,10));
        etArea.setText(data.getSize());
        etTexture.setText(data.getMaterial());
        etHall.setText(data.getHallNumber());
        // Concatenating with an empty string turns the count into text, so a count of 12 shows as
        // "12".
        etHallNums.setText(""+data.getExhibitorCount());
        etContacts.setText(data.getContacts());
        etPhone.setText(data.getTelephone());
        etDemand.setText(data.getRequirement());
        etRemarks.setText(data.getRemarks());
        etDeparture.setText(data.getOrigin());
        // Watchers are added after the text is filled in, so the initial values do not update the
        // counters; they change from the first edit on. For example, a 7-character title shows
        // (7/20).
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvTitleLength.setText("(" + s.length() + "/20)");
            }
        });
        // The demand and remarks counters below work the same way with 30 as the shown limit; the
        // label text before the count is rebuilt on every change.
        etDemand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvDemand.setText("需求(" + s.length() + "/30)");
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
                tvRemarks.setText("备注(" + s.length() + "/30)");
            }
        });
        // Only the left title action does anything: it closes the screen without sending changes.
        ctb.setOnTitleClickListener(new CustomTitleBar.OnTitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    public void hiddenProgress() {

    }

    /**
     * The view binder wires every id listed here to call this method, which then dispatches on the
     * clicked view's id.
     */
    @OnClick({R.id.tv_arrangement_start_time,
            R.id.tv_arrangement_end_time,
            R.id.tv_tidy_end_time,
            R.id.tv_exhibition_start_time,
            R.id.tv_exhibition_end_time,
            R.id.tv_spell_end_time,
            R.id.tv_city,
            R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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
            case R.id.tv_city:
                // Request code 1 is the value onActivityResult checks before it reads the chosen
                // city.
                startActivityForResult(new Intent(UpdateSpellActivity.this, CompanyListActivity.class), 1);
                break;
            case R.id.btn_create:
                // Every widget's current text is sent, whether or not its section is visible.
                // Dates are the strings on screen, either the cut server value or a picked one.
                InsertSpellRequest request = new InsertSpellRequest();
                request.setId(data.getSpellId());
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
                // Type comes from the record, not from the form, so an edit cannot change it.
                request.setType(spellType);
                request.setSpellStatus(String.valueOf(data.getSpellStatus()));
                // The presenter reports the outcome through upDateSpellSuccess or
                // upDateSpellFaild.
                mPresenter.upDateSpell(request);
                break;
        }
    }

    /**
     * Opens a date dialog preset to today and writes the chosen date into the given TextView.
     */
    public void showDatePicker(final TextView textView) {
        if (calendar != null) {
            calendar = null;
        }
        // A fresh instance each time, so the dialog always opens on the current date rather than
        // on the date already shown.
        calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month starts at 0, hence the +1, and nothing is zero-padded, so day
                // 9 of month index 2 is written as year-3-9.
                textView.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Dates before the current moment cannot be chosen, so a past date already shown can only
        // be replaced by today or a later one.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Handles the city chooser's reply. Only the requestCode and a non-null Intent are checked
     * before the "result" list is read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            List<String> city = new ArrayList<>();
            if (data != null) {
                city.addAll(data.getStringArrayListExtra("result"));
                L.e("----", city.toString());
                // The entry shown depends on the list's length: index 2 for 3 or 4 items, index 1
                // for 2, index 0 for 1. An empty or longer list leaves the city unchanged; a
                // 4-item list shows its third item.
                if (city.size() == 3 || city.size() == 4) {
                    tvCity.setText(city.get(2));
                } else if (city.size() == 2) {
                    tvCity.setText(city.get(1));
                } else if (city.size() == 1) {
                    tvCity.setText(city.get(0));
                }
            }
        }
    }

    @Override
    public void showProgress(int content) {

    }

    /**
     * The insert callbacks do nothing on this screen; only the update callbacks act.
     */
    @Override
    public void insertSpellSuccess(StaticResult result) {

    }

    @Override
    public void insertSpellFaild(String msg) {

    }

    /**
     * Posts a ScreenEvent with what set to 10 and an empty parameter map on the default EventBus
     * for subscribers elsewhere. It then shows the server message and closes the screen.
     */
    @Override
    public void upDateSpellSuccess(StaticResult result) {
        ScreenEvent event = new ScreenEvent();
        event.setWhat(10);
        event.setParam(new HashMap<>());
        EventBus.getDefault().post(event);
        T.showShort(result.getMsg());
        finish();
    }

    /**
     * On failure the screen stays open with the user's edits, so the request can be sent again.
     */
    @Override
    public void upDateSpellFaild(String msg) {
        T.showShort(msg);
    }
}
