package com.dorvinia.cylavik.common.lifecycle;

/**
 * A fragment without a view that an activity carries to run work at a point of its lifecycle.
 */
public interface IDelegateFragment {

    /** Work to run once the host is resumed; it gets the fragment that ran it. */
    interface LifecycleTask {
        void execute(BaseDelegateFragment fragment);
    }

    /** Runs the task at once when the host is resumed, else at its next resume. */
    void runTaskOnResume(LifecycleTask task);
}
