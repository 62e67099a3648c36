/*
 * Static slots for the listener callbacks that response handling dispatches to; each holds one
 * process-wide listener, replaced by the next assignment.
 */
package com.belmerix.net;

import com.belmerix.net2.AccountListListener;
import com.belmerix.net2.AccountListener;
import com.belmerix.net2.FundListener;
import com.belmerix.net2.LoginInfoListener;
import com.belmerix.net2.ProfileListener;
import com.belmerix.net2.SessionKeyListener;
import com.belmerix.net2.SingleItemListener;
import com.belmerix.net2.SmsListener;

public class ResponseHolder {

    public static LoginInfoListener loginResponse;
    public static ProfileListener heartbeatResponse;
    public static AccountListener billResponse;
    public static LoginInfoListener balanceResponse;
    public static SmsListener cardResponse;
    public static AccountListListener notifyResponse;
    /**
     * SubmitTask calls this on return code 1 and on any exception while handling a reply, so it
     * must be set before a task completes.
     */
    public static SingleItemListener errorResponse;
    public static FundListener statementResponse;
    public static SessionKeyListener transferResponse;

}
