/*
 * Contract for getting a public key asynchronously or by a blocking call, and for encrypting data
 * with a key.
 */
package com.alibaba.jupiter.extension.encrypt;

import com.alibaba.gov.android.api.login.IGetPublicKeyCallback;

public interface IEncryptService {

    void getPublicKey(IGetPublicKeyCallback callback);

    String getPublicKeySync();

    String encrypt(String data, String publicKey) throws Exception;
}
