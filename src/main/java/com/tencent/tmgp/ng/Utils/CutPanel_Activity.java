package com.tencent.tmgp.ng.Utils;

/**
 * Sits in the activity chain between Photo_Activity and SystemUI_Activity and adds nothing of its
 * own.
 */
public class CutPanel_Activity extends SystemUI_Activity {
}
