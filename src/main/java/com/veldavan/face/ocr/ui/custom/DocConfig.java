/*
 * Holds the appearance settings for the document-capture screens and turns them into values the UI
 * can use. Images are kept as Base64/path string pairs, colors as raw strings, and one alpha as a
 * string. Setters store values without checking them. Color getters convert a value only when it
 * is read, by passing the stored string, a Context and a default to ParamUtils.getColor. Four
 * methods bundle dialog colors into a DialogStyle.Colors with shared R.color defaults.
 * getNextBgColor may copy a global override into its field, and getTakePhotoCoverAlpha parses and
 * range-checks its string with a fixed fallback.
 */
package com.veldavan.face.ocr.ui.custom;

import android.content.Context;
import android.text.TextUtils;

import com.veldavan.face.log.RecordService;
import com.veldavan.face.ocr.R;

import com.eldero.cx.activity.utils.ThemeOverrides;
import com.eldero.cx.activity.utils.DialogStyle;
import com.veldavan.face.util.ParamUtils;

/**
 * A single mutable instance holds every setting. Nothing is final or synchronized, so a getter
 * reads whatever the last setter wrote, and getNextBgColor can itself rewrite nextBgColor. Fields
 * never set stay null. Image getters return that null as is, and color getters pass it on to
 * ParamUtils.getColor together with the default.
 */
public class DocConfig {

    /**
     * Image settings come in pairs, a Base64 string and a path for the same picture, as with
     * backDefaultImgBase64 and backDefaultImgPath. This class keeps both independently and never
     * chooses between them, so callers decide which one wins when both are set.
     */
    private String backDefaultImgBase64;
    private String backDefaultImgPath;
    /**
     * Colors are kept as the exact strings handed to the setters. They become ints only inside the
     * getters, so a malformed value goes unnoticed until it is read.
     */
    private String bottomTipsColor;
    private String chooseCancelColor;
    private String chooseEnterIconBase64;
    private String chooseEnterIconPath;
    private String chooseFromAlbumColor;
    private String chooseTakePhotoColor;
    private String cleanIconBase64;
    private String cleanIconPath;
    /**
     * Exit dialog colors. getDialogExitConfig reads all four as title, message, confirm and
     * cancel, and each also has its own single getter taking a caller default.
     */
    private String dialogExitCancelColor;
    private String dialogExitConfirmColor;
    private String dialogExitMsgColor;
    private String dialogExitTitleColor;
    /**
     * The too-many-failures dialog has only three color fields, matching
     * getDialogFailTooManyConfig, which assigns no cancel color.
     */
    private String dialogFailTooManyConfirmColor;
    private String dialogFailTooManyMsgColor;
    private String dialogFailTooManyTitleColor;
    /**
     * The identify-fail dialog has no combined builder in this class. Its colors are read one at a
     * time through getters that take the caller's default.
     */
    private String dialogIdentifyFailConfirmColor;
    private String dialogIdentifyFailExitIconBase64;
    private String dialogIdentifyFailExitIconPath;
    private String dialogIdentifyFailHintColor;
    private String dialogIdentifyFailImgBase64;
    private String dialogIdentifyFailImgPath;
    private String dialogIdentifyFailTitleColor;
    private String dialogIdentifyFailTxtColor;
    /**
     * Network-error dialog colors, read as a set of four by getDialogNetworkErrConfig in the same
     * slots as the exit dialog.
     */
    private String dialogNetworkErrCancelColor;
    private String dialogNetworkErrConfirmColor;
    private String dialogNetworkErrMsgColor;
    private String dialogNetworkErrTitleColor;
    /**
     * No-permission dialog colors. The ToSet value fills the confirm slot in
     * getDialogNoPermissionConfig, since there is no field named confirm for this dialog.
     */
    private String dialogNoPermissionCancelColor;
    private String dialogNoPermissionMsgColor;
    private String dialogNoPermissionTitleColor;
    private String dialogNoPermissionToSetColor;
    private String exitIconBase64;
    private String exitIconPath;
    private String flashOffIconBase64;
    private String flashOffIconPath;
    private String flashOnIconBase64;
    private String flashOnIconPath;
    private String frontDefaultImgBase64;
    private String frontDefaultImgPath;
    private String infoCertNameColor;
    private String infoCertNoColor;
    private String infoDividerColor;
    private String infoHintColor;
    private String infoNoticeBgColor;
    private String infoNoticeIconBase64;
    private String infoNoticeIconPath;
    private String infoNoticeTxtColor;
    private String infoPageBgColor;
    private String infoTipsColor;
    private String livenessImgBase64;
    private String livenessImgPath;
    private String livenessLoadingBgColor;
    private String livenessLoadingImgBase64;
    private String livenessLoadingImgPath;
    private String livenessLoadingMsgColor;
    private String livenessMsgColor;
    private String livenessTipsColor;
    /**
     * This field can be overwritten by getNextBgColor from ThemeOverrides.nextBgColor, so after a
     * read it may no longer hold what setNextBgColor stored.
     */
    private String nextBgColor;
    private String nextDisableBgColor;
    private String nextDisableTxtColor;
    private String nextTxtColor;
    private String ocrActionSheetMaskColor;
    private String photoConfirmIconBase64;
    private String photoConfirmIconPath;
    private String photoRetakeIconBase64;
    private String photoRetakeIconPath;
    private String resultCertNameColor;
    private String resultCertNoColor;
    private String stageDefaultBgBase64;
    private String stageDefaultBgPath;
    private String stageDefaultTxtColor;
    private String stageDoneBgBase64;
    private String stageDoneBgPath;
    private String stageLineDefaultColor;
    private String stageLineSelectedColor;
    private String stageSelectedBgBase64;
    private String stageSelectedBgPath;
    private String stageSelectedTxtColor;
    /**
     * Kept as text and parsed again on every call to getTakePhotoCoverAlpha. Invalid text is
     * accepted here and only handled at read time.
     */
    private String takePhotoCoverAlpha;
    private String takePhotoExitIconBase64;
    private String takePhotoExitIconPath;
    private String takePhotoIconBase64;
    private String takePhotoIconPath;
    private String takePhotoRectBase64;
    private String takePhotoRectPath;
    private String takePhotoTipColor;
    private String takeRequestColor;
    private String takeRequestExitIconBase64;
    private String takeRequestExitIconPath;
    private String takeRequestImgBase64;
    private String takeRequestImgPath;
    private String takeRequestTitleColor;

    /**
     * Image getters like this one return the stored string unchanged, or null if it was never set.
     * No Base64 decoding or file lookup happens here.
     */
    public String getBackDefaultImgBase64() {
        return backDefaultImgBase64;
    }

    public String getBackDefaultImgPath() {
        return backDefaultImgPath;
    }

    /**
     * Color getters like this one hand the stored string, the Context and the caller's default to
     * ParamUtils.getColor, which produces the int. Nothing is cached, so the conversion is
     * repeated on every call.
     */
    public int getBottomTipsColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, bottomTipsColor, defaultColor);
    }

    public int getChooseCancelColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, chooseCancelColor, defaultColor);
    }

    public String getChooseEnterIconBase64() {
        return chooseEnterIconBase64;
    }

    public String getChooseEnterIconPath() {
        return chooseEnterIconPath;
    }

    public int getChooseFromAlbumColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, chooseFromAlbumColor, defaultColor);
    }

    public int getChooseTakePhotoColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, chooseTakePhotoColor, defaultColor);
    }

    /**
     * Returns only the Base64 half of the clean icon. The path half comes from getCleanIconPath,
     * and the two are set and read separately.
     */
    public String getCleanIconBase64() {
        return cleanIconBase64;
    }

    public String getCleanIconPath() {
        return cleanIconPath;
    }

    /**
     * For an unset field, this single getter and getDialogExitConfig pass different defaults: the
     * caller's value here, R.color.dtf_dialog_cancel_color there. The same field can therefore
     * come out differently depending on which path the UI uses.
     */
    public int getDialogExitCancelColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogExitCancelColor, defaultColor);
    }


    /**
     * Builds a new DialogStyle.Colors on each call and fills all four slots from the exit fields.
     * The default slot of ParamUtils.getColor receives the shared R.color.dtf_dialog_* resource
     * ids. Because the object is new and holds ints, changing it does not touch this config.
     */
    public DialogStyle.Colors getDialogExitConfig(Context context) {
        DialogStyle.Colors colors = new DialogStyle.Colors();
        colors.titleColor = ParamUtils.getColor(context, dialogExitTitleColor, R.color.dtf_dialog_title_color);
        colors.msgColor = ParamUtils.getColor(context, dialogExitMsgColor, R.color.dtf_dialog_msg_color);
        colors.confirmColor = ParamUtils.getColor(context, dialogExitConfirmColor, R.color.dtf_dialog_confirm_color);
        colors.cancelColor = ParamUtils.getColor(context, dialogExitCancelColor, R.color.dtf_dialog_cancel_color);
        return colors;
    }

    public int getDialogExitConfirmColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogExitConfirmColor, defaultColor);
    }

    public int getDialogExitMsgColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogExitMsgColor, defaultColor);
    }

    public int getDialogExitTitleColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogExitTitleColor, defaultColor);
    }


    /**
     * Same pattern as the exit dialog but with three fields. cancelColor is never assigned here,
     * so it keeps whatever value DialogStyle.Colors starts with.
     */
    public DialogStyle.Colors getDialogFailTooManyConfig(Context context) {
        DialogStyle.Colors colors = new DialogStyle.Colors();
        colors.titleColor = ParamUtils.getColor(context, dialogFailTooManyTitleColor, R.color.dtf_dialog_title_color);
        colors.msgColor = ParamUtils.getColor(context, dialogFailTooManyMsgColor, R.color.dtf_dialog_msg_color);
        colors.confirmColor = ParamUtils.getColor(context, dialogFailTooManyConfirmColor, R.color.dtf_dialog_confirm_color);
        return colors;
    }

    public int getDialogFailTooManyConfirmColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogFailTooManyConfirmColor, defaultColor);
    }

    public int getDialogFailTooManyMsgColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogFailTooManyMsgColor, defaultColor);
    }

    public int getDialogFailTooManyTitleColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogFailTooManyTitleColor, defaultColor);
    }

    public int getDialogIdentifyFailConfirmColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogIdentifyFailConfirmColor, defaultColor);
    }

    /**
     * The identify-fail dialog's exit icon is its own pair, separate from exitIcon,
     * takePhotoExitIcon and takeRequestExitIcon. Setting one of these leaves the others null.
     */
    public String getDialogIdentifyFailExitIconBase64() {
        return dialogIdentifyFailExitIconBase64;
    }

    public String getDialogIdentifyFailExitIconPath() {
        return dialogIdentifyFailExitIconPath;
    }

    public int getDialogIdentifyFailHintColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogIdentifyFailHintColor, defaultColor);
    }

    public String getDialogIdentifyFailImgBase64() {
        return dialogIdentifyFailImgBase64;
    }

    public String getDialogIdentifyFailImgPath() {
        return dialogIdentifyFailImgPath;
    }

    public int getDialogIdentifyFailTitleColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogIdentifyFailTitleColor, defaultColor);
    }

    public int getDialogIdentifyFailTxtColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogIdentifyFailTxtColor, defaultColor);
    }

    public int getDialogNetworkErrCancelColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogNetworkErrCancelColor, defaultColor);
    }

    /**
     * Fills title, message, confirm and cancel from the network-error fields, with the same
     * R.color defaults used by the other dialog builders.
     */
    public DialogStyle.Colors getDialogNetworkErrConfig(Context context) {
        DialogStyle.Colors colors = new DialogStyle.Colors();
        colors.titleColor = ParamUtils.getColor(context, dialogNetworkErrTitleColor, R.color.dtf_dialog_title_color);
        colors.msgColor = ParamUtils.getColor(context, dialogNetworkErrMsgColor, R.color.dtf_dialog_msg_color);
        colors.confirmColor = ParamUtils.getColor(context, dialogNetworkErrConfirmColor, R.color.dtf_dialog_confirm_color);
        colors.cancelColor = ParamUtils.getColor(context, dialogNetworkErrCancelColor, R.color.dtf_dialog_cancel_color);
        return colors;
    }

    public int getDialogNetworkErrConfirmColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogNetworkErrConfirmColor, defaultColor);
    }

    public int getDialogNetworkErrMsgColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogNetworkErrMsgColor, defaultColor);
    }

    public int getDialogNetworkErrTitleColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogNetworkErrTitleColor, defaultColor);
    }

    public int getDialogNoPermissionCancelColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogNoPermissionCancelColor, defaultColor);
    }


    /**
     * The confirm slot is read from dialogNoPermissionToSetColor. Changing that setter recolors
     * this dialog's confirm button; there is no separate confirm field.
     */
    public DialogStyle.Colors getDialogNoPermissionConfig(Context context) {
        DialogStyle.Colors colors = new DialogStyle.Colors();
        colors.titleColor = ParamUtils.getColor(context, dialogNoPermissionTitleColor, R.color.dtf_dialog_title_color);
        colors.msgColor = ParamUtils.getColor(context, dialogNoPermissionMsgColor, R.color.dtf_dialog_msg_color);
        colors.confirmColor = ParamUtils.getColor(context, dialogNoPermissionToSetColor, R.color.dtf_dialog_confirm_color);
        colors.cancelColor = ParamUtils.getColor(context, dialogNoPermissionCancelColor, R.color.dtf_dialog_cancel_color);
        return colors;
    }

    public int getDialogNoPermissionMsgColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogNoPermissionMsgColor, defaultColor);
    }

    public int getDialogNoPermissionTitleColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogNoPermissionTitleColor, defaultColor);
    }

    public int getDialogNoPermissionToSetColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, dialogNoPermissionToSetColor, defaultColor);
    }

    public String getExitIconBase64() {
        return exitIconBase64;
    }

    public String getExitIconPath() {
        return exitIconPath;
    }

    /**
     * The flash-off and flash-on icons are two independent pairs. Setting only one leaves the
     * other state's getters returning null.
     */
    public String getFlashOffIconBase64() {
        return flashOffIconBase64;
    }

    public String getFlashOffIconPath() {
        return flashOffIconPath;
    }

    public String getFlashOnIconBase64() {
        return flashOnIconBase64;
    }

    public String getFlashOnIconPath() {
        return flashOnIconPath;
    }

    /**
     * Front and back default images are stored separately, so a config may supply one side and
     * leave the other null.
     */
    public String getFrontDefaultImgBase64() {
        return frontDefaultImgBase64;
    }

    public String getFrontDefaultImgPath() {
        return frontDefaultImgPath;
    }

    /**
     * Reads infoCertNameColor. resultCertNameColor is a different field with its own getter, so
     * both must be set to color the name the same on both pages.
     */
    public int getInfoCertNameColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, infoCertNameColor, defaultColor);
    }

    public int getInfoCertNoColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, infoCertNoColor, defaultColor);
    }

    public int getInfoDividerColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, infoDividerColor, defaultColor);
    }

    public int getInfoHintColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, infoHintColor, defaultColor);
    }

    /**
     * Unlike the other color getters, the default arrives as a string and is converted by
     * ParamUtils.parseColor before the lookup. Java evaluates that argument before
     * ParamUtils.getColor runs, so parseColor is called even when infoNoticeBgColor is set.
     */
    public int getInfoNoticeBgColor(Context context, String defaultColorStr) {
        return ParamUtils.getColor(context, infoNoticeBgColor, ParamUtils.parseColor(defaultColorStr));
    }

    public String getInfoNoticeIconBase64() {
        return infoNoticeIconBase64;
    }

    public String getInfoNoticeIconPath() {
        return infoNoticeIconPath;
    }

    public int getInfoNoticeTxtColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, infoNoticeTxtColor, defaultColor);
    }

    public int getInfoPageBgColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, infoPageBgColor, defaultColor);
    }

    public int getInfoTipsColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, infoTipsColor, defaultColor);
    }

    public String getLivenessImgBase64() {
        return livenessImgBase64;
    }

    public String getLivenessImgPath() {
        return livenessImgPath;
    }

    public int getLivenessLoadingBgColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, livenessLoadingBgColor, defaultColor);
    }

    public String getLivenessLoadingImgBase64() {
        return livenessLoadingImgBase64;
    }

    public String getLivenessLoadingImgPath() {
        return livenessLoadingImgPath;
    }

    public int getLivenessLoadingMsgColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, livenessLoadingMsgColor, defaultColor);
    }

    public int getLivenessMsgColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, livenessMsgColor, defaultColor);
    }

    public int getLivenessTipsColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, livenessTipsColor, defaultColor);
    }

    /**
     * Checks the static ThemeOverrides.nextBgColor before this config's own value. Once applied,
     * the override is written into the field, so it persists after the static is cleared, until
     * setNextBgColor stores something new.
     */
    public int getNextBgColor(Context context, int defaultColor) {
        // A globally set override replaces this config's own value
        if (!TextUtils.isEmpty(ThemeOverrides.nextBgColor)){
            // Writing to the field rather than a local makes the override stick. For example, with
            // the field holding A and the override B, the method returns the color for B and the
            // field holds B afterwards, even if the override is later emptied.
            nextBgColor = ThemeOverrides.nextBgColor;
        }
        // When the override is null or empty, TextUtils.isEmpty skips the assignment and the
        // field's current value is used. That value is either what was last set or an override
        // copied in by an earlier call.
        return ParamUtils.getColor(context, nextBgColor, defaultColor);
    }

    public int getNextDisableBgColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, nextDisableBgColor, defaultColor);
    }

    public int getNextDisableTxtColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, nextDisableTxtColor, defaultColor);
    }

    public int getNextTxtColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, nextTxtColor, defaultColor);
    }

    /**
     * Mask color for the action sheet. Like the other colors it is resolved per call, so a new
     * value set between two reads takes effect on the next read.
     */
    public int getOcrActionSheetMaskColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, ocrActionSheetMaskColor, defaultColor);
    }

    public String getPhotoConfirmIconBase64() {
        return photoConfirmIconBase64;
    }

    public String getPhotoConfirmIconPath() {
        return photoConfirmIconPath;
    }

    public String getPhotoRetakeIconBase64() {
        return photoRetakeIconBase64;
    }

    public String getPhotoRetakeIconPath() {
        return photoRetakeIconPath;
    }

    /**
     * Result-page counterpart of getInfoCertNameColor. It reads resultCertNameColor, not the info
     * field.
     */
    public int getResultCertNameColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, resultCertNameColor, defaultColor);
    }

    public int getResultCertNoColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, resultCertNoColor, defaultColor);
    }

    public String getStageDefaultBgBase64() {
        return stageDefaultBgBase64;
    }

    public String getStageDefaultBgPath() {
        return stageDefaultBgPath;
    }

    public int getStageDefaultTxtColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, stageDefaultTxtColor, defaultColor);
    }

    /**
     * The done stage has a background pair but no text color field here. Text color for stages
     * exists only for the default and selected states.
     */
    public String getStageDoneBgBase64() {
        return stageDoneBgBase64;
    }

    public String getStageDoneBgPath() {
        return stageDoneBgPath;
    }

    /**
     * Stage connecting lines have two colors, default and selected. Each is resolved separately
     * with the caller's default.
     */
    public int getStageLineDefaultColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, stageLineDefaultColor, defaultColor);
    }

    public int getStageLineSelectedColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, stageLineSelectedColor, defaultColor);
    }

    public String getStageSelectedBgBase64() {
        return stageSelectedBgBase64;
    }

    public String getStageSelectedBgPath() {
        return stageSelectedBgPath;
    }

    public int getStageSelectedTxtColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, stageSelectedTxtColor, defaultColor);
    }

    // Falls back to 0.8 when unset, unparsable or not strictly between 0 and 1
    public double getTakePhotoCoverAlpha() {
        // TextUtils.isEmpty is true for both null and "", so an unset field goes straight to 0.8
        // without parsing or recording anything.
        if (!TextUtils.isEmpty(takePhotoCoverAlpha)) {
            try {
                // Double.parseDouble trims surrounding whitespace and accepts forms such as "0.5",
                // " 0.5 " and "5e-1". Each of these yields 0.5, which passes the range check
                // below.
                double alpha = Double.parseDouble(takePhotoCoverAlpha);
                // Both bounds are exclusive, so "0", "1", "1.5" and "-0.2" all return 0.8. "NaN"
                // parses but fails both comparisons and also returns 0.8. Out-of-range values are
                // not recorded; only parse failures reach the catch.
                if (alpha > 0 && alpha < 1) {
                    return alpha;
                }
            } catch (Throwable e) {
                // Text such as "abc" throws NumberFormatException and lands here. The raw string
                // is sent to RecordService under "docConfigEx" and "takePhotoCoverAlpha" with
                // first argument 3, then execution falls through to 0.8.
                RecordService.getInstance().recordEvent(3, "docConfigEx", "takePhotoCoverAlpha", takePhotoCoverAlpha);
            }
        }
        // The single fallback shared by the empty, unparsable and out-of-range cases, so callers
        // always get a value strictly between 0 and 1.
        return 0.8;
    }

    public String getTakePhotoExitIconBase64() {
        return takePhotoExitIconBase64;
    }

    public String getTakePhotoExitIconPath() {
        return takePhotoExitIconPath;
    }

    public String getTakePhotoIconBase64() {
        return takePhotoIconBase64;
    }

    public String getTakePhotoIconPath() {
        return takePhotoIconPath;
    }

    /**
     * The capture frame image, returned as stored. Like every image getter it is independent of
     * the path variant below it.
     */
    public String getTakePhotoRectBase64() {
        return takePhotoRectBase64;
    }

    public String getTakePhotoRectPath() {
        return takePhotoRectPath;
    }

    public int getTakePhotoTipColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, takePhotoTipColor, defaultColor);
    }

    /**
     * takeRequestColor and takeRequestTitleColor are separate fields. Setting only the title
     * leaves this getter to resolve a null string with the caller's default.
     */
    public int getTakeRequestColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, takeRequestColor, defaultColor);
    }

    public String getTakeRequestExitIconBase64() {
        return takeRequestExitIconBase64;
    }

    public String getTakeRequestExitIconPath() {
        return takeRequestExitIconPath;
    }

    public String getTakeRequestImgBase64() {
        return takeRequestImgBase64;
    }

    public String getTakeRequestImgPath() {
        return takeRequestImgPath;
    }

    public int getTakeRequestTitleColor(Context context, int defaultColor) {
        return ParamUtils.getColor(context, takeRequestTitleColor, defaultColor);
    }

    /**
     * Setters like this one store the argument as given, null included, with no trimming or format
     * check. A bad color or alpha string shows up only when the matching getter runs.
     */
    public void setBackDefaultImgBase64(String backDefaultImgBase64) {
        this.backDefaultImgBase64 = backDefaultImgBase64;
    }

    public void setBackDefaultImgPath(String backDefaultImgPath) {
        this.backDefaultImgPath = backDefaultImgPath;
    }

    public void setBottomTipsColor(String bottomTipsColor) {
        this.bottomTipsColor = bottomTipsColor;
    }

    public void setChooseCancelColor(String chooseCancelColor) {
        this.chooseCancelColor = chooseCancelColor;
    }

    public void setChooseEnterIconBase64(String chooseEnterIconBase64) {
        this.chooseEnterIconBase64 = chooseEnterIconBase64;
    }

    public void setChooseEnterIconPath(String chooseEnterIconPath) {
        this.chooseEnterIconPath = chooseEnterIconPath;
    }

    public void setChooseFromAlbumColor(String chooseFromAlbumColor) {
        this.chooseFromAlbumColor = chooseFromAlbumColor;
    }

    public void setChooseTakePhotoColor(String chooseTakePhotoColor) {
        this.chooseTakePhotoColor = chooseTakePhotoColor;
    }

    public void setCleanIconBase64(String cleanIconBase64) {
        this.cleanIconBase64 = cleanIconBase64;
    }

    public void setCleanIconPath(String cleanIconPath) {
        this.cleanIconPath = cleanIconPath;
    }

    public void setDialogExitCancelColor(String dialogExitCancelColor) {
        this.dialogExitCancelColor = dialogExitCancelColor;
    }

    public void setDialogExitConfirmColor(String dialogExitConfirmColor) {
        this.dialogExitConfirmColor = dialogExitConfirmColor;
    }

    public void setDialogExitMsgColor(String dialogExitMsgColor) {
        this.dialogExitMsgColor = dialogExitMsgColor;
    }

    public void setDialogExitTitleColor(String dialogExitTitleColor) {
        this.dialogExitTitleColor = dialogExitTitleColor;
    }

    /**
     * This value is read both by its single getter and as the confirm slot of
     * getDialogFailTooManyConfig.
     */
    public void setDialogFailTooManyConfirmColor(String dialogFailTooManyConfirmColor) {
        this.dialogFailTooManyConfirmColor = dialogFailTooManyConfirmColor;
    }

    public void setDialogFailTooManyMsgColor(String dialogFailTooManyMsgColor) {
        this.dialogFailTooManyMsgColor = dialogFailTooManyMsgColor;
    }

    public void setDialogFailTooManyTitleColor(String dialogFailTooManyTitleColor) {
        this.dialogFailTooManyTitleColor = dialogFailTooManyTitleColor;
    }

    public void setDialogIdentifyFailConfirmColor(String dialogIdentifyFailConfirmColor) {
        this.dialogIdentifyFailConfirmColor = dialogIdentifyFailConfirmColor;
    }

    public void setDialogIdentifyFailExitIconBase64(String dialogIdentifyFailExitIconBase64) {
        this.dialogIdentifyFailExitIconBase64 = dialogIdentifyFailExitIconBase64;
    }

    public void setDialogIdentifyFailExitIconPath(String dialogIdentifyFailExitIconPath) {
        this.dialogIdentifyFailExitIconPath = dialogIdentifyFailExitIconPath;
    }

    public void setDialogIdentifyFailHintColor(String dialogIdentifyFailHintColor) {
        this.dialogIdentifyFailHintColor = dialogIdentifyFailHintColor;
    }

    public void setDialogIdentifyFailImgBase64(String dialogIdentifyFailImgBase64) {
        this.dialogIdentifyFailImgBase64 = dialogIdentifyFailImgBase64;
    }

    public void setDialogIdentifyFailImgPath(String dialogIdentifyFailImgPath) {
        this.dialogIdentifyFailImgPath = dialogIdentifyFailImgPath;
    }

    public void setDialogIdentifyFailTitleColor(String dialogIdentifyFailTitleColor) {
        this.dialogIdentifyFailTitleColor = dialogIdentifyFailTitleColor;
    }

    public void setDialogIdentifyFailTxtColor(String dialogIdentifyFailTxtColor) {
        this.dialogIdentifyFailTxtColor = dialogIdentifyFailTxtColor;
    }

    public void setDialogNetworkErrCancelColor(String dialogNetworkErrCancelColor) {
        this.dialogNetworkErrCancelColor = dialogNetworkErrCancelColor;
    }

    public void setDialogNetworkErrConfirmColor(String dialogNetworkErrConfirmColor) {
        this.dialogNetworkErrConfirmColor = dialogNetworkErrConfirmColor;
    }

    public void setDialogNetworkErrMsgColor(String dialogNetworkErrMsgColor) {
        this.dialogNetworkErrMsgColor = dialogNetworkErrMsgColor;
    }

    public void setDialogNetworkErrTitleColor(String dialogNetworkErrTitleColor) {
        this.dialogNetworkErrTitleColor = dialogNetworkErrTitleColor;
    }

    public void setDialogNoPermissionCancelColor(String dialogNoPermissionCancelColor) {
        this.dialogNoPermissionCancelColor = dialogNoPermissionCancelColor;
    }

    public void setDialogNoPermissionMsgColor(String dialogNoPermissionMsgColor) {
        this.dialogNoPermissionMsgColor = dialogNoPermissionMsgColor;
    }

    public void setDialogNoPermissionTitleColor(String dialogNoPermissionTitleColor) {
        this.dialogNoPermissionTitleColor = dialogNoPermissionTitleColor;
    }

    /**
     * Feeds the confirm slot of getDialogNoPermissionConfig as well as
     * getDialogNoPermissionToSetColor.
     */
    public void setDialogNoPermissionToSetColor(String dialogNoPermissionToSetColor) {
        this.dialogNoPermissionToSetColor = dialogNoPermissionToSetColor;
    }

    public void setExitIconBase64(String exitIconBase64) {
        this.exitIconBase64 = exitIconBase64;
    }

    public void setExitIconPath(String exitIconPath) {
        this.exitIconPath = exitIconPath;
    }

    public void setFlashOffIconBase64(String flashOffIconBase64) {
        this.flashOffIconBase64 = flashOffIconBase64;
    }

    public void setFlashOffIconPath(String flashOffIconPath) {
        this.flashOffIconPath = flashOffIconPath;
    }

    public void setFlashOnIconBase64(String flashOnIconBase64) {
        this.flashOnIconBase64 = flashOnIconBase64;
    }

    public void setFlashOnIconPath(String flashOnIconPath) {
        this.flashOnIconPath = flashOnIconPath;
    }

    public void setFrontDefaultImgBase64(String frontDefaultImgBase64) {
        this.frontDefaultImgBase64 = frontDefaultImgBase64;
    }

    public void setFrontDefaultImgPath(String frontDefaultImgPath) {
        this.frontDefaultImgPath = frontDefaultImgPath;
    }

    public void setInfoCertNameColor(String infoCertNameColor) {
        this.infoCertNameColor = infoCertNameColor;
    }

    public void setInfoCertNoColor(String infoCertNoColor) {
        this.infoCertNoColor = infoCertNoColor;
    }

    public void setInfoDividerColor(String infoDividerColor) {
        this.infoDividerColor = infoDividerColor;
    }

    public void setInfoHintColor(String infoHintColor) {
        this.infoHintColor = infoHintColor;
    }

    /**
     * Stores the configured string. The matching getter is the only one whose default is also a
     * string, parsed on each call.
     */
    public void setInfoNoticeBgColor(String infoNoticeBgColor) {
        this.infoNoticeBgColor = infoNoticeBgColor;
    }

    public void setInfoNoticeIconBase64(String infoNoticeIconBase64) {
        this.infoNoticeIconBase64 = infoNoticeIconBase64;
    }

    public void setInfoNoticeIconPath(String infoNoticeIconPath) {
        this.infoNoticeIconPath = infoNoticeIconPath;
    }

    public void setInfoNoticeTxtColor(String infoNoticeTxtColor) {
        this.infoNoticeTxtColor = infoNoticeTxtColor;
    }

    public void setInfoPageBgColor(String infoPageBgColor) {
        this.infoPageBgColor = infoPageBgColor;
    }

    public void setInfoTipsColor(String infoTipsColor) {
        this.infoTipsColor = infoTipsColor;
    }

    public void setLivenessImgBase64(String livenessImgBase64) {
        this.livenessImgBase64 = livenessImgBase64;
    }

    public void setLivenessImgPath(String livenessImgPath) {
        this.livenessImgPath = livenessImgPath;
    }

    public void setLivenessLoadingBgColor(String livenessLoadingBgColor) {
        this.livenessLoadingBgColor = livenessLoadingBgColor;
    }

    public void setLivenessLoadingImgBase64(String livenessLoadingImgBase64) {
        this.livenessLoadingImgBase64 = livenessLoadingImgBase64;
    }

    public void setLivenessLoadingImgPath(String livenessLoadingImgPath) {
        this.livenessLoadingImgPath = livenessLoadingImgPath;
    }

    public void setLivenessLoadingMsgColor(String livenessLoadingMsgColor) {
        this.livenessLoadingMsgColor = livenessLoadingMsgColor;
    }

    public void setLivenessMsgColor(String livenessMsgColor) {
        this.livenessMsgColor = livenessMsgColor;
    }

    public void setLivenessTipsColor(String livenessTipsColor) {
        this.livenessTipsColor = livenessTipsColor;
    }

    /**
     * A value stored here can be replaced on the next getNextBgColor call if
     * ThemeOverrides.nextBgColor is non-empty at that moment. Calling this setter again after an
     * override restores the configured value until the next read.
     */
    public void setNextBgColor(String nextBgColor) {
        this.nextBgColor = nextBgColor;
    }

    public void setNextDisableBgColor(String nextDisableBgColor) {
        this.nextDisableBgColor = nextDisableBgColor;
    }

    public void setNextDisableTxtColor(String nextDisableTxtColor) {
        this.nextDisableTxtColor = nextDisableTxtColor;
    }

    public void setNextTxtColor(String nextTxtColor) {
        this.nextTxtColor = nextTxtColor;
    }

    public void setOcrActionSheetMaskColor(String ocrActionSheetMaskColor) {
        this.ocrActionSheetMaskColor = ocrActionSheetMaskColor;
    }

    public void setPhotoConfirmIconBase64(String photoConfirmIconBase64) {
        this.photoConfirmIconBase64 = photoConfirmIconBase64;
    }

    public void setPhotoConfirmIconPath(String photoConfirmIconPath) {
        this.photoConfirmIconPath = photoConfirmIconPath;
    }

    public void setPhotoRetakeIconBase64(String photoRetakeIconBase64) {
        this.photoRetakeIconBase64 = photoRetakeIconBase64;
    }

    public void setPhotoRetakeIconPath(String photoRetakeIconPath) {
        this.photoRetakeIconPath = photoRetakeIconPath;
    }

    public void setResultCertNameColor(String resultCertNameColor) {
        this.resultCertNameColor = resultCertNameColor;
    }

    public void setResultCertNoColor(String resultCertNoColor) {
        this.resultCertNoColor = resultCertNoColor;
    }

    public void setStageDefaultBgBase64(String stageDefaultBgBase64) {
        this.stageDefaultBgBase64 = stageDefaultBgBase64;
    }

    public void setStageDefaultBgPath(String stageDefaultBgPath) {
        this.stageDefaultBgPath = stageDefaultBgPath;
    }

    public void setStageDefaultTxtColor(String stageDefaultTxtColor) {
        this.stageDefaultTxtColor = stageDefaultTxtColor;
    }

    public void setStageDoneBgBase64(String stageDoneBgBase64) {
        this.stageDoneBgBase64 = stageDoneBgBase64;
    }

    public void setStageDoneBgPath(String stageDoneBgPath) {
        this.stageDoneBgPath = stageDoneBgPath;
    }

    public void setStageLineDefaultColor(String stageLineDefaultColor) {
        this.stageLineDefaultColor = stageLineDefaultColor;
    }

    public void setStageLineSelectedColor(String stageLineSelectedColor) {
        this.stageLineSelectedColor = stageLineSelectedColor;
    }

    public void setStageSelectedBgBase64(String stageSelectedBgBase64) {
        this.stageSelectedBgBase64 = stageSelectedBgBase64;
    }

    public void setStageSelectedBgPath(String stageSelectedBgPath) {
        this.stageSelectedBgPath = stageSelectedBgPath;
    }

    public void setStageSelectedTxtColor(String stageSelectedTxtColor) {
        this.stageSelectedTxtColor = stageSelectedTxtColor;
    }

    /**
     * The string is not parsed here. Any text is accepted and later resolved by
     * getTakePhotoCoverAlpha to a value in (0, 1) or to 0.8.
     */
    public void setTakePhotoCoverAlpha(String takePhotoCoverAlpha) {
        this.takePhotoCoverAlpha = takePhotoCoverAlpha;
    }

    public void setTakePhotoExitIconBase64(String takePhotoExitIconBase64) {
        this.takePhotoExitIconBase64 = takePhotoExitIconBase64;
    }

    public void setTakePhotoExitIconPath(String takePhotoExitIconPath) {
        this.takePhotoExitIconPath = takePhotoExitIconPath;
    }

    public void setTakePhotoIconBase64(String takePhotoIconBase64) {
        this.takePhotoIconBase64 = takePhotoIconBase64;
    }

    public void setTakePhotoIconPath(String takePhotoIconPath) {
        this.takePhotoIconPath = takePhotoIconPath;
    }

    /**
     * Sets only the Base64 half of the capture frame. setTakePhotoRectPath fills the other half,
     * and neither clears the other.
     */
    public void setTakePhotoRectBase64(String takePhotoRectBase64) {
        this.takePhotoRectBase64 = takePhotoRectBase64;
    }

    public void setTakePhotoRectPath(String takePhotoRectPath) {
        this.takePhotoRectPath = takePhotoRectPath;
    }

    public void setTakePhotoTipColor(String takePhotoTipColor) {
        this.takePhotoTipColor = takePhotoTipColor;
    }

    public void setTakeRequestColor(String takeRequestColor) {
        this.takeRequestColor = takeRequestColor;
    }

    public void setTakeRequestExitIconBase64(String takeRequestExitIconBase64) {
        this.takeRequestExitIconBase64 = takeRequestExitIconBase64;
    }

    public void setTakeRequestExitIconPath(String takeRequestExitIconPath) {
        this.takeRequestExitIconPath = takeRequestExitIconPath;
    }

    public void setTakeRequestImgBase64(String takeRequestImgBase64) {
        this.takeRequestImgBase64 = takeRequestImgBase64;
    }

    public void setTakeRequestImgPath(String takeRequestImgPath) {
        this.takeRequestImgPath = takeRequestImgPath;
    }

    /**
     * Last of the plain setters. Like the rest it overwrites the previous value for this single
     * field and affects only later reads of getTakeRequestTitleColor.
     */
    public void setTakeRequestTitleColor(String takeRequestTitleColor) {
        this.takeRequestTitleColor = takeRequestTitleColor;
    }
}
