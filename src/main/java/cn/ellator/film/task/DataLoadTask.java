package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

/**
 * Syncs the member's tickets changed since version (syncVouchers).
 */
public class DataLoadTask extends AsyncApiTask {
    
    private int userId;
    private String version;
    
    public DataLoadTask(int userId, String version, TaskCallback callback) {
        super(callback);
        this.userId = userId;
        this.version = version;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().syncVouchers(userId, version);
    }
    
}
