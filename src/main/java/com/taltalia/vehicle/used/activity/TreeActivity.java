/*
 * Lets a member pick the businesses they offer from a checkbox tree and save the choice. getList
 * fetches on a worker thread a root list, a first-level list, four child lists and the member's
 * current codes, then posts message 2; the handler builds the tree on the UI thread from them.
 * Saving joins the codes of checked leaf nodes with commas and posts the server's answer as
 * message 1, where "0" means success and closes the screen. The member type from the "myloginid"
 * preferences hides the invoice branch for personal members.
 */
package com.taltalia.vehicle.used.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.taltalia.Adapter.TreeAdapter;
import com.taltalia.Adapter.TreeNode;
import com.taltalia.R;
import com.taltalia.model.KzywBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ToastUtil;
import com.taltalia.vehicle.used.biz.HttpRequest;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class TreeActivity extends Activity implements AdapterView.OnItemClickListener {
	ListView code_list;
	private Button btn_left, btn_right;
	TreeActivity oThis = this;
	/**
	 * Written by getList's worker thread and read only after message 2; zywList gives just the
	 * root (its first entry), ZYYWESC the first-level items, the rest the children of one
	 * first-level code each.
	 */
	private ArrayList<KzywBean> zywList,ZYYWESC,xsywList,hsywList,jdpgywList,fpkjywList;
	/**
	 * Codes the member already has; isChecked searches it to pre-check leaves.
	 */
	private ArrayList<String> myywList;
	private String mt;
	private final int what_save_response = 1;
	private final int what_getlist_response = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tree_main);
		btn_right = (Button) this.findViewById(R.id.title_bar_right_button1);
		btn_left = (Button) this.findViewById(R.id.title_bar_back_button1);
		
		code_list = (ListView) this.findViewById(R.id.code_list);
		code_list.setOnItemClickListener(this);
		
		SharedPreferences sp = MainApplication.context
				.getSharedPreferences("myloginid", MODE_PRIVATE);
		// Defaults to "" when absent, which counts as a non-personal member, so the invoice branch
		// is shown.
		mt = sp.getString("mt", "");
		
		getList();
		
		btn_left.setText(getString(R.string.business_setup));
		btn_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
			
		});
		
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText(getString(R.string.save));
		btn_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				saveBusiness(); 
			}
			
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping a row toggles that node open or closed through the adapter.
		TreeAdapter adapter = (TreeAdapter) parent.getAdapter();
		adapter.ExpandOrCollapse(position);
	}

	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {

			case what_save_response:
				// Any answer other than "0" counts as failure and the screen stays open.
				if (((String) msg.obj).equals("0")) {
					Toast.makeText(oThis, "设置业务成功", Toast.LENGTH_SHORT).show();
					oThis.finish();
				} else {
					Toast.makeText(oThis, "设置业务失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case what_getlist_response:
				// setMyPreson reads the first entry of zywList, so it runs only when that list is
				// non-empty.
				if(zywList.size() > 0){
					setMyPreson(zywList,ZYYWESC,xsywList,hsywList,jdpgywList,fpkjywList);
				}else{
					ToastUtil.showToast(TreeActivity.this, "业务列表获取失败！");
				}
			
				break;
			default:
				break;
			}
		}
	};
	
	private void getList() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The seven requests run one after another; the message is posted only after all
				// have returned.
				zywList = new HttpRequest().getKzyw();
				ZYYWESC = new HttpRequest().getsecondhandKzyw();
				xsywList = new HttpRequest().getKzywXs();
				hsywList = new HttpRequest().getKzywHs();
				jdpgywList = new HttpRequest().getKzywJDPG();
				fpkjywList = new HttpRequest().getKzywFPKJ();
				myywList = new HttpRequest().getMyKzyw();
				HandlerUtil.sendMessage(handler, what_getlist_response);
			}
		}).start();
	}
	
	private void saveBusiness() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The adapter is set only in setMyPreson, so a save before the tree is built does
				// nothing.
				TreeAdapter ta = ((TreeAdapter) code_list.getAdapter());
				if (ta == null) {
					return;
				}
				List<TreeNode> seletedNodes = ta.getSeletedNodes();
				
				String mycode = "";
				
				// 只提交选中的叶子节点编码，以逗号分隔
				for (int i = 0; i < seletedNodes.size(); i++) {
					TreeNode n = seletedNodes.get(i);
					if(n.isLeaf()){
						if(!mycode.equals("")){
							mycode+=",";
						}
						mycode += n.getCode();
					}
				}
				HttpRequest hr = new HttpRequest();		
				String result = hr.savakzyw(mycode);
				HandlerUtil.sendMessage(handler, what_save_response,result);
			}
		}).start();
	}
	
	private void setMyPreson(
			ArrayList<KzywBean> node,ArrayList<KzywBean> node1,ArrayList<KzywBean> node2,ArrayList<KzywBean> node3
			,ArrayList<KzywBean> node4,ArrayList<KzywBean> node5) {
		// Only leaves get checkboxes; the root and the first-level nodes have them turned off.
		TreeNode rootNode = new TreeNode(node.get(0).getName()
				,node.get(0).getCode(),"0");
		rootNode.setCheckBox(false);
		for (KzywBean k1 : node1) {
			// Personal members skip the invoice item entirely, so the mt check in its case below
			// only ever sees other members.
			if(mt.equals("member_person")){
				if(k1.getCode().equals("ZYYW-ESC-FPKJ")){//个人会员跳过发票开具业务
					continue;
				}
			}
			TreeNode Node1 = new TreeNode(k1.getName(), k1.getCode(), "");//一级－二手车业务
			Node1.setParent(rootNode);
			Node1.setCheckBox(false);
			rootNode.add(Node1);
			// Each first-level code attaches its own child list; any other code becomes a
			// first-level node with no children.
			switch (k1.getCode()) {
			case "ZYYW-ESC-XS":
				for (KzywBean k2 : node2) {//二级业务
					TreeNode Node2 = new TreeNode(k2.getName(), k2.getCode(), "");
					Node2.setParent(Node1);
					Node1.add(Node2);
					Node2.setChecked(isChecked(k2.getCode()));//叶子节点设置是否选中
				}
				break;
			case "ZYYW-ESC-HS":
				for (KzywBean k3 : node3) {//二级业务
					TreeNode Node2 = new TreeNode(k3.getName(), k3.getCode(), "");
					Node2.setParent(Node1);
					Node1.add(Node2);
					Node2.setChecked(isChecked(k3.getCode()));//叶子节点设置是否选中
				}
				break;
			case "ZYYW-ESC-JDPG":
				for (KzywBean k4 : node4) {//二级－鉴定评估
					TreeNode Node2 = new TreeNode(k4.getName(), k4.getCode(), "");
					Node2.setParent(Node1);
					Node1.add(Node2);
					Node2.setChecked(isChecked(k4.getCode()));//叶子节点设置是否选中
				}
				break;
			case "ZYYW-ESC-FPKJ":
				if(!mt.equals("member_person")){
					for (KzywBean k5 : node5) {//二级－发票开具
						TreeNode Node2 = new TreeNode(k5.getName(), k5.getCode(), "");
						Node2.setParent(Node1);
						Node1.add(Node2);
						Node2.setChecked(isChecked(k5.getCode()));//叶子节点设置是否选中
					}
				}
				break;
			default:
				break;
			}
		}
		TreeAdapter ta = new TreeAdapter(oThis, rootNode);
		ta.setCheckBox(true);
		ta.setExpandedCollapsedIcon(
				R.drawable.activity_second_hand_car_homepage_car_parameter_pull_up_press,
				R.drawable.arrow_pulldown_normal);
		ta.setExpandLevel(0);
		code_list.setAdapter(ta);
	}
	
	
	/**
	 * Linear search; a code absent from myywList leaves its leaf unchecked.
	 */
	private boolean isChecked(String ischecked){
		boolean ischeck = false;
		for (int i = 0; i < myywList.size(); i++) {
			if(myywList.get(i).equals(ischecked)){
				ischeck = true;
				break;
			}
		}
		return ischeck;
	}

}
