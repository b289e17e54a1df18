/*
 * Entry screen with two choices. Binding an existing card routes to the binding screen with the
 * same key and phone; creating one asks the presenter for inactive cards. The presenter answers
 * either through showCards, whose list opens in UnActiveDialogFragment, or through
 * showCardOrCreate with null when there are none. A card picked in that dialog returns through
 * onActivate, and every path ends at the password-setting route. onFinished closes the screen.
 */
package com.valdavel.blsupport.ui.binding.select;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.basiclibrary.utils.EventReporter;
import com.valdavel.blsupport.R;
import com.valdavel.blsupport.R2;
import com.valdavel.blsupport.data.bean.UnActiveCardBean;
import com.valdavel.blsupport.ui.unactive.OnCardActivateListener;
import com.valdavel.blsupport.ui.unactive.UnActiveDialogFragment;
import com.valdavel.componentservice.routerproxy.routes.SupportRouter;
import com.valdavel.framework.base.FrameworkBaseActivity;

import java.util.ArrayList;
import java.util.Collections;

@Route(path = "/support/com/valdavel/blsupport/ui/binding/select")
public final class BindingCardSelectActivity extends FrameworkBaseActivity implements BindingCardSelectContract.BindingCardSelectView, OnCardActivateListener {

    @BindView(R2.id.btn_binding)
    ViewGroup mBtnBinding;
    @BindView(R2.id.btn_create)
    ViewGroup mBtnCreate;

    @Autowired(name = "key")
    String cardKey;
    @Autowired(name = "phone")
    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.blsupport_activity_binding_card_select;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The entry event is reported once per initView.
        EventReporter.reportEvent(getClass(), "entry", Collections.emptyMap());
        mBtnBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key and phone are forwarded unchanged to the binding route.
                SupportRouter.openBinding(cardKey, phone);
            }
        });
        mBtnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BindingCardSelectContract.BindingCardSelectPresenter) getPresenter()).loadUnActiveCards(cardKey, phone);
            }
        });
    }

    @NonNull
    @Override
    public BindingCardSelectContract.BindingCardSelectPresenter createPresenter() {
        return new BindingCardSelectPresenterImpl();
    }

    @Override
    public void onFinished() {
        finish();
    }

    @Override
    public void showCards(ArrayList<UnActiveCardBean> cards) {
        // The dialog gets this activity as its listener, so a chosen card comes back through
        // onActivate.
        UnActiveDialogFragment.show(cards, this);
    }

    @Override
    public void showCardOrCreate(@Nullable UnActiveCardBean card) {
        // A null card means the server returned no inactive cards; the user must confirm before
        // creating one, and cancel only dismisses the dialog.
        if (card == null) {
            //显示创建自己的卡
            new AlertDialog.Builder(this)
                    .setMessage(R.string.blsupport_create_vo_card_tips)
                    .setPositiveButton(R.string.blsupport_create_noew, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventReporter.reportEvent(getClass(), "new", Collections.emptyMap());
                            // With no existing card, the route receives an empty card number and
                            // null for the next two arguments.
                            SupportRouter.openSettingPwd(cardKey, phone, "", null, null);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            // An existing card supplies its number and user id, and the last argument stays null.
            SupportRouter.openSettingPwd(cardKey, phone, card.getCardNum(), card.getUserId(), null);
        }
    }

    @Override
    public void onActivate(UnActiveCardBean bean) {
        // A card chosen in the dialog takes the same non-null branch as a direct result.
        showCardOrCreate(bean);
    }
}
