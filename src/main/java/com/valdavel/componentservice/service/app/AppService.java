/*
 * Declares an ARouter provider contract of three void methods, each given a Context, one also
 * given a RecommentModel.RecommendItemBean.
 */
package com.valdavel.componentservice.service.app;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.valdavel.basiclibrary.bean.RecommentModel;

public interface AppService extends IProvider {
    void openRecommendItem(RecommentModel.RecommendItemBean data, Context context);

    void openHomePage(Context context);

    void openNotice(Context context);
}
