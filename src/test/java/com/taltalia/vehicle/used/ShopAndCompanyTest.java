/*
 * Drives two flows of the middle version under Robolectric: a business adds a shop address through
 * a chained area picker, and a person finds a business and relates to it. The screens started for
 * a result do not run by themselves here. So the test picks each one up with startNext and, once
 * it finishes, hands its result back to its parent with returnResult, working from the innermost
 * screen outward. Each check polls with waitUntil because the lists fill only after the screens'
 * calls return.
 */
package com.taltalia.vehicle.used;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.taltalia.R;
import com.taltalia.user.AccountsTestBase;
import com.taltalia.vehicle.used.activity.ShopAdressActivity;
import com.taltalia.vehicle.used.fragment.MyRelateCompany;

import org.junit.Test;

/** The middle version's shop addresses of a business, and the companies a person relates to. */
public class ShopAndCompanyTest extends AccountsTestBase {

    @Test
    public void businessAddsAShopInAPickedArea() throws Exception {
        middleBusiness();

        ShopAdressActivity shops = start(ShopAdressActivity.class, null);
        shops.findViewById(R.id.txt_add_shop).performClick();
        // The add screen was started by the shop list, and startNext picks it up so the test can
        // drive it.
        Activity add = startNext();
        add.findViewById(R.id.txt_select_area).performClick();
        Activity province = startNext();
        pick(province, "浙江省");
        Activity city = startNext();
        // City and district are both chosen on this one screen, one after the other, so it is
        // picked twice.
        pick(city, "杭州市");
        pick(city, "西湖区");
        // Results travel inward first: city to province, then province to the add screen.
        // Reversed, the add screen would get the province screen's result before that screen had
        // received the city's.
        returnResult(province, city);
        returnResult(add, province);
        ((EditText) add.findViewById(R.id.edit_address)).setText("文三路200号");
        add.findViewById(R.id.btn_submit).performClick();
        // The add screen must have finished before its result is read, or the result code and
        // intent are not yet set.
        waitUntil(add::isFinishing);
        returnResult(shops, add);

        ListView list = shops.findViewById(R.id.list_address);
        // The list shows the area as one joined string and the street text as another.
        waitUntil(() -> find(list, "浙江省杭州市西湖区") != null && find(list, "文三路200号") != null);
    }

    @Test
    public void personAppliesToACompanyThatTheirListShows() throws Exception {
        // The part of a fresh phone number from its eighth character on makes the business name
        // unlikely to clash with earlier runs.
        String business = "上城区车行" + freshPhone().substring(7);
        newBusiness(business, freshPhone());
        middlePerson("曹阳");

        MyRelateCompany mine = start(MyRelateCompany.class, null);
        mine.findViewById(R.id.title_bar_for_add_right_button1).performClick();
        Activity add = startNext();
        ((EditText) add.findViewById(R.id.edit_search)).setText(business);
        add.findViewById(R.id.btn_search).performClick();
        ListView found = list(add, R.id.view_companylist);
        waitUntil(() -> find(found, business) != null);
        // getChildAt counts header rows too, so the header count is the index of the first data
        // row.
        found.getChildAt(found.getHeaderViewsCount()).findViewById(R.id.btn_addrelate).performClick();
        waitUntil(add::isFinishing);

        // A new screen is started so the related list loads again and includes the new relation.
        MyRelateCompany again = start(MyRelateCompany.class, null);
        ListView related = list(again, R.id.relate_company_listView1);
        waitUntil(() -> find(related, business) != null);
    }

    /** Taps the row of the picker's list that holds the text, once it shows. */
    private void pick(Activity picker, String text) throws Exception {
        ListView list = picker.findViewById(R.id.ssq_lv);
        waitUntil(() -> find(list, text) != null);
        tapRow(list, text);
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private static void returnResult(Activity parent, Activity child) {
        // receiveResult finds the request code by this intent, so it must be the intent the parent
        // used to start the child.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * The pull-to-refresh view wraps a ListView, and getRefreshableView returns the inner list
     * that the finders and getChildAt work on.
     */
    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }
}
