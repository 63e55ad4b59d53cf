package com.taltalia.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a choice tree as a list: the rows are the nodes of the expanded branches under the root,
 * indented by level, each with an expand/collapse icon when it has children and, where the adapter
 * and the node allow it, a check box. Checking a node checks its whole branch.
 */
public class TreeAdapter extends BaseAdapter {
	private final Context context;
	private final TreeNode root;
	private final List<TreeNode> visible = new ArrayList<TreeNode>();
	private boolean checkBox;
	private int expandedIcon;
	private int collapsedIcon;

	public TreeAdapter(Context context, TreeNode root) {
		this.context = context;
		this.root = root;
		root.setExpanded(true);
		refresh();
	}

	/**
	 * Whether rows show check boxes at all.
	 */
	public void setCheckBox(boolean checkBox) {
		this.checkBox = checkBox;
		notifyDataSetChanged();
	}

	public void setExpandedCollapsedIcon(int expandedIcon, int collapsedIcon) {
		this.expandedIcon = expandedIcon;
		this.collapsedIcon = collapsedIcon;
		notifyDataSetChanged();
	}

	/**
	 * Expands the branches down to level (0: only the root's children are listed).
	 */
	public void setExpandLevel(int level) {
		expandTo(root, level);
		refresh();
	}

	private void expandTo(TreeNode node, int level) {
		node.setExpanded(node == root || node.getLevel() <= level);
		for (TreeNode child : node.getChildren()) {
			expandTo(child, level);
		}
	}

	/**
	 * Opens a closed branch, or closes an open one, at the row position.
	 */
	public void ExpandOrCollapse(int position) {
		TreeNode node = visible.get(position);
		if (!node.isLeaf()) {
			node.setExpanded(!node.isExpanded());
			refresh();
		}
	}

	/**
	 * The checked nodes of the whole tree, in tree order.
	 */
	public List<TreeNode> getSeletedNodes() {
		List<TreeNode> selected = new ArrayList<TreeNode>();
		collectChecked(root, selected);
		return selected;
	}

	private void collectChecked(TreeNode node, List<TreeNode> selected) {
		if (node != root && node.isChecked()) {
			selected.add(node);
		}
		for (TreeNode child : node.getChildren()) {
			collectChecked(child, selected);
		}
	}

	private void refresh() {
		visible.clear();
		addVisible(root);
		notifyDataSetChanged();
	}

	private void addVisible(TreeNode node) {
		if (!node.isExpanded()) {
			return;
		}
		for (TreeNode child : node.getChildren()) {
			visible.add(child);
			addVisible(child);
		}
	}

	private void setCheckedBranch(TreeNode node, boolean checked) {
		node.setChecked(checked);
		for (TreeNode child : node.getChildren()) {
			setCheckedBranch(child, checked);
		}
	}

	@Override
	public int getCount() {
		return visible.size();
	}

	@Override
	public Object getItem(int position) {
		return visible.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TreeNode node = visible.get(position);
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setMinimumHeight((int) (44 * density));
		row.setPadding((int) ((node.getLevel() - 1) * 20 * density + 8 * density), 0, (int) (8 * density), 0);
		ImageView icon = new ImageView(context);
		if (!node.isLeaf()) {
			int res = node.isExpanded() ? expandedIcon : collapsedIcon;
			if (res != 0) {
				icon.setImageResource(res);
			}
		}
		row.addView(icon, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
		TextView text = new TextView(context);
		text.setText(node.getName());
		text.setPadding((int) (8 * density), 0, 0, 0);
		row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		if (checkBox && node.hasCheckBox()) {
			CheckBox box = new CheckBox(context);
			box.setChecked(node.isChecked());
			box.setFocusable(false);
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					setCheckedBranch(node, isChecked);
					notifyDataSetChanged();
				}
			});
			row.addView(box);
		}
		return row;
	}
}
