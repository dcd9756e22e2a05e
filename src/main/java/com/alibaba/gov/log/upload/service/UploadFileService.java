/*
 * Uploads the local log file in two steps. First UploadFileApi sends the file through the HTTP
 * service. Then, on an IO thread, an RPC insertLog call records the returned file URL together
 * with app id, device id, time and, when known, the user id. The result comes back on the main
 * thread, where success deletes the local file and a toast reports the outcome. An error at any
 * step ends in the error consumer's failure toast. A single shared instance comes from the holder
 * class, and ZWLogUtilServiceModule registers that instance.
 */
package com.alibaba.gov.log.upload.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.log.IUploadLogService;
import com.alibaba.gov.android.api.log.IZWLogUtil;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.api.rpc.ZWRpcService;
import com.alibaba.gov.android.common.config.AppConfig;
import com.alibaba.gov.android.config.request.rpc.loadconfig.ConfigResult;
import com.alibaba.gov.android.foundation.utils.DeviceInfoUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.log.upload.api.UploadFileApi;
import com.alibaba.gov.log.upload.api.UploadLog2Server;
import com.alibaba.gov.log.upload.bean.LogRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UploadFileService implements IUploadLogService {

    /**
     * The constructor is private, so getInstance is the only way to reach the service.
     */
    private UploadFileService(){}

    public static UploadFileService getInstance() {
        return UploadFileServiceHolder.sInstance;
    }

    /**
     * The holder idiom creates the instance on the first getInstance call, and JVM class
     * initialisation makes that creation happen once even across threads.
     */
    private static class UploadFileServiceHolder {
        private final static UploadFileService sInstance = new UploadFileService();
    }

    @Override
    public void uploadLog() {
        IZWLogUtil iLogUtil = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
        String path = iLogUtil.getLogFilePath();
        File file = new File(path);
        // The file is checked before any network work, so a missing log gives a toast instead of a
        // failed upload. UploadFileApi later reads the same path.
        if (!file.exists()) {
            ToastUtil.showToast("未检测到日志文件");
            return;
        }
        IZWHttpService iZWHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        Observable<ZWResponse> observable = iZWHttpService.execute(new UploadFileApi());
        // Moving to an IO thread here keeps the blocking insertLog proxy call below off the main
        // thread.
        observable.observeOn(Schedulers.io())
                /**
                 * 获取文件上传结果，组装上传日志参数并上传
                 */
                .flatMap(new Function<ZWResponse, ObservableSource<ConfigResult>>() {
                    @Override
                    public ObservableSource<ConfigResult> apply(ZWResponse zwResponse) throws Exception {
                        // The upload response is read as JSON whose "data" field holds the stored
                        // file's URL. A body that is not JSON throws here and reaches the error
                        // consumer.
                        String url = JSON.parseObject(zwResponse.getResult().toString()).getString("data");
                        LogRequest request = new LogRequest();
                        request.setAppId(AppConfig.getString("appId"));
                        request.setDeviceId(DeviceInfoUtil.getDeviceId());
                        request.setLogContentUrls(url);
                        request.setTime(System.currentTimeMillis());
                        IUserManagerService service = (IUserManagerService) ServiceManager.getInstance().getService(IUserManagerService.class.getName());
                        // The user id is optional, so an upload with no signed-in user leaves it
                        // unset.
                        if (null != service && service.getUserInfo() != null) {
                            request.setUserId(service.getUserInfo().getUserId());
                        }
                        ZWRpcService rpcService = (ZWRpcService) ServiceManager.getInstance().getService(ZWRpcService.class.getName());
                        UploadLog2Server rpcProxy = rpcService.getRpcProxy(UploadLog2Server.class);
                        ConfigResult resultReturn = rpcProxy.insertLog(request);
                        // A null result is replaced with an empty ConfigResult because
                        // Observable.just in RxJava 2 rejects null. The subscriber then judges it
                        // by isSuccess.
                        if (resultReturn == null) {
                            resultReturn = new ConfigResult();
                        }
                        return Observable.just(resultReturn);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                /**
                 * 接收上传结果，删除日志文件，提示用户
                 */
                .subscribe(new Consumer<ConfigResult>() {
                               @Override
                               public void accept(ConfigResult configResult) throws Exception {
                                   // The local file is deleted only after the server has recorded
                                   // its URL. A failed record keeps the log for another try.
                                   if (configResult.isSuccess()) {
                                       IZWLogUtil iLogUtil = (IZWLogUtil) ServiceManager.getInstance().getService(IZWLogUtil.class.getName());
                                       String path = iLogUtil.getLogFilePath();
                                       File file = new File(path);
                                       if (file.exists()) {
                                           file.delete();
                                       }
                                       ToastUtil.showToast("日志上传成功");
                                   } else {
                                       ToastUtil.showToast("日志上传失败");
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // This consumer receives errors from both the file upload and the
                                // RPC step.
                                ToastUtil.showToast("日志上传失败： " + throwable.getLocalizedMessage());
                            }
                        }

                );
    }
}
