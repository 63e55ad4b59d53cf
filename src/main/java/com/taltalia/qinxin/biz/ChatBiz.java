/*
 * Uploads one local file to the server's upload endpoint and turns the raw reply into a
 * ResponseBean for the caller. NetUtil sends the multipart request and returns the reply text. A
 * reply equal to the upload-error code string becomes that code plus its message. Any other reply
 * is parsed as JSON into an id/url map with the success status.
 */
package com.taltalia.qinxin.biz;

import com.taltalia.R;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.NetUtil;
import com.quavalia.util.json.OperationJson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class ChatBiz {

	public ResponseBean uploadFile(String locationPath) {
		LogUtil.out("path----------" + locationPath);
		HashMap<String, File> files = new HashMap<String, File>();
		// The map holds a single entry, so exactly one file is sent, under the name "uploadFile".
		files.put("uploadFile", new File(locationPath));
		String result = NetUtil.sendMultyPartRequest(MainApplication.SERVER_FILE_UPLOAD_URL, files);
		ResponseBean responseBean = new ResponseBean();
		// The error case is found by comparing the whole reply with the resource string, so only
		// an exact match takes this branch.
		if (result.equals(MainApplication.context.getString(R.string.exception_upload_portrait_code))) {
			responseBean.setStatus(MainApplication.context.getString(R.string.exception_upload_portrait_code));
			responseBean.setInfo(MainApplication.context.getString(R.string.exception_upload_portrait_message));
		} else {
			Map<String, String> mapFiles = new HashMap<String, String>();
			try {
				// "files" comes back as the text of its array, so it is parsed a second
				// time. Only the first entry is read, and the catch covers only JSONException.
				String json_array = (String) OperationJson.resolvingJsonObject(result).get("files");
				ArrayList<HashMap<String, String>> list_array = new ArrayList<HashMap<String, String>>();
				list_array = OperationJson.resolvingJsonArray(json_array);
				Map<String, String> resultMap = new HashMap<String, String>();
				resultMap.put("id", list_array.get(0).get("id"));
				resultMap.put("url", list_array.get(0).get("url"));
				// Callers read the "id" and "url" keys; either value is null when the first entry
				// lacks that key.
				responseBean.setObject(resultMap);
				responseBean.setStatus(MainApplication.RESPONSE_STATUS_SUCCESS);
			} catch (JSONException e) {
				responseBean.setStatus(MainApplication.context.getString(R.string.exception_local_json_code));
				responseBean.setInfo(MainApplication.context.getString(R.string.exception_local_json_message));
				e.printStackTrace();
			}
		}
		// Every path that reaches here has set a status: the upload error code, success, or the
		// local JSON error code.
		return responseBean;
	}
}
