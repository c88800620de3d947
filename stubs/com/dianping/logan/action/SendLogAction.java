// Stand-in for the Logan log engine (com.dianping.logan, not served by the registry): one upload
// request as the engine hands it to a SendLogRunnable. Only the fields the app reads.
package com.dianping.logan.action;

public class SendLogAction {
    /** send type: 1 a content uri, 2 an sdk zip, 4 a salvaged file */
    public int a;
    /** log id (the upload's display name) */
    public String b;
    /** the file: a uri string for type 1, else a path */
    public String c;
    /** the upload url; null lets the runnable build it */
    public String d;
    /** token: the sync id the upload belongs to, may be null */
    public String f;
}
