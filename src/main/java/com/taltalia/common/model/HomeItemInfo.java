package com.taltalia.common.model;

/**
 * One tile of a function grid: its name, the module code that the click handler switches on,
 * its icon, the count shown on its badge, its place in the grid and an optional image right of
 * its text (0 for none).
 */
public class HomeItemInfo {

    private String moduleName;
    private String moduleCode;
    private int imageResId;
    private int msgNum;
    private int sort;
    private int textDrawableRightImg;

    public HomeItemInfo(String moduleName, String moduleCode, int imageResId) {
        this(moduleName, moduleCode, imageResId, 0, 0);
    }

    public HomeItemInfo(String moduleName, String moduleCode, int imageResId, int msgNum, int sort) {
        this(moduleName, moduleCode, imageResId, msgNum, sort, 0);
    }

    public HomeItemInfo(String moduleName, String moduleCode, int imageResId, int msgNum, int sort,
                        int textDrawableRightImg) {
        this.moduleName = moduleName;
        this.moduleCode = moduleCode;
        this.imageResId = imageResId;
        this.msgNum = msgNum;
        this.sort = sort;
        this.textDrawableRightImg = textDrawableRightImg;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public int getImageResId() {
        return imageResId;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public int getSort() {
        return sort;
    }

    public int getTextDrawableRightImg() {
        return textDrawableRightImg;
    }
}
