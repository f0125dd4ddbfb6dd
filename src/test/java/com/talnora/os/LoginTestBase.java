package com.talnora.os;

import static com.talnora.core.Ui.await;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.os.control.ProxyManager;
import com.talnora.os.ui.EfunLoginActivity;
import com.talnora.os.ui.fragment.IndexFragment;
import com.talnora.os.ui.view.IndexView;
import com.talnora.service.callback.OnLoginCallback;
import com.talnora.service.login.entity.LoginResultEntity;
import com.talnora.stub.LoginPages;
import com.talnora.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-in and the login host as the game does, with a login callback that records its result. */
@RunWith(RobolectricTestRunner.class)
public abstract class LoginTestBase {

    protected Application app;
    protected ActivityController<EfunLoginActivity> controller;
    protected EfunLoginActivity activity;
    protected LoginResultEntity result;
    protected boolean backPressed;

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        LoginPages.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EfunResConfiguration.setSDKLanguage(app, "en_US");
        ProxyManager.getInstance().setLoginCallback(new OnLoginCallback() {
            @Override
            public void onSuccess(LoginResultEntity entity) {
                result = entity;
            }

            @Override
            public void onBackPressed() {
                backPressed = true;
            }
        });
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    /** Opens the host and waits for its first page. */
    protected void openHost() throws Exception {
        controller = Robolectric.buildActivity(EfunLoginActivity.class).setup();
        activity = controller.get();
        await(() -> page() != null);
    }

    protected Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getId());
    }

    protected <T> T page(Class<T> type) throws Exception {
        await(() -> type.isInstance(page()) && page().getView() != null);
        return type.cast(page());
    }

    protected void awaitResult() throws Exception {
        await(() -> result != null);
    }

    protected void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void type(EditText field, String text) {
        field.setText(text);
    }

    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the dialog shown last. */
    protected void dialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected IndexView index() throws Exception {
        return (IndexView) page(IndexFragment.class).getView();
    }

    protected String text(TextView view) {
        return view.getText().toString();
    }
}
