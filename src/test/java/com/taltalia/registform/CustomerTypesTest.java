package com.taltalia.registform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.base.QqyUrlConstants;
import com.taltalia.base.SerializableMap;
import com.taltalia.common.SycPinpaiActivity;
import com.zf.qqcy.dataService.common.constants.StringConstants;
import com.zf.qqcy.dataService.customer.api.v1.dto.CustomerDto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Creating customers of the new-vehicle types through their own forms (CreateCustomer<type>),
 * as a sales rep of the demo business reaches them: registration home row, the type's list, its
 * create button.
 */
public class CustomerTypesTest extends CustomerScreens {

    /** The list of the home's row for this type (rows in the order of the business's types). */
    private Activity openList(int row) throws Exception {
        Intent intent = new Intent(app, CustomerHomeActivity.class);
        intent.putExtra("businessMemberId", BUSINESS);
        intent.putExtra("businessQy", "330106");
        intent.putExtra("memberType", StringConstants.member_person.name());
        CustomerHomeActivity home = start(CustomerHomeActivity.class, intent);
        ListView rows = home.findViewById(R.id.listView);
        waitUntil(() -> rows.getAdapter().getCount() > row);
        rows.getAdapter().getView(row, null, rows).findViewById(R.id.layoutList).performClick();
        Activity list = startNext();
        assertEquals(CustomerListActivity.class, list.getClass());
        settle(500);
        return list;
    }

    /** The page of the list's tab (0 draft, 1 following, ...). */
    private static View tab(Activity list, int tab) {
        return ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pagerPerson + ":" + tab).getView();
    }

    /** The row showing this text in a list under the view (made by the list's adapter), or null. */
    private static View rowWith(View view, String text) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (find(row, text) != null) {
                    return row;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = rowWith(((ViewGroup) view).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    /** Fills what every form asks for: name, phone, today's first and next visit, the first level. */
    private void fillCommon(Activity form, String name, String phone) throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        ((EditText) form.findViewById(R.id.edCustomerName)).setText(name);
        ((EditText) form.findViewById(R.id.edCustomerPhone)).setText(phone);
        ((TextView) form.findViewById(R.id.tvFirstTime)).setText(today);
        ((TextView) form.findViewById(R.id.tvNextTime)).setText(today);
        tap(form.findViewById(R.id.tvCustomerLevel));
        pickFirst();
    }

    /** Picks in the brand screen that the form started (an expandable brand list) and confirms. */
    private void pickBrand(Activity form, int group, int child) throws Exception {
        Intent pickIntent = shadowOf(app).peekNextStartedActivity();
        Activity brands = startNext();
        ExpandableListView tree = brands.findViewById(R.id.listView);
        waitUntil(() -> tree.getExpandableListAdapter().getGroupCount() > group);
        View pick = child < 0 ? tree.getExpandableListAdapter().getGroupView(group, true, null, tree)
                : tree.getExpandableListAdapter().getChildView(group, child, false, null, tree);
        pick.findViewById(R.id.ivChose).performClick();
        brands.findViewById(R.id.txt_right_text).performClick();
        assertTrue(brands.isFinishing());
        shadowOf(form).receiveResult(pickIntent, Activity.RESULT_OK, parcelled(shadowOf(brands).getResultIntent()));
    }

    /**
     * The result as the host hands it over: through a parcel, so that the list the form passed
     * in and the one it gets back are two lists, as on a device.
     */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Taps the form's submit or save button and waits until the stand-in has taken the customer. */
    private void send(Activity form, int button) throws Exception {
        tap(form.findViewById(button));
        try {
            waitUntil(form::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError(form.getClass().getSimpleName() + " not sent: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Taps the row showing this text in the page's pull-to-refresh list (its header is row 0). */
    private void tapRow(View page, String text) throws Exception {
        ListView list = findList((ViewGroup) page);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text) != null) {
                settle(1100);
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static ListView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ListView found = child instanceof ListView ? (ListView) child
                    : child instanceof ViewGroup ? findList((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void customerOfEachNewVehicleTypeIsCreatedThroughItsFormAndShowsInItsList() throws Exception {
        Class<?>[] forms = {CreateCustomerXCSYCActivity.class, CreateCustomerZHPPCYCActivity.class,
                CreateCustomerXCCYCActivity.class, CreateCustomerXCDFSYCActivity.class,
                CreateCustomerXCJBSYCActivity.class, CreateCustomerXCXJBSYCActivity.class,
                CreateCustomerXCALSYCActivity.class, CreateCustomerXCSCXDSYCActivity.class,
                CreateCustomerXCZTCYCActivity.class};
        String[] names = {"赵一鸣", "钱二虎", "孙三立", "李四海", "周五洲", "吴六合", "郑七星", "王八方", "冯九州"};
        logIn("13800000002", "123456");
        for (int i = 0; i < forms.length; i++) {
            Activity list = openList(i + 1);
            list.findViewById(R.id.ivCreateCustomer).performClick();
            Intent createIntent = shadowOf(app).peekNextStartedActivity();
            Activity form = startNext();
            assertEquals(forms[i], form.getClass());
            fillCommon(form, names[i], "1391000000" + i);
            if (i == 0) {
                // Not a Chinese name, a next visit before the first: the code's messages, nothing sent.
                EditText name = form.findViewById(R.id.edCustomerName);
                name.setText("Zhao");
                tap(form.findViewById(R.id.tvSubmit));
                assertEquals("请输入来访客户的中文名", ShadowToast.getTextOfLatestToast());
                name.setText(names[i]);
                TextView next = form.findViewById(R.id.tvNextTime);
                CharSequence today = next.getText();
                next.setText("2000-01-01");
                tap(form.findViewById(R.id.tvSubmit));
                assertEquals("下次回访时间不能早于初次来访时间", ShadowToast.getTextOfLatestToast());
                assertFalse(form.isFinishing());
                next.setText(today);
            }
            if (form instanceof CreateCustomerXCSYCActivity) {
                // The brands the business sells, on SycPinpaiActivity.
                tap(form.findViewById(R.id.tvSubmit));
                assertEquals("请选择车辆品牌", ShadowToast.getTextOfLatestToast());
                tap(form.findViewById(R.id.tvVehicleBrand));
                assertEquals(SycPinpaiActivity.class.getName(),
                        shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
                pickBrand(form, 0, -1);
            } else if (form instanceof CreateCustomerZHPPCYCActivity) {
                tap(form.findViewById(R.id.tvVehicleModels));
                pickFirst();
            } else if (form instanceof CreateCustomerXCCYCActivity) {
                // A series of the business's own brands (the second brand's second has no models).
                tap(form.findViewById(R.id.tvVehicleModels));
                pickBrand(form, 1, 1);
            } else if (form instanceof CreateCustomerXCXJBSYCActivity) {
                tap(form.findViewById(R.id.tvSeries));
                pickFirst();
            }
            send(form, R.id.tvSubmit);

            shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);
            String name = names[i];
            waitUntil(() -> rowWith(tab(list, 1), name) != null);
        }
    }

    @Test
    public void brandPickerClosedWhileLoadingLoadsWhenOpenedAgain() throws Exception {
        logIn("13800000002", "123456");
        Intent intent = new Intent(app, CreateCustomerZHPPCYCActivity.class);
        intent.putExtra("businessMemberId", BUSINESS);
        intent.putExtra("businessQy", "330106");
        Activity form = start(CreateCustomerZHPPCYCActivity.class, intent);
        tap(form.findViewById(R.id.tvVehicleModels));
        ShadowDialog.getLatestDialog().onBackPressed();
        tap(form.findViewById(R.id.tvVehicleModels));
        pickFirst();
        assertTrue(((TextView) form.findViewById(R.id.tvVehicleModels)).getText().length() > 0);
    }

    /** A series row first shown for one with models, then reused for one without, opens no models screen. */
    @Test
    public void seriesRowReusedForASeriesWithoutModelsOpensNoModels() throws Exception {
        logIn("13800000002", "123456");
        Intent intent = new Intent(app, CycPinpaiActivity.class);
        intent.putExtra("businessMemberId", BUSINESS);
        intent.putExtra("CHECK_BRAND", new java.util.ArrayList<com.taltalia.registform.model.CYCTypeInfo>());
        CycPinpaiActivity brands = start(CycPinpaiActivity.class, intent);
        ExpandableListView tree = brands.findViewById(R.id.listView);
        waitUntil(() -> tree.getExpandableListAdapter().getGroupCount() > 1);
        // The first brand's first series has models; the second brand's second has none.
        View row = tree.getExpandableListAdapter().getChildView(0, 0, false, null, tree);
        row = tree.getExpandableListAdapter().getChildView(1, 1, false, row, tree);
        shadowOf(app).clearNextStartedActivities();
        row.findViewById(R.id.layoutItem).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A customer's detail that the user leaves (home key) before its record arrives shows the record on return. */
    @Test
    public void detailLeftWhileLoadingShowsTheRecordOnReturn() throws Exception {
        logIn("13800000002", "123456");
        saveFollowing(REP, "XC-DFSYC", null, "宋一平", "13500000501");
        Activity list = openList(4);
        waitUntil(() -> rowWith(tab(list, 1), "宋一平") != null);
        tapRow(tab(list, 1), "宋一平");
        ActivityController<CustomerDetailXCDFSYCActivity> screen = Robolectric.buildActivity(
                CustomerDetailXCDFSYCActivity.class, shadowOf(app).getNextStartedActivity()).create().start().resume();
        CustomerDetailXCDFSYCActivity detail = screen.get();
        screen.pause().saveInstanceState(new Bundle()).stop();
        waitUntil(() -> shows(detail, "13500000501"));
        screen.restart().resume();
        assertTrue(detail.getSupportFragmentManager().findFragmentById(R.id.layoutVisit) != null);
        screen.pause().stop().destroy();
    }

    /** The detail of a customer that the server no longer has says so and leaves no progress showing. */
    @Test
    public void detailOfACustomerGoneFromTheServerLeavesNoProgressShowing() throws Exception {
        logIn("13800000002", "123456");
        CustomerDto gone = new CustomerDto();
        gone.setId("c-gone-" + System.nanoTime());
        gone.setZt(1);
        gone.setVehType("XC-SYC");
        gone.setDatasource("android");
        Intent intent = new Intent(app, CustomerDetailXCSYCActivity.class);
        intent.putExtra("CustomerDto", gone);
        intent.putExtra("typeCode", "XC-SYC");
        intent.putExtra("memberType", StringConstants.member_person.name());
        intent.putExtra("personType", QqyUrlConstants.PERSON_TYPE.PERSON_TYPE_DEFAULT.getCode());
        start(CustomerDetailXCSYCActivity.class, intent);
        waitUntil(() -> app.getString(R.string.request_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The filter reopened after a remarks search and sent with its (empty) remarks field searches without remarks. */
    @Test
    public void filterSentAgainWithEmptyRemarksDropsTheEarlierRemarks() throws Exception {
        logIn("13800000002", "123456");
        Intent first = new Intent(app, CustomerFilterXCSYCActivity.class);
        first.putExtra("filterMap", new SerializableMap());
        first.putExtra("filterMapName", new SerializableMap());
        first.putExtra("businessMemberId", BUSINESS);
        Activity filter = start(CustomerFilterXCSYCActivity.class, first);
        ((EditText) filter.findViewById(R.id.edRemarks)).setText("老客户");
        tap(filter.findViewById(R.id.tvSubmit));
        Intent searched = parcelled(shadowOf(filter).getResultIntent());

        Intent again = new Intent(app, CustomerFilterXCSYCActivity.class);
        again.putExtras(searched);
        again.putExtra("businessMemberId", BUSINESS);
        Activity reopened = start(CustomerFilterXCSYCActivity.class, again);
        assertEquals("", ((EditText) reopened.findViewById(R.id.edRemarks)).getText().toString());
        tap(reopened.findViewById(R.id.tvSubmit));
        SerializableMap sent = (SerializableMap) shadowOf(reopened).getResultIntent().getSerializableExtra("filterMap");
        assertFalse(sent.getMap().containsValue("老客户"));
    }

    @Test
    public void draftWithAVoiceMemoIsKeptThenEditedAndSubmitted() throws Exception {
        String name = "陈晓梅";
        logIn("13800000002", "123456");
        Activity list = openList(4);
        list.findViewById(R.id.ivCreateCustomer).performClick();
        Intent createIntent = shadowOf(app).peekNextStartedActivity();
        Activity form = startNext();
        assertEquals(CreateCustomerXCDFSYCActivity.class, form.getClass());
        fillCommon(form, name, "13910000020");

        // The memo: recording starts, the microphone's sound lands in the recorder's file
        // (Robolectric's recorder writes none), recording stops and the file is uploaded.
        tap(form.findViewById(R.id.tvRecord));
        Field file = CreateCustomerXCDFSYCActivity.class.getDeclaredField("fileName");
        file.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((String) file.get(form))) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
        }
        tap(form.findViewById(R.id.tvRecord));
        View play = form.findViewById(R.id.ivPaly);
        waitUntil(() -> play.getVisibility() == View.VISIBLE);
        send(form, R.id.tvSave);
        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, null);
        waitUntil(() -> rowWith(tab(list, 0), name) != null);
        // A draft's row offers no follow-up operations.
        assertNull(find(rowWith(tab(list, 0), name), app.getString(R.string.label_tv_oper)));

        // A draft opens in its form, memo and all; submitted, it becomes a customer followed up.
        tapRow(tab(list, 0), name);
        Intent editIntent = shadowOf(app).peekNextStartedActivity();
        Activity edit = startNext();
        assertEquals(CreateCustomerXCDFSYCActivity.class, edit.getClass());
        assertEquals(name, ((EditText) edit.findViewById(R.id.edCustomerName)).getText().toString());
        assertTrue(edit.findViewById(R.id.ivPaly).getVisibility() == View.VISIBLE);
        send(edit, R.id.tvSubmit);
        shadowOf(list).receiveResult(editIntent, Activity.RESULT_OK, null);
        waitUntil(() -> rowWith(tab(list, 1), name) != null && rowWith(tab(list, 0), name) == null);
    }
}
