/*
 * Router-registered CardManagerService. Activating a card runs a non-code login with the card
 * number and key. Removing a card posts a refresh event carrying the given timestamp on Rx2Bus.
 */
package com.valdavel.blsupport.communication;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valdavel.basiclibrary.bean.ActiveCardBean;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.utils.rx.Rx2Bus;
import com.valdavel.blsupport.controller.login.LoginHelper;
import com.valdavel.blsupport.events.RefreshCardManagerEvent;
import com.valdavel.componentservice.service.support.CardManagerService;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description  : CardManagerServiceImpl.</p>
 * 切卡service
 */
@Route(path = "/blsupport/com/valdavel/prophet/communication/cardManager")
public final class CardManagerServiceImpl implements CardManagerService {

    @Override
    public Single<UserInfo> activateCard(ActiveCardBean activeCardBean) {
        // The map must stay mutable because requestLogin adds the version, nonce, device and OS
        // fields to it.
        Map<String, Object> params = new HashMap<>();
        params.put("cardNum", activeCardBean.getCardNum());
        params.put("key", activeCardBean.getKey());
        // false selects the repository's plain login rather than the code login.
        return LoginHelper.requestLogin(params, false);
    }

    @Override
    public void removeCard(long timeStamp) {
        Rx2Bus.getInstance().post(new RefreshCardManagerEvent(timeStamp));
    }

    /**
     * Needs no setup, so the context is ignored.
     */
    @Override
    public void init(Context context) {
    }
}
