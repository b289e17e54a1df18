/*
 * Adapts ItemDelegate to data held in a BaseDisplayList. Each raw adapter callback casts its data
 * to BaseDisplayList, takes the element at the position with getItem, and passes it to
 * matchesItem, getViewType or bindItem. bindItem first sets or clears the item click handler, then
 * calls the subclass's onBindItem, then notifies the bind listeners in the order they were added.
 */
package com.valdavel.basiclibrary.widgets.adapterdelegate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valdavel.basiclibrary.utils.ViewUtils;
import com.valdavel.basiclibrary.widgets.adapterdelegate.display.BaseDisplayList;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public abstract class ListItemDelegate<T> extends ItemDelegate {

  private OnItemClickListener<T> itemClickListener;
  private List<OnItemBindListener<T>> bindListeners;

  @Override
  protected void onBindViewHolder(@NonNull Object o, int pos, @NonNull RecyclerView.ViewHolder holder, @NonNull List list) {
    // The cast throws ClassCastException if the adapter passes anything other than a
    // BaseDisplayList.
    bindDisplayItem((BaseDisplayList) o, pos, holder, list);
  }

  @Override
  protected boolean isForViewType(@NonNull Object o, int pos) {
    return matchesDisplayItem((BaseDisplayList) o, pos);
  }

  @Override
  protected int getItemViewType(@NonNull Object o, int pos) {
    return getDisplayItemViewType((BaseDisplayList) o, pos);
  }

  public void setItemClickListener(OnItemClickListener<T> l){
    this.itemClickListener = l;
  }

  public OnItemClickListener<T> getItemClickListener() {
    return itemClickListener;
  }

  public void addBindListener(OnItemBindListener<T> l){
    if (bindListeners == null) {
      bindListeners = new ArrayList<>();
    }
    // A listener added twice is kept once, so it is notified once per bind.
    if (!bindListeners.contains(l)) {
      bindListeners.add(l);
    }
  }

  public void removeBindListener(OnItemBindListener<T> l){
    if (bindListeners != null) {
      bindListeners.remove(l);
    }
  }

  protected int getDisplayItemViewType(@NonNull BaseDisplayList list, int pos) {
    return getViewType(list.getItem(pos), pos);
  }

  protected int getViewType(Object data, int pos){
    return TypeIndex.NO_TYPE;
  }

  protected final boolean matchesDisplayItem(@NonNull BaseDisplayList list, int pos) {
    return matchesItem(list.getItem(pos), pos);
  }

  protected abstract boolean matchesItem(Object oData, int position);

  protected final void bindDisplayItem(@NonNull BaseDisplayList list, int pos,
                                       @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
    bindItem(list.getItem(pos), pos, holder, payloads);
  }

  public void bindItem(final @NonNull T item, final int position,
                       @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads){
    if (itemClickListener != null) {
      // A new handler is set on each bind so that the click reports this bind's item and position;
      // clicks for which ViewUtils.isFastClick returns true are dropped.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (!ViewUtils.isFastClick()) {
            // Checked again because the field may have been cleared between binding and the click.
            if (itemClickListener != null) {
              itemClickListener.onItemClick(v, item, position);
            }
          }
        }
      });
    } else {
      // setOnClickListener makes the view clickable even when given null, so the earlier clickable
      // state is saved and restored.
      boolean b = holder.itemView.isClickable();
      holder.itemView.setOnClickListener(null);
      holder.itemView.setClickable(b);
    }
    onBindItem(item, position, holder, payloads);
    if (bindListeners != null && bindListeners.size() > 0) {
      for (OnItemBindListener<T> l : bindListeners) {
        // Each listener receives the holder through wrapHolder, which returns it unchanged unless
        // a subclass overrides it.
        l.onItemBind(item, position, wrapHolder(holder));
      }
    }
  }

  protected RecyclerView.ViewHolder wrapHolder(@NonNull RecyclerView.ViewHolder holder){
    return holder;
  }

  protected abstract void onBindItem(@NonNull T item, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads);

  protected Class getItemClass() {
    // Reads T from the direct superclass's type argument; the casts throw ClassCastException
    // unless the concrete class extends ListItemDelegate with a concrete class as its argument.
    ParameterizedType pt = (ParameterizedType) getClass().getGenericSuperclass();
    return (Class) pt.getActualTypeArguments()[0];
  }

}
