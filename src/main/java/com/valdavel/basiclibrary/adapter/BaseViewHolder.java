/*
 * Wraps a RecyclerView row view and gives typed lookup of child views and text setting by id that
 * tolerates a missing view. The (parent, layoutId) constructor inflates the row against the parent
 * without attaching it and records the parent's context. QuickAdapter builds its holders through
 * create.
 */
package com.valdavel.basiclibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private Context context;

    /**
     * Leaves context null, so getContext returns null for holders built this way.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, int layoutId){
        super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
        context = parent.getContext();
    }

    public static BaseViewHolder create(ViewGroup parent, int layoutId) {
        return new BaseViewHolder(parent, layoutId);
    }

    public Context getContext() {
        return context;
    }

    /**
     * viewType only fixes T; the cast is unchecked, so a wrong type fails where the result is
     * used.
     */
    public <T extends View> T getView(int id, Class<T> viewType){
        return (T) itemView.findViewById(id);
    }

    public <T extends View> T getView(int id){
        return (T) itemView.findViewById(id);
    }

    public void setText(int id,String text){
        TextView tv=getView(id);
        if(tv!=null){
            tv.setText(text);
        }
    }

    public void setText(int id,CharSequence charSequence){
        TextView tv=getView(id);
        if(tv!=null){
            tv.setText(charSequence);
        }
    }

}
