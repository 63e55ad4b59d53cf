package com.taltalia.contacts;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;

import com.taltalia.R;
import com.taltalia.user.AccountsTestBase;

import org.junit.Test;

/** Job 14: the address book of a business: departments, sub-departments and a contact's detail. */
public class ContactsTest extends AccountsTestBase {

    @Test
    public void browsesDepartmentsDownToAContact() throws Exception {
        Intent intent = new Intent(app, ContactsPersonsActivity.class);
        intent.putExtra("tenantId", "m-demo-biz");
        ContactsPersonsActivity book = start(ContactsPersonsActivity.class, intent);
        waitUntil(() -> shows(book, "销售部") && shows(book, "售后服务部"));

        tapRow((AbsListView) book.findViewById(R.id.nslSetion), "销售部");
        Activity sales = startNext();
        assertEquals(CSectionNextActivity.class, sales.getClass());
        waitUntil(() -> shows(sales, "新车销售组") && shows(sales, "二手车组"));

        tapRow((AbsListView) sales.findViewById(R.id.nslSetion), "新车销售组");
        Activity group = startNext();
        waitUntil(() -> shows(group, "李丽"));
        tapRow((AbsListView) group.findViewById(R.id.nclSection), "李丽");
        Activity detail = startNext();
        assertEquals(ContactDetailActivity.class, detail.getClass());
        waitUntil(() -> shows(detail, "13800000002") && shows(detail, "销售顾问"));
    }
}
