/*
 * Shows an inflated error card whose title, icon text and button label are chosen from string
 * resources by an integer error type, and handles taps on the button. setErrorType must run before
 * a click, because onTryAgainClick branches on the stored type. Type 1 opens a system permission
 * or app-details screen, and any other type calls the registered OnErrorListener. Analytics events
 * go through trackClick on a click and trackExposure on each setErrorType call, and only types 1
 * and 4 produce any events.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.common.base.analytics.ActivityEventTracker;
import com.dorvinia.cylavik.common.base.utils.RomUtils;

/**
 * 录音错误_view
 */
public class SoundCardError extends LinearLayout {

    @BindView(R.id.tv_error_title)
    TextView tvErrorTitle;
    @BindView(R.id.tv_error_icon)
    TextView tvErrorIcon;
    @BindView(R.id.tv_try_again)
    TextView tvText;
    private OnErrorListener errorListener;
    /**
     * Defaults to 0. In that state no texts are set, a click goes to the listener, and no events
     * are tracked.
     */
    private int errorType;

    public interface OnErrorListener {
        void onTryAgain();
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
        // A type outside 1–4 leaves the inflated texts unchanged but still reaches trackExposure.
        if (this.errorType == 1) {
            tvErrorTitle.setText(getResources().getString(R.string.sound_card_open_mike_permission));
            tvErrorIcon.setText(getResources().getString(R.string.sound_card_mike_permission_icon));
            tvText.setText(getResources().getString(R.string.sound_card_ok));
        } else if (this.errorType == 3) {
            tvErrorTitle.setText(getResources().getString(R.string.sound_card_network_error));
            tvErrorIcon.setText(getResources().getString(R.string.sound_card_network_error_icon));
            tvText.setText(getResources().getString(R.string.sound_card_try_again));
        } else if (this.errorType == 2) {
            tvErrorTitle.setText(getResources().getString(R.string.sound_record_error));
            tvErrorIcon.setText(getResources().getString(R.string.sound_card_network_error_icon));
            tvText.setText(getResources().getString(R.string.sound_card_try_again));
        } else if (this.errorType == 4) {
            tvErrorTitle.setText(getResources().getString(R.string.sound_card_get_voice_result_return_error));
            tvErrorIcon.setText(getResources().getString(R.string.sound_card_network_error_icon));
            tvText.setText(getResources().getString(R.string.sound_card_try_again));
        }
        // Exposure is tracked on every call, so calling setErrorType(4) twice tracks two
        // exposures.
        trackExposure();
    }

    public SoundCardError(Context context) {
        this(context, null);
    }

    public SoundCardError(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflation must come before ButterKnife.bind, because binding looks up these ids among
        // the inflated children. The bound fields are null until then.
        inflate(context, R.layout.view_sound_card_error, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_try_again)
    void onTryAgainClick() {
        if (errorType == 1) {
            // Only on a ROM reporting this name is the vendor permission editor tried first.
            if (TextUtils.equals(RomUtils.getInstance().getRomName(), "sys_miui")) {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.putExtra("extra_pkgname", getContext().getPackageName());
                // This checks that some activity can handle the intent before starting it, since
                // startActivity throws ActivityNotFoundException when nothing resolves.
                if (getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                    // Returning here skips the trackClick below, so the click that opens the MIUI
                    // editor is tracked before returning.
                    getContext().startActivity(intent);
                    trackClick();
                    return;
                }
            }
            Intent intent = new Intent();
            // NEW_TASK is required when getContext() is not an Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A package: URI naming this app selects its own details page.
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
            getContext().startActivity(intent);
        } else if (errorListener != null) {
            errorListener.onTryAgain();
        }
        trackClick();
    }

    public void trackClick() {
        if (errorType == 4) {
            ActivityEventTracker.track("EVENT_RECORD_CARD_AGAIN_CLICK");
        } else if (errorType == 1) {
            ActivityEventTracker.track("EVENT_RECORD_CARD_TO_LICENSE");
        }
    }

    public void trackExposure() {
        if (errorType == 4) {
            ActivityEventTracker.track("EVENT_RECORD_CARD_FAIL_EXPOSURE");
        }
    }
}
