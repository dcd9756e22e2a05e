/*
 * Groups plain data carriers for identity authentication and one callback type; the interface
 * itself declares no methods. Every field of every carrier is final and is set once in its
 * constructor. IdCardData and ReqCodeData take Base64 text and decode it at once with Android's
 * Base64.DEFAULT flags. Invalid Base64 therefore throws IllegalArgumentException when the object
 * is built, not when it is used later.
 */
package cn.galtatix.verification.lib_identify.identification;

import android.util.Base64;

import cn.galtatix.verification.lib_identify.third.Result;

public interface IctidAuthService {
     class ApplyData{
        public final  int type;
        public final  String applyNo;
        public final  String content;

        public ApplyData(int type, String applyNo, String content) {
            this.type = type;
            this.applyNo = applyNo;
            this.content = content;
        }
    }

     class IdCardData{
        public  final  byte[] portrait;
        public  final  String name;
        public  final   String idNumber;
        public final  int cardType;

        /**
         * Card type is fixed at 3 here; use the four-argument constructor to pass another value.
         */
        public IdCardData(String portrait, String name, String idNumber) {
            this.portrait = Base64.decode(portrait,Base64.DEFAULT);
            this.name = name;
            this.idNumber = idNumber;
            this.cardType = 3;
        }
        public IdCardData(String portrait, String name, String idNumber, int type) {
            this.portrait = Base64.decode(portrait,Base64.DEFAULT);
            this.name = name;
            this.idNumber = idNumber;
            this.cardType = type;
        }
    }

    class QRCodeData{
        public final  String content;
        public final  String sign;
        public final  String ticket;

        public QRCodeData(String content, String sign, String ticket) {
            this.content = content;
            this.sign = sign;
            this.ticket = ticket;
        }
    }
    class ReqCodeData{
        public final  byte[] payload;
        public final  String requestId;
        public final  String token;

        /**
         * payload is stored decoded into bytes, while requestId and token are kept as the given
         * strings.
         */
        public ReqCodeData(String payload, String requestId, String token) {
            this.payload = Base64.decode(payload,Base64.DEFAULT);
            this.requestId = requestId;
            this.token = token;
        }
    }
    class ApplyIDCardData{
         public final  String name;
         public final  String idNumber;
         public final  String phone;

        public ApplyIDCardData(String name, String idNumber, String phone) {
            this.name = name;
            this.idNumber = idNumber;
            this.phone = phone;
        }
    }

    /**
     * Single-method callback, so it can be written as a lambda where the language level allows.
     */
    interface OnCallBack{
        void onResult(Result<String> result);
    }
}
