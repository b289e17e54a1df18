/*
 * Abstract delegate for one kind of RecyclerView item: it decides whether it handles the data at a
 * position, creates and binds view holders for it, and can report a finer view type, which
 * defaults to NO_TYPE. The recycle and window attach/detach hooks do nothing by default, and
 * failing to recycle defaults to false.
 */
package com.valdavel.basiclibrary.widgets.adapterdelegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemDelegate<T> {
  private List<Integer> viewTypes = new ArrayList<>();

  /**
   * Package-level check of this delegate's own list of view types.
   */
  boolean containsViewType(int type) {
    return viewTypes.contains(type);
  }

  /**
   * 如果要使用RecyclerView.getLayoutPosition(),记住确保当前holder已经attached,或者等待attach之后
   * 在处理
   */
  protected abstract void onBindViewHolder(@NonNull T data, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads);

  protected abstract boolean isForViewType(@NonNull T data, int position);

  @NonNull
  protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

  protected int getItemViewType(@NonNull T data, int position){
    return TypeIndex.NO_TYPE;
  }

  protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder){}

  protected boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder){
    return false;
  }

  protected void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder){}

  protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder){}

}
