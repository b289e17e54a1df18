/*
 * Injects the route argument into ActivationCardNumberActivity by reading the Parcelable intent
 * extra "data" into its cardInfo field.
 */
package com.valdavel.blsupport.ui.activation;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivationCardNumberActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ActivationCardNumberActivity substitute = (ActivationCardNumberActivity)target;
        // If the extra is absent, cardInfo stays null, and initView then finishes the screen.
        substitute.cardInfo = substitute.getIntent().getParcelableExtra("data");
    }
}
