package standin.server;

/** Stand-in for the maker's back-end: one part of a multipart/form-data request. */
public final class Part {

    public final String name;
    public final String fileName;
    public final String contentType;
    public final byte[] data;

    Part(String name, String fileName, String contentType, byte[] data) {
        this.name = name;
        this.fileName = fileName;
        this.contentType = contentType;
        this.data = data;
    }

    public boolean isFile() {
        return fileName != null;
    }

    public String text() {
        return new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }
}
