/*
 * Wraps an identity-verification SDK service and a remote API into calls that each create a
 * response object, build an RxJava chain that first gets signed data from authService and then
 * posts it through ApiManager, subscribe to that chain, and return the same object. The object is
 * returned as soon as subscribe returns, so its fields hold the outcome only if the chain has
 * finished by then. Steps copy each server reply's code and msg into the object as they run, so
 * after a failed step the caller sees that step's status. init must run before any method that
 * calls authService. verifyQrCodeInternal leaves its generated auth code in voucherCode, and
 * processQrCode reads it from there.
 */
package com.fenvilin.library.provider.net.api.life;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.galtatix.verification.lib_identify.identification.IctidAuthService;
import cn.galtatix.verification.lib_identify.third.CtidNum;
import cn.galtatix.verification.lib_identify.third.Result;

import com.fenvilin.library.app.Pacaya;
import com.fenvilin.library.provider.exception.Preconditions;
import com.fenvilin.library.provider.net.api.ApiManager;
import com.fenvilin.library.provider.net.entity.ApplyData;
import com.fenvilin.library.provider.net.entity.BaseResult;
import com.fenvilin.library.provider.net.entity.DataBean;
import com.fenvilin.library.provider.net.entity.QRApplyData;
import com.fenvilin.library.provider.net.entity.QRDownLoadApply;
import com.fenvilin.library.provider.net.entity.QRResultData;
import com.fenvilin.library.provider.net.entity.QrCardCtidData;
import com.fenvilin.library.provider.net.entity.ResultData;
import com.fenvilin.library.provider.net.entity.ResultQRStatu;
import com.fenvilin.library.provider.net.entity.SaveBaseInfo;
import com.fenvilin.library.provider.net.entity.ValidateQRResultData;
import com.fenvilin.library.provider.net.entity.local.LQRApply;
import com.fenvilin.library.provider.net.entity.local.LQRApplyCompound;
import com.fenvilin.library.provider.net.entity.local.LQRCardCtidData;
import com.fenvilin.library.provider.net.entity.local.LQRResult;
import com.fenvilin.library.provider.net.entity.local.LQRdownLoadDataApply;
import com.fenvilin.library.provider.net.entity.local.LSaveBaseInfo;
import com.fenvilin.library.provider.net.entity.local.LUpdateQrData;
import com.fenvilin.library.provider.net.entity.local.LValidateQRApply;
import com.fenvilin.library.provider.net.entity.local.LVerificateQRResult;
import com.fenvilin.library.provider.net.entity.local.holder.QrDataHolder;
import com.fenvilin.library.provider.net.entity.local.holder.ResponseHolder;
import com.fenvilin.library.provider.net.response.BaseHttpResponse;
import com.fenvilin.library.provider.net.response.CodePassStateResponse;
import com.fenvilin.library.provider.observer.BaseObserver;
import com.fenvilin.library.utils.Base64Utils;
import com.fenvilin.library.utils.EncodeUtils;
import com.fenvilin.library.utils.log.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.concurrent.Callable;

import static com.fenvilin.library.provider.exception.Preconditions.checkNotNull;

/**
 * One instance holds one SDK service, the last generated voucher and one composite of
 * subscriptions; all three fields are public, so other code can read or replace them directly.
 */
public class PacayaRequest {

    /**
     * Created by init and null until then, so any method that derives data from it fails inside
     * its chain, where RxJava routes the NullPointerException to the observer's error path.
     */
    public CtidAuthService authService;
    /**
     * Written by verifyQrCodeInternal whenever authMode is 1 or 3 and read by processQrCode after
     * verification; it keeps the last value across calls on this instance.
     */
    public String           voucherCode;          //获取的网证的数据
    /**
     * Holds the subscriptions registered through addDisposable; disposing or clearing it stops
     * their pending chains, and their result objects then stay as last written.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * checkNotNull runs first, so a null activity fails even when the service already exists; only
     * the first successful call creates the service, and later calls with another Activity keep
     * it.
     */
    public void init(Activity activity) {
        checkNotNull(activity);
        if (authService == null) {
            authService = new CtidAuthService(activity);
        }
    }

    /**
     * 添加需要统一取消的订阅
     */
    private void addDisposable(final Disposable o) {
        // A null or already-disposed subscription has nothing left to cancel, so it is not added
        // to the composite.
        if (o != null && !o.isDisposed()) {
            disposables.add(o);
        }
    }

    /**
     * 查询二维码授权状态
     *
     * @param ctidInfo 二维码信息
     * @return 返回控制结果 true 表示当前二维码已授权, false 表示当前二维码未授权
     */
    @NonNull
    public BaseResult<Boolean> queryQrStatus(@NonNull String ctidInfo) {
        // The value defaults to false, so a failed request, or one still pending when the method
        // returns, reads as not authorised, with code and msg left at BaseResult's defaults.
        final BaseResult<Boolean> result = new BaseResult<>();
        result.setValue(false);

        ApiManager.getInstance().getService().requestQrStatus(new ResultQRStatu(ctidInfo))
                .map(new Function<CodePassStateResponse, Boolean>() {
                    @Override
                    public Boolean apply(CodePassStateResponse qrcodePassStateVO) throws Exception {
                        // Status is copied before the flag is derived, so it is kept even when the
                        // reply has no data block.
                        result.setCode(qrcodePassStateVO.getCode());
                        result.setMsg(qrcodePassStateVO.getMsg());
                        // A missing data block counts as not authorised: data present with the
                        // flag true gives true, while null data gives false.
                        return qrcodePassStateVO.getData() != null
                                && qrcodePassStateVO.getData().getQrcodeAuthFlag();
                    }
                })
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        result.setValue(aBoolean);
                    }

                    @Override
                    public void onSubscribed(final Disposable d) {
                        // Registering the subscription lets a caller cancel this request through
                        // getDisposables().
                        addDisposable(d);
                    }
                });

        return result;
    }

    /**
     * 从 Base64 编码的网证数据中解析网证编号
     *
     * @param str Base64 编码的网证数据
     * @return 解析结果
     */
    @NonNull
    public Result<CtidNum> parseCtidNum(String str) {
        // Flag 0 is Base64.DEFAULT. This runs outside any Rx chain, so malformed input makes
        // Base64.decode throw straight to the caller. getCtidNum is called statically, so this
        // method works before init.
        byte[] ctidData = Base64.decode(str, 0);
        return CtidAuthService.getCtidNum(ctidData);
    }

    /**
     * ctid认证
     *
     * @param authIdCard       认证者身份证
     * @param authName         认证者姓名
     * @param idCardValidStart 认证者身份证生效时间
     * @param idCardValidEnd   认证者身份证失效时间
     * @param netVoucherCode   网证凭证
     * @return 认证结果
     */
    @Deprecated
    @NonNull
    public QrCardCtidData authIdCardWithVoucher(
            final String authIdCard,
            final String authName,
            final String idCardValidStart,
            final String idCardValidEnd,
            final String netVoucherCode       //网证凭证
    ) {
        // These settings are read once, when the method is called, and captured by the chain
        // below; the app key is read again inside the chain.
        final String organize = Pacaya.getInstance().getOrganizeId();
        final String appId = Pacaya.getInstance().getAppId();
        final String appKey = Pacaya.getInstance().getAppKey();

        // The download step and the final card reply both fill this object; if a later step fails
        // after the download, the download reply's code and msg remain.
        final QrCardCtidData result = new QrCardCtidData();

        //申请下载数据, 获取业务流水号与随机数
        Observable.defer(new Callable<ObservableSource<QRDownLoadApply>>() {
            @Override
            public ObservableSource<QRDownLoadApply> call() throws Exception {
                // Because this check runs inside defer, a missing app key reaches the observer as
                // an error instead of being thrown from this method.
                checkNotNull(Pacaya.getInstance().getAppKey(), "appk must no  null");
                // The request carries a fixed type string and the app key; the reply supplies the
                // business serial number and the random number used in the next step.
                LQRdownLoadDataApply request = new LQRdownLoadDataApply("0X10", Pacaya.getInstance().getAppKey());
                return ApiManager.getInstance().getService().requestDownloadData(request);
            }
        }).map(new Function<QRDownLoadApply, QRDownLoadApply>() {
            @Override
            public QRDownLoadApply apply(QRDownLoadApply qrDownLoadApply) throws Exception {
                // Status is copied before the filter, so an unsuccessful download reply still
                // leaves its code and msg in result.
                result.setMsg(qrDownLoadApply.getMsg());
                result.setCode(qrDownLoadApply.getCode());
                return qrDownLoadApply;
            }
        })
                .filter(new Predicate<QRDownLoadApply>() {
                    @Override
                    public boolean test(QRDownLoadApply qrDownLoadApply) throws Exception {
                        // An unsuccessful reply is dropped, not turned into an error, so the chain
                        // completes without emitting and the card request is never sent.
                        return qrDownLoadApply != null
                                && qrDownLoadApply.checkSuccess();
                    }
                })
                .map(new Function<QRDownLoadApply, LQRCardCtidData>() {
                    @Override
                    public LQRCardCtidData apply(QRDownLoadApply downLoadApply) throws Exception {
                        // 检测认证者账号信息
                        checkNotNull(authIdCard, "authIdCard must not be null");
                        // These checks run only after a successful download reply, so a null
                        // argument still costs one download request before the chain fails.
                        checkNotNull(authName, "authName must not be null");
                        checkNotNull(idCardValidStart, "idCardValidStart must not be null");
                        checkNotNull(idCardValidEnd, "idCardValidEnd must not be null");
                        checkNotNull(netVoucherCode, "netVoucherCode must not be null");

                        LQRCardCtidData request = new LQRCardCtidData();
                        // The identity fields pass through EncodeUtils.encode, while the voucher
                        // code is sent as the caller gave it.
                        request.setAuthIdCard(EncodeUtils.encode(authIdCard));
                        request.setAuthName(EncodeUtils.encode(authName));
                        request.setIdCardValidStart(EncodeUtils.encode(idCardValidStart));
                        request.setIdCardValidEnd(EncodeUtils.encode(idCardValidEnd));
                        request.setNetVoucherCode(netVoucherCode);
                        request.setAppKey(Pacaya.getInstance().getAppKey());
                        DataBean bean = downLoadApply.getData();
                        // The business serial number ties this card request to the download reply
                        // it came from.
                        request.setBusinessSerial(bean.getBusinessSerialNumber());

                        //证件认证数据校验
                        IctidAuthService.IdCardData idCardData = new IctidAuthService.IdCardData(
                                3,
                                null, new byte[0], organize, appId
                        );

                        // The SDK combines the reply's random number with IdCardData built from a
                        // fixed type value, a null field, an empty byte array, organize and appId;
                        // a null result is stored below as an empty string, so the request is
                        // still sent.
                        Result<String> idCardAuthData = authService.getAuthIDCardData(
                                bean.getRandomNumber(), idCardData);

                        /*调用第三方拿到相关数据再校验*/
                        request.setIdcardAuthData(idCardAuthData == null ? "" : idCardAuthData.value);
                        return request;
                    }
                })
                .flatMap(new Function<LQRCardCtidData, ObservableSource<QrCardCtidData>>() {
                    @Override
                    public ObservableSource<QrCardCtidData> apply(LQRCardCtidData request) throws Exception {
                        // The finished request goes to the voucher variant of the card endpoint,
                        // and the reply's code, msg and data then replace what result held.
                        return ApiManager.getInstance().getService().requestCardCtidDataWithVoucher(request);
                    }
                })
                .subscribe(new BaseObserver<QrCardCtidData>() {
                    @Override
                    public void onNext(QrCardCtidData qrCardCtidData) {
                        // Overwrites the download step's status with the card reply's status.
                        result.setData(qrCardCtidData.getData());
                        result.setCode(qrCardCtidData.getCode());
                        result.setMsg(qrCardCtidData.getMsg());
                    }

                    @Override
                    public void onSubscribed(final Disposable d) {
                        addDisposable(d);
                    }
                });
        return result;
    }

    /**
     * Runs the same download-then-card flow as authIdCardWithVoucher, except that the voucher is
     * generated here by authService.getAuthCodeData from the download reply's random number and
     * the configured person count, and the request goes to the plain card endpoint. The returned
     * object follows the same status rules: first the download reply, then the card reply.
     */
    @NonNull
    public QrCardCtidData authIdCard(
            final String authIdCard,
            final String authName,
            final String idCardValidStart,
            final String idCardValidEnd
    ) {
        final String organize = Pacaya.getInstance().getOrganizeId();
        final String appId = Pacaya.getInstance().getAppId();
        final String appKey = Pacaya.getInstance().getAppKey();

        final QrCardCtidData result = new QrCardCtidData();

        //申请下载数据, 获取业务流水号与随机数, 并创建网证凭证
        Observable.defer(new Callable<ObservableSource<QRDownLoadApply>>() {
            @Override
            public ObservableSource<QRDownLoadApply> call() throws Exception {
                checkNotNull(Pacaya.getInstance().getAppKey(), "appk must no  null");
                LQRdownLoadDataApply request = new LQRdownLoadDataApply("0X10", Pacaya.getInstance().getAppKey());
                return ApiManager.getInstance().getService().requestDownloadData(request);
            }
        }).map(new Function<QRDownLoadApply, QRDownLoadApply>() {
            @Override
            public QRDownLoadApply apply(QRDownLoadApply qrDownLoadApply) throws Exception {
                // The download reply's status is copied first, and a failed download then ends the
                // chain quietly at the filter.
                result.setMsg(qrDownLoadApply.getMsg());
                result.setCode(qrDownLoadApply.getCode());
                return qrDownLoadApply;
            }
        }).filter(new Predicate<QRDownLoadApply>() {
            @Override
            public boolean test(QRDownLoadApply qrDownLoadApply) throws Exception {
                return qrDownLoadApply != null && qrDownLoadApply.checkSuccess();
            }
        }).map(new Function<QRDownLoadApply, LQRCardCtidData>() {

                    @Override
                    public LQRCardCtidData apply(QRDownLoadApply downLoadApply) throws Exception {
                        // 检测认证者账号信息
                        checkNotNull(authIdCard, "authIdCard must not be null");
                        checkNotNull(authName  , "authName must not be null");
                        checkNotNull(idCardValidStart, "idCardValidStart must not be null");
                        checkNotNull(idCardValidEnd  , "idCardValidEnd must not be null");

                        // The same random number feeds both the auth code and the ID-card data
                        // built below.
                        String randomNumber = downLoadApply.getData().getRandomNumber();
                        int personCount = Pacaya.getInstance().getPersonCount();
                        // This local result shadows the returned QrCardCtidData within this
                        // function; here result means the SDK's auth code result.
                        Result<String> result = authService.getAuthCodeData(randomNumber, personCount);


                        // The generated code becomes the request's voucher; the log line below
                        // records only the SDK's return code beside the random number.
                        final String authCode = result.value;

                        LogUtils.log("randomNumber==", randomNumber + "==authCodeData ==" + result.code);

                        LQRCardCtidData request = new LQRCardCtidData();
                        request.setAuthIdCard(EncodeUtils.encode(authIdCard));
                        request.setAuthName(EncodeUtils.encode(authName));
                        request.setIdCardValidStart(EncodeUtils.encode(idCardValidStart));
                        request.setIdCardValidEnd(EncodeUtils.encode(idCardValidEnd));
                        request.setNetVoucherCode(authCode);
                        request.setAppKey(Pacaya.getInstance().getAppKey());
                        DataBean bean = downLoadApply.getData();
                        request.setBusinessSerial(bean.getBusinessSerialNumber());

                        //证件认证数据校验
                        IctidAuthService.IdCardData idCardData = new IctidAuthService.IdCardData(
                                3,
                                null, new byte[0], organize, appId
                        );

                        Result<String> idCardAuthData = authService.getAuthIDCardData(bean.getRandomNumber(), idCardData);

                        // A null card-data result is sent as an empty string, so the request still
                        // goes out.
                        request.setIdcardAuthData(idCardAuthData == null ? "" : idCardAuthData.value);
                        return request;
                    }
                })
                .flatMap(new Function<LQRCardCtidData, ObservableSource<QrCardCtidData>>() {
                    @Override
                    public ObservableSource<QrCardCtidData> apply(LQRCardCtidData qrCardCtidData) throws Exception {
                        // Unlike the voucher variant, this posts to the plain card endpoint; its
                        // reply fills result in onNext.
                        return ApiManager.getInstance().getService().requestCardCtidData(qrCardCtidData);
                    }
                })
                .subscribe(new BaseObserver<QrCardCtidData>() {
                    @Override
                    public void onNext(QrCardCtidData qrCardCtidData) {
                        result.setData(qrCardCtidData.getData());
                        result.setCode(qrCardCtidData.getCode());
                        result.setMsg(qrCardCtidData.getMsg());
                    }
                    @Override
                    public void onSubscribed(final Disposable d) {
                        addDisposable(d);
                    }
                });
        return result;
    }

    /**
     * 查询二维码的对应的数据信息
     *
     * @param ctidInfo 二维码资料
     * @return 二维码图片数据
     */
    @NonNull
    public QRResultData fetchQrData(final String ctidInfo) {
        // Status moves through result in order: queryQrResult copies in its apply and query
        // replies, then the save reply's status replaces them, and data is cleared again if the
        // save fails.
        final QRResultData result = new QRResultData();

        queryQrResult(ctidInfo, result)
                .flatMap(new Function<QRResultData, ObservableSource<SaveBaseInfo>>() {
                    @Override
                    public ObservableSource<SaveBaseInfo> apply(final QRResultData qrResultData) throws Exception {
                        // On failure the chain ends with an error, leaving data unset and code and
                        // msg from the query reply that queryQrResult copied in.
                        if (qrResultData.checkSuccess()) {
                            // Data is set before the save request, so it is present in result
                            // while the save is still pending.
                            result.setData(qrResultData.getData());
                            ResultData data = qrResultData.getData();
                            // The width and image stream are turned into the string that is saved
                            // for ctidInfo, with a fixed third argument of 500.
                            String base64 = Base64Utils.decodeGeneratedQR(data.getWidth(), data.getImgStream(), 500);
                            return saveBaseInfo(ctidInfo, base64);
                        } else {
                            return Observable.error(new IllegalArgumentException("code" + qrResultData.getCode() + " msg" + qrResultData.getMsg()));
                        }
                    }
                })
                .map(new Function<SaveBaseInfo, QRResultData>() {
                    @Override
                    public QRResultData apply(final SaveBaseInfo saveBaseInfo) throws Exception {
                        // The save reply's status replaces the query's; a failed save clears data
                        // but does not raise an error, unlike updateQrCode.
                        copyResponseStatus(result, saveBaseInfo);
                        if (!saveBaseInfo.checkSuccess()) {
                            result.setData(null);
                        }
                        return result;
                    }
                })
                .subscribe(new BaseObserver<QRResultData>() {
                    // Left empty because result was already filled in the map above.
                    @Override
                    public void onNext(QRResultData result) {

                    }

                    @Override
                    public void onSubscribed(final Disposable d) {
                        addDisposable(d);
                    }
                });
        return result;
    }

    /**
     * 保存二维码信息
     *
     * @param ctidInfo  二维码信息
     * @param imgStream 二维码信息对应的数据
     * @return observable
     */
    public Observable<SaveBaseInfo> saveBaseInfo(final String ctidInfo, final String imgStream) {
        // Building the request inside defer means nothing is checked or sent until subscription,
        // and a null argument reaches the subscriber as an error instead of being thrown from
        // saveBaseInfo; the callers in this class subscribe to it through flatMap.
        return Observable.defer(new Callable<ObservableSource<LSaveBaseInfo>>() {
            @Override
            public ObservableSource<LSaveBaseInfo> call() throws Exception {
                checkNotNull(ctidInfo, "citInfo must not null");
                checkNotNull(imgStream, "qrData must not null");
                // The request pairs the current app key with ctidInfo and the image string.
                LSaveBaseInfo info = new LSaveBaseInfo(Pacaya.getInstance().getAppKey(), ctidInfo, imgStream);
                LogUtils.log("lSaveBaseInfo", info.toString());
                return Observable.just(info);
            }
        }).flatMap(new Function<LSaveBaseInfo, ObservableSource<SaveBaseInfo>>() {
            @Override
            public ObservableSource<SaveBaseInfo> apply(LSaveBaseInfo info) throws Exception {
                return ApiManager.getInstance().getService().requestSaveBaseInfo(info);
            }
        });
    }

    /**
     * 验证二维码
     *
     * @param bizSerialNum   业务流水号
     * @param authMode       验证方式
     * @param randomNumber   随机数
     * @param qrCode         二维码信息
     * @return 验证结果
     */
    @Nullable
    public ValidateQRResultData verifyQrCode(final String bizSerialNum, final Integer authMode, final String randomNumber, final String qrCode) {
        // Passes null for photo and retain data, so only modes that need no photo can succeed
        // here; with authMode 2 or 3 the photo check in verifyQrCodeInternal fails.
        return verifyQrCodeWithAuth(bizSerialNum,authMode,null,null,randomNumber,qrCode);
    }

    /**
     * 验证二维码
     *
     * @param bizSerialNum   业务流水号
     * @param authMode       验证方式
     * @param photoData      照片数据
     * @param retainData     预留数据
     * @param randomNumber   随机数
     * @param qrCode         二维码信息
     * @return 验证结果
     */
    @Nullable
    public ValidateQRResultData verifyQrCodeWithAuth(final String bizSerialNum, final Integer authMode, final String photoData, final String retainData, final String randomNumber, final String qrCode) {
        // App settings are read here at call time and handed to verifyQrCodeInternal, which checks
        // them only when the chain runs.
        final ValidateQRResultData result = new ValidateQRResultData();
        final String organize = Pacaya.getInstance().getOrganizeId();
        final String appKey = Pacaya.getInstance().getAppKey();
        final String appId = Pacaya.getInstance().getAppId();
        verifyQrCodeInternal(appKey,bizSerialNum,authMode,photoData,
                retainData, randomNumber,appId,organize,qrCode)
                .subscribe(new BaseObserver<ValidateQRResultData>() {
                    @Override
                    public void onNext(ValidateQRResultData validateQRResultData) {
                        // The verification reply's data, code and msg are copied as a whole;
                        // result keeps its defaults until this runs.
                        result.setData(validateQRResultData.getData());
                        result.setCode(validateQRResultData.getCode());
                        result.setMsg(validateQRResultData.getMsg());
                    }

                    @Override
                    public void onSubscribed(final Disposable d) {
                        addDisposable(d);
                    }
                });
        return result;
    }

    private Observable<ValidateQRResultData> verifyQrCodeInternal(final String appKey,
                                                                  final String bizSerialNum,
                                                                  final Integer authMode,
                                                                  final String photoData,
                                                                  final String retainData,
                                                                  final String randomNumber,
                                                                  final String appId,
                                                                  final String organize,
                                                                  final String qrCode
    ) {
        // The app key serves only as a seed value to map; the request is built inside map, so the
        // null checks and SDK calls happen at subscription and their exceptions reach the observer
        // as errors.
        return Observable.just(appKey)
                .map(new Function<String, LVerificateQRResult>() {
                    @Override
                    public LVerificateQRResult apply(String s) throws Exception {
                        checkNotNull(appKey, "appKey Must not be null or empty");
                        checkNotNull(bizSerialNum, "bizSerialNum Must not be null or empty");
                        checkNotNull(randomNumber, "randomNumber Must not be null or empty");
                        checkNotNull(appId, "appId Must not be null or empty");
                        checkNotNull(organize, "originId Must not be null or empty");
                        checkNotNull(qrCode, "ctidInfo Must not be null or empty");

                        // qrCode and the caller's random number are signed into the ID-card auth
                        // field for every mode.
                        IctidAuthService.QRCodeData qrCodeData = new IctidAuthService.QRCodeData(qrCode, organize, appId);
                        Result<String> authQRCodeData = authService.getAuthQRCodeData(randomNumber, qrCodeData);

                        final LVerificateQRResult request = new LVerificateQRResult();
                        request.setIdcardAuthData(authQRCodeData.value);
                        request.setAppKey(appKey);
                        request.setQrCode(qrCode);
                        request.setAuthApplyRetainData(retainData);
                        // Modes 1 and 3 add a generated auth code, which is also kept in
                        // voucherCode for processQrCode's update step; in mode 2 voucherCode keeps
                        // its earlier value.
                        if (authMode == 1 || authMode == 3) {
                            Result<String> authCodeData = authService.getAuthCodeData(randomNumber, Pacaya.getInstance().getPersonCount());
                            LogUtils.log("authCodeData-- ", " -- code ---" + authCodeData.code + "--msg---" + authCodeData.msg);
                            request.setAuthCode(authCodeData.value);
                            voucherCode = authCodeData.value;
                        }

                        // Modes 2 and 3 require a photo, and a null photoData makes checkNotNull
                        // throw inside the map.
                        if (authMode == 2 || authMode == 3) {
                            if (TextUtils.isEmpty(photoData)) {
                                Preconditions.checkNotNull(photoData, "photoData");
                            }
                            request.setPhotoData(photoData);
                        }

                        // photoData is set for every mode, so in mode 1 whatever the caller passed
                        // is still sent.
                        request.setPhotoData(photoData);
                        request.setAuthMode(authMode);
                        request.setBizSerialNum(bizSerialNum);
                        return request;
                    }
                }).flatMap(new Function<LVerificateQRResult, ObservableSource<ValidateQRResultData>>() {
                    @Override
                    public ObservableSource<ValidateQRResultData> apply(LVerificateQRResult verificateQRResult) throws Exception {
                        LogUtils.log("info ---- >", verificateQRResult.toString());
                        return ApiManager.getInstance().getService().requestVerifyQrResult(verificateQRResult);
                    }
                });
    }

    /**
     * 更新二维码资料
     *
     * @param ctidInfo     二维码资料
     * @param netVoucherCode 网证凭证
     * @return 返回当前二维码资料对应的二维码数据
     */
    @NonNull
    public QRResultData updateQrCode(final String ctidInfo, final String netVoucherCode) {
        // Runs the same query and save as fetchQrData, then a third call sends the decoded QR
        // string, the caller's voucher and the app key to the update endpoint. Each step copies
        // its reply status into result and turns a failure into an error, so the final code and
        // msg belong to the last step reached.
        final QRResultData result = new QRResultData();
        queryQrResult(ctidInfo, result)
                .flatMap(new Function<QRResultData, ObservableSource<SaveBaseInfo>>() {
                    @Override
                    public ObservableSource<SaveBaseInfo> apply(QRResultData qrResultData) throws Exception {
                        copyResponseStatus(result, qrResultData);
                        if (!qrResultData.checkSuccess()) {
                            return Observable.error(new IllegalArgumentException("code：" + qrResultData.getCode() + " msg" + qrResultData.getMsg()));
                        }

                        result.setData(qrResultData.getData());
                        ResultData data = qrResultData.getData();
                        // The decoded string is stored in result's qrData so the update step can
                        // read it after the save reply arrives.
                        String qrCode = Base64Utils.decodeGeneratedQR(data.getWidth(), data.getImgStream(), 500);
                        result.setQrData(qrCode);
                        return saveBaseInfo(ctidInfo, qrCode);
                    }
                })
                .flatMap(new Function<SaveBaseInfo, ObservableSource<BaseHttpResponse>>() {
                    @Override
                    public ObservableSource<BaseHttpResponse> apply(SaveBaseInfo saveBaseInfo) throws Exception {
                        copyResponseStatus(result, saveBaseInfo);
                        if (!saveBaseInfo.checkSuccess()) {
                            // A failed save clears both data and qrData before the error, so the
                            // caller is not left with a partial QR.
                            result.setData(null);
                            result.setQrData(null);
                            return Observable.error(new IllegalArgumentException("code：" + saveBaseInfo.getCode() + " msg" + saveBaseInfo.getMsg()));
                        }
                        String appKey = Pacaya.getInstance().getAppKey();
                        // Reads qrData set two steps earlier; the voucher is sent exactly as the
                        // caller gave it.
                        LUpdateQrData qrData = new LUpdateQrData(result.getQrData(), netVoucherCode, appKey);
                        return ApiManager.getInstance().getService().requestUpdateQrData(qrData);
                    }
                })
                .filter(new Predicate<BaseHttpResponse>() {
                    @Override
                    public boolean test(BaseHttpResponse baseHttpResponse) throws Exception {
                        copyResponseStatus(result, baseHttpResponse);
                        // qrData is cleared after the update whatever its outcome, so a finished
                        // call leaves it as an empty string, and data survives only on success.
                        result.setQrData("");
                        if (!baseHttpResponse.checkSuccess()) {
                            result.setData(null);
                        }
                        // Filtering out a failure just completes the chain, so BaseObserver gets
                        // no onNext in that case.
                        return baseHttpResponse.checkSuccess();
                    }
                })
                .subscribe(new BaseObserver<BaseHttpResponse>() {
                    @Override
                    public void onNext(BaseHttpResponse result) {

                    }

                    @Override
                    public void onSubscribed(final Disposable d) {
                        addDisposable(d);
                    }
                });
        return result;
    }

    /**
     * 请求扫描二维码数据
     * @param type   申请类型
     * @param qrCode 二维码信息
     * @return 申请结果
     */
    @NonNull
    public QRApplyData applyQrCode(final int type, final String qrCode) {
        // The organize id and app id fill requestQrApply's first two positions; type is sent
        // unchanged in the server request, and qrCode is only checked for null. If the SDK apply
        // data fails requestQrApply's filter, the chain completes empty and data keeps its
        // defaults.
        final QRApplyData data = new QRApplyData();
        final String sptoken = Pacaya.getInstance().getAppId();
        final String appKey = Pacaya.getInstance().getAppKey();
        final String organizeId = Pacaya.getInstance().getOrganizeId();
        requestQrApply(organizeId, sptoken, appKey, type, qrCode)
                .subscribe(new BaseObserver<QRApplyData>() {
                    @Override
                    public void onNext(QRApplyData qrApplyData) {
                        data.setData(qrApplyData.getData());
                        data.setCode(qrApplyData.getCode());
                        data.setMsg(qrApplyData.getMsg());
                    }

                    @Override
                    public void onSubscribed(final Disposable d) {
                        addDisposable(d);
                    }
                });
        return data;
    }

    /**
     * 1.获取被查询二维码对应的数据信息
     * 2.保存二维码信息
     * 3.申请验证二维码
     * 4.验证二维码并获取网证凭证
     * 5.更新二维码资料
     *
     * @param ctidInfo 二维码信息
     */
    @NonNull
    public QRResultData processQrCode(final String ctidInfo) {
        // The holder carries both the response returned to the caller and the decoded QR string
        // that the later steps share.
        final QrDataHolder<QRResultData> holder;
        holder = new QrDataHolder<>(new QRResultData());

        final String organizeId = Pacaya.getInstance().getOrganizeId();
        final String appKey = Pacaya.getInstance().getAppKey();
        final String sptoken = Pacaya.getInstance().getAppId();
        // queryQrResult and each later step copy their status into the holder; every failure
        // clears data and ends the chain with an error, so the returned response names the step
        // that failed.
        queryQrResult(ctidInfo, holder)
                .flatMap(new Function<QRResultData, ObservableSource<SaveBaseInfo>>() {
                    @Override
                    public ObservableSource<SaveBaseInfo> apply(QRResultData qrResultData) throws Exception {
                        copyResponseStatus(holder, qrResultData);
                        if (qrResultData.checkSuccess()) {
                            ResultData data = qrResultData.getData();
                            holder.getResponse().setData(data);
                            // The decoded string is kept in the holder because both the
                            // verification and the update steps read it later.
                            String qrCode = Base64Utils.decodeGeneratedQR(data.getWidth(), data.getImgStream(), 500);
                            holder.setQrData(qrCode);
                            return saveBaseInfo(ctidInfo, qrCode);
                        } else {
                            return Observable.error(new IllegalArgumentException("code:" + qrResultData.getCode() + " msg:" + qrResultData.getMsg()));
                        }
                    }
                })
                .flatMap(new Function<SaveBaseInfo, ObservableSource<QRApplyData>>() {
                    @Override
                    public ObservableSource<QRApplyData> apply(SaveBaseInfo saveBaseInfo) throws Exception {
                        copyResponseStatus(holder, saveBaseInfo);
                        if (!saveBaseInfo.checkSuccess()) {
                            holder.getResponse().setData(null);
                            return Observable.error(new IllegalArgumentException("code:" + saveBaseInfo.getCode() + " msg :" + saveBaseInfo.getMsg()));
                        }
                        // Requests type 1 apply data with an empty code string, which passes
                        // requestQrApply's null check; the reply supplies the business serial
                        // number and random number for verification.
                        return requestQrApply(organizeId, sptoken, appKey, 1, "");
                    }
                })
                .flatMap(new Function<QRApplyData, ObservableSource<ValidateQRResultData>>() {
                    @Override
                    public ObservableSource<ValidateQRResultData> apply(QRApplyData qrApplyData) throws Exception {
                        copyResponseStatus(holder, qrApplyData);
                        if (!qrApplyData.checkSuccess()) {
                            holder.getResponse().setData(null);
                            holder.setQrData(null);
                            return Observable.error(new IllegalArgumentException("code:" + qrApplyData.getCode() + " msg" + qrApplyData.getMsg()));
                        }
                        LogUtils.log("qrResultDataVM:", holder.getQrData());
                        ApplyData applyData = qrApplyData.getData();
                        // authMode 1 makes verifyQrCodeInternal generate an auth code and store it
                        // in voucherCode, which the next step reads; empty photo and retain data
                        // are accepted in that mode.
                        return verifyQrCodeInternal(
                                appKey,
                                applyData.getBizSerialNum(),
                                1,
                                "",
                                "",
                                applyData.getRandNum(),
                                sptoken,
                                organizeId,
                                holder.getQrData());
                    }
                })
                .flatMap(new Function<ValidateQRResultData, ObservableSource<BaseHttpResponse>>() {
                    @Override
                    public ObservableSource<BaseHttpResponse> apply(ValidateQRResultData validateQRResultData) throws Exception {
                        copyResponseStatus(holder, validateQRResultData);
                        if (!validateQRResultData.checkSuccess()) {
                            holder.getResponse().setData(null);
                            return Observable.error(new IllegalArgumentException("code :" + validateQRResultData.getCode() + " msg:" + validateQRResultData.getMsg()));
                        }
                        // voucherCode is the field written during the verification step above, so
                        // this step depends on running after it on this instance.
                        holder.getResponse().setNetVoucherCode(voucherCode);
                        LUpdateQrData request = new LUpdateQrData(holder.getQrData(), voucherCode, appKey);
                        return ApiManager.getInstance().getService().requestUpdateQrData(request)
                                .flatMap(new Function<BaseHttpResponse, ObservableSource<BaseHttpResponse>>() {
                                    @Override
                                    public ObservableSource<BaseHttpResponse> apply(BaseHttpResponse baseHttpResponse) throws Exception {
                                        copyResponseStatus(holder, baseHttpResponse);
                                        if (!baseHttpResponse.checkSuccess()) {
                                            holder.getResponse().setData(null);
                                            // A failed update also blanks the voucher code already
                                            // placed in the response before the error.
                                            holder.getResponse().setNetVoucherCode("");
                                            return Observable.error(new IllegalArgumentException("code:" + baseHttpResponse.getCode() + " msg" + baseHttpResponse.getMsg()));
                                        } else {
                                            return Observable.just(baseHttpResponse);
                                        }
                                    }
                                });
                    }
                })
                .subscribe(new BaseObserver<BaseHttpResponse>() {
                    @Override
                    public void onNext(BaseHttpResponse result) {
                    }

                    @Override
                    public void onSubscribed(final Disposable d) {
                    }
                });
        // Returned as soon as subscribe returns; the response holds the voucher code only if the
        // whole chain has finished by then.
        return holder.getResponse();
    }

    /**
     * 根据用户扫描的二维码信息获取对应的数据信息
     *
     * @param ctidInfo 二维码加密信息
     * @param data     接收响应状态的对象
     * @return 二维码数据
     */
    @NonNull
    private Observable<QRResultData> queryQrResult(final String ctidInfo, @NonNull final Object data) {
        // Settings are read at call time but checked inside defer, so missing values become errors
        // at subscription rather than exceptions from this method.
        final String appKey = Pacaya.getInstance().getAppKey();
        final String sptoken = Pacaya.getInstance().getAppId();
        final String organizeId = Pacaya.getInstance().getOrganizeId();

        return Observable.defer(new Callable<ObservableSource<Result<String>>>() {
            @Override
            public ObservableSource<Result<String>> call() throws Exception {
                checkNotNull(organizeId, "organizeId must not be null");
                checkNotNull(ctidInfo  , "ctidInfo must not be null");
                checkNotNull(appKey, "appKey must not be null");
                checkNotNull(sptoken, "appId must not be null");
                // Asks the SDK for type 0 apply data, while requestQrApply asks for type 1.
                IctidAuthService.ApplyData best = new IctidAuthService.ApplyData(0, organizeId, sptoken);
                return Observable.just(authService.getApplyData(best));
            }
        })
                .map(new Function<Result<String>, String>() {
                    @Override
                    public String apply(Result<String> stringResult) throws Exception {
                        return stringResult.value;
                    }
                })
                .flatMap(new Function<String, ObservableSource<QRApplyData>>() {
                    @Override
                    public ObservableSource<QRApplyData> apply(String s) throws Exception {
                        LQRApply request = new LQRApply(s, appKey);
                        return ApiManager.getInstance().getService().requestApplyQr(request);
                    }
                })
                .map(new Function<QRApplyData, QRApplyData>() {
                    @Override
                    public QRApplyData apply(QRApplyData qrApplyData) throws Exception {
                        // data may be a ResponseHolder or a BaseHttpResponse; for any other type
                        // copyResponseStatus does nothing and no status is recorded.
                        copyResponseStatus(data, qrApplyData);
                        return qrApplyData;
                    }
                })
                .filter(new Predicate<QRApplyData>() {
                    @Override
                    public boolean test(QRApplyData qrApplyData) throws Exception {
                        // A failed apply reply or one without data ends the chain without
                        // emitting; callers then receive nothing and keep only the apply status
                        // copied above.
                        return qrApplyData != null
                                && qrApplyData.checkSuccess()
                                && qrApplyData.getData() != null;
                    }
                })
                .map(new Function<QRApplyData, LQRApplyCompound>() {
                    @Override
                    public LQRApplyCompound apply(QRApplyData qrApplyData) throws Exception {
                        // ctidInfo is Base64-decoded to raw bytes and combined with the server's
                        // random number; the SDK result then travels with the business serial
                        // number to the query request.
                        byte[] qrCodeBytes = Base64.decode(ctidInfo, 0);
                        ApplyData data = qrApplyData.getData();
                        String randomNumber = data.getRandNum();
                        IctidAuthService.ReqCodeData reqCodeData = new IctidAuthService.ReqCodeData(qrCodeBytes, organizeId, sptoken);
                        Result<String> result = authService.getReqQRCodeData(randomNumber, reqCodeData);
                        LogUtils.log("LQRApplyCompound", result.value + " :" + "BizSerialNum : " + data.getBizSerialNum());
                        return new LQRApplyCompound(result.value, data.getBizSerialNum());
                    }
                })
                .flatMap(new Function<LQRApplyCompound, ObservableSource<QRResultData>>() {
                    @Override
                    public ObservableSource<QRResultData> apply(LQRApplyCompound lqrApplyCompound) throws Exception {
                        LQRResult request = new LQRResult(appKey, lqrApplyCompound.getCheckData(), lqrApplyCompound.getBizSerialNum());
                        return ApiManager.getInstance().getService().requestQrResult(request);
                    }
                })
                .map(new Function<QRResultData, QRResultData>() {
                    @Override
                    public QRResultData apply(QRResultData qrResultData) throws Exception {
                        // The query reply's status overwrites the apply status whether or not it
                        // succeeded, and callers decide what a failure means.
                        copyResponseStatus(data, qrResultData);
                        return qrResultData;
                    }
                });
    }

    /**
     * Only code and msg are copied; data is left for the caller to set or clear.
     */
    private void copyResponseStatus(final Object response, final BaseHttpResponse result) {
        BaseHttpResponse request = unwrapResponse(response);
        if (request != null) {
            request.setCode(result.getCode());
            request.setMsg(result.getMsg());
        }
    }

    @Nullable
    private BaseHttpResponse unwrapResponse(final Object target) {
        // ResponseHolder is checked first, so a holder hands over its inner response; any other
        // type yields null and the copy is skipped.
        if (target instanceof ResponseHolder) {
            return ((ResponseHolder) target).getResponse();
        } else if (target instanceof BaseHttpResponse) {
            return (BaseHttpResponse) target;
        } else {
            return null;
        }
    }

    @NonNull
    public CompositeDisposable getDisposables() {
        // Returns the live composite itself; once it is disposed, RxJava's CompositeDisposable
        // also disposes any subscription added later.
        return disposables;
    }

    /**
     * 获得当前SDK版本
     */
    public String getVersion() {
        return "1.0.3";
    }

    /**
     * 请求二维码扫描
     */
    private Observable<QRApplyData> requestQrApply(final String authApplyHostData,
                                                   final String authApplyRetainData,
                                                   final String authAppAppKey,
                                                   final int mAuthApplyType,
                                                   final String code) {
        // Parameters are positional: applyQrCode and processQrCode pass the organize id first and
        // the app id second.
        return Observable.defer(new Callable<ObservableSource<Result<String>>>() {
            @Override
            public ObservableSource<Result<String>> call() throws Exception {
                //检测APP相关信息
                checkNotNull(authApplyHostData, "organizeId must not null");
                checkNotNull(authAppAppKey, "appk must not null");
                checkNotNull(authApplyRetainData, "appId must not null");
                checkNotNull(code, "qrCode must not null");
                // Type 1 apply data, produced by the SDK from the organize id and the app id.
                IctidAuthService.ApplyData applyData = new IctidAuthService.ApplyData(1, authApplyHostData, authApplyRetainData);
                Result<String> applyData1 = authService.getApplyData(applyData);
                return Observable.just(applyData1);
            }
        }).filter(new Predicate<Result<String>>() {
            @Override
            public boolean test(Result<String> result) throws Exception {
                // Only a non-null value with SDK code 0 goes on; anything else completes the chain
                // silently, with no server call and no status copied.
                return result.value != null && result.code == 0;
            }
        }).map(new Function<Result<String>, String>() {
            @Override
            public String apply(Result<String> stringResult) throws Exception {
                return stringResult.value;
            }
        }).flatMap(new Function<String, ObservableSource<QRApplyData>>() {
            @Override
            public ObservableSource<QRApplyData> apply(String s) throws Exception {
                //请求二维码扫描
                LValidateQRApply request = new LValidateQRApply(authAppAppKey, s, mAuthApplyType);
                // mAuthApplyType becomes the request's apply type; copying the reply's status is
                // left to the caller.
                return ApiManager.getInstance().getService().requestValidateQrApply(request);
            }
        });
    }

}
