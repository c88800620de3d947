/*
 * Caches animation view models by view id in two stages so the number kept stays bounded. addModel
 * puts a new id into a pending map and a pending key list. trimCache later moves pending models
 * into the main map and appends their keys to keyOrder, which holds insertion order for eviction.
 * isAnimating checks only the main map, so a model reports false until trimCache has promoted it.
 * stopAnim removes an id from both stages and marks its model as not animating.
 */
package com.dorvinia.cylavik.common.managers;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.model.anim.AnimViewModel;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class SpectrumAnimManager {
    private static SpectrumAnimManager instance;

    //保留30个ac
    private static final int ANIMVIEW_CACHE_SIZE = 30;
    /**
     * Once more than 10 ids are pending, the next new addModel first drops every pending model.
     */
    private static final int ANIMVIEW_PND_SIZE = 10;
    /**
     * Number of oldest keys evicted together when keyOrder grows past this same count.
     */
    private static final int TRIM_NUM = 30;

    //当前动画ac列表
    private ConcurrentHashMap models;
    private ConcurrentHashMap pendingModels;

    /**
     * Ids added since the last trimCache, in the order they arrived; trimCache moves them into
     * keyOrder.
     */
    private ArrayList pendingKeys = new ArrayList();
    /**
     * Promoted ids with the oldest first; trimCache evicts from the front.
     */
    private ArrayList keyOrder = new ArrayList();

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized SpectrumAnimManager getInstance() {
        MethodTracer.i(58371);
        if (instance == null) {
            instance = new SpectrumAnimManager();
        }
        SpectrumAnimManager spectrumAnimManager = instance;
        MethodTracer.o(58371);
        return spectrumAnimManager;
    }

    private SpectrumAnimManager() {
        this.models = new ConcurrentHashMap();
        this.pendingModels = new ConcurrentHashMap();
    }

    public synchronized ConcurrentHashMap getModels() {
        MethodTracer.i(58365);
        // The constructor sets the field, so this branch only rebuilds an empty map if the field
        // was later nulled.
        if (models == null) {
            models = new ConcurrentHashMap();
        }
        ConcurrentHashMap concurrentHashMap = models;
        MethodTracer.o(58365);
        return concurrentHashMap;
    }

    protected synchronized ConcurrentHashMap getPendingModels() {
        MethodTracer.i(58366);
        if (pendingModels == null) {
            pendingModels = new ConcurrentHashMap();
        }
        ConcurrentHashMap concurrentHashMap = pendingModels;
        MethodTracer.o(58366);
        return concurrentHashMap;
    }

    public boolean isAnimating(String viewId) {
        MethodTracer.i(58368);
        AnimViewModel model = (AnimViewModel) getModels().get(viewId);
        if (model != null) {
            boolean animating = model.animating;
            MethodTracer.o(58368);
            return animating;
        }
        MethodTracer.o(58368);
        return false;
    }

    public synchronized void trimCache() {
        MethodTracer.i(58367);
        try {
            if (pendingKeys != null && keyOrder != null) {
                // For example, with 35 ordered keys the loop removes the first 30 keys and their
                // models, leaving 5, before the pending keys are appended.
                if (keyOrder.size() > TRIM_NUM) {
                    // Removes the 30 oldest models and drops those keys from keyOrder.
                    for (int i = 0; i < TRIM_NUM; i++) {
                        getModels().remove(keyOrder.remove(0));
                    }
                }
                // Pending keys join the end of keyOrder as the newest entries.
                keyOrder.addAll(pendingKeys);
                pendingKeys.clear();
            }
            // If the main map has more than 90 models or the pending map more than 30, both stages
            // and both key lists are emptied instead of merged.
            if (getModels().size() > ANIMVIEW_CACHE_SIZE * 3 || getPendingModels().size() > ANIMVIEW_CACHE_SIZE) {
                keyOrder.clear();
                pendingKeys.clear();
                getModels().clear();
                getPendingModels().clear();
            } else {
                // Pending entries overwrite main entries that have the same id, then the pending
                // map is emptied.
                getModels().putAll(getPendingModels());
                getPendingModels().clear();
            }
        } catch (Exception e) {
            // On an exception only the message is logged, and the cache stays in whatever state it
            // had reached.
            Logz.e(e.getMessage());
        }
        MethodTracer.o(58367);
    }

    public void addModel(AnimViewModel model, String viewId) {
        MethodTracer.i(58369);
        // An id already in either stage is ignored, so a repeated addModel keeps the first model.
        boolean isPendingModel = getModels().containsKey(viewId) || getPendingModels().containsKey(viewId);
        if (!isPendingModel) {
            if (pendingKeys != null) {
                int i;
                // For example, with 11 ids pending, a 12th new id first drops all 11 and their
                // pending models, then becomes the only pending key.
                if (pendingKeys.size() > ANIMVIEW_PND_SIZE) {
                    ArrayList trimList = new ArrayList();
                    for (i = 0; i < pendingKeys.size(); i++) {
                        String key = (String) pendingKeys.get(i);
                        getPendingModels().remove(key);
                        trimList.add(key);
                    }
                    pendingKeys.removeAll(trimList);
                }
                pendingKeys.add(viewId);
            }
            getPendingModels().put(viewId, model);
        }
        MethodTracer.o(58369);
    }

    public void stopAnim(String viewId) {
        MethodTracer.i(58370);
        PPLogUtil.logFormatted("SpeactrumAnimManager stop ViewId = %s", viewId);
        AnimViewModel model;
        // Pending state is removed first, so an id that was never promoted is fully forgotten
        // before the early return below.
        ConcurrentHashMap pengdingModels = getPendingModels();
        if (pengdingModels != null) {
            if (pendingKeys != null && pendingKeys.indexOf(viewId) >= 0) {
                pendingKeys.remove(viewId);
            }
            pengdingModels.remove(viewId);
        }
        // Ids absent from the main map stop here and nothing is marked.
        if (!getModels().containsKey(viewId)) {
            MethodTracer.o(58370);
            return;
        }
        model = (AnimViewModel) getModels().get(viewId);
        if (keyOrder != null) {
            keyOrder.remove(viewId);
        }
        getModels().remove(viewId);
        if (model == null) {
            MethodTracer.o(58370);
            return;
        }
        // Clears the flag on the removed object itself, so code still holding this model sees it
        // as stopped.
        model.animating = false;
        PPLogUtil.logFormatted("SpeactrumAnimManager stop end ViewId = %s ,AnimView Size = %s", viewId, Integer.valueOf(getModels().size()));
        MethodTracer.o(58370);
    }
}
