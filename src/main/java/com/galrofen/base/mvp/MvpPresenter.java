/*
 * Lists the lifecycle events a presenter is told about, one method per platform callback of that
 * name. onCreate and onActivityCreated also receive the host's Intent and arguments Bundle beside
 * the saved state, which may be null.
 */
package com.galrofen.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Lifecycle callbacks a view forwards to its presenters through LifeCycleDispatcher.
 */
public interface MvpPresenter {

    void onCreate(@Nullable Bundle savedInstanceState, Intent intent, Bundle arguments);

    void onActivityCreated(@Nullable Bundle savedInstanceState, Intent intent, Bundle arguments);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onDetach();

    void onSaveInstanceState(Bundle outState);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
}
