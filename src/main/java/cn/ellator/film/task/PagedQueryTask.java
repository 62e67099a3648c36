/*
 * Runs ApiService.getActivityList with page index, page size and area number on the worker thread.
 * The result goes to onSuccess, and a JSONException leaves only the failure message.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class PagedQueryTask extends AsyncApiTask {
    
    private int pageIndex;
    private int pageSize;
    private String areaNo;
    
    public PagedQueryTask(int pageIndex, int pageSize, String areaNo, TaskCallback callback) {
        super(callback);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.areaNo = areaNo;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getActivityList(pageIndex, pageSize, areaNo);
    }
    
}
