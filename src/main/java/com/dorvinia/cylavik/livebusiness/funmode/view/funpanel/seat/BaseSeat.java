/*
 * A base for fun-mode seat views that inflates the layout from getLayoutId into itself and binds
 * it with ButterKnife. It keeps the position and member given through setData. While attached to a
 * window, it listens on EventBus for emotion events and passes an event's content to bindData only
 * when the event's id matches the seated user's id. Registration follows attach and detach, and
 * both calls check isRegistered first, so calling either one twice has no effect.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.funpanel.seat;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import butterknife.ButterKnife;

import com.dorvinia.cylavik.common.base.listeners.live.IItemView;
import com.dorvinia.cylavik.livebusiness.common.base.events.EmotionEvent;
import com.dorvinia.cylavik.livebusiness.common.models.bean.SeatItem;
import com.dorvinia.cylavik.livebusiness.funmode.models.bean.FunModeMember;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSeat<T extends FunModeMember> extends ConstraintLayout implements IItemView<T> {

    private T seatData;
    private int position;

    public BaseSeat(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSeat(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called from the constructor, before any subclass fields are set up, so a subclass's
        // getLayoutId must not depend on its own instance fields.
        initView(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEvents();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEvents();
    }

    public void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        View.inflate(context, getLayoutId(), this);
        ButterKnife.bind(this);
    }

    public abstract int getLayoutId();

    abstract public void bindData(SeatItem data);

    @Override
    public void setData(int position, T data) {
        this.position = position;
        this.seatData = data;
    }

    public T getSeatData() {
        return seatData;
    }

    public int getPosition() {
        return position;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void renderEmotionEvent(EmotionEvent event) {
        // Events are ignored while the seat has no data or user.
        if (event.content != null && seatData != null && seatData.user != null) {
            //只处理当前座位上用户的表情
            if (seatData.user.id == event.id) {
                bindData(event.content);
            }
        }
    }

    protected void unregisterEvents() {
        // Detaching without a matching earlier attach does not throw, because unregister is
        // skipped when this view is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void registerEvents() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
