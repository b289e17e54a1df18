/*
 * Base RecyclerView adapter over a list of T. Subclasses give a layout id per view type and fill
 * each BaseViewHolder in convert. Rows are created through BaseViewHolder.create and bound by
 * passing the item at that position to convert, and can be wired to an item click listener.
 * Changes to the list go through setData, addData, cleanData and remove, and each one is followed
 * by its notify call.
 */
package com.valdavel.basiclibrary.adapter;

import android.support.annotation.IntRange;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class QuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected List<T> mDatas=new ArrayList<>();
    OnItemClickListener mOnItemClickListener;
    /**
     * Keeps the passed list itself, not a copy. Null is accepted and counts as zero items, but
     * addData and remove need a non-null list again.
     */
    public void setData(List<T> data){
        if(this.mDatas==null&&data==null){
            return;
        }
        this.mDatas=data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data){
        this.mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void cleanData(){
        if(this.mDatas==null){
            return;
        }
        this.mDatas.clear();
        notifyDataSetChanged();
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, getLayoutId(viewType));
    }

    public abstract int getLayoutId(int viewType);


    public abstract void convert(BaseViewHolder holder, T t, int pos);

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        convert(holder, mDatas.get(position), position);
        // The listener is read at bind time, so setting it later affects only rows bound
        // afterwards; a click reports the position captured when the row was bound.
        if(mOnItemClickListener!=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(mDatas.get(position),position,v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas==null?0:mDatas.size();
    }


    public void  remove(@IntRange(from = 0) int position){
        mDatas.remove(position);
        // Rows from position onward are rebound so that their captured positions stay correct:
        // removing index 1 of 5 leaves 4 items and rebinds 3 rows from index 1.
        notifyItemRemoved(position);
        // Adds a full refresh when the list has become empty.
        compatibilityDataSizeChanged(0);
        notifyItemRangeChanged(position, mDatas.size() - position);
    }

    private void compatibilityDataSizeChanged(int size){
        final int dataSize = mDatas == null ? 0 : mDatas.size();
        if(dataSize==size) {
            notifyDataSetChanged();
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface  OnItemClickListener<T>{
        void onItemClick(T o,int pos,View v);
    }
}
