/*
 * Shows one vehicle archive's header (status badge, main picture, name, plate and type), taken
 * from the intent extra "dto", above a paged list of that archive's transfer records. Each resume
 * resets to page 1, shows a progress dialog and requests the first page. Pull-down repeats page 1
 * and pull-up requests the next page. Every request uses the same action id, so onSuccess tells
 * first-page replies from later ones only by the shared page field: page 1 replaces the list and
 * later pages append to it. All three callbacks stop the refresh indicator and dismiss the dialog.
 */
package com.taltalia.vehiclemanager.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.App;
import com.taltalia.R;
import com.taltalia.base.BaseActivity;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.common.request.VehiclepubMobileImp;
import com.taltalia.common.util.DateUtil;
import com.taltalia.common.util.DialogUtil;
import com.taltalia.common.widget.TitleView;
import com.taltalia.vehiclemanager.modle.VMTransferListResult;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehArchivesDto;
import com.zf.qqcy.dataService.vehicle.site.usedCar.api.v1.archives.dto.VehTransferDto;

import java.util.ArrayList;

public class VMTransferRecordActivity extends BaseActivity {
	private TitleView mLayout_title;
	private NetworkImageView mIv_ins_img;
	private ImageView mTv_ins_stats;
	private TextView mTv_vins_name;
	private TextView mTv_vins_cph;
	private TextView mTv_vins_cx;
	private PullToRefreshListView mLv_ins_clsyjl;
	private VMTransferAdapter madapter;
	private VehArchivesDto dto;
	/**
	 * Action id sent with each transfer-record request; onSuccess checks it to pick out those
	 * replies.
	 */
	private final int INSTULIST = 1001;
	/**
	 * Page number of the most recent request. It is set to 1 before first-page requests and
	 * incremented before a pull-up request, and onSuccess reads it to choose between replacing and
	 * appending.
	 */
	int page = 1;
	/**
	 * Backing list shared with the adapter by reference, so clearing or adding here changes the
	 * rows shown after notifyDataSetChanged.
	 */
	private ArrayList<VehTransferDto> bxlist = new ArrayList<VehTransferDto>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_record);
		// initData uses the views bound in initView and creates the adapter, so this order is
		// required. The handlers set up by addLisener read dto, which initData sets.
		initView();
		initData();
		addLisener();

	}

	/**
	 * 
	 * 功能描述：控件实例化
	 */
	private void initView() {
		mLayout_title = (TitleView) findViewById(R.id.layout_title);
		mIv_ins_img = (NetworkImageView) findViewById(R.id.iv_ins_img);
		mTv_ins_stats = (ImageView) findViewById(R.id.tv_ins_stats);
		mTv_vins_name = (TextView) findViewById(R.id.tv_vins_name);
		mTv_vins_cph = (TextView) findViewById(R.id.tv_vins_cph);
		mTv_vins_cx = (TextView) findViewById(R.id.tv_vins_cx);
		mLv_ins_clsyjl = (PullToRefreshListView) findViewById(R.id.lv_ins_clsyjl);
		mLayout_title.setTitle("档案转让记录");
		mLayout_title.setLeftBtnImg(R.mipmap.icon_back);
		mLayout_title.setBack();
	}

	/**
	 * 
	 * 功能描述：添加监听
	 */
	private void addLisener() {
		mLv_ins_clsyjl.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				addReqeust(VehiclepubMobileImp.FileTransferRecord(INSTULIST, dto.getId(), VMTransferRecordActivity.this, page));

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pre-increment sends page+1 and leaves page at that value for onSuccess. For
				// example, after page 2 has loaded, pulling up sends 3 and its reply is appended.
				// The error callbacks do not undo the increment.
				addReqeust(VehiclepubMobileImp.FileTransferRecord(INSTULIST, dto.getId(), VMTransferRecordActivity.this, ++page));

			}
		});
	}

	/**
	 * 
	 * 功能描述：初始化数据
	 */
	private void initData() {
		dto = (VehArchivesDto) getIntent().getSerializableExtra("dto");
		// A status of 0 shows the not-certified badge; any other value shows the certified one.
		if (dto.getTransferStatus() == 0) {//0未认证，1已认证
			mTv_ins_stats.setImageResource(R.mipmap.img_vm_status_wrz);
		} else {
			mTv_ins_stats.setImageResource(R.mipmap.img_vm_status_yrz);
		}

		// The picture URL is the file-server base with the archive's main-picture path appended.
		mIv_ins_img.setImageUrl(QqyUrlConstants.FILEHTTPURL + dto.getMainPicture(), App.getImageLoader());
		// Only the exact type string VEHICLE-TYPE-CYC (passenger car) shows the archive name;
		// every other type shows the commercial brand's tree name.
		if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC")) {// 乘用车
			mTv_vins_name.setText(dto.getClmc());
		} else {
			mTv_vins_name.setText(dto.getCommercialBrand().getTreeName());
		}

		mTv_vins_cph.setText("车牌号：" + dto.getCphm());
		if (dto.getVehicletype().equals("VEHICLE-TYPE-CYC")) {// 乘用车
			mTv_vins_cx.setText("车型：乘用车");
		} else {
			mTv_vins_cx.setText("车型：商用车");
		}

		// The adapter receives bxlist itself, so later changes to bxlist reach it.
		madapter = new VMTransferAdapter(this, bxlist);
		mLv_ins_clsyjl.setAdapter(madapter);

	}

	/**
	 * Binds each transfer record to a row showing the date, the assignor's login name and the
	 * assignee's login name. Inflated rows are reused through a ViewHolder stored as the row's
	 * tag.
	 */
	class VMTransferAdapter extends BaseAdapter {
		// 映射器
		private LayoutInflater inflater;
		private ArrayList<VehTransferDto> list;
		private Context mContext;

		public VMTransferAdapter(Context mcontext, ArrayList<VehTransferDto> list) {
			mContext = mcontext;
			inflater = LayoutInflater.from(mcontext);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position serves as the item id.
			return position;
		}

		@Override
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// A recycled row already carries its ViewHolder in its tag, so inflation and view
			// lookup happen only for new rows.
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.adapter_vm_filetran, null);
				holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
				holder.tv_sender = (TextView) convertView.findViewById(R.id.tv_sender);
				holder.tv_receiver = (TextView) convertView.findViewById(R.id.tv_receiver);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_date.setText("转让时间：" + DateUtil.dataFormat(list.get(position).getTransferDate(), "yyyy-MM-dd"));
			String transfername = list.get(position).getAssignor().getLoginName();
			String recetvename = list.get(position).getAssignee().getLoginName();
			if (transfername == null) {
				transfername = list.get(position).getAssignor().getLoginName();
			}
			if (recetvename==null) {
				recetvename = list.get(position).getAssignee().getLoginName();
			}
			holder.tv_sender.setText("转让人:" + transfername);
			holder.tv_receiver.setText("接收人:" + recetvename);
			return convertView;

		}

		private class ViewHolder {
			private TextView tv_date;
			private TextView tv_sender;
			private TextView tv_receiver;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (dto != null) {
			// Clearing before the reply arrives leaves the list empty until page 1 returns;
			// onSuccess clears it again for a page-1 reply.
			bxlist.clear();
			page = 1;
			// The progress dialog is dismissed in onSuccess or on a failure.
			DialogUtil.showProgress(this);
			addReqeust(VehiclepubMobileImp.FileTransferRecord(INSTULIST, dto.getId(), this, page));
			// Notifies now so the cleared list is drawn at once.
			madapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(int actionId, Object object) {
		mLv_ins_clsyjl.onRefreshComplete();
		// Detaches the no-data view before the reply is applied; an empty first page sets it again
		// below.
		mLv_ins_clsyjl.removeView(noDataView);
		DialogUtil.dismissProgress();
		if (actionId == INSTULIST) {
			VMTransferListResult tlist = (VMTransferListResult) object;
			// A page-1 reply replaces the list, which covers both resume and pull-down.
			if (page == 1) {
				bxlist.clear();
				madapter.notifyDataSetChanged();
			}
			if (tlist != null) {
				ArrayList<VehTransferDto> templist = tlist.getResult();
				if (templist != null && templist.size() > 0) {

					bxlist.addAll(templist);
					madapter.notifyDataSetChanged();
				} else if (page == 1) {
					mLv_ins_clsyjl.setEmptyView(noDataView);
				}
			}
		}
	}

	/**
	 * Failures only stop the refresh indicator and dismiss the progress dialog. The list and page
	 * are left as they are.
	 */
	@Override
	public void onErrorResponse(int actionId, VolleyError error) {
		mLv_ins_clsyjl.onRefreshComplete();
		DialogUtil.dismissProgress();
	}

	@Override
	public void onError(int actionId, Object object) {
		mLv_ins_clsyjl.onRefreshComplete();
		DialogUtil.dismissProgress();
	}

}
