/*
 * Once its first layout pass is done, sets this layout's top margin from its current on-screen
 * top, its measured height and the screen height, aiming its bottom edge at 20 dp above the bottom
 * of the screen.
 */
package com.dorvinia.cylavik.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;

public class LoginBottomLayout extends RelativeLayout {

    public LoginBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        adjustTopMargin();
    }

    private void adjustTopMargin() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the adjustment runs only once; setting new layout params starts
                // another layout pass, which would otherwise call this listener again.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);

                int[] location = new int[2];
                LoginBottomLayout.this.getLocationOnScreen(location);
                int locationY = location[1];

                int componentHeight = LoginBottomLayout.this.getMeasuredHeight();
                int screenHeight = LoginBottomLayout.this.getResources().getDisplayMetrics().heightPixels;
                int verticalMargin = DensityUtils.dpToPx(LoginBottomLayout.this.getContext(), 20.0F);
                // The parent must be a LinearLayout, or this cast throws.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) LoginBottomLayout.this.getLayoutParams();
                // Example: screen 1920 px, 20 dp as 60 px, height 200 px and top at 1000 px give
                // 1920 - 60 - 200 - 1000 = 660 px; the value replaces the old margin and is
                // negative once the view already reaches past that line.
                layoutParams.topMargin = screenHeight - verticalMargin - componentHeight - locationY;
                LoginBottomLayout.this.setLayoutParams(layoutParams);
            }
        });
    }
}
