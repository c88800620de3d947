/*
 * Shows a user's gender icon and age as one badge whose background drawable depends on gender. The
 * layout inflates its content into itself. updateUser() decides which of the icon, divider and age
 * are visible and can hide the badge entirely, while the other setters change single parts without
 * touching visibility.
 */
package com.dorvinia.cylavik.commonbusiness.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class GenderAndAgeLayout extends RelativeLayout {
    private IconFontTextView genderIconView;
    private TextView ageView;
    private View ageGenderDivider;
    private View contentView;


    public GenderAndAgeLayout(Context context) {
        this(context, null);
    }

    public GenderAndAgeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GenderAndAgeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initViews();
    }

    private void initViews() {
        MethodTracer.i(51560);
        // inflate() with a non-null root attaches the views and returns that root, so contentView
        // is this layout itself and its visibility shows or hides the whole badge.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_gender_and_age, this);
        genderIconView = contentView.findViewById(R.id.icon_gender_icon_view);
        ageView = contentView.findViewById(R.id.tv_user_age);
        ageGenderDivider = contentView.findViewById(R.id.between_age_gender);
        MethodTracer.o(51560);
    }


    public void updateUser(int genderVisibility, int gender, int age) {
        MethodTracer.i(51561);
        // The divider starts hidden and is shown only when both the icon and the age are visible.
        ageGenderDivider.setVisibility(GONE);
        // A genderVisibility of 0 hides the gender icon; any other value shows it.
        if (genderVisibility == 0) {
            genderIconView.setVisibility(GONE);
            // Without gender, age 25 shows "25" on the neutral background, while an age of 0 or
            // below hides the whole badge.
            if (age > 0) {
                contentView.setVisibility(VISIBLE);
                setBackgroundResource(R.drawable.bg_user_gender_undefine);
                ageView.setVisibility(VISIBLE);
                ageView.setText("" + age);
            } else {
                contentView.setVisibility(GONE);
                ageView.setVisibility(GONE);
            }
        } else {
            contentView.setVisibility(VISIBLE);
            genderIconView.setVisibility(VISIBLE);

            // Gender 0 selects the male icon and background; every other value selects the female
            // ones.
            if (gender == 0) {
                setBackgroundResource(R.drawable.bg_user_gender_and_age);
                genderIconView.setText(getContext().getString(R.string.ic_male));
            } else {
                setBackgroundResource(R.drawable.bg_user_gender_and_age_girl );
                genderIconView.setText(getContext().getString(R.string.ic_female));
            }
            if (age > 0) {
                ageGenderDivider.setVisibility(VISIBLE);
                ageView.setVisibility(VISIBLE);
                ageView.setText("" + age);
            } else {
                ageView.setVisibility(GONE);
            }
        }
        MethodTracer.o(51561);
    }


    public void setAge(int age) {
        MethodTracer.i(51565);
        // Zero clears the text; any other value, negatives included, is written as digits without
        // changing visibility.
        if (age == 0) {
            ageView.setText("");
        } else {
            if (ageView != null) {
                ageView.setText("" + age);
            }
        }
        MethodTracer.o(51565);
    }

    public void setAgeSize(int size) {
        MethodTracer.i(51566);
        // The size is in scaled pixels, the unit TextView.setTextSize(float) assumes.
        ageView.setTextSize(size);
        MethodTracer.o(51566);
    }

    public void setContentMargin(int margin) {
        MethodTracer.i(51567);
        // Replaces the icon's layout params with new wrap-content ones, which drops any other
        // settings from the inflated layout, and sets only the right margin, in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = margin;
        genderIconView.setLayoutParams(layoutParams);
        MethodTracer.o(51567);
    }

    public void setGenderAlone(int gender) {
        MethodTracer.i(51563);
        setGenderIcon(gender);
        // Sets the icon and clears its right margin; the visibility of the age and the divider is
        // left unchanged.
        setContentMargin(0);
        MethodTracer.o(51563);
    }

    public void setGenderIcon(int gender) {
        MethodTracer.i(51562);
        if (gender == 0) {
            setBackgroundResource(R.drawable.bg_user_gender_and_age);
            genderIconView.setText(getContext().getString(R.string.ic_male));
        } else {
            setBackgroundResource(R.drawable.bg_user_gender_and_age_girl);
            genderIconView.setText(getContext().getString(R.string.ic_female));
        }
        MethodTracer.o(51562);
    }

    public void setGenderIconSize(int size) {
        MethodTracer.i(51564);
        genderIconView.setTextSize(size);
        MethodTracer.o(51564);
    }


}
