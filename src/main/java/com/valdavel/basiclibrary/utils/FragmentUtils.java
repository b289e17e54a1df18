/*
 * Switches the visible fragment of a container in one transaction: it hides the siblings, adds the
 * target if needed and shows it. Hidden fragments keep their views and state.
 */
package com.valdavel.basiclibrary.utils;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one fragment in a container, hiding the others there instead of destroying them.
 */
public class FragmentUtils {

    /**
     * Adds the fragment to the container the first time, then shows it and hides every other
     * added fragment in the same container.
     */
    public static void showFragment(FragmentManager manager, @IdRes int containerId, Fragment fragment) {
        if (manager == null || fragment == null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment f : manager.getFragments()) {
            // A fragment added to a container reports the container's id, which is how siblings
            // are found. Fragments in other containers are left alone.
            if (f != null && f != fragment && f.getId() == containerId) {
                transaction.hide(f);
            }
        }
        if (!fragment.isAdded()) {
            transaction.add(containerId, fragment);
        }
        transaction.show(fragment);
        // Commits even after the activity's state was saved, at the risk of the change being lost
        // when state is restored.
        transaction.commitAllowingStateLoss();
    }
}
