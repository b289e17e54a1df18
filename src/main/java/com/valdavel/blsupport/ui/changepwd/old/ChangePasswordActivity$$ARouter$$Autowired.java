/*
 * Fills the older change-password activity's userId, token and hideCancel fields from the extras
 * of its launching intent.
 */
package com.valdavel.blsupport.ui.changepwd.old;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChangePasswordActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ChangePasswordActivity substitute = (ChangePasswordActivity) target;
        // When these string extras are absent, userId and token stay null, and the presenter then
        // leaves the stored values as they are.
        substitute.userId = substitute.getIntent().getStringExtra("userId");
        substitute.token = substitute.getIntent().getStringExtra("token");
        // Defaults to false, so the cancel control stays visible unless the caller asks to hide
        // it.
        substitute.hideCancel = substitute.getIntent().getBooleanExtra("hideCancel", false);
    }
}
