/*
 * Lets the user view and edit a profile form (name, phone, email, gender, blood group, birth and
 * anniversary dates, bank details and photo) and send it to the server. onCreate binds the views.
 * init then parses the cached user JSON from shared preferences into a UserDataPojo and pre-fills
 * the form, and setListener attaches live validators afterwards. A photo goes through a chooser
 * dialog, an activity result, compression and a square crop dialog, and the path of the cropped
 * file is kept in profileImage; the two date pickers write bdate and anni. Submitting validates
 * name, email and phone in turn, then posts every field through APIUtils.updateProfile; on a
 * success status it stores the returned user as the new cached JSON and closes the screen.
 */
package com.jalrora.ui.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edmodo.cropper.CropImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nanchen.compresshelper.CompressHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.jalrora.BaseApp;
import com.jalrora.R;
import com.jalrora.data.UserDataPojo;
import com.jalrora.ui.webapi.APICallbackMethod;
import com.jalrora.ui.webapi.APIUtils;
import com.jalrora.utils.Constants;
import com.jalrora.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields below hold the form state that updateProfile reads when it builds the request, so
 * anything a dialog or picker chooses must be written to them.
 */
public class EditProfileActivity extends BaseApp {

    private static SharedPreferences mediaPrefs;
    private ArrayAdapter<String> adapter_bloodgroup;
    private Calendar c;
    private ImageLoader image_loader;
    private int mDay, mMonth, mYear;
    private List<String> list_bloodgroup = new ArrayList<>();
    private DisplayImageOptions options;
    private String u_data = "";
    /**
     * Stays null when no cached user JSON exists, in which case setUserData leaves the form empty
     * and the success callback keeps no previous image.
     */
    private UserDataPojo dataPojo = null;
    /**
     * Absolute path of the last successfully cropped photo; empty until a crop is saved, and sent
     * as is as the image parameter.
     */
    private String profileImage = "";
    /**
     * Start as the raw server dates from setUserData and are replaced by a picker with an unpadded
     * year-month-day string, for example "2020-3-7".
     */
    private String bdate = "", anni = "";
    private String TAG = EditProfileActivity.this.getClass().getSimpleName();
    private Activity con = EditProfileActivity.this;
    /**
     * Kept as fields so the click listeners built before create() can dismiss the dialog; each is
     * assigned just before show(), so it is set by the time a listener can run.
     */
    private AlertDialog alertImageDialog = null;
    private AlertDialog alertCroper = null;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.input_layout_name)
    TextInputLayout inputLayoutName;
    @BindView(R.id.edt_number)
    EditText edtNumber;
    @BindView(R.id.input_layout_number)
    TextInputLayout inputLayoutNumber;
    @BindView(R.id.edt_email)
    EditText edtEmail;
    @BindView(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.txt_Birth_Date)
    TextView txtBirthDate;
    @BindView(R.id.txt_Marriage_Anniversary)
    TextView txtMarriageAnniversary;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.spinner_blood_group)
    AppCompatSpinner spinnerBloodGroup;
    @BindView(R.id.edt_bank_name)
    EditText edtBankName;
    @BindView(R.id.edt_bank_holdername)
    EditText edtBankHoldername;
    @BindView(R.id.edt_bank_account_number)
    EditText edtBankAccountNumber;
    @BindView(R.id.edt_bank_ifsc_code)
    EditText edtBankIfscCode;
    @BindView(R.id.edt_bank_gst_number)
    EditText edtBankGstNumber;
    @BindView(R.id.edt_bank_branch_name)
    EditText edtBankBranchName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.bind(this);
        // A VmPolicy built with no detections replaces the current VM policy; it is set before
        // init so it applies to everything this screen starts.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        init();
        setListener();
    }

    private void init() {
        mediaPrefs = getSharedPreferences(Constants.MediaPrefs, Context.MODE_PRIVATE);
        // Resets the stored capture path to empty; the camera branch of onActivityResult reads
        // this same key back.
        Utils.storeStateOfString(getSharedPreferences(), Constants.image_path, "");
        Utils.hideKeyboard(con);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        txtTitle.setText(getString(R.string.my_profile));

        // The loader is initialised and the display options built before setUserData, which uses
        // both to show the current profile photo.
        image_loader = ImageLoader.getInstance();
        image_loader.init(ImageLoaderConfiguration.createDefault(con));
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).showImageOnLoading(R.drawable.profile)
                .showImageOnFail(R.drawable.profile).cacheOnDisk(true)
                .cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true).displayer(new FadeInBitmapDisplayer(300)).build();

        // An empty string means no cached user, and parsing is skipped.
        u_data = getSharedPreferences().getString(Constants.u_data, "");
        if (!u_data.isEmpty()) {
            Type type = new TypeToken<UserDataPojo>() {
            }.getType();
            dataPojo = new Gson().fromJson(u_data, (type));
        }

        // The spinner list must be filled before setUserData, because the blood-group lookup there
        // indexes list_bloodgroup to choose the selection.
        setSpinnerData();
        setUserData();

    }

    private void setSpinnerData() {
        list_bloodgroup.clear();
        // Index 0 is a placeholder; updateProfile sends an empty blood group while it is selected.
        list_bloodgroup.add("Select Blood Group");
        list_bloodgroup.add("O-Positive");
        list_bloodgroup.add("O-Negative");
        list_bloodgroup.add("A-Positive");
        list_bloodgroup.add("A-Negative");
        list_bloodgroup.add("B-Positive");
        list_bloodgroup.add("B-Negative");
        list_bloodgroup.add("AB-Positive");
        list_bloodgroup.add("AB-Negative");
        adapter_bloodgroup = new ArrayAdapter<String>(this, R.layout.item_spinner_item, list_bloodgroup);
        adapter_bloodgroup.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBloodGroup.setAdapter(adapter_bloodgroup);
    }

    /**
     * Fills every field from dataPojo; it runs before setListener, so the setText calls here do
     * not trigger the live validators.
     */
    private void setUserData() {
        if (dataPojo != null) {
            Utils.ImageLoaderCircular(image_loader, options, dataPojo.getImage(), imgProfile, R.drawable.profile);

            edtName.setText(dataPojo.getFirstname());
            edtNumber.setText(dataPojo.getTelephone());
            // The number is shown but locked, yet it is still validated and sent on submit.
            edtNumber.setEnabled(false);
            edtEmail.setText(dataPojo.getEmail());
            edtBankName.setText(dataPojo.getBank_name());
            edtBankAccountNumber.setText(dataPojo.getBank_account_no());
            edtBankBranchName.setText(dataPojo.getBank_branch());
            edtBankGstNumber.setText(dataPojo.getGst_no());
            edtBankHoldername.setText(dataPojo.getBank_customer_name());
            edtBankIfscCode.setText(dataPojo.getBank_ifsc_code());
            bdate = dataPojo.getDate_of_birth();
            anni = dataPojo.getAnniversary_date();

            // A date equal to Constants.Date_blank_input shows the hint text; any other value is
            // reformatted for display, while bdate and anni keep the raw server string.
            txtBirthDate.setText(dataPojo.getDate_of_birth().equalsIgnoreCase(Constants.Date_blank_input) ? getResources().getString(R.string.hint_date) : Utils.ChangeDatePattern(bdate, Constants.Date_Formate_input, Constants.Date_Formate_output));
            txtMarriageAnniversary.setText(dataPojo.getAnniversary_date().equalsIgnoreCase(Constants.Date_blank_input) ? getResources().getString(R.string.hint_date) : Utils.ChangeDatePattern(anni, Constants.Date_Formate_input, Constants.Date_Formate_output));
            // "1" checks male and "2" checks female; any other value leaves both unchecked, and
            // updateProfile then sends "0".
            if (dataPojo.getGender().equalsIgnoreCase("1"))
                rbMale.setChecked(true);
            else if (dataPojo.getGender().equalsIgnoreCase("2"))
                rbFemale.setChecked(true);

            // The match ignores case, so a stored "b-positive" selects "B-Positive" at index 5;
            // with no match the placeholder at index 0 stays selected.
            if (!dataPojo.getBlood_group().trim().isEmpty()) {
                for (int i = 0; i < list_bloodgroup.size(); i++) {
                    if (dataPojo.getBlood_group().equalsIgnoreCase(list_bloodgroup.get(i))) {
                        spinnerBloodGroup.setSelection(i);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Each watcher knows its own field and reruns that field's validator after every edit, so
     * errors show and clear while the user types.
     */
    public void setListener() {
        edtName.addTextChangedListener(new MyTextWatcher(edtName));
        edtNumber.addTextChangedListener(new MyTextWatcher(edtNumber));
        edtEmail.addTextChangedListener(new MyTextWatcher(edtEmail));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * ButterKnife routes clicks on these four views here, and the view id picks the action.
     */
    @OnClick({R.id.btn_submit, R.id.imgProfile, R.id.txt_Birth_Date, R.id.txt_Marriage_Anniversary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitForm();
                break;
            case R.id.imgProfile:
                openImageSelectDialog();
                break;
            case R.id.txt_Birth_Date:
                showBirthDatePicker();
                break;
            case R.id.txt_Marriage_Anniversary:
                showAnniversaryDatePicker();
                break;
        }
    }

    /**
     * Validators run in order name, email, phone and stop at the first failure, so only one field
     * gets the error focus at a time.
     */
    private void submitForm() {

        if (!validateName()) {
            return;
        }

        if (!validateEmail()) {
            return;
        }

        if (!validatePhone()) {
            return;
        }

        // The request is built only when a connection is present; otherwise a toast is shown and
        // nothing is sent.
        if (Utils.hasConnection(con)) {
            updateProfile();
        } else {
            Utils.showToast(con, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Only an empty name fails; there is no trim, so a name of spaces passes.
     */
    private boolean validateName() {
        if (edtName.getText().toString().isEmpty()) {
            inputLayoutName.setError(getString(R.string.error_name));
            requestFocus(edtName);
            return false;
        } else {
            inputLayoutName.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateEmail() {
        String email = edtEmail.getText().toString().trim();

        // An empty email is accepted; only a non-empty value that Utils.isValidEmail rejects
        // fails.
        if (!Utils.isValidEmail(email) && email.length() > 0) {
            inputLayoutEmail.setError(getString(R.string.error_email));
            requestFocus(edtEmail);
            return false;
        } else {
            inputLayoutEmail.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Fails when empty or when the text is not exactly 10 characters long, for example "98765"
     * gets the invalid-number error.
     */
    private boolean validatePhone() {
        if (edtNumber.getText().toString().isEmpty()) {
            inputLayoutNumber.setError(getString(R.string.error_phone));
            requestFocus(edtNumber);
            return false;
        } else if (edtNumber.getText().toString().length() != 10) {
            inputLayoutNumber.setError(getString(R.string.error_phone_invalid));
            requestFocus(edtNumber);
            return false;
        } else {
            inputLayoutNumber.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * Each option starts its Utils action and then dismisses the chooser; the picked image comes
     * back through onActivityResult.
     */
    private void openImageSelectDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_select_image, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_clickPhoto = view.findViewById(R.id.txt_clickPhoto);
        TextView txt_useGallery = view.findViewById(R.id.txt_useGallery);

        LinearLayout ll_clickPhoto = view.findViewById(R.id.ll_clickPhoto);
        LinearLayout ll_useGallery = view.findViewById(R.id.ll_useGallery);
        ImageView img_clickPhoto = view.findViewById(R.id.img_clickPhoto);
        ImageView img_useGallery = view.findViewById(R.id.img_useGallery);

        ll_clickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utils.openCamera(con);
                alertImageDialog.dismiss();
            }
        });

        ll_useGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openGallery(con);
                alertImageDialog.dismiss();
            }
        });

        alertImageDialog = builder.create();
        alertImageDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK is handled, so a cancelled camera or gallery action changes nothing.
        switch (requestCode) {
            // camera
            case 11:
                if (resultCode == Activity.RESULT_OK) {
                    setProfileImage(getSharedPreferences().getString(Constants.image_path, ""));
                }
                break;
            // gallery
            case 22:
                if (resultCode == Activity.RESULT_OK) {
                    setProfileImage(Utils.getPath(intent.getData(), con));
                }
                break;
        }
    }

    /**
     * Compresses the picked file first, then decodes the compressed copy into the bitmap the crop
     * dialog shows.
     */
    private void setProfileImage(String imagePath) {
        File actualImage = new File(imagePath);
        File compressedImage = CompressHelper.getDefault(con).compressToFile(actualImage);

        Bitmap bmp = BitmapFactory.decodeFile(compressedImage.getAbsolutePath());
        ImageCropeDialog(Uri.fromFile(compressedImage), bmp);
    }

    public void ImageCropeDialog(Uri uri, Bitmap bmp) {
        View view = getLayoutInflater().inflate(R.layout.dialog_croper, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(true);

        final CropImageView cropImageView = view.findViewById(R.id.cropImageView);
        cropImageView.setImageBitmap(bmp);
        // A fixed 1:1 ratio keeps the crop square for the circular preview.
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setAspectRatio(1, 1);
        cropImageView.setGuidelines(1);

        TextView txtCencel = view.findViewById(R.id.txt_cancel);
        TextView txtCrop = view.findViewById(R.id.txt_crop);

        txtCencel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertCroper.dismiss();
            }
        });

        txtCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cropped bitmap is written to a file; when storeImage returns null,
                // profileImage and the preview stay as they were, but the dialog still closes.
                File file = Utils.storeImage(cropImageView.getCroppedImage());
                if (file != null) {
                    profileImage = file.getAbsolutePath();
                    Bitmap bmp = BitmapFactory.decodeFile(profileImage);
                    imgProfile.setImageBitmap(Utils.getCircularBitmap(bmp));
                }
                alertCroper.dismiss();
            }
        });

        alertCroper = builder.create();
        alertCroper.show();
    }

    /**
     * c is set to now, so the picker opens on today and the same instant becomes the latest
     * selectable date.
     */
    private void showBirthDatePicker() {
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                // DatePicker months are zero-based, hence the +1: picking 7 March 2020 gives
                // monthOfYear 2 and bdate "2020-3-7".
                bdate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                txtBirthDate.setText(Utils.ChangeDatePattern(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, Constants.Date_Formate_input, Constants.Date_Formate_output));
            }
        }, mYear, mMonth, mDay);

        // Future dates cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Works like showBirthDatePicker but writes anni and the anniversary label.
     */
    private void showAnniversaryDatePicker() {
        c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                anni = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
                txtMarriageAnniversary.setText(Utils.ChangeDatePattern(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth, Constants.Date_Formate_input, Constants.Date_Formate_output));
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Builds the request map from the form fields and the state fields, then sends it; the
     * response is handled in the callback below.
     */
    private void updateProfile() {
        Utils.hideKeyboard(con);
        // "0" is sent when neither radio button is checked.
        String str_gender = "0";
        if (rbMale.isChecked())
            str_gender = Constants.male;
        else if (rbFemale.isChecked())
            str_gender = Constants.female;
        // The progress dialog is shown before the request and dismissed first thing in onSuccess
        // and in onFail.
        showProgressDialog(con);
        Map<String, String> map = new HashMap<>();
        // The logged-in customer's id, as the other screens send it ("0" when none is stored), so
        // a form opened without saved user data can be sent too.
        map.put(Constants.param_customer_id, getSharedPreferences().getString(Constants.u_id, "0"));
        map.put(Constants.param_firstname, edtName.getText().toString());
        map.put(Constants.param_telephone, edtNumber.getText().toString());
        map.put(Constants.param_email, edtEmail.getText().toString());
        map.put(Constants.param_image, profileImage);
        map.put(Constants.param_anniversary_date, isTrueDate(anni) ? anni : "");
        map.put(Constants.param_date_of_birth, isTrueDate(bdate) ? bdate : "");
        map.put(Constants.param_bank_name, edtBankName.getText().toString());
        map.put(Constants.param_bank_account_no, edtBankAccountNumber.getText().toString());
        map.put(Constants.param_bank_branch, edtBankBranchName.getText().toString());
        map.put(Constants.param_bank_ifsc_code, edtBankIfscCode.getText().toString());
        map.put(Constants.param_gst_no, edtBankGstNumber.getText().toString());
        map.put(Constants.param_bank_customer_name, edtBankHoldername.getText().toString());
        // The placeholder entry is sent as an empty blood group rather than as its label.
        if (spinnerBloodGroup.getSelectedItem().toString().equalsIgnoreCase("Select Blood Group"))
            map.put(Constants.param_blood_group, "");
        else
            map.put(Constants.param_blood_group, spinnerBloodGroup.getSelectedItem().toString());
        map.put(Constants.param_gender, str_gender);

        APIUtils.updateProfile(map, TAG, new APICallbackMethod() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    dismissProgressDialog();
                    // A status that Utils.checkStatus accepts replaces the cached user; otherwise
                    // only the server message is shown and the screen stays open for another try.
                    if (Utils.checkStatus(response)) {
                        JSONObject obj = response.getJSONObject(Constants.param_data);
                        Type type = new TypeToken<UserDataPojo>() {
                        }.getType();
                        UserDataPojo data = new Gson().fromJson(obj.toString(), (type));
                        // If the server returns no image, the previous image URL, when there is
                        // saved user data, is kept so the cached profile does not lose its photo.
                        if (data.getImage().isEmpty() && dataPojo != null)
                            data.setImage(dataPojo.getImage());
                        // The stored JSON is what init parses next time, so the updated profile
                        // appears the next time this screen opens.
                        String userData = new Gson().toJson(data);
                        Utils.storeStateOfString(getSharedPreferences(), Constants.u_data, userData);
                        Utils.toast_onThread(con, response.getString(Constants.param_message));
                        finish();
                    } else {
                        Utils.toast_onThread(con, response.getString(Constants.param_message));
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed; the progress dialog has already been
                    // dismissed and the screen stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(IOException e) {
                dismissProgressDialog();
                // The toast is posted with runOnUiThread so it is shown on the UI thread,
                // whichever thread calls onFail.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showToast(con, getResources().getString(R.string.try_again));
                    }
                });
            }
        });

    }

    /**
     * True unless the string equals the hint text, ignoring case; updateProfile sends an empty
     * date in that case.
     */
    private boolean isTrueDate(String date) {
        return !date.equalsIgnoreCase(getResources().getString(R.string.hint_date));
    }

    /**
     * Holds the watched view so one class can serve all three fields; only afterTextChanged acts.
     */
    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * The view id picks the validator; a view without a matching case is ignored.
         */
        public void afterTextChanged(Editable editable) {
            switch (view.getId()) {
                case R.id.edt_name:
                    validateName();
                    break;
                case R.id.edt_number:
                    validatePhone();
                    break;
                case R.id.edt_email:
                    validateEmail();
                    break;
            }
        }
    }
}
