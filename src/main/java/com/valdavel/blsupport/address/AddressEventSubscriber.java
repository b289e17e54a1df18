package com.valdavel.blsupport.address;

import android.content.Context;

import com.valdavel.basiclibrary.base.RxBusHelper;

import io.reactivex.disposables.a;
import io.reactivex.functions.Consumer;

/**
 * 事件分发.
 */

public abstract class AddressEventSubscriber {

  private a subscriptions;

  private Context context;
  public abstract void onAddressEvent(AddressEditEvent event);

  /**得到业务BType*/
  public AddressBType getAddressType(){
    // Used when a subclass does not override this method.
    return AddressBType.GOODS;
  }

  public AddressEventSubscriber(Context context) {
    this.context=context;
    subscriptions=new a();
    // Subscribing in the constructor means events flow right away. dispose must be called to stop
    // them.
    subscribeEvents();
  }

  private void subscribeEvents() {
    subscriptions.a(RxBusHelper.observeEvent(AddressEditEvent.class)
        .a(io.reactivex.a.b.a.a())
        .j(new Consumer<AddressEditEvent>() {
      @Override
      public void accept(AddressEditEvent editEvent) throws Exception {
        onAddressEvent(editEvent);
      }
    }));
  }


  /**解除事件都订阅.*/
  public void dispose(){
    if(subscriptions!=null){
      subscriptions.a();
    }
  }
}
