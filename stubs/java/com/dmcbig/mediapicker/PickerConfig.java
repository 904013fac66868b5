// Stand-in for MediaPicker (com.dmcbig:mediapicker, dmcbig): not served by Maven Central; the intent keys, modes and result code that PickerActivity reads and answers with.
package com.dmcbig.mediapicker;

public class PickerConfig {
    public static final String SELECT_MODE = "select_mode";
    public static final String MAX_SELECT_SIZE = "max_select_size";
    public static final String MAX_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";
    public static final int PICKER_IMAGE = 100;
    public static final int PICKER_IMAGE_VIDEO = 101;
    public static final int PICKER_VIDEO = 102;
    public static final int RESULT_CODE = 19901026;
}
