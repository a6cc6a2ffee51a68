package com.dmcbig.mediapicker;

/**
 * Stand-in for MediaPicker's PickerConfig (com.dmcbig.mediapicker is not served): the intent
 * extras and result codes of PickerActivity and PreviewActivity. The select_mode extra is not read:
 * only images (mode 100, the one the app asks for) are offered.
 */
public class PickerConfig {

    /** Largest file in bytes (long). */
    public static final String MAX_SELECT_SIZE = "max_select_size";
    /** Most files to pick (int). */
    public static final String MAX_SELECT_COUNT = "max_select_count";
    /** ArrayList of Media for PreviewActivity. */
    public static final String PRE_RAW_LIST = "pre_raw_List";
    /** ArrayList of Media in the result. */
    public static final String EXTRA_RESULT = "select_result";

    /** Result code of a confirmed pick. */
    public static final int RESULT_CODE = 19901026;
    /** Result code when the preview is left with Back; the selection is returned all the same. */
    public static final int RESULT_UPDATE_CODE = 1990;

    public static final long DEFAULT_SELECTED_MAX_SIZE = 188743680;
    public static final int DEFAULT_SELECTED_MAX_COUNT = 40;
}
