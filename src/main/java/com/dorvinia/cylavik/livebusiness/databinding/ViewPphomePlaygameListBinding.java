/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so the parent
 * becomes the root and the one RecyclerView is looked up beneath it. inflate adds the layout's
 * children to the parent and then hands the parent to bind. bind finds the list by resource ID and
 * throws a NullPointerException naming that ID if it is absent.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.livebusiness.R;

public final class ViewPphomePlaygameListBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view was given to bind, not a separate
     * inflated root.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView playGameList;

    private ViewPphomePlaygameListBinding(@NonNull View rootView, @NonNull RecyclerView playGameList) {
        this.rootView = rootView;
        this.playGameList = playGameList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPphomePlaygameListBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        MethodTracer.i(103272);
        // The explicit check keeps the failure a NullPointerException with message "parent" even
        // when a caller ignores the annotation, and it closes the trace before throwing.
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(103272);
            throw nullPointerException;
        }
        // The two-argument inflate attaches the layout's views to parent, so bind must search
        // parent rather than an inflated root.
        inflater.inflate(R.layout.view_pphome_playgame_list, parent);
        ViewPphomePlaygameListBinding bind = bind(parent);
        MethodTracer.o(103272);
        return bind;
    }

    @NonNull
    public static ViewPphomePlaygameListBinding bind(@NonNull View rootView) {
        MethodTracer.i(103273);
        int id = R.id.rv_play_game_list;

        RecyclerView playGameList = (RecyclerView) rootView.findViewById(id);
      // The message uses the camel-case form of the resource ID, rvPlayGameList, not the field
      // name playGameList.
      if (playGameList == null) {
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat("rvPlayGameList"));
        MethodTracer.o(103273);
        throw nullPointerException;
      }

        ViewPphomePlaygameListBinding viewPphomePlaygameListBinding = new ViewPphomePlaygameListBinding(rootView, playGameList);
        MethodTracer.o(103273);
        return viewPphomePlaygameListBinding;
    }

}
