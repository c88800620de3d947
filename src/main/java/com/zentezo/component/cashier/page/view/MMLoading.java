/*
 * Builds a styled loading dialog: the nested Builder records a message, whether it shows, and two
 * cancel options through chained setters, and create() turns them into a new dialog that the
 * caller still has to show.
 */
package com.zentezo.component.cashier.page.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zentezo.component.cashier.R;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class MMLoading extends Dialog {
    public MMLoading(Context context) {
        super(context);
    }

    public MMLoading(Context context, int theme) {
        super(context, theme);
    }

    /**
     * By default the message is visible, and neither the back key nor an outside tap dismisses the
     * dialog.
     */
    public static class Builder {
        private String message;
        private Context context;
        private boolean isShowMessage = true;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call inflates a fresh view and returns a new dialog, so one builder can produce
         * several independent dialogs.
         */
        public MMLoading create() {
            MethodTracer.i(63472);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.cashier_dialog_loading, null);
            MMLoading loadingDialog = new MMLoading(context, R.style.CashierLoadingDialog);
            TextView tipTextView = view.findViewById(R.id.tipTextView);
            // If the message is shown but was never set, the text view gets null and appears
            // empty.
            if (isShowMessage) {
                tipTextView.setText(message);
            } else {
                tipTextView.setVisibility(View.GONE);
            }
            loadingDialog.setContentView(view);
            // Order matters: setCanceledOnTouchOutside(true) also makes a Dialog cancelable, so
            // enabling outside cancel overrides a false isCancelable.
            loadingDialog.setCancelable(isCancelable);
            loadingDialog.setCanceledOnTouchOutside(isCancelOutside);
            MethodTracer.o(63472);
            return loadingDialog;
        }

        public Builder setCancelOutside(boolean isCancel) {
            isCancelOutside = isCancel;
            return this;
        }

        public Builder setCancelable(boolean isCancel) {
            isCancelable = isCancel;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }
    }


}
