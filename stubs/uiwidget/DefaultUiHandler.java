// Stand-in for the SUD game runtime's default UI handler (served by no registry): the context and the overlay
// container the UI APIs draw on, and the toast and loading views they keep there.
package uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import uiapi.UiHandler;

public class DefaultUiHandler implements UiHandler {
    public final Context context;
    public final FrameLayout container;
    public Toast toast;
    public ProgressBar progressBar;
    public TextView titleView;
    public Button maskButton;

    public DefaultUiHandler(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    /** Hides the loading views that are there. */
    public void hideLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
        if (maskButton != null) {
            maskButton.setVisibility(View.GONE);
        }
    }
}
