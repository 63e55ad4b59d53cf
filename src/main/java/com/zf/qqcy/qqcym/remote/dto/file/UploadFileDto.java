/*
 * Describes an uploaded file: its original and stored names, extension, size, relative path,
 * deletion details, and the module, business id and field it belongs to, sent as a JAXB root
 * element. Several getters derive paths instead of returning stored values. getUrl joins
 * relativelyPath and fileName. The thumbnail, content and show getters build picture paths from
 * relativelyPath, the inherited id and a fixed suffix when Utils.isPic(extName) returns true. Each
 * of these getters writes its result back into its field, so the path, name, id and extension must
 * be set before calling them.
 */
package com.zf.qqcy.qqcym.remote.dto.file;

import com.zf.qqcy.qqcym.common.Utils;
import com.zf.qqcy.qqcym.remote.dto.IdEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "UploadFileDto", namespace = "http://service.example")
public class UploadFileDto extends IdEntityDto {

    public static final String DEFAULT_FIELD = "default";

    /**原始名称*/
    private String fileRealName;
    /**文件名*/
    private String fileName;
    /**扩展名*/
    private String extName;
    /**文件大小*/
    private long fileSize;
    /**相对路径*/
    private String relativelyPath;
    private String url;
    private String deleteUrl;
    private String deleteType;//删除类型（DELETE/POST/GET）
    private String tempId;
    private String modules;
    private String businessId;
    private String field = DEFAULT_FIELD; // 默认字段
    private String thumbnailUrl; //缩列图

    private String contentUrl;
    private String showUrl;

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

    public String getFileRealName() {
        return fileRealName;
    }

    public void setFileRealName(String fileRealName) {
        this.fileRealName = fileRealName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getExtName() {
        return extName;
    }

    public void setExtName(String extName) {
        this.extName = extName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getRelativelyPath() {
        return relativelyPath;
    }

    public void setRelativelyPath(String relativelyPath) {
        this.relativelyPath = relativelyPath;
    }

    public String getUrl() {
        // url is rebuilt only when both parts are non-null and non-empty, and the rebuild
        // overwrites any value from setUrl. For example, relativelyPath "upload/a" and fileName
        // "x.png" give "upload/a/x.png". Otherwise the last stored url is returned.
        if(relativelyPath!=null && !"".equals(relativelyPath)&&
                fileName!=null && !"".equals(fileName)){
            url = relativelyPath + "/" + fileName;
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDeleteUrl() {
        return deleteUrl;
    }

    public void setDeleteUrl(String deleteUrl) {
        this.deleteUrl = deleteUrl;
    }

    public String getDeleteType() {
        return deleteType;
    }

    public void setDeleteType(String deleteType) {
        this.deleteType = deleteType;
    }

    public String getTempId() {
        return tempId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getThumbnailUrl() {
        // With relativelyPath "upload/a" and id "f1", a picture extension yields
        // "upload/a/f1t.jpg". For other extensions the field keeps whatever it held, and since it
        // has no setter, that is null unless an earlier call filled it.
        if (Utils.isPic(extName)) {
            thumbnailUrl = relativelyPath + "/" + id + "t.jpg";
        }
        return thumbnailUrl;
    }

    public String getContentUrl() {
        if (Utils.isPic(extName)) {
            contentUrl = relativelyPath + "/" + id + "c.jpg";
        }
        return contentUrl;
    }

    public String getShowUrl() {
        // Follows the same pattern with suffix s.jpg. The three picture getters differ only in
        // this suffix.
        if (Utils.isPic(extName)) {
            showUrl = relativelyPath + "/" + id + "s.jpg";
        }
        return showUrl;
    }
}
