/*
 * Stores and looks up SecretareaOnlineUserInfo records through one ObjectBox box shared by all
 * static methods. The static initializer gets that box from BaseApplication's second BoxStore when
 * the class loads, so the store must exist before any method here is first used.
 */
package com.valdavel.blsupport.dao;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.dbBeans.SecretareaOnlineUserInfo;
import com.valdavel.basiclibrary.dbBeans.SecretareaOnlineUserInfo_;
import com.valdavel.basiclibrary.utils.CollectionUtils;

import io.objectbox.Box;

import java.util.List;

public class SecretareaUserDao {

    private static Box<SecretareaOnlineUserInfo> box;

    public static void saveAll(List<SecretareaOnlineUserInfo> datas) {
        box.put(datas);
    }

    public static void save(SecretareaOnlineUserInfo data) {
        box.put(data);
    }

    /**
     * Returns the first record whose cardNum equals the argument. It returns null when nothing
     * matches or when the query throws; exceptions are only printed.
     */
    public static SecretareaOnlineUserInfo findByCardNum(String cardNum) {
        try {
            List<SecretareaOnlineUserInfo> results = box.query().equal(SecretareaOnlineUserInfo_.cardNum,cardNum).build().find();
            if (CollectionUtils.isNotEmpty(results)) {
                return results.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null argument is ignored instead of being handed to put.
     */
    public static void saveIfPresent(SecretareaOnlineUserInfo secretareaOnlineUserInfo) {
        if (secretareaOnlineUserInfo!=null)
            SecretareaUserDao.save(secretareaOnlineUserInfo);
    }

    public static void removeAll(List<SecretareaOnlineUserInfo> datas) {
        box.remove(datas);
    }

    static {
        box = BaseApplication.getBoxStore2().boxFor(SecretareaOnlineUserInfo.class);
    }
}
