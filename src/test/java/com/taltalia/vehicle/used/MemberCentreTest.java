/*
 * Exercises the me tab and the profile and business-scope settings of new accounts. Each test
 * changes a setting, saves with the title bar's right button, then starts the screen again and
 * reads the value back, so a pass needs the value to make the round trip through storage. Scope
 * boxes are found by row text among the tree list's laid-out children, the check box being the
 * row's last child.
 */
package com.taltalia.vehicle.used;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.R;
import com.taltalia.user.AccountsTestBase;
import com.taltalia.vehicle.used.activity.HomeActivity;
import com.taltalia.vehicle.used.activity.IVIPMerchantBusinessSetting;
import com.taltalia.vehicle.used.activity.IVIPPersonalSetting;
import com.taltalia.vehicle.used.activity.TreeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The middle version's member centre (the me tab), the profile settings and the business scope. */
public class MemberCentreTest extends AccountsTestBase {

    @Test
    public void personSetsNicknameAndBusinessScopeThatTheMeTabShows() throws Exception {
        String phone = middlePerson("周明");
        HomeActivity home = meTab();
        // A person's me tab shows the phone and keeps the used-vehicle section hidden; both are
        // waited for together.
        waitUntil(() -> shows(home, phone) && !home.findViewById(R.id.layoutUsedVechicle).isShown());

        // The same avatar opens the personal settings for a person and the merchant settings for a
        // business.
        home.findViewById(R.id.imageView1).performClick();
        Activity setting = startNext();
        assertEquals(IVIPPersonalSetting.class, setting.getClass());
        ((EditText) setting.findViewById(R.id.person_nc)).setText("阿明");
        setting.findViewById(R.id.title_bar_right_button1).performClick();

        TreeActivity tree = start(TreeActivity.class, null);
        // Saving the ticked scope closes the tree screen, which the wait relies on as the sign the
        // save went through.
        tick(scope(tree), "二手乘用车").performClick();
        tree.findViewById(R.id.title_bar_right_button1).performClick();
        waitUntil(tree::isFinishing);

        HomeActivity again = meTab();
        waitUntil(() -> shows(again, "阿明"));
        // A new tree screen has to load the stored scope, so a checked box means the scope was
        // saved, not just ticked.
        assertTrue(tick(scope(start(TreeActivity.class, null)), "二手乘用车").isChecked());
    }

    @Test
    public void personKeepsTheGenderSetEarlierWhenSavingOtherSettings() throws Exception {
        middlePerson("孙丽");
        Activity setting = start(IVIPPersonalSetting.class, null);
        setting.findViewById(R.id.person_xb_btn).performClick();
        // The gender dialog's second item is picked; the reopened screen is then expected to show
        // it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        setting.findViewById(R.id.title_bar_right_button1).performClick();

        Activity again = start(IVIPPersonalSetting.class, null);
        assertEquals("女", ((TextView) again.findViewById(R.id.person_xb)).getText().toString());
        ((EditText) again.findViewById(R.id.person_nc)).setText("小丽");
        again.findViewById(R.id.title_bar_right_button1).performClick();

        Activity reopened = start(IVIPPersonalSetting.class, null);
        assertEquals("小丽", ((EditText) reopened.findViewById(R.id.person_nc)).getText().toString());
        assertEquals("女", ((TextView) reopened.findViewById(R.id.person_xb)).getText().toString());
    }

    @Test
    public void businessChangesContactAndAddressThatItsSettingsShowAgain() throws Exception {
        String number = middleBusiness();
        HomeActivity home = meTab();
        waitUntil(() -> shows(home, number));
        home.findViewById(R.id.imageView1).performClick();
        Activity setting = startNext();
        assertEquals(IVIPMerchantBusinessSetting.class, setting.getClass());
        ((EditText) setting.findViewById(R.id.company_setting_Lxr)).setText("钱经理");
        ((EditText) setting.findViewById(R.id.company_setting_xxdz)).setText("文一西路8号");
        setting.findViewById(R.id.title_bar_right_button1).performClick();

        Activity reopened = start(IVIPMerchantBusinessSetting.class, null);
        assertEquals("钱经理", ((EditText) reopened.findViewById(R.id.company_setting_Lxr)).getText().toString());
        assertEquals("文一西路8号", ((EditText) reopened.findViewById(R.id.company_setting_xxdz)).getText().toString());
    }

    /** The middle version's home, on its me tab. */
    private HomeActivity meTab() {
        HomeActivity home = start(HomeActivity.class, null);
        // The tab click is made at once; callers wait for the tab's content themselves.
        home.findViewById(R.id.btnMenuMe).performClick();
        return home;
    }

    /** The business scope tree, its used-car sales branch opened. */
    private ListView scope(TreeActivity tree) throws Exception {
        ListView codes = tree.findViewById(R.id.code_list);
        // The branch row appears only once the tree has loaded from its source, so it is waited
        // for before the tap.
        waitUntil(() -> find(codes, "二手车销售") != null);
        tapRow(codes, "二手车销售");
        // The pause lets the opened branch lay out its child rows, which tick() looks for among
        // the list's children.
        settle(100);
        return codes;
    }

    /** The check box of the shown row that holds the text. */
    private static CheckBox tick(ListView list, String text) {
        // Only rows the list has laid out are searched, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, text) != null) {
                ViewGroup group = (ViewGroup) row;
                // The row is taken as a ViewGroup whose last child is the check box.
                return (CheckBox) group.getChildAt(group.getChildCount() - 1);
            }
        }
        throw new AssertionError("no row " + text);
    }
}
