/*
 * Specialises the Glide RequestManager so that the builders it hands out are typed as GlideRequest
 * and the options it passes up are GlideOptions. Each model type has two entry points, an
 * overloaded load(...) and a single-letter override, and both forward to one named helper such as
 * loadUri. Only that helper calls the superclass method of the single-letter name. The as...
 * helpers and applyOptions follow the same pattern: they reach the parent through super, so they
 * never call back into this class's overrides.
 */
package com.zentezo.zalnera.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Routes through applyOptions, so the parent's A runs while this instance's monitor is held,
     * and its result is cast to GlideRequests.
     */
    @Override
    public RequestManager A(RequestOptions options) {
        MethodTracer.i(946);
        GlideRequests requests = applyOptions(options);
        MethodTracer.o(946);
        return requests;
    }

    @Override
    protected void B(@NonNull RequestOptions options) {
        MethodTracer.i(927);
        // Makes the parent receive GlideOptions. A GlideOptions is passed up as is. A plain
        // RequestOptions is first applied onto a new GlideOptions, and the result of that call is
        // passed up in its place.
        if (options instanceof GlideOptions) {
            super.B(options);
        } else {
            super.B(new GlideOptions().applyOptions(options));
        }
        MethodTracer.o(927);
    }

    /**
     * @param resourceClass The resource type that will be loaded.
     */
    public <ResourceType> GlideRequest<ResourceType> asClass(@NonNull Class<ResourceType> resourceClass) {
        // Builds the GlideRequest here instead of asking the parent, so a(Class), which delegates
        // to this method, yields a GlideRequest for any resource class. For example,
        // asClass(File.class) gives a GlideRequest<File>.
        MethodTracer.i(907);
        GlideRequest<ResourceType> mGlideRequest = new GlideRequest<>(
                a,
                this, resourceClass, b);
        MethodTracer.o(907);
        return mGlideRequest;
    }

    /**
     * Calls the parent's b(), not this class's b(), because the local b() calls asBitmap and the
     * two would recurse without end. The unchecked cast holds only if the parent returns a
     * GlideRequest; otherwise a ClassCastException is thrown before MethodTracer.o is reached.
     */
    @SuppressWarnings("unchecked")
    public GlideRequest<Bitmap> asBitmap() {
        MethodTracer.i(912);
        GlideRequest<Bitmap> bitmapGlideRequest = (GlideRequest<Bitmap>) super.b();
        MethodTracer.o(912);
        return bitmapGlideRequest;
    }

    /**
     * Uses super.c() for the same reason asBitmap uses super.b(): the local c() forwards back
     * here.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        MethodTracer.i(914);
        GlideRequest<GifDrawable> gifRequest = (GlideRequest<GifDrawable>) super.c();
        MethodTracer.o(914);
        return gifRequest;
    }

    /**
     * Uses super.d() because the local d() forwards back here.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        MethodTracer.i(926);
        GlideRequest<Drawable> drawableGlideRequest = (GlideRequest<Drawable>) super.d();
        MethodTracer.o(926);
        return drawableGlideRequest;
    }


    /**
     * Uses super.e() because the local e() forwards back here.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<File> asFile() {
        MethodTracer.i(913);
        GlideRequest<File> fileGlideRequest = (GlideRequest<File>) super.e();
        MethodTracer.o(913);
        return fileGlideRequest;
    }

    /**
     * Uses super.i() because the local i() forwards back here; the result is typed for Drawable
     * output.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> asDefault() {
        MethodTracer.i(924);
        GlideRequest<Drawable> drawableGlideRequest = (GlideRequest<Drawable>) super.i();
        MethodTracer.o(924);
        return drawableGlideRequest;
    }

    /**
     * Shared target of load(Bitmap) and n(Bitmap). A null bitmap is passed on to super.n
     * unchanged.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        MethodTracer.i(915);
        GlideRequest<Drawable> drawableGlideRequest = (GlideRequest<Drawable>) super.n(bitmap);
        MethodTracer.o(915);
        return drawableGlideRequest;
    }

    /**
     * Shared target of load(Drawable) and o(Drawable).
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadDrawable(@Nullable Drawable drawable) {
        MethodTracer.i(916);
        GlideRequest<Drawable> drawableGlideRequest = (GlideRequest<Drawable>) super.o(drawable);
        MethodTracer.o(916);
        return drawableGlideRequest;
    }

    /**
     * Shared target of load(Uri) and p(Uri).
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadUri(@Nullable Uri uri) {
        MethodTracer.i(918);
        GlideRequest<Drawable> drawableGlideRequest = (GlideRequest<Drawable>) super.p(uri);
        MethodTracer.o(918);
        return drawableGlideRequest;
    }

    /**
     * Shared target of load(File) and q(File).
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadFile(@Nullable File file) {
        MethodTracer.i(919);
        GlideRequest<Drawable> drawableGlideRequest = (GlideRequest<Drawable>) super.q(file);
        MethodTracer.o(919);
        return drawableGlideRequest;
    }

    /**
     * Shared target of load(Integer) and r(Integer). Both of those mark the value as a drawable or
     * raw resource id. The boxed Integer lets a null reach super.r.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadInteger(@Nullable Integer resourceId) {
        MethodTracer.i(920);
        GlideRequest<Drawable> drawableGlideRequest = (GlideRequest<Drawable>) super.r(resourceId);
        MethodTracer.o(920);
        return drawableGlideRequest;
    }

    /**
     * Shared target of load(Object) and s(Object). Java picks overloads at compile time, so
     * load(x) with x declared as Object ends here even when x holds a String at runtime.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadObject(@Nullable Object object) {
        MethodTracer.i(923);
        GlideRequest<Drawable> drawableGlideRequest = (GlideRequest<Drawable>) super.s(object);
        MethodTracer.o(923);
        return drawableGlideRequest;
    }

    /**
     * Shared target of load(String) and t(String).
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadString(@Nullable String string) {
        MethodTracer.i(917);
        GlideRequest<Drawable> drawableGlideRequest = (GlideRequest<Drawable>) super.t(string);
        MethodTracer.o(917);
        return drawableGlideRequest;
    }

    /**
     * Shared target of load(URL) and u(URL).
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadUrl(@Nullable URL url) {
        MethodTracer.i(921);
        GlideRequest<Drawable> drawableGlideRequest = (GlideRequest<Drawable>) super.u(url);
        MethodTracer.o(921);
        return drawableGlideRequest;
    }

    /**
     * Shared target of load(byte[]) and v(byte[]).
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    public GlideRequest<Drawable> loadBytes(@Nullable byte[] model) {
        MethodTracer.i(922);
        GlideRequest<Drawable> drawableGlideRequest = (GlideRequest<Drawable>) super.v(model);
        MethodTracer.o(922);
        return drawableGlideRequest;
    }

    /**
     * Synchronized on this instance, so calls arriving through applyOptions or A run the parent's
     * A one at a time. The cast requires super.A to return a GlideRequests; any other
     * RequestManager type throws ClassCastException.
     */
    @NonNull
    public synchronized GlideRequests applyOptions(@NonNull RequestOptions options) {
        MethodTracer.i(909);
        GlideRequests requests = (GlideRequests) super.A(options);
        MethodTracer.o(909);
        return requests;
    }


    /**
     * The declared return type is RequestBuilder, but the runtime object is the GlideRequest built
     * by asClass.
     */
    @Override
    @NonNull
    @CheckResult
    public <ResourceType> RequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        MethodTracer.i(928);
        RequestBuilder<ResourceType> mRequestBuilder = asClass(resourceClass);
        MethodTracer.o(928);
        return mRequestBuilder;
    }

    /**
     * Forwards to asBitmap, which must keep calling super.b(), or the two methods call each other
     * forever.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<Bitmap> b() {
        MethodTracer.i(943);
        RequestBuilder<Bitmap> builder = asBitmap();
        MethodTracer.o(943);
        return builder;
    }

    /**
     * Forwards to asGif, which relies on super.c() to avoid recursing into this method.
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<GifDrawable> c() {
        MethodTracer.i(941);
        RequestBuilder<GifDrawable> builder = asGif();
        MethodTracer.o(941);
        return builder;
    }

    /**
     * Forwards to asDrawable, which relies on super.d().
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<Drawable> d() {
        MethodTracer.i(929);
        RequestBuilder<Drawable> builder = asDrawable();
        MethodTracer.o(929);
        return builder;
    }

    /**
     * Forwards to asFile, which relies on super.e().
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<File> e() {
        MethodTracer.i(942);
        RequestBuilder<File> builder = asFile();
        MethodTracer.o(942);
        return builder;
    }

    /**
     * Forwards to asDefault, which relies on super.i().
     */
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder<Drawable> i() {
        MethodTracer.i(931);
        RequestBuilder<Drawable> builder = asDefault();
        MethodTracer.o(931);
        return builder;
    }

    /**
     * Takes the same path as n(Bitmap); both end in loadBitmap, so a change there affects both
     * entry points.
     */
    @NonNull
    @Override
    public RequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        MethodTracer.i(956);
        RequestBuilder<Drawable> drawableRequestBuilder = loadBitmap(bitmap);
        MethodTracer.o(956);
        return drawableRequestBuilder;
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> n(@Nullable Bitmap bitmap) {
        MethodTracer.i(940);
        RequestBuilder<Drawable> builder = loadBitmap(bitmap);
        MethodTracer.o(940);
        return builder;
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> o(@Nullable Drawable drawable) {
        MethodTracer.i(939);
        RequestBuilder<Drawable> builder = loadDrawable(drawable);
        MethodTracer.o(939);
        return builder;
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> p(@Nullable Uri uri) {
        MethodTracer.i(937);
        RequestBuilder<Drawable> builder = loadUri(uri);
        MethodTracer.o(937);
        return builder;
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> q(@Nullable File file) {
        MethodTracer.i(936);
        RequestBuilder<Drawable> builder = loadFile(file);
        MethodTracer.o(936);
        return builder;
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> r(@Nullable @DrawableRes @RawRes Integer resourceId) {
        MethodTracer.i(935);
        RequestBuilder<Drawable> builder = loadInteger(resourceId);
        MethodTracer.o(935);
        return builder;
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> s(@Nullable Object object) {
        MethodTracer.i(932);
        RequestBuilder<Drawable> builder = loadObject(object);
        MethodTracer.o(932);
        return builder;
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> t(@Nullable String string) {
        MethodTracer.i(938);
        RequestBuilder<Drawable> builder = loadString(string);
        MethodTracer.o(938);
        return builder;
    }


    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> u(@Nullable URL url) {
        MethodTracer.i(934);
        RequestBuilder<Drawable> builder = loadUrl(url);
        MethodTracer.o(934);
        return builder;
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder<Drawable> v(@Nullable byte[] model) {
        MethodTracer.i(933);
        RequestBuilder<Drawable> builder = loadBytes(model);
        MethodTracer.o(933);
        return builder;
    }


    /**
     * Takes the same path as o(Drawable), through loadDrawable.
     */
    @NonNull
    @Override
    public RequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        MethodTracer.i(955);
        RequestBuilder<Drawable> builder = loadDrawable(drawable);
        MethodTracer.o(955);
        return builder;
    }

    /**
     * Takes the same path as p(Uri), through loadUri.
     */
    @NonNull
    @Override
    public RequestBuilder<Drawable> load(@Nullable Uri uri) {
        MethodTracer.i(953);
        RequestBuilder<Drawable> builder = loadUri(uri);
        MethodTracer.o(953);
        return builder;
    }

    @NonNull
    @Override
    public RequestBuilder<Drawable> load(@Nullable File file) {
        MethodTracer.i(952);
        RequestBuilder<Drawable> builder = loadFile(file);
        MethodTracer.o(952);
        return builder;
    }

    @NonNull
    @Override
    public RequestBuilder<Drawable> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        MethodTracer.i(951);
        RequestBuilder<Drawable> builder = loadInteger(resourceId);
        MethodTracer.o(951);
        return builder;
    }

    /**
     * Takes the same path as s(Object), through loadObject.
     */
    @NonNull
    @Override
    public RequestBuilder<Drawable> load(@Nullable Object object) {
        MethodTracer.i(948);
        RequestBuilder<Drawable> builder = loadObject(object);
        MethodTracer.o(948);
        return builder;
    }

    @NonNull
    @Override
    public RequestBuilder<Drawable> load(@Nullable String string) {
        MethodTracer.i(954);
        RequestBuilder<Drawable> builder = loadString(string);
        MethodTracer.o(954);
        return builder;
    }

    @NonNull
    @Override
    public RequestBuilder<Drawable> load(@Nullable URL url) {
        MethodTracer.i(950);
        RequestBuilder<Drawable> builder = loadUrl(url);
        MethodTracer.o(950);
        return builder;
    }

    /**
     * Takes the same path as v(byte[]), through loadBytes.
     */
    @NonNull
    @Override
    public RequestBuilder<Drawable> load(@Nullable byte[] model) {
        MethodTracer.i(949);
        RequestBuilder<Drawable> builder = loadBytes(model);
        MethodTracer.o(949);
        return builder;
    }

}
