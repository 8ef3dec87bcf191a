package com.elsaria.common.guide.core;

/**
 * Handed to a guide page's layout listener to take the guide away.
 */
public interface GuideController {

    void dismiss();
}
