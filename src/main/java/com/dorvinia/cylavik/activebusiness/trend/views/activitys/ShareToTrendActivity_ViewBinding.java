/*
 * Connects ShareToTrendActivity's sixteen view fields to the views of its inflated layout, then
 * clears them again. The constructor looks up each view by id in the given root and assigns it to
 * the target's field. unbind() drops the target reference first and then nulls every field, so the
 * activity no longer holds its views.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.activitys;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.FixBytesEditText;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.ImageViewPlus;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;

/**
 * One instance serves one activity and can be unbound only once.
 */
public class ShareToTrendActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses its null state to detect a second
     * call.
     */
    private ShareToTrendActivity target;

    @UiThread
    public ShareToTrendActivity_ViewBinding(ShareToTrendActivity target, View source) {
        this.target = target;

        target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
        target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.share_content, "field 'mContentEditText'", FixBytesEditText.class);
        // The program card views and the playlist card views are all required, even though the
        // activity shows only one card at a time.
        target.mProgramInfoLayout = Utils.findRequiredViewAsType(source, R.id.trend_card_program_info_layout, "field 'mProgramInfoLayout'", ConstraintLayout.class);
        target.mProgramCover = Utils.findRequiredViewAsType(source, R.id.trend_card_program_cover, "field 'mProgramCover'", ImageView.class);
        target.mProgramName = Utils.findRequiredViewAsType(source, R.id.trend_card_program_name, "field 'mProgramName'", EmojiTextView.class);
        target.mProgramAuthorName = Utils.findRequiredViewAsType(source, R.id.trend_card_program_author_name, "field 'mProgramAuthorName'", EmojiTextView.class);
        target.mProgramDuration = Utils.findRequiredViewAsType(source, R.id.trend_card_program_time_and_duration, "field 'mProgramDuration'", TextView.class);
        target.mPlaylistInfoLayout = Utils.findRequiredViewAsType(source, R.id.trend_card_playlist_info_layout, "field 'mPlaylistInfoLayout'", ConstraintLayout.class);
        target.mPlaylistName = Utils.findRequiredViewAsType(source, R.id.trend_card_playlist_name, "field 'mPlaylistName'", EmojiTextView.class);
        target.mAuthorName = Utils.findRequiredViewAsType(source, R.id.trend_card_playlist_author_name, "field 'mAuthorName'", EmojiTextView.class);
        target.mPlaylistCount = Utils.findRequiredViewAsType(source, R.id.trend_card_playlist_count, "field 'mPlaylistCount'", TextView.class);
        target.mImgIcon0 = Utils.findRequiredViewAsType(source, R.id.img_icon_0, "field 'mImgIcon0'", ImageViewPlus.class);
        target.mImgIcon1 = Utils.findRequiredViewAsType(source, R.id.img_icon_1, "field 'mImgIcon1'", ImageViewPlus.class);
        target.mImgIcon2 = Utils.findRequiredViewAsType(source, R.id.img_icon_2, "field 'mImgIcon2'", ImageViewPlus.class);
        target.mImgIcon3 = Utils.findRequiredViewAsType(source, R.id.img_icon_3, "field 'mImgIcon3'", ImageViewPlus.class);
        target.mImgIcon4 = Utils.findRequiredViewAsType(source, R.id.img_icon_4, "field 'mImgIcon4'", ImageViewPlus.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareToTrendActivity target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so a nested or repeated call hits the
        // check above.
        this.target = null;

        // Every field bound in the constructor is nulled here; a field added to one method must
        // also be added to the other.
        target.mHeader = null;
        target.mContentEditText = null;
        target.mProgramInfoLayout = null;
        target.mProgramCover = null;
        target.mProgramName = null;
        target.mProgramAuthorName = null;
        target.mProgramDuration = null;
        target.mPlaylistInfoLayout = null;
        target.mPlaylistName = null;
        target.mAuthorName = null;
        target.mPlaylistCount = null;
        target.mImgIcon0 = null;
        target.mImgIcon1 = null;
        target.mImgIcon2 = null;
        target.mImgIcon3 = null;
        target.mImgIcon4 = null;
    }
}
