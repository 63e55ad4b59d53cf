package standin.server.rest;

import com.alibaba.fastjson.JSONObject;

import standin.server.Reply;
import standin.server.RestResource;
import standin.server.Store;
import standin.server.Table;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's fileRest (FileInterfaceV1), under every prefix: the uploaded files
 * (file/upload) bound to a business record.
 *
 * <p>Table "file" (UploadFileDto, filled by file/upload: id, url, fileName, fileSize): a resource
 * that saves a record naming uploaded files binds them with {@link #bind}, setting businessId (the
 * record's id), field (the name the app asks for, e.g. "todotask") and fileRealName / extName.
 * findUploadFiles answers the files of a record, findFieldUploadFiles those of one field, as bare
 * lists in the order uploaded.
 */
public class FileRest extends RestResource {

    public FileRest() {
        super("fileRest");
        op("findUploadFiles", call -> Reply.json(files(call.param("businessId"), null)));
        op("findFieldUploadFiles", call -> Reply.json(files(call.param("businessId"), call.param("field"))));
    }

    static List<JSONObject> files(String businessId, String field) {
        if (OaSupport.isEmpty(businessId)) {
            return new ArrayList<JSONObject>();
        }
        return Store.table("file").find(file -> businessId.equals(file.getString("businessId"))
                && (OaSupport.isEmpty(field) || field.equals(file.getString("field"))));
    }

    /**
     * Binds the uploaded files named by id (or by url, as some screens send them back) to the
     * record under the field; files of that record and field no longer named are let go.
     */
    static void bind(String businessId, String field, List<String> idsOrUrls) {
        Table table = Store.table("file");
        for (JSONObject file : files(businessId, field)) {
            if (!idsOrUrls.contains(file.getString("id")) && !idsOrUrls.contains(file.getString("url"))) {
                file.remove("businessId");
                file.remove("field");
                table.save(file);
            }
        }
        for (String one : idsOrUrls) {
            for (JSONObject file : table.find(f -> one.equals(f.getString("id")) || one.equals(f.getString("url")))) {
                String name = file.getString("fileName");
                file.put("businessId", businessId);
                file.put("field", field);
                file.put("fileRealName", name);
                file.put("extName", name != null && name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
                table.save(file);
            }
        }
    }

    /** The urls of the files bound to the record under the field. */
    static List<String> urls(String businessId, String field) {
        List<String> urls = new ArrayList<String>();
        for (JSONObject file : files(businessId, field)) {
            urls.add(file.getString("url"));
        }
        return urls;
    }

    /** Lets go every file bound to the record. */
    static void unbind(String businessId) {
        for (JSONObject file : files(businessId, null)) {
            file.remove("businessId");
            file.remove("field");
            Store.table("file").save(file);
        }
    }
}
