package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class ReviewTask extends AsyncApiTask {
    
    private String memberId;
    private String cinemaId;
    private String seatNo;
    
    public ReviewTask(String memberId, String cinemaId, String seatNo, TaskCallback callback) {
        super(callback);
        this.memberId = memberId;
        this.cinemaId = cinemaId;
        this.seatNo = seatNo;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().getReviews(memberId, cinemaId, seatNo);
        
    }
    
}
