/*
 * Wraps Glide's RequestBuilder so that every method other than the constructors returns a
 * GlideRequest and runs between a MethodTracer.i and a MethodTracer.o call that carry the same
 * fixed number. Each descriptively named method in the first half calls one superclass member
 * through super and casts the result to GlideRequest. Each override in the region at the bottom,
 * the load overloads and clone included, calls one of those named methods instead. A call through
 * an override therefore runs two nested tracer pairs and then exactly one superclass call. G0 and
 * downloadOnlyRequest turn the current builder into a request whose result type is File.
 */
package com.zentezo.zalnera.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;
import java.net.URL;

/**
 * Each cast checks only the GlideRequest part at runtime, because erasure removes TranscodeType. A
 * mismatched type argument therefore shows up later, where the result is used. If the superclass
 * hands back an object that is not a GlideRequest, the cast throws ClassCastException.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so only code in this package can use it. downloadOnlyRequest passes
     * File.class and this, which yields a File-typed request built from this builder through the
     * superclass constructor.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Package-private entry point that passes the Glide instance, the RequestManager, the result
     * class and the Context straight to the superclass.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
    /**
     * see {{@link #V0(String)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> loadString(@Nullable String string) {
        // Reached directly, or through the V0 override and load(String). From either of those,
        // this tracer pair runs nested inside the caller's own pair.
        MethodTracer.i(823);
        // The call must be super.V0, not V0. This class overrides V0 to call loadString, so an
        // unqualified call would bounce back here until the stack overflows. The same holds for
        // every super call in the named methods.
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.V0(string);
        // If super.V0 or the cast throws, this line is never reached, since no finally block
        // surrounds the call.
        MethodTracer.o(823);
        return request;
    }

    /**
     * see {{@link #W0(URL)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> loadUrl(@Nullable URL url) {
        // W0 and load(URL) both route here. The explicit super keeps the call from going back
        // through the W0 override.
        MethodTracer.i(827);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.W0(url);
        MethodTracer.o(827);
        return request;
    }

    /**
     * see {{@link #X0(byte[])}}
     */
    @NonNull
    public GlideRequest<TranscodeType> loadBytes(@Nullable byte[] bytes) {
        // X0 and load(byte[]) land here. The array reference, null included, goes to super.X0
        // exactly as received, with no copy made in this method.
        MethodTracer.i(828);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.X0(bytes);
        MethodTracer.o(828);
        return request;
    }

    /**
     * see {{@link #D0()}}
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> cloneBuilder() {
        // D0, clone() and e() all end here, so all three share this single super.D0 call.
        MethodTracer.i(829);
        // The local is declared as a raw GlideRequest. It converts back to
        // GlideRequest<TranscodeType> on return with only an unchecked warning.
        GlideRequest request = (GlideRequest<TranscodeType>) super.D0();
        MethodTracer.o(829);
        return request;
    }

    /**
     * Builds the file download request, see {@link #downloadOnlyRequest()}
     */
   @NonNull
   @CheckResult
   @Override
   protected GlideRequest<File> G0() {
        // Overrides the protected superclass member G0 and hands the work to downloadOnlyRequest.
        // Both names therefore give the same File-typed request, and no superclass call is made
        // here.
        MethodTracer.i(830);
        GlideRequest<File> request = downloadOnlyRequest();
        MethodTracer.o(830);
        return request;
    }

    /**
     * see {@link #W()}
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> applyPresetOptions() {
        // Called by the W override. The explicit super.W avoids the loop described in loadString.
        MethodTracer.i(808);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.W();
        MethodTracer.o(808);
        return request;
    }

    /**
     * see {{@link #X()}}
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipAnimation() {
        // The X override routes here. Whatever super.X returns must be a GlideRequest, or the cast
        // throws.
        MethodTracer.i(792);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.X();
        MethodTracer.o(792);
        return request;
    }


    /**
     * see {{@link #Y()}}
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> skipTransform() {
        // The Y override routes here, and this method calls only super.Y. That completes the
        // one-way chain: override, then named method, then superclass.
        MethodTracer.i(796);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.Y();
        MethodTracer.o(796);
        return request;
    }

    /**
     * see {{@link #Z()}}
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> disableHardwareBitmaps() {
        // Reached from the Z override. The result of super.Z is cast as is.
        MethodTracer.i(794);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.Z();
        MethodTracer.o(794);
        return request;
    }

    /**
     * see {{@link #b0(Transformation)}}
     */
    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> setOptionalTransformation(@NonNull Transformation<Bitmap> transformation) {
        // The b0 override passes a raw Transformation, so the Bitmap type argument is not checked
        // on that path. Erasure lets any Transformation reach super.b0.
        MethodTracer.i(803);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.b0(transformation);
        MethodTracer.o(803);
        return request;
    }

    /**
     * see {{@link #d0(int, int)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> setOverrideSize(int width, int height) {
        // Width and height go to super.d0 untouched. This method adds no range check, so zero or
        // negative sizes pass through it.
        MethodTracer.i(780);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.d0(width, height);
        MethodTracer.o(780);
        return request;
    }

    /**
     * see {@link #e0(int)}
     */
    @NonNull
    public GlideRequest<TranscodeType> setOverrideSquare(int sizeInPx) {
        // Forwards one value to super.e0, whereas setOverrideSize forwards a separate width and
        // height to super.d0.
        MethodTracer.i(773);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.e0(sizeInPx);
        MethodTracer.o(773);
        return request;
    }

    /**
     * see {{@link #f0(Drawable)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> setPlaceholder(@Nullable Drawable drawable) {
        // A null drawable is allowed by @Nullable and is forwarded to super.f0 unchanged.
        MethodTracer.i(772);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.f0(drawable);
        MethodTracer.o(772);
        return request;
    }

    /**
     * see {{@link #g0(Priority)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> setPriority(@NonNull Priority priority) {
        // The @NonNull on priority is a compile-time hint only. This method performs no null check
        // before calling super.g0.
        MethodTracer.i(771);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.g0(priority);
        MethodTracer.o(771);
        return request;
    }

    /**
     * see {{@link #m0(Option, Object)}}
     */
    @NonNull
    public <T> GlideRequest<TranscodeType> setOption(@NonNull Option<T> option, @NonNull T value) {
        // The generic T ties value to option only for direct callers. The m0 override passes a raw
        // Option and Object, so calls through m0 skip that compile-time match.
        MethodTracer.i(783);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.m0(option, value);
        MethodTracer.o(783);
        return request;
    }

    /**
     * see {{@link #n0(Key)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> setSignature(@NonNull Key signature) {
        // The n0 override routes here. The signature object is forwarded to super.n0 without being
        // inspected.
        MethodTracer.i(782);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.n0(signature);
        MethodTracer.o(782);
        return request;
    }

    /**
     * see {{@link #o0(float)}}
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setSizeMultiplier(@FloatRange(from = 0f, to = 1f) float sizeMultiplier) {
        // @FloatRange(0 to 1) is advisory for tooling. Any float, such as 2.5 or NaN, is forwarded
        // to super.o0 without a check here.
        MethodTracer.i(766);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.o0(sizeMultiplier);
        MethodTracer.o(766);
        return request;
    }

    /**
     * see {{@link #p0(boolean)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> setSkipMemoryCache(boolean skip) {
        // The p0 override routes here. Both true and false pass to super.p0 unchanged.
        MethodTracer.i(779);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.p0(skip);
        MethodTracer.o(779);
        return request;
    }

    /**
     * see {@link #q0(Resources.Theme)}
     */
    @NonNull
    public GlideRequest<TranscodeType> setTheme(@Nullable Resources.Theme theme) {
        // The q0 override routes here. A null theme is permitted and forwarded as given.
        MethodTracer.i(778);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.q0(theme);
        MethodTracer.o(778);
        return request;
    }

    /**
     * see {@link #r0(Transformation)}
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> setTransformation(@NonNull Transformation<Bitmap> transformation) {
        // The r0 override routes here. Compare setOptionalTransformation, which forwards to
        // super.b0 instead of super.r0.
        MethodTracer.i(800);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.r0(transformation);
        MethodTracer.o(800);
        return request;
    }

    /**
     * see {{@link #w0(boolean)}}
     */
    @NonNull
    @SuppressWarnings({"unchecked", "deprecation"})
    public GlideRequest<TranscodeType> setOnlyRetrieveFromCache(boolean only) {
        // The w0 override routes here. The boolean is forwarded to super.w0 unchanged.
        MethodTracer.i(768);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.w0(only);
        MethodTracer.o(768);
        return request;
    }

    /**
     * see {{@link #x0(RequestListener)}}
     */
    public GlideRequest<TranscodeType> attachListener(RequestListener<TranscodeType> resourceRequestListener) {
        // The x0 override routes here. This calls super.x0, while setRequestListener calls
        // super.O0, so the two listener methods reach different superclass members.
        MethodTracer.i(813);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.x0(resourceRequestListener);
        MethodTracer.o(813);
        return request;
    }

    /**
     * see {{@link #y0(BaseRequestOptions)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> mergeOptions(BaseRequestOptions<?> requestOptions) {
        // The a and y0 overrides both route here, so either name ends in super.y0.
        // downloadOnlyRequest also calls this on its new File request.
        MethodTracer.i(810);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.y0(requestOptions);
        MethodTracer.o(810);
        return request;
    }

    /**
     * see {@link #f1(RequestBuilder)}
     */
    @NonNull
    public GlideRequest<TranscodeType> setThumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        // The f1 override passes a raw RequestBuilder, so on that path the thumbnail's type
        // argument goes unchecked into super.f1.
        MethodTracer.i(816);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.f1(thumbnailRequest);
        MethodTracer.o(816);
        return request;
    }

    /**
     * see {{@link #g1(TransitionOptions)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> setTransition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions){
        // The g1 override passes raw TransitionOptions, so the bound "? super TranscodeType" is
        // enforced only for direct callers of this method.
        MethodTracer.i(811);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.g1(transitionOptions);
        MethodTracer.o(811);
        return request;
    }

    /**
     * see {{@link #f(Class)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> asType(Class clazz){
        // Because clazz is a raw Class, any class compiles here. The returned request still has
        // this builder's TranscodeType as its static type, whatever clazz is.
        MethodTracer.i(784);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.f(clazz);
        MethodTracer.o(784);
        return request;
    }

    /**
     * see {@link #l(int)}
     */
    @NonNull
    public GlideRequest<TranscodeType> setErrorResource(@DrawableRes int errorPlaceholder) {
        // The l override routes here. @DrawableRes is a lint hint, so any int reaches super.l
        // without a check that it names a drawable.
        MethodTracer.i(777);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.l(errorPlaceholder);
        MethodTracer.o(777);
        return request;
    }

    /**
     * see {{@link #m(Drawable)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> setErrorDrawable(@Nullable Drawable errorDrawable) {
        // The m override routes here. This forwards a Drawable to super.m, while setErrorResource
        // forwards an int to super.l.
        MethodTracer.i(776);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.m(errorDrawable);
        MethodTracer.o(776);
        return request;
    }

    /**
     * see {{@link #g(DiskCacheStrategy)}}
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> setDiskCache(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // The g override routes here. The strategy object reaches super.g unchanged.
        MethodTracer.i(770);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.g(diskCacheStrategy);
        MethodTracer.o(770);
        return request;
    }

    /**
     * see {{@link #i(DownsampleStrategy)}}
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> setDownsample(DownsampleStrategy strategy) {
        // The i override routes here. The strategy carries no null annotation and is passed to
        // super.i as given.
        MethodTracer.i(790);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.i(strategy);
        MethodTracer.o(790);
        return request;
    }


    /**
     * see {@link #j(Bitmap.CompressFormat)}
     */
    @NonNull
    public GlideRequest<TranscodeType> setEncodeFormat(@NonNull Bitmap.CompressFormat compressFormat) {
        // The j override routes here. The CompressFormat value goes to super.j unchanged.
        MethodTracer.i(785);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.j(compressFormat);
        MethodTracer.o(785);
        return request;
    }

    /**
     * see {{@link #k(int)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> setEncodeQuality(int quality) {
        // The k override routes here. No bounds check is made in this method, so values such as -1
        // or 150 reach super.k as is.
        MethodTracer.i(786);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.k(quality);
        MethodTracer.o(786);
        return request;
    }

    /**
     * see {{@link #h()}}
     */
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> cropCenter() {
        // The h override routes here. The method takes no argument, and the result of super.h is
        // cast back to GlideRequest.
        MethodTracer.i(807);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.h();
        MethodTracer.o(807);
        return request;
    }

    /**
     * see {@link #G0()}
     */
    @NonNull
    @CheckResult
    protected GlideRequest<File> downloadOnlyRequest() {
        MethodTracer.i(765);
        // mergeOptions(O) is called on the new File-typed object, so its super.y0 runs on that
        // request rather than on this builder. No cast is needed, because both the constructor and
        // mergeOptions already yield GlideRequest<File>.
        GlideRequest<File> request = new GlideRequest<File>(File.class, this).mergeOptions(O);
        MethodTracer.o(765);
        return request;
    }

    /**
     * see {@link #O0(RequestListener)}
     */
    @NonNull
    public GlideRequest<TranscodeType> setRequestListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // The O0 override routes here. A null listener is allowed and forwarded to super.O0
        // unchanged.
        MethodTracer.i(812);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.O0(requestListener);
        MethodTracer.o(812);
        return request;
    }

    /**
     * see {{@link #P0(Bitmap)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> loadBitmap(@Nullable Bitmap bitmap) {
        // P0 and load(Bitmap) route here, and each wraps this tracer pair in its own outer pair.
        MethodTracer.i(821);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.P0(bitmap);
        MethodTracer.o(821);
        return request;
    }

    /**
     * see {{@link #Q0(Drawable)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> loadDrawable(@Nullable Drawable drawable) {
        // Q0 and load(Drawable) route here. The drawable reference reaches super.Q0 as given.
        MethodTracer.i(822);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.Q0(drawable);
        MethodTracer.o(822);
        return request;
    }

    /**
     * see {{@link #R0(Uri)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> loadUri(@Nullable Uri uri) {
        // R0 and load(Uri) route here. A null Uri is forwarded unchanged.
        MethodTracer.i(824);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.R0(uri);
        MethodTracer.o(824);
        return request;
    }

    /**
     * see {{@link #S0(File)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> loadFile(@Nullable File file) {
        // S0 and load(File) route here. The File is neither opened nor checked in this method.
        MethodTracer.i(825);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.S0(file);
        MethodTracer.o(825);
        return request;
    }

    /**
     * see {{@link #T0(Integer)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> loadInteger(@Nullable Integer resourceId) {
        // T0 and load(Integer) route here. The boxed value is never unboxed in this method, so a
        // null resourceId raises no NullPointerException here.
        MethodTracer.i(826);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.T0(resourceId);
        MethodTracer.o(826);
        return request;
    }

    /**
     * see {{@link #U0(Object)}}
     */
    @NonNull
    public GlideRequest<TranscodeType> loadObject(@Nullable Object model) {
        // U0 and load(Object) route here. Any model type is accepted at compile time and handed to
        // super.U0.
        MethodTracer.i(820);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) super.U0(model);
        MethodTracer.o(820);
        return request;
    }


    //region========================override=========================

    // Builder overrides delegate to the typed variants above so chained calls keep returning GlideRequest.

    @NonNull
    @Override
    public GlideRequest<TranscodeType> D0() {
        // Returns cloneBuilder's result instead of calling super.D0, so the superclass call exists
        // in one place only.
        MethodTracer.i(831);
        GlideRequest<TranscodeType> request = cloneBuilder();
        MethodTracer.o(831);
        return request;
    }

    /**
     * Takes a raw RequestListener, so a listener of any result type compiles. It reaches
     * setRequestListener through an unchecked conversion.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> O0(RequestListener listener) {
        MethodTracer.i(848);
        GlideRequest<TranscodeType> request = setRequestListener(listener);
        MethodTracer.o(848);
        return request;
    }

    /**
     * Trace of P0(bmp): MethodTracer.i(839) runs first. Then loadBitmap runs i(821), super.P0 and
     * o(821). Last comes o(839), so the two pairs nest.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> P0(Bitmap bitmap) {
        MethodTracer.i(839);
        GlideRequest<TranscodeType> request = loadBitmap(bitmap);
        MethodTracer.o(839);
        return request;
    }

    /**
     * Routes to loadDrawable, not to super.Q0. Each superclass call lives only in its named
     * method.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> Q0(Drawable drawable) {
        MethodTracer.i(838);
        GlideRequest<TranscodeType> request = loadDrawable(drawable);
        MethodTracer.o(838);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> R0(Uri uri) {
        MethodTracer.i(836);
        GlideRequest<TranscodeType> request = loadUri(uri);
        MethodTracer.o(836);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> S0(File file) {
        MethodTracer.i(835);
        GlideRequest<TranscodeType> request = loadFile(file);
        MethodTracer.o(835);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> T0(Integer integer) {
        MethodTracer.i(834);
        GlideRequest<TranscodeType> request = loadInteger(integer);
        MethodTracer.o(834);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> U0(Object model) {
        MethodTracer.i(840);
        GlideRequest<TranscodeType> request = loadObject(model);
        MethodTracer.o(840);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> V0(String string) {
        MethodTracer.i(837);
        GlideRequest<TranscodeType> request = loadString(string);
        MethodTracer.o(837);
        return request;
    }

    /**
     * The covariant return lets a caller holding a GlideRequest chain from W straight into the
     * named methods without a cast.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> W() {
        MethodTracer.i(861);
        GlideRequest<TranscodeType> request = applyPresetOptions();
        MethodTracer.o(861);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> W0(URL url) {
        MethodTracer.i(833);
        GlideRequest<TranscodeType> request = loadUrl(url);
        MethodTracer.o(833);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> X() {
        MethodTracer.i(878);
        GlideRequest<TranscodeType> request = skipAnimation();
        MethodTracer.o(878);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> X0(byte[] bytes) {
        MethodTracer.i(832);
        GlideRequest<TranscodeType> request = loadBytes(bytes);
        MethodTracer.o(832);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> Y() {
        MethodTracer.i(874);
        GlideRequest<TranscodeType> request = skipTransform();
        MethodTracer.o(874);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> Z() {
        MethodTracer.i(876);
        GlideRequest<TranscodeType> request = disableHardwareBitmaps();
        MethodTracer.o(876);
        return request;
    }

    /**
     * This override never calls super.a. Through mergeOptions it ends in super.y0, just like the
     * y0 override below.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(BaseRequestOptions options) {
        MethodTracer.i(862);
        GlideRequest<TranscodeType> request = mergeOptions(options);
        MethodTracer.o(862);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> b0(Transformation transformation) {
        MethodTracer.i(867);
        GlideRequest<TranscodeType> request = setOptionalTransformation(transformation);
        MethodTracer.o(867);
        return request;
    }

    /**
     * clone() follows the same path as D0 and e(), ending in super.D0. No super.clone call is made
     * from this class.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> clone() {
        MethodTracer.i(906);
        GlideRequest<TranscodeType> request = cloneBuilder();
        MethodTracer.o(906);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> d0(int width, int height) {
        MethodTracer.i(891);
        GlideRequest<TranscodeType> request = setOverrideSize(width, height);
        MethodTracer.o(891);
        return request;
    }

    /**
     * e() is a third name for the cloneBuilder path and reaches the same super.D0 call.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> e() {
        MethodTracer.i(888);
        GlideRequest<TranscodeType> request = cloneBuilder();
        MethodTracer.o(888);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> e0(int sizeInPx) {
        MethodTracer.i(898);
        GlideRequest<TranscodeType> request = setOverrideSquare(sizeInPx);
        MethodTracer.o(898);
        return request;
    }

    /**
     * A raw Class goes to asType, where only the GlideRequest part of the result is checked.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> f(Class clazz) {
        MethodTracer.i(886);
        GlideRequest<TranscodeType> request = asType(clazz);
        MethodTracer.o(886);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> f0(Drawable drawable) {
        MethodTracer.i(899);
        GlideRequest<TranscodeType> request = setPlaceholder(drawable);
        MethodTracer.o(899);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> f1(RequestBuilder thumbnailRequest) {
        MethodTracer.i(844);
        GlideRequest<TranscodeType> request = setThumbnail(thumbnailRequest);
        MethodTracer.o(844);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> g(DiskCacheStrategy diskCacheStrategy) {
        MethodTracer.i(901);
        GlideRequest<TranscodeType> request = setDiskCache(diskCacheStrategy);
        MethodTracer.o(901);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> g0(Priority priority) {
        MethodTracer.i(900);
        GlideRequest<TranscodeType> request = setPriority(priority);
        MethodTracer.o(900);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> g1(TransitionOptions transitionOptions) {
        MethodTracer.i(849);
        GlideRequest<TranscodeType> request = setTransition(transitionOptions);
        MethodTracer.o(849);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> h() {
        MethodTracer.i(863);
        GlideRequest<TranscodeType> request = cropCenter();
        MethodTracer.o(863);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> i(DownsampleStrategy strategy) {
        MethodTracer.i(880);
        GlideRequest<TranscodeType> request = setDownsample(strategy);
        MethodTracer.o(880);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> j(Bitmap.CompressFormat compressFormat) {
        MethodTracer.i(885);
        GlideRequest<TranscodeType> request = setEncodeFormat(compressFormat);
        MethodTracer.o(885);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> k(int quality) {
        MethodTracer.i(884);
        GlideRequest<TranscodeType> request = setEncodeQuality(quality);
        MethodTracer.o(884);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> l(int errorPlaceholder) {
        MethodTracer.i(894);
        GlideRequest<TranscodeType> request = setErrorResource(errorPlaceholder);
        MethodTracer.o(894);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> m(Drawable errorDrawable) {
        MethodTracer.i(895);
        GlideRequest<TranscodeType> request = setErrorDrawable(errorDrawable);
        MethodTracer.o(895);
        return request;
    }

    /**
     * The raw Option and Object let T be inferred with no compile-time match between option and
     * value before setOption runs.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> m0(Option option, Object value) {
        MethodTracer.i(887);
        GlideRequest<TranscodeType> request = setOption(option, value);
        MethodTracer.o(887);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> n0(Key signature) {
        MethodTracer.i(889);
        GlideRequest<TranscodeType> request = setSignature(signature);
        MethodTracer.o(889);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> o0(float sizeMultiplier) {
        MethodTracer.i(905);
        GlideRequest<TranscodeType> request = setSizeMultiplier(sizeMultiplier);
        MethodTracer.o(905);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> p0(boolean skip) {
        MethodTracer.i(892);
        GlideRequest<TranscodeType> request = setSkipMemoryCache(skip);
        MethodTracer.o(892);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> q0(Resources.Theme theme) {
        MethodTracer.i(893);
        GlideRequest<TranscodeType> request = setTheme(theme);
        MethodTracer.o(893);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> r0(Transformation transformation) {
        MethodTracer.i(870);
        GlideRequest<TranscodeType> request = setTransformation(transformation);
        MethodTracer.o(870);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> w0(boolean only) {
        MethodTracer.i(903);
        GlideRequest<TranscodeType> request = setOnlyRetrieveFromCache(only);
        MethodTracer.o(903);
        return request;
    }

    /**
     * Ends in super.x0 through attachListener, while the O0 override above ends in super.O0.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> x0(RequestListener listener) {
        MethodTracer.i(847);
        GlideRequest<TranscodeType> request = attachListener(listener);
        MethodTracer.o(847);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> y0(BaseRequestOptions options) {
        MethodTracer.i(850);
        GlideRequest<TranscodeType> request = mergeOptions(options);
        MethodTracer.o(850);
        return request;
    }

    /**
     * Overload choice among the load methods is made at compile time. An argument whose static
     * type matches no other overload lands in this Object version. A bare load(null) does not
     * compile, because several reference-typed overloads apply equally.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        MethodTracer.i(851);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) loadObject(model);
        MethodTracer.o(851);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        MethodTracer.i(859);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) loadBitmap(bitmap);
        MethodTracer.o(859);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        MethodTracer.i(858);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) loadDrawable(drawable);
        MethodTracer.o(858);
        return request;
    }

    /**
     * load("x") picks this String overload at compile time, then runs loadString, then super.V0.
     */
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        MethodTracer.i(857);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) loadString(string);
        MethodTracer.o(857);
        return request;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        MethodTracer.i(856);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) loadUri(uri);
        MethodTracer.o(856);
        return request;
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        MethodTracer.i(855);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) loadFile(file);
        MethodTracer.o(855);
        return request;
    }

    /**
     * load(5) boxes the int and selects this overload over load(Object), since Integer is the more
     * specific type. No int overload exists.
     */
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> load(@DrawableRes @RawRes Integer resourceId) {
        MethodTracer.i(854);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) loadInteger(resourceId);
        MethodTracer.o(854);
        return request;
    }

    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        MethodTracer.i(853);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) loadUrl(url);
        MethodTracer.o(853);
        return request;
    }

    /**
     * Ends in super.X0 by way of loadBytes. The array is passed along without a copy in this
     * method.
     */
    @CheckResult
    @SuppressWarnings("deprecation")
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        MethodTracer.i(852);
        GlideRequest<TranscodeType> request = (GlideRequest<TranscodeType>) loadBytes(model);
        MethodTracer.o(852);
        return request;
    }

    //endregion
}
