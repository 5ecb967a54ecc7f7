// Stands in for WeChat sign-in (OpenSDK SendAuth, an outside service): the user "authorises" at
// once and each request answers with a fresh one-time auth code, as WeChat's onResp would.
package wechat;

import java.util.UUID;

public final class WeChatSignIn {
    private WeChatSignIn() {
    }

    public static String authorize() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
