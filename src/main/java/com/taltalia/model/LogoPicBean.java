package com.taltalia.model;

import com.zf.qqcy.dataService.file.remote.dto.UploadFileDto;

/**
 * A logo or portrait picture as the file service lists it (its UploadFileDto record).
 */
public class LogoPicBean extends UploadFileDto {
}
