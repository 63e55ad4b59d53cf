package com.taltalia.qinxin.biz;

import android.net.Uri;

import com.taltalia.R;
import com.taltalia.qinxin.bean.ContactBean;
import com.taltalia.qinxin.bean.MemberInfoBean;
import com.taltalia.qinxin.bean.NewFriendBean;
import com.taltalia.qinxin.bean.ResponseBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.LogUtil;
import com.taltalia.qinxin.util.PinyinUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserBiz {

    /**
     * Appended directly after the host, so it carries the port as well as the path; it is public
     * static and not final, so a change anywhere affects every later request.
     */
    public static String method_users = ":9090/plugins/restapi/v1/users";

    /**
     * 注册用户
     */
    public String RegisterUser(String username, String password, String email, String nick) {
        // Body shape: username, password and email at the top level, with the nickname nested
        // under userInfo, the same nesting the parsers below read the nickname from.
        JSONObject user = new JSONObject();
        String result = "";
        try {
            user.put("username", username);
            user.put("password", password);
            user.put("email", email);
            JSONObject userinfo = new JSONObject();
            userinfo.put("nickname", nick);
            user.put("userInfo", userinfo);
            // The reply, or SystemBiz's network error text, is returned without parsing, so the
            // caller must interpret the string.
            result = new SystemBiz().sendPostRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_users, user.toString());
        } catch (JSONException e) {
            // Reached only if building the body fails, in which case no request is sent.
            result = MainApplication.context.getString(R.string.exception_local_json_message);
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 通过用户名查询用户信息
     */
    public ResponseBean getuserInfoByName(String username) {
        ResponseBean bean = new ResponseBean();
        // On success the JSONObject in the bean is swapped for a MemberInfoBean, so callers cast
        // getObject to MemberInfoBean only after checking the status.
        bean = new SystemBiz().sendGetRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_users + "/" + username);
        if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(bean.getStatus())) {
            JSONObject object = (JSONObject) bean.getObject();
            MemberInfoBean memberInfoBean = new MemberInfoBean();
            try {
                // username and email are required: if either is missing, getString throws and the
                // bean gets the local JSON error status while still holding the raw JSONObject.
                memberInfoBean.setUsername(object.getString("username"));
                memberInfoBean.setEmail(object.getString("email"));
                // Inside userInfo, absent portrait, signature and birthdate become empty strings
                // and sex is left unset; without userInfo the nickname falls back to the username
                // and those fields stay unset.
                if (object.has("userInfo")) {
                    JSONObject userinfo = object.getJSONObject("userInfo");
                    memberInfoBean.setNick(userinfo.getString("nickname"));
                    if (userinfo.has("portrait")) {
                        memberInfoBean.setPortrait(userinfo.getString("portrait"));
                    } else {
                        memberInfoBean.setPortrait("");
                    }
                    if (userinfo.has("signature")) {
                        memberInfoBean.setSignture(userinfo.getString("signature"));
                    } else {
                        memberInfoBean.setSignture("");
                    }
                    if (userinfo.has("sex")) {
                        memberInfoBean.setSex(userinfo.getString("sex"));
                    }
                    if (userinfo.has("birthdate")) {
                        memberInfoBean.setBirthday(userinfo.getString("birthdate"));
                    } else {
                        memberInfoBean.setBirthday("");
                    }
                } else {
                    memberInfoBean.setNick(memberInfoBean.getUsername());
                }

                bean.setObject(memberInfoBean);
            } catch (JSONException e) {
                bean.setStatus(MainApplication.context
                        .getString(R.string.exception_local_json_code));
                bean.setInfo(MainApplication.context
                        .getString(R.string.exception_local_json_message));
                e.printStackTrace();
            }
        }
        return bean;
    }

    /**
     * 搜索用户
     */
    public ResponseBean searchUsers(String content, int pageNum) {
        ResponseBean bean = new ResponseBean();
        // Uri.encode percent-encodes the search text, so spaces, '&' or '=' in it cannot split the
        // query string.
        bean = new SystemBiz().sendGetRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_users
                + "?search=" + Uri.encode(content) + "&page=" + pageNum);
        if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(bean.getStatus())) {
            try {
                JSONObject object = (JSONObject) bean.getObject();
                ArrayList<NewFriendBean> userlist = new ArrayList<NewFriendBean>();
                // The size field decides the shape of "user": with size 1 it is one object, above
                // 1 an array (size "3" means three items parsed in turn), and at 0 or below
                // nothing is read and the list stays empty. A non-numeric size throws
                // NumberFormatException, which the JSONException handler does not catch.
                int size = Integer.valueOf(object.getString("size"));
                if (size == 1) {
                    JSONObject item = object.getJSONObject("user");
                    NewFriendBean newFriendBean = resolveUser(item);
                    userlist.add(newFriendBean);
                } else if (size > 1) {
                    // The array is parsed again from its string form, and each element is turned
                    // back into text and parsed, so every element must itself be a JSON object.
                    JSONArray array = new JSONArray(object.getString("user"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = new JSONObject(array.get(i).toString());
                        NewFriendBean newFriendBean = resolveUser(item);
                        userlist.add(newFriendBean);
                    }
                }
                bean.setObject(userlist);
            } catch (JSONException e) {
                e.printStackTrace();
                bean.setStatus(MainApplication.context
                        .getString(R.string.exception_local_json_code));
                bean.setInfo(MainApplication.context
                        .getString(R.string.exception_local_json_message));
            }
        }
        return bean;
    }

    /*****
     * 对获取的json进行处理
     **************/
    private NewFriendBean resolveUser(JSONObject item) {
        // Here userInfo and nickname are required; if either is missing, filling stops, the
        // exception is only logged, and the partly filled bean is still returned and added to the
        // list.
        NewFriendBean newFriendBean = new NewFriendBean();
        try {
            newFriendBean.setFriend_Username(item.getString("username"));
            JSONObject userInfo = item.getJSONObject("userInfo");
            newFriendBean.setFriend_Nick(userInfo.getString("nickname"));
            if (userInfo.has("portrait")) {
                newFriendBean.setFriend_Portrait(userInfo.getString("portrait"));
            } else {
                newFriendBean.setFriend_Portrait("");
            }
            if (userInfo.has("signature")) {
                newFriendBean.setFriend_sign(userInfo.getString("signature"));
            } else {
                newFriendBean.setFriend_sign("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newFriendBean;
    }

    /*****
     * 获取联系人列表
     ************/
    public ResponseBean getContant() {
        ResponseBean bean = new ResponseBean();
        // Lists the friends of the logged-in user; the size handling below follows the same rules
        // as in searchUsers.
        bean = new SystemBiz().sendGetRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_users
                + "/" + MainApplication.userInfoBean.getUserName() + "/friend");
        if (MainApplication.RESPONSE_STATUS_SUCCESS.equals(bean.getStatus())) {
            JSONObject object = (JSONObject) bean.getObject();
            ArrayList<ContactBean> list = new ArrayList<ContactBean>();
            try {
                int size = Integer.valueOf(object.getString("size"));
                if (size == 1) {
                    JSONObject item = object.getJSONObject("user");
                    ContactBean contact = resoveJson(item);
                    list.add(contact);
                } else if (size > 1) {
                    JSONArray array = new JSONArray(object.getString("user"));
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = new JSONObject(array.get(i).toString());
                        ContactBean contact = resoveJson(item);
                        list.add(contact);
                    }
                }
                bean.setObject(list);
            } catch (JSONException e) {
                e.printStackTrace();
                bean.setStatus(MainApplication.context
                        .getString(R.string.exception_local_json_code));
                bean.setInfo(MainApplication.context
                        .getString(R.string.exception_local_json_message));
            }
        }
        return bean;
    }

    /*****
     * 对获取的联系人列表进行解析
     ******/
    private ContactBean resoveJson(JSONObject item) {
        ContactBean contact = new ContactBean();
        try {
            // The count starts at zero for each freshly parsed contact.
            contact.setCount(0);
            contact.setUsername(item.getString("username"));
            // A contact without userInfo uses its username as the nickname, with an empty
            // signature and portrait, so the pinyin steps still have a name to convert.
            if (item.has("userInfo")) {
                JSONObject userinfo = item.getJSONObject("userInfo");
                contact.setNickName(userinfo.getString("nickname"));
                if (userinfo.has("signature")) {
                    contact.setSignature(userinfo.getString("signature"));
                } else {
                    contact.setSignature("");
                }
                if (userinfo.has("portrait")) {
                    contact.setPortrait(userinfo.getString("portrait"));
                } else {
                    contact.setPortrait("");
                }
            } else {
                contact.setNickName(contact.getUsername());
                contact.setSignature("");
                contact.setPortrait("");
            }
            /**
             * 将中文名转换为拼音
             */
            contact.setPinyin(PinyinUtil.toHanyuPinyinString(
                    contact.getNickName()).toUpperCase());
            // Both pinyin forms are upper-cased so that the A–Z check below only has to test
            // capital letters.
            contact.setHeadPinyin(PinyinUtil.toHanyuPinyinHeadString(
                    contact.getNickName()).toUpperCase());
            /***
             * 将其名字拼音放入到其HeadChar里面 便于后续分组
             */
            char headchar = contact.getPinyin().length() > 0 ? contact.getPinyin().charAt(0) : '#';
            // An empty pinyin or a first character outside A–Z groups the contact under '#'; for
            // example pinyin "LI" gives head char "L", while pinyin starting with "1" gives "#".
            if (headchar >= 'A' && headchar <= 'Z') {

            } else {
                headchar = '#';
            }
            contact.setHeadChar(headchar + "");
        } catch (JSONException e) {
            // JSON failures are only logged; since they occur before the pinyin steps, the
            // returned contact then has no pinyin or head char.
            e.printStackTrace();
        }
        return contact;
    }

    /**********
     * 更改用户详细信息
     *************/
    public String EditUserInfo(String type, String info) {

        // type names a key inside userInfo, so the PUT body is {username, userInfo: {type: info}}
        // and carries only that one field.
        String result = "";
        try {
            JSONObject user = new JSONObject();
            user.put("username", MainApplication.userInfoBean.getUserName());
            JSONObject object = new JSONObject();
            object.put(type, info);
            user.put("userInfo", object);
            result = new SystemBiz().sendPutRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_users
                    + "/" + MainApplication.userInfoBean.getUserName(), user.toString());
            // The result is logged together with the field name, whether it is the server reply or
            // the error text.
            LogUtil.out(type + "修改结果-----------" + result);
        } catch (JSONException e) {
            result = MainApplication.context.getString(R.string.exception_local_json_message);
            e.printStackTrace();
        }
        return result;
    }

    /*********
     * 修改用户信息
     *********/
    public String EditUser(String type, String info) {
        // Same PUT target as EditUserInfo, but type becomes a top-level key beside username
        // instead of a key inside userInfo.
        String result = "";
        try {
            JSONObject user = new JSONObject();
            user.put("username", MainApplication.userInfoBean.getUserName());
            user.put(type, info);
            result = new SystemBiz().sendPutRequire("http://" + System.getProperty("taltalia.fixed.ip", "192.168.1.110") + method_users
                    + "/" + MainApplication.userInfoBean.getUserName(), user.toString());
        } catch (JSONException e) {
            result = MainApplication.context.getString(R.string.exception_local_json_message);
            e.printStackTrace();
        }
        // Returns the raw PUT reply, SystemBiz's network error text, or the local JSON message if
        // the body could not be built.
        return result;
    }
}
