/*
 * Stores and removes uploaded files through Commons VFS, so paths may name any location VFS can
 * resolve. An upload passes from saveFileDto or the id-generating overload into the five-argument
 * saveFile. That method picks a dated folder and an id-based name, writes the stream through the
 * three-argument saveFile and describes the result as an UploadFileDto. Caught I/O failures are
 * printed and become a null DTO or false. The deleteFile overloads join their parts with slashes
 * and end in the one-argument form.
 */
package com.zf.qqcy.dataService.file.service;

import com.pelnenia.core.modules.common.DateUtil;
import com.pelnenia.core.modules.common.IdGenerate;
import com.zf.qqcy.dataService.common.Utils;
import com.zf.qqcy.dataService.file.remote.dto.UploadFileDto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.vfs2.FileObject;
import org.apache.commons.vfs2.FileSystemException;
import org.apache.commons.vfs2.FileSystemManager;
import org.apache.commons.vfs2.VFS;
import org.springframework.web.multipart.MultipartFile;

public class FileOperation {
	
	public static final String FILENAMW = "uploadfile";
	
	public static UploadFileDto saveFileDto(String savePath, MultipartFile file) {
		UploadFileDto dto = null;
		try {
			// An IOException from reading the multipart upload leaves dto null, the same signal
			// the save path gives when the write fails.
			dto = saveFile(savePath, file.getInputStream(), file.getOriginalFilename(), file.getSize());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return dto;
	}

	public static UploadFileDto saveFile(String savePath, InputStream in, String fileRealName, long fileSize){
		return saveFile(savePath, IdGenerate.uuid(), in, fileRealName, fileSize);
	}
	

	public static UploadFileDto saveFile(String savePath, String id, InputStream in, String fileRealName, long fileSize) {
		UploadFileDto uploadedFile = null;
		// Files go into one folder per day, uploadfile/yyyy/MM/dd relative to savePath; only that
		// relative part is stored in the DTO.
		String relativelyPath = FILENAMW + "/" + DateUtil.getString(new Date(), "yyyy/MM/dd");
		// For fileRealName dir/photo.png the name part is photo.png and extName is png, so id abc
		// gives fileName abc.png and url uploadfile/yyyy/MM/dd/abc.png.
		String extName = StringUtils.substringAfterLast(FilenameUtils.getName(fileRealName), ".");
		String fileName = id + "." + extName;
		String path = savePath + "/" + relativelyPath;
		boolean result = saveFile(path, fileName, in);
		if (result) {
			uploadedFile = new UploadFileDto();
			uploadedFile.setId(id);
			uploadedFile.setFileRealName(fileRealName);
			uploadedFile.setFileName(fileName);
			uploadedFile.setRelativelyPath(relativelyPath);
			uploadedFile.setFileSize(fileSize);
			uploadedFile.setExtName(extName);
			uploadedFile.setUrl(relativelyPath + "/" + fileName);
			uploadedFile.setDeleteType(null);
			uploadedFile.setDeleteUrl(null);
		}
		return uploadedFile;
	}
	
	public static boolean saveFile(String path, String fileName, InputStream in) {
		boolean result = false;
		OutputStream os = null;
		FileObject fileObject = null;
		try {
			FileSystemManager fsManager = VFS.getManager();
			fileObject = fsManager.resolveFile(path);
			// The target folder is created when missing, then the stream is copied into the
			// resolved child file; result turns true only once the copy finishes.
			if (!fileObject.exists()) {
				fileObject.createFolder();
			}
			os = fileObject.resolveFile(fileName).getContent().getOutputStream();
			IOUtils.copy(in, os);
			result = true;
		} catch (FileSystemException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The caller's input stream is closed here whether or not the copy succeeded, so it
			// cannot be reused afterwards.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fileObject != null) {
				try {
					fileObject.close();
				} catch (FileSystemException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static boolean deleteFile(String path, String relativelyPath, String fileName) {
		return deleteFile(path + "/" + relativelyPath + "/" + fileName);
	}

	public static boolean deleteFile(String path, String fileName) {
		return deleteFile(path + "/" + fileName);
	}

	/**
	 * FileSystemManager可以从本地、classpath、http、ftp、sftp、ram、tmp等路径，中读取文件
	 *
	 * @param filePath
	 */
	public static boolean deleteFile(String filePath) {
		boolean result = false;
		FileObject fileObject = null;
		try {
			FileSystemManager fsManager = VFS.getManager();
			fileObject = fsManager.resolveFile(filePath);
			if (fileObject.exists()) {
				result = fileObject.delete();
			}
			// For base/abc.png, first is base/abc, so the picture branch removes base/abct.jpg,
			// base/abcc.jpg and base/abcs.jpg, the names UploadFileDto derives for its image
			// links.
			String first = StringUtils.substringBeforeLast(filePath, ".");
			String extName = StringUtils.substringAfterLast(filePath, ".");
			if(Utils.isPic(extName)){
				//小图
				fileObject = fsManager.resolveFile(first + "t"+".jpg");
				if (fileObject.exists()) {
					fileObject.delete();
				}
				//大图
				fileObject = fsManager.resolveFile(first + "c"+".jpg");
				if (fileObject.exists()) {
					fileObject.delete();
				}
				//展示图
				fileObject = fsManager.resolveFile(first + "s"+".jpg");
				if (fileObject.exists()) {
					fileObject.delete();
				}
			}
			// Reaching this line returns true even when the main file was absent or its delete
			// returned false; only a FileSystemException leaves result false.
			result = true;
		} catch (FileSystemException e) {
			e.printStackTrace();
		} finally {
			if (fileObject != null) {
				try {
					fileObject.close();
				} catch (FileSystemException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
}
