/*
 * A per-tab order page that only inflates its layout; its view setup and data loading are empty.
 */
package com.valdavel.starcard.order;

import android.os.Bundle;

import com.valdavel.basiclibrary.base.BaseFragment;
import com.valdavel.starcard.R;

public class TypeOrderFragment extends BaseFragment {


    @Override
    protected boolean shouldTrack() {
        return false;
    }

    /**
     * Returns a new instance on every call, so each tab gets its own fragment.
     */
    public static TypeOrderFragment getLifecycleDispatcher() {
       return new TypeOrderFragment();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type_order;
    }
}
