/*
 * Drives the friend-circle screens against a server at 127.0.0.1. A friend's posts are injected
 * through postJson, and the app's own text and photo posts go through its edit screens. Results
 * are checked both in the feed list and in the server's friendMsg JSON, which circleOf reads back.
 * Screens opened for a result get that result passed back by hand with receiveResult, because
 * Robolectric does not deliver it between activities itself. The rowsOf and mentions helpers
 * search adapter rows and view trees for text.
 */
package com.taltalia.qinxin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.taltalia.R;
import com.taltalia.qinxin.activity.CircleActivity;
import com.taltalia.qinxin.activity.EditPostsActivity;
import com.taltalia.qinxin.activity.EditPostsTextActivity;
import com.taltalia.qinxin.activity.PersonalAlbumActivity;
import com.taltalia.qinxin.activity.PostsDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The friend circle: text and photo posts, a friend's album (tapping the friend's name) and post, praise and comment. */
public class CircleTest extends ChatTestBase {

    /**
     * One flow across the whole circle. The feed picks up a friend's post, and a reload after the
     * album closes adds a newer post without duplicating old rows. Text and photo posts appear
     * when the circle is opened again, and the friend's post takes a praise and a comment that
     * reach the server.
     */
    @Test
    public void postsShowInTheCircleAndAFriendsPostGetsPraiseAndComment() throws Exception {
        // The two accounts are made friends first, so the friend's posts can reach this user's
        // feed.
        befriend(device("13800000003", "123456"), device("13800000004", "123456"));
        loggedIn("13800000003");

        friendPosts("13800000004", "本周末全场九折");
        CircleActivity circle = start(CircleActivity.class, null);
        ListView feed = circle.findViewById(R.id.activity_friend_group_listview);
        // rowOf stays null until some feed row holds the text, so the wait covers the asynchronous
        // load.
        waitUntil(() -> rowOf(feed, "本周末全场九折") != null);
        circle.findViewById(R.id.item_circle_img_myportrait).performClick();
        // Tapping the user's own portrait starts the album for a result; the intent is kept so the
        // result can be routed back to the circle.
        ShadowActivity.IntentForResult myAlbum = shadowOf(circle).getNextStartedActivityForResult();
        PersonalAlbumActivity mine = start(PersonalAlbumActivity.class, myAlbum.intent);
        // A second friend post is made while the album is open, so the circle has something new to
        // load when the album returns.
        friendPosts("13800000004", "周日举办试驾会");
        mine.findViewById(R.id.txt_left).performClick();
        shadowOf(circle).receiveResult(myAlbum.intent, shadowOf(mine).getResultCode(), null);
        waitUntil(() -> rowOf(feed, "周日举办试驾会") != null);
        // Counts the rows holding the first post after the reload. A reload that appended instead
        // of replacing would give 2 here, not 1.
        assertEquals("back from the album, each post shows once", 1, rowsOf(feed, "本周末全场九折"));
        // A long press, not a click, on the right title button is what starts the text-only editor
        // here.
        circle.findViewById(R.id.btn_img_right).performLongClick();
        ShadowActivity.IntentForResult writing = shadowOf(circle).getNextStartedActivityForResult();
        EditPostsTextActivity text = start(EditPostsTextActivity.class, writing.intent);
        type(text, R.id.activity_onlytext_edit_content, "新到一批SUV，欢迎试驾");
        text.findViewById(R.id.txt_right_text).performClick();
        // Publishing finishes the editor; only once it is finishing are its result code and result
        // intent ready to forward.
        waitUntil(text::isFinishing);
        shadowOf(circle).receiveResult(writing.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        waitUntil(() -> rowOf(feed, "新到一批SUV，欢迎试驾") != null);

        // An 8x8 PNG written to the app's files folder gives the photo editor a real file to
        // upload.
        File photo = new File(app.getFilesDir(), "suv.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The photo editor is started directly with the image path and an empty content extra, so
        // no picker step is needed.
        EditPostsActivity photos = start(EditPostsActivity.class, new Intent(app, EditPostsActivity.class)
                .putExtra(app.getString(R.string.intent_key_image_path), photo.getPath())
                .putExtra(app.getString(R.string.intent_key_content), ""));
        type(photos, R.id.activity_signup_edit_content, "店内实拍");
        photos.findViewById(R.id.txt_right_text).performClick();
        waitUntil(photos::isFinishing);
        // A new circle screen checks that all three posts load from the server, not only the rows
        // added to the first screen's list.
        CircleActivity again = start(CircleActivity.class, null);
        ListView feedAgain = again.findViewById(R.id.activity_friend_group_listview);
        waitUntil(() -> rowOf(feedAgain, "本周末全场九折") != null && rowOf(feedAgain, "店内实拍") != null
                && rowOf(feedAgain, "新到一批SUV，欢迎试驾") != null);

        // Tapping the poster's name on the friend's row opens that friend's album.
        rowOf(feedAgain, "本周末全场九折").findViewById(R.id.item_circle_txt_name).performClick();
        PersonalAlbumActivity album = (PersonalAlbumActivity) startNext();
        tapRow(album.findViewById(R.id.activity_photoalbum_listview), "本周末全场九折");
        // The album row leads to a details screen, whose button opens the full post; its picture
        // grid must be visible because the friend's post carries an image.
        startNext().findViewById(R.id.activity_details_btn_details).performClick();
        PostsDetailsActivity detail = (PostsDetailsActivity) startNext();
        assertTrue(detail.findViewById(R.id.activity_posts_gridview).isShown());
        detail.findViewById(R.id.activity_posts_imgbtn_comment).performClick();
        // The comment button shows a popup with praise and comment actions, taken from the
        // application shadow as its latest popup.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.btn_praise).performClick();
        // The praise is confirmed on the server, where the friend's circle JSON gains an isLike
        // value of "1".
        waitUntil(() -> circleOf("13800000004").contains("\"isLike\":\"1\""));
        detail.findViewById(R.id.activity_posts_imgbtn_comment).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_comment).performClick();
        waitUntil(() -> detail.findViewById(R.id.view_send_message).isShown());
        type(detail, R.id.edit_comment, "几点开门？");
        detail.findViewById(R.id.btn_send).performClick();
        // The comment is first looked for anywhere in the screen's decor view, then in the
        // server's JSON.
        waitUntil(() -> mentions(detail.getWindow().getDecorView(), "几点开门？"));
        assertTrue(circleOf("13800000004").contains("几点开门？"));
    }

    /** A photo that fails to upload (its file is gone) stops the post: the screen stays, with the reason. */
    @Test
    public void aPostWhosePhotoFailsToUploadIsNotSent() throws Exception {
        loggedIn("13800000003");
        // The path names a file that is never written, so the upload has nothing to read.
        EditPostsActivity photos = start(EditPostsActivity.class, new Intent(app, EditPostsActivity.class)
                .putExtra(app.getString(R.string.intent_key_image_path), new File(app.getFilesDir(), "gone.png").getPath())
                .putExtra(app.getString(R.string.intent_key_content), ""));
        type(photos, R.id.activity_signup_edit_content, "缺图的动态");
        photos.findViewById(R.id.txt_right_text).performClick();
        // The wait ends on either outcome, finishing or a toast; the assertions below then decide
        // which one happened.
        waitUntil(() -> photos.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.exception_upload_portrait_message), ShadowToast.getTextOfLatestToast());
        assertFalse(circleOf("13800000003").contains("缺图的动态"));
    }

    /** How many rows of the list hold this text. */
    private static int rowsOf(ListView list, String text) {
        // Each adapter position is built fresh with a null convertView, so rows scrolled off
        // screen count too.
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (find(list.getAdapter().getView(i, null, list), text) != null) {
                rows++;
            }
        }
        return rows;
    }

    /** Whether a shown text view holds this text among others. */
    private static boolean mentions(View view, String text) {
        // Only views that are shown count, and contains also matches the text inside a longer
        // line.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        // Otherwise searches the children depth-first and stops at the first match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (mentions(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The friend posts, with a picture, from the friend's own app. */
    private static void friendPosts(String username, String content) throws Exception {
        // The JSON is built by concatenation with the content inserted as is, so texts passed here
        // must hold no quotes or backslashes.
        postJson("friendMsg", "{\"content\":\"" + content + "\",\"images\":\"http://127.0.0.1/file/shop.png\",\"sender\":{\"username\":\"" + username + "\"}}");
    }

    /**
     * Reads the user's circle as raw JSON from the REST plugin on port 9090. Any failure becomes
     * an AssertionError, which fails the test at that point and needs no throws clause at the call
     * site.
     */
    private static String circleOf(String username) {
        try (InputStream in = new URL("http://127.0.0.1:9090/plugins/restapi/v1/friendMsg/" + username).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
