/*
 * Opens with a list of inactivated cards passed in the intent and lets the user start activation
 * of any one of them. initView reads the list, installs the adapter, wires button clicks to the
 * activation route, adds spacing between rows and then loads the rows. The presenter closes the
 * screen through closeView once an activation event arrives on the bus.
 */
package com.valdavel.blsupport.ui.inactivated;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.basiclibrary.bean.CardManagerBean;
import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;
import com.valdavel.framework.base.FrameworkBaseActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/support/com/valdavel/blsupport/ui/inactivated")
public final class InactivatedCardActivity extends FrameworkBaseActivity<InactivatedContract.View, InactivatedContract.Presenter>
        implements InactivatedContract.View {

    @BindView(R2.id.listview)
    RecyclerView mListView;

    private InactivatedAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.blsupport_activity_inactivated;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

        // Falls back to an empty list when the intent carries no "data" extra, so the adapter
        // never receives null.
        List<CardManagerBean> data = new ArrayList<>();

        if(getIntent().getParcelableArrayListExtra("data")!=null) {
            data = getIntent().getParcelableArrayListExtra("data");
        }

        // The field is assigned in the same statement because the click consumer below reads it to
        // look up cards.
        mListView.setAdapter(adapter = new InactivatedAdapter(this));
        adapter.subscribeChildClick(new Consumer<Pair<View, Integer>>() {
            @Override
            public void accept(Pair<View, Integer> pair) throws Exception {
                onChildClick(pair);
            }

            // A click is acted on only when the emitting view is the activation button; the pair's
            // second value serves as the row index into the adapter's live list.
            public void onChildClick(Pair<View, Integer> pair) throws Exception {
                if (pair.first.getId() == R.id.btn_activation) {
                    SupportRouter.openActivation(adapter.getItems().get(pair.second));
                }
            }
        });
        mListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DisplayUtils.dpToPx(10);
            }
        });

        // setItems copies data, so the list read from the intent is not shared with the adapter.
        adapter.setItems(data);

    }

    @NonNull
    @Override
    public InactivatedContract.Presenter createPresenter() {
        return new InactivatedPresenter();
    }

    /**
     * Called by the presenter after an activation event; finishing ends this screen.
     */
    @Override

    public void closeView() {
        this.finish();
    }
}
