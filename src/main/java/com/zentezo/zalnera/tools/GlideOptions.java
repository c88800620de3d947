/*
 * Subclasses the Glide RequestOptions so that calls routed through it return GlideOptions rather
 * than BaseRequestOptions. The methods come in pairs: each override of a superclass method
 * forwards to a typed method (W to R0, a to D0, v0 to f1 and so on), and that typed method calls
 * the superclass version through super and casts the result. Every method brackets its work with
 * MethodTracer.i and MethodTracer.o using one id, holding the result in a local so the exit call
 * runs before the return.
 */
package com.zentezo.zalnera.tools;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

/**
 * Adds no fields, so all option state lives in the superclass; the casts below hold only while the
 * superclass returns an object of this runtime class, and otherwise they throw ClassCastException.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    /**
     * Reached directly or through the a override; passes options unchanged to super.a.
     */
    public GlideOptions D0(BaseRequestOptions options) {
        MethodTracer.i(715);
        GlideOptions options1 = (GlideOptions) super.a(options);
        MethodTracer.o(715);
        return options1;
    }

    /**
     * Calls super.b, not b: a plain b would dispatch to the override below, which calls E0 again
     * and would recurse until the stack overflows.
     */
    public GlideOptions E0() {
        MethodTracer.i(717);
        GlideOptions options = (GlideOptions) super.b();
        MethodTracer.o(717);
        return options;
    }

    /**
     * Sits behind the c override and is one of the no-argument overrides (b, c, d, e, h, n, W, X,
     * Y, Z) that pass nothing on to super.
     */
    public GlideOptions F0() {
        MethodTracer.i(700);
        GlideOptions options = (GlideOptions) super.c();
        MethodTracer.o(700);
        return options;
    }

    public GlideOptions G0() {
        MethodTracer.i(706);
        GlideOptions options = (GlideOptions) super.d();
        MethodTracer.o(706);
        return options;
    }

    /**
     * Shared by two entry points: clone and e both land here, so both return what super.e returns,
     * cast to GlideOptions.
     */
    public GlideOptions H0() {
        MethodTracer.i(689);
        GlideOptions options = (GlideOptions) super.e();
        MethodTracer.o(689);
        return options;
    }

    /**
     * Takes a raw Class, so any class passes the compiler; the f override forwards the same
     * reference.
     */
    public GlideOptions I0(Class resourceClass) {
        MethodTracer.i(691);
        GlideOptions options = (GlideOptions) super.f(resourceClass);
        MethodTracer.o(691);
        return options;
    }

    /**
     * Sits behind g; the DiskCacheStrategy goes to super.g unchanged, null included.
     */
    public GlideOptions J0(DiskCacheStrategy strategy) {
        MethodTracer.i(676);
        GlideOptions options = (GlideOptions) super.g(strategy);
        MethodTracer.o(676);
        return options;
    }

    public GlideOptions K0() {
        MethodTracer.i(714);
        GlideOptions options = (GlideOptions) super.h();
        MethodTracer.o(714);
        return options;
    }

    /**
     * Sits behind i; like every typed method here, it does no checking of its own.
     */
    public GlideOptions L0(DownsampleStrategy strategy) {
        MethodTracer.i(697);
        GlideOptions options = (GlideOptions) super.i(strategy);
        MethodTracer.o(697);
        return options;
    }

    /**
     * Sits behind l and takes an int resource id; W0 below takes the same kind of argument but
     * calls super.e0, so the two are not interchangeable.
     */
    public GlideOptions M0(int resourceId) {
        MethodTracer.i(683);
        GlideOptions options = (GlideOptions) super.l(resourceId);
        MethodTracer.o(683);
        return options;
    }

    /**
     * Drawable counterpart of M0, behind m; X0 is the matching counterpart of W0.
     */
    public GlideOptions N0(Drawable drawable) {
        MethodTracer.i(682);
        GlideOptions options = (GlideOptions) super.m(drawable);
        MethodTracer.o(682);
        return options;
    }

    public GlideOptions O0() {
        MethodTracer.i(702);
        GlideOptions options = (GlideOptions) super.n();
        MethodTracer.o(702);
        return options;
    }

    public GlideOptions P0(DecodeFormat format) {
        MethodTracer.i(695);
        GlideOptions options = (GlideOptions) super.o(format);
        MethodTracer.o(695);
        return options;
    }

    /**
     * Sits behind p; the long is forwarded as is, so any value, negatives included, reaches
     * super.p.
     */
    public GlideOptions Q0(long value) {
        MethodTracer.i(694);
        GlideOptions options = (GlideOptions) super.p(value);
        MethodTracer.o(694);
        return options;
    }

    /**
     * R0 through U0 map one to one onto W through Z, in that order, and each is called from the
     * override of the same letter.
     */
    public GlideOptions R0() {
        MethodTracer.i(716);
        GlideOptions options = (GlideOptions) super.W();
        MethodTracer.o(716);
        return options;
    }

    public GlideOptions S0() {
        MethodTracer.i(699);
        GlideOptions options = (GlideOptions) super.X();
        MethodTracer.o(699);
        return options;
    }

    public GlideOptions T0() {
        MethodTracer.i(703);
        GlideOptions options = (GlideOptions) super.Y();
        MethodTracer.o(703);
        return options;
    }

    public GlideOptions U0() {
        MethodTracer.i(701);
        GlideOptions options = (GlideOptions) super.Z();
        MethodTracer.o(701);
        return options;
    }

    /**
     * Sits behind d0; width and height pass in the same order, so V0(200, 100) calls super.d0(200,
     * 100).
     */
    public GlideOptions V0(int width, int height) {
        MethodTracer.i(686);
        GlideOptions options = (GlideOptions) super.d0(width, height);
        MethodTracer.o(686);
        return options;
    }

    /**
     * Returns a GlideOptions under the declared BaseRequestOptions type, so callers that need the
     * subclass type call R0 directly.
     */
    @Override
    public BaseRequestOptions W() {
        MethodTracer.i(719);
        GlideOptions options = R0();
        MethodTracer.o(719);
        return options;
    }

    public GlideOptions W0(int resourceId) {
        MethodTracer.i(679);
        GlideOptions options = (GlideOptions) super.e0(resourceId);
        MethodTracer.o(679);
        return options;
    }

    @Override
    public BaseRequestOptions X() {
        MethodTracer.i(736);
        GlideOptions options = S0();
        MethodTracer.o(736);
        return options;
    }

    public GlideOptions X0(Drawable drawable) {
        MethodTracer.i(678);
        GlideOptions options = (GlideOptions) super.f0(drawable);
        MethodTracer.o(678);
        return options;
    }

    @Override
    public BaseRequestOptions Y() {
        MethodTracer.i(732);
        GlideOptions options = T0();
        MethodTracer.o(732);
        return options;
    }

    public GlideOptions Y0(Priority priority) {
        MethodTracer.i(677);
        GlideOptions options = (GlideOptions) super.g0(priority);
        MethodTracer.o(677);
        return options;
    }

    @Override
    public BaseRequestOptions Z() {
        MethodTracer.i(734);
        GlideOptions options = U0();
        MethodTracer.o(734);
        return options;
    }

    /**
     * Takes a raw Option and Object, so the compiler does not tie the value's type to the
     * option's; the m0 override forwards both.
     */
    public GlideOptions Z0(Option option, Object value) {
        MethodTracer.i(690);
        GlideOptions options = (GlideOptions) super.m0(option, value);
        MethodTracer.o(690);
        return options;
    }

    /**
     * The argument may be any BaseRequestOptions, not only a GlideOptions.
     */
    @Override
    public BaseRequestOptions a(BaseRequestOptions options) {
        MethodTracer.i(720);
        GlideOptions options1 = D0(options);
        MethodTracer.o(720);
        return options1;
    }

    public GlideOptions a1(Key key) {
        MethodTracer.i(688);
        GlideOptions options = (GlideOptions) super.n0(key);
        MethodTracer.o(688);
        return options;
    }

    @Override
    public BaseRequestOptions b() {
        MethodTracer.i(718);
        GlideOptions options = E0();
        MethodTracer.o(718);
        return options;
    }

    /**
     * Sits behind o0; the float is forwarded without range checks, so 0.5f reaches super.o0 as
     * 0.5f.
     */
    public GlideOptions b1(float multiplier) {
        MethodTracer.i(672);
        GlideOptions options = (GlideOptions) super.o0(multiplier);
        MethodTracer.o(672);
        return options;
    }

    @Override
    public BaseRequestOptions c() {
        MethodTracer.i(735);
        GlideOptions options = F0();
        MethodTracer.o(735);
        return options;
    }

    /**
     * c1 and g1 both take a boolean but reach different superclass methods, p0 and w0
     * respectively.
     */
    public GlideOptions c1(boolean enabled) {
        MethodTracer.i(685);
        GlideOptions options = (GlideOptions) super.p0(enabled);
        MethodTracer.o(685);
        return options;
    }

    /**
     * Overrides Object.clone without declaring CloneNotSupportedException, so callers need no try
     * block; it goes through H0 and super.e, not super.clone.
     */
    @Override
    public Object clone() {
        MethodTracer.i(764);
        GlideOptions options = H0();
        MethodTracer.o(764);
        return options;
    }

    /**
     * Override of the no-argument d; it is distinct from d0, which takes width and height.
     */
    @Override
    public BaseRequestOptions d() {
        MethodTracer.i(729);
        GlideOptions options = G0();
        MethodTracer.o(729);
        return options;
    }

    @Override
    public BaseRequestOptions d0(int width, int height) {
        MethodTracer.i(749);
        GlideOptions options = V0(width, height);
        MethodTracer.o(749);
        return options;
    }

    /**
     * Sits behind q0; passes the Theme on unchanged, null included.
     */
    public GlideOptions d1(Resources.Theme theme) {
        MethodTracer.i(684);
        GlideOptions options = (GlideOptions) super.q0(theme);
        MethodTracer.o(684);
        return options;
    }

    /**
     * This is also the path clone takes, so a change to H0 affects both.
     */
    @Override
    public BaseRequestOptions e() {
        MethodTracer.i(746);
        GlideOptions options = H0();
        MethodTracer.o(746);
        return options;
    }

    @Override
    public BaseRequestOptions e0(int resourceId) {
        MethodTracer.i(756);
        GlideOptions options = W0(resourceId);
        MethodTracer.o(756);
        return options;
    }

    /**
     * Single-Transformation form behind r0; f1 below takes several.
     */
    public GlideOptions e1(Transformation transformation) {
        MethodTracer.i(707);
        GlideOptions options = (GlideOptions) super.r0(transformation);
        MethodTracer.o(707);
        return options;
    }

    @Override
    public BaseRequestOptions f(Class resourceClass) {
        MethodTracer.i(744);
        GlideOptions options = I0(resourceClass);
        MethodTracer.o(744);
        return options;
    }

    @Override
    public BaseRequestOptions f0(Drawable drawable) {
        MethodTracer.i(757);
        GlideOptions options = X0(drawable);
        MethodTracer.o(757);
        return options;
    }

    /**
     * Final and varargs: the v0 override passes its array straight in, so f1(t1, t2) and v0(new
     * Transformation[]{t1, t2}) both reach super.v0 with a two-element array.
     */
    public final GlideOptions f1(Transformation... transformations) {
        MethodTracer.i(708);
        GlideOptions options = (GlideOptions) super.v0(transformations);
        MethodTracer.o(708);
        return options;
    }

    @Override
    public BaseRequestOptions g(DiskCacheStrategy strategy) {
        MethodTracer.i(759);
        GlideOptions options = J0(strategy);
        MethodTracer.o(759);
        return options;
    }

    @Override
    public BaseRequestOptions g0(Priority priority) {
        MethodTracer.i(758);
        GlideOptions options = Y0(priority);
        MethodTracer.o(758);
        return options;
    }

    public GlideOptions g1(boolean enabled) {
        MethodTracer.i(674);
        GlideOptions options = (GlideOptions) super.w0(enabled);
        MethodTracer.o(674);
        return options;
    }

    @Override
    public BaseRequestOptions h() {
        MethodTracer.i(721);
        GlideOptions options = K0();
        MethodTracer.o(721);
        return options;
    }

    @Override
    public BaseRequestOptions i(DownsampleStrategy strategy) {
        MethodTracer.i(738);
        GlideOptions options = L0(strategy);
        MethodTracer.o(738);
        return options;
    }

    @Override
    public BaseRequestOptions l(int resourceId) {
        MethodTracer.i(752);
        GlideOptions options = M0(resourceId);
        MethodTracer.o(752);
        return options;
    }

    @Override
    public BaseRequestOptions m(Drawable drawable) {
        MethodTracer.i(753);
        GlideOptions options = N0(drawable);
        MethodTracer.o(753);
        return options;
    }

    @Override
    public BaseRequestOptions m0(Option option, Object value) {
        MethodTracer.i(745);
        GlideOptions options = Z0(option, value);
        MethodTracer.o(745);
        return options;
    }

    @Override
    public BaseRequestOptions n() {
        MethodTracer.i(733);
        GlideOptions options = O0();
        MethodTracer.o(733);
        return options;
    }

    @Override
    public BaseRequestOptions n0(Key key) {
        MethodTracer.i(747);
        GlideOptions options = a1(key);
        MethodTracer.o(747);
        return options;
    }

    @Override
    public BaseRequestOptions o(DecodeFormat format) {
        MethodTracer.i(740);
        GlideOptions options = P0(format);
        MethodTracer.o(740);
        return options;
    }

    @Override
    public BaseRequestOptions o0(float multiplier) {
        MethodTracer.i(763);
        GlideOptions options = b1(multiplier);
        MethodTracer.o(763);
        return options;
    }

    @Override
    public BaseRequestOptions p(long value) {
        MethodTracer.i(741);
        GlideOptions options = Q0(value);
        MethodTracer.o(741);
        return options;
    }

    @Override
    public BaseRequestOptions p0(boolean enabled) {
        MethodTracer.i(750);
        GlideOptions options = c1(enabled);
        MethodTracer.o(750);
        return options;
    }

    @Override
    public BaseRequestOptions q0(Resources.Theme theme) {
        MethodTracer.i(751);
        GlideOptions options = d1(theme);
        MethodTracer.o(751);
        return options;
    }

    @Override
    public BaseRequestOptions r0(Transformation transformation) {
        MethodTracer.i(728);
        GlideOptions options = e1(transformation);
        MethodTracer.o(728);
        return options;
    }

    /**
     * Declared with an array parameter rather than varargs; Java treats the two as the same
     * signature, so this still overrides.
     */
    @Override
    public BaseRequestOptions v0(Transformation[] transformations) {
        MethodTracer.i(727);
        GlideOptions options = f1(transformations);
        MethodTracer.o(727);
        return options;
    }

    /**
     * Last of the pairs; forwards the boolean to g1, which calls super.w0.
     */
    @Override
    public BaseRequestOptions w0(boolean enabled) {
        MethodTracer.i(761);
        GlideOptions options = g1(enabled);
        MethodTracer.o(761);
        return options;
    }
}
