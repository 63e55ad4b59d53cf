/*
 * Asks for a list of file ids to be linked to one business record, named by modules, businessId
 * and field. Apart from its accessors it has no logic, and its two flags only carry the caller's
 * choice of extra picture versions and of appending instead of replacing.
 */
package com.zf.qqcy.dataService.file.api.v1.dto;

import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 文件Dto
 */
@XmlRootElement(name = "FileIdsDtov1", namespace = "http://core.pelnenia.com")
public class FileIdsDto extends NoTenantEntityDto {

    private List<String> fileIds;//文件ID集合
    private String modules;//模块业务
    private String businessId;//业务数据主键ID
    /**
     * Starts as DEFAULT_FIELD, so a caller that never sets it still sends "default";
     * setField(null) clears it.
     */
    private String field = DEFAULT_FIELD;//业务字段名称
    private boolean createMorePic = false;//是否生成多版测图片 默认 false(不压缩 多版)

    private boolean appendFile = false;//是否追加文件模式 默认false（覆盖模式）

    /**
     * A compile-time constant, so the initializer of the field instance variable can read it even
     * though it is declared further down.
     */
    public static final String DEFAULT_FIELD = "default";

    public List<String> getFileIds() {
        return fileIds;
    }

    public void setFileIds(List<String> fileIds) {
        this.fileIds = fileIds;
    }

    public String getModules() {
        return modules;
    }

    public void setModules(String modules) {
        this.modules = modules;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public boolean isCreateMorePic() {
        return createMorePic;
    }

    public void setCreateMorePic(boolean createMorePic) {
        this.createMorePic = createMorePic;
    }

    public boolean isAppendFile() {
        return appendFile;
    }

    public void setAppendFile(boolean appendFile) {
        this.appendFile = appendFile;
    }
}
