/*
 * Texts and the force flag are kept in fields and pushed to the views by refresh, so the setters
 * work before or after setMyContentView. Views that are not yet bound are null and skipped, and
 * setMyContentView runs its own refresh to apply the stored values. The ok click, the cancel click
 * and any dismissal all go to one DialogClientListener. Each handler reads that field when it
 * fires, so the listener can be set or replaced at any time.
 */
package com.zentezo.component.fdogsdk.widge;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentezo.component.fdogsdk.R;

/**
 * The update dialog: a title, the package info, the update notes and an ok and a cancel button,
 * taken from a layout that holds the ids dialog_title, dialog_apk_info, dialog_update_info,
 * dialog_ok and dialog_cancel, as the SDK's download dialog (R.layout.lz_fdog_dialog_update
 * or the app's own). A forced update hides cancel and cannot be dismissed.
 */
public class FDogMormalDialog extends Dialog {

    public interface DialogClientListener {
        void okClick();

        void cancleClick();

        void dismiss();
    }

    private final float widthDp;
    private String title;
    private String apkInfo;
    private String uploadInfo;
    private boolean forceStatus;
    private DialogClientListener listener;
    private TextView titleView;
    private TextView apkInfoView;
    private TextView uploadInfoView;
    private View cancelView;

    public FDogMormalDialog(Context context, int themeResId) {
        this(context, themeResId, 0f);
    }

    /** widthDp: the dialog's width in dp; 0 or less keeps the layout's width. */
    public FDogMormalDialog(Context context, int themeResId, float widthDp) {
        // The dismiss listener is set once here, so listener.dismiss runs on every dismissal,
        // whatever caused it.
        super(context, themeResId);
        this.widthDp = widthDp;
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.dismiss();
            }
        });
    }

    public void setMyContentView(Context context, int layoutId) {
        setContentView(layoutId);
        // findViewById returns null for ids the layout lacks, and each use below checks for null,
        // so a layout may leave out any of these views.
        titleView = findViewById(R.id.dialog_title);
        apkInfoView = findViewById(R.id.dialog_apk_info);
        uploadInfoView = findViewById(R.id.dialog_update_info);
        cancelView = findViewById(R.id.dialog_cancel);
        View okView = findViewById(R.id.dialog_ok);
        if (okView != null) {
            okView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.okClick();
                }
            });
        }
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.cancleClick();
                }
            });
        }
        Window window = getWindow();
        // Dp is converted to pixels by the screen density: 300 dp at density 2.0 gives 600 px. A
        // null context skips the resize.
        if (window != null && widthDp > 0 && context != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                    context.getResources().getDisplayMetrics());
            window.setAttributes(params);
        }
        refresh();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        refresh();
    }

    public String getApkInfo() {
        return apkInfo;
    }

    public void setApkInfo(String apkInfo) {
        this.apkInfo = apkInfo;
        refresh();
    }

    public String getUploadInfo() {
        return uploadInfo;
    }

    public void setUploadInfo(String uploadInfo) {
        this.uploadInfo = uploadInfo;
        refresh();
    }

    /**
     * A forced dialog ignores the back key and outside touches, and refresh hides cancel, so the
     * user has no way to cancel it.
     */
    public void setForceStatus(boolean force) {
        this.forceStatus = force;
        setCancelable(!force);
        setCanceledOnTouchOutside(!force);
        refresh();
    }

    public void setDialogClientListener(DialogClientListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        setText(titleView, title);
        setText(apkInfoView, apkInfo);
        setText(uploadInfoView, uploadInfo);
        if (cancelView != null) {
            // Cancel is set to GONE rather than INVISIBLE, so it takes no room in the layout while
            // the update is forced.
            cancelView.setVisibility(forceStatus ? View.GONE : View.VISIBLE);
        }
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
            // A null or empty text collapses its view; a dialog with no apk info, for example,
            // shows only the title, the notes and the buttons.
            view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
