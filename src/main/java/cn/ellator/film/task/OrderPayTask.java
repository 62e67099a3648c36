/*
 * Creates a payment order through ApiService.createPayOrder with the user, bank, channel, order
 * number and both amounts, and returns the BookingResult. When the booking status code is "0" and
 * autoPay is set, it instead calls ApiService.checkOrder with the booking's order number and
 * returns that PaymentResult, whatever its code.
 */
package cn.ellator.film.task;

import android.content.Context;

import cn.ellator.film.model.BookingResult;
import cn.ellator.film.model.payment.PaymentResult;
import cn.ellator.film.network.ApiService;

import org.json.JSONException;

public class OrderPayTask extends AsyncApiTask {
    private String mobile;
    private int userId;
    private String bankNo;
    private String channelType;
    private String orderNo;
    private float totalCharge;
    private float realAmount;
    private float payTotalCharge;
    private float payRealAmount;
    private String channelOrder;
    private String bankContent;
    
    /**
     * Gates the follow-up checkOrder call in fetch after a successful booking.
     */
    private boolean autoPay = true;
    private Context context;
    
    public OrderPayTask(Context context, int userId, String bankNo, String channelType, String orderNo, float totalCharge,
            float realAmount, TaskCallback callback) {
        super(callback);
        this.userId = userId;
        this.bankNo = bankNo;
        this.channelType = channelType;
        this.orderNo = orderNo;
        this.totalCharge = totalCharge;
        this.realAmount = realAmount;
        this.context = context;
        
        autoPay = false;
    }
    
    @Override
    protected Object fetch() throws JSONException {
        BookingResult bookingResult = ApiService
        .getInstance()
        .createPayOrder(context, userId, bankNo, channelType, orderNo, totalCharge, realAmount);
        // The BookingResult and its status are dereferenced directly, so createPayOrder must
        // return non-null values for both.
        if ("0".equals(bookingResult.status.code) && autoPay) {
            String orderNo = bookingResult.orderNo;
            PaymentResult paymentResult = ApiService.getInstance()
            .checkOrder(userId, mobile, orderNo, payTotalCharge, payRealAmount, 0, channelOrder, bankContent);
            if ("0".equals(paymentResult.code)) {
                // pay success
                return paymentResult;
            }
            return paymentResult;
        }
        return bookingResult;
        
    }
    
}
