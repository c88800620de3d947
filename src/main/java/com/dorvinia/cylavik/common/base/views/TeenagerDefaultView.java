/*
 * Builds a full-screen white overlay from the fragment_teenager_mode layout, sized to the
 * display's real pixel size, with a close control that sends the user to the host module's
 * teenager center. The two shorter constructors chain to the three-argument one, so initView runs
 * on every construction path. Each click handler wraps its work in a click trace start and report.
 */
package com.dorvinia.cylavik.common.base.views;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;

public class TeenagerDefaultView extends RelativeLayout {

    /**
     * Root of the inflated layout, added as this view's child in initView.
     */
    private ViewGroup teenagerView;
    private View closeView;

    public TeenagerDefaultView(Context context) {
        this(context, null);
    }

    public TeenagerDefaultView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeenagerDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTracer.i(56106);
        // Inflated with a null root, so any layout params on the XML root are dropped and the
        // explicit params below set its size instead.
        teenagerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.fragment_teenager_mode, null);
        int width = getScreenRealWidth();
        // One pixel shorter than the real display, e.g. 1080x2400 gives 1080x2399; with no window
        // manager both helpers return 0, giving 0 by -1, and -1 equals LayoutParams.MATCH_PARENT.
        int height = getScreenRealHeight() - 1;
        LayoutParams layoutParams = new LayoutParams(width, height );
        this.addView(teenagerView, layoutParams);
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Looked up through this view only after addView, because the close control lives inside
        // the inflated layout.
        closeView = this.findViewById(R.id.tv_close_teenager_mode);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56104);
                CobraClickReport.startTrace(v);
                ModuleServiceUtil.HostService.hostModuleService.goToTeenagerCenter();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56104);
            }
        });

        // swallows clicks so they do not reach views underneath
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(56105);
                CobraClickReport.startTrace(v);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(56105);
            }
        });
        MethodTracer.o(56106);
    }

    private int getScreenRealHeight() {
        MethodTracer.i(56107);
        // getRealSize reports the full display size without subtracting system decorations; with
        // no window manager the point stays at 0,0 and 0 is returned.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        }
        int realHeight = point.y;
        MethodTracer.o(56107);
        return realHeight;
    }

    private int getScreenRealWidth() {
        MethodTracer.i(56108);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(point);
        }
        int realWidth = point.x;
        MethodTracer.o(56108);
        return realWidth;
    }

}
