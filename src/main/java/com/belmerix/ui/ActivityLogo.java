/*
 * Shows a LoadingView splash and prepares shared state on a separate thread started in onCreate.
 * That thread stores the screen size in DialogUtil, puts the parsed config.xml asset in
 * NApplication.appConfig, loads device details into UserInfo and fills NApplication.valueMap with
 * the dictionaries. It then sends a handshake carrying the local dictionary version, whose reply
 * goes to the SplashLoadHandler held in dictCallback. Because run calls loadConfigAndDictionaries,
 * all of this happens off the UI thread.
 */
package com.belmerix.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.belmerix.application.NApplication;
import com.belmerix.config.ConfigParser;
import com.belmerix.model.UserInfo;
import com.belmerix.net.RequestManager;
import com.belmerix.net2.DetailListener;
import com.belmerix.net.request.SimpleXmlRequest;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.DictionaryStore;
import com.belmerix.view.LoadingView;

public class ActivityLogo extends BaseActivity implements Runnable {
   LoadingView splashView;
   /**
    * Created together with the activity, so each instance has one handler that receives its
    * handshake reply.
    */
   DetailListener dictCallback = new SplashLoadHandler(this);

   private void checkDictVersion() {
      SimpleXmlRequest request = new SimpleXmlRequest();
      request.serviceType = "S01024";
      // Eight rows in this order; the array size must match the number of fields filled below.
      request.bodyFields = new String[8][2];
      request.bodyFields[0][0] = "os";
      request.bodyFields[0][1] = "android";
      request.bodyFields[1][0] = "osVersion";
      request.bodyFields[1][1] = UserInfo.osVersion+ "";
      request.bodyFields[2][0] = "softVersion";
      request.bodyFields[2][1] = UserInfo.appVersion+ "";
      request.bodyFields[3][0] = "dictVer";
      // The local dictionary version is sent as its string form, alongside the same device fields
      // used elsewhere.
      request.bodyFields[3][1] = DictionaryStore.getLocalVersion(this) + "";
      request.bodyFields[4][0] = "brand";
      request.bodyFields[4][1] = UserInfo.brand;
      request.bodyFields[5][0] = "model";
      request.bodyFields[5][1] = UserInfo.deviceModel;
      request.bodyFields[6][0] = "operator";
      request.bodyFields[6][1] = UserInfo.operator;
      request.bodyFields[7][0] = "network";
      request.bodyFields[7][1] = UserInfo.networkType;
      RequestManager.getInstance().sendHandShake(request, this.dictCallback);
   }

   /**
    * The order matters. UserInfo.loadDeviceInfo must come before osVersion is parsed and before
    * checkDictVersion sends the UserInfo fields. If osVersion is not numeric, parseInt throws.
    */
   public void loadConfigAndDictionaries() {
      DisplayMetrics dm = new DisplayMetrics();
      this.getWindowManager().getDefaultDisplay().getMetrics(dm);
      // The screen size is saved in static DialogUtil fields before anything else, so later code
      // can read it without a Context.
      DialogUtil.screenWidth = dm.widthPixels;
      DialogUtil.screenHeight = dm.heightPixels;
      NApplication.appConfig = ConfigParser.parseConfig(DialogUtil.readAsset((Context)this, "config.xml"));
      UserInfo.loadDeviceInfo(this);
      // When markDictionariesChecked is true the map is read from the cache and nothing is written
      // back. Otherwise it is loaded by SDK level and then saved with saveCache. With osVersion
      // "9" the test "< 9" is false, so SDK 9 itself reads from assets.
      if(DictionaryStore.markDictionariesChecked(this)) {
         DialogUtil.log("dictionaries read from local");
         NApplication.valueMap = DictionaryStore.loadCache(this);
         DialogUtil.log("dictionaries read from local, finished");
      } else {
          // SDK 版本低于 9 时从私有目录读取字典，否则从 assets 读取
          if(Integer.parseInt(UserInfo.osVersion)<9)
          {
              DialogUtil.log("dictionaries read from data/data");
              NApplication.valueMap = DictionaryStore.loadFromPrivateFile(this);
          }
          else
          {
              DialogUtil.log("dictionaries read from assets");
              NApplication.valueMap = DictionaryStore.loadFromAssets(this);
          }

         DictionaryStore.saveCache(this);
         DialogUtil.log("dictionaries read from assets and save to local, finished");
      }

      // Runs last, after valueMap is set on either branch and after UserInfo is filled.
      this.checkDictVersion();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      splashView = new LoadingView((Context)this);
      setContentView(splashView);
      // The splash view is on screen before the worker thread starts, so loading does not block
      // the first frame.
      new Thread(this).start();
   }

   @Override
   public void run() {
      DialogUtil.log("init function");
      this.loadConfigAndDictionaries();
   }
}
