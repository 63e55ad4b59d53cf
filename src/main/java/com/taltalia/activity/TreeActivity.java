/*
 * Fetches several business lists in the background, shows them as a checkable, expandable tree and
 * saves the user's selected leaf codes. onCreate reads the "mt" preference and calls getList,
 * whose worker thread fills the list fields and then posts what_getlist_response to handler. On
 * the main thread, handler builds the tree with setMyPreson, which pre-checks leaves through
 * isChecked against myywList. The save button runs saveBusiness on another thread, which joins the
 * selected leaf codes and sends the returned code back through the same handler.
 */
package com.taltalia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.taltalia.Adapter.TreeAdapter;
import com.taltalia.Adapter.TreeNode;
import com.taltalia.R;
import com.taltalia.biz.FindKzyw;
import com.taltalia.biz.FindKzywFPKJ;
import com.taltalia.biz.FindKzywHs;
import com.taltalia.biz.FindKzywJDPG;
import com.taltalia.biz.FindKzywSecondhand;
import com.taltalia.biz.FindKzywXs;
import com.taltalia.biz.FindMyKzyw;
import com.taltalia.biz.SaveKzyw;
import com.taltalia.model.KzywBean;
import com.taltalia.qinxin.interf.MainApplication;
import com.taltalia.qinxin.util.HandlerUtil;
import com.taltalia.qinxin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TreeActivity extends Activity implements AdapterView.OnItemClickListener {
	private Button btn_right,btn_left;
	TreeActivity oThis = this;
	ListView code_list;
	/**
	 * Message codes that let handler tell the two worker-thread results apart.
	 */
	private final int what_save_response = 1;
	private final int what_getlist_response = 2;
	/**
	 * Written by getList's worker thread and read on the main thread only after
	 * what_getlist_response arrives, so they stay null until then.
	 */
	private ArrayList<KzywBean> zywList;
	private ArrayList<KzywBean> ZYYWESC;
	private ArrayList<KzywBean> xsywList;
	private ArrayList<KzywBean> hsywList;
	private ArrayList<KzywBean> jdpgywList;
	private ArrayList<KzywBean> fpkjywList;
	/**
	 * Codes the user already holds; isChecked searches this list to decide each leaf's initial
	 * checked state.
	 */
	private ArrayList<String> myywList;
	private String mt;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tree_main);
		btn_right = (Button) findViewById(R.id.title_bar_right_button1);
		btn_left=(Button) findViewById(R.id.title_bar_back_button1);
		code_list = (ListView) findViewById(R.id.code_list);
		code_list.setOnItemClickListener(TreeActivity.this);
		// Read once here; the value "member_person" drops the ZYYW-ESC-FPKJ branch in setMyPreson,
		// and a missing key gives an empty string.
		mt = MainApplication.context.getSharedPreferences("myloginid", 0).getString("mt", "");
		// Returns at once; the tree appears only when handler later receives the list message.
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
		// A row click expands or collapses that node through the adapter; checking is left to the
		// adapter's checkboxes.
		TreeAdapter ta = (TreeAdapter) parent.getAdapter();
		ta.ExpandOrCollapse(position);

	}

	private void getList() {

		// The seven fetches run one after another on this thread, and a single message is sent
		// only after all of them return.
		new Thread(new Runnable() {

			@Override
			public void run() {
				FindKzyw fko =new FindKzyw();
				zywList = fko.getKzyw();
				FindKzywSecondhand fks =new FindKzywSecondhand();
				ZYYWESC=fks.getsecondhandKzyw();
				FindKzywXs fxs =new FindKzywXs();
				xsywList=fxs.getKzywXs();
				FindKzywHs fks1 =new FindKzywHs();
				hsywList=fks1.getKzywHs();
				FindKzywJDPG fky =new FindKzywJDPG();
				jdpgywList=fky.getKzywJDPG();
				FindKzywFPKJ fkf =new FindKzywFPKJ();
				fpkjywList=fkf.getKzywFPKJ();
				FindMyKzyw fkfmy =new FindMyKzyw();
				myywList=fkfmy.getMyKzyw();
				HandlerUtil.sendMessage(handler, what_getlist_response);
			}
		}).start();

	}


	private void saveBusiness() {

		new Thread(new Runnable() {

			@Override
			public void run() {
				TreeAdapter ta = (TreeAdapter) code_list.getAdapter();
				// Before the tree is built there is no adapter, so nothing is saved and no message
				// is sent.
				if (ta == null)
					return;
				List<TreeNode> nodes = ta.getSeletedNodes();
				String msg = "";
				// Only leaves contribute, comma-separated: selected nodes leaf "A", a branch, leaf
				// "B" give "A,B"; with no selected leaves an empty string is sent.
				for (int i = 0; i < nodes.size(); i++) {
					TreeNode n = (TreeNode) nodes.get(i);

					if (n.isLeaf()) {
						if (!msg.equals(""))
							msg += ",";
						msg += n.getCode();
					}
				}
				SaveKzyw ks = new SaveKzyw();
				String code = ks.savakzyw(msg);
				HandlerUtil.sendMessage(handler, what_save_response, code);
			}
		}).start();

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case what_save_response:

				// "0" shows a toast and closes the screen; any other code shows a toast and keeps
				// the screen open.
				if (((String) msg.obj).equals("0")) {
					Toast.makeText(oThis, "设置业务成功", Toast.LENGTH_SHORT)
					.show();
					oThis.finish();
				} else
					Toast.makeText(oThis, "设置业务失败", Toast.LENGTH_SHORT)
							.show();
				break;
			case what_getlist_response:
				// Only zywList is checked here; if it is empty the tree is never built and the
				// other lists are ignored.
				if (zywList.size() > 0) {
					setMyPreson(zywList, ZYYWESC,xsywList,hsywList,jdpgywList,fpkjywList);
				}else{
					ToastUtil.showToast(TreeActivity.this, "业务列表获取失败！");
				}
				break;
			}

		}
	};

	/**
	 * 将业务列表转化为树结构
	 */
	private void setMyPreson(ArrayList<KzywBean> zywList,ArrayList<KzywBean> ZYYWESCList,
			ArrayList<KzywBean> xsList, ArrayList<KzywBean> hsList,
			ArrayList<KzywBean> jdpgList,ArrayList<KzywBean> fpkjList) {

		// The root comes from the first entry of zywList alone and has no checkbox; later entries
		// are not used.
		TreeNode n = new TreeNode(zywList.get(0).getName(), zywList.get(0).getCode(), "0");
		n.setCheckBox(false);
		for (KzywBean cn: ZYYWESCList) {

			// For "member_person" the FPKJ node is skipped before it is created, so the matching
			// case below is never reached for that value.
			if(mt.equals("member_person")){
				if(cn.getCode().equals("ZYYW-ESC-FPKJ")){
					continue;
				}
			}
			TreeNode ch = new TreeNode(cn.getName(), cn.getCode(), "");
			ch.setParent(n);
			// Second-level nodes carry no checkbox; only the leaves added in the switch get a
			// checked state.
			ch.setCheckBox(false);
			n.add(ch);
			// Each known code attaches its own leaf list; any other code leaves the second-level
			// node without children.
			switch(cn.getCode()){
				case "ZYYW-ESC-XS": 
					for (KzywBean cn1: xsList) {
						TreeNode ch1 = new TreeNode(cn1.getName(), cn1.getCode(), "");
						ch1.setParent(ch);
						ch.add(ch1);
						ch1.setChecked(isChecked(cn1.getCode()));
					}
					break;
				case "ZYYW-ESC-HS": 
					for (KzywBean cn2: hsList) {
						TreeNode ch2 = new TreeNode(cn2.getName(), cn2.getCode(), "");
						ch2.setParent(ch);
						ch.add(ch2);
						ch2.setChecked(isChecked(cn2.getCode()));
					}
					break;
				case "ZYYW-ESC-JDPG":
					for (KzywBean cn3: jdpgList) {
						TreeNode ch3 = new TreeNode(cn3.getName(), cn3.getCode(), "");
						ch3.setParent(ch);
						ch.add(ch3);
						ch3.setChecked(isChecked(cn3.getCode()));
					}
					break;
				case "ZYYW-ESC-FPKJ":
					if(!mt.equals("member_person")){
						for (KzywBean cn4: fpkjList) {
							TreeNode ch4 = new TreeNode(cn4.getName(), cn4.getCode(), "");
							ch4.setParent(ch);
							ch.add(ch4);
							ch4.setChecked(isChecked(cn4.getCode()));
						}
					}
					break;
			}
		}

		TreeAdapter ta = new TreeAdapter(oThis, n);
		ta.setCheckBox(true);
		ta.setExpandedCollapsedIcon(R.drawable.activity_second_hand_car_homepage_car_parameter_pull_up_press, R.drawable.activity_second_hand_car_homepage_car_parameter_pull_down_press);
		ta.setExpandLevel(0);
		code_list.setAdapter(ta);
	}
	
	/**
	 * Linear scan that stops at the first equal code; an empty myywList leaves every leaf
	 * unchecked.
	 */
	private boolean isChecked(String ischecked){
		boolean checked = false;
		for(int i=0;i<myywList.size();i++){
			if(myywList.get(i).equals(ischecked)){
				checked=true;
				break;
			}
		}
		return checked;
	}

}
