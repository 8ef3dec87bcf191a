/*
 * A fluent builder for a permission check: each setter returns this, and f_() starts the run.
 */
package com.yanzhenjie.permission.e;

import com.yanzhenjie.permission.d_2;

import java.util.List;

public interface f {

    f a(String... permissions);

    f a(d_2<List<String>> rationale);

    f a(com.yanzhenjie.permission.a_2<List<String>> granted);

    f b(com.yanzhenjie.permission.a_2<List<String>> denied);

    void f_();
}
