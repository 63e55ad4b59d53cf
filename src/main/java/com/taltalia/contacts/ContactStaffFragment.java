/*
 * Shows a company's staff as one letter-indexed list for picking people, and keeps each entry's
 * choice state in step with the selection held by ContactDataUtil. On view creation it wires up
 * the list, the letter bar and a local broadcast receiver, then requests every member by pinyin
 * for the tenant. onSuccess flattens the letter groups, copies choice states from the selection,
 * filters by the role type and replaces data. refreshData copies choice states again on every
 * resume and on either broadcast. Two of the newInstance overloads also set static lists that
 * filterDataByType reads later, so those lists are shared by every instance.
 */
package com.taltalia.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.widget.PinyinBar;
import com.taltalia.contacts.adapter.PinyinAdapter;
import com.taltalia.contacts.module.ContactEventResult;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.contacts.module.ContactPinyinResult;
import com.taltalia.contacts.utils.ContactDataUtil;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.util.ArrayList;

/**
 * app and addReqeust are not declared here and come from BaseFragment; onSuccess, onErrorResponse
 * and onError receive the outcome of the request added in initData.
 */
public class ContactStaffFragment extends BaseFragment {

    /**
     * 已选择的人员，normal 类型下从列表中排除
     */
    private static ArrayList<PersonDto> checkedIds;
    /**
     * Action id sent with the pinyin request and matched in onSuccess; any other id falls to the
     * default branch and is ignored.
     */
    private final int REQUEST_PERSON_BYPINYIN = 1001; // 所有成员
    private ListView mLvContact;
    /**
     * 右侧滑动字母选择
     **/
    private PinyinBar mPinyinBarContact;
    /**
     * 显示字母的TextView
     **/
    private TextView mTvContactPinYin;
    private TextView tvZW;
    /**
     * 所有数据
     **/
    private ArrayList<ContactPersonInfo> data = new ArrayList<>();
    private PinyinAdapter madapter;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver receiver;
    private String tenantId;
    private String from = "";
    /**
     * 不能点击的点击的人
     */
    private static ArrayList<String> sprandsqr;
    /**
     * Member ids that the spcsr filter puts in choice state 0; when this list is non-empty, every
     * other remaining entry is put in state 2.
     */
    private static ArrayList<String> ycsPersons;
    /**
     * Overwritten from the typleRole argument in initData, so it stays "" only until then and
     * becomes null when no type was passed, which makes onSuccess skip filterDataByType.
     */
    private String type = "";

    /**
     * 获取栏目实例
     */
    public static ContactStaffFragment newInstance(String tenantId, String from, String type) {
        // Each call creates a new instance with its own arguments. This overload leaves checkedIds,
        // sprandsqr and ycsPersons as an earlier call left them.
        ContactStaffFragment fragment = new ContactStaffFragment();
        Bundle args = new Bundle();
        args.putString("tenantId", tenantId);
        args.putString("from", from);
        args.putString("typleRole", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 获取栏目实例
     */
    public static ContactStaffFragment newInstance(String tenantId, String from, String type, ArrayList<PersonDto> mcheckedIds) {
        ContactStaffFragment fragment = new ContactStaffFragment();
        Bundle args = new Bundle();
        args.putString("tenantId", tenantId);
        args.putString("from", from);
        args.putString("typleRole", type);
        fragment.setArguments(args);
        // checkedIds is static, so this list replaces any list an earlier call set and is seen by
        // every instance; the normal branch of filterDataByType reads it when the response
        // arrives.
        checkedIds = mcheckedIds;
        return fragment;
    }

    /**
     * 选择审批人和选择审抄送人所用的方法
     *
     * @param tenantId    公司号
     * @param from        从哪里来
     * @param type        审批流的具体类型，如 spr、xjspr、spcsr、normal
     * @param unClick     需要从列表中排除的人员
     * @param mycsPersons 已预抄送的人员
     */
    public static ContactStaffFragment newInstance(String tenantId, String from, String type, ArrayList<String> unClick, ArrayList<String> mycsPersons) {
        ContactStaffFragment fragment = new ContactStaffFragment();
        Bundle args = new Bundle();
        args.putString("tenantId", tenantId);
        args.putString("from", from);
        args.putString("typleRole", type);
        fragment.setArguments(args);
        // Both lists are static, so a later call replaces them for every instance; xjspr and spcsr
        // read sprandsqr, and only spcsr reads ycsPersons.
        sprandsqr = unClick;
        ycsPersons = mycsPersons;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initData, because it reads tenantId, which the request needs,
        // and finds tvZW, whose visibility initData sets.
        View rootView = inflater.inflate(R.layout.fragment_contact_staff, null);
        initView(rootView);
        initData();// 获取数据
        return rootView;
    }

    private void initView(View rootView) {
        mLvContact = (ListView) rootView.findViewById(R.id.lvContact);
        mTvContactPinYin = (TextView) rootView.findViewById(R.id.tvContactPinYin);
        tvZW = (TextView) rootView.findViewById(R.id.tvZW);
        mPinyinBarContact = (PinyinBar) rootView.findViewById(R.id.pinyinBarContact);
        mPinyinBarContact.setTextView(mTvContactPinYin);
        mPinyinBarContact.setOnTouchingLetterChangedListener(new PinyinBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = ((PinyinAdapter) mLvContact.getAdapter()).getPositionForSection(s.charAt(0));
                // A position of -1 means no entry starts with the touched letter, so the list
                // stays where it is; otherwise the list jumps to that entry.
                if (position != -1) {
                    mLvContact.setSelection(position);
                }
            }
        });
        tenantId = getArguments().getString("tenantId");
        from = getArguments().getString("from");
        // The adapter is built over data, which stays empty until onSuccess fills it, and it also
        // receives from and tenantId.
        madapter = new PinyinAdapter(getActivity(), data, from, tenantId, app);
        mLvContact.setAdapter(madapter);
        // 广播监听
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Either of the two actions below triggers a full resync of choice states; the intent's
        // extras are not read.
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                refreshData();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.contacts.choose.change.search");
        filter.addAction("com.contacts.choose.change.sectionfragment");
        // Paired with the unregister in onDestroyView.
        localBroadcastManager.registerReceiver(receiver, filter);
    }

    private void initData() {
        // The progress dialog is closed again in onSuccess and onErrorResponse.
        DialogUtil.showProgress(getActivity());
        // A null type hides tvZW (the blank spacer under the list) and skips filterDataByType. Any
        // non-null value, even an unknown one, shows it.
        type = getArguments().getString("typleRole");
        //如果有审批类型，则需要显示职务
        if (type != null)
            tvZW.setVisibility(View.VISIBLE);
        else
            tvZW.setVisibility(View.GONE);
        // The result comes back under REQUEST_PERSON_BYPINYIN through onSuccess or one of the
        // error callbacks.
        addReqeust(MemberMobileImp.findPinYin(REQUEST_PERSON_BYPINYIN, tenantId, this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made to the ContactDataUtil selection while this
        // fragment was not resumed show up; before the response arrives data is empty and only the
        // adapter refresh has any effect.
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        ArrayList<ContactPersonInfo> chooseDatas = ContactDataUtil.getInstance().returnChoosedData(getActivity());
        // A null selection changes nothing and skips the adapter refresh as well.
        if (chooseDatas != null) {
            // An empty selection resets every entry to state 2 and posts EVENT_UPDATE_DATA with a
            // null payload on the app event bus.
            if (chooseDatas.size() == 0) {
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setIsChoose(2);
                }
                app.getEventBus().post((new ContactEventResult(ContactEventResult.EVENT_UPDATE_DATA, null)));
            } else {
                // For each entry the inner loop writes 2 for every chosen item that doesn't match,
                // then the matching item's state, and breaks. The entry therefore ends with the
                // matched state, or 2 if its id is not selected. Example: selection [x:0, y:1] and
                // entry y gives 2, then 1.
                for (int i = 0; i < data.size(); i++) {
                    for (int k = 0; k < chooseDatas.size(); k++) {
                        if (data.get(i).getId().equals(chooseDatas.get(k).getId())) {
                            data.get(i).setIsChoose(chooseDatas.get(k).getIsChoose());
                            break;
                        } else {
                            data.get(i).setIsChoose(2);
                        }
                    }
                }
            }
            madapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(int actionId, Object object) {
        DialogUtil.dismissProgress();
        switch (actionId) {
            case REQUEST_PERSON_BYPINYIN:
                ContactPinyinResult personresult = (ContactPinyinResult) object;
                // A null result leaves data and the list as they were.
                if (personresult != null) {
                    /** 1.先获取当前的选择数据 **/
                    ArrayList<ContactPersonInfo> chooseDatas = ContactDataUtil.getInstance().returnChoosedData(getActivity());
                    /** 2.转换数据 **/
                    ArrayList<ContactPersonInfo> zzDatatemp = zzData(personresult);
                    /** 3.给数据设置选择后的状态 **/
                    if (chooseDatas != null && zzDatatemp != null) {
                        // Choice states are copied by id before filtering. Entries not in the
                        // selection keep the state the response gave them, and if an id appears
                        // twice in the selection, the later item wins.
                        for (int i = 0; i < chooseDatas.size(); i++) {
                            for (int j = 0; j < zzDatatemp.size(); j++) {
                                if (chooseDatas.get(i).getId().equals(zzDatatemp.get(j).getId())) {
                                    zzDatatemp.get(j).setIsChoose(chooseDatas.get(i).getIsChoose());
                                }
                            }
                        }
                    }

                    // Filtering comes after the merge above, so the spcsr step that writes 0 or 2
                    // overrides the merged states.
                    if (type != null) {
                        filterDataByType(zzDatatemp);
                    }
                    // data is cleared and refilled rather than reassigned, so the list object
                    // given to PinyinAdapter stays the same one.
                    data.clear();
                    data.addAll(zzDatatemp);
                    madapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Edits the list in place according to type, and a type that matches no branch leaves the list
     * unchanged. Each branch first collects the entries to drop and then calls removeAll, so the
     * indexed loops never run over a list that is shrinking.
     */
    private void filterDataByType(ArrayList<ContactPersonInfo> zzDatatemp) {
        if (type.equals("spr")) {
            ArrayList<ContactPersonInfo> remove = new ArrayList<ContactPersonInfo>();
            if (zzDatatemp != null) {
                for (int k = 0; k < zzDatatemp.size(); k++) {
                    // Collects the entry whose member id equals QqyConstantPool.getID; because of
                    // the break, only the first such entry is dropped.
                    if (zzDatatemp.get(k).getMemberId().equals(QqyConstantPool.getID(getActivity()))) {
                        remove.add(zzDatatemp.get(k));
                        break;
                    }
                }
            }
            if (remove.size() > 0)
                zzDatatemp.removeAll(remove);
        } else if (type.equals("xjspr")) {
            // Drops every entry whose member id appears in sprandsqr; a null sprandsqr drops
            // nothing.
            ArrayList<String> unableChecked = sprandsqr;
            ArrayList<ContactPersonInfo> remove = new ArrayList<ContactPersonInfo>();
            if (unableChecked != null && zzDatatemp != null) {
                for (int j = 0; j < zzDatatemp.size(); j++) {
                    for (int i = 0; i < unableChecked.size(); i++) {
                        if (zzDatatemp.get(j).getMemberId().equals(unableChecked.get(i))) {
                            remove.add(zzDatatemp.get(j));
                            break;
                        }
                    }
                }
            }
            if (remove.size() > 0)
                zzDatatemp.removeAll(remove);
        } else if (type.equals("spcsr")) {
            // 第一步：过滤掉为审批人以及申请人
            ArrayList<String> unableChecked = sprandsqr;
            ArrayList<ContactPersonInfo> removeIn = new ArrayList<ContactPersonInfo>();
            if (unableChecked != null && zzDatatemp != null) {
                for (int j = 0; j < zzDatatemp.size(); j++) {
                    for (int i = 0; i < unableChecked.size(); i++) {
                        // Entries with a null member id are skipped here instead of being
                        // compared.
                        if (zzDatatemp.get(j).getMemberId() != null && zzDatatemp.get(j).getMemberId().equals(unableChecked.get(i))) {
                            removeIn.add(zzDatatemp.get(j));
                            break;
                        }
                    }
                }
            }
            if (removeIn.size() > 0)
                zzDatatemp.removeAll(removeIn);
            // 第二步：选中已预抄送人
            ArrayList<String> unClickChecked = ycsPersons;
            // Runs only when ycsPersons is non-empty; otherwise the choice states merged in
            // onSuccess stay as they are.
            if (unClickChecked != null && unClickChecked.size() > 0) {
                for (int j = 0; j < zzDatatemp.size(); j++) {
                    for (int i = 0; i < unClickChecked.size(); i++) {
                        if (zzDatatemp.get(j).getMemberId() != null && zzDatatemp.get(j).getMemberId().equals(unClickChecked.get(i))) {
                            // Like the loop in refreshData, the entry ends at 0 if its member id
                            // is in ycsPersons and at 2 otherwise. Example: ycsPersons [a, b] and
                            // member b gives 2, then 0.
                            zzDatatemp.get(j).setIsChoose(0);
                            break;
                        } else {
                            zzDatatemp.get(j).setIsChoose(2);
                        }
                    }
                }
            }
        } else if (type.equals("normal")) {
            ArrayList<ContactPersonInfo> removeIn = new ArrayList<ContactPersonInfo>();
            // Matches on getId against the PersonDto ids rather than on member id; for each
            // checked id the search stops at the first matching entry.
            if (checkedIds != null && zzDatatemp != null) {
                for (int i = 0; i < checkedIds.size(); i++) {
                    for (int j = 0; j < zzDatatemp.size(); j++) {
                        if (zzDatatemp.get(j).getId().equals(checkedIds.get(i).getId())) {
                            removeIn.add(zzDatatemp.get(j));
                            break;
                        }
                    }
                }
            }
            if (removeIn.size() > 0) {
                zzDatatemp.removeAll(removeIn);
            }
        }
    }

    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        DialogUtil.dismissProgress();
        // A message appears only when there is no connection or only a weak one; any other failure
        // just closes the dialog.
        if (!NetworkUtils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();

        } else if (NetworkUtils.isConnectedToWeakNetwork(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(int actionId, Object object) {
        // Shows the same generic message whatever the action id is.
        Toast.makeText(getActivity(), "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 给每种数据拼装最终结果（第一步拼装）
     */
    private void setFirstLetter(ArrayList<ContactPersonInfo> letterList, ArrayList<ContactPersonInfo> alist, String firstLetter) {
        // Tags each item with the section letter and appends the items in their given order; a
        // null or empty group adds nothing.
        if (alist != null && alist.size() > 0) {
            for (int i = 0; i < alist.size(); i++) {
                alist.get(i).setFirstLetter(firstLetter);
            }
            letterList.addAll(alist);
        }
    }

    /**
     * 拼装数据（第一步拼装）
     */
    private ArrayList<ContactPersonInfo> zzData(ContactPinyinResult personresult) {
        // Builds one flat list in the order A to Z, then adds the AA group under "#", so entries
        // that share a letter sit together. Example: A=[p1], C=[p2,p3] and AA=[p4] give [p1/A,
        // p2/C, p3/C, p4/#]. It never returns null, and with no groups it returns an empty list.
        ArrayList<ContactPersonInfo> letterList = new ArrayList<ContactPersonInfo>();

        if (personresult.getA() != null && personresult.getA().size() > 0) {
            setFirstLetter(letterList, personresult.getA(), "A");
        }
        if (personresult.getB() != null && personresult.getB().size() > 0) {
            setFirstLetter(letterList, personresult.getB(), "B");
        }
        if (personresult.getC() != null && personresult.getC().size() > 0) {
            setFirstLetter(letterList, personresult.getC(), "C");
        }
        if (personresult.getD() != null && personresult.getD().size() > 0) {
            setFirstLetter(letterList, personresult.getD(), "D");
        }
        if (personresult.getE() != null && personresult.getE().size() > 0) {
            setFirstLetter(letterList, personresult.getE(), "E");
        }
        if (personresult.getF() != null && personresult.getF().size() > 0) {
            setFirstLetter(letterList, personresult.getF(), "F");
        }
        if (personresult.getG() != null && personresult.getG().size() > 0) {
            setFirstLetter(letterList, personresult.getG(), "G");
        }
        if (personresult.getH() != null && personresult.getH().size() > 0) {
            setFirstLetter(letterList, personresult.getH(), "H");
        }
        if (personresult.getI() != null && personresult.getI().size() > 0) {
            setFirstLetter(letterList, personresult.getI(), "I");
        }
        if (personresult.getJ() != null && personresult.getJ().size() > 0) {
            setFirstLetter(letterList, personresult.getJ(), "J");
        }
        if (personresult.getK() != null && personresult.getK().size() > 0) {
            setFirstLetter(letterList, personresult.getK(), "K");
        }
        if (personresult.getL() != null && personresult.getL().size() > 0) {
            setFirstLetter(letterList, personresult.getL(), "L");
        }
        if (personresult.getM() != null && personresult.getM().size() > 0) {
            setFirstLetter(letterList, personresult.getM(), "M");
        }
        if (personresult.getN() != null && personresult.getN().size() > 0) {
            setFirstLetter(letterList, personresult.getN(), "N");
        }
        if (personresult.getO() != null && personresult.getO().size() > 0) {
            setFirstLetter(letterList, personresult.getO(), "O");
        }
        if (personresult.getP() != null && personresult.getP().size() > 0) {
            setFirstLetter(letterList, personresult.getP(), "P");
        }
        if (personresult.getQ() != null && personresult.getQ().size() > 0) {
            setFirstLetter(letterList, personresult.getQ(), "Q");
        }
        if (personresult.getR() != null && personresult.getR().size() > 0) {
            setFirstLetter(letterList, personresult.getR(), "R");
        }
        if (personresult.getS() != null && personresult.getS().size() > 0) {
            setFirstLetter(letterList, personresult.getS(), "S");
        }
        if (personresult.getT() != null && personresult.getT().size() > 0) {
            setFirstLetter(letterList, personresult.getT(), "T");
        }
        if (personresult.getU() != null && personresult.getU().size() > 0) {
            setFirstLetter(letterList, personresult.getU(), "U");
        }
        if (personresult.getV() != null && personresult.getV().size() > 0) {
            setFirstLetter(letterList, personresult.getV(), "V");
        }
        if (personresult.getW() != null && personresult.getW().size() > 0) {
            setFirstLetter(letterList, personresult.getW(), "W");
        }
        if (personresult.getX() != null && personresult.getX().size() > 0) {
            setFirstLetter(letterList, personresult.getX(), "X");
        }
        if (personresult.getY() != null && personresult.getY().size() > 0) {
            setFirstLetter(letterList, personresult.getY(), "Y");
        }
        if (personresult.getZ() != null && personresult.getZ().size() > 0) {
            setFirstLetter(letterList, personresult.getZ(), "Z");
        }
        if (personresult.getAA() != null && personresult.getAA().size() > 0) {
            setFirstLetter(letterList, personresult.getAA(), "#");
        }
        return letterList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once this runs, broadcasts no longer call refreshData for a view that has been
        // destroyed; the next onCreateView registers a new receiver.
        localBroadcastManager.unregisterReceiver(receiver);
    }
}
