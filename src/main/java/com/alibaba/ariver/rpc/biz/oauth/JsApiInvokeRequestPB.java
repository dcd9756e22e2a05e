/*
 * Defines the Wire protobuf request message for a JS API invocation, with four fields: an app id,
 * a method, a business content string and a string map of extra parameters. Instances are filled
 * either by the copy constructor or by calling fillTagValue once per decoded field number.
 * Equality compares all four fields. The hash mixes them in tag order and is cached in the
 * inherited hashCode field, so the fields should not change after the first hashCode call.
 */
package com.alibaba.ariver.rpc.biz.oauth;

import com.alipay.mobile.framework.service.ext.commpb.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class JsApiInvokeRequestPB extends Message {
    public static final String DEFAULT_APPID = "";
    public static final String DEFAULT_BIZCONTENT = "";
    public static final String DEFAULT_METHOD = "";
    public static final int TAG_APPID = 1;
    public static final int TAG_BIZCONTENT = 3;
    public static final int TAG_EXTPARAMS = 4;
    public static final int TAG_METHOD = 2;
    /**
     * Field order in the class differs from tag order; the wire encoding follows the tag numbers,
     * not declaration order.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String appId;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public String bizContent;
    @ProtoField(tag = 4)
    public MapStringString extParams;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public String method;

    /**
     * A null source leaves all four fields null. extParams is assigned by reference, so the copy
     * shares the same map object with the source.
     */
    public JsApiInvokeRequestPB(JsApiInvokeRequestPB jsApiInvokeRequestPB) {
        super(jsApiInvokeRequestPB);
        if (jsApiInvokeRequestPB != null) {
            this.appId = jsApiInvokeRequestPB.appId;
            this.method = jsApiInvokeRequestPB.method;
            this.bizContent = jsApiInvokeRequestPB.bizContent;
            this.extParams = jsApiInvokeRequestPB.extParams;
        }
    }

    public JsApiInvokeRequestPB() {
    }

    /**
     * An unknown field number is ignored and leaves the message unchanged. A value of the wrong
     * type throws ClassCastException. Returning this lets a decoder chain calls.
     */
    public JsApiInvokeRequestPB fillTagValue(int fieldNumber, Object value) {
        switch (fieldNumber) {
            case TAG_APPID:
                this.appId = (String) value;
                break;
            case TAG_METHOD:
                this.method = (String) value;
                break;
            case TAG_BIZCONTENT:
                this.bizContent = (String) value;
                break;
            case TAG_EXTPARAMS:
                this.extParams = (MapStringString) value;
                break;
        }
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JsApiInvokeRequestPB)) {
            return false;
        }
        JsApiInvokeRequestPB jsApiInvokeRequestPB = (JsApiInvokeRequestPB) obj;
        // Uses the two-argument equals inherited from Message for each field, in tag order.
        return equals(this.appId, jsApiInvokeRequestPB.appId) && equals(this.method, jsApiInvokeRequestPB.method) && equals(this.bizContent, jsApiInvokeRequestPB.bizContent) && equals(this.extParams, jsApiInvokeRequestPB.extParams);
    }

    @Override
    public int hashCode() {
        // Zero means "not yet computed". A message whose real hash is 0 is recomputed on every
        // call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int extParamsHash = 0;
        // Example: appId "a" (hash 97) with all other fields null gives 97*37=3589, then 132793,
        // then 4913341. Overflow wraps silently.
        int upToAppId = (this.appId != null ? this.appId.hashCode() : 0) * 37;
        int upToMethod = (upToAppId + (this.method != null ? this.method.hashCode() : 0)) * 37;
        int upToBizContent = (upToMethod + (this.bizContent != null ? this.bizContent.hashCode() : 0)) * 37;
        if (this.extParams != null) {
            extParamsHash = this.extParams.hashCode();
        }
        int result = upToBizContent + extParamsHash;
        this.hashCode = result;
        return result;
    }
}
