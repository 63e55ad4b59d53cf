/*
 * Shows a paged, pull-to-refresh list of customers for one type code and tab position, loaded
 * through the http helper with the filter map taken from the fragment arguments. onCreate may open
 * a progress dialog that the request handlers in updateData later dismiss. onCreateView reads the
 * arguments, wires the list, picks the member and business ids from the login info and loads page
 * 1. Pulling down resets the shared page counter to 1 and pulling up advances it, while the
 * handlers replace or append to the shared data list and step the counter back on failure. Item
 * clicks and the create button open activities chosen by vehicle type code with REQUEST_CODE, and
 * a RESULT_OK coming back reloads page 1.
 */
package com.taltalia.newregistform.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.BusinessRights;
import com.taltalia.model.SerializableMap;
import com.taltalia.newregistform.CreateCustomerESCActivity;
import com.taltalia.newregistform.CreateCustomerXCALSYCActivity;
import com.taltalia.newregistform.CreateCustomerXCCYCActivity;
import com.taltalia.newregistform.CreateCustomerXCDFSYCActivity;
import com.taltalia.newregistform.CreateCustomerXCJBSYCActivity;
import com.taltalia.newregistform.CreateCustomerXCSCXDSYCActivity;
import com.taltalia.newregistform.CreateCustomerXCSYCActivity;
import com.taltalia.newregistform.CreateCustomerXCXJBSYCActivity;
import com.taltalia.newregistform.CustomerDetailUsedBuyActivity;
import com.taltalia.newregistform.CustomerDetailUsedSellActivity;
import com.taltalia.newregistform.CustomerDetailXCALSYCActivity;
import com.taltalia.newregistform.CustomerDetailXCCYCActivity;
import com.taltalia.newregistform.CustomerDetailXCDFSYCActivity;
import com.taltalia.newregistform.CustomerDetailXCJBSYCActivity;
import com.taltalia.newregistform.CustomerDetailXCSCXDSYCActivity;
import com.taltalia.newregistform.CustomerDetailXCSYCActivity;
import com.taltalia.newregistform.CustomerDetailXCXJBSYCActivity;
import com.taltalia.newregistform.adapter.CustomerListAdapter;
import com.taltalia.shared.CYSharedUtil;
import com.taltalia.util.DialogUtil;
import com.zf.qqcy.dataService.common.constants.Constants;
import com.zf.qqcy.dataService.customer.remote.dto.CustomerDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * description: 客户管理中的列表Fragment
 */
public class CsutomerListFragment extends Fragment implements View.OnClickListener{
    private PullToRefreshListView listView;
    /**
     * The adapter is built over this same list, so the request handler changes it in place and
     * then calls notifyDataSetChanged.
     */
    private List<CustomerDto> data = new ArrayList<CustomerDto>();
    private CYHttpHelper httpHelper = new CYHttpHelper();
    private CYHttpUtil parseHelper = new CYHttpUtil();
    private CustomerListAdapter adapter;
    private TextView tvEmpty;
    /**
     * 1-based page number that updateData sends. The pull listeners change it, and it is stepped
     * back when a request fails.
     */
    private int page = 1;
    private String typeCode;
    private int position;
    private Map<String, Object> filterMap;
    private ImageView ivCreateCustomer; //创建客户按钮
    /**
     * Both ids stay empty until onCreateView fills them from the login info, which it does before
     * its first updateData call.
     */
    private String member_Id = "";
    private String bussniss_id = "";
    private BusinessRights businessRights;
    /**
     * Tags every activity this fragment starts, so onActivityResult can tell which results should
     * trigger a reload.
     */
    private final int REQUEST_CODE = 1001;
    /**
     * Read in onCreate; the handlers dismiss the dialog only if it was opened there.
     */
    private boolean showProgress = false;
    /**
     * 获取实例
     */
    public static CsutomerListFragment newInstance(Bundle bundle) {
        CsutomerListFragment fragment = new CsutomerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance with a bundle.
        showProgress = getArguments().getBoolean("showProgress");
        if (showProgress) {
            DialogUtil.showProgress(getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        typeCode = getArguments().getString("typeCode");
        position = getArguments().getInt("position");
        // The argument must be a SerializableMap stored under "filterMap"; its inner map is reused
        // by every later reload.
        filterMap = ((SerializableMap)getArguments().getSerializable("filterMap")).getMap();
        businessRights = (BusinessRights) getArguments().getSerializable("businessRights");
        View rootView = inflater.inflate(R.layout.v94_fragment_customer_list, container, false);
        tvEmpty = (TextView) rootView.findViewById(R.id.tvEmpty);
        listView = (PullToRefreshListView) rootView.findViewById(R.id.listView);
        // BOTH turns on pulling from either end, which the listener below maps to a refresh or to
        // the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        ivCreateCustomer = (ImageView) rootView.findViewById(R.id.ivCreateCustomer);
        tvEmpty.setVisibility(View.GONE);
        adapter = new CustomerListAdapter(getActivity(), data, typeCode, position);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                page = 1;
                updateData(filterMap);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // For example, two pull-ups after the first load send page 3; if that request
                // fails, onFailure moves page back to 2.
                page++;
                updateData(filterMap);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // The list places its refresh header row ahead of the data, so clicked position 1
                // maps to data index 0.
                CustomerDto dto = data.get(postion-1);
                Intent intent = new Intent();
                intent.putExtra("CustomerDto", dto);
                intent.putExtra("typeCode", typeCode);
                // The detail screen is chosen by the item's own vehicle type. For ESC it is
                // further split by customerType: "customer_buy" opens the buy screen and any other
                // value opens the sell screen.
                if (dto.getVehType().equals(Constants.VehicleType.ESC.getCode())) {
                    if (dto.getCustomerType().equals("customer_buy")) {
                        intent.setClass(getActivity(), CustomerDetailUsedBuyActivity.class);
                    } else {
                        intent.setClass(getActivity(), CustomerDetailUsedSellActivity.class);
                    }
                } else if (dto.getVehType().equals(Constants.VehicleType.XC_SYC.getCode())) {
                    intent.setClass(getActivity(), CustomerDetailXCSYCActivity.class);
                } else if (dto.getVehType().equals(Constants.VehicleType.XC_CYC.getCode())) {
                    intent.setClass(getActivity(), CustomerDetailXCCYCActivity.class);
                } else if (dto.getVehType().equals(Constants.VehicleType.XC_DFSYC.getCode())) {
                    intent.setClass(getActivity(), CustomerDetailXCDFSYCActivity.class);
                } else if (dto.getVehType().equals(Constants.VehicleType.XC_JBSYC.getCode())) {
                    intent.setClass(getActivity(), CustomerDetailXCJBSYCActivity.class);
                } else if (dto.getVehType().equals(Constants.VehicleType.XC_XJBSYC.getCode())) {
                    intent.setClass(getActivity(), CustomerDetailXCXJBSYCActivity.class);
                } else if (dto.getVehType().equals(Constants.VehicleType.XC_ALSYC.getCode())) {
                    intent.setClass(getActivity(), CustomerDetailXCALSYCActivity.class);
                } else if (dto.getVehType().equals(Constants.VehicleType.XC_SCXDSYC.getCode())) {
                    intent.setClass(getActivity(), CustomerDetailXCSCXDSYCActivity.class);
                } else {
                    // An unrecognised vehicle type opens nothing.
                    return;
                }
                // Started for a result so that a RESULT_OK from the detail screen reloads the list
                // from page 1.
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        ivCreateCustomer.setOnClickListener(this);
        //只在position为0时显示创建客户按钮
        if (position==0) {
            ivCreateCustomer.setVisibility(View.VISIBLE);
        } else {
            ivCreateCustomer.setVisibility(View.GONE);
        }
        // This runs after the position check above, so a non-personal login hides the create
        // button even at position 0. A personal login sends its own id as member id and the
        // business id from businessRights. Any other login sends its own id as the business id and
        // leaves member_Id empty.
        if (CYSharedUtil.getLoginIdInfo().getMemberType().equals("member_person")) {
        	//个人登录角色
        	member_Id = CYSharedUtil.getLoginIdInfo().getId();
            bussniss_id = businessRights.getBusinessMemberId();
        } else {
            ivCreateCustomer.setVisibility(View.GONE);
        	bussniss_id = CYSharedUtil.getLoginIdInfo().getId();
        }
        // Initial load, made only after the ids above are set, because updateData reads them.
        page = 1;
        updateData(filterMap);
        return rootView;
    }
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivCreateCustomer: //创建客户
			// The create screen follows this fragment's typeCode, not an item's. Each branch
			// passes businessRights along, and a typeCode that matches no branch does nothing.
			if(typeCode.equals(Constants.VehicleType.ESC.getCode())){ //二手车
				Intent intent = new Intent(getActivity(),CreateCustomerESCActivity.class);
				intent.putExtra("businessRights", businessRights);
				startActivityForResult(intent, REQUEST_CODE);
			} else if (typeCode.equals(Constants.VehicleType.XC_SYC.getCode())) {
				Intent intent = new Intent(getActivity(), CreateCustomerXCSYCActivity.class);
				intent.putExtra("businessRights", businessRights);
				startActivityForResult(intent, REQUEST_CODE);
			} else if (typeCode.equals(Constants.VehicleType.XC_CYC.getCode())) {
				Intent intent = new Intent(getActivity(), CreateCustomerXCCYCActivity.class);
				intent.putExtra("businessRights", businessRights);
				startActivityForResult(intent, REQUEST_CODE);
			} else if (typeCode.equals(Constants.VehicleType.XC_DFSYC.getCode())) {
				Intent intent = new Intent(getActivity(), CreateCustomerXCDFSYCActivity.class);
				intent.putExtra("businessRights", businessRights);
				startActivityForResult(intent, REQUEST_CODE);
			} else if (typeCode.equals(Constants.VehicleType.XC_JBSYC.getCode())) {
				Intent intent = new Intent(getActivity(), CreateCustomerXCJBSYCActivity.class);
				intent.putExtra("businessRights", businessRights);
				startActivityForResult(intent, REQUEST_CODE);
			} else if (typeCode.equals(Constants.VehicleType.XC_XJBSYC.getCode())) {
				Intent intent = new Intent(getActivity(), CreateCustomerXCXJBSYCActivity.class);
				intent.putExtra("businessRights", businessRights);
				startActivityForResult(intent, REQUEST_CODE);
			} else if (typeCode.equals(Constants.VehicleType.XC_ALSYC.getCode())) {
				Intent intent = new Intent(getActivity(), CreateCustomerXCALSYCActivity.class);
				intent.putExtra("businessRights", businessRights);
				startActivityForResult(intent, REQUEST_CODE);
			} else if (typeCode.equals(Constants.VehicleType.XC_SCXDSYC.getCode())) {
				Intent intent = new Intent(getActivity(), CreateCustomerXCSCXDSYCActivity.class);
				intent.putExtra("businessRights", businessRights);
				startActivityForResult(intent, REQUEST_CODE);
			}
			
			break;
	
		default:
			break;
		}
	}

    /**
     * 更新数据
     * @param filterMap 过滤条件
     */
    public void updateData(Map<String, Object> filterMap) {
        // The request reads the page field rather than a parameter, so callers set page before
        // calling. The handlers below run later and use whatever page holds at that time.
        httpHelper.findCustomerByFilter(getActivity(), page, position, typeCode, bussniss_id, member_Id, filterMap, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Ends the pull animation; onFailure does the same, so the list is not left in
                // refreshing state.
                listView.onRefreshComplete();
                // Page 1 replaces the list and later pages append to it. For example, a refresh
                // returning 20 items followed by page 2 with 20 more leaves 40 in data.
                if (page == 1) {
                    data.clear();
                }
                data.addAll(parseHelper.parseListCustomerDto(new String(responseBody)));
                adapter.notifyDataSetChanged();
                // The empty view depends on the whole accumulated list, not on this response
                // alone.
                if (data.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
                if (showProgress) {
                    DialogUtil.dismissProgress();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (showProgress) {
                    DialogUtil.dismissProgress();
                }
                listView.onRefreshComplete();
                // Undoes the increment from onPullUpToRefresh, so the next pull-up asks for the
                // same page again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // After a failure the list keeps its old contents, so the empty view appears only
                // if nothing had been loaded before.
                if (data.size() == 0) {
                    tvEmpty.setVisibility(View.VISIBLE);
                } else {
                    tvEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK returned for REQUEST_CODE reloads from page 1; other result codes and
		// other requests leave the list as it is.
		switch (requestCode) {
		case REQUEST_CODE:
			switch (resultCode) {
			case Activity.RESULT_OK:
				page = 1;
				updateData(filterMap);
				break;
			}
			break;
		}
	}
}
