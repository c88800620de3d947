/*
 * Aggregates a list of per-attempt HTTP probe results into counts, success and reuse rates, and
 * DNS, connect, SSL and request cost statistics, and writes them as JSON. setPingPackages() adds
 * packages and calls pare(), which counts outcomes first and then runs the four sort methods. Each
 * sort reorders the shared list by one cost and fills that cost's total and its Tp25, Tp50 and
 * Tp75 fields. The getters read fields filled by the last pare() run, so their values are current
 * only after setPingPackages().
 */
package com.zentezo.component.itnet.probe.http;

import com.google.gson.Gson;
import com.zentezo.component.itnet.base.utils.LogUtils;
import com.zentezo.component.itnet.probe.module.JsonSerializable;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResult implements JsonSerializable {

    /**
     * Each TpNN field holds the mean of the cheapest NN percent of the counted packages, not a
     * single percentile value; with successful connect costs 10, 20, 30, 40, 50, 60, 70 and 80,
     * the connect fields become 15, 25 and 35.
     */
    private float connCostTp25;
    private float connCostTp50;
    private float connCostTp75;
    private int connFailCount;
    private int connReuseCount;
    private int connSuccessCount;
    /**
     * Sums connect costs only over packages with isConnSuccess, and connCostAvg() divides it by
     * connSuccessCount.
     */
    private long connTotalCost;
    private float dnsCostTp25;
    private float dnsCostTp50;
    private float dnsCostTp75;

    /**
     * Unlike the other totals, this sums the DNS cost of every package, failed ones included, and
     * dnsCostAvg() divides it by the package count.
     */
    private long dnsTotalCost;
    private boolean isKeepAlive;
    private float reqCostTp25;
    private float reqCostTp50;
    private float reqCostTp75;
    private int reqFailCount;
    private int reqSuccessCount;
    /**
     * Sums totalCost only over packages with isCallSuccess.
     */
    private long reqTotalCost;
    private float sslCostTp25;
    private float sslCostTp50;
    private float sslCostTp75;
    private int sslSuccessCount;
    /**
     * Sums sslCost only over packages with isSslSuccess.
     */
    private long sslTotalCost;
    private static String TAG = "probe.HttpResult";
    /**
     * setPingPackages() appends to this list, and pare() leaves it sorted by totalCost ascending
     * because sortByReqCost() runs last.
     */
    private List<SinglePackageHttpResult> httpPackages;
    private String target;

    public HttpResult() {
        httpPackages = new ArrayList<>();
    }

    public HttpResult(String target) {
        this.target = target;
        httpPackages = new ArrayList<>();
    }

    /**
     * Counting must finish before the sorts, since each sort compares its running count with a
     * success count set here. resetStats() runs first so that a repeat call starts from zero
     * instead of adding to old values.
     */
    private void pare() {
        MethodTracer.i(83923);
        resetStats();
        for (SinglePackageHttpResult result : httpPackages) {
            if (result.isConnSuccess) {
                connSuccessCount++;
            } else {
                connFailCount++;
            }
            // A successful request with zero DNS and zero connect cost is counted as having
            // reused an existing connection. isConnSuccess is not used, since it keeps the value
            // of an earlier connection when a request fails before connecting.
            if (result.isCallSuccess && result.dnsCost == 0 && result.connCost == 0) {
                connReuseCount++;
            }
            if (result.isCallSuccess) {
                reqSuccessCount++;
            } else {
                reqFailCount++;
            }
            // Only SSL successes are tallied, and no SSL failure count is kept.
            if (result.isSslSuccess) {
                sslSuccessCount++;
            }
        }
        // Each sort reorders the same list, so the call order affects only the list's final order
        // and, through the stable sort, how ties fall; each statistic depends on its own sort
        // alone.
        sortByDnsCost();
        sortByConnCost();
        sortBySslCost();
        sortByReqCost();
        MethodTracer.o(83923);
    }

    /**
     * Only the list and four counters are cleared here; pare() clears the other counters, totals
     * and percentile fields.
     */
    private void reset() {
        MethodTracer.i(83928);
        // Clearing the list makes setPingPackages(null) leave every rate, average and Tp field at
        // 0, because the sorts return early and the rates guard on an empty list.
        httpPackages.clear();
        connSuccessCount = 0;
        connFailCount = 0;
        connReuseCount = 0;
        reqFailCount = 0;
        MethodTracer.o(83928);
    }

    /**
     * The sorts only add to the totals and set a Tp field only when its index is reached, so any
     * field not reached keeps this 0.
     */
    private void resetStats() {
        connCostTp25 = connCostTp50 = connCostTp75 = 0;
        dnsCostTp25 = dnsCostTp50 = dnsCostTp75 = 0;
        reqCostTp25 = reqCostTp50 = reqCostTp75 = 0;
        sslCostTp25 = sslCostTp50 = sslCostTp75 = 0;
        connFailCount = connReuseCount = connSuccessCount = 0;
        reqFailCount = reqSuccessCount = sslSuccessCount = 0;
        connTotalCost = dnsTotalCost = reqTotalCost = sslTotalCost = 0;
    }

    /**
     * Sorts by connCost and then walks the list, counting only packages with isConnSuccess, so
     * failed connections are skipped even when they sort first. After each cost is added, a count
     * equal to a quarter, half or three quarters of connSuccessCount stores the running mean in
     * the matching Tp field.
     */
    private void sortByConnCost() {
        MethodTracer.i(83925);
        // An empty list returns before sorting, which leaves the total and Tp fields at the zeros
        // set by resetStats().
        if (httpPackages.size() <= 0) {
            MethodTracer.o(83925);
            return;
        }
        int i;
        // Orders by connCost ascending; Collections.sort is stable, so equal costs keep the order
        // left by the previous sort.
        Collections.sort(httpPackages, (o1, o2) -> {
            if (o1.connCost > o2.connCost) {
                return 1;
            } else {
                if (o1.connCost < o2.connCost) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        LogUtils.debug(TAG, "sortByConnCost() httpPackages=" + new Gson().toJson(httpPackages));
        int count = 0;
        for (i = 0; i < httpPackages.size(); ++i) {
            if (!httpPackages.get(i).isConnSuccess) {
                continue;
            }
            count++;
            // The total starts from zero each time pare() runs.
            connTotalCost += httpPackages.get(i).connCost;
            // With fewer than 4 successes, connSuccessCount / 4 is 0 and count starts at 1, so
            // Tp25 stays 0.
            if (count == connSuccessCount / 4) {
                connCostTp25 = (float) connTotalCost / count;
            }
            // With 2 successes costing 30 and 50, both 2 / 2 and 6 / 4 equal 1, so Tp50 and Tp75
            // are both 30; with 1 success every Tp stays 0.
            if (count == connSuccessCount / 2) {
                connCostTp50 = (float) connTotalCost / count;
            }
            if (count == (connSuccessCount * 3) / 4) {
                connCostTp75 = (float) connTotalCost / count;
            }
        }
        MethodTracer.o(83925);
    }

    /**
     * Unlike the other three sorts, this counts every package whatever its outcome and uses the
     * 1-based position as the count. With 3 packages, size / 4 - 1 is -1 and never matches, so
     * Tp25 stays 0, Tp50 takes the first cost and Tp75 the mean of the first two.
     */
    private void sortByDnsCost() {
        MethodTracer.i(83924);
        if (httpPackages.size() <= 0) {
            MethodTracer.o(83924);
            return;
        }
        Collections.sort(httpPackages, (o1, o2) -> {
            if (o1.dnsCost > o2.dnsCost) {
                return 1;
            } else {
                if (o1.dnsCost < o2.dnsCost) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        LogUtils.debug(TAG, "sortByDnsCost() httpPackages=" + new Gson().toJson(httpPackages));
        int count;
        int i=0;
        while(i < httpPackages.size()) {
            dnsTotalCost += httpPackages.get(i).dnsCost;
            count = i + 1;
            if (i == httpPackages.size() / 4 - 1) {
                dnsCostTp25 = (float) dnsTotalCost / count;
            }
            if (i == httpPackages.size() / 2 - 1) {
                dnsCostTp50 = (float) dnsTotalCost / count;
            }
            if (i == (httpPackages.size() * 3) / 4 - 1) {
                dnsCostTp75 = (float) dnsTotalCost / count;
            }
            // count is always i + 1 here, so this steps to the next index.
            i=count;
        }
        MethodTracer.o(83924);
    }

    /**
     * Orders by totalCost and averages only packages with isCallSuccess, taking its thresholds
     * from reqSuccessCount in the same way as sortByConnCost().
     */
    private void sortByReqCost() {
        MethodTracer.i(83927);
        if (httpPackages.size() <= 0) {
            MethodTracer.o(83927);
            return;
        }
        int i;
        Collections.sort(httpPackages, (o1, o2) -> {
            if (o1.totalCost > o2.totalCost) {
                return 1;
            } else {
                if (o1.totalCost < o2.totalCost) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        LogUtils.debug(TAG, "sortByReqCost() httpPackages=" + new Gson().toJson(httpPackages));
        int count = 0;
        for (i = 0; i < httpPackages.size(); ++i) {
            if (!httpPackages.get(i).isCallSuccess) {
                continue;
            }
            count++;
            reqTotalCost += httpPackages.get(i).totalCost;
            if (count == reqSuccessCount / 4) {
                reqCostTp25 = (float) reqTotalCost / count;
            }
            if (count == reqSuccessCount / 2) {
                reqCostTp50 = (float) reqTotalCost / count;
            }
            if (count == (reqSuccessCount * 3) / 4) {
                reqCostTp75 = (float) reqTotalCost / count;
            }
        }
        MethodTracer.o(83927);
    }

    /**
     * Uses the same scheme, keyed on sslCost, isSslSuccess and sslSuccessCount.
     */
    private void sortBySslCost() {
        MethodTracer.i(83926);
        if (httpPackages.size() <= 0) {
            MethodTracer.o(83926);
            return;
        }
        int i;
        Collections.sort(httpPackages, (o1, o2) -> {
            if (o1.sslCost > o2.sslCost) {
                return 1;
            } else {
                if (o1.sslCost < o2.sslCost) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        LogUtils.debug(TAG, "sortBySslCost() httpPackages=" + new Gson().toJson(httpPackages));
        int count = 0;
        for (i = 0; i < httpPackages.size(); ++i) {
            if (!httpPackages.get(i).isSslSuccess) {
                continue;
            }
            count++;
            sslTotalCost += httpPackages.get(i).sslCost;
            if (count == sslSuccessCount / 4) {
                sslCostTp25 = (float) sslTotalCost / count;
            }
            if (count == sslSuccessCount / 2) {
                sslCostTp50 = (float) sslTotalCost / count;
            }
            if (count == (sslSuccessCount * 3) / 4) {
                sslCostTp75 = (float) sslTotalCost / count;
            }
        }
        MethodTracer.o(83926);
    }

    /**
     * Averages over successful connections only; the guard returns 0 when none succeeded, so no
     * 0/0 NaN reaches toJson().
     */
    public float connCostAvg() {
        return connSuccessCount > 0 ? (float) connTotalCost / (float) connSuccessCount : 0;
    }

    public float connCostTp25() {
        return connCostTp25;
    }

    public float connCostTp50() {
        return connCostTp50;
    }

    public float connCostTp75() {
        return connCostTp75;
    }

    public int connFailCount() {
        return connFailCount;
    }

    /**
     * The share of all packages, failed ones included in the count, whose request succeeded
     * with zero DNS and zero connect cost.
     */
    public float connReuseRate() {
        MethodTracer.i(83930);
        if (httpPackages.size() > 0) {
            float f=((float) connReuseCount/(float) httpPackages.size());
            MethodTracer.o(83930);
            return f;
        }
        MethodTracer.o(83930);
        return 0;
    }

    public int connSuccessCount() {
        return connSuccessCount;
    }

    /**
     * Divides by all packages, so 3 successes among 4 packages give 0.75, and an empty list gives
     * 0 instead of NaN.
     */
    public float connSuccessRate() {
        MethodTracer.i(83929);
        if (httpPackages.size() > 0) {
            float f=((float) connSuccessCount/(float) httpPackages.size());
            MethodTracer.o(83929);
            return f;
        }
        MethodTracer.o(83929);
        return 0;

    }

    /**
     * With no packages this returns 0.
     */
    public float dnsCostAvg() {
        // Divides by every package, matching dnsTotalCost, so packages with dnsCost 0, such as
        // those counted as reused, pull the average down.
        MethodTracer.i(83932);
        if (httpPackages.size() <= 0) {
            MethodTracer.o(83932);
            return 0;
        }
        float f=((float) dnsTotalCost/(float) httpPackages.size());
        MethodTracer.o(83932);
        return f;
    }

    public float dnsCostTp25() {
        return dnsCostTp25;
    }

    public float dnsCostTp50() {
        return dnsCostTp50;
    }

    public float dnsCostTp75() {
        return dnsCostTp75;
    }

    /**
     * Returns the list field itself, ordered by totalCost after pare(); the counters do not follow
     * later changes to it until setPingPackages() runs again.
     */
    public List<SinglePackageHttpResult> getHttpPackages() {
        return httpPackages;
    }

    public boolean isKeepAlive() {
        return isKeepAlive;
    }

    /**
     * Averages over successful requests only, and returns 0 when there are none.
     */
    public float reqCostAvg() {
        return reqSuccessCount > 0 ? (float) reqTotalCost / (float) reqSuccessCount : 0;
    }

    public float reqCostTp25() {
        return reqCostTp25;
    }

    public float reqCostTp50() {
        return reqCostTp50;
    }

    public float reqCostTp75() {
        return reqCostTp75;
    }

    public int reqFailCount() {
        return reqFailCount;
    }

    public int reqSuccessCount() {
        return reqSuccessCount;
    }

    public float reqSuccessRate() {
        MethodTracer.i(83931);
        if (httpPackages.size() > 0) {
            float f=((float) reqSuccessCount/(float) httpPackages.size());
            MethodTracer.o(83931);
            return f;
        }
        MethodTracer.o(83931);
        return 0;
    }

    public void setKeepAlive(boolean keepAlive) {
        isKeepAlive = keepAlive;
    }

    /**
     * Non-null packages are appended to those already held, so repeated calls accumulate, and
     * pare() recomputes every statistic over the whole list; null clears the list instead. Returns
     * this so that calls can be chained.
     */
    public HttpResult setPingPackages(List<SinglePackageHttpResult> packages) {
        MethodTracer.i(83922);
        if (packages == null) {
            reset();
        } else {
            httpPackages.addAll(packages);
        }
        pare();
        MethodTracer.o(83922);
        return this;
    }

    /**
     * Averages over sslSuccessCount, and returns 0 when it is zero.
     */
    public float sslCostAvg() {
        return sslSuccessCount > 0 ? (float) sslTotalCost / (float) sslSuccessCount : 0;
    }

    public float sslCostTp25() {
        return sslCostTp25;
    }

    public float sslCostTp50() {
        return sslCostTp50;
    }

    public float sslCostTp75() {
        return sslCostTp75;
    }

    /**
     * JSONObject.put throws for a NaN value, so every value written here must be a finite number.
     */
    @Override
    public JSONObject toJson() {
        MethodTracer.i(83934);
        JSONObject result = new JSONObject();
        try {
            result.put("target", target);
            result.put("connSuccessCount", connSuccessCount());
            result.put("connFailCount", connFailCount());
            result.put("connSuccessRate", connSuccessRate());
            result.put("reqSuccessCount", reqSuccessCount());
            result.put("reqFailCount", reqFailCount());
            result.put("reqSuccessRate", reqSuccessRate());
            result.put("dnsCostAvg", dnsCostAvg());
            result.put("dnsCostTp25", dnsCostTp25());
            result.put("dnsCostTp50", dnsCostTp50());
            result.put("dnsCostTp75", dnsCostTp75());
            result.put("connCostAvg", connCostAvg());
            result.put("connCostTp25", connCostTp25());
            result.put("connCostTp50", connCostTp50());
            result.put("connCostTp75", connCostTp75());
            result.put("sslCostAvg", sslCostAvg());
            result.put("sslCostTp25", sslCostTp25());
            result.put("sslCostTp50", sslCostTp50());
            result.put("sslCostTp75", sslCostTp75());
            result.put("reqCostAvg", reqCostAvg());
            result.put("reqCostTp25", reqCostTp25());
            result.put("reqCostTp50", reqCostTp50());
            result.put("reqCostTp75", reqCostTp75());
        } catch (JSONException e) {
            // When a put fails, the remaining puts are skipped and the object is returned with
            // only the keys added before the failure.
            e.printStackTrace();
        }
        MethodTracer.o(83934);
        return result;
    }

    @Override
    public String toString() {
        MethodTracer.i(83933);
        // Renders the same content as toJson() as compact JSON text.
        String jSONObject=toJson().toString();
        MethodTracer.o(83933);
        return jSONObject;
    }
}
