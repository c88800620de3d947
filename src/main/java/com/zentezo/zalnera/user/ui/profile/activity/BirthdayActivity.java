/*
 * Lets the user pick a birth date and returns it to the caller together with the derived age and
 * star sign. intentFor packs an optional starting time in milliseconds. onCreate reads that time
 * back, falls back to getDefaultTime, and limits the picker to years from 1900 to the current year
 * minus 18. Each date the picker reports refreshes the age and star-sign rows through
 * onDatePicked. The header's right button calls onDoneBtnClicked, which puts the picked time, age
 * and sign in the result with RESULT_OK and finishes, while the left button finishes without
 * setting a result.
 */
package com.zentezo.zalnera.user.ui.profile.activity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.common.base.views.activitys.NeedLoginOrRegisterActivity;
import com.dorvinia.cylavik.common.base.views.widget.DatePickerView;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;

import java.util.Calendar;

public class BirthdayActivity extends NeedLoginOrRegisterActivity implements DatePickerView.OnDatePickedListener {

    /**
     * Extra keys: the launch intent uses only the birthday key, and the result intent carries all
     * three.
     */
    public static final String KEY_BIRTHDAY = "birthday";
    public static final String KEY_AGE = "age";
    public static final String KEY_CONSTELLATION = "constellation";

    private Header header;
    private SettingsButton birthButton;
    private SettingsButton constellationButton;
    private DatePickerView datePicker;

    /**
     * Birthday may be null, in which case the picker starts at getDefaultTime.
     */
    public static Intent intentFor(Context context, Long birthday) {
        MethodTracer.i(89258);
        IntentBuilder builder = new IntentBuilder(context, BirthdayActivity.class);
        builder.withExtra(KEY_BIRTHDAY, birthday);
        Intent intent = builder.build();
        MethodTracer.o(89258);
        return intent;
    }

    /**
     * Left empty; all views are found and wired in onCreate instead.
     */
    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(89259);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday);

        header = (Header) findViewById(R.id.header);
        birthButton = SettingsButton.findSettingsButton(this, R.id.user_birth, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        constellationButton = SettingsButton.findSettingsButton(this, R.id.user_constellation, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        datePicker = (DatePickerView) findViewById(R.id.date_picker);

        birthButton.setButtonTitle(R.string.user_birth);
        constellationButton.setButtonTitle(R.string.user_constellation);
        datePicker.setOnDatePickedListener(this);
        // Read back under the same key and cast to Long. A missing extra yields null, which
        // selects the default time.
        Long birthday = (Long)getIntent().getSerializableExtra(KEY_BIRTHDAY);
        datePicker.setTimeInMillisInRange(birthday != null ? birthday : getDefaultTime(), 1900, getYearBefore18());

        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(87586);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Finishing without setResult leaves the caller with Android's default canceled
                // result and no data.
                finish();
                CobraClickReport.reportSafely((Object) v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                MethodTracer.o(87586);
            }
        });
        header.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(89146);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                onDoneBtnClicked();
                CobraClickReport.reportSafely((Object) v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                MethodTracer.o(89146);
            }
        });
        MethodTracer.o(89259);
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        MethodTracer.i(89260);
        // The age goes into the birth row's text and the star sign into the constellation row.
        int age = age(year, month, day);
        birthButton.setButtonText(String.valueOf(age));
        constellationButton.setButtonText(constellation(month, day));
        MethodTracer.o(89260);
    }

    public void onDoneBtnClicked() {
        MethodTracer.i(89261);
        Intent intent = new Intent();
        intent.putExtra(KEY_BIRTHDAY, datePicker.getTimeInMillis());
        intent.putExtra(KEY_AGE, age(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay()));
        intent.putExtra(KEY_CONSTELLATION, constellation(datePicker.getMonth(), datePicker.getDay()));
        setResult(RESULT_OK, intent);
        finish();
        MethodTracer.o(89261);
    }

    /**
     * Counts whole years, treating month as 1 to 12. It starts from yearNow - year - 1 and adds
     * one if this year's birthday has passed, meaning the current month is later, or it is the
     * same month and today's day is on or after the birth day. Example: born 30 years before the
     * current year, in the current month but on a later day, gives 29. Any result of 0 or less is
     * raised to 1.
     */
    public int age(int year, int month, int day) {
        MethodTracer.i(89263);
        Calendar cal = Calendar.getInstance();
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar months start at 0, so adding 1 puts monthNow on the same 1 to 12 scale as
        // month.
        int monthNow = cal.get(Calendar.MONTH)+1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        int age = yearNow - year-1;
        if (monthNow > month) {
            age++;
        }
        else if (monthNow == month && dayOfMonthNow >= day) {
            age++;
        }
        if (age <= 0) {
            age = 1;
        }
        MethodTracer.o(89263);
        return age;
    }

    /**
     * Maps a month (1 to 12) and a day to one of twelve entries in the constellations array,
     * testing the date ranges in order. For example, month 3, day 25 falls in the third range and
     * returns index 2. The array must have at least 12 entries, and a pair matching no range, such
     * as month 13, returns the empty string.
     */
    public String constellation(int month, int day) {
        MethodTracer.i(89265);
        String[] constellations = getResources().getStringArray(R.array.constellations);
        String c = "";
        if ((month == 1 && day >= 20) || (month == 2 && day <= 18)) {
            c = constellations[0];  //水瓶座
        }
        else if ((month == 2 && day >= 19) || (month == 3 && day <= 20)) {
            c = constellations[1];  //双鱼座
        }
        else if ((month == 3 && day >= 21) || (month == 4 && day <= 19)) {
            c = constellations[2];  //白羊座
        }
        else if ((month == 4 && day >= 20) || (month == 5 && day <= 20)) {
            c = constellations[3];  //金牛座
        }
        else if ((month == 5 && day >= 21) || (month == 6 && day <= 21)) {
            c = constellations[4];  //双子座
        }
        else if ((month == 6 && day >= 22) || (month == 7 && day <= 22)) {
            c = constellations[5];  //巨蟹座
        }
        else if ((month == 7 && day >= 23) || (month == 8 && day <= 22)) {
            c = constellations[6];  //狮子座
        }
        else if ((month == 8 && day >= 23) || (month == 9 && day <= 22)) {
            c = constellations[7];  //处女座
        }
        else if ((month == 9 && day >= 23) || (month == 10 && day <= 23)) {
            c = constellations[8];  //天秤座
        }
        else if ((month == 10 && day >= 24) || (month == 11 && day <= 22)) {
            c = constellations[9];  //天蝎座
        }
        else if ((month == 11 && day >= 23) || (month == 12 && day <= 21)) {
            c = constellations[10]; //射手座
        }
        else if ((month == 12 && day >= 22) || (month == 1 && day <= 19)) {
            // This range spans the year end, from day 22 of month 12 to day 19 of month 1.
            c = constellations[11]; //摩羯座
        }
        MethodTracer.o(89265);
        return c;
    }

    public long getDefaultTime() {
        MethodTracer.i(89262);
        Calendar calendar = Calendar.getInstance();
        // Clearing first zeroes the milliseconds and all other fields, so the result is exactly
        // the time set below in the default time zone.
        calendar.clear();
        // Calendar months start at 0, so month 0 here is January.
        calendar.set(1990, 0, 1, 8, 0, 0);
        long timeInMillis = calendar.getTimeInMillis();
        MethodTracer.o(89262);
        return timeInMillis;
    }

    /**
     * Upper year bound for the picker, so the newest selectable birth year is 18 years before the
     * current one.
     */
    public int getYearBefore18() {
        MethodTracer.i(89264);
        int year = Calendar.getInstance().get(Calendar.YEAR) - 18;
        MethodTracer.o(89264);
        return year;
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(89266);
        super.onBackPressed();
        // Back navigation also returns no result data; the press is reported after the base class
        // has handled it.
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(89266);
    }
}
