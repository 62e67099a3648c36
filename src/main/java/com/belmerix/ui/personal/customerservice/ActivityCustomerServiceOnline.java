/*
 * Opens a chat page in a WebView, appending to its address an encoded info block about the
 * logged-in customer. The block carries a hash over those fields, a timestamp and a key. Back
 * steps through the page history before leaving the screen.
 */
package com.belmerix.ui.personal.customerservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.model.UserInfo;
import com.belmerix.ui.BaseActivity;
import com.belmerix.util.DialogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ActivityCustomerServiceOnline extends BaseActivity {

    private WebView webView;

    private String chatUrl = "https://online.bank.example/online/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&configID=7";

    private void loadChatPage() {
        this.setTitle2("在线客服");
        this.setBackButton();
        webView = ((WebView) this.findViewById(R.id.webview));
        webView.getSettings().setJavaScriptEnabled(true);
        // This clears every cookie in the app's WebView store, so the chat starts without an
        // earlier session.
        CookieManager.getInstance().removeAllCookie();
        webView.setWebViewClient(new ChatWebViewClient(this));
        String customerName = (String) NApplication.session.loginMap
                .get("session_customerNameCN");
        // userId stays empty unless loginName is P. In that case, type 11 users are keyed by their
        // first card's account number plus _2, and others by customer id plus _1.
        String userId = "";
        if ("P".equals(UserInfo.loginName)) {
            if ("11".equals(UserInfo.userType)) {
                userId = ((String) NApplication.session.cardArray[0]
                        .get("accountNo")) + "_2";
            } else {
                userId = ((String) NApplication.session.loginMap
                        .get("session_customerId")) + "_1";
            }
        }
        String grade = (String) NApplication.session.loginMap.get("session_moneyCust");
        // 等级加 1 后作为 live800 的 grade
        int g = Integer.parseInt(grade);
        grade = String.valueOf(g + 1);

        try {
            String timestamp = Long.toString(System.currentTimeMillis());
            String loginName = "demobank";
            String gender = "未知";
            String memo = "测试信息";
            String secroutKey = "YOUR_SECRET_KEY";
            // The hash covers the info fields in the same order, plus timestamp and key,
            // URL-encoded as one string; the key itself is not sent.
            String hashCode = DialogUtil.computeHash(URLEncoder.encode(userId
                    + loginName + grade + customerName + gender + memo
                    + timestamp + secroutKey, "UTF-8"));
            String info = "userId=" + userId + "&loginname=" + loginName
                    + "&grade=" + grade + "&name=" + customerName + "&gender="
                    + gender + "&memo=" + memo;
            // The info block is encoded again as a whole, so its own & and = do not split the
            // outer query string.
            info = URLEncoder.encode(info + "&hashCode=" + hashCode
                    + "&timestamp=" + timestamp, "UTF-8");
            chatUrl += "&info=" + info;
            if ("P".equals(UserInfo.loginName)) {
                if ("11".equals(UserInfo.userType)) {
                    chatUrl += "&live800_ud_gr=1";
                } else {
                    chatUrl += "&live800_ud_xyk=2";
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.loadUrl(chatUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.financial_supermarket_details_explain);
        loadChatPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history and leaves the screen only when there is nothing to go
        // back to.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
