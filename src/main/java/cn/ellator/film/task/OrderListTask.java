package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

/**
 * Loads one page of the member's orders (qryOrders).
 */
public class OrderListTask extends AsyncApiTask {
    
    private int userId;
    private int numPerPage;
    private int pageIndex;
    
    public OrderListTask(int userId, int numPerPage, int pageIndex, TaskCallback callback) {
        super(callback);
        this.userId = userId;
        this.numPerPage = numPerPage;
        this.pageIndex = pageIndex;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().queryOrders(userId, numPerPage, pageIndex);
    }
    
}
