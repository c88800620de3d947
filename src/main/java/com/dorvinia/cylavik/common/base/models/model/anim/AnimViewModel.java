package com.dorvinia.cylavik.common.base.models.model.anim;

/**
 * SpectrumAnimManager's entry for one animating view: whether the view wants to animate, whether
 * its animation is running, and the view itself.
 */
public class AnimViewModel {

    public boolean active;

    public boolean animating;

    public AnimFun animFun;
}
