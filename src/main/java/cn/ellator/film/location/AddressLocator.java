/*
 * Resolves the device position to a city name and reports it through an AddressCallback. Starting
 * this thread configures the LocationClient and registers a LocationResultListener. That listener
 * either posts the failure text or runs resolveCity on a worker thread, which reads the city out
 * of a JSON reply and posts it. The package-private fields are the state the listener and
 * LocationHandler share. The no-argument Handler needs a Looper on the constructing thread.
 */
package cn.ellator.film.location;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.ellator.film.resources.StringIds;
import cn.ellator.film.util.DebugLog;
import cn.ellator.film.util.HostMap;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressLocator extends Thread {
    AddressCallback callback;
    Context context;
    LocationClient locator = null;
    /**
     * Field initializers run before the constructor body, so this handler is bound at
     * construction, not when run() executes on the new thread.
     */
    Handler handler = new LocationHandler(this);

    public AddressLocator(Context context, AddressCallback callback) {
        super();
        this.callback = callback;
        this.context = context;
        locator = new LocationClient(context);
    }

    @Override
    public void run() {
        LocationClientOption option = new LocationClientOption();
        option.a(true);
        // bd09ll asks the client for coordinates in that system, so the latitude and longitude
        // later passed to resolveCity are bd09ll values.
        option.setCoorType("bd09ll");
        option.b(2);
        option.b("ellatorCinema");
        option.a(5000);
        locator.setLocOption(option);
        locator.b(new LocationResultListener(this));
        locator.b();
    }

    // Looks up the city name for the coordinates and hands it (or the error text) to the handler.
    final void resolveCity(double lat, double lng) {

        DebugLog.log("geo", "lat===>" + lat);
        DebugLog.log("geo", "lng===>" + lng);
        // The failure text is loaded first and stays the result unless every lookup step succeeds,
        // so any caught exception still posts a message.
        String locateRslt = context.getResources().getString(StringIds.stringWrong());
        StringBuilder sb = new StringBuilder(
                "http://ditu.google.cn/maps/geo?output=json&key=abcdef&hl=zh-CN&");
        // Double.toString formats the coordinates, e.g. lat 39.9 and lng 116.4 give q=39.9,116.4;
        // magnitudes below 0.001 would switch to E notation.
        sb.append("q=").append(lat).append(",").append(lng);
        String url = sb.toString();

        BufferedInputStream bufferin = null;
        try {
            URL myURL = new URL(HostMap.map(url));
            URLConnection myURLConnection = myURL.openConnection();
            bufferin = new BufferedInputStream(myURLConnection
                    .getInputStream());
            byte[] buffer = new byte[512];
            ByteArrayOutputStream bof = new ByteArrayOutputStream();
            int count = 0;
            while ((count = bufferin.read(buffer)) != -1) {
                bof.write(buffer, 0, count);
            }
            // toString() decodes with the platform default charset; a body that is not JSON throws
            // JSONException and keeps the failure text.
            String latLongString = bof.toString();
            JSONObject resultJson = new JSONObject(latLongString);
            DebugLog.log("geo", "resultJson===>" + resultJson.toString());
            // Each getJSONObject or getJSONArray throws JSONException on a missing key, and
            // getJSONObject(0) on an empty array, so any break in
            // Placemark[0].AddressDetails.Country.AdministrativeArea.Locality leaves the failure
            // text.
            JSONObject country = resultJson.getJSONArray("Placemark").getJSONObject(0)
                    .getJSONObject("AddressDetails").getJSONObject("Country").getJSONObject(
                            "AdministrativeArea").getJSONObject("Locality");
            locateRslt = country.getString("LocalityName");
            DebugLog.log("geo", "latLongString===>" + locateRslt);
        } catch (InterruptedIOException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (bufferin != null) {
                try {
                    bufferin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        final Message locateRsltMessage = handler.obtainMessage();
        locateRsltMessage.obj = locateRslt;
        // Sent to the handler, so the callback runs on the Looper of the thread that constructed
        // this locator.
        handler.sendMessage(locateRsltMessage);
    }

}
