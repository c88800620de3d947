/*
 * Shows an AlertDialog with a title, a message and one text field, and hands the entered text to a
 * listener when OK is pressed. The title, message and starting text are read once in onCreate, so
 * they must be in the fields before the dialog is first shown. The OK button copies the field back
 * into text and passes it to the listener, whose boolean result decides whether dismiss() is
 * called.
 */
package com.dorvinia.cylavik.util.fileexplorer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dorvinia.cylavik.R;

public class TextInputDialog extends AlertDialog {
    protected TextInputDialog(Context context) {
        super(context);
        this.context = context;
    }

    private EditText editText;
    private View contentView;
    private String title;
    private String message;
    private String text;
    private Context context;


    public interface OnFinishListener {
        boolean onFinish(String text);
    }


    private OnFinishListener finishListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout params are not applied.
        contentView = getLayoutInflater().inflate(R.layout.textinput_dialog, null);

        setTitle(title);
        setMessage(message);

        editText = contentView.findViewById(R.id.text);

        editText.setText(text);

        setView(contentView);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Writing back into text keeps the last entered value for the listener and for
                    // any later onCreate.
                    text = editText.getText().toString();
                    if (finishListener.onFinish(text)) {
                        dismiss();
                    }
                }
            }
        });

        // A null click listener gives a Cancel button that only closes the dialog.
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);

        // Title, message, view and buttons are set before super.onCreate because AlertDialog
        // builds its layout from them there.
        super.onCreate(savedInstanceState);
    }
}
