/*
 * Static creators for chat message beans. Each message kind has a base method that constructs the
 * concrete MsgBean subclass. The longer overloads call that base method and then stamp the time
 * and, where given, the message status on the returned bean. Every method returns the MsgBean
 * supertype, so callers cast to reach subclass accessors.
 */
package com.valdavel.basiclibrary.bean.msgbean;

import com.valdavel.basiclibrary.bean.MsgBean;
import com.valdavel.basiclibrary.ui.Direction;
import com.valdavel.basiclibrary.ui.Status;

public final class BeanFactory
{
	/**
	 * The int state is handed to MsgTextBean, which maps it to a layout and display type, and
	 * iconUri fills the bean's target id slot.
	 */
	public static MsgBean createMsgTextBean(Direction direction, String msg,
			String iconUri, int state)
	{
		return new MsgTextBean(direction, msg, iconUri,
				state);
	}

	public static MsgBean createMsgTextBean(Direction direction, String message,
			long time, Status status, String iconUri,int state){
		MsgBean bean = createMsgTextBean(direction, message, iconUri,state);
		bean.setTime(time);
		bean.setMsgStatus(status);
		return bean;
	}

	/******************************图片相关************************************/
	public static MsgBean createMsgImageBean(Direction direction,
			String imageUri, int with, int height, String iconUri)
	{
		return new MsgImageBean(direction, imageUri,
				with, height, iconUri);
	}


	/**
	 * Sets only the time and leaves the message status as MsgBean initialised it.
	 */
	public static MsgBean createMsgImageBean(Direction direction,
			String imageUri, int with, int height, long time, String iconUri)
	{

		MsgBean bean = createMsgImageBean(direction, imageUri,
				with, height, iconUri);
		bean.setTime(time);
		return bean;
	}

	public static MsgBean createMsgImageBean(Direction direction,
			String imageUri, int with, int height, Status status, long time,
			String iconUri)
	{

		MsgBean bean = createMsgImageBean(direction, imageUri,
				with, height, iconUri);
		bean.setMsgStatus(status);
		bean.setTime(time);
		return bean;
	}

	public static MsgBean createMsgTimeBean(long time, String iconUri)
	{
		return new MsgTimeBean(time, iconUri);
	}

	public static MsgBean createMsgVoiceBean(Direction direction, float duration,
			String url, String iconUri)
	{

		return new Recorder(duration, url, direction, iconUri);

	}
	
	/**
	 * The parameter order differs from the base voice overload, with duration first and direction
	 * third, so the two overloads are not interchangeable by position.
	 */
	public static MsgBean createMsgVoiceBean(float duration, String url,Direction direction,
			Status status, long time, String iconUri)
	{
		MsgBean bean = createMsgVoiceBean(direction, duration, url, iconUri);
		bean.setMsgStatus(status);
		bean.setTime(time);
		return bean;
	}
	
	/**
	 * Delegates to the targetId overload with iconUri in the targetId position, so the icon string
	 * ends up as the notice's target id.
	 */
	public static MsgBean createNoticeBean(int type,String msg,Status status, long time,
			String iconUri){

		MsgBean bean = createNoticeBean(iconUri, msg, type);
		bean.setTime(time);
		bean.setMsgStatus(status);
		return bean;
	}
	
	/**
	 * The type is applied after construction because NoticeBean's constructor takes only the
	 * target id and text.
	 */
	public static MsgBean createNoticeBean(String targetId,String msg,int type){
		NoticeBean bean = new NoticeBean(targetId, msg);
		bean.setType(type);
		return bean;
	}
	
	public static MsgBean createLocationBean(Direction direction,String targetId,double lat,double lon,String poi,String mapUri){
		return  new MsgLocationBean(direction, targetId, lat, lon, poi, mapUri);
	}
	
	public static MsgBean createLocationBean(double lat,double lon,String poi,String mapUri,Direction direction,Status status, long time,
			String iconUri){
		MsgBean bean = createLocationBean(direction, iconUri, lat, lon, poi, mapUri);
		bean.setTime(time);
		bean.setMsgStatus(status);
		return bean;
	}

	public static MsgBean createHongBaoBean(Direction direction,String targetId,double money,int count,String greeting,int type,String codeId){
		return  new HongBaoBean(direction, targetId, money, count, greeting, type, codeId);
	}

	/**
	 * Constructs the bean directly instead of calling the other overload, then sets status and
	 * time.
	 */
	public static MsgBean createHongBaoBean(Status status, long time,Direction direction,String targetId,double money,int count,String greeting,int type,String codeId){
		MsgBean bean = new HongBaoBean(direction, targetId, money, count, greeting, type, codeId);
		bean.setMsgStatus(status);
		bean.setTime(time);
		return bean;
	}
}
