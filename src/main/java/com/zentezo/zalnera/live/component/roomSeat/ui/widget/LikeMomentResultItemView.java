/*
 * Shows one like-moment match as two avatars and a line naming both seats; bindResult fills it
 * from a LikeMomentResult and keeps the seat index and result in fields.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.bean.LikeMomentResult;
import com.dorvinia.cylavik.common.base.listeners.live.ICustomLayout;
import com.dorvinia.cylavik.common.base.utils.live.LiveImageLoader;
import com.dorvinia.cylavik.livebusiness.R;

public class LikeMomentResultItemView extends RelativeLayout implements ICustomLayout {

    ImageView leftAvatar;
    ImageView rightAvatar;
    TextView resultText;

    private int seatIndex;
    private LikeMomentResult result;
    public LikeMomentResultItemView(Context context) {
        this(context, null);
    }

    public LikeMomentResultItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeMomentResultItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_likemoment_result;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(18919);
        View.inflate(context, getLayoutId(), this);
        // Width matches the parent and height wraps the inflated content; the view carries these
        // params until a parent replaces them.
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        leftAvatar = findViewById(R.id.riv_userleft);
        rightAvatar = findViewById(R.id.riv_userright);
        resultText = findViewById(R.id.tv_resultmatch);
        MethodTracer.o(18919);
    }

    /**
     * result must not be null. A null user shows the default cover.
     */
    public void bindResult(int seatIndex, LikeMomentResult result) {
        MethodTracer.i(18920);
        this.seatIndex = seatIndex;
        this.result = result;
        // Each avatar loads its user's portrait as a centre-cropped circle without animation; a
        // missing user gets the default cover set directly, so an earlier portrait is not left
        // behind.
        if (result.getLiveUser() != null) {
            LiveImageLoader.newBuilder().load(result.getLiveUser().portrait).circle().centerCrop().dontAnimate()
                    .placeholder(R.drawable.default_user_cover).into(leftAvatar);
        } else {
            leftAvatar.setImageResource(R.drawable.default_user_cover);
        }
        if (result.getSelectedLiveUser() != null) {
            LiveImageLoader.newBuilder().load(result.getSelectedLiveUser().portrait).circle().centerCrop().dontAnimate()
                    .placeholder(R.drawable.default_user_cover).into(rightAvatar);
        } else {
            rightAvatar.setImageResource(R.drawable.default_user_cover);
        }
        // Seats are zero-based in the result and shown one-based; the first + 1 is integer
        // addition because both operands are ints before any string joins. Example: seat 0 and
        // selected seat 4 give 1, the first string, 5, then the second string.
        resultText
                .setText(result.getSeat() + 1 + getResources().getString(R.string.live_fun_num_mic_and) +
                        (result.getSelectedSeat() + 1) + getResources().getString(R.string.live_fun_num_mic));
        MethodTracer.o(18920);
    }
}
