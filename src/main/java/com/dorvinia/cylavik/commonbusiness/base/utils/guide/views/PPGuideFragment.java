/*
 * Hosts the guide as a full-screen dialog whose root FrameLayout holds the PPGuideView overlay,
 * with the optional inflated layout on top. The setters must run before showIn, because
 * onCreateView and onActivityCreated read the fields they set. onCreate applies the dialog style,
 * and onCreateView builds the container and its touch and key handling. onViewCreated then reports
 * onShow, and onActivityCreated stretches the window to full screen and applies the status bar and
 * dim settings. A touch inside the target is forwarded to the host activity unless the listener
 * vetoes it. A finger lifted outside the target can dismiss, and the back key always does.
 */
package com.dorvinia.cylavik.commonbusiness.base.utils.guide.views;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.base.utils.guide.PPGuide;

public class PPGuideFragment extends DialogFragment implements IGuideViewer {
    private static final int defaultCode = 0B1100110;
    private int layoutRes;
    private PPGuideView guideView;
    private PPGuide.OnGuideListenter listener;
    private boolean cancelOnTouchOutside;
    /**
     * Holds the root view from onCreateView. It is null before that, so findViewById returns null
     * until the view exists.
     */
    private FrameLayout container;
    private float dimAmount = 0f;
    private PPGuide.onGuideViewListenter viewListener;

    public PPGuideFragment() {
    }

    @Override
    public void dismiss() {
        MethodTracer.i(74470);
        dismissAllowingStateLoss();
        if (viewListener != null)
            viewListener.onDimiss();
        MethodTracer.o(74470);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        MethodTracer.i(74474);
        T view = null==container?null:container.findViewById(id);
        MethodTracer.o(74474);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        MethodTracer.i(74465);
        super.onActivityCreated(savedInstanceState);
        // A full-screen window, together with the layout flags set on the container, keeps the
        // container's local touch coordinates equal to screen coordinates. PPGuideView draws and
        // hit-tests the target in those screen coordinates.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //5.0以上修改状态栏
            //一定要设置Flag_drawSystemView
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
            // A dim of 0 leaves the style's own dim untouched. Below API 21 the dim setting is
            // never applied.
            if (getDimAmount() > 0f) {
                WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
                layoutParams.dimAmount = getDimAmount();
                getDialog().getWindow().setAttributes(layoutParams);
            }
        }
        MethodTracer.o(74465);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(74464);
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Guide_Floating);
        MethodTracer.o(74464);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(74466);
        // The overlay is added before the inflated layout, so the layout's views draw above it and
        // get touches first.
        this.container = new FrameLayout(getContext());
        if (null != guideView)
            this.container.addView(guideView);
        if (layoutRes != 0) {
            LayoutInflater.from(getContext()).inflate(layoutRes, this.container);
        }

        // These flags let the content start at the top of the screen behind the status bar, so the
        // overlay's origin matches the screen's origin.
        this.container.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        this.container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MethodTracer.i(74824);
                // Example: a target at screen position (100, 280) that is 50×50, touched at (120,
                // 300), counts as inside. Touches in any padding around the highlight do not.
                if (null != guideView && guideView.isInsideTarget(event.getX(), event.getY())) {
                    // without a listener the touch is passed through to the target
                    boolean before = false;
                    if (listener != null) before = listener.onBeforClickTargView(PPGuideFragment.this);
                    if (!before)
                        getActivity().dispatchTouchEvent(event);
                    if (event.getAction() == MotionEvent.ACTION_UP && null != listener) {
                        listener.onAfterClickTargView(PPGuideFragment.this);
                    }
                } else if(event.getAction() == MotionEvent.ACTION_UP && cancelOnTouchOutside) {
                    dismiss();
                }
                MethodTracer.o(74824);
                // Returning true consumes every event that reaches the container. Content under
                // the dialog sees a touch only through the explicit forward above.
                return true;
            }
        });
        // getDialog is null when the fragment is not shown as a dialog, and then no back-key
        // handling is installed.
        if (null!= getDialog()) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    MethodTracer.i(72422);
                    // Only the key's up action dismisses. Returning false also leaves the dialog's
                    // default back-key handling in place.
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        dismiss();
                    }
                    MethodTracer.o(72422);
                    return false;
                }
            });
        }
        MethodTracer.o(74466);
        return this.container;
    }

    @Override
    public void onDestroyView() {
        MethodTracer.i(74471);
        super.onDestroyView();
        // After the view is destroyed, touches can no longer call the click listener. viewListener
        // is kept, so a later dismiss still reports onDimiss.
        listener = null;
        MethodTracer.o(74471);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        MethodTracer.i(74467);
        super.onViewCreated(view, savedInstanceState);
        // container is already set here, so onShow can call findViewById on the inflated layout.
        if (null != viewListener)
            viewListener.onShow(this);
        MethodTracer.o(74467);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        MethodTracer.i(74469);
        // Any exception from showing is caught and dropped, and in that case the guide simply does
        // not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {

        }
        MethodTracer.o(74469);
    }

    /**
     * Supplies an empty argument bundle. The guide still needs its setters called before it is
     * shown.
     */
    public static PPGuideFragment newInstance() {
        MethodTracer.i(74463);
        Bundle args = new Bundle();
        PPGuideFragment fragment = new PPGuideFragment();
        fragment.setArguments(args);
        MethodTracer.o(74463);
        return fragment;
    }


    /**
     * Must be set before onCreateView runs. Otherwise the container holds only the inflated
     * layout, and no touch counts as inside a target.
     */
    public void setGuideView(PPGuideView guideView) {
        this.guideView = guideView;
    }

    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }


    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }


    public void setListener(PPGuide.OnGuideListenter listener) {
        this.listener = listener;
    }

    public void setViewListener(PPGuide.onGuideViewListenter viewListener) {
        this.viewListener = viewListener;
    }

    public void showIn(FragmentActivity activity) {
        MethodTracer.i(74468);
        // Every guide uses the same tag, so several guides shown together are not told apart by
        // tag.
        show(activity.getSupportFragmentManager(), "PPGuideFragment");
        MethodTracer.o(74468);
    }


    public float getDimAmount() {
        return dimAmount;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    private void applyTransparentWindow(Dialog dialog) {
        MethodTracer.i(74472);
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        }
        MethodTracer.o(74472);
    }

    private WindowManager.LayoutParams fillScreen(WindowManager.LayoutParams lp) {

        MethodTracer.i(74473);
        if (lp == null) {
            lp = new WindowManager.LayoutParams();
            MethodTracer.o(74473);
            return lp;
        }
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.TOP;
        MethodTracer.o(74473);
        return lp;
    }
}
