/*
 * Signs and RSA-encrypts request parameters, and RSA-decrypts responses, with the utilcode
 * EncryptUtils and EncodeUtils helpers. getZXCXEncryptRSA adds an appKey entry, builds an MD5 sign
 * from the values ordered by key plus a fixed secret, stores it as "sign", then encrypts the
 * fastjson form of the whole map. getZXCXDecryptRSA uses the other element of the same pair from
 * genKeyPair. genKeyPair returns fixed Base64 key strings for sizes 1024 and 2048 and generates a
 * new pair for any other size.
 */
package com.eldero.cx.activity.utils;

import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppRSAUtils {

    //ZXCX
    public static String getZXCXEncryptRSA(HashMap<String, String> params) {
        String privateKey = null;
        String dataStr = "";
        byte[] encodeRSA = null;
        //request key for server
        params.put("appKey", "YOUR_APP_KEY");
        //sign
        List<Map.Entry<String, String>> infoIds = new ArrayList<>(params.entrySet());
        //排序
        Collections.sort(infoIds, (instance1, instance2) -> (instance1.getKey().compareTo(instance2.getKey())));
        //转换为map，其中参数名是按照ASCALL 升序排列的
        Map<String, String> paramsSort = new LinkedHashMap<>();
        // Entries are sorted by String.compareTo, i.e. by UTF-16 code unit, then copied into a
        // LinkedHashMap so iteration keeps that order.
        for (Map.Entry<String, String> infoId : infoIds) {
            paramsSort.put(infoId.getKey(), infoId.getValue());
        }
        Set<String> keySet = paramsSort.keySet();
        Iterator<String> iterator = keySet.iterator();
        StringBuilder parames = new StringBuilder();
        // Only values are joined, with no keys or separators: {b=2, appKey=K, a=1} sorts to a,
        // appKey, b and yields "1K2"; a null value appends as "null".
        while (iterator.hasNext()) {
            parames.append(paramsSort.get(iterator.next()));
        }
        parames.append("YOUR_SIGN_SECRET");
        // The sign is put into params after the sort, so it is not part of its own input but is
        // included in the encrypted JSON.
        params.put("sign", EncryptUtils.encryptMD5ToString(parames.toString().getBytes()));
        //rsa encode
        Pair<String, String> keyPair = null;
        try {
            // NoSuchAlgorithmException can come only from the generation branch, which size 1024
            // never reaches; had it been thrown, keyPair would stay null and the next line would
            // fail.
            keyPair = genKeyPair(1024);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Uses the pair's first element as the encryption key.
        privateKey = keyPair.first;
        Log.v("AppRSAUtilsEncrypt==", JSON.toJSONString(params));
        // The key string is Base64-decoded to bytes before use, and the Base64 ciphertext bytes
        // are turned into text with the default charset.
        encodeRSA = EncryptUtils.encryptRSA2Base64(JSON.toJSONString(params).getBytes(), base64Decode(privateKey.getBytes()), 1024, "RSA/ECB/PKCS1Padding");
        dataStr = new String(encodeRSA);
        return dataStr;
    }

    public static String getZXCXDecryptRSA(String dataStr) {
        //提前调好的密钥对，生成时候该秘钥对部分为公钥私钥
        Pair<String, String> keyPair = null;
        try {
            keyPair = genKeyPair(1024);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Decrypts with the pair's second element, the counterpart of the one used for encryption.
        String publicKey = keyPair.second;
        // The input is Base64 ciphertext text, taken as bytes and decoded by EncryptUtils before
        // RSA decryption.
        byte[] dataStrEncode = (EncryptUtils.decryptBase64RSA(dataStr.getBytes(), base64Decode(publicKey.getBytes()), 1024, "RSA/ECB/PKCS1Padding"));
        dataStr = new String(dataStrEncode);
        Log.v("AppRSAUtilsDecrypt==", dataStr);
        return dataStr;
    }

    private static Pair<String, String> genKeyPair(int keySize) throws NoSuchAlgorithmException {
        String publicKey = null;
        String privateKey = null;
        // Sizes 1024 and 2048 return fixed strings ordered as (public, private) and never touch
        // the key generator.
        if (keySize == 1024) {
            publicKey = "YOUR_RSA_PUBLIC_KEY";
            privateKey = "YOUR_RSA_PRIVATE_KEY";
            return Pair.create(publicKey, privateKey);
        }
        if (keySize == 2048) {
            publicKey = "YOUR_RSA_PUBLIC_KEY";
            privateKey = "YOUR_RSA_PRIVATE_KEY";
            return Pair.create(publicKey, privateKey);
        }
        // Every other size builds a fresh pair from SecureRandom, so each call differs; the X.509
        // public and PKCS#8 private encodings are returned Base64 encoded.
        SecureRandom random = new SecureRandom();
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        keyPairGenerator.initialize(keySize, random);
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        Key generatePublic = keyPair.getPublic();
        Key generatePrivate = keyPair.getPrivate();
        byte[] publicKeyByte = generatePublic.getEncoded();
        byte[] privateKeyByte = generatePrivate.getEncoded();
        return Pair.create(EncodeUtils.base64Encode2String(publicKeyByte), EncodeUtils.base64Encode2String(privateKeyByte));
    }

    static byte[] base64Decode(final byte[] input) {
        return EncodeUtils.base64Decode(input);
    }
}
