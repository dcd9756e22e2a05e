/*
 * Packs a bitmap into one Base64 string made of the bytes "STID", a 4-byte little-endian length,
 * an RSA-encrypted properties string and the JPEG bytes. rsaEncrypt encrypts with an embedded
 * public key, and encodeBitmap assembles the sections in that order and encodes them without line
 * breaks.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.property;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensetime.senseid.sdk.liveness.silent.common.util.ImageUtil;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.json.JSONObject;

public final class PropertyImage {
    public static ByteBuffer rsaEncrypt(byte[] content) {
        try {
            // The key is Base64 X.509 data embedded here. Decoding or parsing errors reach the
            // catch and give an empty buffer.
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDX5cvblqf/JLaDOLDbj3V9+UzqDhu/1762Pb7wgCeaKiYneUH/BEL81NMGHVp33ny4RLVIETCeWv05nYCuWQX9AijXkPpw9qvqE8x1nZY6wlTQM6VuBBlb1mbmWv4jSdiweGpmjBne/q087SNewCGL/MsFVmZPGfpu1QpstabmzwIDAQAB", Base64.NO_WRAP)));

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // Each chunk is encrypted separately and the ciphertext blocks are appended. For
            // example, 250 bytes become chunks of 117, 117 and 16, taking three doFinal calls.
            // Empty input skips the loop and yields an empty buffer.
            int blockSize = 117; //加密块大小
            byte[] cache; //记录加密后的密文

            int inputLength = content.length;//明文长度
            int offset = 0; //加密的偏移量
            int i = 0;//块循环变量
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (inputLength - offset > 0) {//剩余需要加密的长度
                if (inputLength - offset > blockSize) {//如果剩余加密长度大于117
                    cache = cipher.doFinal(content, offset, blockSize); //按照blockSize加密一次
                } else {//小于117
                    cache = cipher.doFinal(content, offset, inputLength - offset); //加密剩余字节
                }
                baos.write(cache, 0, cache.length); //将加密的密文写入缓冲流
                i++;
                offset = i * blockSize;//偏移量偏移blockSize个位置
            }
            //得到加密后的密文
            byte[] ciphertext = baos.toByteArray();
            baos.close();
            return ByteBuffer.wrap(ciphertext);
        } catch (Exception e) {
            // On failure the caller writes a length of 0 and an empty encrypted section.
            return ByteBuffer.wrap(new byte[0]);
        }
    }

    public static String encodeBitmap(@Nullable Context context, @Nullable String encryptPublicKey, @NonNull String source, @NonNull String group, @NonNull JSONObject extraInfo, Bitmap bitmap, int quality, boolean isPast) {
        ByteBuffer magic = ByteBuffer.allocate(4);
        magic.put("STID".getBytes(Charset.forName("UTF-8")));

        ByteBuffer extra = rsaEncrypt(Properties.getInstance().build(context, encryptPublicKey, source, group, extraInfo, isPast).getBytes());
        ByteBuffer extra_len = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        // For example, a 256-byte ciphertext is written as 00 01 00 00.
        extra_len.putInt(extra.limit());

        ByteBuffer image = ByteBuffer.wrap(ImageUtil.bitmapToJpeg(bitmap, quality));

        // array() returns each whole backing array, and each one matches its limit because every
        // buffer was allocated or wrapped at its exact size.
        ByteBuffer buffer = ByteBuffer.allocate(magic.limit() + extra_len.limit() + extra.limit() + image.limit());

        buffer.put(magic.array());
        buffer.put(extra_len.array());
        buffer.put(extra.array());
        buffer.put(image.array());

        return Base64.encodeToString(buffer.array(), Base64.NO_WRAP);
    }
}
