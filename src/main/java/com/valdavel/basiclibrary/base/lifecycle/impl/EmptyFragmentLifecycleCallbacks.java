/*
 * Provides a do-nothing FragmentLifecycleCallbacks that subclasses extend to react to just the
 * fragment events they need. Every body is empty, and all hooks except onFragmentHiddenChanged and
 * onFragmentSaveInstanceState are marked @CallSuper, so lint asks overriding code to call super
 * for them.
 */
package com.valdavel.basiclibrary.base.lifecycle.impl;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdavel.basiclibrary.base.lifecycle.FragmentLifecycleCallbacks;

/**
 * A concrete class, so new EmptyFragmentLifecycleCallbacks() works on its own as a callback object
 * that ignores all fourteen events.
 */
public class EmptyFragmentLifecycleCallbacks implements FragmentLifecycleCallbacks {

    @CallSuper
    @Override
    public void onFragmentPreAttached(@NonNull Fragment f) {

    }

    @CallSuper
    @Override
    public void onFragmentAttached(@NonNull Fragment f, Context context) {

    }

    @CallSuper
    @Override
    public void onFragmentCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState) {

    }

    @CallSuper
    @Override
    public void onFragmentCreateView(@NonNull Fragment f, LayoutInflater inflater, @Nullable ViewGroup parent, Bundle savedInstanceState) {

    }

    @CallSuper
    @Override
    public void onFragmentViewCreated(@NonNull Fragment f, View v, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentHiddenChanged(@NonNull Fragment f, boolean hidden) {

    }

    @CallSuper
    @Override
    public void onFragmentStarted(@NonNull Fragment f) {

    }

    @CallSuper
    @Override
    public void onFragmentActivityCreated(@NonNull Fragment f, @Nullable Bundle savedInstanceState) {

    }

    @CallSuper
    @Override
    public void onFragmentResumed(@NonNull Fragment f) {

    }

    @Override
    public void onFragmentSaveInstanceState(@NonNull Fragment f, Bundle outState) {

    }

    @CallSuper
    @Override
    public void onFragmentPaused(@NonNull Fragment f) {

    }

    @CallSuper
    @Override
    public void onFragmentStopped(@NonNull Fragment f) {

    }

    @CallSuper
    @Override
    public void onFragmentViewDestroyed(@NonNull Fragment f) {

    }

    @CallSuper
    @Override
    public void onFragmentDestroyed(@NonNull Fragment f) {

    }
}
