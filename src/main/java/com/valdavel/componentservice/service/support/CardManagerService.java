/*
 * Declares an ARouter provider contract: activateCard turns an ActiveCardBean into a Single
 * emitting a UserInfo, and removeCard takes a long card id.
 */
package com.valdavel.componentservice.service.support;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.valdavel.basiclibrary.bean.ActiveCardBean;
import com.valdavel.basiclibrary.bean.UserInfo;

import io.reactivex.Single;

public interface CardManagerService extends IProvider {
    Single<UserInfo> activateCard(ActiveCardBean bean);

    void removeCard(long cardId);
}
