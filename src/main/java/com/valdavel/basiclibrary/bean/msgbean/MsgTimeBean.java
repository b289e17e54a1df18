/*
 * Centred time-divider bean with the MIDDLE layout, TIME display and no direction; the time is
 * written straight into the inherited field.
 */
package com.valdavel.basiclibrary.bean.msgbean;

import com.valdavel.basiclibrary.bean.MsgBean;
import com.valdavel.basiclibrary.ui.Direction;
import com.valdavel.basiclibrary.ui.DisplayType;
import com.valdavel.basiclibrary.utils.LayoutType;

public class MsgTimeBean extends MsgBean
{

	/**
	 * Ignores direction changes, keeping Direction.NONE.
	 */
	@Override
	public void setDirection(Direction direction)
	{
		return;
	}

	public MsgTimeBean(long time, String targetId)
	{
		super(LayoutType.MIDDLE, DisplayType.TIME, Direction.NONE, targetId);
		this.time = time;
	}

}
