package com.alibaba.gov.android.api.wcsp;

/**
 * The public key passed to encrypt should match the one passed to decrypt.
 */
public interface IZWWcspService {

    /**
     * wcsp获取证书密码
     *
     */
    String dataEncrypt(String publickey);

    /**
     * wcsp解密证书密码
     *
     * @param publickey   publickey
     * @param cipherBytes 加密串
     */
    String dataDecrypt(String publickey, String cipherBytes);

    /**
     * wcsp拿到证书keyId
     *
     */
    String getClientKeyId();

}
