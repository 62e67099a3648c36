package cn.ellator.film.task;

import cn.ellator.film.network.ApiService;

import org.json.JSONException;

/**
 * Saves the member's profile: nickname, e-mail, avatar number, sex and birthday (modify).
 */
public class UpdateTask extends AsyncApiTask {
    
    private int userId;
    private int imageNo;
    private String nickName;
    private String email;
    private String birthday;
    private int sex;
    
    public UpdateTask(int userId, int imageNo, String nickName, String email, String birthday, int sex,
            TaskCallback callback) {
        super(callback);
        this.userId = userId;
        this.imageNo = imageNo;
        this.nickName = nickName;
        this.email = email;
        this.birthday = birthday;
        this.sex = sex;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        return ApiService.getInstance().modifyUserInfo(userId, nickName, email, imageNo, null, sex, birthday);
    }
    
}
