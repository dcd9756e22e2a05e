/*
 * Builds the reply to a received packet. An SM3 hash of the random bytes is Base64-encoded, joined
 * with the packet's first 16 bytes, SM4-encrypted and framed with a length prefix. Each helper
 * creates a new sdtVerify per call.
 */
package com.lannenex.impl;

import android.util.Base64;

import com.example.sdtverify.sdtVerify;
import com.lannenex.entity.ZhengShu;
import com.lannenex.inter.RZM;
import com.lannenex.tools.ByteUtil;

import java.util.Arrays;

/**
 * 人证码回执数据的实现
 *
 */
public class RZMImpl implements RZM {


    /**
     * 生成回执数据
     *
     * @param icLen     接收到的字节长度
     * @param identBuf  接收到的字节
     * @param randomBuf client random
     * @return 回执数据，长度不符或出错时返回 null
     */
    @Override
    public byte[] buildResponse(short icLen, byte[] identBuf, byte[] randomBuf) {
        // A length mismatch returns null before any work. A packet shorter than 16 bytes is
        // zero-padded by copyOfRange.
        if (icLen != identBuf.length) {
            return null;
        }

        byte[] content = null;


        try {
            byte[] identIdBuf = Arrays.copyOfRange(identBuf, 0, 16);
            byte[] sum = sm3Hash(new String(randomBuf));

            // Base64.DEFAULT ends the hash text with a newline, so a line break sits between the
            // hash and the 16 bytes decoded as UTF-8.
            String data = new String(Base64.encode(sum, Base64.DEFAULT)) + ByteUtil.bytesToUtf8(identIdBuf);
            byte[] eventId = encryptSm4(data);
            // The frame is a 2-byte little-endian length, then the ciphertext, then two zero
            // bytes. For example, a 108-byte ciphertext starts the frame with 6C 00.
            content = ByteUtil.concatAll(ByteUtil.shortToBytes((short)eventId.length), eventId, ByteUtil.shortToBytes((short)0));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return content;
    }

    private byte[] sm3Hash(String contentStr) throws Exception {
        sdtVerify verify = new sdtVerify();

        byte[] content = contentStr.getBytes();
        String algType = "SM3";
        byte[] sumv = verify.getHashData(algType,content);
        return sumv;
    }

    private byte[] encryptSm4(String message) throws Exception {

        sdtVerify verify = new sdtVerify();
        ZhengShu encryptSymmetricKey = new ZhengShu();
        String algType = "SM4_ECB";
        byte[] data = message.getBytes();
        byte[] encData = verify.encryptEnvelop(algType, encryptSymmetricKey.getEncryptKey(), data);

        return Base64.encode(encData, Base64.DEFAULT);
    }

}
