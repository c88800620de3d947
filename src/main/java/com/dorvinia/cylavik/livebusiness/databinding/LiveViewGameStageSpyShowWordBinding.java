/*
 * Binds the live_view_game_stage_spy_show_word layout, a ConstraintLayout root with two text views
 * for a word and its title. inflate builds the layout, attaches it to the parent only when z is
 * true, and passes the root to bind. bind resolves tv_your_word and then tv_your_word_title, and
 * throws a NullPointerException naming the first missing id. Every public method except
 * getRootLayout opens with MethodTracer.i and closes with MethodTracer.o using the same number, on
 * both the return and the throw paths.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class LiveViewGameStageSpyShowWordBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView tvYourWord;

    @NonNull
    public final AppCompatTextView tvYourWordTitle;

    private LiveViewGameStageSpyShowWordBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = constraintLayout;
        this.tvYourWord = appCompatTextView;
        this.tvYourWordTitle = appCompatTextView2;
    }

    @NonNull
    public static LiveViewGameStageSpyShowWordBinding bind(@NonNull View view) {
        MethodTracer.i(22267);
        // i carries the id under lookup so the failure message can name it.
        int i = R.id.tv_your_word;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.tv_your_word_title;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
            if (appCompatTextView2 != null) {
                // The cast to ConstraintLayout happens only once both children are found. A root
                // of another type throws a ClassCastException at this point.
                LiveViewGameStageSpyShowWordBinding liveViewGameStageSpyShowWordBinding = new LiveViewGameStageSpyShowWordBinding((ConstraintLayout) view, appCompatTextView, appCompatTextView2);
                MethodTracer.o(22267);
                return liveViewGameStageSpyShowWordBinding;
            }
        }
        // For example, if tv_your_word exists but tv_your_word_title does not, i is
        // R.id.tv_your_word_title and its resource name is appended to the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        MethodTracer.o(22267);
        throw nullPointerException;
    }

    @NonNull
    public static LiveViewGameStageSpyShowWordBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        MethodTracer.i(22266);
        // Inflating with attachToRoot false takes layout parameters from the parent without adding
        // the view. The explicit addView call needs a non-null viewGroup whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.live_view_game_stage_spy_show_word, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        LiveViewGameStageSpyShowWordBinding bind = bind(inflate);
        MethodTracer.o(22266);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(22268);
        // getRoot returns the root from getRootLayout, traced separately.
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(22268);
        return rootLayout;
    }
}
