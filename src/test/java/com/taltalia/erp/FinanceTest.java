package com.taltalia.erp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.contacts.ContactsPersonsActivity;
import com.taltalia.manager.OaTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The finance system as the ERP home opens it (nothing in the app starts ERPHomeActivity:
 * the host starts it, as the manifest declares it). A new receivable takes the member's department
 * (msSysRest/findUserOrgan), a subject of the business (finance/subjectRest/findAllSubject) and a
 * handler picked among the business's staff in the contacts picker; a new income report's
 * handler picker lists the same business's staff.
 */
public class FinanceTest extends OaTestBase {

    @Test
    public void newReceivableTakesDepartmentSubjectAndHandler() throws Exception {
        Activity add = newEntry("应收账", "新增应收账");
        waitUntil(() -> shows(add, "销售部"));

        tap(add.findViewById(R.id.linChooseKM));
        pickInDialog("应收账款");
        assertEquals("应收账款", ((TextView) add.findViewById(R.id.tvChooseKM)).getText().toString());

        tap(add.findViewById(R.id.tvJBR));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ContactsPersonsActivity picker = (ContactsPersonsActivity) startNext();
        ((ViewPager) picker.findViewById(R.id.pager)).setCurrentItem(1);
        ViewGroup rows = picker.findViewById(R.id.lvContact);
        waitUntil(() -> rows.getChildCount() > 0);
        String chosen = ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString();
        rows.getChildAt(0).findViewById(R.id.linitem).performClick();
        picker.findViewById(R.id.tvChooseEnsure).performClick();
        waitUntil(picker::isFinishing);
        assertEquals(chosen, ((TextView) add.findViewById(R.id.tvJBR)).getText().toString());
    }

    @Test
    public void incomeReportPicksItsHandlerAmongTheBusinessStaff() throws Exception {
        Activity add = newEntry("收入提报", "收入");
        tap(add.findViewById(R.id.tvJBR));
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ContactsPersonsActivity picker = (ContactsPersonsActivity) startNext();
        ((ViewPager) picker.findViewById(R.id.pager)).setCurrentItem(1);
        waitUntil(() -> find(picker.findViewById(R.id.lvContact), "李丽") != null);
    }

    /** A staff member opens the ERP home of the business, its finance tile, a grid tile and that screen's add dialog row. */
    private Activity newEntry(String tile, String kind) throws Exception {
        logIn("13800000003", "123456");
        Intent intent = new Intent(app, ERPHomeActivity.class);
        intent.putExtra("businessName", "演示车行");
        intent.putExtra("businessMemberId", "m-demo-biz");
        ERPHomeActivity erp = start(ERPHomeActivity.class, intent);
        clickItem(erp, R.id.gridview, "财务系统");
        Activity finance = startNext();
        clickItem(finance, R.id.ngFinanceBL, tile);
        Activity list = startNext();
        list.findViewById(R.id.btn_img_right).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), kind) != null);
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), kind);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        return startNext();
    }
}
