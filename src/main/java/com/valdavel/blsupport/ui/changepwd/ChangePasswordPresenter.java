package com.valdavel.blsupport.ui.changepwd;

import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.utils.Md5Utils;
import com.valdavel.basiclibrary.utils.PasswordEncoder;
import com.valdavel.blsupport.data.SupportRepository;
import com.valdavel.framework.base.BasePresenter;
import com.valdavel.framework.component.rx.BaseCompletableObserver;
import com.valdavel.mvp.ViewPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

final class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.PasswordView>
        implements ChangePasswordContract.PasswordPresenter {
    @Override
    public void changePassword(String oldPwd, String newPwd, String cardNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", ConfigManager.getInstance().getConfig("user_phone", "").getValue());
        params.put("cardNum", cardNum);
        params.put("oldPassword", Md5Utils.md5Short(oldPwd));
        params.put("password", PasswordEncoder.encode(newPwd, ""));
        SupportRepository.getInstance().addOrEditCardPassword(params)
                .a(AndroidSchedulers.mainThread())
                .b(new BaseCompletableObserver(this) {
                    @Override
                    public void a() {
                        super.a();
                        ChangePasswordPresenter.this.withView(new ViewPresenter.ViewTask<ChangePasswordContract.PasswordView>() {
                            @Override
                            public void run(ChangePasswordContract.PasswordView component) {
                                component.onPasswordChanged();
                            }
                        });
                    }
                });
    }
}
