/*
 * Wraps the outcome of one event-chain step in one of three states: finished with JSON data,
 * failed, or interrupted with an error code and message. Static factories set the state and the
 * matching field. createResult turns an ability-kit execution result into this form: a null input
 * becomes a fixed error, an error result becomes an interrupt or a failure depending on
 * isInterrupt, and any other result becomes a finished result carrying its payload as a
 * JSONObject. Callers check getState first, then read getResultData or getErrorInfo.
 */
package com.taobao.android.dinamicx.eventchain;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.abilitykit.AKAbilityError;
import com.taobao.android.abilitykit.AKAbilityErrorResult;
import com.taobao.android.abilitykit.AKAbilityExecuteResult;
import com.taobao.android.abilitykit.AKAbilityFinishedResult;

public class DXEventChainResult {

    public static final int FINISH = 0;
    public static final int FAILURE = 1;
    public static final int INTERRUPT = 2;

    /**
     * With these defaults a bare new instance reads as finished, with no data and no error.
     */
    public int state = FINISH;
    public JSONObject resultData = null;
    public DXAtomicEventError errorInfo = null;

    /**
     * Leaves resultData null, so a failed result carries only errorInfo.
     */
    public static DXEventChainResult createErrorResult(int errorId, String errorMsg){
        DXEventChainResult result = new DXEventChainResult();
        result.state = FAILURE;
        result.errorInfo = new DXAtomicEventError(errorId, errorMsg);
        return result;
    }

    public static DXEventChainResult createFinishResult(JSONObject result){
        DXEventChainResult dxEventChainResult = new DXEventChainResult();
        dxEventChainResult.state = FINISH;
        dxEventChainResult.resultData = result;
        return dxEventChainResult;
    }

    /**
     * Same payload as a failure; only the state differs, so callers must read getState to tell an
     * interrupt from an error.
     */
    public static DXEventChainResult createInterruptResult(int errorId, String errorMsg) {
        DXEventChainResult result = new DXEventChainResult();
        result.state = INTERRUPT;
        result.errorInfo = new DXAtomicEventError(errorId, errorMsg);
        return result;
    }

    /**
     * 创建结果对象
     * @param result  AKAbilityExecuteResult
     * @return DXEventChainResult
     */
    public static DXEventChainResult createResult(AKAbilityExecuteResult result){
        if(result == null ){
             return  createErrorResult(DXEventChainErrorInfo.EVENT_CHAIN_ERROR_ABILITY_EXEC_RESULT_IS_NULL);
        }
        DXEventChainResult dxEventChainResult = null;
        // When hasError is true the result is cast to AKAbilityErrorResult; otherwise it is cast
        // to AKAbilityFinishedResult and its payload to JSONObject.
        if (result.hasError()) {
            AKAbilityErrorResult errorResult = (AKAbilityErrorResult)result;
            if (result.isInterrupt()) {
                // 中断
                dxEventChainResult = createInterruptResult(errorResult.getResult().getErrorId(),
                        errorResult.getResult().getErrorMsg());
            } else {
                // 错误
                dxEventChainResult = createErrorResult(errorResult.getResult().getErrorId(),
                        errorResult.getResult().getErrorMsg());
            }
        }else {
            AKAbilityFinishedResult finishedResult = (AKAbilityFinishedResult)result;
            dxEventChainResult = createFinishResult((JSONObject)finishedResult.getResult());
        }
        return dxEventChainResult;
    }

    public DXAtomicEventError getErrorInfo() {
        return errorInfo;
    }

    /**
     * 获取结果数据
     * @return  JSONObject
     */
    public JSONObject getResultData() {
        return resultData;
    }
    public int getState(){
        return state;
    }

    /**
     * Overload for a predefined error entry; it copies the entry's code and message, so info must
     * be non-null.
     */
    public static DXEventChainResult createErrorResult(DXEventChainErrorInfo info){
        DXEventChainResult result = new DXEventChainResult();
        result.state = FAILURE;
        result.errorInfo = new DXAtomicEventError(info.errorCode, info.errorMsg);
        return result;
    }

    /**
     * Code and message pair shared by failure and interrupt results; finished results leave it
     * null.
     */
    public static class DXAtomicEventError {
        public int errorCode = -1;
        public String errorMsg = "";

        public DXAtomicEventError(int code, String msg) {
            errorCode = code;
            errorMsg = msg;
        }
    }
}
