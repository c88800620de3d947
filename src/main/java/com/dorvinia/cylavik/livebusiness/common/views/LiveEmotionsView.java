/*
 * Configures the emotion picker in BaseGameEmotionsView for the live room. The overrides give the
 * layout and background, 12 emotions per page in 3 rows, no spacing between cells, 8dp side
 * padding, and page indicators 8dp across with a 12dp margin. Pixel sizes are computed from the
 * current context on each call rather than cached. The two indicator drawables are built once per
 * view and returned on every call: the color_ffffff resource marks the selected page, and
 * color_ffffff_50 marks the others.
 */
package com.dorvinia.cylavik.livebusiness.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.component.common.widget.CircleDrawable;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

public class LiveEmotionsView extends BaseGameEmotionsView implements ITNetSceneEnd {

    /**
     * Filled circles, each given 0 as its last constructor argument and created while the view is
     * being constructed.
     */
    private CircleDrawable selectedIndicator = new CircleDrawable(getResources().getColor(R.color.color_ffffff), Paint.Style.FILL, 0.0f);
    private CircleDrawable unselectedIndicator = new CircleDrawable(getResources().getColor(R.color.color_ffffff_50), Paint.Style.FILL, 0.0f);

    public LiveEmotionsView(Context context) {
        super(context);
    }

    public LiveEmotionsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveEmotionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getGameEmotionBgRes() {
        return R.drawable.bg_live_room_pop_view_shape;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_live_emotions;
    }

    @Override
    protected int getEmotionPageCount() {
        return 12;
    }

    @Override
    protected int getEmotionRowCount() {
        return 3;
    }

    @Override
    protected Drawable getSelectedIndicatorDrawable() {
        return selectedIndicator;
    }

    @Override
    protected Drawable getUnselectedIndicatorDrawable() {
        return unselectedIndicator;
    }

    @Override
    protected int getIndicatorSide() {
        return DensityUtils.dpToPx(getContext(), 8.0f);
    }

    @Override
    protected int getIndicatorMargin() {
        return DensityUtils.dpToPx(getContext(), 12.0f);
    }

    /**
     * With zero spacing in both directions the cells touch; only the grid padding separates them
     * from the edges.
     */
    @Override
    protected int getEmotionVerticalSpacing() {
        return 0;
    }

    @Override
    protected int getEmotionHorizontalSpacing() {
        return 0;
    }

    @Override
    protected int getEmotionsGridPaddingLeft() {
        return DensityUtils.dpToPx(getContext(), 8.0f);
    }

    @Override
    protected int getEmotionsGridPaddingRight() {
        return DensityUtils.dpToPx(getContext(), 8.0f);
    }

    /**
     * The live id is not stored here; it is passed straight to the base together with the stored
     * emotion version, so call it again whenever that version should change.
     */
    public void setLiveId(long liveId) {
        setEmotionData(liveId, LiveSharePreferencesUtil.getLiveEmotionVersion());
    }

}
