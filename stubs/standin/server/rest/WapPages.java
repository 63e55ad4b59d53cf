package standin.server.rest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import standin.server.Call;
import standin.server.Endpoint;
import standin.server.Reply;
import standin.server.Router;
import standin.server.Store;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the maker's mobile web site and app download, the plain pages the app opens:
 * <ul>
 * <li>"qqcy-mobile/wap/index" (home tab, ?areaName= the chosen city) with links to
 * "qqcy-mobile/wap/about" and "qqcy-mobile/wap/help", which link back, so back walks a history;</li>
 * <li>"qqcyw/wap/detail/vehicle/&lt;id&gt;" (or ?id=): the stored archive of table "archives" with
 * its photos (served from the file store), or the published car of table "vehiclepub";</li>
 * <li>"introduce/about.html", "introduce/agreement.html", "introduce/help.html": the topics of the
 * feature intro (home.InttoductionActivity);</li>
 * <li>"qrcode/archives/&lt;archivesNo&gt;/150_150.png" (the qrcodeUrl of archivesRest's archives): the
 * QR code of the archive's page, a PNG;</li>
 * <li>{@link #APK_PATH}: an APK-like file (a zip holding a manifest) for the update download.</li>
 * </ul>
 * Keeps no table of its own; reads "archives", "vehiclepub", "member" and "file".
 */
public final class WapPages {

    /** The download that msSysRest/getApkInfo names. */
    static final String APK_PATH = "download/android/qqcy.apk";

    private static final String INDEX = "qqcy-mobile/wap/index";
    private static final String DETAIL = "qqcyw/wap/detail/vehicle";

    private WapPages() {
    }

    /** Adds the pages and the download to the router. */
    public static void register(Router router) {
        router.path(INDEX, call -> html("首页", "<p>当前城市：" + escape(call.param("areaName", "全国")) + "</p>"
                + "<ul><li><a href=\"/qqcy-mobile/wap/about?mobile=1\">关于我们</a></li>"
                + "<li><a href=\"/qqcy-mobile/wap/help?mobile=1\">使用帮助</a></li></ul>"));
        router.path("qqcy-mobile/wap/about", call -> html("关于我们",
                "<p>车辆档案、客户登记与办公，一个应用里完成。</p><p><a href=\"/qqcy-mobile/wap/help?mobile=1\">使用帮助</a></p>"
                        + "<p><a href=\"/" + INDEX + "?mobile=1\">返回首页</a></p>"));
        router.path("qqcy-mobile/wap/help", call -> html("使用帮助",
                "<p>在“我的”里打开车辆管理，添加车辆档案并记录审验、保险、保养和其他支出。</p>"
                        + "<p><a href=\"/" + INDEX + "?mobile=1\">返回首页</a></p>"));
        router.path(DETAIL, new VehicleDetail());
        router.path("150_150.png", WapPages::archiveQrcode);
        router.path("introduce", WapPages::introduction);
        router.path(APK_PATH, call -> Reply.bytes("application/vnd.android.package-archive", apk()));
    }

    /** The stored archive as a page; the id is the segment after ".../vehicle/" or the "id" parameter. */
    private static final class VehicleDetail implements Endpoint {
        @Override
        public Reply handle(Call call) {
            String id = call.path.endsWith(DETAIL) ? call.param("id") : call.path.substring(call.path.lastIndexOf('/') + 1);
            JSONObject archive = id == null ? null : Store.table("archives").get(id);
            JSONObject car = id == null || archive != null ? null : VehiclepubRest.vehicles().get(id);
            if (car != null) {
                return publishedCar(VehiclepubRest.view(car));
            }
            if (archive == null) {
                return html("车辆详情", "<p>该车辆不存在或已删除。</p>");
            }
            boolean passenger = "VEHICLE-TYPE-CYC".equals(archive.getString("vehicletype"));
            JSONObject brand = archive.getJSONObject("commercialBrand");
            String name = passenger ? archive.getString("clmc") : brand == null ? null : brand.getString("treeName");
            StringBuilder body = new StringBuilder();
            body.append("<h2>").append(escape(name)).append("</h2><table>");
            row(body, "车牌号", archive.getString("cphm"));
            row(body, "车型", passenger ? "乘用车" : "商用车");
            row(body, "档案编号", archive.getString("archivesNo"));
            row(body, "新车入户时间", date(archive.getLong("registerDate")));
            row(body, "购买时间", date(archive.getLong("purchaseDate")));
            row(body, "购买价格（不含附加税）", archive.get("price") == null ? null : archive.getString("price") + "万");
            if (archive.getIntValue("showContacts") == 1) {
                JSONObject member = archive.getJSONObject("member") == null ? null
                        : Store.table("member").get(archive.getJSONObject("member").getString("id"));
                row(body, "联系电话", member == null ? null : member.getString("sjhm"));
            }
            body.append("</table>");
            JSONArray urls = archive.getJSONArray("clzpUrl");
            if (urls != null) {
                for (Object url : urls) {
                    body.append("<p><img style=\"max-width:100%\" src=\"/").append(escape(String.valueOf(url)))
                            .append("\"></p>");
                }
            }
            return html("车辆详情", body.toString());
        }
    }

    /** A published used car (vehiclepubRest) as its page. */
    private static Reply publishedCar(JSONObject car) {
        StringBuilder body = new StringBuilder();
        body.append("<h2>").append(escape(car.getString("cxfullname"))).append("</h2><table>");
        row(body, "售价", car.get("csje") == null ? null : car.getString("csje") + "万");
        row(body, "行驶里程", car.get("xslc") == null ? null : car.getString("xslc") + "公里");
        row(body, "新车购车时间", date(car.getLong("xcgcsj")));
        row(body, "看车地点", car.getString("qyfullname"));
        row(body, "车辆描述", car.getString("ckms"));
        row(body, "联系电话", car.getString("fbrdh"));
        body.append("</table>");
        if (car.getString("mainpic") != null) {
            body.append("<p><img style=\"max-width:100%\" src=\"/").append(escape(car.getString("mainpic"))).append("\"></p>");
        }
        return html("车辆详情", body.toString());
    }

    /** A topic of the feature intro, by its file name. */
    private static Reply introduction(Call call) {
        switch (call.path.substring(call.path.lastIndexOf('/') + 1)) {
            case "about.html":
                return html("关于我们", "<p>车辆档案、客户登记与办公，一个应用里完成。</p>");
            case "agreement.html":
                return html("用户协议", "<p>使用本应用即表示您同意按本协议使用车辆档案、客户登记与办公服务，"
                        + "并对所填写信息的真实性负责。</p>");
            case "help.html":
                return html("使用帮助", "<p>在“我的”里打开车辆管理，添加车辆档案并记录审验、保险、保养和其他支出。</p>");
            default:
                return html("功能介绍", "<p>该页面不存在。</p>");
        }
    }

    /** The QR code of the page of the archive whose number is the segment before the file name. */
    private static Reply archiveQrcode(Call call) throws IOException, WriterException {
        String[] segments = call.path.split("/");
        String number = segments.length < 2 ? "" : segments[segments.length - 2];
        List<JSONObject> archives = Store.table("archives").find(archive -> number.equals(archive.getString("archivesNo")));
        if (archives.isEmpty()) {
            return html("车辆详情", "<p>该车辆不存在或已删除。</p>");
        }
        String page = "http://" + call.host + "/" + DETAIL + "/" + archives.get(0).getString("id");
        BitMatrix matrix = new QRCodeWriter().encode(page, BarcodeFormat.QR_CODE, 150, 150);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Reply.bytes("image/png", png.toByteArray());
    }

    private static void row(StringBuilder body, String label, String value) {
        body.append("<tr><td>").append(label).append("</td><td>").append(escape(value)).append("</td></tr>");
    }

    private static String date(Long millis) {
        return millis == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        return Reply.bytes("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A zip in the shape of an APK: a manifest naming the app's package and a placeholder dex. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] entry : new String[][] {
                    {"AndroidManifest.xml", "<manifest package=\"com.taltalia\"/>\n"},
                    {"classes.dex", "dex\n035\0"}}) {
                zip.putNextEntry(new ZipEntry(entry[0]));
                zip.write(entry[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
