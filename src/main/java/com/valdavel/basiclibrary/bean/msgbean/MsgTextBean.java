/*
 * Text-style chat message whose int state selects one of several card layouts. The main
 * constructor maps state to a LayoutType and DisplayType pair and only then hands them to MsgBean
 * through setData, because the types are not known when super() must run. The boolean constructor
 * covers just the plain text and order card cases. The other fields hold the message text, a top
 * flag, a background-send flag and an ids string.
 */
package com.valdavel.basiclibrary.bean.msgbean;

import com.valdavel.basiclibrary.bean.MsgBean;
import com.valdavel.basiclibrary.ui.Direction;
import com.valdavel.basiclibrary.ui.DisplayType;
import com.valdavel.basiclibrary.utils.LayoutType;

public class MsgTextBean extends MsgBean {
	/**
	 * State codes accepted by the main constructor. Each value from 0 to 17 has its own case, and
	 * any other value falls through to the plain PHOTO/TEXT defaults.
	 */
	public static final int TEXT = 0;
	public static final int ORDERCARD = 1;
	public static final int CHARGECARD = 2;
	public static final int MOREPRODUCT = 3;
	public static final int TRAINCARD = 4;
	public static final int HOTEL = 5;
	public static final int HOTEL_COMPARE = 6;
	public static final int HOTEL_CARD_STATUS = 7;
	public static final int TICKET_CARD = 8;
	public static final int TICKET_CARD_COMPARE = 9;//机票比价
	public static final int CHAT_CATEGORY = 10;
	public static final int CHAT_ITEM_QUESTION = 11;
	
	//礼品相关
	public static final int CARD_GOODS                   = 12;
	public static final int CARD_GOODS_ITEM              = 13;
	public static final int CARD_GOODS_ORDER             = 14;
	public static final int CARD_GOODS_ORDER_SENDED      = 15;
	public static final int COMMON_QUESTION              = 16;
	public static final int EVALUATE_TYPE              = 17;
	/**
	 * Neither constructor assigns this field, so getState returns 0 until setState is called,
	 * whatever state was used to pick the layout.
	 */
	private int state;
	private String message;
	private boolean top;
	/**
	 * Package-private with a false default, so classes in this package can read it without the
	 * accessor.
	 */
	boolean isSendBackGround = false;
	private String ids;


	/**
	 * state 决定布局类型和展示类型
	 */
	public MsgTextBean(Direction direction, String content, String targetId, int state) {
		super();
		LayoutType layoutType = LayoutType.PHOTO;
		DisplayType displayType = DisplayType.TEXT;
		// For example, state 10 gives LayoutType.TICKET_CARD with DisplayType.CHAT_CATEGORY, and
		// 11 reuses the same layout with CHAT_ITEM_QUESTION. State 99 matches no case and keeps
		// PHOTO with TEXT.
		switch (state) {
			case TEXT:
				layoutType = LayoutType.PHOTO;
				displayType = DisplayType.TEXT;
				break;
			case ORDERCARD:
				layoutType = LayoutType.ORDERCARD;
				displayType = DisplayType.ORDERCARD;
				break;
			case CHARGECARD:
				layoutType = LayoutType.CHARGECARD;
				displayType = DisplayType.CHARGECARD;
				break;
			case MOREPRODUCT:
				layoutType = LayoutType.MOREPRODUCT;
				displayType = DisplayType.MOREPRODUCT;
				break;
			case TRAINCARD:
				layoutType = LayoutType.TRAINCARD;
				displayType = DisplayType.TRAINCARD;
				break;
			case HOTEL:
				layoutType = LayoutType.HOTEL;
				displayType = DisplayType.HOTEL;
				break;
			case HOTEL_COMPARE:
				layoutType = LayoutType.HOTEL_COMPARE;
				displayType = DisplayType.HOTEL_COMPARE;
				break;
			case HOTEL_CARD_STATUS:
				layoutType = LayoutType.HOTEL_CARD_STATUS;
				displayType = DisplayType.HOTEL_CARD_STATUS;
				break;
			case TICKET_CARD:
				layoutType = LayoutType.TICKET_CARD;
				displayType = DisplayType.TICKET_CARD;
				break;
			case TICKET_CARD_COMPARE:
				layoutType = LayoutType.TICKET_CARD_COMPARE;
				displayType = DisplayType.TICKET_CARD_COMPARE;
				break;
			case CHAT_CATEGORY:
				layoutType = LayoutType.TICKET_CARD;
				displayType = DisplayType.CHAT_CATEGORY;
				break;
			case CHAT_ITEM_QUESTION:
				layoutType = LayoutType.TICKET_CARD;
				displayType = DisplayType.CHAT_ITEM_QUESTION;
				break;
			case CARD_GOODS:
				layoutType = LayoutType.CARD_GOODS;
				displayType = DisplayType.CARD_GOODS;
				break;
			case CARD_GOODS_ITEM:
				layoutType = LayoutType.CARD_GOODS_ITEM;
				displayType = DisplayType.CARD_GOODS_ITEM;
				break;
			case CARD_GOODS_ORDER:
				layoutType = LayoutType.CARD_GOODS_ORDER;
				displayType = DisplayType.CARD_GOODS_ORDER;
				break;
			case CARD_GOODS_ORDER_SENDED:
				layoutType = LayoutType.CARD_GOODS_ORDER_SENDED;
				displayType = DisplayType.CARD_GOODS_ORDER_SENDED;
				break;
			case COMMON_QUESTION:
				layoutType = LayoutType.COMMON_QUESTION;
				displayType = DisplayType.COMMON_QUESTION;
				break;
			case EVALUATE_TYPE:
				layoutType = LayoutType.EVALUATE_TYPE;
				displayType = DisplayType.EVALUATE_TYPE;
				break;
		}
		// Must come after the switch so that the chosen types, direction and targetId are set
		// together on the base bean.
		super.setData(layoutType, displayType, direction, targetId);
		this.message = content;
	}

	public MsgTextBean(Direction direction, String content, String targetId, boolean isOrderCard) {
		// true gives the same pair as state ORDERCARD, and false the same pair as TEXT.
		super(isOrderCard ? LayoutType.ORDERCARD : LayoutType.PHOTO, isOrderCard ? DisplayType.ORDERCARD : DisplayType.TEXT, direction, targetId);
		this.message = content;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String msg) {
		this.message = msg;
	}
	
	/**
	 * Returns the same field as getMessage.
	 */
	public String getContent() {
		return message;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public boolean isSendBackGround() {
		return isSendBackGround;
	}

	public void setSendBackGround(boolean sendBackGround) {
		isSendBackGround = sendBackGround;
	}
}
