/*
 * Opens a feedback form dialog and sends its contact and content to the server. The submit
 * button's click handler is replaced after the dialog shows, which keeps the dialog open when a
 * send fails. A reply counts as success only when its body code is 200. Each opening and each
 * submit result go to analytics, and the caller hears HelpSuccess or HelpFail once per submit
 * attempt.
 */
package com.sdk.jumeng.feedback;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sdk.jumeng.feedback.bean.FeedBackJM;
import com.sdk.jumeng.feedback.callback.HelpCompleteCallBack;
import com.sdk.jumeng.network.ApiRequest;
import com.sdk.jumeng.network.ResponseModel;
import com.sdk.jumeng.network.callback.RequestCallback;
import com.sdk.jumeng.thinking.ThinkingAnalyticsSDKUtils;

import org.json.JSONObject;

public class HelpCenter {
    private static HelpCenter instance;

    public static HelpCenter getInstance() {
        synchronized (HelpCenter.class) {
            if (instance == null) {
                instance = new HelpCenter();
            }
            return instance;
        }
    }

    /**
     * Feedback form: contact + content. Submitting sends it to the server; the dialog closes only
     * on success, and stays open (button enabled again) after a failure so the user can retry.
     */
    public void initHelp(Context context, HelpCompleteCallBack callBack) {
        ThinkingAnalyticsSDKUtils.getInstance().feedback();
        EditText contact = new EditText(context);
        contact.setHint("联系方式（手机号/QQ/微信）");
        EditText content = new EditText(context);
        content.setHint("请描述您遇到的问题或建议");
        content.setMinLines(3);
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(contact);
        form.addView(content);
        // The null positive listener here is replaced in the show listener below, which stops
        // AlertDialog from closing itself when 提交 is tapped.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("意见反馈")
                .setView(form)
                .setNegativeButton("取消", null)
                .setPositiveButton("提交", null)
                .create();
        // getButton returns the button only once the dialog is shown, which is why the handler is
        // set in the show listener.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(button -> {
            String text = content.getText().toString().trim();
            // Only the content is required; an empty contact is sent as it is.
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(context, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            // The button stays disabled while the request runs, so repeated taps cannot send
            // duplicates; done re-enables it on either outcome.
            button.setEnabled(false);
            ApiRequest.getInstance().setFeedback(contact.getText().toString().trim(), text, new RequestCallback<ResponseModel<FeedBackJM>>() {
                @Override
                public void onResponse(String data) {
                    done(code(data) == 200);
                }

                @Override
                public void onError(int code, String msg) {
                    done(false);
                }

                private void done(boolean ok) {
                    ThinkingAnalyticsSDKUtils.getInstance().submit_feedback(ok ? 1 : 0);
                    Toast.makeText(context, ok ? "提交成功，感谢您的反馈" : "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    button.setEnabled(true);
                    if (ok) {
                        dialog.dismiss();
                        callBack.HelpSuccess();
                    } else {
                        callBack.HelpFail();
                    }
                }
            });
        }));
        dialog.show();
    }

    /**
     * A body without a code field gives 0 and an unparsable body gives -1, and both count as
     * failures since only 200 succeeds; for example, {"code":200} gives 200.
     */
    private static int code(String data) {
        try {
            return new JSONObject(data).optInt("code");
        } catch (Exception e) {
            return -1;
        }
    }
}
