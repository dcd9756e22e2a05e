/*
 * Converts primitives and strings to and from byte arrays, always least significant byte first,
 * and joins or slices byte arrays. The number readers use only the first 2, 4 or 8 elements and
 * throw ArrayIndexOutOfBoundsException when given fewer.
 */
package com.lannenex.tools;

import java.nio.charset.Charset;

/**
 * 各种类型与 byte 的互转
 *
 */
public class ByteUtil {
    /**
     * Uses the raw bit pattern, so NaN payloads are kept. For example, 1.0f gives 00 00 80 3F.
     */
    public static byte[] floatToBytes(float f){
        int num = Float.floatToRawIntBits(f);
        return intToBytes(num);
    }

    public static double bytesToDouble(byte[] bytes) {
        long l = bytesToLong(bytes);
        // Prints the intermediate long bits to standard output on every call.
        System.out.println(l);
        return Double.longBitsToDouble(l);
    }

    public static float bytesToFloat(byte[] bytes){
        int num = bytesToInt(bytes);
        return Float.intBitsToFloat(num);
    }

    public static int bytesToInt(byte[] bytes){
        // Each byte is masked after shifting because Java sign-extends bytes. For example, {0x01,
        // 0x02, 0, 0} gives 0x0201 = 513, and {(byte)0xFF, 0, 0, 0} gives 255, not -1.
        return bytes[0] & 0xFF |
                (bytes[1] << 8) & 0xFF00 |
                (bytes[2] << 16) & 0xFF0000 |
                (bytes[3] << 24) & 0xFF000000;
    }

    public static long bytesToLong(byte[] bytes){
        return bytes[0] & 0xFFL |
                ((long) bytes[1] << 8) & 0xFF00L |
                ((long) bytes[2] << 16) & 0xFF0000L |
                ((long) bytes[3] << 24) & 0xFF000000L |
                ((long) bytes[4] << 32) & 0xFF00000000L |
                ((long) bytes[5] << 40) & 0xFF0000000000L |
                ((long) bytes[6] << 48) & 0xFF000000000000L |
                ((long) bytes[7] << 56) & 0xFF00000000000000L;
    }

    public static short bytesToShort(byte[] bytes){
        // The cast keeps the sign, so {(byte)0xFF, (byte)0xFF} gives -1.
        return (short) (bytes[0] & 0xFF |
                (bytes[1] << 8) & 0xFF00);
    }

    public static String bytesToUtf8(byte[] bytes){
        return bytesToString(bytes,"UTF-8");
    }

    public static byte[] doubleToBytes(double d) {
        long l = Double.doubleToLongBits(d);
        return longToBytes(l);
    }

    public static String bytesToString(byte[] bytes, String format){
        // Charset.forName throws for an unknown charset name.
        return new String(bytes, Charset.forName(format));
    }

    public static byte[] stringToBytes(String string, String format){
        return string.getBytes(Charset.forName(format));
    }

    public static byte[] stringToUtf8Bytes(String string){
        return stringToBytes(string,"UTF-8");
    }

    public static char bytesToChar(byte[] bytes){
        return (char) (bytes[0] & 0xFF |
                (bytes[1] << 8) & 0xFF00);
    }

    public static byte[] concat(byte[] pre, byte[] post){
        byte [] all = new byte[pre.length + post.length];
        System.arraycopy(pre, 0, all, 0, pre.length);
        System.arraycopy(post, 0, all, pre.length, post.length);
        return all;
    }

    /**
     * Sums all lengths first, then copies the arrays in order; a null element throws
     * NullPointerException.
     */
    public static byte[] concatAll(byte[] first, byte[]... rest) {
        int totalLength = first.length;
        for (int i = 0; i < rest.length; i++) {
            totalLength += rest[i].length;
        }
        byte[] result = new byte[totalLength];
        System.arraycopy(first, 0, result, 0, first.length);
        int offset = first.length;
        for (int i = 0; i < rest.length; i++) {
            System.arraycopy(rest[i], 0, result, offset, rest[i].length);
            offset += rest[i].length;
        }
        return result;
    }

    /**
     * Writes the low 8 bits of each char starting at index 0 and returns the same array. buff must
     * be at least as long as the string, and bytes past that point keep their values.
     */
    public static byte[] copyStringInto(byte[] buff, String string){
        for(int i = 0; i < string.length();i++){
            buff[i] = (byte)string.charAt(i);
        }
        return buff;
    }

    /**
     * Copies buff[offset] through buff[offset + count - 1] into a new array; going past
     * buff.length throws.
     */
    public static byte[] copyRange(byte[] buff, int offset, int count){
        byte[] subBuff = new byte[count];
        for(int i = offset; i < offset + count; i++){
            subBuff[i - offset] = buff[i];
        }
        return subBuff;
    }

    public static byte[] charToBytes(char c){
        return new byte[]{(byte) c, (byte) (c>>8)};
    }

    public static byte[] intToBytes(int i){
        // The byte cast keeps only the low 8 bits, so the sign-extending shift of the top byte has
        // no effect. For example, intToBytes(258) gives 02 01 00 00.
        return new byte[]{(byte)(0xFF & i),(byte)((0xFF00 & i)>>8),(byte)((0xFF0000 & i)>>16),(byte)((0xFF000000 & i)>>24)};
    }

    public static byte[] longToBytes(long l){
        return new byte[]{
                (byte) (0xFF&l), // 0xFF与数据与运算，保证只取数据最低八位
                (byte) ((l>>8)&0xFF),
                (byte) ((l>>16)&0xFF),
                (byte)((l>>24)&0xFF),
                (byte) ((l>>32)&0xFF),
                (byte)((l>>40)&0xFF),
                (byte) ((l>>48)&0xFF),
                (byte)((l>>56)&0xFF)
        };
    }

    public static byte[] shortToBytes(short s){
        // shortToBytes(300) gives 2C 01; RZMImpl uses this for its length prefix.
        return new byte[]{(byte)(0xFF & s),(byte)((0xFF00 & s)>>8)};
    }


}
