package com.zf.qqcy.dataService.file.api.v1.dto;

/**
 * 上传文件工具类
 */
public class FileDtoUtils {
    /**
     * 根据空间位置路径，特殊需求访问路径，返回空间访问相对路径
     * @param path 空间位置路径，原始路径（如：/mobile/address/e5aebff101de4bff924fd10c2e1b76f6.jpg）
     * @param type 特殊需求（如：图片的压缩版本 原：s  ；放大版本 原：big；特殊水印 即 s+type=新的版本查看）
     * @return
     */
    public static String getPicPathByType (String path , String type){
        String result = null;
        if (path != null && !"".equals(path) && type != null && !"".equals(type)){
            // Splits at the last dot, so "/a/x.jpg" with type "s" gives "/a/xs.jpg"; a path
            // without a dot throws here.
            int lastSplit = path.lastIndexOf(".");
            String fileName = path.substring(0 ,lastSplit);//主路径
            String extName = path.substring(lastSplit + 1);//后缀名
            result = fileName + type + "." + extName;
        }
        return result;
    }

}
