/*
 * Looks up the files uploaded for a record and returns the URL of the first one. For mt
 * "member_business" it queries the logo field, and for every other mt value it queries the photo
 * field. An empty reply or an empty array gives an empty string.
 */
package com.taltalia.biz;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.taltalia.model.PicBean;
import com.taltalia.util.ResponseGet;

public class FindCapPic {

	Gson gson;
	PicBean capPicBean;

	/**
	 * mt must not be null, because mt.equals runs outside any try. A malformed reply makes the
	 * Gson parser throw straight to the caller, since nothing here catches it.
	 */
	public String getPicUrl(String mt, String id) {
		gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
				.create();
		capPicBean = new PicBean();
		if (mt.equals("member_business")) {
			String FilesLogo = ResponseGet
					.loginOfGet(
							"http://www.carmarket.example/qqcym/fileRest/findFieldUploadFiles?"
									+ "businessId=" + id + "&field=logo", "");
			if (!TextUtils.isEmpty(FilesLogo)) {
				JsonParser parser = new JsonParser(); // 创建JSON解析器
				JsonArray Jarray = parser.parse(FilesLogo).getAsJsonArray();
				// Returns inside the first iteration, so only the first file counts; its thumbnail
				// URL is only logged.
				for (JsonElement obj : Jarray) {
					capPicBean = gson.fromJson(obj, PicBean.class);
					Log.i("", "uploadFileDto=" + capPicBean.getThumbnailUrl());
					return capPicBean.getUrl();
				}
			}
		} else {
			String FilesPhoto = ResponseGet
					.loginOfGet(
							"http://www.carmarket.example/qqcym/fileRest/findFieldUploadFiles?"
									+ "businessId=" + id + "&field=photo", "");
			if (!TextUtils.isEmpty(FilesPhoto)) {
				JsonParser parser = new JsonParser(); // 创建JSON解析器
				JsonArray Jarray = parser.parse(FilesPhoto).getAsJsonArray();
				for (JsonElement obj : Jarray) {
					capPicBean = gson.fromJson(obj, PicBean.class);
					Log.i("", "uploadFileDto=" + capPicBean.getThumbnailUrl());
					return capPicBean.getUrl();
				}
			}
		}

		return "";
	}
}
