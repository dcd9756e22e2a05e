/*
 * Supplies an ID card number, a user name, a public key and a settable account type.
 */
package com.alibaba.jupiter.extension.sso;

public interface ISSOAccountProvider {
	
	public String getIdCard();
	
	public String getUserName();
	
	public int getAccountType();
	
	public String getPublicKey();
	
	public void setAccountType(int type);
}
