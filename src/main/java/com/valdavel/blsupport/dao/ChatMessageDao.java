/*
 * Stores chat messages in an ObjectBox box and converts between the stored ChatBean rows and the
 * MsgBean objects used for display. Writes look up an existing row by uid and reuse its id, so
 * saving the same message again updates that row instead of adding a second one. The page queries
 * filter by mantype channel and the current user id, newest first by createTime. toMsgBean and
 * toChatBean translate in both directions between the numeric state and type codes and the
 * per-type JSON kept in the data column. loadPageAsync runs its query on the io scheduler,
 * converts rows through toMsgBean and hands the list to a ListCallback on the main thread.
 */
package com.valdavel.blsupport.dao;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.valdavel.basiclibrary.base.BaseApplication;
import com.valdavel.basiclibrary.bean.MsgBean;
import com.valdavel.basiclibrary.bean.msgbean.BeanFactory;
import com.valdavel.basiclibrary.bean.msgbean.HongBaoBean;
import com.valdavel.basiclibrary.bean.msgbean.MsgImageBean;
import com.valdavel.basiclibrary.bean.msgbean.MsgLocationBean;
import com.valdavel.basiclibrary.bean.msgbean.MsgTextBean;
import com.valdavel.basiclibrary.bean.msgbean.NoticeBean;
import com.valdavel.basiclibrary.bean.msgbean.Recorder;
import com.valdavel.basiclibrary.dbBeans.ChatBean;
import com.valdavel.basiclibrary.dbBeans.ChatBean_;
import com.valdavel.basiclibrary.db.ConfigManager;
import com.valdavel.basiclibrary.ui.Direction;
import com.valdavel.basiclibrary.ui.Status;
import com.valdavel.basiclibrary.utils.JsonUtils;
import com.valdavel.basiclibrary.utils.SharedPrefsHelper;

import io.objectbox.Box;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * All members are static and share one chatBox, so every caller in the process reads and writes
 * the same box.
 */
public class ChatMessageDao {

    public static String recallTip = "管家撤回了一条消息";
    private static Box<ChatBean> chatBox;
    /**
     * Page length used only by loadPageAsync; queryPage and queryPageByLimit take the size from
     * their caller.
     */
    private static final int pageSize = 10;
    private final String canonicalName = getClass().getCanonicalName();

    static {
        // The box is fetched once when the class loads, so BaseApplication's second store must
        // already exist before any method here is first used.
        chatBox = BaseApplication.getBoxStore2().boxFor(ChatBean.class);
    }

    /**
     * Stamps the row with the current user id, then copies the id of any row with the same uid so
     * that the put updates it. If the lookup fails (findUnique throws when two rows share a uid),
     * the error is logged and the bean is still put with whatever id it already carries.
     */
    public static void saveChat(ChatBean bean) {
        bean.setUserId(SharedPrefsHelper.getUserId());
        try {
            //复用已有记录的id，使保存变为更新
            ChatBean oldBean = chatBox.query().equal(ChatBean_.uid, bean.getUid()).build().findUnique();
            if (oldBean != null) {
                bean.setId(oldBean.getId());
            }
        } catch (Exception e) {
            Log.e("ChatMessageBeanDao", "查询出错 ，错误原因：" + e.getMessage());
            e.printStackTrace();
        }
        chatBox.put(bean);
    }

    /**
     * Same id reuse as saveChat, but with one put for the whole list. It does not set userId, and
     * a findUnique exception escapes before the put, in which case none of the list is written.
     */
    public static void saveAll(List<ChatBean> children) {
        for (ChatBean bean : children) {
            ChatBean oldBean = chatBox.query().equal(ChatBean_.uid, bean.getUid()).build().findUnique();
            if (oldBean != null) {
                bean.setId(oldBean.getId());
            }
        }
        chatBox.put(children);
    }

    /**
     * Changes only the state code of the row with this uid, and an unknown uid does nothing. Codes
     * follow toMsgBean: 1 failure, 2 sending, 3 unread, 4 read, and any other value success.
     */
    public static void updateState(String uid, int state) {
        try {
            ChatBean bean = chatBox.query().equal(ChatBean_.uid, uid).build().findUnique();
            if (bean != null) {
                bean.setState(state);
                chatBox.put(bean);
            }
        } catch (Exception e) {
            Log.e("ChatMessageBeanDao", "查询出错 ，错误原因：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Like updateState but also sets delType, and without a try block, so query errors reach the
     * caller.
     */
    public static void updateStateAndDelType(String uid, int state, String delType) {
        ChatBean bean = chatBox.query().equal(ChatBean_.uid, uid).build().findUnique();
        if (bean != null) {
            bean.setState(state);
            bean.setDelType(delType);
            chatBox.put(bean);
        }
    }

    /**
     * Removes the row itself, whereas markDeleted only sets delType and keeps the row.
     */
    public static void deleteByUid(String uid) {
        try {
            ChatBean bean = chatBox.query().equal(ChatBean_.uid, uid).build().findUnique();
            if (bean != null) {
                chatBox.remove(bean);
            }
        } catch (Exception e) {
            Log.e("ChatMessageBeanDao", "查询出错 ，错误原因：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Removes every row of this channel that belongs to the current user; rows of other users in
     * the same channel stay.
     */
    public static void deleteByMantype(int channel) {
        List<ChatBean> beans = chatBox.query().equal(ChatBean_.userId, SharedPrefsHelper.getUserId()).equal(ChatBean_.mantype, channel).build().find();
        chatBox.remove(beans);
    }

    /**
     * Takes ObjectBox ids, not message uids.
     */
    public static void deleteByIds(long... ids) {
        chatBox.remove(ids);
    }

    /**
     * Does one lookup and one put per message through markDeleted.
     */
    public static void markDeletedAll(List<ChatBean> childrenMs) {
        for (ChatBean messageBean : childrenMs) {
            markDeleted(messageBean.getUid());
        }
    }

    /**
     * Soft delete: delType "1" makes loadPageAsync's isNull(delType) filter skip the row. Saving
     * through saveChat also rewrites userId to the current user.
     */
    public static void markDeleted(String uid) {
        try {
            ChatBean bean = chatBox.query().equal(ChatBean_.uid, uid).build().findUnique();
            if (bean != null) {
                bean.setDelType("1");
                saveChat(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Newest row of channel 1 across all users and including soft-deleted rows. Returns null when
     * there is none or when its data cannot be converted.
     */
    public static MsgBean findLatestMsg() {
        ChatBean bean = chatBox.query().equal(ChatBean_.mantype, 1L).orderDesc(ChatBean_.createTime).build().findFirst();
        if (bean != null) {
            try {
                return toMsgBean(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * As findLatestMsg, but only rows with source 0, which toMsgBean shows as Direction.LEFT.
     */
    public static MsgBean findLatestMsgFromSource() {
        ChatBean bean = chatBox.query().equal(ChatBean_.mantype, 1L).equal(ChatBean_.source, 0L).orderDesc(ChatBean_.createTime).build().findFirst();
        if (bean != null) {
            try {
                return toMsgBean(bean);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Pages are zero-based: page 2 with size 10 skips 20 rows and returns up to the next 10,
     * newest first. Soft-deleted rows are included here.
     */
    public static List<ChatBean> queryPage(int channel, int page, int size) {
        //过滤掉不是当前userid的数据
        return chatBox.query().equal(ChatBean_.mantype, channel).equal(ChatBean_.userId, SharedPrefsHelper.getUserId()).orderDesc(ChatBean_.createTime).build().find(page * size, size);
    }

    /**
     * Counts rows of every user, soft-deleted ones included, so it can exceed what the
     * user-filtered page queries return.
     */
    public static long countByMantype(int channel) {
        return chatBox.query().equal(ChatBean_.mantype, channel).build().count();
    }

    /**
     * Returns null both when no row has this timestamp and when several do, since findUnique
     * throws in the second case and the error is only logged.
     */
    public static ChatBean findByCreateTime(long time) {
        try {
            return chatBox.query().equal(ChatBean_.createTime, time).build().findUnique();
        } catch (Exception e) {
            Log.e("ChatMessageBeanDao", "查询出错 ，错误原因：" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The boxed uids are copied into a primitive array for the in() condition; a null element
     * throws while unboxing. Matching rows are soft-deleted and written through saveAll, whose uid
     * lookup finds the same rows again and keeps their ids.
     */
    public static void markDeletedByUids(@NonNull List<Long> uids) {
        long[] longs = new long[uids.size()];
        for (int i = 0; i < uids.size(); i++) {
            longs[i] = uids.get(i);
        }
        List<ChatBean> beans = chatBox.query().in(ChatBean_.uid, longs).build().find();
        for (ChatBean bean : beans) {
            bean.setDelType("1");
        }
        saveAll(beans);
    }

    /**
     * Same as queryPage with a long page size; page * limit is computed as a long, so large
     * offsets do not wrap around as int.
     */
    public static List<ChatBean> queryPageByLimit(int channel, int page, long limit) {
        //过滤掉不是当前userid的数据
        return chatBox.query().equal(ChatBean_.mantype, channel).equal(ChatBean_.userId, SharedPrefsHelper.getUserId()).orderDesc(ChatBean_.createTime).build().find(page * limit, limit);
    }

    /**
     * offset moves the window by extra rows: page 1 with offset 3 skips 13 rows and reads the next
     * 10, newest first. Only the current user's rows with a null delType are read. On any error
     * the callback still runs, with an empty list.
     */
    public static void loadPageAsync(final int mantype, final int page, final long offset, final ListCallback<MsgBean> callback) {
        Observable.create(new ObservableOnSubscribe<List<ChatBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChatBean>> emitter) throws Exception {
                List<ChatBean> beans = chatBox.query().equal(ChatBean_.mantype, mantype).equal(ChatBean_.userId, SharedPrefsHelper.getUserId())
                        .isNull(ChatBean_.delType).orderDesc(ChatBean_.createTime).build().find(page * pageSize + offset, pageSize);
                // Keeps a null from reaching onNext, which RxJava 2 rejects with an exception.
                if (beans == null) {
                    beans = new ArrayList<>();
                }
                emitter.onNext(beans);
            }
        }).map(new Function<List<ChatBean>, List<MsgBean>>() {
            @Override
            public List<MsgBean> apply(List<ChatBean> beans) throws Exception {
                List<MsgBean> beans1 = new ArrayList<>();
                //早于该时间的未读消息按已读处理
                long maxReadTime = ConfigManager.getInstance().getConfig("UnReadTime").getLong();
                if (beans != null && beans.size() > 0) {
                    for (ChatBean bean : beans) {
                        // A row whose data cannot be converted is dropped instead of failing the
                        // whole page, so a page can hold fewer than pageSize messages.
                        try {
                            MsgBean msgBean = toMsgBean(bean);
                            // Only the returned MsgBean changes; the stored row keeps state 3. A
                            // message whose time equals maxReadTime also counts as read.
                            if (msgBean.getMsgStatus() == Status.UNREAD && msgBean.getTime() <= maxReadTime) {
                                msgBean.setMsgStatus(Status.READ);
                            }
                            beans1.add(msgBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return beans1;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<List<MsgBean>>() {
            @Override
            public void accept(List<MsgBean> chatBeans) throws Exception {
                callback.onResult(chatBeans);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("ChatMessageBeanDao", "查询出错 ，错误原因：" + throwable.getMessage());
                // Errors from the query, from reading the UnReadTime config or from the map step
                // end here.
                callback.onResult(new ArrayList<MsgBean>());
            }
        });
    }

    /**
     * Source 1 becomes RIGHT and any other value LEFT; a state outside 1 to 4 becomes SUCCESS. The
     * data column must be JSON holding the keys its type reads, or a JSONException is thrown. A
     * type outside 1 to 6 leaves base null, and the setters after the switch then throw a
     * NullPointerException.
     */
    public static MsgBean toMsgBean(ChatBean chatBean) throws Exception {
        Direction direction = chatBean.getSource() == 1 ? Direction.RIGHT : Direction.LEFT;
        Status status = Status.SUCCESS;
        switch (chatBean.getState()) {
            case 1:
                status = Status.FAILURE;
                break;
            case 2:
                status = Status.SEND;
                break;
            case 3:
                status = Status.UNREAD;
                break;
            case 4:
                status = Status.READ;
                break;
        }
        JSONObject jo = new JSONObject(chatBean.getData());
        MsgBean base = null;
        String extra = chatBean.getExtra();
        switch (chatBean.getType()) {
            case 1:
                //把extra中的type映射为文本消息的展示类型
                int extraType = 0;
                // Example: extra {"type":16} gives display type 3, types 32 and 33 both give 7,
                // and a missing or unlisted type keeps 0 because optInt returns 0 for an absent
                // key.
                if(!TextUtils.isEmpty(extra)){
                    JSONObject jo2 = new JSONObject(extra);
                    int type = jo2.optInt("type");
                    if(type==0){
                        extraType = 0;
                    }else if(type==16){
                        extraType = 3;
                    }else if(type==15){
                        extraType = 2;
                    }else if(type==30){
                        extraType = 5;
                    }else if(type==32||type==33){
                        extraType = 7;
                    }else if(type==31){
                        extraType = 6;
                    }else if(type==6){
                        extraType = 4;
                    }else if(type==28){
                        extraType = 17;
                    }else if(type==50){
                        extraType = 1;
                    }else if(type==24){
                        extraType = 12;
                    }else if(type==25){
                        extraType = 14;
                    }else if(type==26){
                        extraType = 15;
                    }else if(type==100){
                        extraType = 13;
                    }else if(type==1000){
                        extraType = 11;
                    }else if(type==78){
                        extraType = 8;
                    }else if(type==79){
                        extraType = 9;
                    }
                }
                MsgTextBean bean = (MsgTextBean) BeanFactory.createMsgTextBean(direction, jo.getString("message"), chatBean.getCreateTime(), status,
                        chatBean.getUid() + "", extraType);
                // getString throws when ids is absent; toChatBean writes the key for every text
                // message, as an empty string when there are no ids.
                String ids = jo.getString("ids");
                bean.setIds(TextUtils.isEmpty(ids)?"":ids);
                base = bean;
                break;
            case 2:
                base = BeanFactory.createMsgImageBean(direction, jo.getString("url"), jo.getInt("width"),
                        jo.getInt("height"), status, chatBean.getCreateTime(), chatBean.getUid() + "");
                break;
            case 3:
                // Float.valueOf throws a NumberFormatException when voiceTime is not numeric text.
                base = BeanFactory.createMsgVoiceBean(Float.valueOf(jo.getString("voiceTime")), jo.getString("filePath"),
                        direction, status, chatBean.getCreateTime(), chatBean.getUid() + "");
                break;
            case 4:
                base = BeanFactory.createLocationBean(jo.getDouble("lat"), jo.getDouble("lon")
                        , jo.getString("poi"), jo.getString("mapUri"),
                        direction, status, chatBean.getCreateTime(), chatBean.getUid() + "");
                break;
            case 5:
                base = BeanFactory.createNoticeBean(jo.getInt("noticetype"), jo.getString("notice"), status,
                        chatBean.getCreateTime(), chatBean.getUid() + "");
                break;
            case 6:
                base = BeanFactory.createHongBaoBean(status, chatBean.getCreateTime(), direction, chatBean.getUid() + "",
                        jo.getDouble("money"), jo.getInt("count"), jo.getString("greeting"),jo.getInt("type"),jo.getString("extramore"));
                break;
        }
        // These common fields are copied for every message type; a null extra becomes an empty
        // string.
        base.setExtra(TextUtils.isEmpty(extra)?"":extra);
        base.setOrderid(chatBean.getOrderid());
        base.setUserName(chatBean.getUsername());
        base.setUrl(chatBean.getUrl());
        base.setMantype(chatBean.getMantype());
        return base;
    }

    /**
     * Inverse of toMsgBean. Status maps SEND to 2, FAILURE to 1, UNREAD to 3, READ to 4 and
     * anything else to 0, which toMsgBean reads back as SUCCESS. The row id stays unset, so saving
     * the result through saveChat updates whichever row already has this uid.
     */
    public static ChatBean toChatBean(MsgBean base) {
        ChatBean chatBean = new ChatBean();
        chatBean.setSource(base.getDirection() == Direction.RIGHT ? 1 : 0);
        chatBean.setCreateTime(base.getTime());
        chatBean.setState(base.getMsgStatus() == Status.SEND ? 2 :
                (base.getMsgStatus() == Status.FAILURE ? 1 :
                        (base.getMsgStatus() == Status.UNREAD ? 3 : base.getMsgStatus() == Status.READ ? 4 : 0))
        );
        chatBean.setUid(base.getId());
        chatBean.setExtra(base.getExtra());
        chatBean.setOrderid(base.getOrderid());
        chatBean.setMantype(base.getMantype());
        chatBean.setUsername(base.getUserName());
        chatBean.setUrl(base.getUrl());
        // A MsgBean that is none of the six checked classes is stored with type 0 and no data
        // keys, which toMsgBean cannot convert back.
        int type = 0;
        Map<String, Object> objectMap = new HashMap<>();
        if (base instanceof MsgTextBean) {
            MsgTextBean t = (MsgTextBean) base;
            type = 1;
            objectMap.put("message", t.getContent());
            String ids = t.getIds();
            objectMap.put("ids", TextUtils.isEmpty(ids)?"":ids);
        } else if (base instanceof MsgImageBean) {
            MsgImageBean msgImageBean = (MsgImageBean) base;
            type = 2;
            objectMap.put("url", msgImageBean.getImageUri());
            objectMap.put("height", msgImageBean.getHeight());
            objectMap.put("width", msgImageBean.getWidth());
        } else if (base instanceof Recorder) {
            Recorder mMsgVoiceBean = (Recorder) base;
            type = 3;
            objectMap.put("voiceTime", mMsgVoiceBean.getVoiceTime());
            objectMap.put("filePath", mMsgVoiceBean.getFilePath());
        } else if (base instanceof MsgLocationBean) {
            MsgLocationBean mMsgLocationBean = (MsgLocationBean) base;
            type = 4;
            objectMap.put("lat", mMsgLocationBean.getLat());
            objectMap.put("lon", mMsgLocationBean.getLon());
            objectMap.put("poi", mMsgLocationBean.getPoi());
            objectMap.put("mapUri", mMsgLocationBean.getMapUri());
        } else if (base instanceof NoticeBean) {
            NoticeBean mMsgLocationBean = (NoticeBean) base;
            type = 5;
            objectMap.put("notice", mMsgLocationBean.getNotice());
            objectMap.put("noticetype", mMsgLocationBean.getType());
        } else if (base instanceof HongBaoBean) {
            HongBaoBean mMsgLocationBean = (HongBaoBean) base;
            type = 6;
            objectMap.put("money", mMsgLocationBean.getMoney());
            objectMap.put("greeting", mMsgLocationBean.getGreeting());
            objectMap.put("extramore", mMsgLocationBean.getExtraMore());
            objectMap.put("count", mMsgLocationBean.getCount());
            objectMap.put("type", mMsgLocationBean.getType());
        }
        String json = toJson(objectMap);
        chatBean.setType(type);
        chatBean.setData(json);
        return chatBean;
    }

    /**
     * The result is parsed again by org.json in toMsgBean, so the keys written here are the ones
     * those reads expect.
     */
    private static String toJson(Map<String, Object> map) {
        return JsonUtils.toJson(map, HashMap.class);
    }

    /**
     * In loadPageAsync, receives the converted page on the main thread, or an empty list after an
     * error.
     */
    public interface ListCallback<T> {

        public void onResult(List<T> list);
    }
}
