/*
 * Common status fields for each reply type here. describe() formats errorCode and errorMessage as
 * "[code]:message", printing null for unset fields.
 */
package com.belmerix.net2;

public class BaseResponse {
	/*
	 * 响应类型
	 */
	public String responseType;
	/*
	 * 交易结果码
	 * 1--成功
	 */
	public String returnCode;
	/*
	 * 交易响应错误码
	 */
	public String errorCode;
	/*
	 * 交易响应 错误消息
	 */
	public String errorMessage;
	/*
	 * 扩展信息
	 */
	public String extraInfo = "";
	
	public BaseResponse() {
		
	}
	
	public String describe() {
		return "[" + errorCode +"]:" + errorMessage;
	}
}
