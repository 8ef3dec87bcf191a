/*
 * Checks a set of permissions without requesting any, then reports the outcome. The check runs on
 * an AsyncTask background thread. Then, on the main thread, either the granted callback gets every
 * requested permission or the denied callback gets those that failed. Any rationale passed in is
 * dropped.
 */
package com.yanzhenjie.permission.e;

import android.os.AsyncTask;
import android.util.Log;

import com.yanzhenjie.permission.a.l;
import com.yanzhenjie.permission.a.v;
import com.yanzhenjie.permission.d_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class a_2 implements f {

    private static final l a = new v();

    private com.yanzhenjie.permission.f.c b;
    private String[] c;
    private com.yanzhenjie.permission.a_2<List<String>> d;
    private com.yanzhenjie.permission.a_2<List<String>> e;

    a_2(com.yanzhenjie.permission.f.c source) {
        this.b = source;
    }

    @Override
    public f a(String... permissions) {
        // Must be set before f_(), because a null array makes the check throw.
        this.c = permissions;
        return this;
    }

    @Override
    public f a(d_2<List<String>> rationale) {
        return this;
    }

    @Override
    public f a(com.yanzhenjie.permission.a_2<List<String>> granted) {
        this.d = granted;
        return this;
    }

    @Override
    public f b(com.yanzhenjie.permission.a_2<List<String>> denied) {
        this.e = denied;
        return this;
    }

    @Override
    public void f_() {
        new AsyncTask<Void, Void, List<String>>() {

            @Override
            protected List<String> doInBackground(Void... params) {
                // Example: for {X, Y}, where only X passes checker a, the denied list is [Y] and e
                // receives [Y].
                return a_2.b(a_2.a, a_2.this.b, a_2.this.c);
            }

            @Override
            protected void onPostExecute(List<String> deniedList) {
                a(deniedList);
            }

            protected void a(List<String> deniedList) {
                // An empty permission array yields an empty list and so counts as granted.
                if (deniedList.isEmpty())
                    a_2.this.c();
                else
                    a_2.this.a(deniedList);
            }
        }.execute();
    }

    private void c() {
        // With no granted callback set, success reports nothing.
        if (d != null) {
            List<String> result = Arrays.asList(c);
            // If the granted callback throws, the error is logged and the full list goes to the
            // denied callback instead.
            try {
                d.a(result);
            } catch (Exception e) {
                Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                if (this.e != null)
                    this.e.a(result);
            }
        }
    }

    private void a(List<String> deniedList) {
        if (e != null)
            e.a(deniedList);
    }

    private static List<String> b(l checker, com.yanzhenjie.permission.f.c source,  String... permissions) {
        List<String> deniedList = new ArrayList<>(1);
        for (String permission : permissions)
            if (!checker.a(source.a(), permission))
                deniedList.add(permission);
        return deniedList;
    }
}
