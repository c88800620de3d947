/*
 * Shows one playlist search hit as a full-width card with a name, program count, intro line, cover
 * and an optional row of tags. bindPlaylist stores the item as this view's tag, together with its
 * position and the listener. The card click, the play button and tag clicks all read that shared
 * state. Card taps go to onItemClick, tag taps to onPlayListTagClick, and play taps, wired through
 * the ButterKnife binding, to onHitItemPlayerButtonClick.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.models.ModelConstants;
import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;
import com.dorvinia.cylavik.common.base.views.widget.TagGroup;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchHitResultPlaylist;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;

import java.util.List;

@NBSInstrumented
public class SearchHitResultPlaylistItemView extends FrameLayout implements View.OnClickListener, TagGroup.OnTagClickListener {

    @BindView(R.id.search_hit_result_playlist_cover)
    ImageView searchHitResultPlaylistCover;
    @BindView(R.id.search_hit_play_list_item_text_name)
    EmojiTextView searchHitPlayListItemTextName;
    @BindView(R.id.search_hit_play_list_item_text_intro)
    EmojiTextView searchHitPlayListItemTextIntro;
    @BindView(R.id.search_hit_play_list_item_program_count)
    TextView searchHitPlayListItemProgramCount;
    @BindView(R.id.search_hit_voice_play)
    IconFontTextView searchHitVoicePlay;
    @BindView(R.style.Widget_AppCompat_ActionButton_CloseMode)
    View hitLine;
    @BindView(R.style.Widget_AppCompat_ActivityChooserView)
    TextView hitTagStartTip;
    @BindView(R.style.Widget_AppCompat_Button)
    TagGroup hitViewTags;
    @BindView(R.id.search_hit_play_list_item)
    ConstraintLayout searchHitPlayListItem;
    @BindView(R.style.Widget_AppCompat_ActionMode)
    ShadowLayout hitPlayListWrap;

    /**
     * Set by bindPlaylist and null until the first non-null bind, so every callback checks it
     * first.
     */
    private MultipleSearchAdapter.OnSearchItemClickListener clickListener;
    private int position;

    public int getPosition() {
        return position;
    }

    public SearchHitResultPlaylistItemView(Context context) {
        this(context, null);
    }

    /**
     * Each constructor ends in the three-argument one, with defStyleAttr 0 by default, so
     * inflation and binding happen once whatever the entry point.
     */
    public SearchHitResultPlaylistItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHitResultPlaylistItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views must be inflated before ButterKnife.bind searches for them, and setupLayout
        // relies on the bound wrapper, card and tag group.
        inflate(context, R.layout.view_multiple_search_hit_result_playlist_item, this);
        ButterKnife.bind(this);
        setupLayout();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (clickListener != null) {
            // The reported item is the view tag set in bindPlaylist, not a field.
            clickListener.onItemClick(getTag(), position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void setupLayout() {
        // Same sizing as the live card: if dpToPx(8.0f) is 24, a 1080-pixel screen gives a
        // 1032-pixel width.
        int padding = DensityUtils.dpToPx(8.0f) * 2;
        int width = DensityUtils.getScreenWidth(getContext()) - padding;

        ViewGroup.LayoutParams params = hitPlayListWrap.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = width;
        hitPlayListWrap.setLayoutParams(params);

        searchHitPlayListItem.setClickable(true);
        searchHitPlayListItem.setOnClickListener(this);

        Drawable opti_for_card_view_item = getResources().getDrawable(R.drawable.lizhi_list_item_selector_opti_for_card_view_item);
        searchHitPlayListItem.setBackground(opti_for_card_view_item);

        hitViewTags.setOnTagClickListener(this);
    }


    /**
     * A null playlist leaves the tag, position and listener unchanged. The item becomes the view
     * tag first, so clicks see it even if filling the text fails.
     */
    public void bindPlaylist(SearchHitResultPlaylist playlist, int position, MultipleSearchAdapter.OnSearchItemClickListener listener) {
        if (playlist != null) {
            setTag(playlist);
            this.position = position;
            this.clickListener = listener;
            PlayList playLists = playlist.playlist;
            try {
                searchHitPlayListItemTextName.setText(playLists.name);
                searchHitPlayListItemProgramCount.setText(getContext().getString(R.string.play_list_program_count, playLists.size));
                StringBuilder intro = new StringBuilder();
                // With a non-empty waveband, the intro is the formatted waveband, one space, then
                // the owner name; otherwise it is the owner name alone.
                if (!StringUtils.isNullOrEmpty(playLists.waveband)) {
                    intro.append(getContext().getString(R.string.waveband, playLists.waveband)).append(" ");
                }
                intro.append(playLists.owner.name);
                searchHitPlayListItemTextIntro.setText(intro.toString());

            } catch (Exception e) {
                Logger.error(e);
            }
            // The cover and tags are set after the try block, so they still run when a text field
            // threw.
            LZImageLoader.getInstance().displayImage(playLists.cover, searchHitResultPlaylistCover, ModelConstants.ImageOptions.DEFAULT_COVER);
            setTags(playlist);
        }
    }

    private void setTags(SearchHitResultPlaylist playlist) {
        // Hit-specific tags win. If playlist.tags is null or empty, the playlist's own tags are
        // used: with playlist.tags empty and playlist.playlist.tags ["a", "b"], the row shows a
        // and b.
        List<String> tag = null;
        if (playlist.tags != null && playlist.tags.size() != 0)
            tag = playlist.tags;
        else if (playlist.playlist.tags != null && playlist.playlist.tags.size() != 0) {
            tag = playlist.playlist.tags;
        }

        // The line, tip and tag group are shown or hidden together, and GONE frees their space
        // when neither list has entries.
        if (tag != null && tag.size() > 0) {
            hitLine.setVisibility(VISIBLE);
            hitTagStartTip.setVisibility(VISIBLE);
            hitViewTags.setVisibility(VISIBLE);
            hitViewTags.setTags(tag);
        } else {
            hitLine.setVisibility(GONE);
            hitTagStartTip.setVisibility(GONE);
            hitViewTags.setVisibility(GONE);
        }
    }

    @Override
    public void onTagClick(String tag) {
        // Null or empty tags are dropped before they reach the listener.
        if (!StringUtils.isNullOrEmpty(tag) && clickListener != null) {
            clickListener.onPlayListTagClick(tag);
        }
    }

    @OnClick(R.id.search_hit_voice_play)
    public void clickToPlay(View view) {
        // Before the first bind the tag is null and the tap is ignored; bindPlaylist stores a
        // SearchHitResultPlaylist there, which is what this cast expects.
        SearchHitResultPlaylist data = (SearchHitResultPlaylist) getTag();
        if (data != null && clickListener != null) {
            clickListener.onHitItemPlayerButtonClick(data, position);
        }
    }
}
