/*
 * Declares per-fragment callback hooks, from pre-attach through view creation, visibility changes,
 * resume and pause, down to view and fragment destruction. Each takes the fragment as a non-null
 * first argument, and saved state bundles marked nullable may arrive as null.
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
 * Mirrors FragmentLifecycle method for method without extending it, so a class that wants both
 * contracts must implement each interface.
 */
public interface FragmentLifecycleCallbacks {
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
