package standin.server;

/**
 * Stand-in for the maker's back-end: the one place where the server stand-in's endpoints are
 * registered. Each REST resource is one class in standin.server.rest, added here with
 * router.resource(...); paths outside a REST resource are added with router.path(...).
 */
final class Routes {

    private Routes() {
    }

    static void register(Router router) {
        router.path("file/upload", new FileUpload());
    }
}
