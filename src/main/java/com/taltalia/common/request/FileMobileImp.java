/*
 * Builds Volley requests for the file endpoints: two multipart POST uploads that each send one
 * file, two GET lookups of uploaded files by business id, and a call that saves a member photo.
 * Each static method only assembles and returns a Request, and nothing is sent until the caller
 * adds it to a RequestQueue. Every method hands its actionId and ResponseLinstener to the request
 * unchanged, and replies are parsed into the result class given to the constructor.
 */
package com.taltalia.common.request;

import com.android.volley.Request;
import com.taltalia.base.BaseResult;
import com.taltalia.base.JsonObjectRequest;
import com.taltalia.base.MultiPartStringRequest;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.ResponseLinstener;
import com.taltalia.common.model.UploadFileResult;
import com.taltalia.vehiclemanager.modle.UploadFileDtoList;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class FileMobileImp {

    public static Request uploadFile(int actionId, File file,
                                     ResponseLinstener responseLinstener) {
        // The map is final so the anonymous subclass below can capture it. getFileUploads hands
        // back this same instance on every call, holding the single file under the part key
        // "files".
        final Map<String, File> files = new HashMap<String, File>();
        files.put("files", file);
        Request request = new MultiPartStringRequest<UploadFileResult>(actionId, Request.Method.POST ,
                UploadFileResult.class, QqyUrlConstants.HTTPURL + "file/upload",
                responseLinstener) {
            @Override
            public Map<String, File> getFileUploads() {
                return files;
            }

            // Leaves any string form fields to the base class, so only the file part is set here.
            @Override
            public Map<String, String> getStringUploads() {
                return super.getStringUploads();
            }
        };
        return request;
    }

    public static Request uploadImageNew(int actionId, File file,
                                         QqyUrlConstants.ImageType imageType, ResponseLinstener responseLinstener) {
        final Map<String, File> files = new HashMap<String, File>();
        files.put("files", file);
        // Same upload as uploadFile, but the query string adds createMorePic=true and the
        // imageType's getImgScale() value, which is appended to the URL as-is.
        Request request = new MultiPartStringRequest<UploadFileResult>(actionId, Request.Method.POST ,
                UploadFileResult.class, QqyUrlConstants.HTTPURL + "file/upload?createMorePic=true&imgScale="+imageType.getImgScale(),
                responseLinstener) {
            @Override
            public Map<String, File> getFileUploads() {
                return files;
            }

            @Override
            public Map<String, String> getStringUploads() {
                return super.getStringUploads();
            }
        };
        return request;
    }

    /**
     * 根据记录id和字段获取图片
     *
     * @param recordid
     *            记录id
     */
    public static Request getPicRecordByIDandType(int actionId, String recordid,
                                                  String field, ResponseLinstener responseLinstener) {
        // Unlike getPicByVehicleId, this sends a field key alongside businessId and calls
        // findFieldUploadFiles instead of findUploadFiles.
        HashMap<String,String> map = new HashMap<String,String>();
        map.put("businessId", recordid);
        map.put("field", field);
        Request request = new JsonObjectRequest<UploadFileDtoList>(actionId, Request.Method.GET,
                UploadFileDtoList.class, QqyUrlConstants.HTTPURL
                + "dataService/api/v1/fileRest/findFieldUploadFiles", map,responseLinstener);
        return request;
    }

    public static Request getPicByVehicleId(int actionId, String vehicleId,
                                            ResponseLinstener responseLinstener) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The vehicle id is sent under the generic key businessId, the same key
        // getPicRecordByIDandType uses for its record id.
        map.put("businessId", vehicleId);
        Request request = new JsonObjectRequest<UploadFileDtoList>(actionId, Request.Method.GET,
                UploadFileDtoList.class,
                QqyUrlConstants.HTTPURL
                        + "dataService/api/v1/fileRest/findUploadFiles", map,responseLinstener);
        return request;
    }

    public static Request uploadAvadarImage(int actionId,String id, String fileId, String logo, ResponseLinstener responseLinstener) {

        Map<String,Object> params = new HashMap<>();
        params.put("id", id);
        // fileId is wrapped in a one-element String array while id and logo stay plain strings,
        // which is why the params map is typed Object. This constructor takes no HTTP method
        // argument, unlike the GET lookups above.
        params.put("fileId", new String[]{fileId});
        params.put("logo", logo);
        Request request = new JsonObjectRequest<BaseResult>(actionId,BaseResult.class, QqyUrlConstants.HTTPURL+"dataService/api/v1/memberRest/savePhoto",params,responseLinstener);
        return request;
    }


}
