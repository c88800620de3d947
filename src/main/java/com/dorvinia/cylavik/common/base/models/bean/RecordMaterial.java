/*
 * Snapshot of a contribution's id, jockey user id and owner, plus a start time, filled in by
 * copyFromContribution.
 */
package com.dorvinia.cylavik.common.base.models.bean;

public class RecordMaterial {
    public long contributionId;
    public long jockey;
    public long owner;
    public long startTime;
    public long uploadId;

    public void copyFromContribution(Contribution head, long startTime) {
        this.contributionId = head.contributionId;
        if (head.jockey != null) {
            // A null jockey leaves the previous jockey value unchanged.
            this.jockey = head.jockey.userId;
        }
        this.owner = head.owner;
        this.startTime = startTime;
        // Fixed constant, not taken from the contribution.
        this.uploadId = 8888;
    }
}
