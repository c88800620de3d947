/*
 * Uses a LiveOfficialActivitiesDetailView as the whole binding: getRoot fetches it through
 * getDetailView between paired MethodTracer calls that share one number, and returns it as the
 * root View.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveOfficialActivitiesDetailView;

public final class LiveBannerOfficialActivitiesViewBinding implements ViewBinding {
  private LiveOfficialActivitiesDetailView detailView;

  public LiveOfficialActivitiesDetailView getDetailView() {
    return detailView;
  }

  @Override
  public View getRoot() {
    MethodTracer.i(21485);
    LiveOfficialActivitiesDetailView view = getDetailView();
    MethodTracer.o(21485);
    return view;
  }
}
