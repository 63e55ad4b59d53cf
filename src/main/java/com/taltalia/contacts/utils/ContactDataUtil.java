/*
 * Keeps a contact list as a JSON string in an ACache entry and edits it there. Each edit method
 * reads the cached list, changes it, writes it back through SaveOriginalData and returns it, so
 * the cache entry is the only state shared between calls. dataFilter drops contacts whose memberId
 * is in the given list, markChoosedData sets the choose flag on matching contacts, and
 * returnChoosedData only reads. When nothing has been saved yet, getOriginalData yields null and
 * the edit methods pass that null on to SaveOriginalData.
 */
package com.taltalia.contacts.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.taltalia.base.BaseActivity;
import com.taltalia.common.util.ACache;
import com.taltalia.contacts.module.ContactPersonInfo;

import java.util.ArrayList;

public class ContactDataUtil extends BaseActivity {
    /**
     * Created on the first getInstance call and shared by every caller afterwards; the instance
     * has no fields of its own.
     */
    private static ContactDataUtil helper;
    public static final String BROADCAST_PERSONINFO = "com.contacts.choosed.personinfo";//联系人号码发生点击，单选选中后通知声明 发送广播
    public static final String BROADCAST_PERSONINFO_MULI = "com.contacts.choosed.personinfo.muli";//联系人号码发生点击，复选选中后通知声明
    /**
     * Cache key used by every read and write of the list.
     */
    public static  final  String DATA_ORIGINAL ="originaldata";

    public static ContactDataUtil getInstance() {
        if (helper == null) {
            helper = new ContactDataUtil();
        }
        return helper;
    }


    /**
     * 根据筛选对比数据修改原始集合
     * @param context
     * @param memberIds 筛选的memberId
     */
    public ArrayList<ContactPersonInfo> dataFilter(ArrayList<String> memberIds, Context context) {
        // The list is reloaded from the cache on each call, so changes saved by earlier calls are
        // seen here.
        ArrayList<ContactPersonInfo> mlistorigin =getOriginalData(context);
        ArrayList<ContactPersonInfo> deleteData = new ArrayList<ContactPersonInfo>();
        if (mlistorigin != null && memberIds != null && mlistorigin.size() > 0 && memberIds.size() > 0) {
            // For each id the inner loop stops at the first contact with an equal memberId, so at
            // most one contact is collected per id.
            for (int k = 0; k < memberIds.size(); k++) {
                for (int i = 0; i < mlistorigin.size(); i++) {
                    ContactPersonInfo person = mlistorigin.get(i);
                        // Contacts with a null memberId never match; a null entry in memberIds
                        // would throw here.
                        if (memberIds.get(k).equals(mlistorigin.get(i).getMemberId())) {   //筛选的数据和原始数据盘点，找出匹配
                            deleteData.add(person);
                            break;
                        }
                }
            }
            mlistorigin.removeAll(deleteData);
        }
        // Runs even when nothing matched or the list is null, so the cache entry is rewritten on
        // every call.
        SaveOriginalData(context,mlistorigin);
        return mlistorigin;
    }

    /**
     * 根据筛选对比数据修改原始集合
     *
     * @param ids   筛选的数据
     * @param flag  联系人状态根据需求标记
     * @param context
     */
    public ArrayList<ContactPersonInfo> markChoosedData(ArrayList<String> ids, int flag, Context context) {
        ArrayList<ContactPersonInfo> mlistorigin =getOriginalData(context);
        if (mlistorigin != null && mlistorigin.size() > 0&& ids != null && mlistorigin.size() > 0 && ids.size() > 0) {
            for (int k = 0; k < ids.size(); k++) {
                for (int i = 0; i < mlistorigin.size(); i++) {
                    if (mlistorigin.get(i).getMemberId() != null && ids.get(k).equals(mlistorigin.get(i).getMemberId())) {   //筛选的数据和原始数据盘点，找出匹配
                        // Only flags 0, 1 and 2 are applied; any other value leaves the matched
                        // contact unchanged.
                        switch (flag) {
                            case 0:
                                mlistorigin.get(i).setIsChoose(0);
                                break;
                            case 1:
                                mlistorigin.get(i).setIsChoose(1);
                                break;
                            case 2:
                                mlistorigin.get(i).setIsChoose(2);
                                break;
                        }
                        // Stops at the first matching contact for this id, so a duplicate memberId
                        // later in the list keeps its old flag.
                        break;
                    }
                }
            }
        }
        // Saved even when the id list was empty or nothing matched.
        SaveOriginalData(context,mlistorigin);
        return mlistorigin;
    }

    public ArrayList<ContactPersonInfo> returnChoosedData(Context context) {
        ArrayList<ContactPersonInfo> infos = getOriginalData(context);
        ArrayList<ContactPersonInfo> originChooseData = new ArrayList<>();
        if (infos!=null&&infos.size()>0){
            for (int i = 0; i < infos.size(); i++) {
                // Keeps contacts whose flag is neither 2 nor 3; for example, flags 0 and 1 are
                // kept. The result is an empty list, not null, when nothing is cached.
                if (infos.get(i).getIsChoose()!=2&&infos.get(i).getIsChoose()!=3)
                    originChooseData.add(infos.get(i));//原本数据中有可能栈中官员或是公司已添加过
            }
        }
        return originChooseData;
    }
    /**
     * 保存原始列表
     * @param value 最终以记录原始联系人的集合
     */
    public void SaveOriginalData(Context context,ArrayList<ContactPersonInfo> value)
    {
        String json = JSON.toJSONString(value);
        ACache.get(context).put(DATA_ORIGINAL,json);
    }

    /**
     * 读取原始列表
     * @return 记录原始联系人的集合，未保存时为null
     */
    public ArrayList<ContactPersonInfo> getOriginalData(Context context){
        ArrayList<ContactPersonInfo> list =null;
        String jsonstr=ACache.get(context).getAsString(DATA_ORIGINAL);
        if (jsonstr!=null) {
            // Parsed with fastjson into ContactPersonInfo objects; a null parse result is returned
            // as null.
            list = (ArrayList) JSON.parseArray(jsonstr, ContactPersonInfo.class);
            if (list==null)
                return null;
        }
        return list;
    }
}
