/*
 * Runs ApiService.getComingFilms with the stored image size type on the worker thread. Its return
 * value goes to onSuccess, while a JSONException sends only the failure message.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class BannerTask extends AsyncApiTask {
    
    private int imageSizeType;
    
    public BannerTask(int imageSizeType, TaskCallback callback) {
        super(callback);
        this.imageSizeType = imageSizeType;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getComingFilms(imageSizeType);
        
    }
    
}
