/*
 * Holds string constants for OCR validation states and capture progress, a success code and two
 * photo source tags, plus OCRStage, which names the front, back and transition verification steps.
 */
package com.veldavan.face.ocr;

public class OCRConst {

    public static final String ocrInfoValid = "ocr_info_valid";

    public static final String ocrCertNameInvalid = "ocr_cert_name_invalid";

    public static final String ocrCertNameEmpty = "ocr_cert_name_empty";

    public static final String ocrCertNoInvalid = "ocr_cert_no_invalid";

    public static final String ocrCertNoInvalidEmpty = "ocr_cert_no_invalid_empty";

    public static final String frontNotCompleted = "front_not_completed";

    public static final String backNotCompleted = "back_not_completed";

    public static final String successCode = "1000";

    /**
     * OCRActivity.onPhotoTaken compares against these two tags: camera photos are cropped from a
     * preview frame, gallery photos are used as given.
     */
    public static final String sourcePhoto = "photo";

    public static final String sourceCamera = "camera";

    public enum OCRStage {
        //正面
        DTFOCRVerifyFront("DTFOCRVerifyFront"),
        //反面
        DTFOCRVerifyBack("DTFOCRVerifyBack"),
        DTFOCRVerifyTransition("DTFOCRVerifyTransition");

        private final String name;

        OCRStage(String name) {
            this.name = name;
        }

        /**
         * Returns the stored name, which matches each constant's own name.
         */
        @Override
        public String toString() {
            return this.name;
        }
    }
}
