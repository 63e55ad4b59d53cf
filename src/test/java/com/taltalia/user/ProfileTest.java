/*
 * Edits a registered person's profile, then reads the saved person directly from the
 * findPersonByMember endpoint. One test sets a nickname and a signature through SignActivity,
 * whose result is passed back by hand. The same test sets an avatar from a generated PNG delivered
 * as a gallery selection. The other test opens the area dialog, goes two levels down, steps back
 * one level and confirms. The province then shown must be the one saved in qy and qyfullname.
 */
package com.taltalia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelnenia.identity.remote.dto.DictionaryDto;
import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.home.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Editing the personal profile with a nickname, a signature and an avatar. */
public class ProfileTest extends AccountsTestBase {

    @Test
    public void personSavesNicknameSignatureAndAvatar() throws Exception {
        String phone = freshPhone();
        // registerPerson returns the member id used for the server lookup at the end.
        String memberId = registerPerson(phone, "abc123", "冯远");
        HomeActivity home = loggedIn(phone, "abc123");
        home.findViewById(R.id.ivHead).performClick();
        PInfoEditActivity edit = (PInfoEditActivity) startNext();
        // The test waits until the loaded real name is in the form before editing, so the edits
        // are not overwritten by the load.
        waitUntil(() -> "冯远".equals(((EditText) edit.findViewById(R.id.etRealName)).getText().toString()));
        ((EditText) edit.findViewById(R.id.etNikeName)).setText("小冯");

        edit.findViewById(R.id.etSign).performClick();
        Activity sign = startNext();
        assertEquals(SignActivity.class, sign.getClass());
        ((EditText) sign.findViewById(R.id.etSign)).setText("有车有生活");
        sign.findViewById(R.id.txt_right_text).performClick();
        // Robolectric runs no real activity stack, so the sign screen's result code and intent are
        // delivered to the edit screen explicitly.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertTrue(shows(edit, "有车有生活"));

        // An 8 by 8 ARGB image written as PNG into the cache dir is the picked file.
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent chosen = new Intent();
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(picked.getAbsolutePath());
        // The picked path goes into the EXTRA_RESULT_SELECTION list, which is returned as an OK
        // result to the request started from the dialog.
        chosen.putStringArrayListExtra("EXTRA_RESULT_SELECTION", paths);
        edit.findViewById(R.id.ivHeadp).performClick();
        settle(100);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, chosen);
        edit.findViewById(R.id.txt_right_text).performClick();
        waitUntil(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The saved person is fetched over HTTP from the app's base URL and decoded as UTF-8,
        // taking the result object.
        JSONObject person = JSON.parseObject(new String(new URL(QqyUrlConstants.HTTPURL
                + "dataService/api/v1/personRest/findPersonByMember?memberId=" + memberId).openStream().readAllBytes(),
                StandardCharsets.UTF_8)).getJSONObject("result");
        assertEquals("小冯", person.getJSONObject("member").getString("nickName"));
        assertEquals("有车有生活", person.getString("gxqm"));
        // The test only checks that a logo value exists, not what it holds.
        assertTrue(person.getJSONObject("member").getString("logo") != null);
    }

    @Test
    public void areaLeftOneLevelUpIsSavedAsShown() throws Exception {
        String phone = freshPhone();
        String memberId = registerPerson(phone, "abc123", "褚云");
        HomeActivity home = loggedIn(phone, "abc123");
        home.findViewById(R.id.ivHead).performClick();
        PInfoEditActivity edit = (PInfoEditActivity) startNext();
        waitUntil(() -> "褚云".equals(((EditText) edit.findViewById(R.id.etRealName)).getText().toString()));
        ((EditText) edit.findViewById(R.id.etNikeName)).setText("小褚");
        edit.findViewById(R.id.tvAera).performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        ListView rows = areas.findViewById(R.id.listView);
        waitUntil(() -> rows.isEnabled() && rows.getAdapter().getCount() > 0);
        // The first province is kept so later waits can see the list change and the final check
        // can compare names and ids.
        DictionaryDto province = (DictionaryDto) rows.getAdapter().getItem(0);
        rows.performItemClick(null, 0, 0);
        // Each wait needs the list enabled again. Here the first item must also be a different
        // object, which shows the level has changed.
        waitUntil(() -> rows.isEnabled() && rows.getAdapter().getItem(0) != province);
        rows.performItemClick(null, 0, 0);
        waitUntil(rows::isEnabled);
        // Back goes one level up, and confirm then takes what is shown, so only the province name
        // must appear in tvAera.
        areas.findViewById(R.id.ivBack).performClick();
        areas.findViewById(R.id.tvConfirm).performClick();
        assertEquals(province.getName(), ((TextView) edit.findViewById(R.id.tvAera)).getText().toString());
        edit.findViewById(R.id.txt_right_text).performClick();
        waitUntil(edit::isFinishing);

        JSONObject member = JSON.parseObject(new String(new URL(QqyUrlConstants.HTTPURL
                + "dataService/api/v1/personRest/findPersonByMember?memberId=" + memberId).openStream().readAllBytes(),
                StandardCharsets.UTF_8)).getJSONObject("result").getJSONObject("member");
        // Both the province's name and its id must be saved on the member.
        assertEquals(province.getName(), member.getString("qyfullname"));
        assertEquals(province.getId(), member.getString("qy"));
    }
}
