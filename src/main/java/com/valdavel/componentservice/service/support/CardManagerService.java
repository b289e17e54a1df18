package com.valdavel.componentservice.service.support;

import com.alibaba.android.arouter.facade.template.d;
import com.valdavel.basiclibrary.bean.ActiveCardBean;
import com.valdavel.basiclibrary.bean.UserInfo;

import io.reactivex.ae;

/**
 * activateCard yields a UserInfo; removeCard takes the numeric card id.
 */
public interface CardManagerService extends d {
    ae<UserInfo> activateCard(ActiveCardBean bean);

    void removeCard(long cardId);
}
