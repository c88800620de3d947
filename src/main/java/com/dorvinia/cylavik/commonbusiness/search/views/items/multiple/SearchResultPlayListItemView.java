/*
 * Shows one playlist search result as a full-width clickable row and reports taps to a listener.
 * The constructor inflates the row layout, binds the annotated views with ButterKnife, sizes the
 * wrap and makes the row its own click listener. bindPlayList and bindSearchResult both lead to
 * bindPlayListData. It stores the playlist, position and listener that onClick and getPlayList
 * read, then fills the name, intro, program count, cover and optional tag.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dorvinia.cylavik.common.base.models.ModelConstants;
import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.adapter.MultipleSearchAdapter;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.multiple.SearchResultPlaylist;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

@NBSInstrumented
public class SearchResultPlayListItemView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.picture_stack_top)
    RoundedImageView pictureStackTop;
    @BindView(R.id.search_result_playlist_item_text_name)
    EmojiTextView searchResultPlaylistItemTextName;
    @BindView(R.id.search_result_playlist_item_text_intro)
    EmojiTextView searchResultPlaylistItemTextIntro;
    @BindView(R.id.search_result_playlist_item_program_count)
    TextView searchResultPlaylistItemProgramCount;
    @BindView(R.id.result_playlist_wrap)
    ConstraintLayout resultPlaylistWrap;
    @BindView(R.id.txv_other_tag)
    TextView txvOtherTag;

    /**
     * Set on each bind; while it is null, a click does nothing beyond the instrumentation enter
     * and exit calls.
     */
    private MultipleSearchAdapter.OnSearchItemClickListener itemClickListener;
    private int position;
    private PlayList playList;

    public SearchResultPlayListItemView(Context context) {
        this(context, null);
    }

    public SearchResultPlayListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before ButterKnife.bind looks up the
        // annotated IDs under it. initLayout reads resultPlaylistWrap, so it must run after the
        // bind.
        inflate(context, R.layout.view_m_search_result_playlist_item, this);
        ButterKnife.bind(this);
        initLayout();
        setClickable(true);
        setOnClickListener(this);
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (itemClickListener != null) {
            // getTag() is the SearchResultPlaylist set by bindSearchResult; bindPlayList never
            // sets a tag, so after it the listener gets whatever tag the view already held.
            itemClickListener.onItemClick(getTag(), position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initLayout() {
        // The wrap is the screen width minus 16 dp on each side. For example, if dpToPx(16.0f)
        // returns 48 and the screen is 1080 px wide, pad is 96 and the wrap is 984 px wide.
        int pad = DensityUtils.dpToPx(16.0f) * 2;
        int widthWrapPadding = DensityUtils.getScreenWidth(getContext()) - pad;
        ViewGroup.LayoutParams lp = resultPlaylistWrap.getLayoutParams();
        lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        lp.width = widthWrapPadding;
        resultPlaylistWrap.setLayoutParams(lp);
        setBackground(getResources().getDrawable(R.drawable.lizhi_list_item_selector_opti));
    }

    /**
     * 获取 playlist
     */
    public PlayList getPlayList() {
        return playList;
    }

    public void bindPlayList(PlayList playList, int position, MultipleSearchAdapter.OnSearchItemClickListener listener) {
        // A null playlist leaves the row and its stored state untouched; the empty tag passed on
        // hides txvOtherTag.
        if (playList != null) {
            bindPlayListData(playList,position,"",listener);
        }
    }

    public void bindSearchResult(SearchResultPlaylist searchResultPlaylist, int position, MultipleSearchAdapter.OnSearchItemClickListener listener) {
        if (searchResultPlaylist != null && searchResultPlaylist.playlist != null) {
            PlayList playList = searchResultPlaylist.playlist;
            setTag(searchResultPlaylist);
            bindPlayListData(playList,position,searchResultPlaylist.tag, listener);
        }
    }

    private void bindPlayListData(PlayList playList, int position, String tag, MultipleSearchAdapter.OnSearchItemClickListener listener) {
        this.playList = playList;
        this.position = position;
        this.itemClickListener = listener;
        // Stays null if an exception is thrown before the cover line, so the image loader then
        // gets a null URL for this row.
        String cover = null;
        try {
            searchResultPlaylistItemTextName.setText(StringUtils.safeString(playList.name));
            SimpleUser user = playList.owner;
            // The intro is the waveband text and a space, followed by the owner name. With no
            // owner only the waveband part shows, and with neither the intro is empty.
            String introText = user == null?"":user.name;
            StringBuilder sb = new StringBuilder();
            if (!StringUtils.isNullOrEmpty(playList.waveband)) {
                sb.append(getContext().getString(R.string.waveband, playList.waveband)).append(" ");
            }
            sb.append(introText);
            searchResultPlaylistItemTextIntro.setText(sb.toString());
            searchResultPlaylistItemProgramCount.setText(getContext().getString(R.string.play_list_program_count, playList.size));
            cover = playList.cover;
        } catch (Exception e) {
            Logger.e(e);
        }
        // Runs outside the try block, so the cover is requested even when filling the texts
        // failed.
        LZImageLoader.getInstance().displayImage(cover, pictureStackTop, ModelConstants.ImageOptions.coverOptions);
        // Both branches set visibility, so a reused row does not keep the tag state of its
        // previous item.
        if (!TextUtils.isEmpty(tag)) {
            txvOtherTag.setText(tag);
            txvOtherTag.setVisibility(VISIBLE);
        } else {
            txvOtherTag.setVisibility(GONE);
        }
    }
}
