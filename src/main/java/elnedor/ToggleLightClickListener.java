/*
 * Click handler that passes the negated flag f to the static OcrTakePhotoActivity.a, hands the
 * resulting f to activity.a.a, and sets the ocr_close_shark_img icon to match.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.ocr.R;
import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public class ToggleLightClickListener implements View.OnClickListener {

    public final OcrTakePhotoActivity activity;

    public ToggleLightClickListener(OcrTakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MethodTracer.i(114190);

        CobraClickReport.startTrace(view);

        OcrTakePhotoActivity.a(activity, !activity.f);
        // f is read after the static call, so the surface view and the icon both see whatever
        // value that call left.
        activity.a.a(activity.f);

        ImageView image = (ImageView) activity.findViewById(R.id.ocr_close_shark_img);
        if (image != null) {
            // true shows dtf_ocr_open_shark and false shows dtf_ocr_close_shark; a view that is
            // not found is skipped.
            image.setImageResource(activity.f ? R.mipmap.dtf_ocr_open_shark : R.mipmap.dtf_ocr_close_shark);
        }

        CobraClickReport.reportSafely(0);

        MethodTracer.o(114190);
    }

}
