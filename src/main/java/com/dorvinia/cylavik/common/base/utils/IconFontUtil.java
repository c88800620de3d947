/*
 * Keeps Typeface objects in static fields and applies them to TextViews. The two icon fonts are
 * built lazily and synchronously from app assets on first use. The brand, alipuhuiti and Rubik
 * fonts come as files from PPResxManager.queryResource under string keys. For those, the apply and
 * load methods use the cached value when present. Otherwise they post work to the main thread,
 * query the file, build the Typeface once, and then update a weakly held view or call the caller's
 * callback. The apply and load methods for Rubik Bold and Medium share one cache field per font,
 * so whichever finishes first fills it for the other.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.resx.PPResxManager;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 字体工具类
 * <p>
 * 用于给TextView设置本地图标字体以及从资源管理器加载的字体。
 * </p>
 */
public class IconFontUtil {

    /**
     * 品牌字体类型
     */
    private static Typeface brandTypeface;
    /**
     * 图标字体类型
     */
    private static Typeface iconFontTypeface;
    /**
     * 附加图标字体类型
     */
    private static Typeface extraIconFontTypeface;
    /**
     * 阿里普惠体字体类型
     */
    private static Typeface alipuhuitiTypeface;
    /**
     * Rubik Bold 字体类型
     */
    private static Typeface rubikBoldTypeface;
    /**
     * Rubik Medium 字体类型
     */
    private static Typeface rubikMediumTypeface;

    /**
     * 字体加载回调缓存
     */
    private static List<Function1<File, Unit>> pendingCallbacks = new ArrayList<>();

    /**
     * 设置品牌字体类型
     *
     * @param typeface 字体类型
     */
    static void setBrandTypeface(Typeface typeface) {
        // These package-private setters and the matching getters let the anonymous callbacks
        // inside the apply methods read and write the cache. Passing null clears a font, so the
        // next apply call for it goes back to the resource query.
        brandTypeface = typeface;
    }

    /**
     * 设置阿里普惠体字体类型
     *
     * @param typeface 字体类型
     */
    static void setAlipuhuitiTypeface(Typeface typeface) {
        alipuhuitiTypeface = typeface;
    }

    /**
     * 设置 Rubik Bold 字体类型
     *
     * @param typeface 字体类型
     */
    static void setRubikBoldTypeface(Typeface typeface) {
        rubikBoldTypeface = typeface;
    }

    /**
     * 设置 Rubik Medium 字体类型
     *
     * @param typeface 字体类型
     */
    static void setRubikMediumTypeface(Typeface typeface) {
        rubikMediumTypeface = typeface;
    }

    /**
     * 获取图标字体类型
     *
     * @return 字体类型
     */
    public static Typeface getIconFontTypeface() {
        MethodTracer.i(55500);
        // Builds the font from the asset on the first call and returns the same instance
        // afterwards. applyIconFont fills the same field, so either path can be the one that
        // creates it.
        if (iconFontTypeface == null) {
            iconFontTypeface = Typeface.createFromAsset(ApplicationContext.getAppContext().getAssets(), "iconfont/zalnera.ttf");
        }
        MethodTracer.o(55500);
        return iconFontTypeface;
    }

    /**
     * 获取附加图标字体类型
     *
     * @return 字体类型
     */
    public static Typeface getExtraIconFontTypeface() {
        // Returns null until applyExtraIconFont has run once, because that method is the only
        // place this field is assigned.
        return extraIconFontTypeface;
    }

    /**
     * 获取已缓存的 Rubik Bold 字体
     *
     * @return 字体类型，可能为null
     */
    public static Typeface getRubikBoldCached() {
        // Only reads the cache and never starts a load, so it returns null until loadRubikBoldFont
        // or applyRubikBoldFont has built the font from its file.
        return rubikBoldTypeface;
    }

    /**
     * 加载 Rubik Bold 字体
     *
     * @param callback 加载完成回调
     */
    public static void loadRubikBoldFont(Function1<Typeface, Unit> callback) {
        MethodTracer.i(55502);
        // With a cached font the callback runs synchronously on the calling thread before this
        // method returns. Otherwise it runs later, after the main-thread post and the resource
        // query's reply.
        if (rubikBoldTypeface == null) {
            MyTaskExecutor.INSTANCE.postToMain(() -> {
                MethodTracer.i(55503);
                PPResxManager.INSTANCE.queryResource("key_font_rubik_bold", file -> {
                    MethodTracer.i(55504);
                    try {
                        // Re-checks the field because another load or applyRubikBoldFont may have
                        // filled it in the meantime. A null, missing or non-regular file leaves
                        // the field null, and the callback then receives null.
                        if (rubikBoldTypeface == null && file != null && file.exists() && file.isFile()) {
                            rubikBoldTypeface = Typeface.createFromFile(file);
                        }
                        callback.invoke(rubikBoldTypeface);
                    } catch (Exception e) {
                        // If building the Typeface throws, the error is logged and the callback
                        // gets null, so callers must handle a null Typeface on both the failure
                        // and the missing-file path.
                        Logz.e(e);
                        callback.invoke(null);
                    }
                    MethodTracer.o(55504);
                    return Unit.INSTANCE;
                });
                MethodTracer.o(55503);
            });
        } else {
            callback.invoke(rubikBoldTypeface);
        }
        MethodTracer.o(55502);
    }

    /**
     * 加载 Rubik Medium 字体
     *
     * @param callback 加载完成回调
     */
    public static void loadRubikMediumFont(Function1<Typeface, Unit> callback) {
        MethodTracer.i(55501);
        // Same flow as loadRubikBoldFont, using the "key_font_rubik_medium" key and the Rubik
        // Medium field, which applyRubikMediumFont also fills and reads.
        if (rubikMediumTypeface == null) {
            MyTaskExecutor.INSTANCE.postToMain(() -> {
                MethodTracer.i(55505);
                PPResxManager.INSTANCE.queryResource("key_font_rubik_medium", file -> {
                    MethodTracer.i(55506);
                    try {
                        if (rubikMediumTypeface == null && file != null && file.exists() && file.isFile()) {
                            rubikMediumTypeface = Typeface.createFromFile(file);
                        }
                        callback.invoke(rubikMediumTypeface);
                    } catch (Exception e) {
                        Logz.e(e);
                        callback.invoke(null);
                    }
                    MethodTracer.o(55506);
                    return Unit.INSTANCE;
                });
                MethodTracer.o(55505);
            });
        } else {
            callback.invoke(rubikMediumTypeface);
        }
        MethodTracer.o(55501);
    }

    /**
     * 设置TextView品牌字体
     *
     * @param textView 设置字体的TextView
     */
    public static void applyBrandFont(TextView textView) {
        MethodTracer.i(55493);
        // A null view returns at once, before any font is created or queried.
        if (textView == null) {
            MethodTracer.o(55493);
            return;
        }
        // A cached font is applied synchronously. Otherwise only a weak reference to the view is
        // kept, so a view that is destroyed before the file arrives can be garbage collected and
        // is then skipped.
        if (brandTypeface != null) {
            textView.setTypeface(brandTypeface);
        } else {
            WeakReference<TextView> viewRef = new WeakReference<>(textView);
            MyTaskExecutor.INSTANCE.postToMain(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(55483);
                    Function1<File, Unit> callback = new Function1<File, Unit>() {
                        @Override
                        public Unit invoke(File file) {
                            MethodTracer.i(55481);
                            try {
                                // Checks the shared field again because several apply calls made
                                // before the first load finishes each post their own query. Only
                                // the first callback to run builds the Typeface; the later ones
                                // reuse it for their own views.
                                if (getBrandTypeface() == null && file != null && file.exists() && file.isFile()) {
                                    setBrandTypeface(Typeface.createFromFile(file));
                                }
                                // The reference is read on each use. If the view was collected, or
                                // no font could be built, the view is left unchanged; otherwise
                                // invalidate requests a redraw with the new font.
                                if (viewRef.get() != null && getBrandTypeface() != null) {
                                    viewRef.get().setTypeface(getBrandTypeface());
                                    viewRef.get().invalidate();
                                }
                                // The callback removes itself on both the normal and the exception
                                // path, so the static list keeps no finished entries.
                                getPendingCallbacks().remove(this);
                            } catch (Exception e) {
                                Logz.e(e);
                                getPendingCallbacks().remove(this);
                            }
                            MethodTracer.o(55481);
                            return null;
                        }
                    };
                    // Adding the callback to the static list before the query starts keeps a
                    // strong reference to it until it runs and removes itself.
                    getPendingCallbacks().add(callback);
                    PPResxManager.INSTANCE.queryResource("key_font_cylavik", callback);
                    MethodTracer.o(55483);
                }
            });
        }
        MethodTracer.o(55493);
    }

    /**
     * 设置TextView图标字体
     *
     * @param textView 设置字体的TextView
     */
    public static void applyIconFont(TextView textView) {
        MethodTracer.i(55494);
        if (textView == null) {
            MethodTracer.o(55494);
            return;
        }
        if (iconFontTypeface == null) {
            // Unlike the resource-backed fonts this runs synchronously, so the view has its font
            // before the method returns. The instance is shared with getIconFontTypeface.
            iconFontTypeface = Typeface.createFromAsset(ApplicationContext.getAppContext().getAssets(), "iconfont/zalnera.ttf");
        }
        textView.setTypeface(iconFontTypeface);
        MethodTracer.o(55494);
    }

    /**
     * 设置TextView附加图标字体
     *
     * @param textView 设置字体的TextView
     */
    public static void applyExtraIconFont(TextView textView) {
        MethodTracer.i(55495);
        if (textView == null) {
            MethodTracer.o(55495);
            return;
        }
        if (extraIconFontTypeface == null) {
            // Same lazy asset load as applyIconFont, but for "iconfont/ppfont.ttf" and the extra
            // icon font field.
            extraIconFontTypeface = Typeface.createFromAsset(ApplicationContext.getAppContext().getAssets(), "iconfont/ppfont.ttf");
        }
        textView.setTypeface(extraIconFontTypeface);
        MethodTracer.o(55495);
    }

    /**
     * 设置TextView 阿里普惠体字体
     *
     * @param textView 设置字体的TextView
     */
    public static void applyAlipuhuitiFont(TextView textView) {
        MethodTracer.i(55496);
        if (textView == null) {
            MethodTracer.o(55496);
            return;
        }
        // Same flow as applyBrandFont, with the "key_font_alipuhuiti" key and the alipuhuiti cache
        // field.
        if (alipuhuitiTypeface != null) {
            textView.setTypeface(alipuhuitiTypeface);
        } else {
            WeakReference<TextView> viewRef = new WeakReference<>(textView);
            MyTaskExecutor.INSTANCE.postToMain(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(55486);
                    Function1<File, Unit> callback = new Function1<File, Unit>() {
                        @Override
                        public Unit invoke(File file) {
                            MethodTracer.i(55484);
                            try {
                                if (getAlipuhuitiTypeface() == null && file != null && file.exists() && file.isFile()) {
                                    setAlipuhuitiTypeface(Typeface.createFromFile(file));
                                }
                                if (viewRef.get() != null && getAlipuhuitiTypeface() != null) {
                                    viewRef.get().setTypeface(getAlipuhuitiTypeface());
                                    viewRef.get().invalidate();
                                }
                                getPendingCallbacks().remove(this);
                            } catch (Exception e) {
                                Logz.e(e);
                                getPendingCallbacks().remove(this);
                            }
                            MethodTracer.o(55484);
                            return null;
                        }
                    };
                    getPendingCallbacks().add(callback);
                    PPResxManager.INSTANCE.queryResource("key_font_alipuhuiti", callback);
                    MethodTracer.o(55486);
                }
            });
        }
        MethodTracer.o(55496);
    }

    /**
     * 设置TextView Rubik Medium 字体
     *
     * @param textView 设置字体的TextView
     */
    public static void applyRubikMediumFont(TextView textView) {
        MethodTracer.i(55497);
        if (textView == null) {
            MethodTracer.o(55497);
            return;
        }
        // Same flow as applyBrandFont. The field it fills is the one loadRubikMediumFont returns,
        // and a font loaded there is applied here synchronously.
        if (rubikMediumTypeface != null) {
            textView.setTypeface(rubikMediumTypeface);
        } else {
            WeakReference<TextView> viewRef = new WeakReference<>(textView);
            MyTaskExecutor.INSTANCE.postToMain(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(55489);
                    Function1<File, Unit> callback = new Function1<File, Unit>() {
                        @Override
                        public Unit invoke(File file) {
                            MethodTracer.i(55487);
                            try {
                                if (getRubikMediumTypeface() == null && file != null && file.exists() && file.isFile()) {
                                    setRubikMediumTypeface(Typeface.createFromFile(file));
                                }
                                if (viewRef.get() != null && getRubikMediumTypeface() != null) {
                                    viewRef.get().setTypeface(getRubikMediumTypeface());
                                    viewRef.get().invalidate();
                                }
                                getPendingCallbacks().remove(this);
                            } catch (Exception e) {
                                Logz.e(e);
                                getPendingCallbacks().remove(this);
                            }
                            MethodTracer.o(55487);
                            return null;
                        }
                    };
                    getPendingCallbacks().add(callback);
                    PPResxManager.INSTANCE.queryResource("key_font_rubik_medium", callback);
                    MethodTracer.o(55489);
                }
            });
        }
        MethodTracer.o(55497);
    }

    /**
     * 设置TextView Rubik Bold 字体
     *
     * @param textView 设置字体的TextView
     */
    public static void applyRubikBoldFont(TextView textView) {
        MethodTracer.i(55498);
        if (textView == null) {
            MethodTracer.o(55498);
            return;
        }
        // Same flow as applyBrandFont for Rubik Bold. It shares its cache with loadRubikBoldFont
        // and getRubikBoldCached.
        if (rubikBoldTypeface != null) {
            textView.setTypeface(rubikBoldTypeface);
        } else {
            WeakReference<TextView> viewRef = new WeakReference<>(textView);
            MyTaskExecutor.INSTANCE.postToMain(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(55492);
                    Function1<File, Unit> callback = new Function1<File, Unit>() {
                        @Override
                        public Unit invoke(File file) {
                            MethodTracer.i(55490);
                            try {
                                if (getRubikBoldTypeface() == null && file != null && file.exists() && file.isFile()) {
                                    setRubikBoldTypeface(Typeface.createFromFile(file));
                                }
                                if (viewRef.get() != null && getRubikBoldTypeface() != null) {
                                    viewRef.get().setTypeface(getRubikBoldTypeface());
                                    viewRef.get().invalidate();
                                }
                                getPendingCallbacks().remove(this);
                            } catch (Exception e) {
                                Logz.e(e);
                                getPendingCallbacks().remove(this);
                            }
                            MethodTracer.o(55490);
                            return null;
                        }
                    };
                    getPendingCallbacks().add(callback);
                    PPResxManager.INSTANCE.queryResource("key_font_rubik_bold", callback);
                    MethodTracer.o(55492);
                }
            });
        }
        MethodTracer.o(55498);
    }

    /**
     * 获取字体加载回调列表
     *
     * @return 字体加载回调列表
     */
    static List<Function1<File, Unit>> getPendingCallbacks() {
        // Returns the list itself rather than a copy, and the callbacks add and remove entries on
        // it directly. Of the shown methods, only the four file-backed apply methods use it.
        return pendingCallbacks;
    }

    /**
     * 获取品牌字体类型
     *
     * @return 品牌字体类型
     */
    static Typeface getBrandTypeface() {
        return brandTypeface;
    }

    /**
     * 获取阿里普惠体字体类型
     *
     * @return 阿里普惠体字体类型
     */
    static Typeface getAlipuhuitiTypeface() {
        return alipuhuitiTypeface;
    }

    /**
     * 获取 Rubik Bold 字体类型
     *
     * @return Rubik Bold 字体类型
     */
    static Typeface getRubikBoldTypeface() {
        return rubikBoldTypeface;
    }

    /**
     * 获取 Rubik Medium 字体类型
     *
     * @return Rubik Medium 字体类型
     */
    static Typeface getRubikMediumTypeface() {
        return rubikMediumTypeface;
    }
}
