package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's file server: uploaded files are kept in memory under a relative URL
 * "upload/&lt;date&gt;/&lt;id&gt;.&lt;ext&gt;", which the app prefixes with its file host
 * (FILEHTTPURL, port 8899) to show them; the server stand-in serves them back at that path. A
 * picture's small and middle sizes (its DTO's thumbnailUrl and contentUrl, "&lt;id&gt;t.jpg" and
 * "&lt;id&gt;c.jpg" beside it under relativelyPath) are the picture itself.
 */
public final class FileStore {

    private static final Map<String, Stored> FILES = new ConcurrentHashMap<String, Stored>();

    private FileStore() {
    }

    /** Stores an uploaded file; returns its record: id, url (relative), relativelyPath, fileName, fileSize. */
    public static JSONObject save(Part part) {
        String id = Store.newId();
        String name = part.fileName == null || part.fileName.isEmpty() ? id : part.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).toLowerCase() : "";
        String path = "upload/" + new SimpleDateFormat("yyyyMMdd").format(new Date());
        String url = path + "/" + id + ext;
        String type = part.contentType;
        if (type == null || type.isEmpty() || type.equals("application/octet-stream")) {
            String guessed = URLConnection.guessContentTypeFromName(name);
            type = guessed != null ? guessed : "application/octet-stream";
        }
        FILES.put(url, new Stored(type, part.data));
        if (type.startsWith("image/")) {
            FILES.put(path + "/" + id + "t.jpg", FILES.get(url));
            FILES.put(path + "/" + id + "c.jpg", FILES.get(url));
        }
        JSONObject record = new JSONObject();
        record.put("id", id);
        record.put("url", url);
        record.put("relativelyPath", path);
        record.put("fileName", name);
        record.put("fileRealName", name);
        record.put("fileSize", part.data.length);
        Store.table("file").save(record);
        return record;
    }

    /** The stored file at this relative path as a reply, or null when there is none. */
    static Reply serve(String path) {
        Stored file = FILES.get(path);
        return file == null ? null : Reply.bytes(file.contentType, file.data);
    }

    static void clear() {
        FILES.clear();
    }

    private static final class Stored {
        final String contentType;
        final byte[] data;

        Stored(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }
}
