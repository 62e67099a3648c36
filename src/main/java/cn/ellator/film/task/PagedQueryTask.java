package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class PagedQueryTask extends AsyncApiTask {
    
    private int pageIndex;
    private int pageSize;
    private String keyword;
    
    public PagedQueryTask(int pageIndex, int pageSize, String keyword, TaskCallback callback) {
        super(callback);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.keyword = keyword;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().queryPage(pageIndex, pageSize, keyword);
    }
    
}
