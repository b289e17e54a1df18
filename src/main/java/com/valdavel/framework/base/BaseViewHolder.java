/*
 * ViewHolder base that binds ButterKnife fields against the item view in its constructor. It also
 * keeps the item view's Context and a LayoutInflater built from that context for use by
 * subclasses.
 */
package com.valdavel.framework.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Viewholder基类，通过结合RecyclerView，实现功能
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected final Context context;

    protected final LayoutInflater inflater;

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        inflater = LayoutInflater.from(context);
    }
}
