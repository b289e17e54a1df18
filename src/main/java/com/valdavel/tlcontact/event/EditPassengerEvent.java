/*
 * Carries a passenger along with a flag for what happened to it and whether it came from the
 * pre-order page, and posts itself on the RxBusHelper bus keyed by its own class.
 */
package com.valdavel.tlcontact.event;

import com.valdavel.basiclibrary.base.RxBusHelper;
import com.valdavel.tlcontact.bean.PassengerBen;

public class EditPassengerEvent {
    public PassengerBen bean;
	public boolean isDetele;
	public boolean isEdit;
	public boolean isFromPreOrderPage = false;
	/**
	 * Sets only the delete flag; isEdit stays false.
	 */
	public EditPassengerEvent(PassengerBen param, boolean ispos, boolean isFromPreOrderPage){
		bean = param;
		isDetele = ispos;
		this.isFromPreOrderPage = isFromPreOrderPage;
	}
	/**
	 * Sets only the edit flag; isDetele stays false.
	 */
	public EditPassengerEvent(boolean isAdd, PassengerBen bean, boolean isFromPreOrderPage) {
		this.bean = bean;
		this.isEdit = isAdd;
		this.isFromPreOrderPage = isFromPreOrderPage;
	}
	public void postEvent(){
		RxBusHelper.postEvent(this, EditPassengerEvent.class);
	}
}
