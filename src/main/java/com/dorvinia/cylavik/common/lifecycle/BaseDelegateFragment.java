package com.dorvinia.cylavik.common.lifecycle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The delegate fragment that DelegateFragmentFinder adds to an activity: it keeps the tasks given
 * while the activity is in the background and runs each once, in order, when it is resumed.
 */
public class BaseDelegateFragment extends Fragment implements IDelegateFragment {

    private final List<LifecycleTask> resumeTasks = new ArrayList<>();

    @Override
    public void runTaskOnResume(LifecycleTask task) {
        if (task == null) {
            return;
        }
        if (isResumed()) {
            task.execute(this);
        } else if (!resumeTasks.contains(task)) {
            resumeTasks.add(task);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        List<LifecycleTask> tasks = new ArrayList<>(resumeTasks);
        resumeTasks.clear();
        for (LifecycleTask task : tasks) {
            task.execute(this);
        }
    }
}
