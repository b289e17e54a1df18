/*
 * Image message bean that keeps two sizes: the original dimensions as set, and a working width and
 * height that scale() fits into the limits from Constants. The getters fall back to
 * Constants.DefaultSize for non-positive sizes. getImageUri resolves relative addresses through
 * UrlUtils and caches the result in the same field.
 */
package com.valdavel.basiclibrary.bean.msgbean;

import com.valdavel.basiclibrary.bean.MsgBean;
import com.valdavel.basiclibrary.config.Constants;
import com.valdavel.basiclibrary.ui.Direction;
import com.valdavel.basiclibrary.ui.DisplayType;
import com.valdavel.basiclibrary.utils.LayoutType;
import com.valdavel.basiclibrary.utils.UrlUtils;
import com.valdavel.basiclibrary.utils.DisplayUtils;

public class MsgImageBean extends MsgBean
{

	/**
	 * 原始值，无修正
	 */
	private int oriWidth;
	private int oriHeight;
	private int width = 0;
	private int height = 0;
	/**
	 * 图片资源地址
	 */
	private String uri;

	public int getOriWidth()
	{
		return oriWidth;
	}

	public int getOriHeight()
	{
		return oriHeight;
	}

	public int getHeight()
	{
		// The fallback is written back to the field, so after this call scale() sees DefaultSize
		// rather than the original 0 or negative value.
		height = height <= 0 ? Constants.DefaultSize : height;
		return height;
	}

	public void setHeight(int height)
	{
		oriHeight = height;
		this.height = height;
	}

	public int getWidth()
	{
		width = width <= 0 ? Constants.DefaultSize : width;
		return width;
	}

	public void setWidth(int width)
	{
		oriWidth = width;
		this.width = width;
	}

	/**
	 * Scales the longer side down to DefaultSize and keeps the ratio, truncating; for example,
	 * width 2×max and height max become max and max/2. Sides below max are left as they are. After
	 * that, a small square is enlarged and each side is raised to at least Default_Min.
	 */
	public void scale()
	{
		int maxSize = Constants.DefaultSize;
		if (width > height)
		{
			if(width>=maxSize){
				height = (int) ((maxSize * 1.0f / width) * height);
				width = maxSize;
			}
		} else {
			if(height >= maxSize){
				width = (int) ((maxSize * 1.0f / height) * width);
				height = maxSize;
			}
		}
		// 如果是正方形 并且不能太小了
		if(width == height && width < Constants.Default_Min){
			width = height = DisplayUtils.toPx(120);
		}
		if(width<Constants.Default_Min){
			width = Constants.Default_Min;
		}

		if(height < Constants.Default_Min){
			height = Constants.Default_Min;
		}
	}

	public MsgImageBean(Direction direction, String imgUri, int width,
			int height, String targetId)
	{
		super(LayoutType.PHOTO, DisplayType.IMAGE, direction, targetId);
		this.uri = imgUri;
		this.width = width;
		this.height = height;
		oriWidth = width;
		oriHeight = height;
	}

	public void setImageUri(String imageUri)
	{
		this.uri = imageUri;
	}

	public String getOriginUri() {
		return uri;
	}

	/**
	 * 自动处理uri
	 */
	public String getImageUri()
	{
		// A path starting with / is returned untouched. Anything else is resolved and stored back,
		// so getOriginUri afterwards returns the resolved form.
		if (uri != null && uri.startsWith("/"))
		{
			return uri;
		}
		uri = UrlUtils.resolveUrl(uri);
		return uri;
	}

	@Override
	public String toString() {
		return "MsgImageBean{" +
				", width=" + width +
				"height=" + height +
				", oriWidth=" + oriWidth +
				", oriHeight=" + oriHeight +
				'}';
	}
}
