package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class CommentTask extends AsyncApiTask {
    
    private String movieId;
    private String cinemaId;
    
    public CommentTask(String movieId, String cinemaId, TaskCallback callback) {
        super(callback);
        this.movieId = movieId;
        this.cinemaId = cinemaId;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getComments(movieId, cinemaId);
        
    }
    
}
