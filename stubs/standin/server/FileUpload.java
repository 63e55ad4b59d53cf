package standin.server;

import com.alibaba.fastjson.JSONArray;

/**
 * Stand-in for the maker's file upload ("file/upload", under any prefix): stores each file of the
 * multipart body and answers {"code":0,...,"files":[{"id","url","fileName","fileRealName","fileSize"}]}, the url
 * relative to the file host.
 */
final class FileUpload implements Endpoint {

    @Override
    public Reply handle(Call call) {
        JSONArray files = new JSONArray();
        for (Part part : call.parts()) {
            if (part.isFile()) {
                files.add(FileStore.save(part));
            }
        }
        if (files.isEmpty()) {
            return Reply.error("没有上传的文件");
        }
        return Reply.ok("files", files);
    }
}
