/*
 * Shows one recommended program as a fixed-height list row and forwards the row's program id to a
 * click listener. As a notification observer it reacts to property, read and download keys built
 * from that same id: property changes reload the program from storage and refresh its play count,
 * read changes toggle the unplayed marker, and download changes are only logged. The three keys
 * are removed from the notification center when the row leaves the window.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.AppComponents;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.Voice;
import com.dorvinia.cylavik.common.base.models.storage.RadioManager;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.managers.notification.NotificationObserver;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class LogoutRecomProgListItem extends RelativeLayout implements NotificationObserver {
    /**
     * Null leaves taps without effect; otherwise it receives programId on each tap.
     */
    private OnItemClickListener itemClickListener;
    private View playFlagView;
    private TextView titleView;
    private TextView updateTimeView;
    /**
     * Builds all three notification keys and the click payload; a value of zero or below leaves
     * the play marker untouched.
     */
    private long programId;

    private TextView programNameView;
    private TextView playCountView;
    private ImageView coverImage;
    private TextView durationView;
    private TextView commentsView;

    public LogoutRecomProgListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LogoutRecomProgListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.lizhi_list_item_selector);
        inflate(context, R.layout.view_unlogin_program_recommend_list_item, this);

        // Width -1 is MATCH_PARENT; the params are AbsListView ones because the row sits in a
        // list, at 80 dp tall.
        setLayoutParams(new AbsListView.LayoutParams(-1, DensityUtils.dpToPx(context, 80.0F)));
        int padding = DensityUtils.dpToPx(context, 4.0F);
        // Padding is 4 dp at top and bottom and three times that on the right, none on the left;
        // at a density of 2.0 that is 8 px and 24 px.
        setPadding(0, padding, padding * 3, padding);

        titleView = (TextView) findViewById(R.id.txt_title);
        updateTimeView = (TextView) findViewById(R.id.txt_update_time);
        programNameView = (TextView) findViewById(R.id.txt_program_name);
        playCountView = (TextView) findViewById(R.id.program_play_count_txt);
        coverImage = (ImageView) findViewById(R.id.program_img_cover);
        durationView = (TextView) findViewById(R.id.program_item_duration_txt);
        commentsView = (TextView) findViewById(R.id.program_item_comments_txt);
        playFlagView = findViewById(R.id.img_play_flag);

        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the listener call, so both run
                // even when no listener is set.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (itemClickListener != null) {
                    itemClickListener.OnItemClickListener(programId);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 更新收听状态
     */
    public void updatePlayFlag() {
        if (playFlagView == null) {
            return;
        }
        long id = programId;
        if (id > 0) {
            if (RadioManager.getInstance().hasRead(id)) {
                // INVISIBLE rather than GONE hides a read program's marker without moving the
                // other views in the row.
                playFlagView.setVisibility(View.INVISIBLE);
            } else {
                playFlagView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新播放次数
     */
    private void updatePlayCount(Voice voice) {
        // Needs exProperty to be non-null on the stored voice; formatCount turns the raw replay
        // count into display text.
        playCountView.setText(StringUtils.formatCount(voice.exProperty.replayCount));
    }

    /**
     * Keys are derived from programId, so these calls only match observers added under the current
     * id.
     */
    private void unregisterObservers() {
        CylaVikCore.getNotificationCenter().removeObserver(Voice.propertyNotificationKey(programId), this);
        CylaVikCore.getNotificationCenter().removeObserver(Voice.programReadNotificationKey(programId), this);
        CylaVikCore.getNotificationCenter().removeObserver(Voice.programDownloadNotificationKey(programId), this);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the keys here stops the notification center from calling back into a detached
        // row.
        unregisterObservers();
    }

    @Override
    public Context getObserverContext() {
        return getContext();
    }

    @Override
    public void onNotify(String key, Object changed) {
        // Keys for other programs match none of the three branches and are ignored.
        if (Voice.propertyNotificationKey(programId).equals(key)) {
            // Re-reads the program from storage instead of using the changed payload; a missing
            // voice skips the update.
            Voice voice = AppComponents.getStorageProvider().getVoiceStorage().getVoice(programId);
            if (voice != null) {
                updatePlayCount(voice);
                Logger.debug("yks onNotify to update progame name = %s  playCount = %s hashCode = %s", voice.name, voice.exProperty.replayCount, voice.hashCode());
            }
        } else if (Voice.programReadNotificationKey(programId).equals(key)) {
            updatePlayFlag();
        } else if (Voice.programDownloadNotificationKey(programId).equals(key)) {
            Voice voice = AppComponents.getStorageProvider().getVoiceStorage().getVoice(programId);
            if (voice != null) {
                Logger.debug("yks onNotify to update program  = %s  ", programId);
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Invoked with the row's programId when the row is tapped.
         */
        void OnItemClickListener(long programId);
    }
}
