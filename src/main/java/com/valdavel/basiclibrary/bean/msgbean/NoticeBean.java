/*
 * Notice message bean using the NOTICE layout and display with no direction. Its text sits in a
 * public notice field, and its kind is an int type that the constructor leaves at 0 for callers to
 * set.
 */
package com.valdavel.basiclibrary.bean.msgbean;

import com.valdavel.basiclibrary.bean.MsgBean;
import com.valdavel.basiclibrary.ui.Direction;
import com.valdavel.basiclibrary.ui.DisplayType;
import com.valdavel.basiclibrary.utils.LayoutType;

public class NoticeBean extends MsgBean{

	/**
	 * These codes are separate from MsgTextBean's codes, so CHAT_CATEGORY here is 102, not 10.
	 */
	public static final int CHAT_STATUS = 100;
	public static final int CHAT_STATUS_IN = 101;
	public static final int CHAT_CATEGORY = 102;
	public static final int CHAT_STATUS_V0 = 103;
	public static final int HB = 66;

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public NoticeBean(String targetId, String notice) {
		super(LayoutType.NOTICE, DisplayType.NOTICE, Direction.NONE,
				targetId);
		this.notice = notice;
	}

	public String getNotice(){
	return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String notice;
}
