/*
 * Loads one page of film reviews via ApiService.getFilmReviews, passing the film number, page
 * index and page size exactly as given, and delivers the result to onSuccess.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class PageTask extends AsyncApiTask {
    
    private String filmNo;
    private int pageIndex;
    private int pageSize;
    
    public PageTask(String filmNo, int pageIndex, int pageSize, TaskCallback callback) {
        super(callback);
        this.filmNo = filmNo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getFilmReviews(filmNo, pageIndex, pageSize);
        
    }
    
}
