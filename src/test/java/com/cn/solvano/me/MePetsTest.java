/*
 * Walks one pet through add, edit, list and delete on the screens, checking the server's Db after
 * each step. The edit screen opens in add mode with flag 1, and in edit mode with flag 2 plus
 * petId. pick drives the picker fragments and choose drives the category list dialogs, both
 * waiting for their lists to load before tapping. In add mode everything is sent with 保存, while in
 * edit mode a picked value is saved at once.
 */
package com.cn.solvano.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.shop.Shop;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.activity.me.TMeEditPetInfoActivity;
import com.cn.solvano.ui.activity.me.TMePetListActivity;

import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Adding, editing, listing and deleting my pets. */
@RunWith(RobolectricTestRunner.class)
public class MePetsTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void addEditListAndDeleteAPet() throws Exception {
        // uid is the logged-in user's id, which the new pet must carry.
        int uid = AppRun.login("13910000101").getUser().getId();
        Db db = AppRun.server().db;

        // Add: every field picked on the screen and a photo, then 保存.
        TMeEditPetInfoActivity add = open(new Intent().putExtra("flag", 1));
        Shop.tap(add.findViewById(R.id.iv_img));
        Shop.pickPhoto(add);
        ((EditText) add.findViewById(R.id.et_nickname)).setText("豆包");
        pick(add, R.id.rl_gender, 1, "公");
        pick(add, R.id.rl_vaccine, 2, "已接种");
        pick(add, R.id.rl_cut, 3, "未绝育");
        pick(add, R.id.rl_state, 4, "求领养");
        add.findViewById(R.id.rl_category).performClick();
        choose("狗");
        choose("柯基");
        // A birthday after today is refused.
        birthday(add, Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        add.findViewById(R.id.tv_right).performClick();
        AppRun.until("the refusal", () -> "生日不能晚于今天".equals(AppRun.toast()));
        birthday(add, 2021, 4, 20);
        add.findViewById(R.id.tv_right).performClick();
        AppRun.until("the pet to be added", add::isFinishing);
        // The new pet is taken as the last one in the Db's list.
        Db.Pet pet = db.pets.get(db.pets.size() - 1);
        assertEquals(uid, pet.uid);
        assertTrue(pet.avatar, pet.avatar.startsWith(AppRun.server().baseUrl() + "api/qiniu/file?key="));
        // The date picker's month is zero-based, so (2021, 4, 20) is saved as 2021-05-20. The
        // other fields hold the numbers the server stores for the chosen texts, such as 21 for 柯基
        // and 3 for 求领养.
        assertEquals("豆包 公 2021-05-20 2 21 1 2 3", pet.name + " " + pet.sex + " " + pet.birthday + " "
                + pet.cate + " " + pet.breed + " " + pet.vaccine + " " + pet.sterilize + " " + pet.status);

        // Edit: the form shows the pet; a pick is saved at once, the name with 保存.
        TMeEditPetInfoActivity edit = open(new Intent().putExtra("flag", 2).putExtra("petId", pet.id));
        // The breed name in tv_cate shows the form has loaded the pet.
        AppRun.until("the pet's details", () -> "柯基".equals(AppRun.text(edit, R.id.tv_cate)));
        assertEquals("求领养", AppRun.text(edit, R.id.tv_status));
        pick(edit, R.id.rl_state, 4, "找玩伴");
        // pet is the Db's own object, so the wait sees the server change its status.
        AppRun.until("the status to be saved", () -> pet.status == 2);
        // A new breed moves the pet to the breed's kind.
        edit.findViewById(R.id.rl_category).performClick();
        choose("猫");
        choose("英国短毛猫");
        // Choosing a cat breed sets the pet's kind, 1, as well as its breed, 11.
        AppRun.until("the breed and its kind to be saved", () -> pet.breed == 11 && pet.cate == 1);
        ((EditText) edit.findViewById(R.id.et_nickname)).setText("豆豆");
        edit.findViewById(R.id.tv_right).performClick();
        AppRun.until("the name to be saved", edit::isFinishing);
        assertEquals("豆豆", pet.name);

        // The list shows it; 编辑 opens it, a tap on the row deletes it after a confirmation.
        TMePetListActivity list = Robolectric.buildActivity(TMePetListActivity.class).setup().get();
        AppRun.until("my pets", () -> AppRun.withText(list, "豆豆") != null);
        // The row shows the sex and the age that Db.age works out from the birthday.
        assertTrue(AppRun.withText(list, "公 " + Db.age(pet.birthday) + "岁") != null);
        Ui.row(AppRun.withText(list, "豆豆")).findViewById(R.id.rl_edit).performClick();
        // Tapping 编辑 starts the edit screen for this pet; only the started intent's petId is
        // checked.
        assertEquals(pet.id, shadowOf(list).getNextStartedActivity().getIntExtra("petId", 0));
        Ui.row(AppRun.withText(list, "豆豆")).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until("the pet to be deleted", () -> AppRun.withText(list, "豆豆") == null);
        assertFalse(db.pets.contains(pet));
    }

    /**
     * The intent's class is set here, so callers only add the extras.
     */
    private static TMeEditPetInfoActivity open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), TMeEditPetInfoActivity.class);
        return Robolectric.buildActivity(TMeEditPetInfoActivity.class, intent).setup().get();
    }

    /** Picks a birthday with the form's date picker. */
    private static void birthday(TMeEditPetInfoActivity activity, int year, int month, int day) {
        activity.findViewById(R.id.rl_birth).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Butter Knife takes one click per main-loop turn.
        AppRun.until("the next turn", () -> true);
    }

    /** Opens a row's picker (TCommonChoose1DialogFragment type) and taps title once it has loaded. */
    private static void pick(TMeEditPetInfoActivity activity, int row, int type, String title) {
        activity.findViewById(row).performClick();
        AppRun.until("the choice " + title, () -> {
            // Each picker fragment is tagged "choose" plus its type, and its list comes from a
            // request, so the wait holds until the title is shown.
            DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("choose" + type);
            return picker != null && picker.getDialog() != null
                    && AppRun.withText(picker.getDialog().getWindow().getDecorView(), title) != null;
        });
        // Looked up again because the fragment found inside the wait's lambda is out of scope
        // here.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("choose" + type);
        Ui.row(AppRun.withText(picker.getDialog().getWindow().getDecorView(), title)).performClick();
    }

    /**
     * Taps the item titled title in the list dialog shown once it has loaded (the latest shown
     * dialog may be a request's loading dialog, so every dialog shown is searched).
     */
    private static void choose(String title) {
        AppRun.until("the list with " + title, () -> list(title) != null);
        ListView items = list(title);
        int index = index(items, title);
        // The index serves as both the position and the id of the clicked item.
        items.performItemClick(null, index, index);
    }

    private static ListView list(String title) {
        // Dialogs that are closed, are not AlertDialogs or lack title are skipped; null means none
        // qualifies yet.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing() && index(((AlertDialog) dialog).getListView(), title) >= 0) {
                return ((AlertDialog) dialog).getListView();
            }
        }
        return null;
    }

    private static int index(ListView items, String title) {
        for (int i = 0; items != null && i < items.getAdapter().getCount(); i++) {
            // Items are matched by their string form, so each must print as its title; -1 comes
            // back when the list is null or lacks title.
            if (title.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                return i;
            }
        }
        return -1;
    }
}
