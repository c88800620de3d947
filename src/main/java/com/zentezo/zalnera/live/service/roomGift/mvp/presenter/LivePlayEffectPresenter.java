/*
 * Turns a gift effect id into an animation URL and starts the effect, either through the web-view
 * host or through the view's SVGA player. Both loaders build the URL without a location path. When
 * the URL comes back empty, the first failure asks the view to wait for a download and every later
 * one closes the effect. The SVGA path parses an optional JSON config of replaceable images and
 * texts before playing. onDestroy nulls the view, so later results reach no one.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.presenter;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.bean.PlayEffectConfig;
import com.zentezo.zalnera.live.service.roomGift.bean.SvgaKeyImage;
import com.zentezo.zalnera.live.service.roomGift.bean.SvgaKeyText;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LivePlayEffectComponent;
import com.dorvinia.cylavik.common.base.listeners.WebAnimEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePlayEffectPresenter extends BasePresenter implements LivePlayEffectComponent.IPresenter {
    private LivePlayEffectComponent.IView view;
    private WebAnimEffect webAnimEffect;
    /**
     * Once set by the first empty-URL attempt it stays true for this presenter.
     */
    private boolean waitingDownload = false;

    public LivePlayEffectPresenter(LivePlayEffectComponent.IView view) {
        this.view = view;
    }

    /**
     * Two-step fallback: first call sets the flag and asks the view to wait, second and later
     * calls close the effect.
     */
    private void toggleWaltDownload() {
        MethodTracer.i(20685);
        if (waitingDownload) {
            if (null != view) {
                Logz.tag("LivePlayEffectLOG").i("ready onWaltDownloadNow, finish");
                view.onClosePlayEffect();
            }
        } else {
            waitingDownload = true;
            if (null != view) {
                Logz.tag("LivePlayEffectLOG").i("ready onWaltDownloadNow, 10s...");
                view.onWaltDownloadNow();
            }
        }
        MethodTracer.o(20685);
    }

    private String buildAnimationUrl(long giftEffectId, String locationPath) {
        MethodTracer.i(20686);
        String url = LiveWebAnimEffect.createUrl(giftEffectId, locationPath);
        MethodTracer.o(20686);
        return url;
    }

    public void setWebAnimEffect(WebAnimEffect webAnimEffect) {
        this.webAnimEffect = webAnimEffect;
    }

    @Override
    public void loadAnimation(long effectId, String query) {
        MethodTracer.i(20683);
        // The location path argument is always null here; the query is carried separately on the
        // effect object.
        String url = buildAnimationUrl(effectId, null);
        Logz.tag("LivePlayEffectLOG").i("loadAnimation effectId :%s , locationPath :%s", effectId, url);
        if (!TextUtils.isEmpty(url)) {
            LiveWebAnimEffect animEffect = new LiveWebAnimEffect();
            animEffect.giftResourceType = 2;
            animEffect.id = effectId;
            animEffect.url = url;
            animEffect.query = query;
            // setWebAnimEffect must have been called before a load that yields a non-empty URL.
            webAnimEffect.addWebView(animEffect);
        } else {
            toggleWaltDownload();
        }
        MethodTracer.o(20683);
    }

    /**
     * 解析 svga 的图片和文字配置并播放 svga 动画
     */
    @Override
    public void loadSvgaAnimation(long effectId, String locationPath) {
        MethodTracer.i(20684);
        String url = buildAnimationUrl(effectId, null);
        Logz.tag("LivePlayEffectLOG").i("loadAnimation effectId :%s , locationPath :%s", effectId, url);
        if (!TextUtils.isEmpty(url)) {
            // Without a config string the animation plays with a default config built only from
            // the effect id.
            if (!TextUtils.isEmpty(locationPath)) {
                try {
                    JSONObject jsonObject = new JSONObject(locationPath);
                    List<SvgaKeyImage> svgaKeyImages = new ArrayList<>();
                    List<SvgaKeyText> svgaKeyTexts = new ArrayList<>();
                    SvgaKeyImage keyImage;
                    SvgaKeyText keyText;
                    if (jsonObject.has("svgaKeyImages")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("svgaKeyImages");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            keyImage = new SvgaKeyImage(jsonArray.getJSONObject(i));
                            // Entries lacking a key or an image are dropped; e.g.
                            // {"key":"a","image":""} is skipped and the animation still starts
                            // with fewer replacements.
                            if (!TextUtils.isEmpty(keyImage.key) && !TextUtils.isEmpty(keyImage.image)) {
                                svgaKeyImages.add(keyImage);
                            }
                        }
                    }
                    if (jsonObject.has("svgaKeyTexts")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("svgaKeyTexts");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            keyText = new SvgaKeyText(jsonArray.getJSONObject(i));
                            // A text entry needs a key, a text config and non-empty text to be
                            // kept.
                            if (!TextUtils.isEmpty(keyText.key) && keyText.textConfig != null && !TextUtils.isEmpty(keyText.textConfig.text)) {
                                svgaKeyTexts.add(keyText);
                            }
                        }
                    }
                    Logz.tag("LivePlayEffectLOG").i("svgaKeyImages size :%s, svgaKeyTexts size :%s", svgaKeyImages.size(), svgaKeyTexts.size());
                    if (null != view) {
                        view.startSvgaAnimation(effectId, url, new PlayEffectConfig(effectId, svgaKeyImages, svgaKeyTexts));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (null != view) {
                    view.startSvgaAnimation(effectId, url, new PlayEffectConfig(effectId));
                }
            }
        } else {
            toggleWaltDownload();
        }
        MethodTracer.o(20684);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(20682);
        // Cleared before super.onDestroy so pending callbacks see no view.
        view = null;
        super.onDestroy();
        MethodTracer.o(20682);
    }
}
