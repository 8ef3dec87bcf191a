/*
 * Holds three fixed arrays of ad slot ids; AdLoader picks one entry of the backup array for each
 * native ad load.
 */
package com.huawei.ad;

public interface AdUnitIds {

    /*******************华为广告位*****************/

    String[] slotIdsPrimary = new String[]{"YOUR_SLOT_ID_1", "YOUR_SLOT_ID_2","YOUR_SLOT_ID_3","YOUR_SLOT_ID_4"};

    String[] slotIdsBackup = new String[]{"YOUR_SLOT_ID_5", "YOUR_SLOT_ID_6","YOUR_SLOT_ID_7","YOUR_SLOT_ID_8"};

    String[] slotIdsExtra = new String[]{"YOUR_SLOT_ID_9", "YOUR_SLOT_ID_10"};
}
