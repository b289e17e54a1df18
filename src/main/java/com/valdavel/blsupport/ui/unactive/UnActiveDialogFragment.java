/*
 * Shows a dialog that cannot be cancelled, listing unactivated cards passed in as a parcelable
 * list argument. show packs the list into the arguments and adds the fragment by tag. initView
 * dismisses when the list is missing or empty, and otherwise fills the adapter and preselects the
 * first card. The activate button hands the selected bean to the host activity when it implements
 * OnCardActivateListener, and dismisses otherwise.
 */
package com.valdavel.blsupport.ui.unactive;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdavel.basiclibrary.utils.DisplayUtils;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.data.bean.UnActiveCardBean;
import com.valdavel.framework.base.FrameworkBaseDialogFragment;
import com.valdavel.framework.base.SimplePresenter;
import com.valdavel.mvp.core.Presenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class UnActiveDialogFragment extends FrameworkBaseDialogFragment {

    private static final String TAG = "UnActiveDialogFragment";

    @BindView(R.id.listview)
    RecyclerView mListView;
    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.btn_active)
    TextView mBtnActive;

    private UnActiveAdapter adapter;

    public static void show(ArrayList<UnActiveCardBean> datas, AppCompatActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("data", datas);
        UnActiveDialogFragment fragment = new UnActiveDialogFragment();
        fragment.setArguments(bundle);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(fragment, TAG);
        // Allowing state loss lets show run after the activity has saved its state without
        // throwing, though the transaction may then be lost.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Back presses and outside touches do not close the dialog; only the cancel button or the
        // dismiss calls here can.
        setCancelable(false);
        // Both null checks and the empty check below end the dialog at once, before any view is
        // set up.
        if (getArguments() == null || getArguments().getParcelableArrayList("data") == null) {
            dismissAllowingStateLoss();
            return;
        }
        List<UnActiveCardBean> data = getArguments().getParcelableArrayList("data");
        if (data == null || data.isEmpty()) {
            dismissAllowingStateLoss();
            return;
        }
        mListView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets a 5dp gap below it, the last row included.
                outRect.bottom = DisplayUtils.dp2px(5);
            }
        });
        adapter = new UnActiveAdapter(getContext());
        adapter.subscribeItemClick(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The click stream item is read as the row's Integer position.
                int position = (Integer) o;
                adapter.selectCard(position);
            }
        });
        adapter.setCards(data);
        mListView.setAdapter(adapter);
        // Selecting runs after setCards, so index 0 exists because the list was checked as
        // non-empty.
        adapter.selectCard(0);

        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        mBtnActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This branch shows a toast when nothing is selected.
                if (adapter.getSelectedPosition() == -1) {
                    showToast("请选择要激活的卡");
                } else {
                    // The size check guards against a stored index beyond the current list; when
                    // the listener is called, the dialog stays open.
                    if (getActivity() instanceof OnCardActivateListener && adapter.getCards().size() > adapter.getSelectedPosition()) {
                        ((OnCardActivateListener) getActivity()).onActivate(adapter.getCards().get(adapter.getSelectedPosition()));
                    } else {
                        dismissAllowingStateLoss();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.blsupport_dialog_unactive;
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        // A SimplePresenter is enough because the dialog does no presenter work.
        return new SimplePresenter<>();
    }
}
