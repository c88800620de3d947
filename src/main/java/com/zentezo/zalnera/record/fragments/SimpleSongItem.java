/*
 * A selectable song row that inflates the item layout, shows a song's name and duration, and shows
 * one of two icons for checked or unchecked. setItem stores a SongItemState and a listener and
 * draws them. Each tap flips the state's checked flag and reports the new value, with the song, to
 * the listener. The state object is kept by reference, so the flip is visible to whoever passed it
 * in.
 */
package com.zentezo.zalnera.record.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.zalnera.login.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.models.bean.SongInfo;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;

public class SimpleSongItem extends RelativeLayout {

    /**
     * Mutable per-row state; toggleChecked changes checked in place.
     */
    public static class SongItemState {
        public boolean checked;
        public SongInfo songInfo;
    }

    public interface OnItemSelectListener {
        void onItemSelect(boolean select, SongInfo songInfo);
    }

    private OnItemSelectListener itemSelectListener;
    private SongItemState songItem;
    //歌曲名字
    private TextView titleView;
    //歌曲时长
    private TextView timeView;
    //未选中
    private IconFontTextView unCheckIcon;
    //选中
    private IconFontTextView checkIcon;

    /**
     * Called from the constructor, so an override runs before a subclass's own fields are
     * initialized.
     */
    @LayoutRes
    protected int getLayoutId() {
        return com.dorvinia.cylavik.R.layout.activity_songs_list_item;
    }

    public SimpleSongItem(Context context) {
        this(context, null);
    }

    public SimpleSongItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSongItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {

        inflate(context, getLayoutId(), this);

        setBackgroundResource(R.drawable.lizhi_list_item_selector);
        // Rows are at least 60 dp tall, converted to pixels for this context's density.
        setMinimumHeight(ViewUtils.dpToPx(context, 60.0F));

        titleView = (TextView) findViewById(com.dorvinia.cylavik.R.id.music_title);
        timeView = (TextView) findViewById(com.dorvinia.cylavik.R.id.music_time);
        unCheckIcon = (IconFontTextView) findViewById(com.dorvinia.cylavik.R.id.unCheck_item);
        checkIcon = (IconFontTextView) findViewById(com.dorvinia.cylavik.R.id.isCheck_item);

        // The whole row is the tap target; taps before setItem change nothing and notify no one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleChecked();
            }
        });
    }

    private void bindData() {
        if (songItem != null) {
            // With no state or no song nothing is drawn, so the row keeps its previous text and
            // icons.
            if (songItem.songInfo != null) {
                titleView.setText(songItem.songInfo.getName());
                timeView.setText(songItem.songInfo.getTime());
                if (songItem.checked) {
                    // INVISIBLE rather than GONE keeps both icons' space in the layout, so
                    // switching does not shift the row.
                    unCheckIcon.setVisibility(INVISIBLE);
                    checkIcon.setVisibility(VISIBLE);
                } else {
                    unCheckIcon.setVisibility(VISIBLE);
                    checkIcon.setVisibility(INVISIBLE);
                }
            }
        }
    }

    protected void toggleChecked() {
        if (songItem != null) {
            songItem.checked = !songItem.checked;
            if (songItem.checked) {
                unCheckIcon.setVisibility(INVISIBLE);
                checkIcon.setVisibility(VISIBLE);
            } else {
                unCheckIcon.setVisibility(VISIBLE);
                checkIcon.setVisibility(INVISIBLE);
            }
        }

        // This call is outside the songItem null check above, so it checks for a state itself.
        if (itemSelectListener != null && songItem != null) {
            itemSelectListener.onItemSelect(songItem.checked, songItem.songInfo);
        }
    }

    /**
     * Replaces the state and listener together and redraws at once; a null state leaves the views
     * as they were and turns off toggling.
     */
    public void setItem(SongItemState songItemState, OnItemSelectListener songSelectListener) {
        songItem = songItemState;
        itemSelectListener = songSelectListener;
        bindData();
    }
}
