/*
 * Talks to a REST service for a friends' feed on port 9090 of a host read from a system property
 * with a fixed default. Posts live under friendMsg and reviews (likes and comments) under
 * friendReview. getCircleMessage fetches one page through SystemBiz and turns the JSON into
 * CircleBean objects via resolveJsonMessage, which splits each post's reviews into PraiseBean and
 * CommentBean lists. comment and signUp POST new items and build the returned bean from the server
 * reply plus the signed-in user in MainApplication.userInfoBean. Delete calls return SystemBiz's
 * response string unparsed.
 */
package com.taltalia.qinxin.biz;

import com.taltalia.R;
import com.taltalia.qinxin.bean.CircleBean;
import com.taltalia.qinxin.bean.CommentBean;
import com.taltalia.qinxin.bean.PraiseBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.StringUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleBiz {
	private String methods_circle = ":9090/plugins/restapi/v1/friendMsg";
	/**
	 * Endpoint for likes and comments; a review with id X is deleted at this path plus "/X".
	 */
	private String methods_review = ":9090/plugins/restapi/v1/friendReview";


	/**
	 * Returns the ResponseBean from SystemBiz. On success its object is swapped from the parsed
	 * JSONObject to an ArrayList of CircleBean; otherwise it comes back untouched. name is a path
	 * segment and page a query parameter.
	 */
	public ResponseBean getCircleMessage(String name, int page) {
		ResponseBean responseBean = new ResponseBean();
		responseBean = new SystemBiz().sendGetRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + methods_circle + "/" + name + "?page=" + page);
		if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(responseBean.getStatus())) {
			try {
				ArrayList<CircleBean> list = new ArrayList<CircleBean>();
				JSONObject json = (JSONObject) responseBean.getObject();
				// The server sends "size" as a string; a non-number raises NumberFormatException,
				// caught below, which marks the response with the local JSON error.
				int size = Integer.valueOf(json.getString("size"));
				// With exactly one post the server sends friendMsg as a single object rather than
				// an array, so the two shapes are read differently; a size of 0 or below leaves
				// the list empty and still reports success.
				if (size == 1) {
					JSONObject json_msg = json.getJSONObject("friendMsg");
					CircleBean circleBean = resolveJsonMessage(json_msg);
					list.add(circleBean);
				} else if (size > 1) {
					// Parsing from the string form accepts the array however the library holds it;
					// each element is likewise rebuilt as its own JSONObject.
					JSONArray array = new JSONArray(json.getString("friendMsg"));
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = new JSONObject(array.get(i).toString());
						CircleBean circleBean = resolveJsonMessage(obj);
						list.add(circleBean);
					}
				}
				// Replaces the raw JSONObject, so callers must cast getObject() to a list of
				// CircleBean on success.
				responseBean.setObject(list);
			} catch (NumberFormatException e) {
				e.printStackTrace();
				responseBean.setStatus(MainApplication.context.getString(R.string.exception_local_json_code));
				responseBean.setInfo(MainApplication.context.getString(R.string.exception_local_json_message));
			} catch (JSONException e) {
				e.printStackTrace();
				responseBean.setStatus(MainApplication.context.getString(R.string.exception_local_json_code));
				responseBean.setInfo(MainApplication.context.getString(R.string.exception_local_json_message));
			}
		}
		return responseBean;
	}

	/**
	 * Builds one CircleBean from a post object. A JSONException part way through is only logged,
	 * so the bean comes back with whatever fields were set before the failure.
	 */
	private CircleBean resolveJsonMessage(JSONObject json) {
		CircleBean bean = new CircleBean();
		try {
			bean.setPostsId(json.getString("messageID"));
			// Converts the server's ISO-style timestamp with milliseconds and zone into the plain
			// "yyyy-MM-dd HH:mm:ss" form used for display.
			bean.setTime(StringUtil.changeTimeFormat(json.getString("createDate"), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd HH:mm:ss"));
			
			// Missing optional fields (content, images, portrait) become empty strings rather than
			// null.
			if(json.has("content")){
				bean.setContent(json.getString("content"));
			}else {
				bean.setContent("");
			}
			if(json.has("images")){
				bean.setImages(json.getString("images"));
			}else {
				bean.setImages("");
			}
			JSONObject json_from = json.getJSONObject("sender");
			bean.setUserId(json_from.getString("username"));
			bean.setNickName(json_from.getString("nickname"));
			if(json_from.has("portrait")){
				bean.setPortrait(json_from.getString("portrait"));
			}else {
				bean.setPortrait("");
			}
			ArrayList<CommentBean> list_comment = new ArrayList<CommentBean>();
			ArrayList<PraiseBean> list_praise = new ArrayList<PraiseBean>();
			// Reviews use the same one-object-or-array scheme as posts, keyed by the string
			// "size"; a post without reviewList gets empty lists and counts of "0".
			if (json.has("reviewList")) {
				JSONObject json_review = json.getJSONObject("reviewList");
				int size = Integer.valueOf(json_review.getString("size"));
				if (size == 1) {
					JSONObject json_msg = json_review.getJSONObject("friendReview");
					// isLike "1" marks a like and "0" a comment; any other value is skipped and
					// counted in neither list.
					if ("1".equals(json_msg.getString("isLike"))) {
						PraiseBean praiseBean = resovlePraise(json_msg);
						list_praise.add(praiseBean);
					} else if ("0".equals(json_msg.getString("isLike"))) {
						CommentBean commentBean = resolveComment(json_msg);
						list_comment.add(commentBean);
					}
				} else if (size > 1) {
					JSONArray array = new JSONArray(json_review.getString("friendReview"));
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = new JSONObject(array.get(i).toString());
						if ("1".equals(obj.getString("isLike"))) {
							PraiseBean praiseBean = resovlePraise(obj);
							list_praise.add(praiseBean);
						} else if ("0".equals(obj.getString("isLike"))) {
							CommentBean commentBean = resolveComment(obj);
							list_comment.add(commentBean);
						}
					}
				}
			}
			// Counts are stored as strings taken from the list sizes, so a post with two likes and
			// one comment gets "2" and "1".
			bean.setCommentCounts(list_comment.size() + "");
			bean.setListComments(list_comment);
			bean.setListPraise(list_praise);
			bean.setPraiseCounts(list_praise.size() + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Maps a like review to a PraiseBean; the liker comes from reviewBy. createDate is stored as
	 * received, without the format change applied to posts.
	 */
	private PraiseBean resovlePraise(JSONObject json) {
		PraiseBean bean = new PraiseBean();
		try {
			bean.setPostId(json.getString("messageID"));
			bean.setPraiseId(json.getString("reviewID"));
			bean.setPraiseTime(json.getString("createDate"));
			JSONObject json_from = json.getJSONObject("reviewBy");
			bean.setUserId(json_from.getString("username"));
			bean.setNickName(json_from.getString("nickname"));
			if (json_from.has("portrait")) {
				bean.setPortrait(json_from.getString("portrait"));
			} else {
				bean.setPortrait("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Maps a comment review: reviewTo is the user being replied to and reviewBy is the author. As
	 * in resovlePraise, a parse error leaves a partly filled bean.
	 */
	private CommentBean resolveComment(JSONObject json) {
		CommentBean bean = new CommentBean();
		try {
			bean.setCommentContent(json.getString("reviewContent"));
			bean.setCommentId(json.getString("reviewID"));
			bean.setCommentTime(json.getString("createDate"));
			bean.setPostsId(json.getString("messageID"));
			JSONObject json_comment = json.getJSONObject("reviewTo");
			bean.setUserCommentId(json_comment.getString("username"));
			bean.setUserCommentName(json_comment.getString("nickname"));
			if(json_comment.has("portrait")){
				bean.setUserCommentPortrait(json_comment.getString("portrait"));
			}else {
				bean.setUserCommentPortrait("");
			}
			JSONObject json_from = json.getJSONObject("reviewBy");
			bean.setUserId(json_from.getString("username"));
			bean.setNickName(json_from.getString("nickname"));
			if(json_from.has("portrait")){
				bean.setPortrait(json_from.getString("portrait"));
			}else {
				bean.setPortrait("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Posts a like (type "1") or comment (type "0") on post postid, addressed to commet_user_id,
	 * as the current user. On success the object becomes a PraiseBean or CommentBean; any other
	 * type leaves the raw JSONObject in place.
	 */
	public ResponseBean comment(String postid, String commet_user_id, String content, String type) {
		ResponseBean responseBean = new ResponseBean();
		JSONObject json = new JSONObject();
		try {
			json.put("messageID", postid);
			json.put("reviewTo", commet_user_id);
			json.put("reviewContent", content);
			json.put("isLike", type);
			JSONObject json_msg = new JSONObject();
			json_msg.put("username", MainApplication.userInfoBean.getUserName());
			json.put("reviewBy", json_msg);
			JSONObject json_comment = new JSONObject();
			json_comment.put("username", commet_user_id);
			// This second put replaces the plain reviewTo string set above with an object holding
			// the username, and only that object is sent.
			json.put("reviewTo", json_comment);

			responseBean = new SystemBiz().sendPostDataRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + methods_review, json.toString());
			if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(responseBean.getStatus())) {
				JSONObject jsonObj = (JSONObject) responseBean.getObject();
				if ("1".equals(type)) {
					PraiseBean praiseBean = new PraiseBean();
					praiseBean.setPostId(jsonObj.getString("messageID"));
					praiseBean.setPraiseId(jsonObj.getString("reviewID"));
					// The time comes from the local clock when the reply arrives, already in
					// display format, not from the server's createDate.
					praiseBean.setPraiseTime(StringUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
					praiseBean.setUserId(MainApplication.userInfoBean.getUserName());
					praiseBean.setNickName(MainApplication.userInfoBean.getNick());
					praiseBean.setPortrait(MainApplication.userInfoBean.getPortrait());
					responseBean.setObject(praiseBean);
				} else if ("0".equals(type)) {
					CommentBean bean = new CommentBean();
					bean.setCommentContent(jsonObj.getString("reviewContent"));
					bean.setCommentId(jsonObj.getString("reviewID"));
					bean.setCommentTime(StringUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
					bean.setPostsId(jsonObj.getString("messageID"));
					bean.setUserId(MainApplication.userInfoBean.getUserName());
					bean.setNickName(MainApplication.userInfoBean.getNick());
					bean.setPortrait(MainApplication.userInfoBean.getPortrait());
					// The reply names the target user; its nickname and portrait may be absent and
					// then default to empty strings.
					JSONObject json_commenter = jsonObj.getJSONObject("reviewTo");
					bean.setUserCommentId(json_commenter.getString("username"));
					if(json_commenter.has("nickname")){
						bean.setUserCommentName(json_commenter.getString("nickname"));
					}else {
						bean.setUserCommentName("");
					}
					if(json_commenter.has("portrait")){
						bean.setUserCommentPortrait(json_commenter.getString("portrait"));
					}else {
						bean.setUserCommentPortrait("");
					}
					responseBean.setObject(bean);
				}
			} 
		} catch (JSONException e) {
			e.printStackTrace();
			responseBean.setStatus(MainApplication.context.getString(R.string.exception_local_json_code));
			responseBean.setInfo(MainApplication.context.getString(R.string.exception_local_json_message));
		}
		return responseBean;
	}

	/**
	 * Publishes a new post with text and an images string as the current user. On success the
	 * returned CircleBean takes id, content, images and sender from the reply and nickname,
	 * portrait and time from the local user and clock; no review lists are set.
	 */
	public ResponseBean signUp(String content, String images) {
		ResponseBean responseBean = new ResponseBean();
		try {
			JSONObject json = new JSONObject();
			json.put("content", content);
			json.put("images", images);
			JSONObject json_user = new JSONObject();
			json_user.put("username", MainApplication.userInfoBean.getUserName());
			json.put("sender", json_user);
			responseBean = new SystemBiz().sendPostDataRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + methods_circle, json.toString());
			if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(responseBean.getStatus())) {
				JSONObject jsonObj = (JSONObject) responseBean.getObject();
				CircleBean bean = new CircleBean();
				bean.setContent(jsonObj.getString("content"));
				bean.setImages(jsonObj.getString("images"));
				JSONObject json_sender = jsonObj.getJSONObject("sender");
				bean.setUserId(json_sender.getString("username"));
				bean.setPostsId(jsonObj.getString("messageID"));
				bean.setNickName(MainApplication.userInfoBean.getNick());
				bean.setPortrait(MainApplication.userInfoBean.getPortrait());
				bean.setTime(StringUtil.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
				responseBean.setObject(bean);
			} 
		} catch (JSONException e) {
			e.printStackTrace();
			responseBean.setStatus(MainApplication.context.getString(R.string.exception_local_json_code));
			responseBean.setInfo(MainApplication.context.getString(R.string.exception_local_json_message));
		}
		return responseBean;
	}

	/**
	 * Sends DELETE for the review id and returns SystemBiz's response string without parsing it.
	 */
	public String delteComment(String commentid) {
		String jsonResult = new SystemBiz().sendDeleteRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + methods_review + "/" + commentid);
		return jsonResult;
	}

	/**
	 * Deletes a post by id the same way; interpreting the returned string is left to the caller.
	 */
	public String deletePost(String postid) {
		String jsonResult = new SystemBiz().sendDeleteRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + methods_circle + "/" + postid);
		return jsonResult;
	}

}
