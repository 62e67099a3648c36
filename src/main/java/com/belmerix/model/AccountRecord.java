/*
 * Serializable bank account entry; remark starts empty and status starts at -1.
 */
package com.belmerix.model;

import java.io.Serializable;

public class AccountRecord implements Serializable{
    public String bankCode;
    public String accountNo;
    public String accountName;
    public String remark = "";
    public int status = -1;
}
