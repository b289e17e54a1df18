/*
 * Declares fragment lifecycle hooks, each receiving the fragment it concerns plus that hook's
 * extra arguments such as the context, inflater, view or saved state. The interface adds no
 * behaviour of its own; an implementation decides what each hook does.
 */
package com.valdavel.basiclibrary.base.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Has the same method set as FragmentLifecycleCallbacks, but the two are unrelated types, so an
 * object of one cannot be passed where the other is expected.
 */
public interface FragmentLifecycle {
    void onFragmentPreAttached(@NonNull Fragment f);
    void onFragmentAttached(@NonNull Fragment f, Context context);
    void onFragmentCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState);
    void onFragmentCreateView(@NonNull Fragment f, LayoutInflater inflater, @Nullable ViewGroup parent, Bundle savedInstanceState);
    void onFragmentViewCreated(@NonNull Fragment f, View v, @Nullable Bundle savedInstanceState);
    void onFragmentHiddenChanged(@NonNull Fragment f, boolean hidden);
    void onFragmentStarted(@NonNull Fragment f);
    void onFragmentActivityCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState);
    void onFragmentResumed(@NonNull Fragment f);
    void onFragmentSaveInstanceState(@NonNull Fragment f, Bundle outState);
    void onFragmentPaused(@NonNull Fragment f);
    void onFragmentStopped(@NonNull Fragment f);
    void onFragmentViewDestroyed(@NonNull Fragment f);
    void onFragmentDestroyed(@NonNull Fragment f);
}
