/*
 * Builds JSON array strings for tree widgets from tree nodes or dictionary entries, and splits a
 * node collection into top-level nodes and per-parent child lists. Both JSON builders append each
 * object with a leading comma, then swap the first comma for an opening bracket.
 */
package com.zf.qqcy.dataService.common;

import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.zf.qqcy.dataService.common.dto.TreeEntityDto;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TreeJsonUtil {
	/**
	 * 生成带特定name属性的json
	 */
	public static String getZTreeJson(Collection<? extends TreeEntityDto> trees) {
		StringBuffer sb = new StringBuffer();
		if (trees != null && trees.size() > 0) {
			for (TreeEntityDto temp : trees) {
				sb.append(",{\"id\":\"").append(temp.getId()).append("\"")
						.append(",\"pId\":\"").append(temp.getParentId())
						.append("\"").append(",\"name\":\"")
						.append(escapeJson(temp.getTreeName())).append("\"")
						.append(",\"treeSort\":\"").append(temp.getTreeSort()).append("\"")
						.append(",\"isParent\":\"")
						.append(temp.getTreeNodeType() == 1 ? "true" : "false")
						.append("\"").append(",\"treeLevel\":\"")
						.append(temp.getTreeLevel()).append("\"}");
			}
		}
		// Drops the first object's leading comma and wraps the rest, so two nodes go from
		// ,{..},{..} to [{..},{..}]; with no nodes the buffer is empty, delete(0, 1) removes
		// nothing, and the result is [].
		sb.delete(0, 1).insert(0, "[").append("]");
		return sb.toString();
	}

	public static <T extends TreeEntityDto> void arangeTree(
			Collection<T> trees, String parentId, Map<String, List<T>> child,
			List<T> firstTopElement) {
		if (trees != null && trees.size() > 0) {
			for (T c : trees) {
				// A node goes to firstTopElement only when that list is given and its parent id
				// equals parentId. With a null list, every node is grouped into child under its
				// own parent id, keeping input order.
				if (firstTopElement != null
						&& parentId.equals(c.getParentId())) {
					firstTopElement.add(c);
				} else {
					if (child.get(c.getParentId()) == null) {
						child.put(c.getParentId(), new LinkedList<T>());
					}
					child.get(c.getParentId()).add(c);
				}
			}
		}
	}
	/**
	 * 生成带特定name属性的json
	 */
	public static String getZTreeJson(Collection<DictionaryDto> dics,boolean nocheck) {
		StringBuffer sb = new StringBuffer();
		for (DictionaryDto temp : dics) {
			sb.append(",{\"id\":\"").append(temp.getId())
					.append("\"").append(",\"pId\":\"").append(temp.getParentId())
					.append("\"").append(",\"name\":\"").append(escapeJson(temp.getName()))
					.append("\"").append(",\"code\":\"").append(temp.getCode())
					.append("\"").append(",\"classification\":\"").append(temp.getClassification())
					.append("\"").append(",\"nocheck\":\"").append(nocheck)
					.append("\"}");
		}
		sb.delete(0, 1).insert(0, "[").append("]");
		return sb.toString();
	}

	private static String escapeJson(Object value) {
		String s = String.valueOf(value);
		StringBuilder out = new StringBuilder(s.length());
		for (char ch : s.toCharArray()) {
			// Only double quotes and backslashes get a backslash prefix, so a"b becomes a\"b; a
			// null value becomes the text null through String.valueOf.
			if (ch == '"' || ch == '\\') {
				out.append('\\').append(ch);
			} else {
				out.append(ch);
			}
		}
		return out.toString();
	}
}
