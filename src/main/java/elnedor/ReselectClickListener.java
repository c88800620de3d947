/*
 * Click handler that disables the ImageView given at construction, then calls the static
 * OcrTakePhotoActivity.c with the activity.
 */
package elnedor;

import android.view.View;
import android.widget.ImageView;

import com.dtf.face.ocr.ui.OcrTakePhotoActivity;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * 重选按钮点击监听
 */
public class ReselectClickListener implements View.OnClickListener {

    public final OcrTakePhotoActivity activity;
    public final ImageView view;

    public ReselectClickListener(OcrTakePhotoActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        MethodTracer.i(114624);
        CobraClickReport.startTrace(view);
        // this.view is the stored ImageView, not the clicked-view parameter that shadows it;
        // disabling it before c runs stops further taps on that image from firing clicks.
        this.view.setEnabled(false);
        OcrTakePhotoActivity.c(activity);
        CobraClickReport.reportSafely(0);
        MethodTracer.o(114624);
    }

}
