/*
 * Submits the contact and content through ApiService.submitFeedback on the worker thread. The
 * service's reply is passed unchanged to onSuccess, and a JSONException sends only the failure
 * message.
 */
package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class FavoriteTask extends AsyncApiTask {
    
    private String contact;
    private String content;
    
    public FavoriteTask(String contact, String content, TaskCallback callback) {
        super(callback);
        this.contact = contact;
        this.content = content;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().submitFeedback(contact, content);
        
    }
    
}
