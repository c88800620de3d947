/*
 * A CountDownTimer that drives one TextView. On each tick it disables the label and shows the
 * whole seconds left through a formatted string resource. On finish it re-enables the label and
 * puts back the bottom prompt text. The constructor is protected, so instances come from
 * subclasses or from code in the same package.
 */
package com.dorvinia.cylavik.activities.settings.accountsecurity.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

public class LZCountDownTimer extends CountDownTimer
{
    /**
     * Both callbacks update this label, so it must be non-null before the timer is started.
     */
    private TextView countDownText;

    @Override
    public void onFinish()
    {
        Logger.debug("LZCountDownTimer onFinish");
        countDownText.setEnabled(true);
        countDownText.setClickable(true);
        countDownText.setText(AppContextHolder.getContext().getResources().getString(R.string.validate_phone_num_bottom_text));
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        Logger.debug("LZCountDownTimer onTick millisUntilFinished=%s", millisUntilFinished);
        // Integer division truncates, so 59,400 ms left shows as 59 and any value under 1000 shows
        // as 0.
        long runtime = millisUntilFinished / 1000;
        countDownText.setEnabled(false);
        countDownText.setClickable(false);
        countDownText.setText(String.format(AppContextHolder.getContext().getResources().getString(R.string.verify_code_timer),
                String.valueOf(runtime)));
    }

    /**
     * countDownText is the label that the tick and finish callbacks update.
     */
    protected LZCountDownTimer(TextView countDownText, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        this.countDownText = countDownText;
    }

    public interface CallBack
    {
        void onFinish();
    }
}
