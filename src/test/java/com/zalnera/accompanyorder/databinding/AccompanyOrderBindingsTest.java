/*
 * Inflates the skill item binding into a new FrameLayout with attachToParent set to true, so the
 * inflated root becomes the parent's child at index 0. It then checks that this child is the very
 * object the binding returns as its root, and that the skill-name view can be found under that
 * root.
 */
package com.zalnera.accompanyorder.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zalnera.accompanyorder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Root-only bindings of the accompany-order part: built through inflate, each hands back the root
 * of its layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccompanyOrderBindingsTest {

    @Test
    public void theSkillItemBindingHandsBackItsLayoutsRoot() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        AccompanyOrderPlaceOrderSkillItemBinding skill =
                AccompanyOrderPlaceOrderSkillItemBinding.inflate(inflater, parent, true);
        assertSame(parent.getChildAt(0), skill.getRoot());
        assertNotNull(skill.getRoot().findViewById(R.id.tvSkillName));
    }
}
