/*
 * Flattens a vehicle-type tree into a single list of leaves inside a right-aligned dialog and
 * hands the tapped entry to a listener. show stores the tree, the hasAll flag and the listener
 * before showing, because onCreate builds the list from them through initData. structuredData
 * walks the tree depth first and adds one entry per leaf, titled with its ancestors' names, and
 * the adapter places a heading wherever that title changes. No request is made; the close button
 * dismisses, and so does a tap when a listener is set.
 */
package com.taltalia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.R;
import com.zf.qqcy.dataService.common.constants.VehicleType;

import java.util.ArrayList;
import java.util.List;

public class VehicleTypeSycDialog extends Dialog {
	private ImageView ivBack;
	private TextView tvTitle, tvConfirm, tvCheckedName;
	private PinyinBar pinyinBar;
	private TextView tvPinYin;
	private ListView listView;
	private ProgressWheel progressWheel;

	private Context context;

	private List<VehicleTypeZTS> data;

	private int w, h;

	private OnCheckVehicleTypeZTSListener onCheckListener;

	private VehicleType vehicleType;

	private boolean hasAll;

	/**
	 * One list row: the heading text plus a leaf of the tree. A null vehicleType marks the
	 * optional first entry added when hasAll is true, and that entry's title is shown as the row
	 * name instead.
	 */
	public class VehicleTypeZTS {
		private String title;
		private VehicleType vehicleType;

		public VehicleTypeZTS(String title, VehicleType vehicleType) {
			this.title = title;
			this.vehicleType = vehicleType;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public VehicleType getVehicleType() {
			return vehicleType;
		}

		public void setVehicleType(VehicleType vehicleType) {
			this.vehicleType = vehicleType;
		}

	}

	public interface OnCheckVehicleTypeZTSListener {
		/**
		 * 选中后返回
		 * 
		 * @param vehicleTypeZTS
		 *            选中的车型
		 */
		void onCheckedVehicleType(VehicleTypeZTS vehicleTypeZTS);
	}

	public VehicleTypeSycDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setGravity(Gravity.RIGHT);
		window.setWindowAnimations(R.style.dialogAnimationRightStyle); // 添加动画
		w = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.7);
		h = context.getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_vehcile_type);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		progressWheel = (ProgressWheel) findViewById(R.id.progressWheel);
		tvConfirm = (TextView) findViewById(R.id.tvConfirm);
		tvConfirm.setText("关闭");
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setVisibility(View.GONE);
		listView = (ListView) findViewById(R.id.listView);
		tvPinYin = (TextView) findViewById(R.id.tvPinYin);
		tvCheckedName = (TextView) findViewById(R.id.tvCheckedName);
		tvCheckedName.setVisibility(View.GONE);
		tvConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		pinyinBar = (PinyinBar) findViewById(R.id.pinyinBar);
		pinyinBar.setTextView(tvPinYin);
		pinyinBar.setVisibility(View.GONE);
		tvTitle.setText("车型");
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the entry itself, so the listener gets a null vehicleType when the hasAll
				// entry is tapped.
				if (onCheckListener != null) {
					onCheckListener.onCheckedVehicleType(data.get(position));
					dismiss();
				}
			}
		});
		data = initData();
		VehicleTypeAdapter adapter = new VehicleTypeAdapter(data);
		listView.setAdapter(adapter);
	}

	/**
	 * The fields have to be set before show(), because onCreate builds the list from them once.
	 */
	public void show(VehicleType vehicleType, boolean hasAll, OnCheckVehicleTypeZTSListener onCheckListener) {
		this.onCheckListener = onCheckListener;
		this.vehicleType = vehicleType;
		this.hasAll = hasAll;
		show();
		getWindow().setLayout(w, h);
	}

	class VehicleTypeAdapter extends BaseAdapter {
		private List<VehicleTypeZTS> data;

		public VehicleTypeAdapter(List<VehicleTypeZTS> data) {
			this.data = data;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodler viewHodler = new ViewHodler();
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.dialog_vehicle_type_item, null);
				viewHodler.tvName = (TextView) convertView.findViewById(R.id.tvName);
				viewHodler.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				viewHodler.layoutItem = (RelativeLayout) convertView.findViewById(R.id.layoutItem);
				convertView.setTag(viewHodler);
			} else {
				viewHodler = (ViewHodler) convertView.getTag();
			}
			VehicleTypeZTS vehicleType = data.get(position);
			// Leaf rows show the type's name, with a heading above the first of each run of equal
			// titles; the null-type row has no heading. For example, rows all-entry, X, X, Y get
			// headings on rows 1 and 3 only.
			if (vehicleType.getVehicleType() != null) {
				viewHodler.tvTitle.setText(vehicleType.getTitle());
				if (position == 0) {
					viewHodler.tvTitle.setVisibility(View.VISIBLE);
				} else {
					VehicleTypeZTS vehicleTypeDtoPer = data.get(position - 1);
					if (!vehicleTypeDtoPer.getTitle().equals(vehicleType.getTitle())) {
						viewHodler.tvTitle.setVisibility(View.VISIBLE);
					} else {
						viewHodler.tvTitle.setVisibility(View.GONE);
					}
				}
				viewHodler.tvName.setText(vehicleType.getVehicleType().getName());
			} else {
				viewHodler.tvTitle.setVisibility(View.GONE);
				viewHodler.tvName.setText(vehicleType.getTitle());
			}
			return convertView;
		}

		class ViewHodler {
			private TextView tvTitle, tvName;
			private RelativeLayout layoutItem;
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * Uses hasAll and vehicleType as set by show; a null vehicleType makes structuredData throw a
	 * NullPointerException.
	 */
	private List<VehicleTypeZTS> initData() {
		List<VehicleTypeZTS> data = new ArrayList<VehicleTypeZTS>();
		if (hasAll)
			data.add(new VehicleTypeZTS("全部", null));
		structuredData(data, "", vehicleType);
		return data;
	}

	/**
	 * A node with no children is added with the title passed in. Otherwise each child is visited
	 * with that title plus this node's name, so titles gather every ancestor's name, the root
	 * included. The literal 新车商用车 is removed from the incoming title at each step, and a node
	 * whose child array is empty adds nothing. For example, root R with child S, whose children
	 * are leaves L1 and L2, yields ("RS", L1) and ("RS", L2); a childless root yields one entry
	 * with an empty title.
	 */
	private void structuredData(List<VehicleTypeZTS> data, String title, VehicleType vehicleType) {
		String s = title.replace("新车商用车", "");
		if (vehicleType.getChild() == null) {
			data.add(new VehicleTypeZTS(s, vehicleType));
		} else {
			for (int i = 0; i < vehicleType.getChild().length; i++) {
				structuredData(data, s + vehicleType.getName(), vehicleType.getChild()[i]);
			}
		}
	}
}
