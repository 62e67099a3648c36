package cn.ellator.film.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import cn.ellator.film.task.AsyncApiTask;

/**
 * Progress dialog for a running task, network check and e-mail check of the film screens.
 */
public class DialogUtil {

    /**
     * Shows a progress dialog; cancelling it (back key) cancels the task, so its callback no
     * longer runs. The caller dismisses the dialog when the task reports.
     */
    public static ProgressDialog showProgress(Context context, String title, String message,
            final AsyncApiTask task) {
        return ProgressDialog.show(context, title, message, true, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        task.setCancelled(true);
                    }
                });
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
