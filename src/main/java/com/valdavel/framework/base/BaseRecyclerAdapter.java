/*
 * Base adapter for a vlayout DelegateAdapter that turns clicks on item views and on chosen child
 * views into RxJava events. Subclasses wire each holder with the set*Listener methods. Item clicks
 * go to a PublishSubject<Integer> and child clicks to a PublishSubject<Pair<View, Integer>>; each
 * subject is created lazily by whichever side needs it first. Long clicks go to replaceable
 * ItemPredicate callbacks that answer false until set. When a DelegateAdapter is given through
 * setLayoutHelper, positions pass through findOffsetPosition before being reported. Child clicks
 * are the exception: they always report the raw adapter position.
 */
package com.valdavel.framework.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.valdavel.framework.component.rx.functions.ItemPredicate;

import io.reactivex.subjects.PublishSubject;

/**
 * Adapter逻辑处理
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder>
        extends com.alibaba.android.vlayout.DelegateAdapter.Adapter<VH> {
    /**
     * 上下文对象，用于传递
     */
    protected final Context context;

    /**
     * Despite its name, this holds the DelegateAdapter given through setLayoutHelper, not a
     * LayoutHelper. It is used only to turn a holder's global position into this adapter's offset
     * through findOffsetPosition. For example, a holder at global position 5, in a block whose
     * items start at 3, is reported as 2. When it is null, positions are reported unchanged.
     */
    protected com.alibaba.android.vlayout.DelegateAdapter layoutHelper;

    /**
     * 用于进行将layout填充到当前视图中
     */
    protected final LayoutInflater inflater;
    /**
     * 代理的点击
     */
    protected PublishSubject<Integer> clickSubject;
    /**
     * The default answers false, so long clicks are reported to Android as not consumed until
     * setItemLongClickCallback replaces it.
     */
    protected ItemPredicate<Integer, View, Boolean> itemLongClickCallback
            = new ItemPredicate<Integer, View, Boolean>() {
        @Override
        public Boolean apply(Integer index, View view) {
            return false;
        }
    };
    /**
     * Created lazily like clickSubject; each event pairs the clicked child view with its holder's
     * raw adapter position.
     */
    protected PublishSubject<Pair<View, Integer>> childClickSubject;
    /**
     * Same false default as the item callback, applied to child views registered through
     * setChildLongClickListener.
     */
    protected ItemPredicate<Integer, View, Boolean> childLongClickCallback
            = new ItemPredicate<Integer, View, Boolean>() {
        @Override
        public Boolean apply(Integer index, View view) {
            return false;
        }
    };

    /**
     * Builds the inflater once from the given context, so every subclass inflates item layouts
     * with that same context.
     */
    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setLayoutHelper(com.alibaba.android.vlayout.DelegateAdapter layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return null;
    }

    /**
     * Takes a BaseViewHolder, unlike the other setters, which accept any ViewHolder. The subject
     * is created here as well, so a click never meets a null subject. PublishSubject drops events
     * that arrive while nobody is subscribed. The position is read at click time, not at bind
     * time, so it follows items that have moved. During a pending layout update, however,
     * getAdapterPosition can return RecyclerView.NO_POSITION (-1).
     */
    protected void setItemClickListener(@NonNull final BaseViewHolder holder) {
        if (clickSubject == null) {
            clickSubject = PublishSubject.create();
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutHelper != null) {
                    clickSubject.onNext(Integer.valueOf(layoutHelper.findOffsetPosition(holder.getAdapterPosition())));
                } else {
                    clickSubject.onNext(Integer.valueOf(holder.getAdapterPosition()));
                }
            }
        });
    }

    /**
     * The callback's answer goes back to Android, so a callback that returns true consumes the
     * long click. The field is read on each long click, so replacing the callback later also
     * affects holders that are already wired.
     */
    protected void setItemLongClickListener(@NonNull final RecyclerView.ViewHolder holder) {
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (layoutHelper != null) {
                    return itemLongClickCallback.apply(layoutHelper.findOffsetPosition(holder.getAdapterPosition()),
                            holder.itemView);
                } else {
                    return itemLongClickCallback.apply(holder.getAdapterPosition(),
                            holder.itemView);
                }
            }
        });
    }

    /**
     * Registers one child view of the holder; call it once for each child that should report
     * clicks. Unlike every other path, the position sent here skips findOffsetPosition, so when a
     * layoutHelper is set it is the global position.
     */
    protected void setChildClickListener(@NonNull final RecyclerView.ViewHolder holder, View view) {
        if (childClickSubject == null) {
            childClickSubject = PublishSubject.create();
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                childClickSubject.onNext(new Pair<>(v, holder.getAdapterPosition()));
            }
        });
    }

    /**
     * Child long clicks do apply findOffsetPosition when a layoutHelper is set, and they pass the
     * pressed child view to the callback rather than itemView.
     */
    protected void setChildLongClickListener(@NonNull final RecyclerView.ViewHolder holder, View view) {
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (layoutHelper != null) {
                    return childLongClickCallback.apply(layoutHelper.findOffsetPosition(holder.getAdapterPosition()),
                            v);
                } else {
                    return childLongClickCallback.apply(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    /**
     * 结合自定义提供代理
     */
    @SuppressLint("CheckResult")
    public void subscribeItemClick(@NonNull io.reactivex.functions.Consumer<Integer> listener) {
        // Creating the subject here lets a subscription made before the first bind still receive
        // later clicks. Each call adds one more subscriber. The returned Disposable is not kept,
        // so these subscriptions are not disposed by this class and every listener stays attached.
        if (clickSubject == null) {
            clickSubject = PublishSubject.create();
        }
        clickSubject.subscribe(listener);
    }

    @SuppressLint("CheckResult")
    public void subscribeChildClick(@NonNull io.reactivex.functions.Consumer<Pair<View, Integer>> listener) {
        // Same lazy creation and the same unbounded subscribing as subscribeItemClick, applied to
        // child click pairs.
        if (childClickSubject == null) {
            childClickSubject = PublishSubject.create();
        }
        childClickSubject.subscribe(listener);
    }

    /**
     * A null callback is not rejected here; the next long click would then throw a
     * NullPointerException.
     */
    public void setItemLongClickCallback(@NonNull ItemPredicate<Integer, View, Boolean> callback) {
        this.itemLongClickCallback = callback;
    }

    public void setChildLongClickCallback(@NonNull ItemPredicate<Integer, View, Boolean> callback) {
        this.childLongClickCallback = callback;
    }
}
