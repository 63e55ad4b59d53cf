package com.taltalia.common.model;

import com.taltalia.base.BaseResult;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;

import java.util.List;

/**
 * The reply of file/upload: the stored files, each with its id and url.
 */
public class UploadFileResult extends BaseResult {

    private List<UploadFileDto> files;

    public List<UploadFileDto> getFiles() {
        return files;
    }

    public void setFiles(List<UploadFileDto> files) {
        this.files = files;
    }
}
