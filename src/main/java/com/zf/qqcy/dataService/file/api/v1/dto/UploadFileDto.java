/*
 * Describes one uploaded file: its names, byte size, storage path, access and delete URLs, and the
 * business record it is attached to. Most members are plain accessors. The picture URL getters
 * rebuild their value on each call from relativelyPath, the inherited id and extName when isPic
 * accepts extName, overwriting the stored field; otherwise they return the field as it is.
 * getFileRealSize likewise recomputes its text from fileSize on every call, so fileSize is the
 * only input that decides it.
 */
package com.zf.qqcy.dataService.file.api.v1.dto;

import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.common.dto.NoTenantEntityDto;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * 上传文件Dto
 */
@XmlRootElement(name = "UploadFileDtov1", namespace = "http://core.pelnenia.com")
public class UploadFileDto extends NoTenantEntityDto {

    private String fileName;//文件名称
    private String fileRealName;//文件真实名称
    private String extName;//文件后缀名
    private long fileSize;//文件大小
    private String fileRealSize; // 文件真实大小,以 GB,MB,KB,B 表示
    private String relativelyPath;//文件相对路径
    private String tempId;//文件暂存标识
    private String url;//文件访问路径
    private String jpgUrl;//文件jpg格式访问路径

    private String deleteUrl;//文件删除路径
    private String deleteType;//文件删除方式 delete DELETE
    private String modules;//模块业务
    private String businessId;//业务数据主键ID
    private String businessData;//业务数据名称
    private String field = DEFAULT_FIELD;//业务字段名称
    /**
     * Held as a primitive int but read and written through Integer accessors, so
     * setDeleteFlag(null) throws NullPointerException when unboxing.
     */
    private int deleteFlag = 1;// 是否删除(1:可删除,0:不可删除)
    /**
     * 文件状态
     * -1:新文件
     * 0:未更新
     * 1:已更新
     * -2:删除
     */
    private int fileStatus = -1;

    private String thumbnailUrl;//文件小图访问路径
    private String contentUrl;//文件中图访问路径
    private String showUrl;//文件显示图访问路径
    private String originalUrl;   //高清晰图片访问路径



    public static final String DEFAULT_FIELD = "default";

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

    /**
     * 获取文件是否删除
     * 1:可删除,0:不可删除
     *
     * @return
     */
    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getThumbnailUrl() {
        if (isPic(this.extName)) {
            // For relativelyPath "/mobile/address", id "abc" and extName "jpg" this yields
            // "/mobile/address/abct.jpg"; the other picture getters differ only in the constant
            // placed after the id.
            thumbnailUrl = this.relativelyPath + "/" + this.id + StringConstants.t.name() + "." + this.extName;
        }
        return thumbnailUrl;
    }
    public String getContentUrl() {
        if (isPic(this.extName)) {
            contentUrl = this.relativelyPath + "/" + this.id + StringConstants.c.name() + "." + this.extName;
        }
        return contentUrl;
    }

    public String getShowUrl() {
        if (isPic(this.extName)) {
            showUrl  = this.relativelyPath + "/" + this.id + StringConstants.s.name() + "." + this.extName;
        }
        return showUrl;
    }
    public String getOriginalUrl() {
        if (isPic(this.extName)) {
            // Appends the o constant through string concatenation, so its toString() supplies the
            // suffix here instead of name().
            originalUrl = this.relativelyPath + "/" + this.id + StringConstants.o + "." + this.extName;
        }
        return originalUrl;
    }

    public String getJpgUrl() {
        if (isPic(this.extName)) {
            // The extension is always jpg whatever extName is, so a png upload with id "abc" under
            // "/p" gives "/p/abcj.jpg".
            jpgUrl = this.relativelyPath + "/" + this.id + StringConstants.j.name() + "." + StringConstants.jpg.name();
        }
        return jpgUrl;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public String getBusinessData() {
        return businessData;
    }

    public void setBusinessData(String businessData) {
        this.businessData = businessData;
    }

    /**
     * 获取真实文件大小,以 GB,MB,KB,B 表示
     * 如果 > 100 的数，保留整数部分，否则保留一位小数
     * @return
     */
    public String getFileRealSize() {
        long gb;
        long mb;
        // The unit thresholds are powers of 1024 held in long: 1024, 1048576 and 1073741824 bytes.
        long kb = 1024;
        mb = kb * 1024;
        gb = mb * 1024;
        if(this.fileSize >= gb) {
            // Sizes of a gigabyte or more always keep one decimal, e.g. 1610612736 bytes gives
            // "1.5 GB".
            this.fileRealSize = String.format("%.1f GB", (float) this.fileSize / gb);
        } else if(this.fileSize >= mb) {
            float f = (float) this.fileSize / mb;
            // Above 100 units the decimal is dropped, so 157286400 bytes prints "150 MB" while
            // 1572864 bytes prints "1.5 MB"; String.format uses the default locale, so the decimal
            // separator can vary.
            this.fileRealSize = String.format(f > 100 ? "%.0f MB" : "%.1f MB", f);
        } else if(this.fileSize >= kb) {
            float f = (float) this.fileSize / kb;
            this.fileRealSize = String.format(f > 100 ? "%.0f KB" : "%.1f KB", f);
        } else {
            // Below 1024 the exact byte count is printed, e.g. 512 gives "512 B".
            this.fileRealSize = String.format("%d B", this.fileSize);
        }
        return this.fileRealSize;
    }

    /**
     * 判断是否图片
     *
     * @param extName 文件后缀
     * @return 判断结果
     */
    public static boolean isPic(String extName) {
        boolean result = false;
        // A null or empty extension leaves the result false.
        if (extName != null && !"".equals(extName)) {
            // Upper-casing makes the check case-insensitive, and indexOf looks for the extension
            // as a substring of the list, so "jpg" becomes "JPG" and is found.
            if ("BMP,JPG,JPEG,PNG,TIFF,GIF".indexOf(extName.toUpperCase()) != -1) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

}
