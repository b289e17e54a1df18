/*
 * Declares an ARouter provider contract with two Context calls; one also takes an extras map, a
 * request code and a new-task flag.
 */
package com.valdavel.componentservice.service.app;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

public interface ChatService extends IProvider {
    void openChatWithParams(Context context, Map<String, Object> extras, int requestCode, boolean newTask);

    void openChat(Context context, String flag);
}
