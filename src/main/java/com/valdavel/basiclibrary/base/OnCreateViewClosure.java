/*
 * Around-advice closure for BaseFragment.onCreateView. Its state array holds the fragment,
 * inflater, container, bundle and join point in that order, and run passes them to
 * onCreateViewInternal.
 */
package com.valdavel.basiclibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateViewClosure extends AroundClosure {
    public OnCreateViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        return BaseFragment.onCreateViewInternal((BaseFragment) this.state[0], (LayoutInflater) this.state[1], (ViewGroup) this.state[2], (Bundle) this.state[3], (JoinPoint) this.state[4]);
    }
}
