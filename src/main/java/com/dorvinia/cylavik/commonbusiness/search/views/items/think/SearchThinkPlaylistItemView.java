/*
 * Renders one playlist suggestion row in search. The constructors inflate the layout and bind the
 * child views. bind() stores the model as the view tag and the listener in a field, then sets the
 * name, the owner line, the track count and a rounded cover. Only the play button forwards taps:
 * clickToPlay() reads the tag back and hands the playlist to the listener.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.think;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.ILiveImageLoaderBuilderService;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.think.SearchThinkPlaylist;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class SearchThinkPlaylistItemView extends ConstraintLayout {

    public SearchThinkPlaylistItemView(Context context) {
        this(context, null);
    }

    public SearchThinkPlaylistItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchThinkPlaylistItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_search_thinking_play_list_item, this);
        setLayoutParams(new ConstraintLayout.LayoutParams(DensityUtils.getScreenWidth(context), ConstraintLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this);
    }

    public interface OnPlaylistItemClickListener {
        void onPlaylistItemClick(SearchThinkPlaylist info);
    }

    @BindView(R.id.picture_stack_top)
    RoundedImageView pictureStackTop;

    @BindView(R.id.search_thinking_play_list_item_text_name)
    EmojiTextView searchThinkingPlayListItemTextName;

    @BindView(R.id.search_thinking_play_list_item_text_intro)
    EmojiTextView searchThinkingPlayListItemTextIntro;

    @BindView(R.id.search_thinking_play_list_item_program_count)
    TextView searchThinkingPlayListItemProgramCount;

    private OnPlaylistItemClickListener clickListener;

    /**
     * Stores the listener and tag first so clickToPlay always reports the model of the latest
     * bind.
     */
    public void bind(SearchThinkPlaylist model, OnPlaylistItemClickListener listener) {
        clickListener = listener;
        setTag(model);
        searchThinkingPlayListItemTextName.setText(com.dorvinia.cylavik.common.base.utils.TextUtils.emptyIfNull(model.playlist.name));
        
        // A playlist without an owner leaves the name empty, so the intro line shows only the
        // waveband part.
        SimpleUser owner = model.playlist.owner;
        String name = "";
        if (owner != null) {
            name = owner.name;
        }
        // With waveband "12" and owner "Bo" the intro is the R.string.waveband text for "12", a
        // space, then "Bo"; an empty waveband gives just "Bo".
        StringBuilder waveband = new StringBuilder();
        if (!StringUtils.isEmpty(model.playlist.waveband)) {
            waveband.append(getContext().getString(R.string.waveband, model.playlist.waveband))
                    .append(" ");
        }
        waveband.append(name);
        searchThinkingPlayListItemTextIntro.setText((waveband.toString()));

        // The playlist size fills the count placeholder of R.string.play_list_program_count.
        searchThinkingPlayListItemProgramCount.setText(getContext().getString(R.string.play_list_program_count, model.playlist.size));

        // The builder is configured step by step and into() comes last, so the crop and the 4dp
        // corner radius (converted to pixels) apply to the image loaded into the cover.
        ILiveImageLoaderBuilderService service = ModuleServiceUtil.HostService.liveImageLoader.with();
        service.load(model.playlist.cover);
        service.centerCrop();
        service.roundCorner(DensityUtils.dpToPx(4.0F));
        service.into(pictureStackTop);
    }

    /**
     * Runs when the play button is tapped; with no tag or no listener set yet it does nothing.
     */
    @OnClick({R.id.search_thinking_playlist_play})
    public void clickToPlay(View view) {
        SearchThinkPlaylist info = (SearchThinkPlaylist) getTag();
        if (info != null && clickListener != null) {
            clickListener.onPlaylistItemClick(info);
        }
    }
}
