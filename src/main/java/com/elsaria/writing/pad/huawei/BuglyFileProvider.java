/*
 * Adds nothing to FileProvider, so all behavior comes from the support library class.
 */
package com.elsaria.writing.pad.huawei;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {

}
