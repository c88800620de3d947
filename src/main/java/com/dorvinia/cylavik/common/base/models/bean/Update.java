/*
 * Holds the upgrade details read from a protobuf update message. copyWithProtoBufRadio copies
 * every field into the public members and makes sure the download url starts with an http or https
 * scheme before anything reads it.
 */
package com.dorvinia.cylavik.common.base.models.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

/**
 * 存储升级信息的类
 *
 */
public class Update {

    public String md5;
    public String feature;
    public int minVersion;
    public String forceFeature;
    public String url;
    public String version;

    public void copyWithProtoBufRadio(LZModelsPtlbuf.update pbUpdate) {
        MethodTracer.i(54894);
        url = pbUpdate.getUrl();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        md5 = pbUpdate.getMd5();
        feature = pbUpdate.getFeature();
        version = pbUpdate.getVersion();
        minVersion = pbUpdate.getMinVersion();
        forceFeature = pbUpdate.getForceFeature();

        MethodTracer.o(54894);
    }
}
