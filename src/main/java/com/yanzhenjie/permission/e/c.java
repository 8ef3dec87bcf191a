/*
 * Runs the full permission flow. It first checks every requested permission synchronously with
 * checker a. Then it may show a rationale for some of the failures and request the failures
 * through the bridge. Finally it rechecks all requested permissions in the background with checker
 * b. It passes itself both as the rationale's resume object and into the bridge request. The
 * granted or denied callback gets the result on the main thread.
 */
package com.yanzhenjie.permission.e;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.yanzhenjie.permission.a.i;
import com.yanzhenjie.permission.a.l;
import com.yanzhenjie.permission.a.s;
import com.yanzhenjie.permission.bridge.a;
import com.yanzhenjie.permission.d_2;
import com.yanzhenjie.permission.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class c implements a.a_2, e_2, f {

    private static final l a = new s();
    private static final l b = new i();

    private com.yanzhenjie.permission.f.c c_3;
    private String[] d_3;
    /**
     * Holds the permissions that failed the first check; only these go into the bridge request.
     */
    private String[] h;
    /**
     * The default rationale shows nothing and calls resume.a() at once, which is a() below, so the
     * request follows straight away.
     */
    private d_2<List<String>> e = new d_2<List<String>>() {
        @Override
        public void a(Context context, List<String> rationale, e_2 resume) {
            resume.a();
        }
    };
    private com.yanzhenjie.permission.a_2<List<String>> f;
    private com.yanzhenjie.permission.a_2<List<String>> g;

    c(com.yanzhenjie.permission.f.c source) {
        this.c_3 = source;
    }

    @Override
    public f a(String... permissions) {
        this.d_3 = permissions;
        return this;
    }

    @Override
    public f a(d_2<List<String>> rationale) {
        this.e = rationale;
        return this;
    }

    @Override
    public f a(com.yanzhenjie.permission.a_2<List<String>> granted) {
        this.f = granted;
        return this;
    }

    @Override
    public f b(com.yanzhenjie.permission.a_2<List<String>> denied) {
        this.g = denied;
        return this;
    }

    @Override
    public void f_() {
        // Runs on the calling thread, unlike the recheck in c().
        List<String> deniedPermissionList = b(a, c_3, d_3);
        this.h = deniedPermissionList.toArray(new String[deniedPermissionList.size()]);
        if (h.length > 0) {
            // permissions for which a rationale should be shown first
            List<String> deniedRequestPermissionList = a(c_3, h);
            if (deniedRequestPermissionList.size() > 0) {
                // Passes this as the resume object: a() goes on to the request, while b() skips it
                // and goes to the recheck.
                e.a(c_3.a(), deniedRequestPermissionList, this);
            } else {
                a();
            }
        } else {
            // Nothing failed, so no request is made and the recheck alone decides.
            c();
        }
    }

    @Override
    public void a() {
        com.yanzhenjie.permission.bridge.a request = new com.yanzhenjie.permission.bridge.a(c_3);
        request.a(2);
        // Example: of {X, Y, Z}, if Y and Z fail the first check, h is {Y, Z} and only those two
        // are requested.
        request.a(h);
        request.a(this);
        com.yanzhenjie.permission.bridge.d.a().a(request);
    }

    @Override
    public void b() {
        c();
    }

    @Override
    public void c() {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... params) {
                // Rechecks the original d_3, not just h, using checker b, so a permission that
                // passed checker a can still end up denied.
                return c.b(c.b, c.this.c_3, c.this.d_3);
            }

            @Override
            protected void onPostExecute(List<String> deniedList) {
                a(deniedList);
            }

            protected void a(List<String> deniedList) {
                if (deniedList.isEmpty())
                    c.this.e();
                else
                    c.this.a(deniedList);
            }
        }.execute();
    }

    private void e() {
        // Granted gets every requested permission; if it throws, the error is logged and denied
        // gets that full list.
        if (f != null) {
            List<String> result = Arrays.asList(d_3);
            try {
                f.a(result);
            } catch (Exception e) {
                Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                if (g != null)
                    g.a(result);
            }
        }
    }

    private void a(List<String> deniedList) {
        if (g != null)
            g.a(deniedList);
    }

    private static List<String> b(l checker, com.yanzhenjie.permission.f.c source, String... permissions) {
        List<String> deniedList = new ArrayList<>(1);
        for (String permission : permissions)
            if (!checker.a(source.a(), permission))
                deniedList.add(permission);
        return deniedList;
    }

    /**
     * Keeps the order of the given permissions. An empty result sends f_() straight to a() with no
     * rationale.
     */
    private static List<String> a(com.yanzhenjie.permission.f.c source, String... permissions) {
        List<String> deniedList = new ArrayList<>(1);
        for (String permission : permissions)
            if (source.a(permission))
                deniedList.add(permission);
        return deniedList;
    }
}
