/*
 * Holds the styling for the NFC reading screens as raw strings. These are text and background
 * colours, plus images that can each be supplied either as Base64 text or as a path. Callers fill
 * an instance through the setters, and the screens read it back later. Image values come back
 * exactly as stored through plain String getters. Colour values have no String getter: each is
 * read only through a getter that takes a Context and a fallback int and passes the stored string
 * to ParamUtils.parseColor, so a colour string is interpreted when it is read, not when it is set.
 */
package com.veldavan.face.nfc.ui;

import android.content.Context;

import com.veldavan.face.util.ParamUtils;

/**
 * A mutable holder with no constructor logic, validation or locking. Every field starts as null,
 * and each setter overwrites its field with whatever string it is given, including null or an
 * empty string. A malformed colour or an image that does not resolve goes unnoticed here and only
 * matters once a getter result is used. Because nothing is synchronised, a value set on one thread
 * is not guaranteed to be visible on another without outside synchronisation.
 */
public class NFCConfig {
    /**
     * 页头title文字颜色
     */
    private String configTitleColor;
    /**
     * 页头退出按钮图标
     */
    private String configExitIconBase64;
    /**
     * Path counterpart of the Base64 exit icon above. Both fields are stored and returned
     * independently, and this class prefers neither when both are set, so whichever code loads the
     * icon decides which one wins or how they combine.
     */
    private String configExitIconPath;
    /**
     * 证件号码文字颜色
     */
    private String passportNoColor;
    /**
     * 选中证件号码后文字颜色
     */
    private String passportNoValueColor;
    /**
     * 选择按钮图标
     */
    private String chooseIconBase64;
    /**
     * Path counterpart of chooseIconBase64; like every Base64/path pair here, the two are set and
     * read separately with no precedence between them in this class.
     */
    private String chooseIconPath;
    /**
     * 有效期文字颜色
     */
    private String validityColor;
    /**
     * Hint colour for the validity field, kept apart from the label colour above and the value
     * colour below, so each of the three can be styled on its own and each falls back separately
     * through its own getter.
     */
    private String validityHintColor;
    /**
     * Colour for the chosen validity value; it is parsed only when getValidityValueColor is called
     * with a Context and fallback.
     */
    private String validityValueColor;
    /**
     * 手机边框颜色
     */
    private String phoneFrameColor;
    /**
     * 手机背景颜色
     */
    private String phoneBgColor;
    /**
     * 证件提示色
     */
    private String passportHintColor;
    /**
     * 证件动画及标识颜色
     */
    private String animPassportBase64;
    /**
     * Path counterpart of animPassportBase64, returned unchanged by getAnimPassportPath.
     */
    private String animPassportPath;
    /**
     * The dark and light sign colours are two independent strings, read through
     * getAnimSignDarkColor and getAnimSignLightColor, each with its own caller-supplied fallback,
     * so setting only one leaves the other to its fallback.
     */
    private String animSignDarkColor;
    private String animSignLightColor;
    /**
     * 身份证动画
     */
    private String animIDCardBase64;
    /**
     * Path counterpart of animIDCardBase64; the ID-card animation has no sign colours of its own
     * in this class, unlike the passport animation.
     */
    private String animIDCardPath;
    /**
     * 出生日期文字颜色
     */
    private String birthdayColor;
    /**
     * 提示色
     */
    private String birthdayHintColor;
    /**
     * 出生日期值颜色
     */
    private String birthdayValueColor;
    /**
     * 下一步按钮可用时背景色
     */
    private String nextBtnEnableBgColor;
    /**
     * 下一步按钮不可用时背景色
     */
    private String nextBtnDisableBgColor;
    /**
     * 下一步按钮可用时文字颜色
     */
    private String nextBtnEnableTxtColor;
    /**
     * 下一步按钮不可用时文字颜色
     */
    private String nextBtnDisableTxtColor;
    /**
     * 日期选择器背景色
     */
    private String datePickerBgColor;
    /**
     * 日期选择器上下线颜色
     */
    private String datePickerLineColor;
    /**
     * 确定文字颜色
     */
    private String datePickerConfirmColor;
    /**
     * 取消文字颜色
     */
    private String datePickerCancelColor;
    /**
     * 日期选择器分割线颜色
     */
    private String datePickerDividerColor;
    /**
     * 选择日期文字颜色
     */
    private String datePickerSelectedColor;
    /**
     * 滚轮未选文字颜色
     */
    private String datePickerDefaultColor;
    /**
     * 读取页面页头title文字颜色
     */
    private String readTitleColor;
    /**
     * 读取页面页头退出按钮图标
     */
    private String readExitIconBase64;
    /**
     * Path counterpart of the reading page's Base64 exit icon, separate from configExitIconPath,
     * so the two pages can use different exit icons.
     */
    private String readExitIconPath;
    /**
     * 手指动画
     */
    private String animFingerBase64;
    /**
     * Path counterpart of animFingerBase64.
     */
    private String animFingerPath;
    /**
     * 读取页面提示色
     */
    private String readHintColor;
    /**
     * 读取按钮文字颜色
     */
    private String readBtnTxtColor;
    /**
     * 读取按钮背景色
     */
    private String readBtnBgColor;
    /**
     * 弹窗背景色
     */
    private String readDialogBgColor;
    /**
     * 弹窗标题颜色
     */
    private String readDialogTitleColor;
    /**
     * 弹窗提示语
     */
    private String readDialogMsgColor;
    /**
     * 读取弹窗成功图标
     */
    private String readDialogSuccessIconBase64;
    /**
     * Path counterpart of the success icon; the error icon below has its own separate Base64/path
     * pair.
     */
    private String readDialogSuccessIconPath;
    /**
     * 读取弹窗成功提示语颜色
     */
    private String readDialogSuccessMsgColor;
    /**
     * 读取弹窗失败图标
     */
    private String readDialogErrIconBase64;
    /**
     * Path counterpart of readDialogErrIconBase64.
     */
    private String readDialogErrIconPath;
    /**
     * 读取弹窗提示文字颜色
     */
    private String readDialogHintColor;
    /**
     * 弹窗按钮背景颜色
     */
    private String readDialogBtnBgColor;
    /**
     * 弹窗按钮文字颜色
     */
    private String readDialogBtnTxtColor;
    /**
     * 返回图标
     */
    private String readBackIconBase64;
    /**
     * Path counterpart of readBackIconBase64, separate from both exit icon pairs.
     */
    private String readBackIconPath;
    /**
     * 读取动画背景
     */
    private String readingAnimBgBase64;
    /**
     * Path counterpart of readingAnimBgBase64.
     */
    private String readingAnimBgPath;
    /**
     * 读取中文字颜色
     */
    private String readDialogReadingMsgColor;
    /**
     * 读取loading文字颜色
     */
    private String loadingTxtColor;
    /**
     * 验证中loading
     */
    private String verifyLoadingBase64;
    /**
     * Path counterpart of verifyLoadingBase64; the loading text colour is held separately in
     * loadingTxtColor.
     */
    private String verifyLoadingPath;

    /**
     * Four colours for the NFC permission dialog: title, message, confirm and cancel. Like every
     * colour field, each has only a setter and a Context-taking getter, with no plain String
     * getter.
     */
    private String dialogNFCPermissionTitleColor;
    private String dialogNFCPermissionMsgColor;
    private String dialogNFCPermissionConfirmColor;
    private String dialogNFCPermissionCancelColor;
    /**
     * The config-error dialog has three colours: title, message and confirm. No cancel colour
     * field exists for it.
     */
    private String dialogConfigErrTitleColor;
    private String dialogConfigErrMsgColor;
    private String dialogConfigErrConfirmColor;

    /**
     * A second four-colour set for the NFC read-permission dialog. It is independent of the group
     * above, so styling one dialog does not restyle the other.
     */
    private String dialogNFCReadPermissionTitleColor;
    private String dialogNFCReadPermissionMsgColor;
    private String dialogNFCReadPermissionConfirmColor;
    private String dialogNFCReadPermissionCancelColor;

    /**
     * Stores the raw string without parsing. It can be read back only as a parsed int through
     * getConfigTitleColor(Context, int) further down.
     */
    public void setConfigTitleColor(String configTitleColor) {
        this.configTitleColor = configTitleColor;
    }

    /**
     * Returns the stored string unchanged, or null if the setter was never called.
     */
    public String getConfigExitIconBase64() {
        return configExitIconBase64;
    }

    /**
     * Accepts any string, including null, which clears a previously set icon.
     */
    public void setConfigExitIconBase64(String configExitIconBase64) {
        this.configExitIconBase64 = configExitIconBase64;
    }

    public String getConfigExitIconPath() {
        return configExitIconPath;
    }

    public void setConfigExitIconPath(String configExitIconPath) {
        this.configExitIconPath = configExitIconPath;
    }

    public void setPassportNoColor(String passportNoColor) {
        this.passportNoColor = passportNoColor;
    }

    public void setPassportNoValueColor(String passportNoValueColor) {
        this.passportNoValueColor = passportNoValueColor;
    }

    public String getChooseIconBase64() {
        return chooseIconBase64;
    }

    public void setChooseIconBase64(String chooseIconBase64) {
        this.chooseIconBase64 = chooseIconBase64;
    }

    public String getChooseIconPath() {
        return chooseIconPath;
    }

    public void setChooseIconPath(String chooseIconPath) {
        this.chooseIconPath = chooseIconPath;
    }

    public void setValidityColor(String validityColor) {
        this.validityColor = validityColor;
    }

    public void setValidityHintColor(String validityHintColor) {
        this.validityHintColor = validityHintColor;
    }

    public void setValidityValueColor(String validityValueColor) {
        this.validityValueColor = validityValueColor;
    }

    public void setPhoneFrameColor(String phoneFrameColor) {
        this.phoneFrameColor = phoneFrameColor;
    }

    public void setPhoneBgColor(String phoneBgColor) {
        this.phoneBgColor = phoneBgColor;
    }

    public void setPassportHintColor(String passportHintColor) {
        this.passportHintColor = passportHintColor;
    }

    public String getAnimPassportBase64() {
        return animPassportBase64;
    }

    public void setAnimPassportBase64(String animPassportBase64) {
        this.animPassportBase64 = animPassportBase64;
    }

    public String getAnimPassportPath() {
        return animPassportPath;
    }

    public void setAnimPassportPath(String animPassportPath) {
        this.animPassportPath = animPassportPath;
    }

    public void setAnimSignDarkColor(String animSignDarkColor) {
        this.animSignDarkColor = animSignDarkColor;
    }

    public void setAnimSignLightColor(String animSignLightColor) {
        this.animSignLightColor = animSignLightColor;
    }

    public String getAnimIDCardBase64() {
        return animIDCardBase64;
    }

    public void setAnimIDCardBase64(String animIDCardBase64) {
        this.animIDCardBase64 = animIDCardBase64;
    }

    public String getAnimIDCardPath() {
        return animIDCardPath;
    }

    public void setAnimIDCardPath(String animIDCardPath) {
        this.animIDCardPath = animIDCardPath;
    }

    public void setBirthdayColor(String birthdayColor) {
        this.birthdayColor = birthdayColor;
    }

    public void setBirthdayHintColor(String birthdayHintColor) {
        this.birthdayHintColor = birthdayHintColor;
    }

    public void setBirthdayValueColor(String birthdayValueColor) {
        this.birthdayValueColor = birthdayValueColor;
    }

    public void setNextBtnEnableBgColor(String nextBtnEnableBgColor) {
        this.nextBtnEnableBgColor = nextBtnEnableBgColor;
    }

    public void setNextBtnDisableBgColor(String nextBtnDisableBgColor) {
        this.nextBtnDisableBgColor = nextBtnDisableBgColor;
    }

    public void setNextBtnEnableTxtColor(String nextBtnEnableTxtColor) {
        this.nextBtnEnableTxtColor = nextBtnEnableTxtColor;
    }

    public void setNextBtnDisableTxtColor(String nextBtnDisableTxtColor) {
        this.nextBtnDisableTxtColor = nextBtnDisableTxtColor;
    }

    public void setDatePickerBgColor(String datePickerBgColor) {
        this.datePickerBgColor = datePickerBgColor;
    }

    public void setDatePickerLineColor(String datePickerLineColor) {
        this.datePickerLineColor = datePickerLineColor;
    }

    public void setDatePickerConfirmColor(String datePickerConfirmColor) {
        this.datePickerConfirmColor = datePickerConfirmColor;
    }

    public void setDatePickerCancelColor(String datePickerCancelColor) {
        this.datePickerCancelColor = datePickerCancelColor;
    }

    public void setDatePickerDividerColor(String datePickerDividerColor) {
        this.datePickerDividerColor = datePickerDividerColor;
    }

    public void setDatePickerSelectedColor(String datePickerSelectedColor) {
        this.datePickerSelectedColor = datePickerSelectedColor;
    }

    public void setDatePickerDefaultColor(String datePickerDefaultColor) {
        this.datePickerDefaultColor = datePickerDefaultColor;
    }


    /**
     * The reading page title colour is a separate field from configTitleColor, so setting one
     * leaves the other page's title at its own fallback.
     */
    public void setReadTitleColor(String readTitleColor) {
        this.readTitleColor = readTitleColor;
    }

    public String getReadExitIconBase64() {
        return readExitIconBase64;
    }

    public void setReadExitIconBase64(String readExitIconBase64) {
        this.readExitIconBase64 = readExitIconBase64;
    }

    public String getReadExitIconPath() {
        return readExitIconPath;
    }

    public void setReadExitIconPath(String readExitIconPath) {
        this.readExitIconPath = readExitIconPath;
    }

    public String getAnimFingerBase64() {
        return animFingerBase64;
    }

    public void setAnimFingerBase64(String animFingerBase64) {
        this.animFingerBase64 = animFingerBase64;
    }

    public String getAnimFingerPath() {
        return animFingerPath;
    }

    public void setAnimFingerPath(String animFingerPath) {
        this.animFingerPath = animFingerPath;
    }

    public void setReadHintColor(String readHintColor) {
        this.readHintColor = readHintColor;
    }

    public void setReadBtnTxtColor(String readBtnTxtColor) {
        this.readBtnTxtColor = readBtnTxtColor;
    }

    public void setReadBtnBgColor(String readBtnBgColor) {
        this.readBtnBgColor = readBtnBgColor;
    }

    public void setReadDialogBgColor(String readDialogBgColor) {
        this.readDialogBgColor = readDialogBgColor;
    }

    public void setReadDialogTitleColor(String readDialogTitleColor) {
        this.readDialogTitleColor = readDialogTitleColor;
    }

    public void setReadDialogMsgColor(String readDialogMsgColor) {
        this.readDialogMsgColor = readDialogMsgColor;
    }

    /**
     * Returns the raw success icon string as stored; nothing here decodes the Base64 or checks
     * that it is valid.
     */
    public String getReadDialogSuccessIconBase64() {
        return readDialogSuccessIconBase64;
    }

    public void setReadDialogSuccessIconBase64(String readDialogSuccessIconBase64) {
        this.readDialogSuccessIconBase64 = readDialogSuccessIconBase64;
    }

    public String getReadDialogSuccessIconPath() {
        return readDialogSuccessIconPath;
    }

    public void setReadDialogSuccessIconPath(String readDialogSuccessIconPath) {
        this.readDialogSuccessIconPath = readDialogSuccessIconPath;
    }

    public void setReadDialogSuccessMsgColor(String readDialogSuccessMsgColor) {
        this.readDialogSuccessMsgColor = readDialogSuccessMsgColor;
    }

    public String getReadDialogErrIconBase64() {
        return readDialogErrIconBase64;
    }

    public void setReadDialogErrIconBase64(String readDialogErrIconBase64) {
        this.readDialogErrIconBase64 = readDialogErrIconBase64;
    }

    public String getReadDialogErrIconPath() {
        return readDialogErrIconPath;
    }

    public void setReadDialogErrIconPath(String readDialogErrIconPath) {
        this.readDialogErrIconPath = readDialogErrIconPath;
    }

    public void setReadDialogHintColor(String readDialogHintColor) {
        this.readDialogHintColor = readDialogHintColor;
    }

    public void setReadDialogBtnBgColor(String readDialogBtnBgColor) {
        this.readDialogBtnBgColor = readDialogBtnBgColor;
    }

    public void setReadDialogBtnTxtColor(String readDialogBtnTxtColor) {
        this.readDialogBtnTxtColor = readDialogBtnTxtColor;
    }

    public String getReadBackIconBase64() {
        return readBackIconBase64;
    }

    public void setReadBackIconBase64(String readBackIconBase64) {
        this.readBackIconBase64 = readBackIconBase64;
    }

    public String getReadBackIconPath() {
        return readBackIconPath;
    }

    public void setReadBackIconPath(String readBackIconPath) {
        this.readBackIconPath = readBackIconPath;
    }

    public String getReadingAnimBgBase64() {
        return readingAnimBgBase64;
    }

    public void setReadingAnimBgBase64(String readingAnimBgBase64) {
        this.readingAnimBgBase64 = readingAnimBgBase64;
    }

    public String getReadingAnimBgPath() {
        return readingAnimBgPath;
    }

    public void setReadingAnimBgPath(String readingAnimBgPath) {
        this.readingAnimBgPath = readingAnimBgPath;
    }

    public void setReadDialogReadingMsgColor(String readDialogReadingMsgColor) {
        this.readDialogReadingMsgColor = readDialogReadingMsgColor;
    }

    public void setLoadingTxtColor(String loadingTxtColor) {
        this.loadingTxtColor = loadingTxtColor;
    }

    public String getVerifyLoadingBase64() {
        return verifyLoadingBase64;
    }

    public void setVerifyLoadingBase64(String verifyLoadingBase64) {
        this.verifyLoadingBase64 = verifyLoadingBase64;
    }

    public String getVerifyLoadingPath() {
        return verifyLoadingPath;
    }

    public void setVerifyLoadingPath(String verifyLoadingPath) {
        this.verifyLoadingPath = verifyLoadingPath;
    }

    /**
     * Stores the title colour for the NFC permission dialog only; the read-permission dialog's
     * title is set through setDialogNFCReadPermissionTitleColor.
     */
    public void setDialogNFCPermissionTitleColor(String dialogNFCPermissionTitleColor) {
        this.dialogNFCPermissionTitleColor = dialogNFCPermissionTitleColor;
    }

    public void setDialogNFCPermissionMsgColor(String dialogNFCPermissionMsgColor) {
        this.dialogNFCPermissionMsgColor = dialogNFCPermissionMsgColor;
    }

    public void setDialogNFCPermissionConfirmColor(String dialogNFCPermissionConfirmColor) {
        this.dialogNFCPermissionConfirmColor = dialogNFCPermissionConfirmColor;
    }

    public void setDialogNFCPermissionCancelColor(String dialogNFCPermissionCancelColor) {
        this.dialogNFCPermissionCancelColor = dialogNFCPermissionCancelColor;
    }

    public void setDialogConfigErrTitleColor(String dialogConfigErrTitleColor) {
        this.dialogConfigErrTitleColor = dialogConfigErrTitleColor;
    }

    public void setDialogConfigErrMsgColor(String dialogConfigErrMsgColor) {
        this.dialogConfigErrMsgColor = dialogConfigErrMsgColor;
    }

    public void setDialogConfigErrConfirmColor(String dialogConfigErrConfirmColor) {
        this.dialogConfigErrConfirmColor = dialogConfigErrConfirmColor;
    }

    public void setDialogNFCReadPermissionTitleColor(String dialogNFCReadPermissionTitleColor) {
        this.dialogNFCReadPermissionTitleColor = dialogNFCReadPermissionTitleColor;
    }

    public void setDialogNFCReadPermissionMsgColor(String dialogNFCReadPermissionMsgColor) {
        this.dialogNFCReadPermissionMsgColor = dialogNFCReadPermissionMsgColor;
    }

    public void setDialogNFCReadPermissionConfirmColor(String dialogNFCReadPermissionConfirmColor) {
        this.dialogNFCReadPermissionConfirmColor = dialogNFCReadPermissionConfirmColor;
    }

    public void setDialogNFCReadPermissionCancelColor(String dialogNFCReadPermissionCancelColor) {
        this.dialogNFCReadPermissionCancelColor = dialogNFCReadPermissionCancelColor;
    }

    /**
     * Hands the stored string, the Context and the caller's fallback straight to
     * ParamUtils.parseColor and returns its int unchanged. Nothing is cached, so each call parses
     * again, and a later setter call takes effect on the next read. For example, after
     * setConfigTitleColor(s), calling getConfigTitleColor(ctx, d) returns exactly parseColor(ctx,
     * s, d). Whatever parseColor gives for a null, empty or malformed string is what callers
     * receive, since this method adds no checks.
     */
    public int getConfigTitleColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, configTitleColor, defaultColor);
    }

    /**
     * The passport-number label and the chosen passport-number value read different fields, so the
     * two can differ and each takes its own fallback.
     */
    public int getPassportNoColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, passportNoColor, defaultColor);
    }

    public int getPassportNoValueColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, passportNoValueColor, defaultColor);
    }

    public int getValidityColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, validityColor, defaultColor);
    }

    public int getValidityHintColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, validityHintColor, defaultColor);
    }

    public int getValidityValueColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, validityValueColor, defaultColor);
    }

    public int getPhoneFrameColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, phoneFrameColor, defaultColor);
    }

    public int getPhoneBgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, phoneBgColor, defaultColor);
    }

    public int getPassportHintColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, passportHintColor, defaultColor);
    }

    /**
     * Reads the dark sign colour only; the light one comes from getAnimSignLightColor with its own
     * fallback, so a caller wanting both makes two calls.
     */
    public int getAnimSignDarkColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, animSignDarkColor, defaultColor);
    }

    public int getAnimSignLightColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, animSignLightColor, defaultColor);
    }

    public int getBirthdayColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, birthdayColor, defaultColor);
    }

    public int getBirthdayHintColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, birthdayHintColor, defaultColor);
    }

    public int getBirthdayValueColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, birthdayValueColor, defaultColor);
    }

    /**
     * The four next-button getters are independent: the enabled and disabled states each read
     * their own background and text strings. This class keeps no enabled flag, so the caller
     * chooses which pair to read from the button's current state.
     */
    public int getNextBtnEnableBgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, nextBtnEnableBgColor, defaultColor);
    }

    public int getNextBtnDisableBgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, nextBtnDisableBgColor, defaultColor);
    }

    public int getNextBtnEnableTxtColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, nextBtnEnableTxtColor, defaultColor);
    }

    public int getNextBtnDisableTxtColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, nextBtnDisableTxtColor, defaultColor);
    }

    /**
     * The seven date picker getters each parse one field with the fallback passed to that call; no
     * fallback is shared, so each caller passes a default for each part of the picker.
     */
    public int getDatePickerBgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, datePickerBgColor, defaultColor);
    }

    public int getDatePickerLineColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, datePickerLineColor, defaultColor);
    }

    public int getDatePickerConfirmColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, datePickerConfirmColor, defaultColor);
    }

    public int getDatePickerCancelColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, datePickerCancelColor, defaultColor);
    }

    public int getDatePickerDividerColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, datePickerDividerColor, defaultColor);
    }

    public int getDatePickerSelectedColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, datePickerSelectedColor, defaultColor);
    }

    public int getDatePickerDefaultColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, datePickerDefaultColor, defaultColor);
    }

    /**
     * Parses readTitleColor, which is separate from configTitleColor, so the reading page title
     * can differ from the configuration page title.
     */
    public int getReadTitleColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, readTitleColor, defaultColor);
    }

    public int getReadHintColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, readHintColor, defaultColor);
    }

    public int getReadBtnTxtColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, readBtnTxtColor, defaultColor);
    }

    public int getReadBtnBgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, readBtnBgColor, defaultColor);
    }

    public int getReadDialogBgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, readDialogBgColor, defaultColor);
    }

    public int getReadDialogTitleColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, readDialogTitleColor, defaultColor);
    }

    public int getReadDialogMsgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, readDialogMsgColor, defaultColor);
    }

    /**
     * Parses the success message colour. The dialog's general message colour comes from
     * getReadDialogMsgColor and the in-progress message colour from getReadDialogReadingMsgColor,
     * so the three states can be coloured separately.
     */
    public int getReadDialogSuccessMsgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, readDialogSuccessMsgColor, defaultColor);
    }

    public int getReadDialogHintColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, readDialogHintColor, defaultColor);
    }

    public int getReadDialogBtnBgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, readDialogBtnBgColor, defaultColor);
    }

    public int getReadDialogBtnTxtColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, readDialogBtnTxtColor, defaultColor);
    }

    public int getReadDialogReadingMsgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, readDialogReadingMsgColor, defaultColor);
    }

    /**
     * Parses the loading text colour. The loading image itself is read through
     * getVerifyLoadingBase64 or getVerifyLoadingPath, which return raw strings rather than parsed
     * values.
     */
    public int getLoadingTxtColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, loadingTxtColor, defaultColor);
    }

    /**
     * The NFC permission dialog getters mirror their four setters one to one; each parses its own
     * field with the fallback given on that call.
     */
    public int getDialogNFCPermissionTitleColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, dialogNFCPermissionTitleColor, defaultColor);
    }

    public int getDialogNFCPermissionMsgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, dialogNFCPermissionMsgColor, defaultColor);
    }

    public int getDialogNFCPermissionConfirmColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, dialogNFCPermissionConfirmColor, defaultColor);
    }

    public int getDialogNFCPermissionCancelColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, dialogNFCPermissionCancelColor, defaultColor);
    }

    /**
     * The config-error dialog getters cover title, message and confirm; no cancel colour getter
     * exists for this dialog, matching its fields.
     */
    public int getDialogConfigErrTitleColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, dialogConfigErrTitleColor, defaultColor);
    }

    public int getDialogConfigErrMsgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, dialogConfigErrMsgColor, defaultColor);
    }

    public int getDialogConfigErrConfirmColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, dialogConfigErrConfirmColor, defaultColor);
    }

    /**
     * The read-permission dialog getters read their own four fields, never the NFC permission
     * dialog fields above, even when those are set and these are not.
     */
    public int getDialogNFCReadPermissionTitleColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, dialogNFCReadPermissionTitleColor, defaultColor);
    }

    public int getDialogNFCReadPermissionMsgColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, dialogNFCReadPermissionMsgColor, defaultColor);
    }

    public int getDialogNFCReadPermissionConfirmColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, dialogNFCReadPermissionConfirmColor, defaultColor);
    }

    /**
     * The last colour getter. Like every other Context-taking getter, it parses on each call and
     * returns exactly what ParamUtils.parseColor returns.
     */
    public int getDialogNFCReadPermissionCancelColor(Context context, int defaultColor) {
        return ParamUtils.parseColor(context, dialogNFCReadPermissionCancelColor, defaultColor);
    }
}
