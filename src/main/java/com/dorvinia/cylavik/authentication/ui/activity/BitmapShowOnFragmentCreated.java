/*
 * Listens for fragment views being created. When the new view belongs to the fragment in the
 * activity's photo container, it posts a task to the header view that shows the stored bitmap as a
 * preview in the photo fragment. Posting runs the preview from the header's message queue after
 * this callback has returned. The camera flag and the type-5 flag are taken from the activity's
 * current step.
 */
package com.dorvinia.cylavik.authentication.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

// Hands the bitmap to the photo fragment once that fragment's view has been created.
class BitmapShowOnFragmentCreated extends FragmentManager.FragmentLifecycleCallbacks {
    final MinorAuthActivity activity;
    final Bitmap bitmap;

    BitmapShowOnFragmentCreated(MinorAuthActivity minorAuthActivity, Bitmap bitmap) {
        this.activity = minorAuthActivity;
        this.bitmap = bitmap;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        MethodTracer.i(65865);
        // The match is by container id, not by fragment instance, so any fragment placed in that
        // container triggers the preview.
        if (f.getId() == activity.makeChoicePhotoContainer.getId()) {
            activity.header.post(() -> {
                MethodTracer.i(65866);
                // The step fields are read when the posted task runs, not when the callback fired,
                // so a step change in between changes the arguments passed.
                activity.makeChoicePhotoFragment.showPreview(bitmap, activity.currentStep.frontCamera, activity.currentStep.type == 5);
                MethodTracer.o(65866);
            });
        }
        MethodTracer.o(65865);
    }
}
