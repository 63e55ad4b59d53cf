package com.taltalia.base;

import java.io.File;
import java.util.Map;

/**
 * 上传多媒体文件的Request
 */
public interface MultiPartRequest {
    /**
     * 添加文件
     * @param param
     * @param file
     */
    public void addFileUpload(String param, File file);
    /**
     * 添加String
     *
     * @param param
     * @param content
     */
    public void addStringUpload(String param, String content);

    /**
     * Part name to file, as collected by addFileUpload, for the multipart body.
     */
    public Map<String, File> getFileUploads();

    public Map<String, String> getStringUploads();
}
