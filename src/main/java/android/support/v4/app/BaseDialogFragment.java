/*
 * Shows a dialog fragment even after the host's state has been saved. There a normal show would
 * throw, so it adds the fragment itself and commits with state loss.
 */
package android.support.v4.app;

/**
 * The app's base for dialog fragments (placed in the support package, not a support-library
 * class). Subclasses build their dialog in onCreateDialog; showing one whose state was already
 * saved is done with commitAllowingStateLoss instead of failing.
 */
public class BaseDialogFragment extends DialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager.isStateSaved()) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } else {
            super.show(manager, tag);
        }
    }
}
