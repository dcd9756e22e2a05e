/*
 * Holds the envelope fields of a payment-platform request, with the request body kept as JSON text
 * made from a RequestContent bean. getParamMap gathers the non-empty fields into a map, and sign
 * passes that map to SecureLink and stores the resulting MD5 signature in dataSign. Set every
 * field, the content included, before calling sign, because later changes are not reflected in the
 * stored signature.
 */
package com.renreria.payplat.request;

import com.renreria.payplat.internal.util.StringUtils;
import com.renreria.payplat.internal.util.json.JsonParser;
import com.renreria.payplat.request.reqcontent.RequestContent;
import com.renreria.payplat.security.SecureLink;

import java.util.HashMap;
import java.util.Map;

public class CommonRequest {

	private String clienttype;   //接入类型:1-自助终端;2-互联网;3-CRM系统;4-手机银行；5-手机近场;6-微信;7-支付宝
	private String clientcode;   //接入编码
	private String clientpwd;    //客户端密码
	private String citycode;    //地市编码
	private String servicecode;  //接口编码
	private String version;      //接口版本号
	private String requestContent; //请求内容
	private String requestid;    //请求流水
	private String dataSign;     //数据签名
	
	/**
	 * SecureLink joins the values with "|" in ascending key order, skipping blank values and the
	 * dataSign entry, then appends "|" and the key and upper-cases the MD5 hex. Because dataSign
	 * is excluded, signing an unchanged request again gives the same value. A blank key throws.
	 */
	public void sign(String key) throws Exception{
		this.dataSign = SecureLink.sign(getParamMap(), key);
	}
	
	/**
	 * Fields for which StringUtils.isEmpty is true are left out of the map. HashMap order carries
	 * no meaning here, since SecureLink sorts the keys itself.
	 */
	public Map<String, String> getParamMap(){
		Map<String, String> params = new HashMap<String, String>();
		if(!StringUtils.isEmpty(this.version))
		params.put("version", this.version);
		
		if(!StringUtils.isEmpty(this.clienttype))
		params.put("clienttype", this.clienttype);
		
		if(!StringUtils.isEmpty(this.clientcode))
		params.put("clientcode", this.clientcode);
		
		if(!StringUtils.isEmpty(this.clientpwd))
		params.put("clientpwd", this.clientpwd);
		
		if(!StringUtils.isEmpty(this.servicecode))
		params.put("servicecode", this.servicecode);
		
		if(!StringUtils.isEmpty(this.requestid))
		params.put("requestid", this.requestid);
		
		if(!StringUtils.isEmpty(this.citycode))
		params.put("citycode", this.citycode);
		
		if(!StringUtils.isEmpty(this.requestContent))
		params.put("requestContent", this.requestContent);
		
		// Including dataSign lets the map be sent as-is; SecureLink ignores this key when it
		// computes a signature.
		if(!StringUtils.isEmpty(this.dataSign))
		params.put("dataSign", this.dataSign);
		
		return params;
	}
	
	public String getClienttype() {
		return clienttype;
	}

	public void setClienttype(String clienttype) {
		this.clienttype = clienttype;
	}

	public String getClientcode() {
		return clientcode;
	}

	public void setClientcode(String clientcode) {
		this.clientcode = clientcode;
	}

	public String getClientpwd() {
		return clientpwd;
	}

	public void setClientpwd(String clientpwd) {
		this.clientpwd = clientpwd;
	}

	public String getCitycode() {
		return citycode;
	}

	public void setCitycode(String citycode) {
		this.citycode = citycode;
	}

	public String getServicecode() {
		return servicecode;
	}

	public void setServicecode(String servicecode) {
		this.servicecode = servicecode;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRequestContent() {
		return requestContent;
	}

	/**
	 * The bean is stored as its JSON text from JsonParser.beanToJson, so the getter returns a
	 * String, and that text is what gets signed.
	 */
	public void setRequestContent(
			RequestContent requestContent) {
		
		this.requestContent = JsonParser.beanToJson(requestContent);
	}



	public String getRequestid() {
		return requestid;
	}



	public void setRequestid(String requestid) {
		this.requestid = requestid;
	}



	public String getDataSign() {
		return dataSign;
	}



	public void setDataSign(String dataSign) {
		this.dataSign = dataSign;
	}

	
}
