/*
 * Checks a signed packet received over NFC and, if the signature holds, reads identity-card data
 * from the tag into a ResultModel. readCard splits the packet and calls verifySignature over its
 * first 18 bytes. It then calls readIdCard, which fills the shared output buffers through
 * NfcIdentify.GetIDCardData, hashes part of idBuffer into digest and SM4-encrypts the combined
 * buffers into encryptedData. readCard then copies these fields into the result and sets a status
 * of 0, 1, 2 or 3. The buffers and the result are instance fields reused across calls, so a call
 * sees values left by earlier calls wherever it does not overwrite them.
 */
package com.lannenex.impl;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.util.Base64;

import com.example.sdtverify.sdtVerify;
import com.fri.nfcidcard.NfcIdentify;
import com.lannenex.entity.ResultModel;
import com.lannenex.entity.ZhengShu;
import com.lannenex.inter.ID;
import com.lannenex.tools.ByteUtil;

import java.io.IOException;
import java.util.Arrays;

/**
 * 读取身份证信息的实现
 *
 */
public class IDImpl implements ID {


    /**
     * Both lengths are passed to GetIDCardData with the 16-byte header and 2-byte tail slices that
     * readCard cuts from the packet, and they equal those slice sizes.
     */
    public short headerLength = 16;// 包头长度
    public String name;
    public short tailLength = 2;
    // 以下为 GetIDCardData 的输出缓冲区
    public String[] textBuffer = new String[1];
    public short[] sizeBuffer = new short[1];
    public byte[] dataBuffer = new byte[85 + 200];
    public short[] dataLengthBuffer = new short[1];
    /**
     * 44 bytes, so its hex form is 88 characters, which is long enough for the substring that
     * hashPart takes.
     */
    public byte[] idBuffer = new byte[44];
    public short[] idLengthBuffer = new short[1];
    public byte[] extraBuffer = new byte[50];
    public NfcAdapter nfcAdapter;
    /**
     * Only readIdCard sets this, and only when encryption succeeds; otherwise it keeps the
     * previous value, or null on the first call.
     */
    public byte[] encryptedData = null;
    public ResultModel result = new ResultModel();
    public String digest;



    /**
     * Hashes hex characters 24 to 55, which for toHex(idBuffer) are bytes 12 to 27 of idBuffer. A
     * string shorter than 56 characters throws StringIndexOutOfBoundsException.
     */
    private byte[] hashPart(String content){
        return sm3Hash(content.substring(24,56));
    }

    /**
     * Hashes the string's default-charset bytes rather than raw data, so hex input is hashed as
     * ASCII text.
     */
    private byte[] sm3Hash(String contentStr) {
        sdtVerify verify = new sdtVerify();

        byte[] content = contentStr.getBytes();
        String algType = "SM3";
        byte[] sumv = verify.getHashData(algType,content);
        return sumv;
    }

    /**
     * Requires length to equal data.length. A packet shorter than 18 bytes makes a copyOfRange
     * call throw, and this method does not catch it. Status becomes 0 when readIdCard returns 0, 2
     * when it returns 5, and 1 for any other return; it is 3 for a length mismatch, a failed
     * signature or a notFaceDect other than 0 or 1.
     */
    @Override
    public ResultModel readCard(Tag tag,short length, byte[] data, int notFaceDect) {

        if (length == data.length) {
            // 0~16: 包头；16~18: 随后2字节；0~18: 待验签数据；18 之后: 签名
            byte[] idDataBuffer = Arrays.copyOfRange(data, 0, 16);
            byte[] idLen = Arrays.copyOfRange(data, 16, 18);
            byte[] dataPac = Arrays.copyOfRange(data, 0, 18);
            byte[] signDataBuffer = Arrays.copyOfRange(data, 18, data.length);
            boolean ret = false;
            try {
                System.out.println("开始验签");
                ret = verifySignature(dataPac, signDataBuffer);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed check leaves ret false, so status 3 is also set again below.
                result.setStatus(3);
            }
            if(ret){
                // Mode 1 passes true and also stores the name from textBuffer[0]; mode 0 passes
                // false and leaves the name as it was.
                if (notFaceDect == 1) {
                    int result2 = readIdCard(tag, idDataBuffer, idLen, true);
                    if (result2 == 0) {
                        name = textBuffer[0];
                        result.setName(name);
                        result.setData(encryptedData);
                        result.setStatus(0);
                        result.setDigest(digest);
                    } else if(result2 == 5){
                        result.setData(encryptedData);
                        result.setStatus(2);
                        result.setDigest(digest);
                    }else{
                        result.setStatus(1);
                        System.out.println("获取ＤＮ码失败！！");
                    }
                } else if(notFaceDect == 0) {
                    int result2 = readIdCard(tag, idDataBuffer, idLen, false);
                    if (result2 == 0) {
                        try {
                            result.setData(encryptedData);
                            result.setDigest(digest);
                            result.setStatus(0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else if(result2 == 5){
                        try {
                            result.setData(encryptedData);
                            result.setStatus(2);
                            result.setDigest(digest);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        result.setStatus(1);
                    }
                }else{
                    result.setStatus(3);
                }

            } else {
                result.setStatus(3);
            }
        } else {
            result.setStatus(3);
        }
        return result;
    }


    /**
     * 读取身份证数据并生成加密结果
     *
     * @param tag    定位NFC具体的目标
     * @param header 数据包头（16字节）
     * @param tail   包头之后的2字节
     * @param isFaceCheck 传给 GetIDCardData 的标志
     * @return GetIDCardData 的返回值
     */
    private int readIdCard(Tag tag, byte[] header, byte[] tail, boolean isFaceCheck) {
        // GetIDCardData fills the buffers in place. Its code is returned unchanged, and the
        // hashing and encryption below run whatever it returns.
        int result = NfcIdentify.GetIDCardData(tag, headerLength, header, tailLength, tail,
                textBuffer, sizeBuffer, dataBuffer, dataLengthBuffer, idBuffer, idLengthBuffer,
                extraBuffer,isFaceCheck);
        System.out.println("result-----" + result);

        // The plaintext is 88 hex characters of idBuffer, then the header and tail decoded as
        // UTF-8, then 100 hex characters of extraBuffer.
        String receivedDatas = toHex(idBuffer) +
                ByteUtil.bytesToUtf8(header) +
                ByteUtil.bytesToUtf8(tail) +
                toHex(extraBuffer);

        byte[] sum = hashPart(toHex(idBuffer));
        digest = toHex(sum);

        try {
            byte[] eventId = encryptSm4(receivedDatas);
            // The result is the whole 285-byte dataBuffer followed by the Base64 text of the
            // ciphertext. An exception is only printed and leaves encryptedData unchanged.
            encryptedData = ByteUtil.concatAll(dataBuffer,eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Two uppercase digits per byte: {0x0A, (byte)0xFF} gives "0AFF". An empty array gives "".
     */
    private String toHex(byte[] key){
        String hex = "";
        for (int i = 0; i < key.length; i++) {
            hex += String.format("%02X", key[i]);
        }
        return hex;
    }


    private byte[] encryptSm4(String message) throws Exception {

        sdtVerify verify = new sdtVerify();
        ZhengShu encryptSymmetricKey = new ZhengShu();
        String algType = "SM4_ECB";
        byte[] data = message.getBytes();
        byte[] encData = verify.encryptEnvelop(algType, encryptSymmetricKey.getEncryptKey(), data);

        // Base64.DEFAULT wraps lines and ends the text with a newline, and those characters are
        // part of the returned bytes.
        return Base64.encode(encData, Base64.DEFAULT);
    }

    /**
     * Returns true only when Verify returns 0 for the content and signature under ZhengShu's
     * signing public key; every other code gives false.
     */
    public boolean verifySignature(byte[] content, byte[] signedData) throws IOException {

        sdtVerify verify = new sdtVerify();
        ZhengShu certSignPub = new ZhengShu();
        int ret = verify.Verify(certSignPub.getSignPublicKey(), content, content.length, signedData, signedData.length);
        System.out.println("ret1-------" + ret);
        String msg;
        if (ret == 0) {
            msg = "验签成功";
            System.out.println(msg + ".........");
            return true;
        } else {
            msg = "验签失败";
            System.out.println(msg);
            return false;
        }
    }
}
