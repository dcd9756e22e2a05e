package com.alibaba.gov.android.api.flow;

/**
 * Flow interception: parse loads rules and interceptByFlow checks content against them for one
 * scope.
 */
public interface IFlowInterceptService {

    /**
     * Scope values are distinct constants, not bit flags: SCOPE_API (3) equals SCOPE_APP |
     * SCOPE_URL.
     */
    interface FlowScope {

        int SCOPE_APP = 0x01;
        int SCOPE_URL = 0x02;
        int SCOPE_API = 0x03;
    }

    interface FlowAction {

        /**
         * Only action declared here.
         */
        int ACTION_LIMIT = 0x01;
    }

    /**
     * parse.
     * @param content content
     * @param method  method
     */
    void parse(String content, String method);

    /**
     * interceptByFlow.
     * @param flowScope scope
     * @param content   content
     * @return boolean
     */
    boolean interceptByFlow(int flowScope, String content);
}
