/*
 * Holds the Wire protobuf result of a JS API invocation: a response string (tag 1) and a string
 * map of extra info (tag 2). The class uses the same copy constructor, fillTagValue, equality and
 * cached-hash pattern as the request message.
 */
package com.alibaba.ariver.rpc.biz.oauth;

import com.alipay.mobile.framework.service.ext.commpb.MapStringString;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class JsApiInvokeResultPB extends Message {
    public static final String DEFAULT_RESPONSE = "";
    public static final int TAG_EXTINFO = 2;
    public static final int TAG_RESPONSE = 1;
    @ProtoField(tag = 2)
    public MapStringString extInfo;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public String response;

    /**
     * extInfo is copied by reference, so the two messages share the map.
     */
    public JsApiInvokeResultPB(JsApiInvokeResultPB jsApiInvokeResultPB) {
        super(jsApiInvokeResultPB);
        if (jsApiInvokeResultPB != null) {
            this.response = jsApiInvokeResultPB.response;
            this.extInfo = jsApiInvokeResultPB.extInfo;
        }
    }

    public JsApiInvokeResultPB() {
    }

    /**
     * Field numbers other than 1 and 2 are silently ignored. A mismatched value type throws
     * ClassCastException.
     */
    public JsApiInvokeResultPB fillTagValue(int fieldNumber, Object value) {
        if (fieldNumber == TAG_RESPONSE) {
            this.response = (String) value;
        } else if (fieldNumber == TAG_EXTINFO) {
            this.extInfo = (MapStringString) value;
        }
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JsApiInvokeResultPB)) {
            return false;
        }
        JsApiInvokeResultPB jsApiInvokeResultPB = (JsApiInvokeResultPB) obj;
        return equals(this.response, jsApiInvokeResultPB.response) && equals(this.extInfo, jsApiInvokeResultPB.extInfo);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 counts as uncomputed, so a message that truly hashes to 0 is
        // recalculated on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        int extInfoHash = 0;
        // Example: response "a" (hash 97) and a null extInfo give 97*37 + 0 = 3589.
        int upToResponse = (this.response != null ? this.response.hashCode() : 0) * 37;
        if (this.extInfo != null) {
            extInfoHash = this.extInfo.hashCode();
        }
        int result = upToResponse + extInfoHash;
        this.hashCode = result;
        return result;
    }
}
