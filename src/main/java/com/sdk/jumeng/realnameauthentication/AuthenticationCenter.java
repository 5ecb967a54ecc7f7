/*
 * Runs a real-name check. initAuthentication either reports success from a stored flag or shows a
 * blocking dialog, and age validates the entered id number and works out the age in years. On a
 * valid submit, the dialog sends the name and id to the server, stores the verified flag and the
 * age in the user config store, and reports success. Cancel reports failure. Analytics events mark
 * the dialog opening and each submit attempt.
 */
package com.sdk.jumeng.realnameauthentication;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sdk.jumeng.network.ApiRequest;
import com.sdk.jumeng.realnameauthentication.callback.AuthenticationCompleteCallBack;
import com.sdk.jumeng.sqlite.JMSQLiteUtils;
import com.sdk.jumeng.sqlite.key.UserConfigDB;
import com.sdk.jumeng.thinking.ThinkingAnalyticsSDKUtils;

import java.util.Calendar;

public class AuthenticationCenter {
    private static AuthenticationCenter instance;

    /**
     * Lazily creates the one shared instance under a class lock.
     */
    public static AuthenticationCenter getInstance() {
        synchronized (AuthenticationCenter.class) {
            if (instance == null) {
                instance = new AuthenticationCenter();
            }
            return instance;
        }
    }

    /**
     * A user verified before passes at once. Otherwise name + 18-digit id number are asked; a
     * valid id (check digit) is sent to the server and the verified flag and the age from its
     * birth date are stored for the anti-addiction check.
     */
    public void initAuthentication(Context context, AuthenticationCompleteCallBack callBack) {
        JMSQLiteUtils db = JMSQLiteUtils.getInstance();
        // Only a stored value of exactly 1 skips the dialog; a valid submit below sets this same
        // key to 1.
        if (db.getUserConfig(UserConfigDB.AuthenticationView_status.getKey()) == 1) {
            callBack.AuthenticationSuccess(1);
            return;
        }
        ThinkingAnalyticsSDKUtils.getInstance().verified();
        EditText name = new EditText(context);
        name.setHint("请输入真实姓名");
        EditText idCard = new EditText(context);
        idCard.setHint("请输入身份证号");
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(name);
        form.addView(idCard);
        // The positive listener is null here and is set in the show listener instead, because a
        // plain AlertDialog button click closes the dialog; overriding the button keeps it open on
        // bad input. The dialog is not cancelable, so only its two buttons end it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("实名认证")
                .setView(form)
                .setCancelable(false)
                .setNegativeButton("取消", (d, w) -> callBack.AuthenticationFail())
                .setPositiveButton("提交", null)
                .create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String realName = name.getText().toString().trim();
            // Upper-casing lets a lowercase x pass as the check character.
            String id = idCard.getText().toString().trim().toUpperCase();
            int age = age(id);
            // Reports 1 or 0 on every tap, using the same test as the guard below, so failed
            // attempts are counted too.
            ThinkingAnalyticsSDKUtils.getInstance().submit_verified(age < 0 || TextUtils.isEmpty(realName) ? 0 : 1);
            if (age < 0 || TextUtils.isEmpty(realName)) {
                Toast.makeText(context, "请输入正确的姓名和身份证号", Toast.LENGTH_SHORT).show();
                return;
            }
            // The request's result is not read here; the flags are stored and success is reported
            // in the same tap.
            ApiRequest.getInstance().realNameVerify(realName, id);
            db.addUserConfig(UserConfigDB.AuthenticationView_status.getKey(), 1);
            db.addUserConfig(UserConfigDB.authenticationViewAgeKey.getKey(), age);
            dialog.dismiss();
            callBack.AuthenticationSuccess(1);
        }));
        dialog.show();
    }

    /**
     * Age in full years from a resident id number, or -1 when the number or its check digit is
     * wrong.
     */
    static int age(String id) {
        // The id must be exactly 17 digits followed by a digit or X; a null id throws here.
        if (!id.matches("\\d{17}[0-9X]")) {
            return -1;
        }
        // A weighted sum of the first 17 digits is taken, and its remainder mod 11 picks the
        // expected check character from the string below, e.g. remainder 0 needs '1' and remainder
        // 2 needs 'X'.
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weight[i];
        }
        if ("10X98765432".charAt(sum % 11) != id.charAt(17)) {
            return -1;
        }
        Calendar now = Calendar.getInstance();
        // Today as month*100+day, e.g. month 3 day 15 gives 315, to compare with the birth MMDD at
        // positions 10 to 13 of the id.
        int monthDay = (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH);
        int age = now.get(Calendar.YEAR) - Integer.parseInt(id.substring(6, 10));
        // A year is taken off when this year's birthday is still ahead: monthDay 315 against a
        // birth MMDD of 0620 (parsed as 620) gives the year difference minus one, and on the
        // birthday itself the full difference counts.
        return monthDay < Integer.parseInt(id.substring(10, 14)) ? age - 1 : age;
    }
}
