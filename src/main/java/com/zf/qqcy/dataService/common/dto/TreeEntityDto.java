package com.zf.qqcy.dataService.common.dto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * DTO of a tree node: its parent, name, place among its siblings, level and whether it has
 * children (treeNodeType 1 marks a parent node, as TreeJsonUtil reads it), and its code.
 */
@XmlRootElement(name="TreeEntityDto", namespace = "http://core.pelnenia.com")
public class TreeEntityDto extends NoTenantEntityDto {

    private String parentId;

    private String treeName;

    private Integer treeSort;

    private Integer treeLevel;

    private Integer treeNodeType;

    private String treeCode;

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public Integer getTreeSort() {
        return treeSort;
    }

    public void setTreeSort(Integer treeSort) {
        this.treeSort = treeSort;
    }

    public Integer getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(Integer treeLevel) {
        this.treeLevel = treeLevel;
    }

    public Integer getTreeNodeType() {
        return treeNodeType;
    }

    public void setTreeNodeType(Integer treeNodeType) {
        this.treeNodeType = treeNodeType;
    }

    public String getTreeCode() {
        return treeCode;
    }

    public void setTreeCode(String treeCode) {
        this.treeCode = treeCode;
    }
}
