package cn.ellator.film.task;

import android.content.Context;

import cn.ellator.film.model.BookingResult;
import cn.ellator.film.model.payment.PaymentResult;
import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class OrderPayTask extends AsyncApiTask {
    private String token;
    private int cinemaId;
    private String orderNo;
    private String phone;
    private String name;
    private float price;
    private float fee;
    private float discount;
    private float amount;
    private String coupon;
    private String remark;
    
    private boolean autoPay = true;
    private Context context;
    
    public OrderPayTask(Context context, int mmsCinemaId, String mmsTicketCode, String phone, String name, float price,
            float amount, TaskCallback callback) {
        super(callback);
        this.cinemaId = mmsCinemaId;
        this.orderNo = mmsTicketCode;
        this.phone = phone;
        this.name = name;
        this.price = price;
        this.fee = amount;
        this.context = context;
        
        autoPay = false;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        BookingResult bookingResult = ApiService
        .getInstance()
        .bookOrder(context, cinemaId, orderNo, phone, name, price, fee);
        if ("0".equals(bookingResult.status.code) && autoPay) {
            String orderNo = bookingResult.orderNo;
            PaymentResult paymentResult = ApiService.getInstance()
            .payOrder(cinemaId, token, orderNo, discount, amount, 0, coupon, remark);
            if ("0".equals(paymentResult.code)) {
                // pay success
                return paymentResult;
            }
            return paymentResult;
        }
        return bookingResult;
        
    }
    
}
