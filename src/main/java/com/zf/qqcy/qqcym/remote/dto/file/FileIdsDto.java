/*
 * Carries a list of file ids with the module, business id and field they are attached under, plus
 * a flag for creating compressed pictures, as a JAXB root element.
 */
package com.zf.qqcy.qqcym.remote.dto.file;

import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FileIdsDto", namespace = "http://service.example")
public class FileIdsDto extends IdEntityDto {

    /**
     * Shared default for field, so callers can compare against it. The same value is declared
     * separately in UploadFileDto.
     */
    public static final String DEFAULT_FIELD = "default";

    private List<String> fileIds;
    private String modules;
    private String businessId;
    private String field = DEFAULT_FIELD; // 默认字段
    private boolean createMorePic = false; // 默认不创建压缩图片 如果val==true默认创建压缩

    public List<String> getFileIds() {
        return fileIds;
    }

    /**
     * Stores the passed list itself, and a null list is stored as is.
     */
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
}
