/*
 * Holds a typed payload whose data string is JSON, read either as a list of BannerBean or as a
 * single CoCard. isBanner is true for type 2 and isCoCard for type 1; any other type matches
 * neither.
 */
package com.valdavel.basiclibrary.bean;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.annotations.JsonAdapter;
import com.valdavel.basiclibrary.http.v2.gson.CoBrandedCardJsonDeserializer;
import com.valdavel.basiclibrary.utils.JsonUtils;
import com.valdavel.basiclibrary.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 联名卡数据读取
 */
@JsonAdapter(CoBrandedCardJsonDeserializer.class)
@Keep
public class CoBrandedCard implements Serializable {
	public static class CoCard{
		public long id;
		public String pic;
		public String sendWord;
	}
	public int type;
	public String data;

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public boolean isBanner(){
		return type == 2;
	}

	public boolean isCoCard(){
		return type == 1;
	}

	public List<BannerBean> bannerList(){
		LogUtils.debug("CoBrandedCard","=================================== data "+data);
		// Returns null, not an empty list, when data is null or empty. The type is not checked
		// here, so callers should ask isBanner first.
		if(!TextUtils.isEmpty(data)){
			return JSON.parseArray(data,BannerBean.class);
		}
		return null;
	}

	public CoCard coCardInfo(){
		if(!TextUtils.isEmpty(data)){
			return JsonUtils.fromJson(data,CoCard.class);
		}
		return null;
	}
}
