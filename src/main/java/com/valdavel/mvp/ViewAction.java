/*
 * Keeps the view in a WeakReference alongside a list of deferred tasks. A subclass overrides
 * isReady and calls runPendingTasks once the view can take work. detachView drops the reference
 * and every queued task, so nothing queued runs on a later view.
 */
package com.valdavel.mvp;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valdavel.mvp.core.MvpView;
import com.valdavel.mvp.core.Presenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter base that holds its view weakly and runs view work through {@link #runOnView(Task)}:
 * at once when the view is attached and ready, else queued until {@link #runPendingTasks()}.
 *
 * @param <V> view type
 */
public class ViewAction<V extends MvpView> implements Presenter<V> {

    /**
     * Work to do on the view.
     */
    public interface Task<V> {
        void run(@NonNull V view);
    }

    @Nullable
    private WeakReference<V> viewReference;
    private final List<Task<V>> pendingTasks = new ArrayList<>();

    @Override
    public void attachView(@NonNull V view) {
        viewReference = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewReference != null) {
            viewReference.clear();
            viewReference = null;
        }
        pendingTasks.clear();
    }

    @Nullable
    public WeakReference<V> getViewReference() {
        return viewReference;
    }

    /**
     * @return whether queued tasks may run now; subclasses say when their view is ready.
     */
    protected boolean isReady() {
        return true;
    }

    public void runOnView(@NonNull Task<V> task) {
        V view = viewReference != null ? viewReference.get() : null;
        // There are three outcomes. A view that is present and ready runs the task now. If the
        // view is attached but collected or not ready, the task is queued. If the view was never
        // attached or has been detached, the task is dropped silently.
        if (view != null && isReady()) {
            task.run(view);
        } else if (viewReference != null) {
            pendingTasks.add(task);
        }
    }

    protected void runPendingTasks() {
        V view = viewReference != null ? viewReference.get() : null;
        if (view == null) {
            return;
        }
        // The copy is what gets run, so a task that calls runOnView and is queued again lands in
        // the fresh list instead of the one being walked. isReady is not checked here.
        List<Task<V>> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Task<V> task : tasks) {
            task.run(view);
        }
    }
}
