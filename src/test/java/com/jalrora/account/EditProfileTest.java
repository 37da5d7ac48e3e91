/*
 * Tests the edit-profile form end to end. An invalid e-mail is refused locally. A full profile
 * with dates, blood group, bank details and a cropped gallery photo is then saved and compared
 * field by field with what a fresh server login returns. The form is reloaded and saved again with
 * changes. Two failure paths are also covered: a save with the server stopped shows the retry
 * toast and keeps the screen open, and a form opened with no stored user is refused by the server.
 */
package com.jalrora.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.design.widget.TextInputLayout;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.jalrora.JobRun;
import com.jalrora.R;
import com.jalrora.ui.account.EditProfileActivity;
import com.jalrora.ui.home.MainActivity;
import com.jalrora.utils.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditProfileTest extends JobRun {

    /**
     * Opens the date picker behind the given view, sets the date and confirms it. The month is
     * zero-based as in DatePickerDialog, so passing 4 selects May.
     */
    private static void pickDate(Activity a, int view, int y, int m, int d) {
        click(a, view);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(y, m, d);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Submits the form, waits until the activity is finishing, then parses the user JSON stored in
     * preferences.
     */
    private static JSONObject save(Activity edit) throws Exception {
        click(edit, R.id.btn_submit);
        await("profile saved", edit::isFinishing);
        return new JSONObject(prefs().getString(Constants.u_data, ""));
    }

    @Test
    public void profileSavedWithACroppedGalleryPhotoThenReadBackAndEditedAgain() throws Exception {
        newCustomer("Asha", "9876500041", "pw1", "email", "asha@example.com");
        MainActivity main = logIn("9876500041", "pw1");
        click(main, R.id.txt_username);
        EditProfileActivity edit = follow(main, EditProfileActivity.class);

        // Expected to be refused on the device: the error is set on the e-mail layout and the
        // activity does not finish.
        type(edit, R.id.edt_email, "asha@example");
        click(edit, R.id.btn_submit);
        assertEquals(edit.getString(R.string.error_email), ((TextInputLayout) edit.findViewById(R.id.input_layout_email)).getError());
        assertFalse(edit.isFinishing());

        type(edit, R.id.edt_name, "Asha Rao");
        type(edit, R.id.edt_email, "asha.rao@example.com");
        ((RadioButton) edit.findViewById(R.id.rb_female)).setChecked(true);
        // The months are zero-based, so these calls store 1990-05-05 and 2015-11-20, as the joined
        // assertion below checks.
        pickDate(edit, R.id.txt_Birth_Date, 1990, 4, 5);
        pickDate(edit, R.id.txt_Marriage_Anniversary, 2015, 10, 20);
        ((Spinner) edit.findViewById(R.id.spinner_blood_group)).setSelection(3);
        type(edit, R.id.edt_bank_name, "State Bank");
        type(edit, R.id.edt_bank_gst_number, "24AAAAA0000A1Z5");

        // A 1600x1000 PNG in the app's files dir is the image the gallery pick returns. Its long
        // side is above 720 px, so the uploaded picture must come out smaller.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(1600, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(edit, R.id.imgProfile);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_useGallery).performClick();
        // The gallery option must start an ACTION_PICK for a result. The test answers it with the
        // file's URI, then idles the main looper so the crop dialog is showing before its crop
        // button is pressed.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
        Dialog crop = ShadowDialog.getLatestDialog();
        crop.findViewById(R.id.txt_crop).performClick();

        JSONObject user = save(edit);
        assertEquals("Profile updated", lastToast());
        JSONObject server = json("customer/login", "email", "asha.rao@example.com", "password", "pw1").getJSONObject("data");
        // Each listed field saved in preferences must equal the value the server returns on a
        // login with the new e-mail.
        for (String k : new String[]{"firstname", "email", "gender", "date_of_birth", "anniversary_date", "blood_group", "bank_name", "gst_no", "image"})
            assertEquals(k, server.getString(k), user.getString(k));
        // Female is stored as gender 2, and dates are stored as yyyy-MM-dd.
        assertEquals("Asha Rao 2 1990-05-05 2015-11-20 A-Positive", String.join(" ", user.getString("firstname"), user.getString("gender"),
                user.getString("date_of_birth"), user.getString("anniversary_date"), user.getString("blood_group")));
        Bitmap uploaded;
        try (InputStream in = new URL(user.getString("image")).openStream()) {
            uploaded = BitmapFactory.decodeStream(in);
        }
        // The uploaded picture must be square after the crop and no wider than 720 px.
        assertEquals(uploaded.getWidth(), uploaded.getHeight());
        assertTrue(uploaded.getWidth() <= 720);

        edit = open(EditProfileActivity.class);
        assertEquals("Asha Rao", text(edit, R.id.edt_name));
        // The reopened form shows the birth date as dd-MM-yyyy, while the stored value is
        // yyyy-MM-dd.
        assertEquals("05-05-1990", text(edit, R.id.txt_Birth_Date));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_female)).isChecked());
        assertEquals("A-Positive", ((Spinner) edit.findViewById(R.id.spinner_blood_group)).getSelectedItem());
        ((RadioButton) edit.findViewById(R.id.rb_male)).setChecked(true);
        ((Spinner) edit.findViewById(R.id.spinner_blood_group)).setSelection(0);
        user = save(edit);
        // Male is stored as 1, and spinner position 0 gives an empty blood group. With no new
        // photo picked, the earlier image URL is kept.
        assertEquals("1", user.getString("gender"));
        assertEquals("", user.getString("blood_group"));
        assertEquals(server.getString("image"), user.getString("image"));

        EditProfileActivity offline = open(EditProfileActivity.class);
        // With the server stopped, the save must end in the retry toast with loading over, and the
        // screen must stay open.
        shop.stop();
        click(offline, R.id.btn_submit);
        await("failure shown", () -> offline.getString(R.string.try_again).equals(lastToast()) && !loading());
        assertFalse(offline.isFinishing());
    }

    @Test
    public void profileFormWithoutSavedUserDataIsSentAndRefused() {
        // With no user data in preferences the form opens empty. The server answers Customer not
        // found, and the screen stays open.
        EditProfileActivity edit = open(EditProfileActivity.class);
        assertEquals("", text(edit, R.id.edt_name));
        type(edit, R.id.edt_name, "Asha");
        type(edit, R.id.edt_number, "9876500042");
        click(edit, R.id.btn_submit);
        await("refused", () -> "Customer not found".equals(lastToast()) && !loading());
        assertFalse(edit.isFinishing());
    }
}
