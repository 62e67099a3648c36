/*
 * Entry point for a payment request. It copies sixteen known order fields from the caller's map
 * into a fresh HashMap. It then opens a screen by intent action, passing that map as the
 * responseCommonInfo extra. When UserInfo reports a logged-in user, the movie login screen opens;
 * otherwise the login screen opens. A key missing from the input is stored with a null value
 * rather than left out.
 */
package cn.ellator.moviepay;

import android.content.Context;
import android.content.Intent;

import com.belmerix.model.UserInfo;
import cn.ellator.film.pay.PayListener;

import java.util.HashMap;
import java.util.Map;

public class MoviePayListener implements PayListener {
   private static String TAG = "LinstenerImpl";
   /**
    * Replaced on every onPay call, so it holds only the most recent order.
    */
   private HashMap commonInfo;

   @Override
   public void onPay(Context context, Map params) {
      System.out.println("LinstenerImpl payAction");
      // Each cast expects a String: a value of another type throws ClassCastException, while a
      // missing key yields null.
      String channelName = (String)params.get("channelName");
      String version = (String)params.get("version");
      String securityLevel = (String)params.get("securityLevel");
      String merId = (String)params.get("merID");
      String orderId = (String)params.get("orderid");
      String orderDate = (String)params.get("orderDate");
      String orderTime = (String)params.get("orderTime");
      String amount = (String)params.get("amount");
      String currencyType = (String)params.get("currencyType");
      String orderMono1 = (String)params.get("orderMono1");
      String orderMono2 = (String)params.get("orderMono2");
      String tranType = (String)params.get("tranType");
      String extralData = (String)params.get("extralData");
      String pageUri = (String)params.get("pageURI");
      String selfUri = (String)params.get("selfURI");
      String merSignMsg = (String)params.get("merSignMsg");
      // Copying key by key means the extra carries only these sixteen entries, and it travels as a
      // HashMap, which is Serializable.
      this.commonInfo = new HashMap();
      this.commonInfo.put("channelName", channelName);
      this.commonInfo.put("version", version);
      this.commonInfo.put("securityLevel", securityLevel);
      this.commonInfo.put("merID", merId);
      this.commonInfo.put("orderid", orderId);
      this.commonInfo.put("orderDate", orderDate);
      this.commonInfo.put("orderTime", orderTime);
      this.commonInfo.put("amount", amount);
      this.commonInfo.put("currencyType", currencyType);
      this.commonInfo.put("orderMono1", orderMono1);
      this.commonInfo.put("orderMono2", orderMono2);
      this.commonInfo.put("tranType", tranType);
      this.commonInfo.put("extralData", extralData);
      this.commonInfo.put("pageURI", pageUri);
      this.commonInfo.put("selfURI", selfUri);
      this.commonInfo.put("merSignMsg", merSignMsg);
      if(UserInfo.isLoggedIn()) {
         System.out.println("<=====院线无密登录 UserInfo.SSID ======>" + UserInfo.userId);
         // The action string rather than a class picks the activity, so a declared intent filter
         // must match it or startActivity throws ActivityNotFoundException.
         Intent movieLoginIntent = new Intent("cn.ellator.moviepay.action.movielogin");
         movieLoginIntent.putExtra("responseCommonInfo", this.commonInfo);
         context.startActivity(movieLoginIntent);
      } else {
         System.out.println("in payAction==>start");
         Intent loginIntent = new Intent("cn.ellator.moviepay.action.login");
         loginIntent.putExtra("responseCommonInfo", this.commonInfo);
         context.startActivity(loginIntent);
         System.out.println("in payAction==>end");
      }

   }
}
