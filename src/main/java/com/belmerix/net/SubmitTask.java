/*
 * AsyncTask that posts one request's XML to the host's /simple endpoint off the UI thread, then
 * routes the reply on the UI thread by its return code. doInBackground passes the requests to
 * requestBytes, which posts through HttpClient. onPostExecute passes the bytes to handleResponse,
 * which either shows a dialog or toast itself or hands the parsed reply to
 * ResponseHolder.errorResponse.
 */
package com.belmerix.net;

import android.app.AlertDialog;
import android.os.AsyncTask;

import com.belmerix.R;
import com.belmerix.application.NApplication;
import com.belmerix.net.request.ListXmlRequest;
import com.belmerix.net2.SingleItemResponse;
import com.belmerix.util.DialogUtil;
import com.belmerix.util.StringUtils;

class SubmitTask extends AsyncTask {
    final RequestManager owner;

    SubmitTask(RequestManager manager) {
        super();
        owner = manager;
    }


    protected void handleResponse(byte[] data) {
        super.onPostExecute(data);
        // Null or empty bytes cover network errors, 404s and a literal "fail" body; all of them
        // get the "confirm the network is connected" dialog.
        if ((data == null) || (data.length == 0)) {
            DialogUtil.dismissProgress();
            String msg = "请确认网络已连接";
            DialogUtil.showDialog(NApplication.currentActivity, msg, true);
        } else {
            try {
                SingleItemResponse rsp = ResponseParser.getInstance().parseFodInfo(data);
                if (rsp == null || StringUtils.isEmpty(rsp.returnCode)) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showToast(NApplication.currentActivity, "服务器错误，请重新尝试操作");
                    return;
                }
                // Return code 3 shows a notice that cannot be cancelled, and its OK button logs
                // the user out.
                if ("3".equals(rsp.returnCode)) {
                    DialogUtil.dismissProgress();
                    new AlertDialog.Builder(NApplication.currentActivity)
                            .setTitle("提示")
                            .setMessage(DialogUtil.getString(R.string.M_MSG_TIMEOUT_01))
                            .setPositiveButton("确定", new TimeoutDialogListener(this))
                            .setCancelable(false).show();
                } else if ("0".equals(rsp.returnCode) || "2".equals(rsp.returnCode)) {
                    DialogUtil.dismissProgress();
                    String msg = rsp.describe();
                    DialogUtil.showDialog(NApplication.currentActivity, msg, true);
                } else if ("1".equals(rsp.returnCode)) {
                    // Code 1 leaves the progress indicator up for the listener. If the listener
                    // throws, the catch below calls it again with null.
                    ResponseHolder.errorResponse.onSingleItem(rsp);
                } else {
                    DialogUtil.dismissProgress();
                    String msg = StringUtils.isEmpty(rsp.describe()) ? "未知错误，请重新尝试操作" : rsp.describe();
                    DialogUtil.showToast(NApplication.currentActivity, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtil.log("response exception");
                ResponseHolder.errorResponse.onSingleItem(null);
            }
        }

    }

    protected byte[] requestBytes(final ListXmlRequest... requests) {
        byte[] ret = null;
        // Only the first request is used; a null XML returns null without any network call.
        String xml = requests[0].createXML();
        if (xml == null) {
            return ret;
        }
        byte[] data = HttpClient.getInstance().post(NApplication.appConfig.hostUrl + "/simple", xml.getBytes());

        if ((data == null) || (new String(data).equals("fail"))) {
        } else {
            ret = data;
        }
        return ret;
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return requestBytes((ListXmlRequest[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResponse((byte[]) result);
    }
}
