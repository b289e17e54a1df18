/*
 * Base for pages that react to an AddressEditEvent posted on RxBusHelper. The constructor
 * subscribes at once, each event is delivered to onAddressEvent on the Android main thread, and
 * dispose stops delivery. getAddressType supplies the business type that AddressApi turns into its
 * appKey.
 */
package com.valdavel.blsupport.address;

import android.content.Context;

import com.valdavel.basiclibrary.base.RxBusHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * 事件分发.
 */

public abstract class AddressEventSubscriber {

  private CompositeDisposable subscriptions;

  private Context context;
  public abstract void onAddressEvent(AddressEditEvent event);

  /**得到业务BType*/
  public AddressBType getAddressType(){
    // Default type. Pages override this, for example to read the type from their Intent.
    return AddressBType.GOODS;
  }

  public AddressEventSubscriber(Context context) {
    this.context=context;
    subscriptions=new CompositeDisposable();
    // Subscribing happens in the constructor, so each instance listens from creation until
    // dispose, with no separate start call.
    subscribeEvents();
  }

  private void subscribeEvents() {
    subscriptions.add(RxBusHelper.observeEvent(AddressEditEvent.class)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Consumer<AddressEditEvent>() {
      @Override
      public void accept(AddressEditEvent editEvent) throws Exception {
        onAddressEvent(editEvent);
      }
    }));
  }


  /**解除事件都订阅.*/
  public void dispose(){
    if(subscriptions!=null){
      // clear disposes the held subscription but leaves the container usable. A second call finds
      // it empty and does nothing.
      subscriptions.clear();
    }
  }
}
