/*
 * Builds list cells for program and radio listings and configures the grid list views that host
 * them. generateProgramBlockView fills a cover, title, duration, recommendation and play count
 * into a recycled or freshly inflated block. It caches the block's child views in a holder and
 * records which combination of optional texts is shown. generateRadioItemsRow lays radio cells out
 * as a grid in a RelativeLayout and gives each cell a generated id so that later cells can align
 * right of or below earlier ones. The two grid helpers apply row count, dp sizes, spacing, an
 * optional header and an item click listener to a SwipeLoadListGrid.
 */
package com.dorvinia.cylavik.page.json.utils;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.Photo;
import com.dorvinia.cylavik.common.base.models.bean.Radio;
import com.dorvinia.cylavik.common.base.models.bean.Voice;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeLoadListGrid;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.SwipeRefreshLoadListViewLayout;
import com.dorvinia.cylavik.commonbusiness.page.models.pagemodel.PageModel;
import com.dorvinia.cylavik.library.ImageLoaderOptions;
import com.dorvinia.cylavik.library.LZImageLoader;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;

import java.util.HashSet;

public class ComponentJsonUtils {

    /**
     * These four values are what a program block stores under tag_second: a recommendation alone
     * gives 2, a play count alone gives 1, and both together give 3.
     */
    public static final int ONLY_PROGRAM_NAME = 0; //仅仅只有题目
    public static final int HAS_PLAY_COUNT = 1; //有播放次数
    public static final int HAS_RECOMMEND_TITLE = 2; //有推荐理由
    public static final int HAS_RECOMMED_TITLE_HAS_PLAY_COUNT = 3; //推荐理由、播放次数都有


    /**
     * Reuses convertView when one is given; otherwise it inflates layoutId, falling back to
     * view_program_block when layoutId is 0. Whichever layout is used must contain every child id
     * the holder looks up.
     */
    public static View generateProgramBlockView(Context context, @LayoutRes int layoutId,
                                                ViewGroup parent, View convertView, int itemWidth, Voice program, Radio radio,
                                                String programTitle, Photo programCover, String recommendedTitle,
                                                String durationShowText, boolean showPlayCount) {
        View v;
        if (convertView == null) {
            v = LayoutInflater.from(context).inflate(layoutId == 0 ? R.layout.view_program_block
                    : layoutId, parent, false);
        } else {
            v = convertView;
        }
        // Child lookups run once per view; the holder is stored under tag_first and read back when
        // the view is recycled.
        ProgramBlockViewHolder holder = (ProgramBlockViewHolder) v.getTag(R.id.tag_first);
        if (holder == null) {
            holder = new ProgramBlockViewHolder();
            holder.imageView = (ImageView) v.findViewById(R.id.program_image);
            holder.nameView = (TextView) v.findViewById(R.id.program_name);
            holder.durationView = (TextView) v.findViewById(R.id.program_duration_text);
            holder.recommedView = (TextView) v.findViewById(R.id.program_recommend_title);
            holder.playCountLayout = (LinearLayout) v.findViewById(R.id.program_play_count_layout);
            holder.playCountView = (TextView) v.findViewById(R.id.program_play_count_txt);
            v.setTag(R.id.tag_first, holder);
        }
        // Layout params are modified in place, so the view must already carry them, as a view
        // inflated against a non-null parent does.
        v.getLayoutParams().width = itemWidth;
        v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.imageView.getLayoutParams().width = itemWidth;
        // Keeps the cover at a 162:108 ratio; for example, an itemWidth of 324 gives a height of
        // 216.
        holder.imageView.getLayoutParams().height = holder.imageView.getLayoutParams().width * 108 / (162);
        String imageUrl = program.getImageUrl(true);
        // The default cover is set first so a recycled view never shows the previous program's
        // image while the new one loads or when there is no URL.
        holder.imageView.setImageResource(R.drawable.ic_default_radio_corner_cover);
        if (!StringUtils.isEmpty(imageUrl)) {
            ImageLoaderOptions options = new ImageLoaderOptions.Builder()
                    .cornerRadius(DensityUtils.dpToPx(4.0F))
                    .build();
            LZImageLoader.getInstance().displayImage(imageUrl, holder.imageView, options);
        }
        holder.nameView.setText(StringUtils.isEmpty(programTitle) ? program.name
                : programTitle);
        if (!StringUtils.isEmpty(durationShowText)) {
            holder.durationView.setText(durationShowText);
        } else {
            // Without a preset text, the duration in seconds is shown as minutes and seconds: 125
            // becomes 02:05. Minutes are not capped, so 3725 becomes 62:05.
            holder.durationView.setText(String.format("%02d:%02d",
                    program.duration / 60, program.duration % 60));
        }
        int tag = ONLY_PROGRAM_NAME;
        if (!StringUtils.isEmpty(recommendedTitle)) {
            tag = HAS_RECOMMEND_TITLE;
            holder.recommedView.setVisibility(View.VISIBLE);
            holder.recommedView.setText(recommendedTitle);
        } else {
            holder.recommedView.setVisibility(View.GONE);
            // Hidden texts are also cleared so that recycled views carry no stale content.
            holder.recommedView.setText("");
        }
        // When the play count is shown, a tag of 2 from the recommendation becomes 3 and a tag of
        // 0 becomes 1.
        if (showPlayCount) {
            tag = tag > 0 ? HAS_RECOMMED_TITLE_HAS_PLAY_COUNT : HAS_PLAY_COUNT; //有推荐理由又有播放次数时为3
            holder.playCountLayout.setVisibility(View.VISIBLE);
            holder.playCountView.setText(StringUtils.formatCount(program.exProperty.replayCount));
        } else {
            holder.playCountLayout.setVisibility(View.GONE);
            holder.playCountView.setText("");
        }
        v.setTag(R.id.tag_second, tag); //标识位于上述4种情况的哪一种
        return v;
    }

    /**
     * Adds one cell per radio to parent, col cells per row, each placed relative to earlier cells
     * in row-major order. When viewSet is given, it collects each cell tagged with its index.
     */
    public static void generateRadioItemsRow(final Activity activity, int col, int marginWidth,
                                             int itemWidth, final Radio[] radios, RelativeLayout parent,
                                             final RadioItemClickListener listener,
                                             HashSet<View> viewSet) {
        // Splits the row width evenly after the gaps: itemWidth 330, col 3 and marginWidth 15 give
        // (330 - 30) / 3 = 100 pixels per cell, and any remainder is dropped.
        int width = (itemWidth - (col - 1) * marginWidth) / col;
        LayoutInflater inflater = LayoutInflater.from(activity);
        int maxIndex = 0; //当前行名字最长的项
        int secondMax = 0; //上一行名字最长的项，下一行排在它的下面
        for (int i = 0; i < radios.length; i++) {
            final Radio radio = radios[i];
            View v = inflater.inflate(R.layout.radio_list_col_item, parent, false);
            // The id comes from getRadioViewItemId for the same index that later cells use in
            // their RIGHT_OF and BELOW rules, so the two always agree.
            v.setId(getRadioViewItemId(parent, radios, i));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
            layoutParams.width = width;
            if (i % col != 0) { //第一个不需要进行处理
                layoutParams.addRule(RelativeLayout.RIGHT_OF, getRadioViewItemId(parent, radios, i - 1));
                layoutParams.leftMargin = marginWidth;
                // A named radio replaces a current longest entry that is null or has no name.
                if (radio != null && radio.name != null && (radios[maxIndex] == null
                        || radios[maxIndex].name == null
                        || radio.name.length() > radios[maxIndex].name.length())) {
                    maxIndex = i;
                }
            } else {
                // At each row start, the finished row's longest-name index moves to secondMax,
                // which anchors every cell of the new row. With col 3, cell 3 records the longest
                // of cells 0 to 2, and cells 3, 4 and 5 all sit below it.
                secondMax = maxIndex;
                maxIndex = i;
            }
            if (i >= col) { //第一排无需下边处理
                layoutParams.addRule(RelativeLayout.BELOW, getRadioViewItemId(parent, radios, secondMax));
                layoutParams.topMargin = marginWidth;
            }
            v.setLayoutParams(layoutParams);
            ImageView radioCover = (ImageView) v.findViewById(R.id.radio_cover);
            ViewGroup.LayoutParams coverLayoutParams = radioCover.getLayoutParams();
            coverLayoutParams.width = width;
            coverLayoutParams.height = width;
            radioCover.setLayoutParams(coverLayoutParams);
            // A cover image is requested only when the whole chain down to the original file is
            // present; otherwise the layout's default image stays.
            if (radio != null && radio.cover != null && radio.cover.original != null
                    && radio.cover.original.file != null) {
                LZImageLoader.getInstance().displayImage(radio.cover.original.file,
                        radioCover);
            }

            TextView radioChannel = (TextView) v.findViewById(R.id.radio_channel);
            TextView radioName = (TextView) v.findViewById(R.id.radio_name);
            // A null radio still gets a cell, but its texts stay as inflated and the cell ignores
            // clicks; private radios show no FM band label.
            if (radio != null) {
                radioChannel.setText(radio.isPrivateRadio() ? "" : "FM" + radio.waveband);
                radioName.setText(radio.name);
            }
            // The placeholder reuses the cover's square params so it exactly overlays the cover.
            View placeHolder = v.findViewById(R.id.radio_cover_s);
            placeHolder.setLayoutParams(coverLayoutParams);
            final int position = i;
            // The click handler reports the radio id and the index captured for this cell,
            // bracketed by the NBS instrumentation enter and exit calls.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (listener != null && radio != null) {
                        listener.OnRadioItemClick(radio.id, position);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            if (viewSet != null) {
                v.setTag(R.id.tag_for_page_view_report, i); //这里存储下当前是序标
                viewSet.add(v);
            }
            parent.addView(v);
        }
    }

    /**
     * Builds a view id from the radio id bits kept by the mask plus i + 1, so cells in one call
     * still differ when those bits match. If radios[i] is null, the dereference throws and the
     * fixed base is used instead.
     */
    private static int getRadioViewItemId(RelativeLayout parent, Radio[] radios, int i) {
        int viewId;
        try { //兼容Id问题
            viewId = (int) (radios[i].id & 0xfff0000L) + i + 1;
        } catch (Exception e) {
            viewId = 0x0fff0000 + i + 1;
        }
        return viewId;
    }

    /**
     * 生成一个上滑加载更多的listGrid
     */
    public static SwipeRefreshLoadListViewLayout generatePullUpRefreshPullDownLoadingListGrid(Activity activity,
                                                                                               PageModel header, int col, int colWidth, int rowHeight, int colMarginWidth,
                                                                                               int rowMarginWidth,
                                                                                               SwipeRefreshLoadListViewLayout.OnRefreshAndLoadingListener refreshListener,
                                                                                               AdapterView.OnItemClickListener itemClickListener) {
        // The layout is inflated without a parent, so the caller must add it to a container.
        // Refreshing is disabled, load-more is enabled, and refreshListener is attached for those
        // events.
        SwipeRefreshLoadListViewLayout view = (SwipeRefreshLoadListViewLayout) LayoutInflater.from(activity)
                .inflate(R.layout.view_pull_up_refresh_pull_down_loading_list_grid, null);
        view.setListViewId(R.id.listgrid);
        SwipeLoadListGrid listView = (SwipeLoadListGrid) view.findViewById(R.id.listgrid);
        if (header != null && header.getView() != null) {
            listView.addHeaderView(header.getView());
        }
        view.setCanRefresh(false); //这里不支持刷新数据
        view.setCanLoadMore(true); //支持加载更多
        listView.setRowCount(col);
        // Column width, row height and both spacings arrive in dp and are converted to pixels for
        // the grid.
        listView.setItemSize(DensityUtils.dpToPx(activity, colWidth), DensityUtils.dpToPx(activity, rowHeight));
        listView.setItemColMargin(DensityUtils.dpToPx(activity, colMarginWidth));
        listView.setItemRowSpacing(DensityUtils.dpToPx(activity, rowMarginWidth));
        view.setOnRefreshAndLoadingListener(refreshListener);
        listView.setOnItemClickListener(itemClickListener);
        return view;
    }

    public static SwipeLoadListGrid generateListGrid(Activity activity,
                                                     PageModel header, int col, int colWidth, int rowHeight, int colMarginWidth,
                                                     int rowMarginWidth,
                                                     AdapterView.OnItemClickListener itemClickListener) {
        // Uses the same grid configuration as the swipe variant but returns the bare grid, with no
        // refresh or load-more wrapper.
        SwipeLoadListGrid listView = (SwipeLoadListGrid) LayoutInflater.from(activity)
                .inflate(R.layout.view_swipe_list_grid, null);
        if (header != null && header.getView() != null) {
            listView.addHeaderView(header.getView());
        }
        listView.setRowCount(col);
        listView.setItemSize(DensityUtils.dpToPx(activity, colWidth), DensityUtils.dpToPx(activity, rowHeight));
        listView.setItemColMargin(DensityUtils.dpToPx(activity, colMarginWidth));
        listView.setItemRowSpacing(DensityUtils.dpToPx(activity, rowMarginWidth));
        listView.setOnItemClickListener(itemClickListener);
        return listView;
    }


    /**
     * Holds a program block's child views so rebinding skips findViewById; it is stored on the
     * block under tag_first.
     */
    public static class ProgramBlockViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView durationView;
        public TextView recommedView; //推荐理由
        public LinearLayout playCountLayout;
        public TextView playCountView; //播放次数
    }

    /**
     * Receives the clicked radio's id and its index within the radios array passed to the row
     * builder.
     */
    public interface RadioItemClickListener {
        void OnRadioItemClick(long radioId, int position);
    }

}
