/*
 * Collects sign-up details, checks them on the device and sends them to the server through
 * WrapifyApi. onCreate wires up three controls: the create button, the date-of-birth picker and
 * the terms text. Pressing create runs validateFields, and doCreateAccount runs only when
 * validateFields returns true. The two methods share no state: each looks up the same input views
 * by id. dateFormatter and the picker dialog are fields because listeners built in onCreate use
 * them later. A response with pending true shows a success toast and opens SignInActivity after a
 * delay; a failure or a missing pending value shows an error toast.
 */
package com.lanvira.drive;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import ui.dialogs.ToSDialogFragment;

import utils.WrapifyApi;

public class CreateAccountActivity extends AppCompatActivity {

    private static final String TAG = "CreateAccountActivity";

    /**
     * Built once in onCreate and reused on every tap of the date field; it starts on the day
     * onCreate ran.
     */
    private DatePickerDialog dobDatePickerDialog;
    /**
     * Used by the picker listener to write the date of birth. The MM/dd/yyyy pattern with
     * Locale.US keeps the digits and field order the same whatever the device settings are.
     */
    private SimpleDateFormat dateFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

        Button createButton = findViewById(R.id.button_create_account);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // validateFields marks every bad field itself, so a false result needs no further
                // handling here.
                if (validateFields()) {
                    doCreateAccount();
                }
            }
        });

        final EditText dob = findViewById(R.id.create_account_dob_text);
        Calendar newCalendar = Calendar.getInstance();
        // DatePicker months are zero-based, as Calendar months are, so they pass straight to
        // Calendar.set. Picking 7 May 1990 arrives as (1990, 4, 7) and is written as 05/07/1990.
        dobDatePickerDialog = new DatePickerDialog(CreateAccountActivity.this, new DatePickerDialog.OnDateSetListener() {
           @Override
           public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
               Calendar newDate = Calendar.getInstance();
               newDate.set(year, month, dayOfMonth);
               dob.setText(dateFormatter.format(newDate.getTime()));
           }
        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dobDatePickerDialog.show();
            }
        });

        TextView t = findViewById(R.id.tos_text);
        // The terms string holds HTML markup, which compact mode turns into styled text. Tapping
        // the text only opens the terms dialog; it does not change the terms switch.
        t.setText(HtmlCompat.fromHtml(getString(R.string.tos_agree), HtmlCompat.FROM_HTML_MODE_COMPACT));
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToSDialogFragment dialog = new ToSDialogFragment();
                dialog.show(getSupportFragmentManager(), "ToSDialogFragment");
            }
        });
    }

    /**
     * Runs every check even after one fails, so all bad fields show their errors together, and
     * returns false if any check failed. Only the password, email and mobile checks set focusView.
     * A later check overwrites it, so focus goes to the last of these that failed: errors in both
     * email and mobile focus the mobile field.
     */
    private Boolean validateFields() {
        boolean cancel = false;
        View focusView = null;

        EditText firstname_cpt = findViewById(R.id.create_account_first_name);
        EditText lastname_cpt = findViewById(R.id.create_account_last_name);
        EditText email_cpt = findViewById(R.id.create_account_email);
        EditText mobile_cpt = findViewById(R.id.create_account_mobile);
        EditText dob_et = findViewById(R.id.create_account_dob_text);
        EditText pass_cpt = findViewById(R.id.create_account_password);
        EditText pass_repeat_cpt = findViewById(R.id.create_account_password_repeat);
        SwitchCompat tos_switch = findViewById(R.id.create_account_tos_switch);


        // Store values at the time of the account creation attempt.
        String firstname = firstname_cpt.getText().toString();
        String lastname = lastname_cpt.getText().toString();
        String email = email_cpt.getText().toString();
        String mobile = mobile_cpt.getText().toString();
        String dob = dob_et.getText().toString();
        String password = pass_cpt.getText().toString();
        String password_repeat = pass_repeat_cpt.getText().toString();

        // Check if Terms OF Service Agreement is checked
        if(tos_switch.isChecked() == false) {
            cancel = true;
            int duration = Toast.LENGTH_SHORT;

            Toast toast = Toast.makeText(this, R.string.error_tos_required, duration);
            toast.show();
        }

        // check for valid password
        if (TextUtils.isEmpty(password)) {
            pass_cpt.setError(getString(R.string.error_field_required));
            focusView = pass_cpt;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            pass_cpt.setError(getString(R.string.error_invalid_password));
            focusView = pass_cpt;
            cancel = true;
        }

        // check if password and password_repeat match
        if (!TextUtils.equals(password, password_repeat)) {
            pass_cpt.setError(getString(R.string.error_password_match));
            focusView = pass_cpt;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            email_cpt.setError(getString(R.string.error_field_required));
            focusView = email_cpt;
            cancel = true;
        } else if (!isEmailValid(email)) {
            email_cpt.setError(getString(R.string.error_invalid_email));
            focusView = email_cpt;
            cancel = true;
        }

        if (TextUtils.isEmpty(mobile)) {
            mobile_cpt.setError("This field is required");
            focusView = mobile_cpt;
            cancel = true;
        } else {
            // Parsed in the main region for calling code 1, so a number without a + prefix is read
            // as a national number of that region. A number that starts with + and its own country
            // code is parsed by that code instead.
            PhoneValidateResponse useResponse = isPhoneNumberValidate(mobile, "1");
            boolean success = useResponse.isValid();

            if(!success) {
                mobile_cpt.setError("This phone number is invalid");
                focusView = mobile_cpt;
                cancel = true;
            }
        }

        // The name and date-of-birth checks set errors but leave focusView unchanged.
        if (TextUtils.isEmpty(firstname)) {
            firstname_cpt.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        if (TextUtils.isEmpty(lastname)) {
            lastname_cpt.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        if (TextUtils.isEmpty(dob)) {
            dob_et.setError(getString(R.string.error_field_required));
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't create the account and focus the
            // password, email or mobile field if one of them has an error.
            if(focusView != null) focusView.requestFocus();
            return false;
        } else {
            // All fields are valid.
            return true;
        }
    }

    private boolean isEmailValid(String email) {
        return email.contains("@");
    }

    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }

    /**
     * Reads the fields again by id instead of taking the validated values, so it relies on
     * validateFields having passed just before. It builds the form parameters and passes them to
     * WrapifyApi.callApi with "signup" and "addUser".
     */
    private void doCreateAccount() {
        HashMap<String,String> params = new HashMap<String,String>();
        EditText firstName_et = findViewById(R.id.create_account_first_name);
        EditText lastName_et = findViewById(R.id.create_account_last_name);
        EditText email_et = findViewById(R.id.create_account_email);
        EditText mobile_et = findViewById(R.id.create_account_mobile);
        EditText dob_et = findViewById(R.id.create_account_dob_text);
        EditText password_et = findViewById(R.id.create_account_password);
        SwitchCompat rideshare_cb = findViewById(R.id.create_account_rideshare_switch);

        String use_rideshare;
        // ignore_session is always sent as "1", and the agreement version comes from BuildConfig.
        String ignore_session = "1";
        String agreement_version = BuildConfig.AGREEMENT_VERSION;

        // The rideshare switch is sent as the string "1" or "0".
        if(rideshare_cb.isChecked()) use_rideshare = "1";
        else use_rideshare = "0";

        // Sends the short standard-time name of the device zone. Because daylight=false is passed,
        // a device in America/Los_Angeles sends "PST" even in summer.
        TimeZone tz = TimeZone.getDefault();
        // Settings.Secure.ANDROID_ID is sent under the device_token key.
        String device_id = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        params.put("localtimezone", tz.getDisplayName(false, TimeZone.SHORT));
        params.put("device_token", device_id);
        params.put("source", "android");
        params.put("firstname", firstName_et.getText().toString());
        params.put("lastname", lastName_et.getText().toString());
        params.put("email", email_et.getText().toString());
        params.put("phone", mobile_et.getText().toString());
        params.put("password", password_et.getText().toString());
        params.put("dateofbirth", dob_et.getText().toString());
        params.put("rideshare", use_rideshare);
        params.put("ignore_session", ignore_session);
        params.put("agreement_version", agreement_version);

        WrapifyApi api = new WrapifyApi(this);
        api.callApi("signup","addUser", params, new WrapifyApi.LanviraApiCallbackListener() {
            @Override
            public void OnApiCallSuccess(JSONObject response) {
                Log.d(TAG, "RESPONSE FROM CREATE USER: " + response.toString());

                try {
                    Boolean pending;
                    // getBoolean throws when "pending" is absent, which lands in the catch and
                    // shows the error toast. A false value does nothing.
                    pending = response.getBoolean("pending");
                    if (pending) {
                        Toast t = Toast.makeText(CreateAccountActivity.this, R.string.msg_account_created, Toast.LENGTH_LONG);
                        t.show();

                        // A Handler built with no arguments posts to the looper of the thread that
                        // creates it. The 3500 ms delay is about as long as a LENGTH_LONG toast
                        // stays up. finish then takes this form off the back stack.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent signInIntent = new Intent(CreateAccountActivity.this, SignInActivity.class);
                                startActivity(signInIntent);
                                finish();
                            }
                        }, 3500);
                    }
                } catch(JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(CreateAccountActivity.this, "An error occurred, please try again.", Toast.LENGTH_LONG).show();
                }
            }

            // The failure message is only logged; the user sees a generic toast.
            @Override
            public void OnApiCallFail(String message) {
                Log.d(TAG, "addUser API ERROR " + message);
                Toast t = Toast.makeText(CreateAccountActivity.this, "An error occurred, please try again.", Toast.LENGTH_LONG);
                t.show();
            }
        });
    }

    /**
     * Always returns a holder, even when parsing fails; in that case Code and Phone stay null and
     * isValid stays false. iso is a calling code written as text, such as "1", and is turned into
     * its main region code for parsing. A non-numeric iso throws NumberFormatException, which is
     * caught. A number counts as valid only when the library accepts it and types it MOBILE or
     * FIXED_LINE_OR_MOBILE, so a plain FIXED_LINE number is rejected.
     */
    private PhoneValidateResponse isPhoneNumberValidate(String number, String iso) {
        PhoneValidateResponse result = new PhoneValidateResponse();
        boolean isValid = false;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        PhoneNumberUtil.PhoneNumberType numberType = null;
        try {
            Phonenumber.PhoneNumber phNumber = phoneUtil.parse(number, phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(iso)));
            isValid = phoneUtil.isValidNumber(phNumber);
            numberType = phoneUtil.getNumberType(phNumber);
            result.setCode(String.valueOf(phNumber.getCountryCode()));
            result.setPhone(String.valueOf(phNumber.getNationalNumber()));
            // Starts as false after a successful parse; only the type check below can turn it
            // true.
            result.setValid(false);
        } catch (NumberParseException | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
        if (isValid) {
            if (PhoneNumberUtil.PhoneNumberType.MOBILE == numberType
                    || PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE == numberType)
                result.setValid(true);
        }
        return result;
    }

    /**
     * Holds the parsed calling code and national number as strings, for example "1" and
     * "5551234567", plus the validity flag.
     */
    static private class PhoneValidateResponse {
        private String Phone;
        private String Code;
        private boolean isValid;

        PhoneValidateResponse() {}

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public boolean isValid() {
            return isValid;
        }

        public void setValid(boolean valid) {
            isValid = valid;
        }
    }
}
