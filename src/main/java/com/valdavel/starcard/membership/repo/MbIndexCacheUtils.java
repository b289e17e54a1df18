/*
 * Supplies the membership index data from two sources: values that SharedPrefsHelper kept from
 * earlier loads, and a fresh network load. loadIndex zips the privilege list, the module list and
 * the promote result into one MbIndexAllInfo and writes the usable parts back to the prefs. It
 * merges that with a cache read that is cut off once the network value arrives. Cached items have
 * cache set to true and network items false, so a subscriber can receive up to two items and tells
 * them apart by that flag. The key constants are shared with MbApiUtils, which writes
 * USER_INFO_KEY through saveCache.
 */
package com.valdavel.starcard.membership.repo;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.valdavel.basiclibrary.http.v2.api.ApiFactory;
import com.valdavel.basiclibrary.http.v2.response.NetResult;
import com.valdavel.basiclibrary.utils.LogUtils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;
import com.valdavel.basiclibrary.utils.CollectionUtils;
import com.valdavel.starcard.membership.api.MbApi;
import com.valdavel.starcard.membership.bean.MbIndexAllInfo;
import com.valdavel.starcard.membership.bean.MbModuleBean;
import com.valdavel.starcard.membership.bean.MbPrivilegeBean;
import com.valdavel.starcard.membership.bean.MbPromote;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;

import java.util.List;

public class MbIndexCacheUtils {

    private static final String TAG = "MbIndexCacheUtils";

    public static final String PRIVILEGE_KEY = "Privilege";

    public static final String MODULE_LIST_KEY = "ModuleList";

    public static final String PROMOTE_KEY = "MembershipPromote";

    public static final String USER_INFO_KEY = "MbUserInfo";

    /**
     * Stores the string unchanged under the given key.
     */
    public static void saveCache(String key, String v) {
        SharedPrefsHelper.writeString(key, v);
    }

    /**
     * Builds an MbIndexAllInfo from whatever the prefs hold. A key with no stored value leaves its
     * field null, so the result may be partly or wholly empty, and it is still emitted once.
     */
    private static Observable<MbIndexAllInfo> loadCachedIndex() {
        return Observable.create(new ObservableOnSubscribe<MbIndexAllInfo>() {
            @Override
            public void subscribe(ObservableEmitter<MbIndexAllInfo> e) throws Exception {
                MbIndexAllInfo mbIndexAllInfo = new MbIndexAllInfo();

                // These literals equal PRIVILEGE_KEY, MODULE_LIST_KEY and PROMOTE_KEY, the keys
                // loadIndex writes under.
                String privilegeStr = SharedPrefsHelper.readString("Privilege");
                if (!TextUtils.isEmpty(privilegeStr)) {
                    mbIndexAllInfo.privilegeBeans = JSON.parseArray(privilegeStr, MbPrivilegeBean.class);
                }
                String moduleBeanStr = SharedPrefsHelper.readString("ModuleList");
                if (!TextUtils.isEmpty(moduleBeanStr)) {
                    mbIndexAllInfo.moduleBeans = JSON.parseArray(moduleBeanStr, MbModuleBean.class);
                }

                String promoteStr = SharedPrefsHelper.readString("MembershipPromote");
                if (!TextUtils.isEmpty(promoteStr)) {
                    // The whole NetResult wrapper is what loadIndex stores, so it is read back
                    // with a TypeReference that keeps the generic MbPromote type.
                    mbIndexAllInfo.p = JSON.parseObject(promoteStr, new TypeReference<NetResult<MbPromote>>() {});
                }
                LogUtils.info(TAG, "cache-->");
                mbIndexAllInfo.cache = true;
                e.onNext(mbIndexAllInfo);
                e.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public static Observable<MbIndexAllInfo> loadIndex(int membershipId) {
        Observable<List<MbPrivilegeBean>> obPrivileges = MbApiUtils.getPrivileges(membershipId);
        Observable<List<MbModuleBean>> obMoudles = MbApiUtils.getModuleList(membershipId);
        // Unlike the two MbApiUtils sources, this Retrofit Observable can end in an error, for
        // example on a network failure. The onErrorResumeNext below handles that case.
        Observable<NetResult<MbPromote>> obPromote = ApiFactory.getInstance()
                .create(MbApi.class).getMembershipPromote(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        // zip waits until each of the three sources has produced one item and then combines them;
        // an error from any source ends the zip with that error.
        return Observable.zip(obPrivileges, obMoudles, obPromote, new Function3<List<MbPrivilegeBean>, List<MbModuleBean>, NetResult<MbPromote>, MbIndexAllInfo>() {
            @Override
            public MbIndexAllInfo apply(List<MbPrivilegeBean> privilegeList,
                                        List<MbModuleBean> moduleBeans, NetResult<MbPromote> mbPromoteNetResult) throws Exception {

                // Empty lists, which MbApiUtils returns on failure, are not written, so a failed
                // load does not replace an earlier stored list here.
                if (CollectionUtils.isNotEmpty(privilegeList)) {
                    SharedPrefsHelper.writeString(PRIVILEGE_KEY, JSON.toJSONString(privilegeList));
                }
                if (CollectionUtils.isNotEmpty(moduleBeans)) {
                    SharedPrefsHelper.writeString(MODULE_LIST_KEY, JSON.toJSONString(moduleBeans));
                }
                if (mbPromoteNetResult != null) {
                    SharedPrefsHelper.writeString(PROMOTE_KEY, JSON.toJSONString(mbPromoteNetResult));
                }

                LogUtils.info(TAG, "net-->");
                // This network item may still hold empty lists; cache = false marks it as fresh.
                return new MbIndexAllInfo(privilegeList, moduleBeans, mbPromoteNetResult, false);
            }
        }).onErrorResumeNext(new Function<Throwable, ObservableSource<? extends MbIndexAllInfo>>() {
            @Override
            public ObservableSource<? extends MbIndexAllInfo> apply(Throwable throwable) throws Exception {
                LogUtils.info(TAG, "nonErrorResumeNext-->" + throwable.toString());
                // Swallows the error: the network branch completes without emitting, and the
                // subscriber is not told about the failure.
                return Observable.empty();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).publish(new Function<Observable<MbIndexAllInfo>, ObservableSource<MbIndexAllInfo>>() {
            // publish shares one subscription to the network chain between merge and takeUntil, so
            // the three requests are sent once instead of once for each use of obIndexAllInfo. If
            // the network item comes first, takeUntil drops the cache read.
            @Override
            public ObservableSource<MbIndexAllInfo> apply(Observable<MbIndexAllInfo> obIndexAllInfo) throws Exception {
                // the cached data is emitted until the network result arrives
                return Observable.merge(obIndexAllInfo, MbIndexCacheUtils.loadCachedIndex()
                        .takeUntil(obIndexAllInfo)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            }
        });
    }
}
