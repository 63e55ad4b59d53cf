/*
 * Drives OA tasks across several logins. create fills the add screen reached from a member's task
 * list and, once the task is saved, returns the controller of the draft detail the app opens. tab
 * moves the task pager and finds the ManagerTaskFragment whose type argument matches. The first
 * test also attaches a file through the chooser and records a voice clip, downloads the attachment
 * through DownloadService, submits the task, and checks the creator's, handler's and copied
 * colleague's tabs. The other tests have the handler discuss and complete a task, edit and then
 * delete a draft, and check the refusals for missing content and for a past deadline.
 */
package com.taltalia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.common.service.DownloadService;
import com.zf.qqcy.dataService.file.api.v1.dto.UploadFileDto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Calendar;

/**
 * A task written on the add screen (handler and copy picked in the address-book
 * picker, a file attached through the file chooser, a voice clip recorded) is a draft (state 0) on its detail, where the
 * file downloads through DownloadService; submitted (35, 待办中), it is in the creator's, the
 * handler's and the copied colleague's tabs; the handler, who gets the discuss and complete buttons
 * but not the draft's, discusses and completes it (100, 完成) and it moves to the done tab, where it
 * shows neither; a draft is edited, then deleted; a task without content is refused.
 */
public class ManagerTaskTest extends OaPickerTestBase {

    /**
     * These are the type arguments of the task pager's fragments. The pager index is one less, so
     * DONE (2) is page 1.
     */
    private static final int TO_DO = 1;
    private static final int DONE = 2;
    private static final int CREATED = 3;
    private static final int COPIED = 4;

    @Test
    public void submittedTaskShowsInTheCreatorsHandlersAndCopiedTabs() throws Exception {
        String content = "task " + System.nanoTime();
        // The temp file holds known text, so the downloaded copy can be compared with it.
        File file = File.createTempFile("plan", ".txt");
        Files.write(file.toPath(), "task plan".getBytes(UTF_8));
        Activity draft = create("13800000001", content, "李丽", "张伟", file).get();
        ListView files = draft.findViewById(R.id.nlvFile);
        waitUntil(() -> shows(draft, content) && shows(draft, "经办人：李丽") && shows(draft, "张伟") && files.getCount() == 1
                && draft.findViewById(R.id.relVioce).getVisibility() == View.VISIBLE);
        assertEquals(file.getName(), ((UploadFileDto) files.getItemAtPosition(0)).getFileRealName());
        // Tapping the file row's linDelete view queues a start of DownloadService, and the next
        // line takes that queued service intent from the application.
        tap(files.getChildAt(0).findViewById(R.id.linDelete));
        // Robolectric does not run started services, so the queued intent is built into a
        // DownloadService and driven through create and startCommand (flags 0, start id 1) by
        // hand.
        Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The downloaded copy is expected under Download in external storage, named like the
        // uploaded file.
        File downloaded = new File(Environment.getExternalStorageDirectory(), "Download/" + file.getName());
        waitUntil(() -> downloaded.exists() && "task plan".equals(new String(read(downloaded), UTF_8)));
        tap(draft.findViewById(R.id.tvCGsubmit));
        waitUntil(draft::isFinishing);

        ListView created = tab(tasksOf("13800000001"), CREATED);
        waitUntil(() -> showsRow(created, content, "待办中"));
        ManagerTaskActivity handler = tasksOf("13800000002");
        ListView toDo = tab(handler, TO_DO);
        waitUntil(() -> showsRow(toDo, content, "待办中") && handler.findViewById(R.id.linwwc).getVisibility() == View.VISIBLE);
        ManagerTaskActivity colleague = tasksOf("13800000003");
        ListView copied = tab(colleague, COPIED);
        waitUntil(() -> showsRow(copied, content, "待办中") && colleague.findViewById(R.id.linCS).getVisibility() == View.VISIBLE);
    }

    @Test
    public void handlerDiscussesAndCompletesTheTask() throws Exception {
        String content = "task " + System.nanoTime();
        Activity draft = create("13800000001", content, "赵敏", null, null).get();
        tap(draft.findViewById(R.id.tvCGsubmit));
        waitUntil(draft::isFinishing);

        ManagerTaskActivity tasks = tasksOf("13800000004");
        // openRow's controller is kept so the detail can later be paused and resumed, after the
        // discussion screen closes.
        ActivityController<Activity> shown = openRow(tab(tasks, TO_DO), content);
        Activity detail = shown.get();
        waitUntil(() -> detail.findViewById(R.id.tvFinish).isShown());
        assertFalse(detail.findViewById(R.id.tvCGsubmit).isShown() || detail.findViewById(R.id.tvcgDelete).isShown());
        tap(detail.findViewById(R.id.tvTL));
        Activity discuss = startNext();
        ((EditText) discuss.findViewById(R.id.etLogContent)).setText("on my way");
        tap(discuss.findViewById(R.id.tvSaveLog));
        waitUntil(discuss::isFinishing);
        // Pausing and resuming through the controller plays a return to the detail, and the new
        // discussion entry is expected to show after that resume.
        shown.pause().resume();
        waitUntil(() -> shows(detail, "on my way") && shows(detail, "赵敏"));

        tap(detail.findViewById(R.id.tvFinish));
        Activity complete = startNext();
        ((EditText) complete.findViewById(R.id.etDo)).setText("done well");
        tap(complete.findViewById(R.id.tvFinishTask));
        waitUntil(complete::isFinishing);
        ListView done = tab(tasks, DONE);
        waitUntil(() -> showsRow(done, content, "完成"));
        Activity finished = openRow(done, content).get();
        waitUntil(() -> shows(finished, "done well"));
        assertFalse(finished.findViewById(R.id.tvFinish).isShown() || finished.findViewById(R.id.tvTL).isShown());
        ListView toDo = tab(tasksOf("13800000004"), TO_DO);
        // Absence cannot be waited for, since an empty list looks the same as one not yet loaded.
        // So the tab gets a fixed time to load before the row is checked as gone.
        settle(1500);
        assertFalse(showsRow(toDo, content, "待办中"));
    }

    @Test
    public void draftIsEditedThenDeleted() throws Exception {
        String content = "task " + System.nanoTime();
        ActivityController<Activity> shown = create("13800000001", content, "李丽", null, null);
        Activity draft = shown.get();
        tap(draft.findViewById(R.id.tvcgedit));
        Activity edit = startNext();
        EditText text = edit.findViewById(R.id.etTaskContent);
        waitUntil(() -> content.equals(text.getText().toString()));
        text.setText(content + " edited");
        tap(edit.findViewById(R.id.tvFinishTask));
        waitUntil(edit::isFinishing);
        shown.pause().resume();
        waitUntil(() -> shows(draft, content + " edited"));

        tap(draft.findViewById(R.id.tvcgDelete));
        // Deleting asks for confirmation first, and its 确定 button is found in the window of the
        // latest dialog.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil(draft::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        ListView created = tab(tasksOf("13800000001"), CREATED);
        // As with the to-do tab, a removed row is checked only after a fixed wait for the created
        // tab to load.
        settle(1500);
        assertFalse(showsRow(created, content + " edited", "草稿"));
    }

    @Test
    public void taskWithoutContentIsRefusedWithTheAppsMessage() throws Exception {
        tasksOf("13800000001").findViewById(R.id.btn_img_right).performClick();
        Activity add = startNext();
        tap(add.findViewById(R.id.tvFinishTask));
        settle(500);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // An empty start queue shows that the refused form neither saved the task nor opened a
        // detail.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void pastDeadlineIsDroppedAndTheTaskRefused() throws Exception {
        tasksOf("13800000001").findViewById(R.id.btn_img_right).performClick();
        Activity add = startNext();
        ((EditText) add.findViewById(R.id.etTaskContent)).setText("task " + System.nanoTime());
        tap(add.findViewById(R.id.tvTime));
        Calendar day = Calendar.getInstance();
        // Three days back makes the deadline past, which should raise the 截止日期应大于今天 warning. The
        // later refusal shows the date was not kept even though a handler has been picked.
        day.add(Calendar.DAY_OF_MONTH, -3);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(300);
        assertEquals("截止日期应大于今天", ShadowToast.getTextOfLatestToast());
        tap(add.findViewById(R.id.tvPerson));
        pick("李丽");
        waitUntil(() -> shows(add, "李丽"));
        tap(add.findViewById(R.id.tvFinishTask));
        settle(500);
        assertEquals("请将信息填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /**
     * The creator writes a task on the add screen reached from the task list: content, a deadline
     * three days on, the handler (and a copy) from the picker, a file from the file chooser and a
     * voice clip; once
     * saved, the app opens the draft's detail.
     */
    private ActivityController<Activity> create(String creator, String content, String handler, String copy, File file)
            throws Exception {
        tasksOf(creator).findViewById(R.id.btn_img_right).performClick();
        Activity add = startNext();
        ((EditText) add.findViewById(R.id.etTaskContent)).setText(content);
        tap(add.findViewById(R.id.tvTime));
        Calendar day = Calendar.getInstance();
        // Three days ahead keeps the deadline after today, which is the rule the past-deadline
        // test exercises.
        day.add(Calendar.DAY_OF_MONTH, 3);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        tap(add.findViewById(R.id.tvPerson));
        pick(handler);
        waitUntil(() -> shows(add, handler));
        if (copy != null) {
            tap(add.findViewById(R.id.tvCSP));
            pick(copy);
            waitUntil(() -> shows(add, copy));
        }
        if (file != null) {
            tap(add.findViewById(R.id.iv_au));
            Intent chooser = shadowOf(add).getNextStartedActivityForResult().intent;
            shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            waitUntil(() -> ((ListView) add.findViewById(R.id.nlv_sysfile)).getCount() == 1);
            // A voice clip: the microphone's sound lands in the recorder's file (Robolectric's
            // recorder writes none), recording stops and the clip is uploaded.
            tap(add.findViewById(R.id.tvRecord));
            // The recorder's output path is read from the private fileName field by reflection, so
            // the test can write the clip's bytes between the start tap and the stop tap.
            Field clip = ManagerTaskAddActivity.class.getDeclaredField("fileName");
            clip.setAccessible(true);
            // Writes an AMR header into the recorder's file, so the clip is not empty when
            // recording stops.
            Files.write(new File((String) clip.get(add)).toPath(), "#!AMR\n".getBytes(UTF_8));
            tap(add.findViewById(R.id.tvRecord));
            // ivPaly appearing is taken as the clip having been uploaded and offered for playback.
            waitUntil(() -> add.findViewById(R.id.ivPaly).getVisibility() == View.VISIBLE);
        }
        tap(add.findViewById(R.id.tvFinishTask));
        waitUntil(add::isFinishing);
        // next() hands back the controller of the draft detail the app opened after saving.
        return next();
    }

    /**
     * Wraps readAllBytes so it can be used inside a waitUntil lambda, turning the checked
     * IOException into an AssertionError.
     */
    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The member's task list, from the OA home's task tile. */
    private ManagerTaskActivity tasksOf(String member) throws Exception {
        // Each call goes through openOa with the given phone, so calls for different members can
        // follow one another within a single test.
        return (ManagerTaskActivity) openTile(openOa(member), "任务");
    }

    /** Shows the tab (1 to do, 2 done, 3 created, 4 copied) and returns its list. */
    private ListView tab(ManagerTaskActivity tasks, int type) throws Exception {
        ((ViewPager) tasks.findViewById(R.id.pagerManagerTask)).setCurrentItem(type - 1);
        // Lets the page change settle before the fragments are scanned.
        settle(300);
        for (Fragment page : tasks.getSupportFragmentManager().getFragments()) {
            // Matches on the fragment's type argument rather than on its position in the fragment
            // manager's list.
            if (page instanceof ManagerTaskFragment && page.getArguments().getInt("type") == type) {
                return ((PullToRefreshListView) page.getView().findViewById(R.id.prlListView)).getRefreshableView();
            }
        }
        // Failing with the requested type names the missing tab at once, instead of a null list
        // failing later.
        throw new AssertionError("no tab " + type);
    }
}
