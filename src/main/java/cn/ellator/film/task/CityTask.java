/*
 * Calls ApiService.checkUpdate with the version code off the UI thread and passes whatever it
 * returns to the callback as the success result.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class CityTask extends AsyncApiTask {
    
    private int verCode;
    
    public CityTask(int verCode, TaskCallback callback) {
        super(callback);
        this.verCode = verCode;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().checkUpdate(verCode);
    }
    
}
