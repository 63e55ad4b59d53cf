/*
 * Manages chat rooms through the chatrooms REST endpoint on port 9090 of a configurable host.
 * Reads go through SystemBiz.sendGetRequire and turn the JSON into GroupBean or GroupMemberBean
 * objects, with pinyin and a head letter computed for sorting by GroupSortUtil and
 * GroupMemberSortUtil. Ownership is decided by comparing the room owner, cut at its last '@', with
 * the signed-in user name in MainApplication.userInfoBean. Writes (create, rename, kick, leave,
 * destroy) return SystemBiz's raw response string, or a local JSON error message if the request
 * body could not be built.
 */
package com.taltalia.qinxin.biz;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.taltalia.R;
import com.taltalia.qinxin.bean.GroupBean;
import com.taltalia.qinxin.bean.GroupMemberBean;
import com.taltalia.qinxin.bean.MemberInfoBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.GroupMemberSortUtil;
import com.taltalia.qinxin.util.GroupSortUtil;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupBiz {
	/**
	 * Room path; a room id is appended as "/id", and member actions extend it with "/kick/" or
	 * "/members/".
	 */
	private String method_groups = ":9090/plugins/restapi/v1/chatrooms";

	/**
	 * Lists the current user's rooms through UserBiz's users endpoint rather than the chatrooms
	 * path. On success the object becomes an ArrayList of GroupBean sorted by GroupSortUtil.
	 */
	public ResponseBean getGroupList() {
		ResponseBean responseBean = new ResponseBean();
		responseBean = new SystemBiz().sendGetRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + UserBiz.method_users + "/" + MainApplication.userInfoBean.getUserName() + "/chatrooms");
		if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(responseBean.getStatus())) {
			JSONObject json = (JSONObject) responseBean.getObject();
			ArrayList<GroupBean> list = new ArrayList<GroupBean>();
			try {
				int size = Integer.valueOf(json.getString("size"));
				// A single room arrives as an object under chatRoom and several as an array; a
				// size of 0 yields an empty list.
				if (size == 1) {
					JSONObject json_room = json.getJSONObject("chatRoom");
					GroupBean groupBean = resolveGroup(json_room);
					list.add(groupBean);
				} else if (size > 1) {
					JSONArray array = new JSONArray(json.getString("chatRoom"));
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = new JSONObject(array.get(i).toString());
						GroupBean groupBean = resolveGroup(obj);
						list.add(groupBean);
					}
				}
				 // Sorting runs after every room is parsed, so it can rely on the pinyin fields
				 // filled in resolveGroup.
				 Collections.sort(list, new GroupSortUtil());
				responseBean.setObject(list);
			} catch (JSONException e) {
				e.printStackTrace();
				responseBean.setStatus(MainApplication.context.getString(R.string.exception_local_json_code));
				responseBean.setInfo(MainApplication.context.getString(R.string.exception_local_json_message));
			}
		}
		return responseBean;
	}

	/**
	 * Builds a GroupBean from one room object. The bean is created before the first read, so on a
	 * JSONException a partly filled bean is returned rather than null.
	 */
	@SuppressLint("DefaultLocale")
	private GroupBean resolveGroup(JSONObject json) {
		GroupBean groupBean = null;
		try {
			groupBean = new GroupBean();
			groupBean.setGroup_id(json.getString("roomName"));
			groupBean.setGroup_name(json.getString("naturalName"));
			// Full pinyin and initials are upper-cased so the head letter check below can compare
			// against 'A' to 'Z'.
			groupBean.setPinyin(PinyinUtil.toHanyuPinyinString(groupBean.getGroup_name()).toUpperCase());
			groupBean.setHeadpinyin(PinyinUtil.toHanyuPinyinHeadString(groupBean.getGroup_name()).toUpperCase());
			char head = groupBean.getPinyin().charAt(0);
			// A name whose pinyin starts outside A to Z, such as with a digit or symbol, is
			// grouped under '#'.
			if(head<'A' ||head > 'Z'){
				head = '#' ;
			}
			groupBean.setHeadChar(head + "");
			groupBean.setGroup_portrait("");
			JSONObject json_owner = json.getJSONObject("owners");
			String owner = json_owner.getString("owner");
			// Owner ids carry a domain; keeping the text before the last '@' turns "alice@example"
			// into "alice" for comparison with the local user name.
			owner = owner.substring(0,owner.lastIndexOf("@"));
			if(MainApplication.userInfoBean.getUserName().equals(owner)){
				groupBean.setIs_owner("1");
			}else {
				groupBean.setIs_owner("0");
			}
			String member_count = json.getString("memberSize");
			groupBean.setGroup_count(member_count);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return groupBean;
	}

	/**
	 * Creates room group_id named group_name, owned by the current user, with the given members
	 * wrapped as {"members":{"member":[{"username":...}]}}, the same nesting the read methods
	 * parse.
	 */
	public String createGroup(String group_id, String group_name, ArrayList<String> list_member) {
		String jsonResult = "";
		JSONObject json = new JSONObject();
		try {
			json.put("roomName", group_id);
			json.put("naturalName", group_name);
			JSONObject owner_json = new JSONObject();
			owner_json.put("owner", MainApplication.userInfoBean.getUserName());
			json.put("owners", owner_json);
			JSONArray member_array = new JSONArray();
			for (String member_id : list_member) {
				JSONObject member_json = new JSONObject();
				member_json.put("username", member_id);
				member_array.put(member_json);
			}
			JSONObject member_json = new JSONObject();
			member_json.put("member", member_array);
			json.put("members", member_json);
			LogUtil.out("json--------" + json.toString());
			jsonResult = new SystemBiz().sendPostRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_groups, json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			jsonResult = MainApplication.context.getString(R.string.exception_local_json_message);
		}
		return jsonResult;
	}

	/**
	 * Reads one room; unlike getGroupList this sets id and owner_name and leaves pinyin and the
	 * head letter unset.
	 */
	public ResponseBean getGroupInfo(String group_id) {
		ResponseBean responseBean = new ResponseBean();
		responseBean = new SystemBiz().sendGetRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_groups + "/" + group_id);
		if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(responseBean.getStatus())) {
			try {
				JSONObject json = (JSONObject) responseBean.getObject();
				GroupBean groupBean = new GroupBean();
				groupBean.setId(group_id);
				groupBean.setGroup_portrait("");
				groupBean.setGroup_name(json.getString("naturalName"));
				// owners is re-parsed from its string form into a JSONObject before owner is read.
				JSONObject json_owner = new JSONObject(json.getString("owners"));
				String owner = json_owner.getString("owner");
				owner = owner.substring(0,owner.lastIndexOf("@"));
				groupBean.setOwner_name(owner);
				if(MainApplication.userInfoBean.getUserName().equals(groupBean.getOwner_name())){
					groupBean.setIs_owner("1");
				}else {
					groupBean.setIs_owner("0");
				}
				String member_count = json.getString("memberSize");
				groupBean.setGroup_count(member_count);
				responseBean.setObject(groupBean);
			} catch (JSONException e) {
				e.printStackTrace();
				responseBean.setStatus(MainApplication.context.getString(R.string.exception_local_json_code));
				responseBean.setInfo(MainApplication.context.getString(R.string.exception_local_json_message));
			}
		}
		return responseBean;
	}

	/**
	 * Reads the same room resource as getGroupInfo but returns its members as a list of
	 * GroupMemberBean with the owner first.
	 */
	public ResponseBean getGroupMember(String group_id) {
		ResponseBean responseBean = new ResponseBean();
		responseBean = new SystemBiz().sendGetRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_groups + "/" + group_id);
		if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(responseBean.getStatus())) {
			JSONObject json = (JSONObject) responseBean.getObject();
			ArrayList<GroupMemberBean> list = new ArrayList<GroupMemberBean>();
			try {
				JSONObject json_owner = new JSONObject(json.getString("owners"));
				// memberSize decides the shape of members.member: one object for 1, an array above
				// 1, and nothing read for 0.
				int size = Integer.valueOf(json.getString("memberSize"));
				JSONObject json_member = json.getJSONObject("members");
				if (size == 1) {
					JSONObject object_member = json_member.getJSONObject("member");
					GroupMemberBean groupMemberBean = resolveMember(object_member, group_id);
					list.add(groupMemberBean);
				} else if (size > 1) {
					JSONArray array = new JSONArray(json_member.getString("member"));
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = new JSONObject(array.get(i).toString());
						GroupMemberBean groupMemberBean = resolveMember(obj, group_id);
						list.add(groupMemberBean);
					}
				}
				String owner_name = json_owner.getString("owner");
				owner_name = owner_name.substring(0,owner_name.lastIndexOf("@"));
				// Members are sorted before the owner is inserted at index 0, so the owner stays
				// at the top whatever the sort order; the owner entry comes from a separate user
				// lookup.
				Collections.sort(list, new GroupMemberSortUtil());
				list.add(0, getOwerInfo(owner_name,group_id));
				responseBean.setObject(list);
			} catch (JSONException e) {
				e.printStackTrace();
				responseBean.setStatus(MainApplication.context.getString(R.string.exception_local_json_code));
				responseBean.setInfo(MainApplication.context.getString(R.string.exception_local_json_message));
			}
		}
		return responseBean;
	}

	/**
	 * Maps one member; portrait and signature default to empty strings, and an empty nickname
	 * pinyin or one starting outside A to Z gives the head letter '#'.
	 */
	public GroupMemberBean resolveMember(JSONObject json, String group_id) {
		GroupMemberBean bean = new GroupMemberBean();
		bean.setGroup_Id(group_id);
		try {
			bean.setUser_Name(json.getString("username"));
			bean.setUser_Nick(json.getString("nickname"));
			bean.setSex(json.getString("sex"));
			if (json.has("portrait")) {
				bean.setPortrait(json.getString("portrait"));
			} else {
				bean.setPortrait("");
			}
			if (json.has("signature")) {
				bean.setSignature(json.getString("signature"));
			} else {
				bean.setSignature("");
			}
			bean.setPinyin(PinyinUtil.toHanyuPinyinString(bean.getUser_Nick()).toUpperCase());
			char head = bean.getPinyin().length() > 0 ? bean.getPinyin().charAt(0) : '#';
			if(head<'A' ||head > 'Z'){
				head = '#' ;
			}
			bean.setHeadPinyin(head+ "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	/**
	 * Looks up the owner through UserBiz. If the lookup fails or yields no user name the bean is
	 * returned empty, without a group id, and getGroupMember still puts it at the top of the list.
	 */
	public GroupMemberBean getOwerInfo(String name, String group_id) {
		GroupMemberBean bean = new GroupMemberBean();
		ResponseBean responseBean = new UserBiz().getuserInfoByName(name);
		if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(responseBean.getStatus())) {
			MemberInfoBean memberInfoBean = (MemberInfoBean) responseBean.getObject();
			if (memberInfoBean != null && !TextUtils.isEmpty(memberInfoBean.getUsername())) {
				bean.setGroup_Id(group_id);
				bean.setPortrait(memberInfoBean.getPortrait());
				bean.setSignature(memberInfoBean.getSignture());
				bean.setUser_Name(memberInfoBean.getUsername());
				bean.setUser_Nick(memberInfoBean.getNick());
				bean.setPinyin(PinyinUtil.toHanyuPinyinString(bean.getUser_Nick()).toUpperCase());
				char head = bean.getPinyin().length() > 0 ? bean.getPinyin().charAt(0) : '#';
				if(head<'A' ||head > 'Z'){
					head = '#' ;
				}
				bean.setHeadPinyin(head+ "");
			}
		}
		return bean;
	}

	/**
	 * Removes member_name from the room with DELETE on the kick path and returns the raw response.
	 */
	public String delteMember(String group_id, String member_name) {
		String jsonResult = new SystemBiz().sendDeleteRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_groups + "/" + group_id + "/kick/" + member_name);
		return jsonResult;
	}

	/**
	 * Removes the current user, taken from MainApplication.userInfoBean, from the room's members.
	 */
	public String leaveGroup(String group_id) {
		String jsonResult = new SystemBiz().sendDeleteRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_groups + "/" + group_id + "/members/" + MainApplication.userInfoBean.getUserName());
		return jsonResult;
	}

	/**
	 * Deletes the whole room by id.
	 */
	public String destroyGroup(String group_id) {
		String jsonResult = new SystemBiz().sendDeleteRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_groups + "/" + group_id);
		return jsonResult;
	}

	/**
	 * Renames a room with PUT, sending roomName and the new naturalName; returns the raw response,
	 * or the local JSON error message if the body could not be built.
	 */
	public String editGroupName(String group_id, String groupname) {
		String jsonResult = "";
		JSONObject json = new JSONObject();
		try {
			json.put("roomName", group_id);
			json.put("naturalName", groupname);
			jsonResult = new SystemBiz().sendPutRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_groups + "/" + group_id, json.toString());
			LogUtil.out("json---------" + json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			jsonResult = MainApplication.context.getString(R.string.exception_local_json_message);

		}
		return jsonResult;
	}
}
