package com.sdk.jumeng.url;

/**
 * JuMeng endpoints; each lives at BASE_URL + "jm/" + its name.
 */
public enum UrlAPI {
    loginById,
    app_v1_protocolConfig_list,
    app_v1_feedback_submit,
    v1_logOff,
    v1_bindWx,
    pay_v1_pay,
    user_account_getUserAccount,
    zero_luck_load,
    update_user_ad_watch,
    get_user_ad_risk,
    v1_realName;

    /**
     * name() is the constant as written. For example, v1_bindWx gives BASE_URL + "jm/v1_bindWx",
     * so renaming a constant changes its URL.
     */
    public String getHttpUrl() {
        return UrlManage.BASE_URL + "jm/" + name();
    }
}
