package com.lorrozo.xunke.model.bean;

/**
 * Codes are compared as strings, so "1" and "0001" are different codes.
 */
public enum ErrCode {

        SERVER_ERROR("0000"),//SERVER ERROR
	PARAM_ERROR("0001"),//PARAMETER ERROR
	SING_ERROR("0002"),//SING ERROR
	APPKEY_ERROR("0003"),//APPKEY ERROR
	TIME_ERROR("0004"),//TIME ERROR
	REQUEST_ERROR("0005"),//REQUEST ERROR

	UNKOWN_ERROR("9000"),//UNKNOWN ERROR
	SUCCESS("1000"),//RESULT SUCCESS
	RESULT_OK("1"),
	RESULT_FAIL("0"),
	RESULT_ERROR("3");

	public String code;
	private ErrCode(String code) {
		this.code = code;
	}


}
