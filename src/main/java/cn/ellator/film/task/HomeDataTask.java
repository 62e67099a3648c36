/*
 * Calls ApiService.loadCityList without arguments in the background and delivers the result to the
 * callback's onSuccess.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class HomeDataTask extends AsyncApiTask {
    
    public HomeDataTask(TaskCallback callback) {
        super(callback);
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().loadCityList();
    }
    
}
