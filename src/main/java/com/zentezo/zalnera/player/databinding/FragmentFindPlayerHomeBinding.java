/*
 * Binds the fragment_find_player_home layout, a ConstraintLayout root with six required children,
 * to one final typed field per child. Both inflate overloads lead to bind, and the one-argument
 * form uses the three-argument form with no parent. bind checks every id in turn before the
 * private constructor is reached, so a returned binding never holds a missing view. getRoot and
 * getRootLayout expose the same root, first as a View and then with its concrete type.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PlayerHomeTabView;

public final class FragmentFindPlayerHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout homeSex;
    @NonNull
    public final LinearLayout llFindPlayerTitle;
    @NonNull
    public final TextView ppTabsBarView;
    @NonNull
    public final PlayerHomeTabView tabPlayerHome;
    @NonNull
    public final TextView tvhomeSex;
    @NonNull
    public final ViewPager viewpagerPlayerHome;

    /**
     * Only bind calls this, so every argument has already been checked for null; the references
     * are stored without change and cannot be reassigned later.
     */
    private FragmentFindPlayerHomeBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull LinearLayout homeSex,
                                          @NonNull LinearLayout llFindPlayerTitle,
                                          @NonNull TextView ppTabsBarView,
                                          @NonNull PlayerHomeTabView tabPlayerHome,
                                          @NonNull TextView tvhomeSex,
                                          @NonNull ViewPager viewpagerPlayerHome) {
        this.rootView = rootView;
        this.homeSex = homeSex;
        this.llFindPlayerTitle = llFindPlayerTitle;
        this.ppTabsBarView = ppTabsBarView;
        this.tabPlayerHome = tabPlayerHome;
        this.tvhomeSex = tvhomeSex;
        this.viewpagerPlayerHome = viewpagerPlayerHome;
    }

    @NonNull
    public static FragmentFindPlayerHomeBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(54481);
        // With no parent and attachToParent false, the view is built detached and the
        // parent.addView branch is skipped, which keeps the null parent from being dereferenced.
        FragmentFindPlayerHomeBinding bind = inflate(inflater, null, false);
        MethodTracer.o(54481);
        return bind;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(54491);
        // getRoot delegates to getRootLayout, so both always return the identical object, just
        // typed as View here.
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(54491);
        return rootLayout;
    }

    @NonNull
    public static FragmentFindPlayerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(54484);
        // attachToRoot is always false, so inflate returns the layout's own ConstraintLayout
        // rather than the parent; parent still provides layout params for that root.
        View root = inflater.inflate(R.layout.fragment_find_player_home, parent, false);
        // Attaching is done by hand after inflating, which requires a non-null parent whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the fresh root; if it throws, the root may already have been added to
        // parent above.
        FragmentFindPlayerHomeBinding bind = bind(root);
        MethodTracer.o(54484);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentFindPlayerHomeBinding bind(@NonNull View rootView) {
        MethodTracer.i(54487);
        // The six lookups run in field order, each from rootView downward; the first view not
        // found stops the method with a NullPointerException naming that field, so later missing
        // ids go unreported.
        int id = R.id.homeSex;
        LinearLayout homeSex = rootView.findViewById(id);
        if (homeSex == null) {
            var npe= new NullPointerException("Missing required view with ID: ".concat("homeSex"));
            // MethodTracer.o runs before each throw so that every exit after the MethodTracer.i
            // call at entry is matched with the same number.
            MethodTracer.o(54487);
            throw npe;
        }
        id = R.id.llFindPlayerTitle;
        LinearLayout llFindPlayerTitle = rootView.findViewById(id);
        if (llFindPlayerTitle == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("llFindPlayerTitle"));
            MethodTracer.o(54487);
            throw npe;
        }
        id = R.id.ppTabsBarView;
        TextView ppTabsBarView = rootView.findViewById(id);
        if (ppTabsBarView == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("ppTabsBarView"));
            MethodTracer.o(54487);
            throw npe;
        }
        id = R.id.tabPlayerHome;
        PlayerHomeTabView tabPlayerHome = rootView.findViewById(id);
        if (tabPlayerHome == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("tabPlayerHome"));
            MethodTracer.o(54487);
            throw npe;
        }
        id = R.id.tvhomeSex;
        TextView tvhomeSex = rootView.findViewById(id);
        if (tvhomeSex == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("tvhomeSex"));
            MethodTracer.o(54487);
            throw npe;
        }
        id = R.id.viewpagerPlayerHome;
        ViewPager viewpagerPlayerHome = rootView.findViewById(id);
        if (viewpagerPlayerHome == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("viewpagerPlayerHome"));
            MethodTracer.o(54487);
            throw npe;
        }
        // Casting rootView to ConstraintLayout throws ClassCastException when a root of another
        // type is passed, even though every child lookup before it succeeded.
        FragmentFindPlayerHomeBinding bind = new FragmentFindPlayerHomeBinding((ConstraintLayout) rootView, homeSex, llFindPlayerTitle, ppTabsBarView, tabPlayerHome, tvhomeSex, viewpagerPlayerHome);
        MethodTracer.o(54487);
        return bind;
    }
}
