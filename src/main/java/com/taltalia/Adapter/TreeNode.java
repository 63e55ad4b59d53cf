package com.taltalia.Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a choice tree (vehicle types, business lines): its name, code and id, its parent and
 * children, whether it shows a check box and whether it is checked or expanded. The root is level
 * 0.
 */
public class TreeNode {
	private String name;
	private String code;
	private String id;
	private TreeNode parent;
	private final List<TreeNode> children = new ArrayList<TreeNode>();
	private boolean checkBox = true;
	private boolean checked;
	private boolean expanded;

	public TreeNode() {
	}

	public TreeNode(String name, String code, String id) {
		this.name = name;
		this.code = code;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public TreeNode getParent() {
		return parent;
	}

	public void setParent(TreeNode parent) {
		this.parent = parent;
	}

	public void add(TreeNode child) {
		children.add(child);
	}

	public List<TreeNode> getChildren() {
		return children;
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	/**
	 * How deep the node lies: 0 for a node without parent.
	 */
	public int getLevel() {
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	/**
	 * Whether the node shows a check box.
	 */
	public boolean hasCheckBox() {
		return checkBox;
	}

	public void setCheckBox(boolean checkBox) {
		this.checkBox = checkBox;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
