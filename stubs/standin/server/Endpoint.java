package standin.server;

/** Stand-in for the maker's back-end: one operation of the server stand-in, answering one call. */
public interface Endpoint {

    Reply handle(Call call) throws Exception;
}
