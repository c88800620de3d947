/*
 * Builds a reusable settings row: a vertical LinearLayout whose content is inflated from one of
 * several row layouts chosen by SettingsBtnType, optionally followed by a divider layout.
 * setContentView, called directly or through findSettingsButton, must run before the setters and
 * listener methods, because they all find their child views by id in that inflated content. Most
 * setters do nothing when the current layout lacks their id, but setEnabled and setOnClickListener
 * need a settings_btn child to exist. The class registers itself as the click handler of its
 * children, and onClick sends row clicks to clickListener and trailing button or switch clicks to
 * OnButtonClickListener.
 */
package com.dorvinia.cylavik.common.base.views.widget;

import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

/**
 * 设置按钮 <br>
 * 用在由title 和 text1 和 text2组成的区域
 * 
 */
public class SettingsButton extends LinearLayout implements View.OnClickListener {

    /**
     * Each constant picks one row layout in getLayoutRes, which setContentView then inflates as
     * the row's content.
     */
    public static enum SettingsBtnType {
        NORMAL,
        NORMAL_TEXT,
        NORMAL_TEXT_PLUS,
        NORMAL_NUM,
        NORMAL_NEW,
        NORMAL_SUBTEXT,
        NORMAL_SUBTEXT_NEW,
        NORMAL_CONTAINER,
        NORMAL_BUTTON,
        NORMAL_PHOTO,
        NORMAL_SELECTOR,
        NORMAL_SWITCH,
        NORMAL_SWITCH_NEW,
        NORMAL_SWITCH_PRIMARY,
        NORMAL__LEFT_PHOTO
    }

    /**
     * Stored here because the row view's own listener is this class, and onClick forwards
     * settings_btn clicks to it.
     */
    private View.OnClickListener clickListener;
    /**
     * Receives clicks on the trailing button1 icon or on settings_switch, forwarded by onClick.
     */
    private OnButtonClickListener buttonClickListener;
    /**
     * While true, onClick drops row clicks even when clickListener is set; in this class it is
     * only ever initialised to false.
     */
    private boolean clickBlocked = false;
    /**
     * Comes from the show_divider attribute and defaults to true; only setContentView reads it, to
     * decide whether to append the divider layout.
     */
    private boolean showDivider;

    /**
     * Passing null attrs makes obtainStyledAttributes return defaults, so showDivider ends up
     * true.
     */
    public SettingsButton(Context context) {
        this(context, null);
    }

    /**
     * The id must name a SettingsButton in the activity's layout: another view type fails the
     * cast, and a missing id gives null, which throws at setContentView.
     */
    public static SettingsButton findSettingsButton(Activity activity, int resId, SettingsBtnType type) {
        SettingsButton retView = (SettingsButton) activity.findViewById(resId);
        retView.setContentView(type);
        return retView;
    }

    /**
     * A null type throws from the switch, because a switch on an enum dereferences it; for
     * example, NORMAL_SWITCH maps to inc_settings_btn_switch.
     */
    public int getLayoutRes(SettingsBtnType type) {
        switch (type) {
            case NORMAL:
                return R.layout.inc_settings_btn_simple;
            case NORMAL_TEXT:
                return R.layout.inc_settings_btn_text;
            case NORMAL_TEXT_PLUS:
                return R.layout.inc_settings_btn_text_plus;
            case NORMAL_NUM:
                return R.layout.inc_settings_btn_num;
            case NORMAL_NEW:
                return R.layout.inc_settings_btn_new;
            case NORMAL_SUBTEXT:
                return R.layout.inc_settings_btn_subtext;
            case NORMAL_SUBTEXT_NEW:
                return R.layout.inc_settings_btn_subtext_new;
            case NORMAL_CONTAINER:
                return R.layout.inc_settings_btn_container;
            case NORMAL_BUTTON:
                return R.layout.inc_settings_btn_button;
            case NORMAL_PHOTO:
                return R.layout.inc_settings_btn_photo;
            case NORMAL_SELECTOR:
                return R.layout.inc_settings_btn_selector;
            case NORMAL_SWITCH:
                return R.layout.inc_settings_btn_switch;
            case NORMAL_SWITCH_NEW:
                return R.layout.inc_settings_btn_switch_new;
            case NORMAL_SWITCH_PRIMARY:
                return R.layout.inc_settings_btn_switch_primary;
            case NORMAL__LEFT_PHOTO:
                return R.layout.inc_settings_btn_left_photo;
        }
        // All fifteen constants return inside the switch, so Java needs this return only to
        // compile, and a constant added later without its own case would get the simple layout.
        return R.layout.inc_settings_btn_simple;
    }

    public SettingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the row content and the divider that setContentView appends stack top to
        // bottom.
        this.setOrientation(LinearLayout.VERTICAL);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingsButton);
        showDivider = ta.getBoolean(R.styleable.SettingsButton_show_divider, true);
        // Returns the TypedArray to the framework; ta must not be read after this line, so the
        // boolean is copied out first.
        ta.recycle();
    }

    /**
     * Returns true both when the switch is unchecked and when the layout has no settings_switch,
     * so callers cannot tell the two cases apart.
     */
    public boolean isSwitchOff() {
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.settings_switch);
        if (null != switchButton) {
            return !switchButton.isChecked();
        }
        return true;
    }

    /**
     * Meant for the primary-switch layout: an empty or null title or subtitle hides its view
     * rather than showing blank text, and the switch is made non-clickable so its state changes
     * only through this method or setPrimarySwitchChecked.
     */
    public void setPrimarySwitchInfo(String mainTitle, String subTitle, boolean isSwitchOn) {
        TextView mainTitleView = (TextView) findViewById(R.id.settings_switch_primary_title);
        TextView subTitleView = (TextView) findViewById(R.id.settings_switch_primary_subtitle);
        SwitchCompat switchButton = (SwitchCompat) findViewById(R.id.settings_switch_primary_button);
        if (null != mainTitleView) {
            if (TextUtils.isEmptyOrNull(mainTitle)) {
                mainTitleView.setVisibility(View.GONE);
            } else {
                mainTitleView.setVisibility(View.VISIBLE);
                mainTitleView.setText(mainTitle);
            }
        }
        if (null != subTitleView) {
            if (TextUtils.isEmptyOrNull(subTitle)) {
                subTitleView.setVisibility(View.GONE);
            } else {
                subTitleView.setVisibility(View.VISIBLE);
                subTitleView.setText(subTitle);
            }
        }
        if (null != switchButton) {
            switchButton.setChecked(isSwitchOn);
            switchButton.setClickable(false);
        }
    }

    /**
     * iconRes is a string resource holding the glyph, color is a color resource id resolved
     * through getResources, and size is passed to dpToPx and applied as both width and height.
     */
    public void setIconTextStyle(int iconRes, int size, int color) {
        IconFontTextView vIconText = (IconFontTextView) findViewById(R.id.settings_btn_icon_text);
        if (null != vIconText) {
            vIconText.setText(iconRes);
            vIconText.setTextColor(getResources().getColor(color));
            vIconText.setVisibility(View.VISIBLE);
            vIconText.applyIconFont();
            // Only RelativeLayout and LinearLayout params are resized; under any other parent the
            // icon keeps its layout size but still gets its glyph and color.
            if (vIconText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParamsTemp = (RelativeLayout.LayoutParams) vIconText.getLayoutParams();
                layoutParamsTemp.width = ViewUtils.dpToPx(ApplicationContext.getAppContext(), size);
                layoutParamsTemp.height = ViewUtils.dpToPx(ApplicationContext.getAppContext(), size);
                vIconText.setLayoutParams(layoutParamsTemp);
            } else if (vIconText.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParamsTemp = (LinearLayout.LayoutParams) vIconText.getLayoutParams();
                layoutParamsTemp.width = ViewUtils.dpToPx(ApplicationContext.getAppContext(), size);
                layoutParamsTemp.height = ViewUtils.dpToPx(ApplicationContext.getAppContext(), size);
                vIconText.setLayoutParams(layoutParamsTemp);
            }
        }
    }

    /**
     * Hides the icon that setIconTextStyle shows, so a reused row drops an earlier row's icon.
     */
    public void resetButtonIcon() {
        View vIconText = findViewById(R.id.settings_btn_icon_text);
        if (null != vIconText) {
            vIconText.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless the title view in the current layout is a GradientTextView.
     */
    public void setButtonGradient(int start, int end, int orientation) {
        View v = this.findViewById(android.R.id.text1);
        if (v instanceof GradientTextView) {
            GradientTextView tv = (GradientTextView) v;
            tv.setGradientWithOrientation(start, end, orientation);

        }
    }

    public LinearLayout getContainer() {
        // Returns null when the current layout has no settings_btn_part_container.
        return (LinearLayout) findViewById(R.id.settings_btn_part_container);
    }

    /**
     * settings_btn clicks go to clickListener only while clickBlocked is false; button1 and
     * settings_switch clicks go to buttonClickListener, and a clicked view that is not an
     * IconFontTextView is passed as null.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.settings_btn) {
            if (this.clickListener != null && !clickBlocked) {
                this.clickListener.onClick(v);
            }
        } else if (viewId == android.R.id.button1 || viewId == R.id.settings_switch) {
            if (this.buttonClickListener != null) {
                this.buttonClickListener.onButtonClick(this, v instanceof IconFontTextView ? (IconFontTextView) v : null);
            }
        }
    }

    /**
     * Changes whichever trailing controls exist in the layout, the icon button, the switch or
     * both, without touching the row itself.
     */
    public void setButtonEnabled(boolean enable) {
        IconFontTextView v = (IconFontTextView) findViewById(android.R.id.button1);
        if (v != null) {
            v.setEnabled(enable);
        }
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.settings_switch);
        if (null != switchButton) {
            switchButton.setEnabled(enable);
        }
    }

    /**
     * Only swaps the checkbox glyph and its color, checked with one color and unchecked with the
     * other; the enabled state is left as it is.
     */
    public void setButtonStyles(boolean enable) {
        IconFontTextView v = (IconFontTextView) findViewById(android.R.id.button1);
        if (enable) {
            if (v != null) {
                v.setText(getResources().getString(R.string.ic_select_check_box));
                v.setTextColor(getResources().getColor(R.color.color_fe5353));
            }
        } else {
            if (v != null) {
                v.setText(getResources().getString(R.string.ic_unselected_check_box));
                v.setTextColor(getResources().getColor(R.color.color_8066625b));
            }
        }
    }

    /**
     * setButtonText and setButtonText2 both write to text2, but only setButtonText forces a single
     * line with start ellipsis.
     */
    public void setButtonText(int resId) {
        setButtonText(this.getContext().getString(resId));
    }

    public void setButtonText1(int resId) {
        setButtonText1(this.getContext().getString(resId));
    }

    public void setButtonText2(int resId) {
        setButtonText2(this.getContext().getString(resId));
    }

    public void setButtonText2Color(int color) {
        View v = this.findViewById(android.R.id.text2);
        if (v != null) {
            TextView tv = (TextView) v;
            tv.setTextColor(color);
        }
    }

    /**
     * The sign of resId selects the case: a positive id sets the background and shows text2, a
     * negative one sets its text to "0" and hides it with GONE, and 0 makes it INVISIBLE so it
     * keeps its space.
     */
    public void setButtonTextBackground(int resId) {
        View v = this.findViewById(android.R.id.text2);
        if (v != null) {
            if (resId > 0) {
                TextView tv = (TextView) v;
                tv.setBackgroundResource(resId);
                v.setVisibility(View.VISIBLE);
            } else if (resId < 0) {
                TextView tv = (TextView) v;
                tv.setText("0");
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setButtonTitle(int resId) {
        this.setButtonTitle(this.getContext().getString(resId));
    }

    public void setButtonTitleColor(int color) {
        View v = this.findViewById(android.R.id.text1);
        if (v != null) {
            TextView tv = (TextView) v;
            tv.setTextColor(color);
        }
    }

    /**
     * Applies the same visibility to whichever of button1 and settings_switch exist.
     */
    public void setButtonVisibilty(int visibility) {
        View v = (IconFontTextView) findViewById(android.R.id.button1);
        if (v != null) {
            v.setVisibility(visibility);
        }
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.settings_switch);
        if (null != switchButton) {
            switchButton.setVisibility(visibility);
        }
    }

    /**
     * Clearing the children first lets a second call swap the layout instead of stacking rows.
     * Listeners that were set on the old children are lost, so setOnClickListener and
     * setOnButtonClickListener must be called again after this method.
     */
    public void setContentView(SettingsBtnType type) {
        if (this.getChildCount() > 0) {
            this.removeAllViews();
        }
        LayoutInflater mLayoutInflater = LayoutInflater.from(this.getContext());
        mLayoutInflater.inflate(getLayoutRes(type), this);

        // Inflated after the row so the divider sits below it.
        if (showDivider) {
            mLayoutInflater.inflate(R.layout.inc_settings_btn_part_divider, this);
        }
    }

    /**
     * Colors the divider only if the layout or setShowDivider has added it.
     */
    public void setDivederColor(int color) {
        View v = this.findViewById(R.id.settings_btn_divider);
        if (v != null) {
            v.setBackgroundColor(color);
        }
    }

    public void setDividerNewColor(int color) {
        View v = this.findViewById(R.id.divider_new);
        if (v != null) {
            v.setBackgroundColor(color);
        }
    }

    /**
     * Enables only the settings_btn child, not this LinearLayout, and requires that child to
     * exist.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.findViewById(R.id.settings_btn).setEnabled(enabled);
    }

    /**
     * Applies to the first child, which is the inflated row root; before setContentView has run
     * nothing happens, and super is not called.
     */
    @Override
    public void setMinimumHeight(int minHeight) {
        if (this.getChildCount() > 0) {
            this.getChildAt(0).setMinimumHeight(minHeight);
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so a hidden badge still takes its space.
     */
    public void setNewBadgeVisivility(boolean isShow) {
        View v = findViewById(R.id.settings_btn_part_new);
        if (v != null) {
            v.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Must be called after setContentView, because only the controls present at this moment get
     * this class as their click handler.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.buttonClickListener = onButtonClickListener;
        View v = (IconFontTextView) findViewById(android.R.id.button1);
        if (v != null) {
            v.setOnClickListener(this);
        }
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.settings_switch);
        if (null != switchButton) {
            switchButton.setOnClickListener(this);
        }
    }

    /**
     * Replaces View's behaviour, so the listener applies to the settings_btn child instead of this
     * layout. Passing null also clears settings_btn's clickable flag, because Android's
     * setOnClickListener marks a view clickable and a null listener does not undo that.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        if (clickListener != null) {
            this.findViewById(R.id.settings_btn).setOnClickListener(this);
        } else {
            this.findViewById(R.id.settings_btn).setOnClickListener(null);
            this.findViewById(R.id.settings_btn).setClickable(false);
        }
    }

    public void setPhoto(Bitmap bitmap) {
        View v = findViewById(R.id.inc_setting_part_photo);
        if (v != null) {
            ImageView imageView = (ImageView) v;
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Leaves the clickable flag alone, unlike setPrimarySwitchInfo.
     */
    public void setPrimarySwitchChecked(boolean isChecked) {
        SwitchCompat switchButton = (SwitchCompat) findViewById(R.id.settings_switch_primary_button);
        if (null != switchButton) {
            switchButton.setChecked(isChecked);
        }
    }

    public void setSettingBtnBackgroundDrawable(Drawable drawable) {
        View v = findViewById(R.id.settings_btn);
        if (null != v) {
            v.setBackground(drawable);
        }
    }

    public void setSettingButtonHeight(int height) {
        View v = findViewById(R.id.settings_btn);
        if (null != v) {
            // Writes the params field directly, so the new height applies at the next layout pass.
            v.getLayoutParams().height = height;
        }
    }

    /**
     * The parameter shadows the field, and the field is not updated, so a later setContentView
     * still uses the value read in the constructor. A missing divider is inflated and then looked
     * up again.
     */
    public void setShowDivider(boolean showDivider) {
        // @id/settings_btn_divider
        int dIndex = R.id.settings_btn_divider;
        View dividerView = findViewById(dIndex);
        if (showDivider) {
            if (dividerView == null) {
                View.inflate(getContext(), R.layout.inc_settings_btn_part_divider, this);
                dividerView = findViewById(dIndex);
            }
            dividerView.setVisibility(View.VISIBLE);
        } else {
            if (dividerView != null) {
                dividerView.setVisibility(View.GONE);
            }
        }
    }

    //添加设置button的第三行内容
    public void setSubText(String text) {
        // Writes text2 through setButtonText, then shows or hides sub_content and sub_line
        // together, depending on whether text is empty or null.
        setButtonText(text);
        View vSub = findViewById(R.id.sub_content);
        View subLine = findViewById(R.id.sub_line);
        boolean isEmpty = TextUtils.isEmptyOrNull(text);

        if (null != vSub) {
            vSub.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
        if (null != subLine) {
            subLine.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    public void setSwitchStyles(boolean enable) {
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.settings_switch);
        if (null != switchButton) {
            switchButton.setChecked(enable);
        }
    }

    /**
     * Start ellipsis keeps the end of long text visible, so a long path is shown as
     * "…/folder/file".
     */
    public void setButtonText(String text) {
        View v = this.findViewById(android.R.id.text2);
        if (v != null) {
            if (!TextUtils.isEmptyOrNull(text)) {
                v.setVisibility(View.VISIBLE);
                TextView tv = (TextView) v;
                tv.setText(text);
                tv.setSingleLine(true);
                tv.setEllipsize(android.text.TextUtils.TruncateAt.START);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty or null text hides the title with GONE and leaves the old text in place.
     */
    public void setButtonText1(String text) {
        View v = this.findViewById(android.R.id.text1);
        if (v != null) {
            if (!TextUtils.isEmptyOrNull(text)) {
                v.setVisibility(View.VISIBLE);
                TextView tv = (TextView) v;
                tv.setText(text);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    public void setButtonText2(String text) {
        View v = this.findViewById(android.R.id.text2);
        if (v != null) {
            if (!TextUtils.isEmptyOrNull(text)) {
                v.setVisibility(View.VISIBLE);
                TextView tv = (TextView) v;
                tv.setText(text);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * If the layout has android.R.id.content, that view gets the leftover width: with a row width
     * of 1080, paddings of 48 each, a title width of 300 and an icon width of 60, it gets 1080 -
     * 96 - 300 - 60 = 624. The widths come from the last layout pass, so the title's width is that
     * of its previous text.
     */
    public void setButtonTitle(String text) {
        View v = this.findViewById(android.R.id.text1);
        if (v != null) {
            TextView tv = (TextView) v;
            tv.setText(text);
            View btnText = findViewById(android.R.id.content);
            if (btnText != null) {
                int contentWitch = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
                int text1Width = v.getWidth();
                int iconWidth = findViewById(R.id.settings_btn_icon_text) != null ? findViewById(R.id.settings_btn_icon_text).getWidth() : 0;
                btnText.getLayoutParams().width = contentWitch - text1Width - iconWidth;
            }
        }
    }

    /**
     * The view is made visible before LZImageLoader displays the image from photo.
     */
    public void setPhoto(String photo) {
        View v = this.findViewById(R.id.inc_setting_part_photo);
        if (v != null) {
            ImageView imageView = (ImageView) v;
            imageView.setVisibility(View.VISIBLE);
            LZImageLoader.getInstance().displayImage(photo, imageView);
        }
    }

    public void setPhoto(Drawable photo) {
        View v = this.findViewById(R.id.inc_setting_part_photo);
        if (v != null) {
            ImageView imageView = (ImageView) v;
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(photo);
        }
    }

    /**
     * Called for clicks on the trailing icon or switch; button is null when the clicked view is
     * not an IconFontTextView.
     */
    public static interface OnButtonClickListener {
        public void onButtonClick(SettingsButton settingsButton, IconFontTextView button);
    }
}
