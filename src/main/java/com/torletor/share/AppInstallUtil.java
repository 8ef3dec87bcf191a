/*
 * Reports whether an app with a given package name is installed by listing every installed package
 * and searching their names; SharePopup.share calls it before each share.
 */
package com.torletor.share;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.webkit.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

public class AppInstallUtil {
    /**
     * 判断相对应的App是否安装
     */
    @JavascriptInterface
    public static boolean isAppInstallen(Context context, String packageName) {
        try {
            // Flag 0 asks for basic package info only, and the loop keeps just the package names.
            List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(0);
            List<String> pName = new ArrayList<String>();
            if (packageInfoList != null) {
                for (int i = 0; i < packageInfoList.size(); i++) {
                    pName.add(packageInfoList.get(i).packageName);
                }
            }
            // The match is exact and case-sensitive on the full package name.
            return pName.contains(packageName);
        } catch (Exception e) {
            // Any exception from the package manager ends in false, the same answer as not
            // installed.
            e.printStackTrace();
        }
        return false;
    }
}
