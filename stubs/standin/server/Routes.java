package standin.server;

/**
 * Stand-in for the maker's back-end: the one place where the server stand-in's endpoints are
 * registered. Each REST resource is one class in standin.server.rest, added here with
 * router.resource(...); paths outside a REST resource are added with router.path(...), and the
 * resources of the chat server's REST API (ids inside their paths) with router.under(...).
 */
final class Routes {

    private Routes() {
    }

    static void register(Router router) {
        router.path("file/upload", new FileUpload());
        router.resource(new standin.server.rest.ArchivesRest());
        standin.server.rest.WapPages.register(router);
        router.resource(new standin.server.rest.CustomerRest());
        router.resource(new standin.server.rest.BaseInfoRest());
        router.path(standin.server.rest.BaseInfoRest.AREAS_PATH, standin.server.rest.BaseInfoRest.AREAS);
        router.resource(new standin.server.rest.VehicleTypeRest());
        router.resource(new standin.server.rest.VehicleSycTypeRest());
        router.resource(new standin.server.rest.InformationMarketRest());
        router.path(standin.server.rest.CustomerCharts.PATH, new standin.server.rest.CustomerCharts());
        router.resource(new standin.server.rest.MsgRest());
        router.resource(new standin.server.rest.PunchRest());
        router.resource(new standin.server.rest.FlowRest());
        router.resource(new standin.server.rest.AttendanceRest());
        router.resource(new standin.server.rest.TaskRest());
        router.resource(new standin.server.rest.AuditFlowRest());
        router.resource(new standin.server.rest.RecorderRest());
        router.resource(new standin.server.rest.FootPrintRest());
        router.resource(new standin.server.rest.MemoRest());
        router.resource(new standin.server.rest.SubjectRest());
        router.resource(new standin.server.rest.FileRest());
        router.resource(new standin.server.rest.MemberRest());
        router.resource(new standin.server.rest.PersonRest());
        router.resource(new standin.server.rest.BusinessRest());
        router.resource(new standin.server.rest.MemberRelateRest());
        router.resource(new standin.server.rest.GroupRest());
        router.resource(new standin.server.rest.SiteSysRest());
        router.resource(new standin.server.rest.AddressBookRest());
        router.resource(new standin.server.rest.SmsRest());
        router.resource(new standin.server.rest.EstateRest());
        router.resource(new standin.server.rest.MemberAgreementRest());
        router.resource(new standin.server.rest.MsSysRest());
        router.resource(new standin.server.rest.VehiclepubRest());
        router.resource(new standin.server.rest.AppraiseRest());
        router.resource(new standin.server.rest.BidRest());
        router.under(standin.server.rest.ChatUsersApi.PATH, new standin.server.rest.ChatUsersApi());
        router.under(standin.server.rest.ChatRoomsApi.PATH, new standin.server.rest.ChatRoomsApi());
        router.under(standin.server.rest.FriendMsgApi.PATH, new standin.server.rest.FriendMsgApi());
        router.under(standin.server.rest.FriendReviewApi.PATH, new standin.server.rest.FriendReviewApi());
        router.resource(new standin.server.rest.EvaluateRest());
        router.path(standin.server.rest.RegionList.PATH, new standin.server.rest.RegionList());
    }
}
