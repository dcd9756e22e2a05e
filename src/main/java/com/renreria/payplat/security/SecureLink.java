package com.renreria.payplat.security;

import com.renreria.payplat.security.utils.SecurityHelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * MD5安全链签名类<br>
 * 
 * 
 */
public class SecureLink {
	/**
	 * 默认分隔符
	 */
	public static final String DEFAULT_SEPERATOR = "&";
	
	/**
	 * 密钥参数名
	 */
	public static final String KEY_NAME = "key";
	
	/**
	 * 默认指定签名属性名
	 */
	public static final String SIGN_NAME = "dataSign";
	
	/**
	 * 垂直线分隔符
	 */
	public static final String VERTICAL_LINE_SEPERATOR = "|";
	public static final String SIGN_NAME_SHORT = "sign";//签名简称
	private static final String CHARSET_UTF8 = "UTF-8";
	
    private static final String REGEX_DATE = "^[0-9]{4}-[0-9]{2}-[0-9]{2} [0-9]{2}:[0-9]{2}:[0-9]{2}$";
	
	public static String dataSign(String dataSignStr, String key) throws Exception{
			String dataJson = String.valueOf(dataSignStr) + VERTICAL_LINE_SEPERATOR + key;
			System.out.println("dataJson = " + dataSignStr);
			String data_md5 = SecurityHelper.md5(dataJson);
			return data_md5.toUpperCase();
	}
	
	public static Boolean verifySign(String dataJson, String key) throws Exception{
		
		String dataSign = dataJson.substring(dataJson.lastIndexOf(VERTICAL_LINE_SEPERATOR) + 1);
		String datastr = dataJson.substring(0, dataJson.lastIndexOf(VERTICAL_LINE_SEPERATOR));
		
		String data_md5 = dataSign(datastr, key);
		System.out.println("data_md5=" + data_md5 );
		if(signEquals(data_md5, dataSign)){
			return true;
		}else{
			return false;
		}
		
	}
	
	/**
	 * MD5签名
	 * 
	 * @param mapToSign
	 *            被签名Map
	 * @param key
	 *            安全密钥
	 * @return 签名字符串
	 * @throws Exception
	 */
	public static String sign(Map<String, String> mapToSign, String key)
			throws Exception {
		
		String sourceText = getShortSignContent(mapToSign, VERTICAL_LINE_SEPERATOR);
		
		return sign(sourceText, key);
	}

	/**
	 * MD5签名
	 * 
	 * @param sourceText
	 *            被签名字符串
	 * @param key
	 *            安全密钥
	 * @return 签名字符串
	 * @throws Exception
	 */
	public static String sign(String sourceText, String key)
			throws Exception {
		if (isBlank(key)) {
			throw new Exception("支付平台签名异常：密钥不能为空");
		}
		sourceText = isBlank(sourceText) ? "" : sourceText;
		sourceText = sourceText.concat(VERTICAL_LINE_SEPERATOR).concat(key);
		byte[] signBytes = getContentBytes(sourceText, CHARSET_UTF8);
		return sign(signBytes);
	}
	
	/**
	 * MD5签名
	 * 
	 * @param byteToSing
	 *            被签名内容
	 * @return 签名字符串
	 * @throws Exception
	 */
	private static String sign(byte[] byteToSing) throws Exception {
		
		String dataSign = SecurityHelper.getMd5Hex(byteToSing).toUpperCase();
		System.out.println("create dataSign==========>" + dataSign);
		
		return dataSign;
	}
	
	/**
	 * MD5验签
	 * 
	 * @param mapToVerify
	 *            被验签Map
	 * @param dataSign
	 *            源签名
	 * @param key
	 *            安全密钥
	 * @return true/false
	 * @throws Exception
	 */
	public static boolean verify(Map<String, String> mapToVerify, String dataSign,
			String key) throws Exception {
		
		String checkSign = sign(mapToVerify, key);
		
		return verify(dataSign, checkSign);
	}
	
	/**
	 * MD5验签
	 * 
	 * @param sourceText
	 *            被签名字符串
	 * @param dataSign
	 *            源签名
	 * @param key
	 *            安全密钥
	 * @return true/false
	 * @throws Exception
	 */
	public static boolean verify(String sourceText, String dataSign, String key) throws Exception {
		
		String checkSign = sign(sourceText, key);
		
		return verify(dataSign, checkSign);
	}

	/**
	 * 签名验证
	 * @param dataSign 源签名
	 * @param checkSign 待验证签名
	 * @return true/false
	 */
	private static boolean verify(String dataSign, String checkSign) {
		System.out.println("source verifySign========>" + dataSign);
		
		return signEquals(checkSign, dataSign);
	}

	/**
	 * 按固定耗时比较两个签名串
	 * @param expected 计算所得签名
	 * @param actual 待比较签名
	 * @return true/false
	 */
	private static boolean signEquals(String expected, String actual) {
		if (expected == null || actual == null) {
			return false;
		}
		return MessageDigest.isEqual(getContentBytes(expected, CHARSET_UTF8),
				getContentBytes(actual, CHARSET_UTF8));
	}

	/**
	 * 获得签名源串
	 * 
	 * @param mapToSign
	 *            被签名Map
	 * @param seperator
	 *            参数分隔符 默认为 "&"
	 * @return 签名源串
	 * @throws Exception
	 */
	public static String getSignContent(Map<String, String> mapToSign, String... seperator) throws Exception {
		return getSignContent(mapToSign, true, seperator);
	}
	
	/**
	 * 获得签名源串(不带参数名)
	 * 
	 * @param mapToSign
	 *            被签名Map
	 * @param seperator
	 *            参数分隔符 默认为 "&"
	 * @return 签名源串
	 * @throws Exception
	 */
	public static String getShortSignContent(Map<String, String> mapToSign, String... seperator) throws Exception {
		return getSignContent(mapToSign, false, seperator);
	}
	
	/**
	 * 获得签名源串
	 * 
	 * @param mapToSign
	 *            被签名Map
	 * @param needKeyName
	 *            是否带参数名
	 * @param seperator
	 *            参数分隔符 默认为 "&"
	 * @return 签名源串
	 * @throws Exception
	 */
	private static String getSignContent(Map<String, String> mapToSign, boolean needKeyName, String... seperator)
			throws Exception {

		if (mapToSign == null) {
			mapToSign = new HashMap<String, String>();
		}
		
		String trueSeperator = getTrueValue(DEFAULT_SEPERATOR, seperator);
		
		StringBuffer content = new StringBuffer();

		// 按照key做首字母升序排列
		List<String> keys = new ArrayList<String>(mapToSign.keySet());
		Collections.sort(keys);
		
		for (int i = 0, size = keys.size(); i < size; i++) {
			String key = keys.get(i);
			String value = mapToSign.get(key);
			
			// 空串及签名、密钥参数不参与签名
			if (isBlank(key) || SIGN_NAME.equals(key) || SIGN_NAME_SHORT.equals(key) || KEY_NAME.equals(key) || isBlank(value)) {
				continue;
			} 
			
			value = value.trim().replaceAll("\r\n", "").replaceAll("\\\\/", "/");
			//替换时间类型数据中的空格
			if(!isDateType(value)) {
				Map<String, String> map = new HashMap<String, String>();
				for(int j=0, sizeJ = value.length()-19; j<sizeJ; j++) {
					String dateStr = value.substring(j, j+19);
					if(isDateType(dateStr)) {
						map.put(dateStr.replaceAll(" ", ""), dateStr);
					}
				}
				value = value.replaceAll(" ", "");
				for(String dateStrAfterReplace : map.keySet()) {
					value = value.replaceAll(dateStrAfterReplace, map.get(dateStrAfterReplace));
				}
			}
			if(!isBlank(value) && !"null".equals(value)) {
				content.append((i == 0 ? "" : trueSeperator) + (needKeyName ? (key + "=") : "") + value);
			}
			
		}
		return content.toString();
	}
	
	/**
	 * 判断字符串是否为空(为null，或者长度为0，或者为纯空格)
	 * @param value
	 * @return
	 */
	private static boolean isBlank(String value) {
		return value == null || value.length() == 0 || value.replaceAll(" ", "").equals("");
	}
	
	/**
	 * 将需要签名的字符串转换为字节流<br>
	 * @param content 被签名字符串
	 * @param charset 字节流编码集<br>
	 * 若charset为空或者""，则由content.getBytes()采用默认编码集转换</br>
	 * 若charset指定的编码集不对，则抛出RuntimeException异常</br>
	 * @return 字节流
	 */
	private static byte[] getContentBytes(String content, String charset) {
		
		if (charset == null || "".equals(charset)) {
			return content.getBytes();
		}

		try {
			return content.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("支付平台签名异常：MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是"
					+ charset);
		}
	}
	
	// ------------------------------------------------------------------------------------
	// 以下为工具方法
	
	/**
	 * 若值为空,返回指定的默认值
	 * 
	 * @param defaultValue
	 *            指定的默认值
	 * @param array
	 *            待检查的真实值
	 * @return 返回真实值或者默认值
	 */
	private static String getTrueValue(String defaultValue, String... array) {
		return (array == null || array.length <= 0 || isBlank(array[0])) ? defaultValue
				: array[0];
	}
	
	private static boolean isDateType(String value) {
		return Pattern.matches(REGEX_DATE, value);
	}
	
}
