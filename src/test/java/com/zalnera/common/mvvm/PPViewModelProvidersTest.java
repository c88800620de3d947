/*
 * Puts an outer fragment into the activity's content and an inner fragment into the outer one's
 * frame, whose id is INNER_CONTAINER. It then asks PPViewModelProviders for CounterViewModel by
 * container id, both from the activity and from the outer fragment. Each answer is compared by
 * identity with the instance that ViewModelProvider gives for the fragment expected in that
 * container. An unknown container id must give null, and withActivityOf must give the activity's
 * own instance.
 */
package com.zalnera.common.mvvm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * ViewModels of a fragment are found by the id of the container the fragment sits in, also when
 * the fragment is nested inside another fragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PPViewModelProvidersTest {

    /**
     * Has no state of its own; the test compares only instance identity.
     */
    public static class CounterViewModel extends ViewModel {
    }

    /**
     * Given to the outer fragment's frame; the inner fragment is added to it, and the lookups name
     * it.
     */
    private static final int INNER_CONTAINER = 0x7f0f0001;

    public static class OuterFragment extends Fragment {
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            frame.setId(INNER_CONTAINER);
            return frame;
        }
    }

    @Test
    public void viewModelOfANestedFragmentIsFoundByItsContainerId() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OuterFragment outer = new OuterFragment();
        // commitNow creates the outer view, and with it the frame carrying INNER_CONTAINER, before
        // the child transaction names that container.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, outer).commitNow();
        Fragment inner = new Fragment();
        outer.getChildFragmentManager().beginTransaction().add(INNER_CONTAINER, inner).commitNow();
        // Runs any main-looper work still pending before the lookups.
        ShadowLooper.idleMainLooper();

        CounterViewModel viaActivity =
                PPViewModelProviders.withFragmentOf(activity, CounterViewModel.class, INNER_CONTAINER);
        assertNotNull(viaActivity);
        // The instance found from the activity is the inner fragment's own, so the search reaches
        // into the outer fragment's child manager.
        assertSame(new ViewModelProvider(inner).get(CounterViewModel.class), viaActivity);
        assertSame(viaActivity,
                PPViewModelProviders.withFragmentOf(outer, CounterViewModel.class, INNER_CONTAINER));
        // For android.R.id.content the lookup gives the outer fragment's instance, not the inner
        // one's.
        assertSame(new ViewModelProvider(outer).get(CounterViewModel.class),
                PPViewModelProviders.withFragmentOf(activity, CounterViewModel.class, android.R.id.content));

        // No fragment sits in this container, so the lookup gives null rather than an
        // activity-scoped instance.
        assertNull(PPViewModelProviders.withFragmentOf(activity, CounterViewModel.class, 0x7f0f0002));
        assertSame(new ViewModelProvider(activity).get(CounterViewModel.class),
                PPViewModelProviders.withActivityOf(activity, CounterViewModel.class));
    }
}
