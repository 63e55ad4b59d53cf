/*
 * Checks the QR features and the mine tab. The user's own code is decoded with ZXing, and a
 * friend's code is encoded and fed to the scan view as a synthetic camera frame. The profile it
 * opens and the mine tab's album link are then checked by the texts they show.
 */
package com.taltalia.qinxin;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quavalia.util.encode.EncoderQECode;
import com.quavalia.util.quickmark.view.CaptureView;
import com.taltalia.R;
import com.taltalia.qinxin.activity.MainActivity;
import com.taltalia.qinxin.activity.MemberInfoActivity;
import com.taltalia.qinxin.activity.MyCodeActivity;
import com.taltalia.qinxin.activity.PersonalAlbumActivity;
import com.taltalia.qinxin.activity.ScanActivity;

import org.junit.Test;

/** My QR code, scanning a friend's code to open the profile, and the mine tab. */
public class CodeAndMineTest extends ChatTestBase {

    /**
     * The user's own code must decode to exactly the bare username. Scanning the friend's code
     * must open that member's profile, showing the nickname and signature.
     */
    @Test
    public void myCodeHoldsMyNameAndScanningACodeOpensThatProfile() throws Exception {
        loggedIn("13800000001");
        MyCodeActivity mine = start(MyCodeActivity.class, null);
        Bitmap code = ((BitmapDrawable) ((ImageView) mine.findViewById(R.id.img_code)).getDrawable()).getBitmap();
        assertEquals("13800000001", decode(code));

        ScanActivity scan = start(ScanActivity.class, null);
        Bitmap friendsCode = EncoderQECode.Create2DCode("13800000002", 400, 400);
        // The camera passed with the frame reports a 400x400 preview, matching the size frame()
        // builds from the 400x400 code.
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(400, 400);
        camera.setParameters(parameters);
        ((CaptureView) scan.findViewById(R.id.view_scan)).onPreviewFrame(frame(friendsCode), camera);
        MemberInfoActivity profile = (MemberInfoActivity) startNext();
        waitUntil(() -> shows(profile, "李丽") && shows(profile, "用心服务每一位客户"));

        // The mine tab is chosen by checking its radio button; its homepage row then opens the
        // user's album.
        MainActivity main = start(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.radio_mine)).setChecked(true);
        waitUntil(() -> shows(main, "13800000001"));
        main.findViewById(R.id.layout_homepage).performClick();
        PersonalAlbumActivity album = (PersonalAlbumActivity) startNext();
        waitUntil(() -> shows(album, "13800000001"));
    }

    /** A camera preview frame (NV21) of the picture: its luminance plane, then the chroma. */
    private static byte[] frame(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // NV21 holds width*height luminance bytes followed by half as many chroma bytes. For
        // 400x400 that is 160000 + 80000 = 240000, and only the luminance part is written below.
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = picture.getPixel(x, y);
                // Luminance is the plain mean of red, green and blue. A white pixel gives
                // (255+255+255)/3 = 255, stored as byte -1, and a black pixel gives 0.
                data[y * width + x] = (byte) (((pixel >> 16 & 0xff) + (pixel >> 8 & 0xff) + (pixel & 0xff)) / 3);
            }
        }
        return data;
    }

    /**
     * Copies the bitmap's ARGB pixels into ZXing's luminance source and decodes them as a QR code;
     * if no code is found the reader throws and the test fails.
     */
    private static String decode(Bitmap picture) throws Exception {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
    }
}
