/*
 * Wraps a horizontal RecyclerView so the list can be pulled past either end and springs back on
 * release. dispatchTouchEvent asks the parent not to intercept mostly horizontal moves.
 * onInterceptTouchEvent takes over the gesture only when the finger drags toward an end whose item
 * is fully shown. onTouchEvent then offsets this container's scroll by 40% of the finger travel
 * and, on release, starts a Scroller animation that computeScroll plays back. lastTouchX is set in
 * the intercept step and read by onTouchEvent.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.dorvinia.cylavik.commonbusiness.R;

/**
 * 支持弹簧的横向RecyclerView
 */
public class HorizontalRecyclerViewSupportSpring extends RelativeLayout {

    private int downScrollX;
    private int upScrollX;
    private Scroller scroller;
    private int lastTouchX;
    private float downX;
    private float downY;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    public HorizontalRecyclerViewSupportSpring(Context context) {
        this(context,null);
    }

    public HorizontalRecyclerViewSupportSpring(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_horizontal_support_spring_recyclerview, this);
        recyclerView = (RecyclerView) findViewById(R.id.view_horizontal_spring_recycler_view);
        layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        // The intercept logic casts the manager to LinearLayoutManager, so any replacement set
        // through getRecyclerViewWarp must also be one.
        recyclerView.setLayoutManager(layoutManager);
        scroller = new Scroller(context);
    }

    public RecyclerView getRecyclerViewWarp(){
        return recyclerView;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if(getChildCount() > 1){
            throw new RuntimeException(this.getClass().getSimpleName() + " be must one child");
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each frame moves to the Scroller's current x and schedules another pass until the
        // animation ends.
        if(scroller != null && scroller.computeScrollOffset()){
            scrollTo((scroller.getCurrX()),0);
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int scrollX =  ((int)event.getX());
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downScrollX = getScrollX();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                upScrollX = getScrollX();
                int delettX = (upScrollX - downScrollX);
                // Animates from the release offset by the opposite of the drag's change over
                // 1000ms, ending at downScrollX. Released at -40 with downScrollX 0, it runs from
                // -40 to 0.
                scroller.startScroll(upScrollX, 0, -delettX,0,1000);
                break;
            case MotionEvent.ACTION_MOVE:
                // A new move cancels a running spring-back, so the finger controls the offset
                // again.
                if(!scroller.isFinished()){
                    scroller.abortAnimation();
                }
                // The offset follows the finger at 40% with the opposite sign: down at 500 with
                // the finger at 600 gives scrollTo(-40), moving the content 40px right.
                scrollTo((int)((lastTouchX - scrollX) * 0.4),0);
                break;
        }

        postInvalidate();

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int scrollX =  ((int)ev.getX());
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                lastTouchX = scrollX;
                break;
            case MotionEvent.ACTION_MOVE:
                // A rightward drag while item 0 is fully visible means the list is at its start,
                // so the container takes the gesture for the overscroll.
                if ((scrollX - lastTouchX) > 0 && ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0){
                    return true;
                }

                if((scrollX - lastTouchX) < 0){
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // A leftward drag with the last item fully visible takes the gesture at the
                    // end. With an empty list both sides are -1, so this also intercepts.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                        return true;
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_MOVE:
                // When horizontal travel from the down point exceeds vertical travel, the parent
                // is told not to intercept, so an enclosing vertical scroller cannot take the
                // drag.
                if(Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


}
