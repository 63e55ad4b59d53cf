/*
 * Wraps one-shot HTTP calls, each made through a new Net instance with the shared
 * MainApplication.TIME_OUT, and turns failures into return values instead of exceptions. The POST,
 * DELETE and PUT helpers return the raw reply text. On any caught failure they return the
 * localized exception_net_except string instead, so callers get a String either way. The JSON POST
 * and GET helpers parse the reply into a JSONObject inside a ResponseBean marked
 * RESPONSE_STATUS_SUCCESS; on failure they fill its status and info with a localized code and
 * message pair chosen by the kind of failure. All error text is read through
 * MainApplication.context, so that context must be set before any method here runs.
 */
package com.taltalia.qinxin.biz;

import com.taltalia.R;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.Cancel;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.Net;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/*****
 * 本类的主要功能是处理一些网络访问问题
 ****/
public class SystemBiz {
	/****
	 * 向服务器发送请求
	 ****/
	public String sendPostRequire(String path, String data) {
		// SocketTimeoutException is a subclass of IOException, so its handler must stay above the
		// IOException one; in the other order the timeout handler would be unreachable and the
		// class would not compile.
		try {
			// Only the final argument sets this call apart from the one in sendPostDataRequire,
			// which passes "1".
			String result = new Net().sendPost(path, MainApplication.TIME_OUT, data, "0");
			return result;
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			return MainApplication.context
					.getString(R.string.exception_net_except);
		} catch (IOException e) {
			e.printStackTrace();
			return MainApplication.context
					.getString(R.string.exception_net_except);
		} catch (TimeoutException e) {
			e.printStackTrace();
			return MainApplication.context
					.getString(R.string.exception_net_except);
		} catch (Cancel.CancelException e) {
			// A cancellation reported by Net is treated the same as a network failure and yields
			// the same text.
			e.printStackTrace();
			return MainApplication.context
					.getString(R.string.exception_net_except);
		}
	}

	/***
	 * 向服务器发送Json数据时调用本方法
	 ****/
	public ResponseBean sendPostDataRequire(String path, String data) {
		// The bean starts empty and exactly one path below sets its status, so callers must
		// compare getStatus with RESPONSE_STATUS_SUCCESS before casting getObject.
		ResponseBean responseBean = new ResponseBean();

		try {
			String result = new Net().sendPost(path, MainApplication.TIME_OUT, data, "1");
			// The raw reply is logged before parsing, so replies that fail to parse still appear
			// in the log.
			LogUtil.out("result ========" + result);
			try {
				// A reply that is not a JSON object, such as an empty string or a top-level array,
				// throws JSONException and is reported with the local JSON code rather than a
				// network code.
				JSONObject object = new JSONObject(result);
				responseBean.setStatus(MainApplication.RESPONSE_STATUS_SUCCESS);
				responseBean.setObject(object);
			} catch (JSONException e) {
				responseBean.setStatus(MainApplication.context
						.getString(R.string.exception_local_json_code));
				responseBean.setInfo(MainApplication.context
						.getString(R.string.exception_local_json_message));
				e.printStackTrace();
			}
		} catch (SocketTimeoutException e) {
			// Socket timeouts and the TimeoutException branch below share the same time_out code
			// and message, so callers cannot tell them apart by status.
			e.printStackTrace();
			responseBean.setStatus(MainApplication.context
					.getString(R.string.exception_net_work_time_out_code));
			responseBean.setInfo(MainApplication.context
					.getString(R.string.exception_net_work_time_out_message));
		} catch (IOException e) {
			e.printStackTrace();
			responseBean.setStatus(MainApplication.context
					.getString(R.string.exception_net_work_io_code));
			responseBean.setInfo(MainApplication.context
					.getString(R.string.exception_net_work_io_message));
		} catch (TimeoutException e) {
			e.printStackTrace();
			responseBean.setStatus(MainApplication.context
					.getString(R.string.exception_net_work_time_out_code));
			responseBean.setInfo(MainApplication.context
					.getString(R.string.exception_net_work_time_out_message));
		} catch (Cancel.CancelException e) {
			// A cancelled request is reported with the exception_net_work_json code and message,
			// not with a separate cancel status.
			e.printStackTrace();
			responseBean.setStatus(MainApplication.context
					.getString(R.string.exception_net_work_json_code));
			responseBean.setInfo(MainApplication.context
					.getString(R.string.exception_net_work_json_message));
		}

		// A bean is returned on every path.
		return responseBean;
	}

	/****
	 * 向服务器发get请求
	 *********/
	public ResponseBean sendGetRequire(String path) {
		// Same parse-and-classify flow as sendPostDataRequire, but the GET carries no body;
		// UserBiz casts the object to JSONObject whenever the status here is success.
		ResponseBean responseBean = new ResponseBean();
		try {
			String result = new Net().sendGet(path, MainApplication.TIME_OUT);
			LogUtil.out("result---------" + result);
			try {
				JSONObject object = new JSONObject(result);
				responseBean.setStatus(MainApplication.RESPONSE_STATUS_SUCCESS);
				responseBean.setObject(object);
			} catch (JSONException e) {
				responseBean.setStatus(MainApplication.context
						.getString(R.string.exception_local_json_code));
				responseBean.setInfo(MainApplication.context
						.getString(R.string.exception_local_json_message));
				e.printStackTrace();
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			responseBean.setStatus(MainApplication.context
					.getString(R.string.exception_net_work_time_out_code));
			responseBean.setInfo(MainApplication.context
					.getString(R.string.exception_net_work_time_out_message));
		} catch (IOException e) {
			e.printStackTrace();
			responseBean.setStatus(MainApplication.context
					.getString(R.string.exception_net_work_io_code));
			responseBean.setInfo(MainApplication.context
					.getString(R.string.exception_net_work_io_message));
		} catch (TimeoutException e) {
			responseBean.setStatus(MainApplication.context
					.getString(R.string.exception_net_work_time_out_code));
			responseBean.setInfo(MainApplication.context
					.getString(R.string.exception_net_work_time_out_message));
			e.printStackTrace();
		} catch (Cancel.CancelException e) {
			responseBean.setStatus(MainApplication.context
					.getString(R.string.exception_net_work_json_code));
			responseBean.setInfo(MainApplication.context
					.getString(R.string.exception_net_work_json_message));
			e.printStackTrace();
		}
		return responseBean;
	}

	/****
	 * 向服务器发送delete请求
	 ***/
	public String sendDeleteRequire(String path) {
		// There is no separate SocketTimeoutException handler here, so a socket timeout is caught
		// by the IOException branch; every failure returns the same text.
		try {
			String result = new Net().sendDelete(path, MainApplication.TIME_OUT);
			return result;
		} catch (TimeoutException e) {
			e.printStackTrace();
			return MainApplication.context
					.getString(R.string.exception_net_except);
		} catch (Cancel.CancelException e) {
			e.printStackTrace();
			return MainApplication.context
					.getString(R.string.exception_net_except);
		} catch (IOException e) {
			e.printStackTrace();
			return MainApplication.context
					.getString(R.string.exception_net_except);
		}
	}

	/***
	 * 向服务器发送put请求
	 ***/
	public String sendPutRequire(String path, String data) {
		// The raw reply is returned unparsed; UserBiz's edit methods pass it, or the error text,
		// straight to their callers.
		try {
			String result = new Net().sendPut(path, MainApplication.TIME_OUT, data);
			return result;
		} catch (IOException e) {
			e.printStackTrace();
			return MainApplication.context
					.getString(R.string.exception_net_except);
		} catch (TimeoutException e) {
			e.printStackTrace();
			return MainApplication.context
					.getString(R.string.exception_net_except);
		} catch (Cancel.CancelException e) {
			e.printStackTrace();
			return MainApplication.context
					.getString(R.string.exception_net_except);
		}
	}
}
