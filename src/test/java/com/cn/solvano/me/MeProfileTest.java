/*
 * Edits the personal-info form and pet photos on the screens, then checks what the server's Db and
 * local preferences hold. regionPicker opens the province, city and district picker and waits a
 * fixed time for its lists; turn taps a wheel row above or below the middle to move it there. Two
 * tests hold back or outlive the cities request while the picker changes. They check that a
 * cancelled picker raises no undelivered RxJava error and that a late reply for an earlier
 * province does not replace the shown one.
 */
package com.cn.solvano.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.cn.solvano.AppRun;
import com.cn.solvano.R;
import com.cn.solvano.bean.login.User;
import com.cn.solvano.shop.Shop;
import com.cn.solvano.stubserver.Db;
import com.cn.solvano.ui.activity.me.TMeEditPetInfoActivity;
import com.cn.solvano.ui.activity.me.TMePersonalInfoActivity;
import com.cn.solvano.util.SPUtils;
import com.weigan.loopview.LoopView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Editing my profile, and my avatar and my pet's. */
@RunWith(RobolectricTestRunner.class)
public class MeProfileTest {

    @BeforeClass
    public static void server() {
        AppRun.server();
    }

    @Test
    public void editMyProfile() {
        User login = AppRun.login("13910000201");
        // Setting a birthday through the API first lets the test check that the form shows the
        // server's value.
        AppRun.post("api/user/profile", "token", login.getToken(), "birthday", "1990-01-02");
        Db.User me = AppRun.server().db.users.get(login.getUser().getId());

        TMePersonalInfoActivity form = Robolectric.buildActivity(TMePersonalInfoActivity.class).setup().get();
        AppRun.until("my profile in the form", () -> "用户0201".equals(AppRun.text(form, R.id.et_nickname)));
        assertEquals("1990-01-02", AppRun.text(form, R.id.tv_birth));
        ((EditText) form.findViewById(R.id.et_nickname)).setText("阿福");
        ((EditText) form.findViewById(R.id.et_signature)).setText("每天遛狗");
        form.findViewById(R.id.rl_sex).performClick();
        // The click shows the sex picker as a fragment tagged "sex"; the wait gives it time to be
        // added.
        AppRun.until("the sex picker", () -> form.getSupportFragmentManager().findFragmentByTag("sex") != null);
        DialogFragment sex = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("sex");
        AppRun.withText(sex.getDialog().getWindow().getDecorView(), "女").performClick();
        // Each "next turn" wait lets the main loop run once more before the next click is taken.
        AppRun.until("the next turn", () -> true);
        form.findViewById(R.id.rl_birth).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 7 is August because the picker's months start at 0, hence 1995-08-08 below.
        date.updateDate(1995, 7, 8);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.until("the next turn", () -> true);
        DialogFragment pca = regionPicker(form);
        // Confirming without turning any wheel takes the first province, city and district, which
        // the Db numbers 1, 2 and 3.
        pca.getDialog().findViewById(R.id.tv_confirm).performClick();
        AppRun.until("the next turn", () -> true);
        assertEquals("北京市 北京市 朝阳区", AppRun.text(form, R.id.tv_area));
        form.findViewById(R.id.tv_right).performClick();

        AppRun.until("the profile to be saved", form::isFinishing);
        assertEquals("修改成功", AppRun.toast());
        // Sex 2 is the value saved for 女.
        assertEquals("阿福 每天遛狗 2 1995-08-08 1 2 3", me.nickname + " " + me.signature + " " + me.sex + " "
                + me.birthday + " " + me.province + " " + me.city + " " + me.area);
        // The new nickname is also copied into local preferences.
        assertEquals("阿福", SPUtils.getStr(form, "nickname", ""));
    }

    /** Opens the form's region picker; its wheels start at the first province, city and district once their lists load. */
    private static DialogFragment regionPicker(TMePersonalInfoActivity form) {
        form.findViewById(R.id.rl_area).performClick();
        AppRun.until("the region picker", () -> form.getSupportFragmentManager().findFragmentByTag("pca") != null);
        // Nothing signals that the lists have arrived, so the picker gets a fixed 1500 ms,
        // measured by System.currentTimeMillis, for its requests.
        long loaded = System.currentTimeMillis() + 1500;
        AppRun.until("the cities and districts", () -> System.currentTimeMillis() > loaded);
        return (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("pca");
    }

    /** Cancelling the region picker while a turned wheel's cities are on their way leaves the form working. */
    @Test
    public void cancelTheRegionPickerRightAfterTurningAWheel() {
        AppRun.login("13910000203");
        TMePersonalInfoActivity form = Robolectric.buildActivity(TMePersonalInfoActivity.class).setup().get();
        DialogFragment pca = regionPicker(form);
        LoopView province = pca.getDialog().findViewById(R.id.wv_province);
        // One row below the middle, the wheel's height being taken as seven rows: for a 700-pixel
        // wheel, 350 + 100 = 450.
        float below = province.getHeight() / 2f + province.getHeight() / 7f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            province.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, below, 0));
        }
        // Advancing the clock and calling computeScroll lets the wheel settle on the new province,
        // which sends that province's cities request.
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        province.computeScroll();
        province.computeScroll();
        List<Throwable> uncaught = new ArrayList<>();
        // Errors RxJava cannot deliver, such as a reply arriving after the picker is gone, are
        // collected here rather than going to the default handler.
        RxJavaPlugins.setErrorHandler(uncaught::add);
        try {
            pca.getDialog().findViewById(R.id.tv_cancel).performClick();
            long replied = System.currentTimeMillis() + 1500;
            AppRun.until("the cities' reply", () -> System.currentTimeMillis() > replied);
        } finally {
            // Reset in finally, so other tests keep RxJava's default error handling even when the
            // wait fails.
            RxJavaPlugins.reset();
        }
        assertEquals(new ArrayList<>(), uncaught);
        assertEquals("", AppRun.text(form, R.id.tv_area));
    }

    /** A province's cities that come late, after the wheel has been turned back, do not replace the shown province's. */
    @Test
    public void lateCitiesOfAnEarlierProvinceAreDropped() {
        AppRun.login("13910000204");
        TMePersonalInfoActivity form = Robolectric.buildActivity(TMePersonalInfoActivity.class).setup().get();
        DialogFragment pca = regionPicker(form);
        Db db = AppRun.server().db;
        // The real region handler is kept so the wrapper can pass requests on to it and the
        // finally block can restore it.
        com.cn.solvano.stubserver.StubServer.Handler real = AppRun.server().handler("api/filters/region");
        // An array, so the route lambda sees the change made later under the db lock.
        boolean[] held = {true};
        AppRun.server().route("api/filters/region", req -> {
            // Only other provinces' cities wait; waiting on the db gives up the lock the server holds while it answers.
            while (held[0] && (req.num("region_id", 0) == 5 || req.num("region_id", 0) == 9)) {
                try {
                    db.wait();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
            return real.handle(req);
        });
        try {
            LoopView province = pca.getDialog().findViewById(R.id.wv_province);
            // Turning one row down and back sends a cities request for another province, which the
            // route holds, and then one for the first province again.
            turn(province, 1);
            turn(province, -1);
            long shown = System.currentTimeMillis() + 1500;
            AppRun.until("北京市's cities again", () -> System.currentTimeMillis() > shown);
            // Releasing under the db lock with notifyAll wakes the waiting request, so its
            // now-late cities reply reaches the picker.
            synchronized (db) {
                held[0] = false;
                db.notifyAll();
            }
            long late = System.currentTimeMillis() + 1500;
            AppRun.until("the late cities", () -> System.currentTimeMillis() > late);
        } finally {
            // Released again in finally, so no server thread stays parked if a wait above fails,
            // and the real handler goes back in place.
            synchronized (db) {
                held[0] = false;
                db.notifyAll();
            }
            AppRun.server().route("api/filters/region", real);
        }
        pca.getDialog().findViewById(R.id.tv_confirm).performClick();
        AppRun.until("the next turn", () -> true);
        // The first province's cities stay shown despite the late reply, so confirming gives the
        // same area as with no turn.
        assertEquals("北京市 北京市 朝阳区", AppRun.text(form, R.id.tv_area));
    }

    /** Taps the wheel rows away from its middle, which turns that row into the middle. */
    private static void turn(LoopView wheel, int rows) {
        // Rows count from the middle, positive downward, one row being a seventh of the height.
        // After the taps, 500 ms of clock and two computeScroll calls let the wheel settle.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 7f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
        }
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        wheel.computeScroll();
        wheel.computeScroll();
    }

    @Test
    public void changeMyAvatarAndMyPets() throws Exception {
        User login = AppRun.login("13910000202");
        // The pet is created through the API, and its id comes from data.pet_id in the reply.
        int petId = AppRun.post("api/my/pet/create", "token", login.getToken(), "name", "球球", "sex", "公",
                "birthday", "2022-03-01", "breed", "12", "vaccine", "1", "sterilize", "1", "status", "2")
                .getAsJsonObject("data").get("pet_id").getAsInt();
        Db db = AppRun.server().db;
        Db.User me = db.users.get(login.getUser().getId());
        String uploads = AppRun.server().baseUrl() + "api/qiniu/file?key=";

        // The profile: the picked photo is uploaded with 保存 and its URL becomes my avatar.
        TMePersonalInfoActivity form = Robolectric.buildActivity(TMePersonalInfoActivity.class).setup().get();
        AppRun.until("my profile in the form", () -> "用户0202".equals(AppRun.text(form, R.id.et_nickname)));
        Shop.tap(form.findViewById(R.id.rl_avatar));
        byte[] photo = Shop.pickPhoto(form);
        // The upload happens with 保存; the saved avatar must point at the uploads and download back
        // as the same bytes.
        Shop.tap(form.findViewById(R.id.tv_right));
        AppRun.until("my avatar to be saved", form::isFinishing);
        assertTrue(me.avatar, me.avatar.startsWith(uploads));
        assertArrayEquals(photo, Shop.download(me.avatar));
        assertEquals("the phone's copy, for customer service and chat", me.avatar, SPUtils.getStr(form, "avatar", ""));

        // A pet being edited: the picked photo is saved at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TMeEditPetInfoActivity.class);
        TMeEditPetInfoActivity pet = Robolectric.buildActivity(TMeEditPetInfoActivity.class,
                intent.putExtra("flag", 2).putExtra("petId", petId)).setup().get();
        AppRun.until("the pet in the form", () -> "球球".equals(AppRun.text(pet, R.id.et_nickname)));
        Shop.tap(pet.findViewById(R.id.tv_change_img));
        photo = Shop.pickPhoto(pet);
        // No 保存 here: the wait watches the Db's copy of the pet until its avatar points at the
        // uploads.
        Db.Pet saved = db.pets.stream().filter(p -> p.id == petId).findFirst().get();
        AppRun.until("the pet's avatar to be saved", () -> saved.avatar.startsWith(uploads));
        assertArrayEquals(photo, Shop.download(saved.avatar));
    }
}
