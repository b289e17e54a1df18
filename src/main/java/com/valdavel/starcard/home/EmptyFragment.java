/*
 * Fragment with a fixed layout that does no data loading or view setup, and answers false to
 * shouldTrack for its base class.
 */
package com.valdavel.starcard.home;

import android.os.Bundle;

import com.valdavel.basiclibrary.base.BaseFragment;
import com.valdavel.starcard.R;

public class EmptyFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected boolean shouldTrack() {
        return false;
    }
}
