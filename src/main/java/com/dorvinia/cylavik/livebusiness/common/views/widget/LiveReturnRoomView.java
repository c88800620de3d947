package com.dorvinia.cylavik.livebusiness.common.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvinia.cylavik.livebusiness.R;
import com.zentezo.zalnera.live.service.common.bean.LiveReturnRoomData;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;

/**
 * The "back to the last room" pill of the live room page. A room left through a notice (the luck
 * bag notice stores the room it leaves and how long the way back is offered as LiveReturnRoomData)
 * shows it in the next room for that many seconds; a tap hands the stored room's id to the
 * listener. The stored data is used once.
 */
public class LiveReturnRoomView extends FrameLayout {

    TextView mReturnTextView;

    private OnLiveReturnRoomViewClickListener listener;
    private long returnLiveId;
    private final Runnable hideTask = () -> setVisibility(GONE);

    public interface OnLiveReturnRoomViewClickListener {
        void onLiveReturnRoomViewClick(long liveId);
    }

    public LiveReturnRoomView(Context context) {
        this(context, null);
    }

    public LiveReturnRoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveReturnRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the pill when the room was entered from another one, and takes the stored room data so
     * the next room does not offer it again.
     */
    public void initView() {
        if (mReturnTextView == null) {
            inflate(getContext(), R.layout.view_live_return_room, this);
            ButterKnife.bind(this);
            setOnClickListener(this::onReturnClick);
        }
        LiveReturnRoomData data = LivePlayerHelper.getInstance().getRoomData();
        LivePlayerHelper.getInstance().setRoomData(null);
        removeCallbacks(hideTask);
        if (data == null || data.liveId == 0) {
            setVisibility(GONE);
            return;
        }
        returnLiveId = data.liveId;
        setVisibility(VISIBLE);
        if (data.returnBtnDuration > 0) {
            postDelayed(hideTask, data.returnBtnDuration * 1000L);
        }
    }

    public void setListener(OnLiveReturnRoomViewClickListener listener) {
        this.listener = listener;
    }

    private void onReturnClick(View view) {
        removeCallbacks(hideTask);
        setVisibility(GONE);
        if (listener != null) {
            listener.onLiveReturnRoomViewClick(returnLiveId);
        }
    }

    public void release() {
        removeCallbacks(hideTask);
        listener = null;
    }
}
