/*
 * Shows one playlist as a tile in a horizontal row: its name, its size as a number, and a cover
 * image, with side margins chosen by its place in the row. The adapter calls setData, which casts
 * the data to PlayList and passes it to bindPlayList. bindPlayList keeps the playlist as this
 * view's tag and the position in a field, so the containing row can read both when reporting
 * exposure.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.items.multiple;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvinia.cylavik.common.base.models.ModelConstants;
import com.dorvinia.cylavik.common.base.models.bean.PlayList;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.search.views.items.multiple.base.IBaseItemView;
import com.dorvinia.cylavik.library.LZImageLoader;

/**
 * 统一搜索中模块级别的自定义布局的代码  , 当前 是专门住用来展示 歌单 汇总模块的 子视图的
 */

public class SearchResultForcePlayListSetChild extends RelativeLayout implements IBaseItemView {
    /**
     * Filled from R.id.txv_title when ButterKnife binds this view.
     */
    @BindView(R.id.txv_title)
    TextView txvTitle;

    @BindView(R.id.search_force_play_list_txv_hint)
    TextView searchForcePlayListTxvHint;

    /**
     * The block whose margins applyItemMargins sets.
     */
    @BindView(R.id.search_force_playlist_child_wrap)
    ConstraintLayout searchForcePlaylistChildWrap;

    @BindView(R.id.picture_stack_top)
    RoundedImageView pictureStackTop;



    /**
     * Position of this tile in the row. The container uses it as the index into its report data.
     */
    private int position;

    @Override
    public void setData(int itemCount, int position, Object data, Object payload) {

        // data must be a PlayList, or the cast throws.
        bindPlayList(itemCount, position, (PlayList) data, payload);
    }

    public int getPosition() {
        return position;
    }

    public SearchResultForcePlayListSetChild(Context context) {
        this(context, null);
    }

    public SearchResultForcePlayListSetChild(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the tile layout into this view, then binds the fields from it.
     */
    public SearchResultForcePlayListSetChild(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_multiple_search_force_playlist_set_item_child, this);
        ButterKnife.bind(this);
    }


    public void bindPlayList(int itemCount, int position, PlayList data, Object payload) {

        // The container reads this tag to find the playlist id for exposure reporting.
        setTag(data);

        this.position = position;

        txvTitle.setText(data.name);

        // Shows the size as a plain number with no unit.
        searchForcePlayListTxvHint.setText(String.valueOf(data.size));


        // If there is neither a cover nor an icon, the empty string is passed to the image loader.
        String coverUrl = "";

        // 有效封面 优先级 cover > icons.get(0)
        if (!TextUtils.isEmpty(data.cover)) {
            // The cover wins when non-empty. For example, an empty cover with icons [a, b] falls
            // to icon a.
            coverUrl = data.cover;
        } else if (!data.icons.isEmpty()) {
            // data.icons must be non-null for the check above.
            coverUrl = data.icons.get(0);
        }

        // Loads the chosen URL into the top image with the shared cover options.
        LZImageLoader.getInstance().displayImage(coverUrl, pictureStackTop, ModelConstants.ImageOptions.coverOptions);

        // Margins depend on both the count and the position, so they are set again on every bind
        // of a recycled tile.
        applyItemMargins(itemCount, position);
    }

    /** 设置具体 每个 item的 距离左右的 边距*/
    private void applyItemMargins(int itemCount, int position) {
        // The cast needs the wrap's parent to be this RelativeLayout, as in the inflated layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchForcePlaylistChildWrap.getLayoutParams();
        // With itemCount 3, tile 0 gets 16dp left and 9dp right, tile 1 gets 9dp right, and tile 2
        // gets 16dp right. A lone tile matches this first branch and gets 9dp on the right, not
        // 16dp.
        if (position == 0) {
            layoutParams.setMargins(DensityUtils.dpToPx(16.0F), 0, DensityUtils.dpToPx(9.0F), 0);
        } else if (position == itemCount - 1) {
            layoutParams.setMargins(0, 0, DensityUtils.dpToPx(16.0F), 0);
        } else {
            layoutParams.setMargins(0, 0, DensityUtils.dpToPx(9.0F), 0);
        }

        // Setting the params again applies the new margins.
        searchForcePlaylistChildWrap.setLayoutParams(layoutParams);
    }


}
