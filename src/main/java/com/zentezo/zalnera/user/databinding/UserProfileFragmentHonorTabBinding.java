/*
 * Binds the honor tab layout, whose root ConstraintLayout contains a NestedScrollView, a
 * LinearLayoutCompat container and five honor entry views. bind looks up all seven views by id, in
 * field order, on a root that has already been inflated. It returns a binding only when every view
 * is found; otherwise it throws a NullPointerException naming the first missing id. The entry
 * views belong to the project's own widget classes, so the lookups also depend on each id being
 * attached to a view of the matching class.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.honor.UserProfileHonorCuteCompanionEntryView;
import com.zentezo.zalnera.user.profile.ui.widget.honor.UserProfileHonorGiftWallEntryView;
import com.zentezo.zalnera.user.profile.ui.widget.honor.UserProfileHonorMedalEntryView;
import com.zentezo.zalnera.user.profile.ui.widget.honor.UserProfileHonorOfficialCertEntryView;
import com.zentezo.zalnera.user.profile.ui.widget.honor.UserProfileHonorTreasureHallEntryView;

public final class UserProfileFragmentHonorTabBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Set once by the private constructor; like the other entry fields, it holds the very view
     * found under its id, so changes made through it appear in the displayed layout.
     */
    public final UserProfileHonorCuteCompanionEntryView entryCuteCompanion;

    public final UserProfileHonorGiftWallEntryView entryGiftWall;

    public final UserProfileHonorMedalEntryView entryMedal;

    public final UserProfileHonorOfficialCertEntryView entryOfficialCert;

    public final UserProfileHonorTreasureHallEntryView entryTreasureHall;

    public final LinearLayoutCompat llHonorEntryContainer;

    public final NestedScrollView nsvHonorTab;

    /**
     * Private, so instances exist only after bind has found all seven views.
     */
    private UserProfileFragmentHonorTabBinding(ConstraintLayout rootLayout,
                                               UserProfileHonorCuteCompanionEntryView entryCuteCompanion,
                                               UserProfileHonorGiftWallEntryView entryGiftWall,
                                               UserProfileHonorMedalEntryView entryMedal,
                                               UserProfileHonorOfficialCertEntryView entryOfficialCert,
                                               UserProfileHonorTreasureHallEntryView entryTreasureHall,
                                               LinearLayoutCompat llHonorEntryContainer,
                                               NestedScrollView nsvHonorTab) {
        this.rootLayout = rootLayout;
        this.entryCuteCompanion = entryCuteCompanion;
        this.entryGiftWall = entryGiftWall;
        this.entryMedal = entryMedal;
        this.entryOfficialCert = entryOfficialCert;
        this.entryTreasureHall = entryTreasureHall;
        this.llHonorEntryContainer = llHonorEntryContainer;
        this.nsvHonorTab = nsvHonorTab;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34281);
        View rootLayout = getRootLayout();
        MethodTracer.o(34281);
        return rootLayout;
    }

    /**
     * Each findChildViewById result is assigned to a variable of the widget's class, so a view
     * with the right id but the wrong class fails with ClassCastException rather than with the
     * missing-view message.
     */
    public static UserProfileFragmentHonorTabBinding bind(View rootView) {
        MethodTracer.i(34280);
        int id;
        // Leaves the block with the id of the first child view that is missing
        missingId:
        {
            // The order decides what is reported: if entryGiftWall and entryMedal are both absent,
            // the gift wall check breaks first, so only R.id.entryGiftWall is named and the
            // remaining ids are never searched.
            id = R.id.entryCuteCompanion;
            UserProfileHonorCuteCompanionEntryView entryCuteCompanion = ViewBindings.findChildViewById(rootView, id);
            if (entryCuteCompanion == null) {
                break missingId;
            }

            id = R.id.entryGiftWall;
            UserProfileHonorGiftWallEntryView entryGiftWall = ViewBindings.findChildViewById(rootView, id);
            if (entryGiftWall == null) {
                break missingId;
            }

            id = R.id.entryMedal;
            UserProfileHonorMedalEntryView entryMedal = ViewBindings.findChildViewById(rootView, id);
            if (entryMedal == null) {
                break missingId;
            }

            id = R.id.entryOfficialCert;
            UserProfileHonorOfficialCertEntryView entryOfficialCert = ViewBindings.findChildViewById(rootView, id);
            if (entryOfficialCert == null) {
                break missingId;
            }

            id = R.id.entryTreasureHall;
            UserProfileHonorTreasureHallEntryView entryTreasureHall = ViewBindings.findChildViewById(rootView, id);
            if (entryTreasureHall == null) {
                break missingId;
            }

            id = R.id.llHonorEntryContainer;
            LinearLayoutCompat llHonorEntryContainer = ViewBindings.findChildViewById(rootView, id);
            if (llHonorEntryContainer == null) {
                break missingId;
            }

            id = R.id.nsvHonorTab;
            NestedScrollView nsvHonorTab = ViewBindings.findChildViewById(rootView, id);
            if (nsvHonorTab == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a ConstraintLayout is detected only
            // after all seven children have been found.
            UserProfileFragmentHonorTabBinding binding = new UserProfileFragmentHonorTabBinding((ConstraintLayout) rootView, entryCuteCompanion,
                    entryGiftWall, entryMedal, entryOfficialCert, entryTreasureHall, llHonorEntryContainer, nsvHonorTab);
            MethodTracer.o(34280);
            return binding;
        }
        // Turns the int id held at the break into its full resource name, for example one ending
        // in id/nsvHonorTab when only the scroll view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34280);
        throw e;
    }

}
