/*
 * Renders a trend card that shares a playlist: a text line, then a block with the playlist name,
 * author, program count, a cover or a mosaic of up to four icons, and an optional tag image.
 * bindTrendItem records the position, item and display type, finds the deepest forwarded item for
 * types 5 and 6, and calls refreshView. refreshView fills the views from that root, or from the
 * bound item when there is no root. Tapping the text reports the position and bound item to the
 * listener, a long press copies the text, and tapping the block opens the displayed playlist's
 * detail page.
 */
package com.dorvinia.cylavik.activebusiness.trend.views.provider;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.activebusiness.trend.base.utils.TrendTextFormatter;
import com.dorvinia.cylavik.activebusiness.trend.views.adapters.TrendImageAdapter;
import com.dorvinia.cylavik.activebusiness.trend.views.items.BaseTrendCardItem;
import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.common.base.router.navigation.ChatNavigator;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.emoji.view.EmojiTextView;
import com.dorvinia.cylavik.commonbusiness.base.utils.TextCopyUtils;
import com.dorvinia.cylavik.core.model.trend.TrendCacheItem;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

public class TrendCardPlaylistView extends RelativeLayout {

	@BindView(R.id.img_operate_tag)
	ImageView mImgOperateTag;// 运营标
	@BindView(R.id.trend_card_playlist_info_layout)
	ConstraintLayout mPlaylistInfoLayout;
	@BindView(R.id.img_icon_0)
	ImageView mImgIcon0;//歌单图
	@BindView(R.id.img_icon_1)
	ImageView mImgIcon1;// 首图
	@BindView(R.id.img_icon_2) ImageView mImgIcon2;//第二图
	@BindView(R.id.img_icon_3)
	ImageView mImgIcon3;//第三图
	@BindView(R.id.img_icon_4)
	ImageView mImgIcon4;//第四图
	@BindView(R.id.trend_card_playlist_content)
	EmojiTextView mContent;//第一行标题
	@BindView(R.id.trend_card_playlist_name)
	EmojiTextView mPlaylistName;//歌单名称
	@BindView(R.id.trend_card_playlist_author_name)
	EmojiTextView mAuthorName;// 歌单作者
	@BindView(R.id.trend_card_playlist_count)
	TextView mPlaylistCount;// 节目总数
	private TrendCacheItem trendItem;
	private TrendCacheItem rootTrendItem;
	private int position;
	private BaseTrendCardItem.TrendCardItemListener trendCardItemListener;
	/**
	 * Created on the first type-5 refresh, as a white fill with 4dp rounded corners, and reused
	 * for later binds of this view.
	 */
	private GradientDrawable background;
	private int displayType;
	/**
	 * Shared by every cover, icon and tag load: center crop, disk caching and 2dp rounded corners.
	 */
	private ImageLoaderOptions imageOptions = new ImageLoaderOptions
			.Builder()
			.centerCrop()
			.diskCache()
			.setRoundCorner(DensityUtils.dpToPx(2.0f))
			.build();

	public TrendCardPlaylistView(Context context) {
		this(context, null);
	}

	public TrendCardPlaylistView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Both shorter constructors end here, so the layout is always inflated and bound at
	 * construction.
	 */
	public TrendCardPlaylistView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Returns true to consume the long press; it copies the bound trend's text even when the
	 * root's text is shown.
	 */
	@OnLongClick(R.id.trend_card_playlist_content)
	boolean onLongClick(EmojiTextView emojiTextView) {
		Logger.debug("onLongClick");
		if (trendItem != null) {
			TextCopyUtils.copyText(getContext(), trendItem.content);
		}
		return true;
	}

	@OnClick(R.id.trend_card_playlist_content)
	void onClick(EmojiTextView emojiTextView) {
		Logger.debug("onClick");
		if (trendCardItemListener != null) {
			trendCardItemListener.onItemClicked(position, trendItem);
		}
	}

	/**
	 * Opens the detail page only when the displayed item has a playlist with a positive id;
	 * otherwise the tap does nothing.
	 */
	@OnClick(R.id.trend_card_playlist_info_layout)
	public void onClick() {
		TrendCacheItem item;
		if (rootTrendItem != null) {
			item = rootTrendItem;
		} else {
			item = trendItem;
		}

		if (null != item) {
			if (null != item.playList && item.playList.id > 0) {
				ChatNavigator.startPlaylistDetail(this.getContext(), item.playList, item.playList.id, false);
			}
		}
	}

	public void setTrendCardItemListener(BaseTrendCardItem.TrendCardItemListener trendCardItemListener) {
		this.trendCardItemListener = trendCardItemListener;
	}

	private void initView() {
		inflate(getContext(), R.layout.view_trend_card_playlist, this);
		ButterKnife.bind(this);
	}

	/**
	 * Types 5 and 6 look up the root of the forward chain. rootTrendItem is reset on every bind,
	 * so a recycled view does not keep the previous root when the new trend is not a forward.
	 */
	public void bindTrendItem(int position, TrendCacheItem trendCacheItem, int displayType) {
		// Stored so the text click can report which list position was tapped.
		this.position = position;
		this.trendItem = trendCacheItem;
		this.displayType = displayType;
		this.rootTrendItem = null;

		if (this.displayType == 5 || this.displayType == 6) {
			if (trendCacheItem.originTrend != null) {
				rootTrendItem = findRootTrendItem(trendCacheItem);
			}
		}

		refreshView();
	}

	// 沿转发链找到最原始的动态
	private TrendCacheItem findRootTrendItem(TrendCacheItem trendCacheItem) {
		if (trendCacheItem == null) {
			return null;
		} else {
			TrendCacheItem parentItem = trendCacheItem.originTrend;
			while (parentItem.originTrend != null) {
				parentItem = parentItem.originTrend;
			}
			return parentItem;
		}
	}

	/**
	 * Used only when building type-6 forward text.
	 */
	private int cobubTab;

	public void setCobubTab(int cobubTab) {
		this.cobubTab = cobubTab;
	}

	private void refreshView() {
		TrendCacheItem item;
		if (rootTrendItem != null) {
			item = rootTrendItem;
		} else {
			item = trendItem;
		}

		if (item != null) {
			mContent.setVisibility(VISIBLE);
			// rootTrendItem is set only for types 5 and 6, so here item and trendItem are always
			// the same object.
			if (displayType == 4) {
				// Type 4 shows the bound trend's own text.
				mContent.setText(trendItem.content);
			} else if (displayType == 5) {
				mContent.setText(TrendTextFormatter.buildSimpleContent(item, mContent));
				if (background == null) {
					background = new GradientDrawable();
					background.setCornerRadius(DensityUtils.dpToPx(4f));
					background.setColor(getResources().getColor(R.color.color_ffffff));
				}
				mPlaylistInfoLayout.setBackgroundDrawable(background);
			} else if (displayType == 6) {
				// With a root, the formatted forward text is followed by a non-empty subText on a
				// new line; without one, content and subText are joined the same way.
				if (item == rootTrendItem) {
					SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
					stringBuilder.append(TrendTextFormatter.buildForwardContent(item, mContent, trendItem.id, cobubTab))
							.append(StringUtils.isNullOrEmpty(item.subText) ? "" : "\n" + item.subText);
					mContent.setText(stringBuilder);
				} else {
					mContent.setText(item.content + (StringUtils.isNullOrEmpty(item.subText) ? "" : "\n" + item.subText));
				}
			}
			if (StringUtils.isNullOrEmpty(mContent.getText().toString().trim())) {
				mContent.setVisibility(GONE);
			}
			// The playlist block is filled only when the displayed item has a playlist; otherwise
			// it keeps whatever the view showed before.
			if (null != item.playList) {
				mPlaylistName.setText(item.playList.name);
				mAuthorName.setText(item.playList.owner.name);
				mPlaylistCount.setText(String.format(getContext().getString(R.string.associative_playlists_program_count), item.playList.size));
				updateIcons(item.playList);
			}
		}
	}

	/**
	 * All five icons are hidden first, so a reused view shows only the ones chosen below. The
	 * checks run in order: permission bit 1 (for example, permission 3, since 3 & 1 = 1) shows the
	 * private icon; no cover and no icons shows the default cover; a cover fills icon0; otherwise
	 * the icon count picks a layout. One icon uses icon0, two use icons 1 and 2, three use 1, 3
	 * and 4, four use 1 to 4, and more than four show none.
	 */
	private void updateIcons(PlayList playList) {
		mImgIcon0.setVisibility(View.GONE);
		mImgIcon1.setVisibility(View.GONE);
		mImgIcon2.setVisibility(View.GONE);
		mImgIcon3.setVisibility(View.GONE);
		mImgIcon4.setVisibility(View.GONE);
		if ((playList.permission & 1) == 1) {
			showViews(mImgIcon0);
			mImgIcon0.setImageDrawable(getResources().getDrawable(R.drawable.ic_playlist_private));
		} else if (StringUtils.isEmpty(playList.cover) && playList.icons.isEmpty()) {
			showViews(mImgIcon0);
			mImgIcon0.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_radio_cover));
		} else {
			if (!StringUtils.isEmpty(playList.cover)) {
				showViews(mImgIcon0);
				TrendImageAdapter.ImageLoaderHolder.getInstance().displayImage(playList.cover, mImgIcon0, imageOptions);
			} else {
				int count = playList.icons.size();
				if (count == 1) {
					showViews(mImgIcon0);
					TrendImageAdapter.ImageLoaderHolder.getInstance().displayImage(playList.icons.get(0), mImgIcon0, imageOptions);
				} else if (count == 2) {
					showViews(mImgIcon1, mImgIcon2);
					TrendImageAdapter.ImageLoaderHolder.getInstance().displayImage(playList.icons.get(0), mImgIcon1, imageOptions);
					TrendImageAdapter.ImageLoaderHolder.getInstance().displayImage(playList.icons.get(1), mImgIcon2, imageOptions);
				} else if (count == 3) {
					showViews(mImgIcon1, mImgIcon3, mImgIcon4);
					TrendImageAdapter.ImageLoaderHolder.getInstance().displayImage(playList.icons.get(0), mImgIcon1, imageOptions);
					TrendImageAdapter.ImageLoaderHolder.getInstance().displayImage(playList.icons.get(1), mImgIcon3, imageOptions);
					TrendImageAdapter.ImageLoaderHolder.getInstance().displayImage(playList.icons.get(2), mImgIcon4, imageOptions);
				} else if (count == 4) {
					showViews(mImgIcon1, mImgIcon2, mImgIcon3, mImgIcon4);
					TrendImageAdapter.ImageLoaderHolder.getInstance().displayImage(playList.icons.get(0), mImgIcon1, imageOptions);
					TrendImageAdapter.ImageLoaderHolder.getInstance().displayImage(playList.icons.get(1), mImgIcon2, imageOptions);
					TrendImageAdapter.ImageLoaderHolder.getInstance().displayImage(playList.icons.get(2), mImgIcon3, imageOptions);
					TrendImageAdapter.ImageLoaderHolder.getInstance().displayImage(playList.icons.get(3), mImgIcon4, imageOptions);
				}
			}
		}

		// The tag image loads with the same options and is hidden when operateTag is empty.
		if (!StringUtils.isEmpty(playList.operateTag)) {
			mImgOperateTag.setVisibility(VISIBLE);
			TrendImageAdapter.ImageLoaderHolder.getInstance().displayImage(playList.operateTag, mImgOperateTag, imageOptions);
		} else {
			mImgOperateTag.setVisibility(GONE);
		}
	}

	/**
	 * Visibility is changed only on views that are not already visible.
	 */
	private void showViews(View... views) {
		for (View view : views) {
			if (view.getVisibility() != VISIBLE) {
				view.setVisibility(VISIBLE);
			}
		}
	}
}
