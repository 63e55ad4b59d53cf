/*
 * Shows a tenant's address book as a list of sections and a list of persons, and lets the user
 * either open a person's details or pick persons, depending on the "checkType" argument. initData
 * requests the address book, and onSuccess fills both lists. Before persons are shown, onSuccess
 * marks them with the choices held by ContactDataUtil and then filters them by the role in
 * "typleRole". Taps on a person row change that person's isChoose value, post the change on the
 * app event bus and send a local broadcast. refreshData reapplies the shared choices on resume and
 * on the two listened broadcast actions. The newInstance overloads also write static fields that
 * every instance reads.
 */
package com.taltalia.contacts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseFragment;
import com.taltalia.base.QqyConstantPool;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.WebViewActivity;
import com.taltalia.common.request.MemberMobileImp;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.util.NetworkUtils;
import com.taltalia.common.util.StringUtils;
import com.taltalia.common.widget.CircleImageView;
import com.taltalia.common.widget.NoScrollListView;
import com.taltalia.contacts.adapter.SectionAdapter;
import com.taltalia.contacts.module.ContactEventResult;
import com.taltalia.contacts.module.ContactPersonInfo;
import com.taltalia.contacts.module.ContactSectionInfo;
import com.taltalia.contacts.module.ContactSectionResponse;
import com.taltalia.contacts.utils.ContactDataUtil;
import com.zf.qqcy.dataService.member.api.v1.dto.PersonDto;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactSectionFragment extends BaseFragment {
    /**
     * Request id passed to findAddressBook and matched again in the onSuccess switch to recognise
     * the address book response.
     */
    private final int REQUEST_CONTACT_BYSETION = 1001;
    private RelativeLayout mRelSetion;
    private CheckBox mRbChecked;
    /**
     * Person list, backed by mpersonlist through PersonAdapter; its visibility follows mRbChecked.
     */
    private NoScrollListView mNclSection;
    /**
     * Section list, backed by mSectionlist through SectionAdapter; tapping a row opens
     * CSectionNextActivity for that section.
     */
    private NoScrollListView mNslSetion;
    private TextView mtvHelp;
    /**
     * adapter
     */
    private PersonAdapter mpersonAdapter;
    private SectionAdapter mSectionadapter;
    /**
     * Filled in place by onSuccess, so the adapter created in initView keeps pointing at the same
     * list instance.
     */
    private ArrayList<ContactSectionInfo> mSectionlist;
    /**
     * Holds the persons after marking and filtering; both the adapter and refreshData read and
     * change it directly.
     */
    private ArrayList<ContactPersonInfo> mpersonlist;
    /**
     * One list instance that is cleared and refilled on each person tap, then posted with the
     * event.
     */
    private ArrayList<ContactPersonInfo> mChoosedPersonlist;

    /**
     * Registered in initView and unregistered in onDestroyView, so it only calls refreshData while
     * the view exists.
     */
    private BroadcastReceiver receiver;
    private LocalBroadcastManager lbm;

    /**
     * Read from the "checkType" argument. An empty value gives plain browsing with detail pages;
     * "10001" and "10002" are the values handled by the row tap handler.
     */
    private String from = ""; // 是否是选择人模块
    /**
     * Read from the "typleRole" argument; filterDataByType and the section click pick their
     * behaviour by comparing it with "spr", "xjspr", "spcsr" and "normal".
     */
    private String type = "";// 是什么角色

    /**
     * Read from the arguments in initData; a value of 0 means it is not forwarded to
     * CSectionNextActivity.
     */
    private int processId;

    private String tenantId;
    private TextView tvNodata;
    /**
     * These three fields are static, so every instance shares them. Only the overloads that take
     * unableChecked assign them, and the last such call wins.
     */
    private static ArrayList<String> sprandsqr;
    private static ArrayList<String> ycsPersons;
    private static int spcsrCheckedcount;// 审批传回的，已勾选的审批人和申请人

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; their
     * inputs then come back from the arguments bundle.
     */
    public ContactSectionFragment() {

    }

    /**
     * 新建实例
     *
     * @param tenantId 租户id
     * @param from     处理类型
     * @param type     角色
     * @return ContactSectionFragment
     */

    public static ContactSectionFragment newInstance(String tenantId, String from, String type, int processId) {
        // Every overload creates a new instance with its own arguments. Static lists such as
        // sprandsqr, ycsPersons and checkedIds keep the values from an earlier call unless this
        // overload assigns them.
        ContactSectionFragment csf = new ContactSectionFragment();

        // Values put in the arguments bundle survive re-creation of the fragment. initView and
        // initData read them back under these exact keys.
        Bundle bundle = new Bundle();
        bundle.putString("tenantId", tenantId);
        bundle.putString("typleRole", type);
        bundle.putString("checkType", from);
        bundle.putString("checkType", from);
        bundle.putInt("processId", processId);
        csf.setArguments(bundle);
        return csf;
    }

    /**
     * Used for the "normal" role. The checked persons and business id go into static fields rather
     * than the bundle, so filterDataByType and the section click can read them.
     */
    public static ContactSectionFragment newInstance(String tenantId, String from, String type, int processId,
                                                     ArrayList<PersonDto> mcheckedIds, String mbusinessGDid) {
        ContactSectionFragment csf = new ContactSectionFragment();

        Bundle bundle = new Bundle();
        bundle.putString("tenantId", tenantId);
        bundle.putString("typleRole", type);
        bundle.putString("checkType", from);
        bundle.putString("checkType", from);
        bundle.putInt("processId", processId);
        // The list is kept by reference, so later changes made by the caller to that list are seen
        // when filtering.
        checkedIds = mcheckedIds;
        businessGDid = mbusinessGDid;
        csf.setArguments(bundle);
        return csf;
    }

    /**
     * Read by filterDataByType for "normal" to drop persons whose id matches a PersonDto id, and
     * forwarded when a section is opened.
     */
    private static ArrayList<PersonDto> checkedIds;
    private static String businessGDid = "";

    /**
     * 新建实例 (用于选择人员，组件在限制的界面中使用)
     *
     * @param tenantId 租户id
     * @param from     处理类型
     * @param unableChecked 不可激活的选项 （发起人或申请人）
     * @return ContactSectionFragment
     */

    public static ContactSectionFragment newInstance(String tenantId, String from, String type, int processId,
                                                     ArrayList<String> unableChecked, ArrayList<String> mycsPersons, String taskId) {
        // Used when some persons must be excluded or marked as not clickable. taskId goes into the
        // arguments and is forwarded only for "spcsr".
        ContactSectionFragment csf = new ContactSectionFragment();

        Bundle bundle = new Bundle();
        bundle.putString("tenantId", tenantId);
        bundle.putString("taskId", taskId);
        bundle.putString("typleRole", type);
        bundle.putString("checkType", from);
        bundle.putString("checkType", from);
        bundle.putInt("processId", processId);
        csf.setArguments(bundle);
        // Both lists are kept by reference in static fields and read during filtering and section
        // clicks.
        sprandsqr = unableChecked;
        ycsPersons = mycsPersons;
        return csf;
    }

    /**
     * Same as the previous overload, and also stores the count that a section click forwards as
     * "sprandsqrCount" for "spcsr".
     */
    public static ContactSectionFragment newInstance(String tenantId, String from, String type, int processId,
                                                     ArrayList<String> unableChecked, ArrayList<String> mycsPersons, String taskId, int
                                                             mspcsrCheckedcount) {
        ContactSectionFragment csf = new ContactSectionFragment();

        Bundle bundle = new Bundle();
        bundle.putString("tenantId", tenantId);
        bundle.putString("taskId", taskId);
        bundle.putString("typleRole", type);
        bundle.putString("checkType", from);
        bundle.putString("checkType", from);
        bundle.putInt("processId", processId);
        csf.setArguments(bundle);
        sprandsqr = unableChecked;
        ycsPersons = mycsPersons;
        spcsrCheckedcount = mspcsrCheckedcount;
        return csf;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root layout parameters come from the
        // container when the framework attaches it.
        View rootView = inflater.inflate(R.layout.fragment_contact_setion, null);
        // initView must run before initData, because the response handled in onSuccess fills the
        // lists and adapters that initView creates.
        initView(rootView);
        initData();
        return rootView;
    }

    /**
     * Binds the views, creates empty lists and adapters, reads the mode and role, wires the
     * listeners and registers the broadcast receiver.
     */
    private void initView(View rootView) {
        mNslSetion = (NoScrollListView) rootView.findViewById(R.id.nslSetion);
        mRelSetion = (RelativeLayout) rootView.findViewById(R.id.relSetion);
        mRbChecked = (CheckBox) rootView.findViewById(R.id.rbChecked);
        mNclSection = (NoScrollListView) rootView.findViewById(R.id.nclSection);
        mtvHelp = (TextView) rootView.findViewById(R.id.tvHelp);
        tvNodata = (TextView) rootView.findViewById(R.id.tvNodata);
        tvNodata.setVisibility(View.GONE);
        // Starts checked, so the person list is visible at first; the checkbox listener is
        // attached later, so this call does not fire it.
        mRbChecked.setChecked(true);
        mSectionlist = new ArrayList<>();
        mSectionadapter = new SectionAdapter(getActivity(), mSectionlist);
        mNslSetion.setAdapter(mSectionadapter);

        // from must be read before addLisener runs, because addLisener uses it to decide whether
        // person rows open a detail page.
        from = getArguments().getString("checkType");
        type = getArguments().getString("typleRole");

        mpersonlist = new ArrayList<>();
        mpersonAdapter = new PersonAdapter();
        mNclSection.setAdapter(mpersonAdapter);

        mChoosedPersonlist = new ArrayList<>();
        addLisener();

        /**
         * 广播接受
         */
        lbm = LocalBroadcastManager.getInstance(getActivity());
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshData();
            }
        };
        // The action this fragment sends itself ("…sectionfragment") is not in this filter, so its
        // own row taps do not trigger refreshData through this receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.contacts.choose.change.search");
        filter.addAction("com.contacts.choose.change.staff");
        lbm.registerReceiver(receiver, filter);

    }

    /**
     * Reapplies the shared choices each time the fragment comes back to the front, so changes made
     * while another screen was shown appear in the rows.
     */
    @Override
    public void onResume() {
        super.onResume();
        /*
         * 根据已选人员刷新列表状态
         */
        refreshData();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView. lbm is assigned there, so onCreateView must
        // have run before this call.
        lbm.unregisterReceiver(receiver);
    }

    /**
     * 添加监听事件
     */
    private void addLisener() {
        // Shows or hides the person list; mRelSetion's click handler toggles this checkbox, so
        // tapping either one ends up here.
        mRbChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mNclSection.setVisibility(View.VISIBLE);
                } else {
                    mNclSection.setVisibility(View.GONE);
                }
            }
        });

        // Opens the next level for the tapped section and passes on the mode, the role and the
        // extras that role needs, so selection can continue there.
        mNslSetion.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                intent.putExtra("sectionInfo", (Serializable) mSectionlist.get(position));
                intent.putExtra("tenantId", tenantId);
                // The host activity must be a ContactsPersonsActivity, otherwise this cast throws
                // ClassCastException.
                intent.putExtra("csrcount", ((ContactsPersonsActivity) getActivity()).spcsrCheckedcount);
                intent.putExtra("checkType", from);
                intent.putExtra("typleRole", type);
                // A null type sends no role extras; each role sends only the static values its own
                // filtering uses.
                if (type != null) {
                    if (type.equals("spcsr")) {
                        intent.putExtra("sprandsqrCount", spcsrCheckedcount);
                        intent.putExtra("taskId", getArguments().getString("taskId"));
                        intent.putStringArrayListExtra("sprandsqr", sprandsqr);
                        intent.putStringArrayListExtra("ycsPersons", ycsPersons);
                    } else if (type.equals("xjspr")) {
                        intent.putStringArrayListExtra("sprandsqr", sprandsqr);
                    } else if (type.equals("normal")) {
                        intent.putExtra("businessGDid", businessGDid);
                        intent.putExtra("checkedIds", checkedIds);
                    }
                }


                // 取出已选择好的人员 自己处理数据
                ArrayList<ContactPersonInfo> tempChoose = ContactDataUtil.getInstance().returnChoosedData(getActivity());
                // The current shared choices are attached only when there is at least one, so an
                // empty selection adds no "chooseedInfo" extra.
                if (tempChoose != null && tempChoose.size() > 0) {
                    intent.putParcelableArrayListExtra("chooseedInfo", tempChoose);
                }
                // A processId of 0, which is the default from getInt when no value was given, is
                // not forwarded.
                if (processId != 0)
                    intent.putExtra("processId", processId);
                intent.setClass(getActivity(), CSectionNextActivity.class);
                startActivity(intent);
            }
        });

        // The detail listener is attached only in browsing mode. In selection mode, taps are
        // handled by each row's linitem listener in PersonAdapter.
        if (StringUtils.isEmpty(from)) {// 非选择人模式才进入详细
            mNclSection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // position indexes mpersonlist directly, because the adapter's getItem reads
                    // that same list.
                    intent.putExtra("personId", mpersonlist.get(position).getId());
                    intent.putExtra("businessMemberId", tenantId);
                    intent.setClass(getActivity(), ContactDetailActivity.class);
                    startActivity(intent);

                }
            });
        }

        mtvHelp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent form = new Intent(getActivity(), WebViewActivity.class);
                // Opens a web page built from the configured base URL, offered as help when the
                // organisation has no sections.
                form.putExtra("URL", QqyUrlConstants.HTTPURL + "qqcy-mobile/wap/oaAddressBook?mobile=1");
                startActivity(form);
            }
        });

        // Tapping the row toggles the checkbox, which in turn shows or hides the person list
        // through the listener above.
        mRelSetion.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mRbChecked.isChecked()) {
                    mRbChecked.setChecked(false);
                } else {
                    mRbChecked.setChecked(true);
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {

        // With no persons loaded nothing is marked, but the adapter is still notified below.
        if (mpersonlist.size() > 0) {
            // 取出已选择好的人员 自己处理数据
            ArrayList<ContactPersonInfo> chooseDatas = ContactDataUtil.getInstance().returnChoosedData(getActivity());

            int i = 0;
            /**
             * 先全部重置为未选中状态
             */
            for (i = 0; i < mpersonlist.size(); i++) {
                // Every row is reset first, so a person dropped from the shared choices goes back
                // to unselected. This also clears any 0 set by filterDataByType.
                mpersonlist.get(i).setIsChoose(2);
            }

            if (chooseDatas != null && chooseDatas.size() > 0) {
                for (i = 0; i < chooseDatas.size(); i++) {

                    for (int j = 0; j < mpersonlist.size(); j++) {
                        // Persons are matched by getId. If the same id occurs twice in
                        // chooseDatas, the later entry decides the state.
                        if (mpersonlist.get(j).getId().equals(chooseDatas.get(i).getId())) {
                            mpersonlist.get(j).setIsChoose(chooseDatas.get(i).getIsChoose());
                        }
                    }

                }
            }
            // For "spcsr", filtering runs again to restore the not-clickable state that the reset
            // above cleared. The constant comes first in equals, so a null type is allowed here.
            if ("spcsr".equals(type))
                filterDataByType(mpersonlist);
        }

        mpersonAdapter.notifyDataSetChanged();
    }

    /**
     * 加载数据
     */
    private void initData() {
        DialogUtil.showProgress(getActivity());
        tenantId = getArguments().getString("tenantId");
        processId = getArguments().getInt("processId");
        // The request result comes back asynchronously to onSuccess, or to onErrorResponse or
        // onError, with REQUEST_CONTACT_BYSETION as the action id.
        addReqeust(MemberMobileImp.findAddressBook(REQUEST_CONTACT_BYSETION, "0", tenantId, this));
    }

    @Override
    public void onSuccess(int actionId, Object object) {

        switch (actionId) {
            case REQUEST_CONTACT_BYSETION:

                ContactSectionResponse sectionResponse = (ContactSectionResponse) object;

                if (sectionResponse != null) {
                    // 组织数据
                    ArrayList<ContactSectionInfo> sectionList = sectionResponse.getOrganizations();
                    // When the response has no sections, the help link is shown and mSectionlist
                    // is left as it was.
                    if (sectionList != null && sectionList.size() > 0) {
                        mtvHelp.setVisibility(View.GONE);
                        mSectionlist.clear();
                        mSectionlist.addAll(sectionList);
                        mSectionadapter.notifyDataSetChanged();
                    } else {
                        mtvHelp.setVisibility(View.VISIBLE);
                    }
                    // 人员数据

                    ArrayList<ContactPersonInfo> businessList = sectionResponse.getPersons();
                    if (businessList != null && businessList.size() > 0) {
                        tvNodata.setVisibility(View.GONE);
                        // Marking runs before filtering, so the disabled state set by
                        // filterDataByType is kept.
                        markChoosedPerson(businessList);

                        // filterDataByType calls type.equals without a null check, so a null type
                        // skips filtering.
                        if (type != null)
                            filterDataByType(businessList);

                        mpersonlist.clear();
                        mpersonlist.addAll(businessList);
                        // Filtering can empty the list. For example, with "spr" and only the
                        // current member in the response, the single person is removed and the row
                        // is hidden.
                        if (mpersonlist.size() == 0) {
                            mRelSetion.setVisibility(View.GONE);
                        } else {
                            mRelSetion.setVisibility(View.VISIBLE);
                        }
                        mpersonAdapter.notifyDataSetChanged();
                    } else {
                        mRelSetion.setVisibility(View.GONE);
                    }

                    // The no-data text appears only when both the section list and the person list
                    // are null or empty.
                    boolean isShowNodata = true;
                    if (sectionList != null && sectionList.size() > 0)
                        isShowNodata = false;
                    if (businessList != null && businessList.size() > 0)
                        isShowNodata = false;

                    if (isShowNodata)
                        tvNodata.setVisibility(View.VISIBLE);
                    else
                        tvNodata.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }

    }

    /**
     * 功能：标记已经选过的人员
     *
     * @param businessList 人员列表
     */
    private void markChoosedPerson(ArrayList<ContactPersonInfo> businessList) {
        // If ContactDataUtil returns null, the persons keep the isChoose values from the response.
        // Otherwise each person is reset to 2 and then takes the state of a matching choice.
        ArrayList<ContactPersonInfo> chooseDatas = ContactDataUtil.getInstance().returnChoosedData(getActivity());

        int i, j;
        if (chooseDatas != null) {

            for (i = 0; i < businessList.size(); i++) {
                // Reset happens per person before matching, so a person with no matching id stays
                // unselected.
                businessList.get(i).setIsChoose(2);

                for (j = 0; j < chooseDatas.size(); j++) {

                    if (businessList.get(i).getId().equals(chooseDatas.get(j).getId())) {
                        businessList.get(i).setIsChoose(chooseDatas.get(j).getIsChoose());
                    }

                }
            }

        }
    }

    /**
     * 功能：根据类型过滤数据
     *
     * @param businessList 人员列表
     */
    private void filterDataByType(ArrayList<ContactPersonInfo> businessList) {
        // For "spr", the first person whose memberId equals the id from QqyConstantPool.getID is
        // removed, and the loop stops there, so at most one person is dropped.
        if (type.equals("spr")) {
            ArrayList<ContactPersonInfo> remove = new ArrayList<ContactPersonInfo>();

            for (int i = 0; i < businessList.size(); i++) {
                if (businessList.get(i).getMemberId().equals(QqyConstantPool.getID(getActivity()))) {
                    remove.add(businessList.get(i));
                    break;
                }
            }

            if (remove.size() > 0) {
                businessList.removeAll(remove);
            }
        } else if (type.equals("xjspr")) {
            // This branch reads sprandsqr without a null check, so it relies on sprandsqr having
            // been set by an overload that takes unableChecked.
            ArrayList<String> unableChecked = sprandsqr;
            ArrayList<ContactPersonInfo> removelist = new ArrayList<>();
            // Matches are collected first and removed afterwards, so indexes do not shift while
            // the loop is running.
            for (int i = 0; i < businessList.size(); i++) {
                for (int k = 0; k < unableChecked.size(); k++) {
                    if (businessList.get(i).getMemberId() != null && businessList.get(i).getMemberId().equals(unableChecked
                            .get(k))) {
                        removelist.add(businessList.get(i));
                        break;
                    }
                }
            }

            if (removelist.size() > 0) {
                businessList.removeAll(removelist);
            }
        } else if (type.equals("spcsr")) {
            // For "spcsr", persons whose memberId is in sprandsqr are removed first; the rest are
            // then checked against ycsPersons.
            ArrayList<String> unableChecked = sprandsqr;
            ArrayList<ContactPersonInfo> removelist = new ArrayList<>();
            if (unableChecked != null && businessList != null) {
                for (int i = 0; i < businessList.size(); i++) {
                    for (int k = 0; k < unableChecked.size(); k++) {
                        if (businessList.get(i).getMemberId() != null && businessList.get(i).getMemberId().equals(unableChecked.get(k))) {
                            removelist.add(businessList.get(i));
                            break;
                        }
                    }
                }
            }

            if (removelist.size() > 0) {
                businessList.removeAll(removelist);
            }

            // Persons whose memberId is in ycsPersons stay in the list but get isChoose 0, so
            // PersonAdapter draws them as not clickable and gives them no tap listener.
            ArrayList<String> unClickChecked = ycsPersons;
            if (unClickChecked != null && unClickChecked.size() > 0) {
                for (int i = 0; i < businessList.size(); i++) {
                    for (int k = 0; k < unClickChecked.size(); k++) {
                        if (businessList.get(i).getMemberId() != null && businessList.get(i).getMemberId().equals(unClickChecked.get(k))) {
                            businessList.get(i).setIsChoose(0);
                            break;
                        }
                    }
                }
            }
        } else if (type.equals("normal")) {
            // For "normal", persons are matched by getId against the PersonDto ids. Each checked
            // id removes at most the first matching person.
            ArrayList<ContactPersonInfo> deleteData = new ArrayList<>();
            if (checkedIds != null) {
                for (int j = 0; j < checkedIds.size(); j++) {
                    for (int i = 0; i < businessList.size(); i++) {
                        if (checkedIds.get(j).getId().equals(businessList.get(i).getId())) {
                            deleteData.add(businessList.get(i));
                            break;
                        }
                    }
                }
            }
            if (deleteData.size() > 0) {
                businessList.removeAll(deleteData);
            }
        }
    }

    /**
     * Shows a toast only when there is no connection or the connection is weak; any other failure
     * here shows nothing.
     */
    @Override
    public void onErrorResponse(int actionId, VolleyError error) {
        // 断网提示
        if (!NetworkUtils.isConnected(getActivity())) {
            Toast.makeText(getActivity(), "请检查网络连接", Toast.LENGTH_SHORT).show();
        }
        // 弱网连接
        else if (NetworkUtils.isConnectedToWeakNetwork(getActivity())) {
            Toast.makeText(getActivity(), "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Any failure reported through onError gets the same generic toast, whatever the actionId.
     */
    @Override
    public void onError(int actionId, Object object) {
        Toast.makeText(getActivity(), "请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads the outer mpersonlist directly, so item positions match the click handlers. getItemId
     * returns the position, not a person id.
     */
    private class PersonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mpersonlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mpersonlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewholder;

            // Recycles row views through the ViewHolder stored in the tag, so findViewById runs
            // only when a row view is first created.
            if (convertView == null) {
                viewholder = new ViewHolder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_contact_person, null);
                viewholder.mIvHead = (CircleImageView) convertView.findViewById(R.id.ivHead);
                viewholder.mTvName = (TextView) convertView.findViewById(R.id.tvName);
                viewholder.mTvTel = (TextView) convertView.findViewById(R.id.tvTel);
                viewholder.checkBox = (ImageView) convertView.findViewById(R.id.checkBox);
                viewholder.linitem = (LinearLayout) convertView.findViewById(R.id.linitem);
                convertView.setTag(viewholder);
            } else {
                viewholder = (ViewHolder) convertView.getTag();
            }
            // In browsing mode the check image is left untouched, with the visibility set in the
            // row layout.
            if (StringUtils.isEmpty(from)) {// 通讯录
            } else {
                viewholder.checkBox.setVisibility(View.VISIBLE);
                // 2：未选中，1：已选中，0：不可点击
                if(mpersonlist.get(position).getIsChoose() == 2){
                    viewholder.checkBox.setImageResource(R.mipmap.img_check_o);
                }else if (mpersonlist.get(position).getIsChoose()==1) {
                    viewholder.checkBox.setImageResource(R.mipmap.img_check_on);
                }
                else {
                    viewholder.checkBox.setImageResource(R.mipmap.img_check_off);
                }
                // The position is stored on the view so that the listener reads the row it is
                // currently showing, even after the view is recycled.
                viewholder.linitem.setTag(position);
                // 过滤发起人能点击掉
                if(mpersonlist.get(position).getIsChoose()!=0){
                    viewholder.linitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (Integer) v.getTag();
                            // "10001" is single choice. With rows A=1 and B=2, tapping B gives B=1
                            // and A=2; tapping B again gives B=2, which leaves nothing selected.
                            if (from.equals("10001")) {
                                // 取消就是取消，选择会淘汰其他 记录选择 和补充已选择列表
                                if (mpersonlist.get(position).getIsChoose()==1) {
                                    mpersonlist.get(position).setIsChoose(2);
                                } else {
                                    mpersonlist.get(position).setIsChoose(1);
                                    // 淘汰其他
                                    for (int i = 0; i < mpersonlist.size(); i++) {
                                        if (i != position) {
                                            mpersonlist.get(i).setIsChoose(2);
                                        }
                                    }
                                }

                            } else if (from.equals("10002")){
                                if (mpersonlist.get(position).getIsChoose()==1) {
                                    mpersonlist.get(position).setIsChoose(2);
                                } else if(mpersonlist.get(position).getIsChoose()==2){
                                    // 可以选择设置为选中状态
                                    mpersonlist.get(position).setIsChoose(1);
                                }
                            }
                            notifyDataSetChanged();

                            // 记录本次操作的选择人，用于事件发送
                            mChoosedPersonlist.clear();
                            mChoosedPersonlist.add(mpersonlist.get(position));
                            app.getEventBus().post(new ContactEventResult(ContactEventResult.EVENT_UPDATE_DATA, mChoosedPersonlist));

                            // 发送广播通知选择结果变化
                            Intent intent = new Intent();
                            // This action is outside this fragment's own filter, so it tells other
                            // listeners that the choice has changed.
                            intent.setAction("com.contacts.choose.change.sectionfragment");
                            lbm.sendBroadcast(intent);
                        }
                    });
                }
            }
            viewholder.mIvHead.setDefaultImageResId(R.mipmap.img_person_default3);
            viewholder.mIvHead.setErrorImageResId(R.mipmap.img_person_default3);
            // The logo path from the person is appended to the file base URL; the default image is
            // used while loading and when loading fails.
            viewholder.mIvHead.setImageUrl(QqyUrlConstants.FILEHTTPURL + mpersonlist.get(position).getLogo(),
                    App.getImageLoader());
            viewholder.mTvName.setText(mpersonlist.get(position).getName());
            // The login name is shown in the phone field; an empty or null login name shows the
            // fixed "no phone number" text.
            if (!TextUtils.isEmpty(mpersonlist.get(position).getLoginName())) {
                viewholder.mTvTel.setText(mpersonlist.get(position).getLoginName());
            } else {
                viewholder.mTvTel.setText("暂无电话号码");
            }
            return convertView;
        }

        /**
         * Holds the row's child views so that getView can reuse them without looking them up
         * again.
         */
        private class ViewHolder {
            private CircleImageView mIvHead;
            private TextView mTvName;
            private TextView mTvTel;
            private ImageView checkBox;
            private LinearLayout linitem;
        }
    }

}
