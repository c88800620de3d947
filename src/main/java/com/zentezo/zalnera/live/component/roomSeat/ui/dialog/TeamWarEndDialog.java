/*
 * Shows a dialog that cannot be cancelled and holds a team-war end view, which is built when the
 * dialog is constructed. showResult loads the result data into that view and then sets up its
 * list. Any response from the view's callback dismisses the dialog, and dismissal drops the
 * reference to the view.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.teamwar.LiveFunTeamWarEndView;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.dorvinia.cylavik.livebusiness.R;

import java.util.List;

/**
 * 娱玩PK对局结算弹窗
 */
public class TeamWarEndDialog extends Dialog {
    private LiveFunTeamWarEndView endView;

    public TeamWarEndDialog(@NonNull Activity context) {
        super(context, R.style.CommonDialogNoBackground);

        // This must run before setupWindow, because setupContent builds the end view from
        // getOwnerActivity.
        setOwnerActivity(context);
        setupWindow();
    }

    /**
     * 设置内容视图
     */
    private void setupWindow() {
        MethodTracer.i(18633);
        // Neither the back key nor a tap outside closes the dialog; only the end view's callback
        // does.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupContent();
        MethodTracer.o(18633);
    }

    /**
     * 添加内容视图
     */
    private void setupContent() {
        MethodTracer.i(18635);
        endView = new LiveFunTeamWarEndView(getOwnerActivity());
        setContentView(endView);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Once the dialog is dismissed, showResult has no view to write to, so results
                // must be shown while the dialog is still open.
                endView = null;
            }
        });
        endView.setCallBack(new BaseCallback<Boolean>() {
            @Override
            public void onResponse(Boolean result) {
                MethodTracer.i(18631);
                // The Boolean result is never checked.
                dismiss();
                MethodTracer.o(18631);
            }
        });
        MethodTracer.o(18635);
    }

    /**
     * 显示娱玩结算数据
     */
    public void showResult(List teamWarEndUserBeans, int result) {
        MethodTracer.i(18634);
        endView.setResultData(teamWarEndUserBeans, result);
        endView.setupRecyclerView();
        MethodTracer.o(18634);
    }
}
