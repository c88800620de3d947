/*
 * Gives ViewBinding access to a scorer seats view: getRoot returns the object held in
 * scorerSeatsView through its getter, between paired MethodTracer.i and MethodTracer.o calls with
 * the same number.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.zentezo.bizarch.dolphin.roundui.scorerseats.DolphinRoundScorerSeatsView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

public final class LiveViewRoundPkScorerSeatBinding implements ViewBinding {

    private DolphinRoundScorerSeatsView scorerSeatsView;

    @Override
    public View getRoot() {
        MethodTracer.i(22371);
        DolphinRoundScorerSeatsView scorerSeatsView = getScorerSeatsView();
        MethodTracer.o(22371);
        return scorerSeatsView;
    }

    public DolphinRoundScorerSeatsView getScorerSeatsView() {
        return this.scorerSeatsView;
    }
}
