/*
 * Shows an OcrTipToast as soon as the layout is set. It also builds an Observable whose subscribe
 * action creates the toast if the field is null, shows it, emits true and completes.
 */
package com.jalvotra.kuaidai.app.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jalvotra.daidai.R;

import rx.Observable;
import unnamed.OcrTipToast;
import rx.Subscriber;

public class TestActivity extends Activity {

    OcrTipToast loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        if (loadingDialog == null)
            loadingDialog = new OcrTipToast(getBaseContext());
        loadingDialog.show();

        Observable.create(new Observable.OnSubscribe() {

            @Override
            public void call(Object arg0) {
                // The OnSubscribe is raw, so its argument is cast to a subscriber of Boolean
                // before emitting.
                Subscriber<? super Boolean> sb = (Subscriber<? super Boolean>) arg0;
                if (loadingDialog == null)
                    loadingDialog = new OcrTipToast(getBaseContext());
                loadingDialog.show();
                sb.onNext(true);
                sb.onCompleted();
            }
        });
    }

}
