/*
 * Maps SDK creative types to layout codes: 3 and 103 give 2, 7 and 107 give 1, and any other type
 * gives 0.
 */
package com.huawei.ad;

public final class CreativeTypeUtil {

    // 2 = 大图布局, 1 = 小图布局, 0 = 不支持
    public static int getViewType(int creativeType) {
        switch (creativeType) {
            case 3:
            case 103:
                return 2;
            case 7:
            case 107:
                return 1;
            default:
                return 0;
        }
    }
}
