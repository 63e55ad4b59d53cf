/*
 * Loads the commercial vehicle type hierarchy for the "type" extra and returns the code and full
 * name of the leaf the user picks. getList fetches and parses the types. setData then builds a
 * TreeNode tree under a root labelled 商用车, and a TreeAdapter shows it with only level 0 expanded.
 * Each tap toggles expansion of that row. A tap on a leaf builds a name by joining ancestor names
 * with no separator, returns it and the node code with RESULT_OK, and closes the screen.
 */
package com.taltalia.vehicle.used.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taltalia.Adapter.TreeAdapter;
import com.taltalia.Adapter.TreeNode;
import com.taltalia.R;
import com.taltalia.common.net.CYHttpHelper;
import com.taltalia.common.net.CYHttpUtil;
import com.taltalia.model.VehicleType;
import com.taltalia.qinxin.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 车型选择界面
 *
 */
public class SelectSycTypeActivity extends Activity implements AdapterView.OnItemClickListener {

    ListView code_list;
    private Button btn_left;
    /**
     * The "type" intent extra, passed unchanged to getVehicleTypeEnum.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tree_main);
        type = getIntent().getStringExtra("type");
        code_list = (ListView) findViewById(R.id.code_list);
        code_list.setOnItemClickListener(this);

        btn_left = (Button) findViewById(R.id.title_bar_back_button1);
        btn_left.setText("商用车车型");
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getList();
    }


    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TreeAdapter ta = (TreeAdapter) parent.getAdapter();
        // The tapped row is toggled first. The node is then read from the same position, and a
        // leaf closes the screen straight after.
        ta.ExpandOrCollapse(position);

        TreeNode node = (TreeNode) parent.getAdapter().getItem(position);
        // Tapping a non-leaf only expands or collapses it.
        if (node.isLeaf()) {

            // For a leaf level outside 1 to 4, no case matches and an empty name is returned.
            String name = "";

            int level = node.getLevel();

            // getName gives parent name plus node name. Level 3 gives grandparent+parent+node, so
            // a leaf C under B under A yields "ABC". Level 4 joins four names: great-grandparent,
            // grandparent, parent and node.
            switch (level) {
                case 1:
                    name = getName(node);
                    break;
                case 2:
                    name = getName(node);
                    break;
                case 3:
                    TreeNode rootNode = node.getParent();
                    name = getName(rootNode);
                    name += node.getName();
                    break;
                case 4:
                    TreeNode rooTreeNode = node.getParent().getParent();
                    name = getName(rooTreeNode);
                    name = name + getName(node);
                    break;
            }

            Intent intent = new Intent();
            // The extra keys come from string resources, so the caller must read them through the
            // same resources.
            intent.putExtra(getString(R.string.intent_key_car_fullname), name);
            intent.putExtra(getString(R.string.intent_key_code),node.getCode());
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    private String getName(TreeNode node) {
        // Requires node to have a parent. Nodes built by setData always have one, and a parentless
        // node would throw here.
        TreeNode rootNode = node.getParent();
        String name = rootNode.getName() + node.getName();
        return name;
    }


    private void getList() {
        CYHttpHelper helper = new CYHttpHelper();
        helper.getVehicleTypeEnum(type, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                CYHttpUtil httpUtil = new CYHttpUtil();
                ArrayList<VehicleType> list = httpUtil.parseVehicleType(new String(bytes));
                // An empty parse result shows a toast and closes with no result set. The code
                // assumes parseVehicleType never returns null.
                if(list.size()>0){
                    // The synthetic root has empty code and id, and its name is the prefix that
                    // getName prepends for its direct children.
                    TreeNode rootNote = new TreeNode("商用车", "","");
                    rootNote.setCheckBox(false);
                    setData(list, rootNote);
                    TreeAdapter ta = new TreeAdapter(SelectSycTypeActivity.this, rootNote);
                    ta.setCheckBox(true);
                    ta.setExpandedCollapsedIcon(R.drawable.activity_second_hand_car_homepage_car_parameter_pull_up_press, R.drawable.arrow_pulldown_normal);
                    // Only the root level starts expanded, and deeper levels open as rows are
                    // tapped.
                    ta.setExpandLevel(0);
                    code_list.setAdapter(ta);
                }else{
                    ToastUtil.showToast(SelectSycTypeActivity.this,"数据解析失败，请重新获取");
                    finish();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A failure shows a toast but keeps the screen open with no adapter set.
                ToastUtil.showToast(SelectSycTypeActivity.this,"商用车列表获取失败，请重新获取");
            }
        });
    }


    /**
     * Each VehicleType becomes a node linked both ways, through setParent and add, which the
     * getParent chains in onItemClick rely on. Children are added by recursion whenever isParent
     * is true, so the tree is as deep as the data.
     */
    private void setData(List<VehicleType> list, TreeNode root) {
        for (VehicleType vehicleType : list) {
            TreeNode node1 = new TreeNode(vehicleType.getName(), vehicleType.getCode(), vehicleType.getId());
            node1.setParent(root);
            root.add(node1);
            if (vehicleType.isParent()) {
                setData(vehicleType.getChildren(), node1);
            }
            node1.setCheckBox(false);
        }
    }



}
