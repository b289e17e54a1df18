/*
 * Builds an AlertDialog from a JSON array passed through the fragment arguments. Each element's
 * name becomes a list item, tapping an item opens that element's url, and the positive button
 * reports agreement. The data travels in the arguments rather than a field, so it is still there
 * when the system recreates the fragment; the listener is a plain field and is not.
 */
package com.valdavel.paylibrary.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdavel.componentservice.routerproxy.routes.AppRouteProxy;

/**
 * 补申协议 dialog. It lists the agreements from the supply-list answer (a json array of
 * {name, url}); tapping one opens it in the webview. Agreeing calls the success listener.
 */
public class QdRetroactiveProtocolDialog extends DialogFragment {

    private static final String KEY_DATA = "data";

    private onSuccessLisenter successLisenter;

    public static QdRetroactiveProtocolDialog newInstance(Activity activity, String data) {
        QdRetroactiveProtocolDialog dialog = new QdRetroactiveProtocolDialog();
        Bundle args = new Bundle();
        args.putString(KEY_DATA, data);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnSuccessLisenter(onSuccessLisenter successLisenter) {
        this.successLisenter = successLisenter;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // parseProtocols turns null or empty data into an empty array, which gives an empty list;
        // non-empty text is parsed by fastjson.
        final JSONArray protocols = parseProtocols(getArguments() == null ? null : getArguments().getString(KEY_DATA));
        String[] names = new String[protocols.size()];
        for (int i = 0; i < protocols.size(); i++) {
            JSONObject protocol = protocols.getJSONObject(i);
            // Names are wrapped in 《 》 title marks; a missing name shows as 《null》 through string
            // concatenation.
            names[i] = "《" + protocol.getString("name") + "》";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("请阅读并同意补充协议");
        // -1 leaves no item checked at first. Tapping only opens the page and does not count as
        // agreeing. An item with an empty url opens nothing, though it still becomes checked.
        builder.setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                JSONObject protocol = protocols.getJSONObject(which);
                String url = protocol.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    AppRouteProxy.openWebview(url, protocol.getString("name"), 0);
                }
            }
        });
        builder.setNegativeButton("取消", null);
        // Agreeing does not require any item to have been opened. AlertDialog closes itself after
        // either button is pressed.
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (successLisenter != null) {
                    successLisenter.onSuccess();
                }
            }
        });
        return builder.create();
    }

    private static JSONArray parseProtocols(String data) {
        return TextUtils.isEmpty(data) ? new JSONArray() : JSON.parseArray(data);
    }

    public interface onSuccessLisenter {
        void onSuccess();
    }
}
