/*
 * Configures a deprecated emotion picker by overriding the sizing, layout and indicator hooks of
 * BaseGameEmotionsView with fixed values. Padding, indicator size and indicator margin are
 * computed from dp through the view's context on each call, so their pixel values depend on screen
 * density. Each of the four constructors calls super and then builds the same two circle
 * drawables, one opaque white and one half-transparent white. Because of that order, the indicator
 * getters return null if they are reached before construction finishes. Callers load content by
 * passing a live id to setLiveId.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.CircleDrawable;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.BaseGameEmotionsView;

@Deprecated
public class LiveEmotionsView extends BaseGameEmotionsView {

    /**
     * Returned by getSelectedIndicatorDrawable. The same instance is handed out on every call
     * rather than a new one being built.
     */
    private CircleDrawable selectedIndicatorBg;
    /**
     * Returned by getUnselectedIndicatorDrawable. It uses the 50% white colour resource so it
     * stands apart from the selected indicator.
     */
    private CircleDrawable unselectedIndicatorBg;

    public LiveEmotionsView(Context context) {
        super(context);
        this.selectedIndicatorBg = new CircleDrawable(getResources().getColor(R.color.color_ffffff), Paint
                .Style.FILL, 0.0F);
        this.unselectedIndicatorBg = new CircleDrawable(getResources().getColor(R.color
                .color_ffffff_50), Paint.Style.FILL, 0.0F);
    }

    @Override
    protected int getEmotionHorizontalSpacing() {
        return 0;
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
    protected int getEmotionVerticalSpacing() {
        return 0;
    }

    @Override
    protected int getEmotionsGridPaddingLeft() {
        // The tracer calls with the same id bracket the computation. The result is held in a local
        // so that the exit call runs before the method returns.
        MethodTracer.i(19432);
        // Left and right padding both use 8dp, which keeps the grid horizontally symmetric.
        int dp = ViewUtils.dpToPx(getContext(),8.0F);
        MethodTracer.o(19432);
        return dp;
    }

    @Override
    protected int getEmotionsGridPaddingRight() {
        MethodTracer.i(19433);
        int dp = ViewUtils.dpToPx(getContext(),8.0F);
        MethodTracer.o(19433);
        return dp;
    }

    @Override
    protected int getGameEmotionBgRes() {
        return R.drawable.bg_live_room_pop_view_shape;
    }

    @Override
    protected int getIndicatorMargin() {
        MethodTracer.i(19431);
        int dp = ViewUtils.dpToPx(getContext(),12.0F);
        MethodTracer.o(19431);
        return dp;
    }

    @Override
    protected int getIndicatorSide() {
        // The indicator side is 8dp, converted per call, so the size in pixels depends on the
        // density of the current context.
        MethodTracer.i(19430);
        int dp = ViewUtils.dpToPx(getContext(),8.0F);
        MethodTracer.o(19430);
        return dp;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.view_live_emotions;
    }

    @Override
    protected Drawable getSelectedIndicatorDrawable() {
        return selectedIndicatorBg;
    }

    @Override
    protected Drawable getUnselectedIndicatorDrawable() {
        return unselectedIndicatorBg;
    }

    public void setLiveId(long liveId) {
        MethodTracer.i(19429);
        // Pairs the live id with the emotion version last stored in shared preferences, so the
        // data requested depends on that stored value at the moment of the call.
        setEmotionData(liveId, LiveSharePreferencesUtil.getLiveEmotionVersion());
        MethodTracer.o(19429);
    }

    public LiveEmotionsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.selectedIndicatorBg = new CircleDrawable(getResources().getColor(R.color.color_ffffff), Paint
                .Style.FILL, 0.0F);
        this.unselectedIndicatorBg = new CircleDrawable(getResources().getColor(R.color
                .color_ffffff_50), Paint.Style.FILL, 0.0F);
    }

    public LiveEmotionsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.selectedIndicatorBg = new CircleDrawable(getResources().getColor(R.color.color_ffffff), Paint
                .Style.FILL, 0.0F);
        this.unselectedIndicatorBg = new CircleDrawable(getResources().getColor(R.color
                .color_ffffff_50), Paint.Style.FILL, 0.0F);
    }

    @TargetApi(21)
    public LiveEmotionsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.selectedIndicatorBg = new CircleDrawable(getResources().getColor(R.color.color_ffffff), Paint
                .Style.FILL, 0.0F);
        this.unselectedIndicatorBg = new CircleDrawable(getResources().getColor(R.color
                .color_ffffff_50), Paint.Style.FILL, 0.0F);
    }
}
