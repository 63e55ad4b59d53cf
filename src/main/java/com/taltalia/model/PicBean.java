package com.taltalia.model;

import com.zf.qqcy.dataService.file.remote.dto.UploadFileDto;

/**
 * An uploaded picture as the file service lists it (its UploadFileDto record: id, url, showUrl,
 * thumbnailUrl, field).
 */
public class PicBean extends UploadFileDto {
}
