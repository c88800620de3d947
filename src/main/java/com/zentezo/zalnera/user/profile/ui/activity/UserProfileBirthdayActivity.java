/*
 * Lets a logged-in user pick a birthday and sends the result back to the launching screen. The
 * picker starts at the birthday extra from intentFor, or at a fixed default, and is limited to
 * years 1900 through the current year minus 18. Each pick refreshes the displayed age and
 * constellation. The done button returns RESULT_OK with the picked time in milliseconds, the age
 * and the constellation. The back button finishes without setting a result.
 */
package com.zentezo.zalnera.user.profile.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.base.views.widget.DatePickerView;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;

import java.io.Serializable;
import java.util.Calendar;

public class UserProfileBirthdayActivity extends NeedLoginOrRegisterActivity implements DatePickerView.OnDatePickedListener {

    private Header header;
    private SettingsButton birthButton;
    private SettingsButton constellationButton;
    private DatePickerView datePicker;

    public static final String KEY_BIRTHDAY = "birthday";
    public static final String KEY_CONSTELLATION = "constellation";
    public static final String KEY_AGE = "age";

    /**
     * initView reads this extra back under the same key as a Serializable; when it is absent or
     * null, the picker starts at getDefaultTime instead.
     */
    public static Intent intentFor(Context context, Long birthday) {
        MethodTracer.i(34688);
        IntentBuilder builder = new IntentBuilder(context, UserProfileBirthdayActivity.class);
        builder.withExtra(KEY_BIRTHDAY, birthday);
        Intent intent = builder.build();
        MethodTracer.o(34688);
        return intent;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        MethodTracer.i(34689);
        setContentView(R.layout.user_profile_activity_birthday);
        header = findViewById(R.id.header);
        birthButton = SettingsButton.findSettingsButton(this, R.id.user_birth, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        constellationButton = SettingsButton.findSettingsButton(this, R.id.user_constellation, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        datePicker = findViewById(R.id.date_picker);

        birthButton.setButtonTitle(R.string.user_profile_birth);
        constellationButton.setButtonTitle(R.string.user_profile_constellation);
        datePicker.setOnDatePickedListener(this);

        Long initDate = null;
        Serializable date = getIntent().getSerializableExtra(KEY_BIRTHDAY);
        if (date != null) {
            // The extra was stored as a Long by intentFor, so this cast matches it.
            initDate = (Long) date;
        }
        // If the current year is Y, the last selectable year is Y−18, based on the year alone, not
        // the full date.
        datePicker.setTimeInMillisInRange(initDate == null ? getDefaultTime() : initDate, 1900, getYearBefore18());

        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34686);
                CobraClickReport.startTrace(v);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34686);
            }
        });
        // The right header button acts as "done" and returns the picked values.
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34687);
                CobraClickReport.startTrace(v);
                onDoneBtnClicked();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34687);
            }
        });
        MethodTracer.o(34689);
    }

    // 获取默认时间：1990年1月1日 8:00
    public long getDefaultTime() {
        MethodTracer.i(34692);
        Calendar calendar = Calendar.getInstance();
        // Without clear(), set() would keep the current milliseconds, so the default would differ
        // slightly on each call; the time is taken in the device's default time zone.
        calendar.clear();
        calendar.set(1990, 0, 1, 8, 0, 0);
        long timeInMillis = calendar.getTimeInMillis();
        MethodTracer.o(34692);
        return timeInMillis;
    }

    // 获取18岁以前的年份
    public int getYearBefore18() {
        MethodTracer.i(34694);
        Calendar calendar = Calendar.getInstance();
        int before18 = calendar.get(Calendar.YEAR) - 18;
        MethodTracer.o(34694);
        return before18;
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        MethodTracer.i(34690);
        // Month is treated as 1-based here, matching age(), which adds 1 to Calendar.MONTH, and
        // constellation(), which checks 1 to 12.
        birthButton.setButtonText(String.valueOf(age(year, month, day)));
        constellationButton.setButtonText(constellation(month, day));
        MethodTracer.o(34690);
    }

    public void onDoneBtnClicked() {
        MethodTracer.i(34691);
        Intent data = new Intent();
        data.putExtra(KEY_BIRTHDAY, datePicker.getTimeInMillis());
        // Age and constellation are recomputed from the picker's current values, so the result is
        // filled in even if onDatePicked never fired.
        data.putExtra(KEY_AGE, age(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay()));
        data.putExtra(KEY_CONSTELLATION,
                constellation(datePicker.getMonth(), datePicker.getDay()));
        setResult(RESULT_OK, data);
        finish();
        MethodTracer.o(34691);
    }

    public int age(int year, int month, int day) {
        MethodTracer.i(34693);
        Calendar c = Calendar.getInstance();
        int nowYear = c.get(Calendar.YEAR);
        int nowMonth = c.get(Calendar.MONTH) + 1;
        int nowDay = c.get(Calendar.DATE);
        // Starts one below the year difference and adds one once this year's birthday is reached.
        // For example, if today is June 10, a birth on June 10 thirty years ago gives 29+1=30,
        // while June 11 stays 29.
        int age = nowYear - year - 1;
        if (nowMonth > month || (nowMonth == month && nowDay >= day)) {
            age++; // 当前月份大于选择的月份，或者月份相同且天数大于或等于选择的天数，年龄就加一岁
        }
        MethodTracer.o(34693);
        // A birth date in the current year, or a future one, yields 0 or less and is clamped to 1.
        return age > 0 ? age : 1;
    }

    public String constellation(int month, int day) {
        MethodTracer.i(34695);
        // The array must hold twelve names in branch order: index 0 covers Jan 20 to Feb 18, and
        // so on through index 11 for Dec 22 to Jan 19.
        String[] constellationArr = getResources().getStringArray(R.array.user_profile_constellations);
        // Returned unchanged only when month is outside 1 to 12; every day of each valid month
        // falls into exactly one branch.
        String constellation = "";
        if ((month == 1 && day >= 20) || (month == 2 && day <= 18)) {
            constellation = constellationArr[0];
        } else if ((month == 2 && day >= 19) || (month == 3 && day <= 20)) {
            constellation = constellationArr[1];
        } else if ((month == 3 && day >= 21) || (month == 4 && day <= 19)) {
            constellation = constellationArr[2];
        } else if ((month == 4 && day >= 20) || (month == 5 && day <= 20)) {
            constellation = constellationArr[3];
        } else if ((month == 5 && day >= 21) || (month == 6 && day <= 21)) {
            constellation = constellationArr[4];
        } else if ((month == 6 && day >= 22) || (month == 7 && day <= 22)) {
            constellation = constellationArr[5];
        } else if ((month == 7 && day >= 23) || (month == 8 && day <= 22)) {
            constellation = constellationArr[6];
        } else if ((month == 8 && day >= 23) || (month == 9 && day <= 22)) {
            constellation = constellationArr[7];
        } else if ((month == 9 && day >= 23) || (month == 10 && day <= 23)) {
            constellation = constellationArr[8];
        } else if ((month == 10 && day >= 24) || (month == 11 && day <= 22)) {
            constellation = constellationArr[9];
        } else if ((month == 11 && day >= 23) || (month == 12 && day <= 21)) {
            constellation = constellationArr[10];
        } else if ((month == 12 && day >= 22) || (month == 1 && day <= 19)) {
            constellation = constellationArr[11];
        }

        MethodTracer.o(34695);
        return constellation;
    }
}
