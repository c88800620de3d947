/*
 * A full-screen DialogFragment that puts a PPGuideView overlay and an optional inflated layout
 * into one FrameLayout, and serves as the IGuideViewer handed to listeners. onCreate sets the
 * floating style and the lifecycle observer; onCreateView builds the container and the touch
 * routing; onViewCreated fires onShow. onActivityCreated then stretches the window under the
 * status bar and applies the dim amount. Touches inside the highlighted target are forwarded to
 * the host activity so the real view underneath responds, and a release elsewhere dismisses when
 * that option is on. Every setter must run before show, because the lifecycle callbacks read the
 * fields.
 */
package com.zalnera.base.utils.guide.views;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.dialogmanager.PopupLifecycleObserver;
import com.zalnera.base.utils.guide.PPGuide;
import com.dorvinia.cylavik.common.R;

public class PPGuideFragment extends DialogFragment implements IGuideViewer {
    @Nullable
    private PPGuideView guideView;
    /**
     * Stays null until onCreateView, so findViewById returns null before the view exists.
     */
    private FrameLayout container;
    private PopupLifecycleObserver lifecycleObserver = new PopupLifecycleObserver();

    private int layoutRes;
    // 遮罩
    private float dimAmount = 0.f;

    // 点击关闭
    private boolean dismissOnOutsideTouch;
    private PPGuide.OnGuideListenter clickListener;
    private PPGuide.onGuideViewListenter viewListener;


    /**
     * dismissAllowingStateLoss does not throw when state has already been saved. onDimiss is
     * called only from this method, which covers both the back key and an outside tap.
     */
    @Override
    public void dismiss() {
        MethodTracer.i(54682);
        dismissAllowingStateLoss();
        if (viewListener != null) {
            viewListener.onDimiss();
        }
        MethodTracer.o(54682);
    }

    public float getDimAmount() {
        return dimAmount;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    @Override
    public View findViewById(int target) {
        MethodTracer.i(54687);
        // Searches the whole container, so both the overlay and views from the inflated custom
        // layout can be found.
        View view = container == null ? null : container.findViewById(target);
        MethodTracer.o(54687);
        return view;
    }

    public void setClickListener(PPGuide.OnGuideListenter clickListener) {
        this.clickListener = clickListener;
    }

    public void setViewListener(PPGuide.onGuideViewListenter viewListener) {
        this.viewListener = viewListener;
    }

    public void setDismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
        this.dismissOnOutsideTouch = dismissOnOutsideTouch;
    }

    public void setGuideView(PPGuideView guideView) {
        this.guideView = guideView;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public void showFromFragment(Fragment fragment) {
        MethodTracer.i(54680);
        // The tag differs by host: "_F" when shown from a fragment and "_A" when shown from an
        // activity.
        show(fragment.getChildFragmentManager(), "PPGuideFragment_F");
        MethodTracer.o(54680);
    }

    public void showFromActivity(FragmentActivity activity) {
        MethodTracer.i(54679);
        show(activity.getSupportFragmentManager(), "PPGuideFragment_A");
        MethodTracer.o(54679);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        MethodTracer.i(54676);
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Stretches the dialog window to fill the screen.
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Below API 23 the status bar is made translucent. From API 23 the window draws the
            // bar background itself, so the transparent color set below takes effect.
            if (Build.VERSION.SDK_INT < 23) {
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (getDialog().getWindow().getDecorView() != null) {
                // The layout flags let content extend under the status bar, so the overlay's
                // origin can sit at the top-left of the screen, where PPGuideView's
                // screen-coordinate drawing assumes it is.
                getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

            getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);

            // A positive dimAmount such as 0.5 is written into the window attributes; the default
            // 0 leaves them unchanged.
            if (getDimAmount() > 0.f) {
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                params.dimAmount = getDimAmount();
                getDialog().getWindow().setAttributes(params);
            }

        }
        MethodTracer.o(54676);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(54675);
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Guide_Floating);
        getLifecycle().addObserver(lifecycleObserver);
        MethodTracer.o(54675);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(54677);

        // The overlay is added first, so the custom layout inflated below draws on top of it.
        this.container = new FrameLayout(getContext());
        if (guideView != null) {
            this.container.addView(guideView);
        }


        // A layoutRes of 0 means no custom layout is inflated.
        if (layoutRes != 0) {
            LayoutInflater.from(getContext()).inflate(layoutRes, this.container);
        }

        //全屏模式
        this.container.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        this.container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MethodTracer.i(54672);
                // getX and getY are relative to the container and are compared with the target's
                // on-screen bounds. These match while the full-screen container starts at the
                // screen origin.
                if (guideView != null && guideView.isTouchInTarget(event.getX(), event.getY())) {
                    // With no listener, every event inside the target (down, move and up) is
                    // passed to the activity. With a listener, an event is forwarded only when
                    // onBeforClickTargView returns false.
                    if (clickListener == null) {
                        getActivity().dispatchTouchEvent(event);
                    } else {
                        if (!clickListener.onBeforClickTargView(PPGuideFragment.this)) {
                            getActivity().dispatchTouchEvent(event);
                        }
                    }

                    // onAfterClickTargView runs only after the release event has already been
                    // forwarded.
                    if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
                        clickListener.onAfterClickTargView(PPGuideFragment.this);
                    }
                } else {
                    // 点击空白区域直接移除
                    if (event.getAction() == MotionEvent.ACTION_UP && dismissOnOutsideTouch) {
                        dismiss();
                    }
                }
                MethodTracer.o(54672);
                // Always returns true so the container keeps receiving the rest of each gesture.
                return true;
            }
        });

        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    MethodTracer.i(54673);
                    // The guide closes on the back key's release. Returning false still lets the
                    // dialog's own key handling run.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                    }
                    MethodTracer.o(54673);
                    return false;
                }
            });
        }

        MethodTracer.o(54677);
        return this.container;
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(54684);
        super.onDestroy();
        // Removes the observer that onCreate added.
        getLifecycle().removeObserver(lifecycleObserver);
        MethodTracer.o(54684);
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(54683);
        super.onDestroyView();
        // Only the click listener is cleared; viewListener stays so a later dismiss can still
        // report onDimiss.
        clickListener = null;
        MethodTracer.o(54683);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(54678);
        super.onViewCreated(view, savedInstanceState);
        if (viewListener != null) {
            viewListener.onShow(this);
        }
        MethodTracer.o(54678);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        MethodTracer.i(54681);
        // Any exception from showing, for example after the host saved its state, is swallowed and
        // the guide simply does not appear.
        try {
            super.show(fragmentManager, tag);
        } catch (Exception e) {

        }
        MethodTracer.o(54681);
    }
}
