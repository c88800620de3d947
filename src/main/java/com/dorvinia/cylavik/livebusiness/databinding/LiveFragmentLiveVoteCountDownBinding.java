/*
 * Gives typed access to the vote countdown layout: the countdown and vote title texts, a duration
 * button, three wave background views and a stop button. bind searches for the eight child ids in
 * order. When all are present, it returns a new binding with the root cast to ConstraintLayout;
 * otherwise it throws a NullPointerException naming the first missing id. The instance only stores
 * the references, and getRoot returns the same root as getRootLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveFragmentLiveVoteCountDownBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView countDownTime;
    @NonNull
    public final TextView countDownTitle;
    @NonNull
    public final LinearLayout durationButton;
    /**
     * The three wave views are typed as plain View, so any widget carrying these ids satisfies the
     * lookup, and only a null result fails.
     */
    @NonNull
    public final View durationWaveBack;
    @NonNull
    public final View durationWaveBack1;
    @NonNull
    public final View durationWaveBack2;
    /**
     * Typed as ShapeTvTextView, so the view under live_vote_stop must be that class or a subclass.
     * Otherwise bind fails with a ClassCastException rather than the missing-id message.
     */
    @NonNull
    public final ShapeTvTextView stopButton;
    @NonNull
    public final TextView voteTitle;

    /**
     * Only assigns. bind has already checked that every argument is non-null. Several TextView and
     * View parameters sit next to each other, so the argument order must match the field meanings
     * or views get bound to the wrong fields without any compile error.
     */
    private LiveFragmentLiveVoteCountDownBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView countDownTime, @NonNull TextView countDownTitle,
            @NonNull LinearLayout durationButton, @NonNull View durationWaveBack,
            @NonNull View durationWaveBack1, @NonNull View durationWaveBack2,
            @NonNull ShapeTvTextView stopButton, @NonNull TextView voteTitle) {
        this.rootLayout = rootLayout;
        this.countDownTime = countDownTime;
        this.countDownTitle = countDownTitle;
        this.durationButton = durationButton;
        this.durationWaveBack = durationWaveBack;
        this.durationWaveBack1 = durationWaveBack1;
        this.durationWaveBack2 = durationWaveBack2;
        this.stopButton = stopButton;
        this.voteTitle = voteTitle;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(21695);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21695);
        return constraintLayout;
    }

    /**
     * Ids are tried in alphabetical order of their names, from live_vote_count_down_time to
     * live_vote_title. Example: if only live_vote_duration_wave_back2 is missing, five lookups
     * pass and the sixth returns null. The nested ifs then end, and the message names that id.
     */
    @NonNull
    public static LiveFragmentLiveVoteCountDownBinding bind(@NonNull View rootView) {
        MethodTracer.i(21694);
        int id;
        missingId:
        {
            id = R.id.live_vote_count_down_time;
            TextView countDownTime = ViewBindings.findChildViewById(rootView, id);
            if (countDownTime != null) {
                id = R.id.live_vote_count_down_title;
                TextView countDownTitle = ViewBindings.findChildViewById(rootView, id);
                if (countDownTitle != null) {
                    id = R.id.live_vote_duration_btn;
                    LinearLayout durationButton = ViewBindings.findChildViewById(rootView, id);
                    if (durationButton != null) {
                        id = R.id.live_vote_duration_wave_back;
                        View durationWaveBack = ViewBindings.findChildViewById(rootView, id);
                        if (durationWaveBack != null) {
                            id = R.id.live_vote_duration_wave_back1;
                            View durationWaveBack1 = ViewBindings.findChildViewById(rootView, id);
                            if (durationWaveBack1 != null) {
                                id = R.id.live_vote_duration_wave_back2;
                                View durationWaveBack2 = ViewBindings.findChildViewById(rootView, id);
                                if (durationWaveBack2 != null) {
                                    id = R.id.live_vote_stop;
                                    ShapeTvTextView stopButton = ViewBindings.findChildViewById(rootView, id);
                                    if (stopButton != null) {
                                        id = R.id.live_vote_title;
                                        TextView voteTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (voteTitle != null) {
                                            // Only reached with all eight views found. The root
                                            // cast here throws ClassCastException if the root is
                                            // not a ConstraintLayout.
                                            LiveFragmentLiveVoteCountDownBinding binding = new LiveFragmentLiveVoteCountDownBinding(
                                                    (ConstraintLayout) rootView,
                                                    countDownTime,
                                                    countDownTitle,
                                                    durationButton,
                                                    durationWaveBack,
                                                    durationWaveBack1,
                                                    durationWaveBack2,
                                                    stopButton,
                                                    voteTitle);
                                            MethodTracer.o(21694);
                                            return binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Marks the failure path. id still holds the id whose lookup returned null.
            break missingId;
        }
        // Builds the message from the resource name. This call throws Resources.NotFoundException
        // instead if the id has no resource entry.
        String missingIdName = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        MethodTracer.o(21694);
        // Thrown after the exit trace, so the trace pair is closed before the exception propagates
        // to the caller.
        throw exception;
    }
}
