/*
 * Builds a dropdown menu of up to four rows chosen by key strings, and fades a view supplied by
 * the caller in and out alongside it. create turns the keys into JSON with buildItemsJson, parses
 * that into TitlePopupWindowModel items and hands them to a TitlePopupAdapter inside a
 * RecyclerView that cannot scroll. A row tap goes to the listener set through
 * setItemClickListener, and then every row is rebound so the adapter's markers re-read their
 * stored flags. The popup is not shown here; the caller shows it after create returns, while the
 * anchor view is already made visible during create.
 */
package com.valdavel.basiclibrary.widgets.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdavel.basiclibrary.R;
import com.valdavel.basiclibrary.adapter.QuickAdapter;
import com.valdavel.basiclibrary.bean.TitlePopupWindowModel;

import java.util.List;

public class TitlePopupWindow extends PopupWindow {
    /**
     * Each popup holds its own listener, set through setItemClickListener.
     */
    private OnTitleItemClickListener itemClickListener;

    public TitlePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * Keys are placed in argument order. Null, empty or unrecognised keys are skipped, so one
     * valid key yields a one-row menu and four unknown keys yield an empty list.
     */
    public static TitlePopupWindow create(Context context, final View anchorView, String itemKey1, String itemKey2, String itemKey3, String itemKey4) {
        View view = LayoutInflater.from(context).inflate(R.layout.title_popup_window, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        final String itemJson = buildItemsJson(itemKey1, itemKey2, itemKey3, itemKey4);
        // fastjson maps the logo and name keys onto the model's properties. These are the same
        // properties the adapter reads through getLogo and getName, so the two key names must stay
        // in step with the model.
        final List<TitlePopupWindowModel> list = JSON.parseArray(itemJson, TitlePopupWindowModel.class);
        final TitlePopupWindow popupWindow = new TitlePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        // A transparent background plus outside-touchable makes taps outside arrive as
        // ACTION_OUTSIDE, which the interceptor below dismisses and consumes.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // On every dismissal, the code waits 200 ms and then fades the anchor view from opaque to
        // transparent over 300 ms before hiding it. The no-argument Handler binds to the Looper of
        // the thread that calls dismiss, so that thread must have one, as the main thread does.
        popupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0);
                        alphaAnimation.setDuration(300);
                        anchorView.setAnimation(alphaAnimation);
                        anchorView.setVisibility(View.GONE);
                    }
                }, 200);
            }
        });

        // The anchor view's fade-in starts here, at creation, not when the popup is shown. The two
        // line up only if the popup is shown right after create.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        anchorView.setAnimation(alphaAnimation);
        anchorView.setVisibility(View.VISIBLE);

        popupWindow.setAnimationStyle(R.style.shop_anim_style);

        // Vertical scrolling is turned off, so the list never scrolls and every row has to fit
        // inside the wrap-content popup.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        final TitlePopupAdapter adapter = new TitlePopupAdapter(context);

        // Divider decoration built with the builder's default settings.
        recyclerView.addItemDecoration(new com.valdavel.basiclibrary.widgets.RecyclerViewDivider.Decoration.Builder(context).build());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener<TitlePopupWindowModel>() {
            @Override
            public void onItemClick(TitlePopupWindowModel item, int position, View v) {
                // setItemClickListener has to be called before a row can be tapped, since the
                // listener is called here directly. A tap does not dismiss the popup.
                popupWindow.itemClickListener.onItemClick(item, position);
                // Rebinding every row reruns TitlePopupAdapter.bindItem, so a flag changed by the
                // listener through setItemState updates its marker while the popup stays open.
                adapter.notifyDataSetChanged();
            }
        });
        // Data is set last, after the layout manager, adapter and click listener are in place.
        adapter.setData(list);
        return popupWindow;
    }

    public void setItemClickListener(OnTitleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Maps each of the four keys, in order, to at most one JSON object holding a logo resource id
     * and a display name. Each key is matched exactly and case-sensitively against the same eleven
     * names. Duplicates are not removed, so passing the same key twice yields two identical rows.
     * For example, ("TITLE_POP_SEARCH", null, "OTHER", "TITLE_POP_SIGN_IN") gives two objects, 搜索
     * then 签到.
     */
    private static String buildItemsJson(String itemKey1, String itemKey2, String itemKey3, String itemKey4) {
        JSONArray list = new JSONArray();
        // TextUtils.isEmpty treats null and "" alike, so either one skips this slot.
        if (!TextUtils.isEmpty(itemKey1)) {
            JSONObject jb = new JSONObject();
            if (TextUtils.equals(itemKey1, "TITLE_POP_MESSAGE")) {
                jb.put("logo", R.mipmap.icon_message);
                jb.put("name", "消息通知");
                list.add(jb);
            } else if (TextUtils.equals(itemKey1, "TITLE_POP_QUESTION")) {
                jb.put("logo", R.mipmap.icon_question);
                jb.put("name", "常见问题");
                list.add(jb);
            } else if (TextUtils.equals(itemKey1, "TITLE_POP_TAESRT")) {
                jb.put("logo", R.mipmap.icon_taste_division);
                jb.put("name", "品鉴师");
                list.add(jb);
            } else if (TextUtils.equals(itemKey1, "TITLE_POP_FAVORITES")) {
                jb.put("logo", R.mipmap.icon_favorites);
                jb.put("name", "收藏夹");
                list.add(jb);
            } else if (TextUtils.equals(itemKey1, "TITLE_POP_HOUSERKEEPER")) {
                jb.put("logo", R.mipmap.icon_housekeeper);
                jb.put("name", "我的管家");
                list.add(jb);
            } else if (TextUtils.equals(itemKey1, "TITLE_POP_PRIVILEGES")) {
                jb.put("logo", R.mipmap.icon_privileges);
                jb.put("name", "特权号");
                list.add(jb);
            } else if (TextUtils.equals(itemKey1, "TITLE_POP_PRIVILEGES_CARD")) {
                jb.put("logo", R.mipmap.icon_privileges_card);
                jb.put("name", "特权卡");
                list.add(jb);
            } else if (TextUtils.equals(itemKey1, "TITLE_POP_SIGN_IN")) {
                jb.put("logo", R.mipmap.icon_sign_in);
                jb.put("name", "签到");
                list.add(jb);
            } else if (TextUtils.equals(itemKey1, "TITLE_POP_CASH_RECORD")) {
                jb.put("logo", R.mipmap.pw_icon_cash);
                jb.put("name", "提现记录");
                list.add(jb);
            } else if (TextUtils.equals(itemKey1, "TITLE_POP_REPAY_RECORD")) {
                jb.put("logo", R.mipmap.pw_icon_repay);
                jb.put("name", "还款记录");
                list.add(jb);
            } else if (TextUtils.equals(itemKey1, "TITLE_POP_SEARCH")) {
                jb.put("logo", R.mipmap.icon_pop_search);
                jb.put("name", "搜索");
                list.add(jb);
            }
        }
        // Second slot, with the same eleven mappings as the first; its row follows the first one
        // when both produce a row.
        if (!TextUtils.isEmpty(itemKey2)) {
            JSONObject jb = new JSONObject();
            if (TextUtils.equals(itemKey2, "TITLE_POP_MESSAGE")) {
                jb.put("logo", R.mipmap.icon_message);
                jb.put("name", "消息通知");
                list.add(jb);
            } else if (TextUtils.equals(itemKey2, "TITLE_POP_QUESTION")) {
                jb.put("logo", R.mipmap.icon_question);
                jb.put("name", "常见问题");
                list.add(jb);
            } else if (TextUtils.equals(itemKey2, "TITLE_POP_TAESRT")) {
                jb.put("logo", R.mipmap.icon_taste_division);
                jb.put("name", "品鉴师");
                list.add(jb);
            } else if (TextUtils.equals(itemKey2, "TITLE_POP_FAVORITES")) {
                jb.put("logo", R.mipmap.icon_favorites);
                jb.put("name", "收藏夹");
                list.add(jb);
            } else if (TextUtils.equals(itemKey2, "TITLE_POP_HOUSERKEEPER")) {
                jb.put("logo", R.mipmap.icon_housekeeper);
                jb.put("name", "我的管家");
                list.add(jb);
            } else if (TextUtils.equals(itemKey2, "TITLE_POP_PRIVILEGES")) {
                jb.put("logo", R.mipmap.icon_privileges);
                jb.put("name", "特权号");
                list.add(jb);
            } else if (TextUtils.equals(itemKey2, "TITLE_POP_PRIVILEGES_CARD")) {
                jb.put("logo", R.mipmap.icon_privileges_card);
                jb.put("name", "特权卡");
                list.add(jb);
            } else if (TextUtils.equals(itemKey2, "TITLE_POP_SIGN_IN")) {
                jb.put("logo", R.mipmap.icon_sign_in);
                jb.put("name", "签到");
                list.add(jb);
            } else if (TextUtils.equals(itemKey2, "TITLE_POP_CASH_RECORD")) {
                jb.put("logo", R.mipmap.pw_icon_cash);
                jb.put("name", "提现记录");
                list.add(jb);
            } else if (TextUtils.equals(itemKey2, "TITLE_POP_REPAY_RECORD")) {
                jb.put("logo", R.mipmap.pw_icon_repay);
                jb.put("name", "还款记录");
                list.add(jb);
            } else if (TextUtils.equals(itemKey2, "TITLE_POP_SEARCH")) {
                jb.put("logo", R.mipmap.icon_pop_search);
                jb.put("name", "搜索");
                list.add(jb);
            }
        }
        // Third slot. The blocks are independent, so an empty second key does not stop this one
        // from adding a row, and the rows close up with no gap.
        if (!TextUtils.isEmpty(itemKey3)) {
            JSONObject jb = new JSONObject();
            if (TextUtils.equals(itemKey3, "TITLE_POP_MESSAGE")) {
                jb.put("logo", R.mipmap.icon_message);
                jb.put("name", "消息通知");
                list.add(jb);
            } else if (TextUtils.equals(itemKey3, "TITLE_POP_QUESTION")) {
                jb.put("logo", R.mipmap.icon_question);
                jb.put("name", "常见问题");
                list.add(jb);
            } else if (TextUtils.equals(itemKey3, "TITLE_POP_TAESRT")) {
                jb.put("logo", R.mipmap.icon_taste_division);
                jb.put("name", "品鉴师");
                list.add(jb);
            } else if (TextUtils.equals(itemKey3, "TITLE_POP_FAVORITES")) {
                jb.put("logo", R.mipmap.icon_favorites);
                jb.put("name", "收藏夹");
                list.add(jb);
            } else if (TextUtils.equals(itemKey3, "TITLE_POP_HOUSERKEEPER")) {
                jb.put("logo", R.mipmap.icon_housekeeper);
                jb.put("name", "我的管家");
                list.add(jb);
            } else if (TextUtils.equals(itemKey3, "TITLE_POP_PRIVILEGES")) {
                jb.put("logo", R.mipmap.icon_privileges);
                jb.put("name", "特权号");
                list.add(jb);
            } else if (TextUtils.equals(itemKey3, "TITLE_POP_PRIVILEGES_CARD")) {
                jb.put("logo", R.mipmap.icon_privileges_card);
                jb.put("name", "特权卡");
                list.add(jb);
            } else if (TextUtils.equals(itemKey3, "TITLE_POP_SIGN_IN")) {
                jb.put("logo", R.mipmap.icon_sign_in);
                jb.put("name", "签到");
                list.add(jb);
            } else if (TextUtils.equals(itemKey3, "TITLE_POP_CASH_RECORD")) {
                jb.put("logo", R.mipmap.pw_icon_cash);
                jb.put("name", "提现记录");
                list.add(jb);
            } else if (TextUtils.equals(itemKey3, "TITLE_POP_REPAY_RECORD")) {
                jb.put("logo", R.mipmap.pw_icon_repay);
                jb.put("name", "还款记录");
                list.add(jb);
            } else if (TextUtils.equals(itemKey3, "TITLE_POP_SEARCH")) {
                jb.put("logo", R.mipmap.icon_pop_search);
                jb.put("name", "搜索");
                list.add(jb);
            }
        }
        // Fourth and last slot, so the method produces at most four rows.
        if (!TextUtils.isEmpty(itemKey4)) {
            JSONObject jb = new JSONObject();
            if (TextUtils.equals(itemKey4, "TITLE_POP_MESSAGE")) {
                jb.put("logo", R.mipmap.icon_message);
                jb.put("name", "消息通知");
                list.add(jb);
            } else if (TextUtils.equals(itemKey4, "TITLE_POP_QUESTION")) {
                jb.put("logo", R.mipmap.icon_question);
                jb.put("name", "常见问题");
                list.add(jb);
            } else if (TextUtils.equals(itemKey4, "TITLE_POP_TAESRT")) {
                jb.put("logo", R.mipmap.icon_taste_division);
                jb.put("name", "品鉴师");
                list.add(jb);
            } else if (TextUtils.equals(itemKey4, "TITLE_POP_FAVORITES")) {
                jb.put("logo", R.mipmap.icon_favorites);
                jb.put("name", "收藏夹");
                list.add(jb);
            } else if (TextUtils.equals(itemKey4, "TITLE_POP_HOUSERKEEPER")) {
                jb.put("logo", R.mipmap.icon_housekeeper);
                jb.put("name", "我的管家");
                list.add(jb);
            } else if (TextUtils.equals(itemKey4, "TITLE_POP_PRIVILEGES")) {
                jb.put("logo", R.mipmap.icon_privileges);
                jb.put("name", "特权号");
                list.add(jb);
            } else if (TextUtils.equals(itemKey4, "TITLE_POP_PRIVILEGES_CARD")) {
                jb.put("logo", R.mipmap.icon_privileges_card);
                jb.put("name", "特权卡");
                list.add(jb);
            } else if (TextUtils.equals(itemKey4, "TITLE_POP_SIGN_IN")) {
                jb.put("logo", R.mipmap.icon_sign_in);
                jb.put("name", "签到");
                list.add(jb);
            } else if (TextUtils.equals(itemKey4, "TITLE_POP_CASH_RECORD")) {
                jb.put("logo", R.mipmap.pw_icon_cash);
                jb.put("name", "提现记录");
                list.add(jb);
            } else if (TextUtils.equals(itemKey4, "TITLE_POP_REPAY_RECORD")) {
                jb.put("logo", R.mipmap.pw_icon_repay);
                jb.put("name", "还款记录");
                list.add(jb);
            } else if (TextUtils.equals(itemKey4, "TITLE_POP_SEARCH")) {
                jb.put("logo", R.mipmap.icon_pop_search);
                jb.put("name", "搜索");
                list.add(jb);
            }
        }
        // toString yields the JSON text that create parses back with JSON.parseArray. An empty
        // array becomes an empty list and so an empty menu.
        return list.toString();

    }

    /**
     * Receives the tapped model and its adapter position, and is called before the rows are
     * rebound.
     */
    public interface OnTitleItemClickListener {
        void onItemClick(TitlePopupWindowModel item, int position);
    }
}
