/*
 * Builds the content view of a dialog for stepping down through a tree of TreeNode items one level
 * at a time and picking a leaf. getDialogView copies the given nodes into orgData, the top level,
 * and into data, the level CheckAdapter shows. Tapping a row with children lists those children
 * and adds the row name to checkTypeStr. Tapping a leaf sets the submit text to send that node and
 * the joined path to DialogListener. The delete view returns to the top level.
 */
package com.taltalia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltalia.Adapter.TreeNode;
import com.taltalia.R;
import com.taltalia.model.VehicleType;

import java.util.ArrayList;
import java.util.List;

public class CheckSycTypeDialogView {
	/**
	 * Rows of the level being listed; the adapter reads this list directly, so each change is
	 * followed by notifyDataSetChanged.
	 */
	private List<TreeNode> data = new ArrayList<TreeNode>();
	private List<TreeNode> orgData = new ArrayList<TreeNode>();
	private ListView listView;
	private CheckAdapter adapter;
	/**
	 * Names of the levels already entered, joined by "-", such as "A-B" after entering A then B;
	 * empty means the top level.
	 */
	private String checkTypeStr = "";
	private DialogListener dialogListener;
	private TextView tvCheck, tvSubmit;
	private View viewDel;

	public CheckSycTypeDialogView() {
		super();
	}

	// 初始化自定义弹窗布局
	public View getDialogView(Context context, List<TreeNode> data,
			DialogListener dialogListener) {
		// The nodes are copied into the dialog's own lists, so the clear() calls made while moving
		// between levels never touch the caller's list.
		orgData.clear();
		orgData.addAll(data);
		this.data.clear();
		this.data.addAll(orgData);
		this.dialogListener = dialogListener;

		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.view_check_syctype_layout, null);
		viewDel = dialogView.findViewById(R.id.viewDel);
		tvCheck = (TextView) dialogView.findViewById(R.id.txt_left);
		tvSubmit = (TextView) dialogView.findViewById(R.id.txt_right_text);
		listView = (ListView) dialogView.findViewById(R.id.listView);
		viewDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Returns to the top level. The submit listener is set again because a leaf tap
				// may have replaced it with one that submits a node.
				CheckSycTypeDialogView.this.data.clear();
				CheckSycTypeDialogView.this.data.addAll(orgData);
				adapter.notifyDataSetChanged();
				CheckSycTypeDialogView.this.checkTypeStr = ""; 
				tvCheck.setText(checkTypeStr);
				tvCheck.setVisibility(View.GONE);
				tvSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Submitting while checkTypeStr is empty means no level was entered, so
						// the listener gets onClear.
						if(CheckSycTypeDialogView.this.dialogListener!=null&&TextUtils.isEmpty(checkTypeStr)){
							CheckSycTypeDialogView.this.dialogListener.onClear();
						}
					}
				});
			}
		});
		tvSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(dialogListener!=null&&TextUtils.isEmpty(checkTypeStr)){
					dialogListener.onClear();
				}
			}
		});
		adapter = new CheckAdapter(context);
		listView.setAdapter(adapter);
		return dialogView;
	}
	
	  //将车源类型集合List<VehicleType>转换为树形结构TreeNode
	  public void vehicleTypeToTreeNode(List<VehicleType> list,TreeNode root){
	    //遍历集合List<VehicleType> 
	    for(VehicleType vehicleType:list){
	      // Each node takes its name, code and id, and is linked to root in both directions; the
	      // recursion goes as deep as the VehicleType tree.
	      TreeNode node1= new TreeNode(vehicleType.getName(), vehicleType.getCode(), vehicleType.getId());
	      node1.setParent(root);
	      root.add(node1);
	      if(vehicleType.isParent()){//非末级车源类型
	    	  vehicleTypeToTreeNode(vehicleType.getChildren(), node1);//递归
	      }
	    }
	   
	  }

	class CheckAdapter extends BaseAdapter {

		private Context context;

		public CheckAdapter(Context context) {
			super();
			this.context = context;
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

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_check_dialog, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tvName.setText(data.get(position).getName());
			holder.ivCheck.setVisibility(View.GONE);
			// The click handler reads the row position back from this tag.
			holder.rootLayout.setTag(Integer.valueOf(position));
			holder.rootLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 末级类型设置提交回调，否则进入下一级类型
					final int position = Integer.parseInt(v.getTag().toString());
					tvCheck.setVisibility(View.VISIBLE);
					// The shown path is built from checkTypeStr without storing it. For example, a
					// prefix of "A" and a tapped row "B" shows "A-B".
					String checkType = checkTypeStr;
					if(checkType.length()>0){
						checkType = checkType+"-";
					}
					checkType = checkType + data.get(position).getName();
					tvCheck.setText(checkType);
					// Leaf: submit now sends this node and the shown path. checkTypeStr is left as
					// it was, so tapping another leaf on the same level builds the path again from
					// the same prefix.
					if(data.get(position).getChildren().size() == 0){
						tvSubmit.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if(dialogListener!=null){
									dialogListener.onClickRightBtn(data.get(position), tvCheck.getText().toString());
								}
							}
						});
					}else{
						// Non-leaf: submit does nothing until a leaf is tapped. Then the list
						// moves down one level and the path is stored.
						tvSubmit.setOnClickListener(null);
						List<TreeNode> childData = data.get(position).getChildren();
						data.clear();
						data.addAll(childData);
						CheckAdapter.this.notifyDataSetChanged();
						CheckSycTypeDialogView.this.checkTypeStr = checkType;
					}
				}

			});

			return convertView;
		}

		class ViewHolder {

			public TextView tvName;
			public ImageView ivCheck;
			public RelativeLayout rootLayout;

			public ViewHolder(View v) {

				tvName = (TextView) v.findViewById(R.id.tvName);
				ivCheck = (ImageView) v.findViewById(R.id.ivCheck);
				rootLayout = (RelativeLayout) v.findViewById(R.id.rootView);

			}
		}
	}

	// 回调接口,用于向activity传回控件数据
	public interface DialogListener {
		/**
		 * Receives the chosen leaf and its full path, such as "A-B-C".
		 */
		public void onClickRightBtn(TreeNode node, String checkType);

		/**
		 * Called when submit is pressed while no level has been entered.
		 */
		public void onClear();
	}

}
