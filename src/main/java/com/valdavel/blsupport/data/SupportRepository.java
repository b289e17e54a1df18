/*
 * Gives screens one entry point for the account and card requests. It wraps the Retrofit client
 * and turns each NetResult envelope into a plain value or a completion signal through
 * ResponseParser. Calls whose data is only a success flag or a message become Completables. Calls
 * that return a typed payload become Singles. Two endpoints return their lists as JSON text. For
 * those, a mapping step rebuilds a typed NetResult first, copying the code and messages, so the
 * same extractData rules apply to them as to the other calls.
 */
package com.valdavel.blsupport.data;

import android.text.TextUtils;

import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.valdavel.basiclibrary.bean.ActiveCardBean;
import com.valdavel.basiclibrary.bean.CardBean;
import com.valdavel.basiclibrary.bean.CardManagerBean;
import com.valdavel.basiclibrary.bean.SwitchCardBean;
import com.valdavel.basiclibrary.bean.UserInfo;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.basiclibrary.json.GsonHolder;
import com.valdavel.basiclibrary.mbdata.been.MbUserInfo;
import com.valdavel.blsupport.data.bean.MbPrivilegeBean;
import com.valdavel.blsupport.data.bean.UnActiveCardBean;
import com.valdavel.framework.component.network.ApiClient;
import com.valdavel.framework.component.network.ResponseParser;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SupportRepository {
    /**
     * Created eagerly when the class loads, so ApiClient must be usable by the time getInstance is
     * first called.
     */
    private static final SupportRepository instance = new SupportRepository();
    /**
     * Typed as the interface, so the Retrofit-backed client could be replaced with another
     * SupportService.
     */
    private final SupportService api;

    private SupportRepository() {
        // Uses ApiClient's shared Retrofit, so these requests share its base URL, interceptors and
        // converters.
        this.api = new RetrofitApiClient(ApiClient.getInstance().getRetrofit());
    }

    public static SupportRepository getInstance() {
        return instance;
    }

    public Single<UserInfo> login(Map<String, Object> translate) {
        // extractData turns the envelope into the UserInfo payload; how a failed result code is
        // reported is decided by ResponseParser.
        return api.login(translate)
                .map(ResponseParser.extractData());
    }

    public Single<UserInfo> codeLogin(Map<String, Object> translate) {
        return api.codeLogin(translate)
                .map(ResponseParser.extractData());
    }

    public Completable addCardNum(Map<String, Object> translate) {
        // The Boolean payload is dropped; success or failure comes only from ResponseParser's
        // result check.
        return api.addCardNum(translate)
                .flatMapCompletable(ResponseParser.checkResultCompletable());
    }

    public Single<List<UnActiveCardBean>> getUnActiveCards(Map<String, Object> translate) {
        return api.selectUnActiveCards(translate)
                .map(ResponseParser.extractData());
    }

    public Single<UserInfo> register(Map<String, Object> translate) {
        return api.register(translate)
                .map(ResponseParser.extractData());
    }

    public Completable getPwdCode(Map<String, Object> translate) {
        // The code string the server returns is discarded; only the result check decides whether
        // the Completable completes.
        return api.getPwdCode(translate)
                .flatMapCompletable(ResponseParser.checkResultCompletable());
    }

    public Completable sendVoiceCode(Map<String, Object> translate) {
        return api.sendVoiceCode(translate)
                .flatMapCompletable(ResponseParser.checkResultCompletable());
    }

    public Completable checkPwdCode(Map<String, Object> translate) {
        return api.checkPwdCode(translate)
                .flatMapCompletable(ResponseParser.checkResultCompletable());
    }


    public Completable addOrEditCardPassword(Map<String, Object> translate) {
        return api.addOrEditCardPassword(translate)
                .flatMapCompletable(ResponseParser.checkResultCompletable());
    }


    /**
     * Parses the raw JSON card list, then unwraps it with the same extractData rule used for typed
     * responses.
     */
    public Single<List<CardManagerBean>> getCardManagerList(Map<String, Object> translate) {
        return api.cardsManage(translate)
                .map(new Function<NetResult<String>, NetResult<List<CardManagerBean>>>() {
                    @Override
                    public NetResult<List<CardManagerBean>> apply(NetResult<String> rsp) throws Exception {
                        // A new envelope is needed because the data field's type changes from
                        // String to a list; the code, msg, message and inputErrors fields are
                        // copied so extractData can still judge success.
                        NetResult<List<CardManagerBean>> ret = new NetResult<>();
                        // Default empty list: null or empty text from the server yields an empty
                        // list, not null, and keeps the isEmpty check below from throwing.
                        ret.data = Collections.emptyList();
                        ret.inputErrors = rsp.inputErrors;
                        ret.message = rsp.message;
                        ret.msg = rsp.msg;
                        ret.code = rsp.code;
                        if (!TextUtils.isEmpty(rsp.data)) {
                            // fastjson's ParameterizedTypeImpl builds the List<CardManagerBean>
                            // type at runtime, which Gson needs to make CardManagerBean elements
                            // rather than plain maps.
                            ret.data = ApiClient.getInstance().getGson().fromJson(rsp.data, new ParameterizedTypeImpl(new Type[]{CardManagerBean.class}, null, List.class));
                        }
                        if (!ret.data.isEmpty()) {
                            for (CardManagerBean cardManagerBean : ret.data) {
                                cardManagerBean.getMemberShipBean();
                            }
                        }
                        return ret;
                    }
                })
                .map(ResponseParser.extractData());
    }


    public Completable changePassword(Map<String, Object> translate) {
        return api.changePassword(translate)
                .flatMapCompletable(ResponseParser.checkResultCompletable());
    }

    public Single<MbUserInfo> getUserInfo(Map<String, Object> translate) {
        return api.getUserInfo(translate)
                .map(ResponseParser.extractData());
    }

    /**
     * Rebuilds a typed NetResult, as getCardManagerList does, so extractData() applies the same
     * result rules. Null or empty text gives an empty list. It parses with GsonHolder's
     * Gson, not ApiClient's as getCardManagerList does.
     */
    public Single<List<ActiveCardBean>> getActiveCards() {
        // The endpoint takes no parameters, so an immutable empty map is sent, which produces no
        // form fields.
        return api.selectActiveCards(Collections.<String, Object>emptyMap())
                .map(new Function<NetResult<String>, NetResult<List<ActiveCardBean>>>() {
                    @Override
                    public NetResult<List<ActiveCardBean>> apply(NetResult<String> rsp) throws Exception {
                        NetResult<List<ActiveCardBean>> ret = new NetResult<>();
                        ret.data = Collections.emptyList();
                        ret.inputErrors = rsp.inputErrors;
                        ret.message = rsp.message;
                        ret.msg = rsp.msg;
                        ret.code = rsp.code;
                        if (!TextUtils.isEmpty(rsp.data)) {
                            ret.data = GsonHolder.getInstance().getGson().fromJson(rsp.data, new ParameterizedTypeImpl(new Type[]{ActiveCardBean.class}, null, List.class));
                        }
                        return ret;
                    }
                })
                .map(ResponseParser.<List<ActiveCardBean>>extractData());
    }

    public Single<List<MbPrivilegeBean>> getPrivilege(Map<String, Object> translate) {
        // The list is decoded directly by Retrofit's converter, so no manual parsing step is
        // needed.
        return api.getPrivilege(translate)
                .map(ResponseParser.<List<MbPrivilegeBean>>extractData());
    }

    /**
     * 切卡
     */
    public Single<SwitchCardBean> changeCardNum(Map<String, Object> translate) {
        return api.changeCardNum(translate)
                .map(ResponseParser.extractData());
    }

    public Single<List<CardBean>> getCardNumByUserId(Map<String, Object> translate) {
        // Returns the user's cards as typed CardBean objects straight from the converter.
        return api.getCardNumByUserId(translate)
                .map(ResponseParser.extractData());
    }
}
