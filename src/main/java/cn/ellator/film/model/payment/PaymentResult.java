package cn.ellator.film.model.payment;

/**
 * Reply of a call that only reports success (checkOrder, modify): code "0" is success, message
 * the server's text.
 */
public class PaymentResult {
    public String code;
    public String message;
}
