/*
 * Drives the login, action and bind use cases through the network layer and checks which
 * subscriber callbacks arrive, in what order and on which thread. Every subscriber writes to the
 * shared calls list through record, which tags any callback that ran off the main thread. An
 * expected string without that tag therefore also proves delivery on the main thread. answer reads
 * and clears the list once per call, so a test collects one call's answer before starting the
 * next.
 */
package com.lorsano.mworking.ldxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lorsano.mworking.ldxt.base.BaseSubscriber;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import mvp.model.bean.user.UserInfo;
import mvp.usecase.domain.main.DoActU;
import mvp.usecase.domain.main.LoginU;
import mvp.usecase.domain.setting.BindU;
import mvp.usecase.net.BSubscriber3;
import mvp.usecase.net.BSubscriber4;

/** The network layer: use cases through the real RestRepository against the stand-in server. */
public class NetTest extends AppTest {

    /** The callbacks a subscriber received, in order, each marked with whether it ran on the main thread. */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    private void record(String call) {
        // Compares the main looper's thread with the current one; a callback on the main thread
        // adds nothing, so "completed" stays exactly "completed" and the checks in answer can
        // match it.
        calls.add(call + (Looper.getMainLooper().getThread() == Thread.currentThread() ? "" : " off main"));
    }

    private void login(String password) {
        // The password goes out as the lowercase hex of its MD5 digest, 32 characters;
        // login("wrong") hashes its text the same way, so only the server's comparison differs.
        new LoginU(ACCOUNT, new String(Hex.encodeHex(DigestUtils.md5(password))), "0.0", "0.0", "udid")
                .execute(new BaseSubscriber<UserInfo>(app) {
                    @Override
                    public void onResponseSuccess(UserInfo data) {
                        record("success " + data.getUid());
                    }

                    @Override
                    public void onErrorCode(int code) {
                        record("code " + code);
                        // Calling the base handler keeps its own reaction to the code, which is
                        // what puts the server's message in the toast that
                        // aServerErrorCodeIsShownThenCompletes checks.
                        super.onErrorCode(code);
                    }

                    @Override
                    public void onCompleted() {
                        record("completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        record("error");
                    }
                });
    }

    /** Waits for the call's last callback, then for anything that would wrongly follow it. */
    private String answer() {
        waitFor(() -> calls.contains("completed") || calls.contains("error"));
        waitFor(() -> true);
        String answer = String.join(", ", calls);
        calls.clear();
        return answer;
    }

    @Test
    public void answersArriveOnTheMainThreadWhicheverThreadCalled() throws Exception {
        Thread caller = new Thread(() -> login(PASSWORD));
        caller.start();
        // Joining makes sure execute has been called before answer starts waiting; the expected
        // text carries no " off main", so the callbacks reached the main thread although the call
        // began elsewhere.
        caller.join();
        assertEquals("success u1001, completed", answer());

        // Without a signed-in user this call builds no request and reports nothing.
        new DoActU().execute(new BSubscriber3(app) {
            @Override
            public void onResponseSuccess() {
                record("success");
            }
        });
        waitFor(() -> true);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void aServerErrorCodeIsShownThenCompletes() {
        login("wrong");
        // An error code is followed by onCompleted and no onError, giving "code 50001, completed".
        assertEquals("code 50001, completed", answer());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anUnreachableServerEndsInErrorAlone() {
        server.stop();
        login(PASSWORD);
        // With the server stopped the call fails before any response, so onError is the only
        // callback and onCompleted does not follow.
        assertEquals("error", answer());
    }

    @Test
    public void bindErrorsPassTheServersMessage() {
        signIn();
        new BindU("0123", "on").execute(new BSubscriber3(app) {
            @Override
            public void onResponseSuccess() {
                record("bound");
            }
        });
        // Waiting for "bound" without calling answer leaves it in the list, which is why the
        // second bind's expected answer starts with it.
        waitFor(() -> calls.contains("bound"));
        new BindU("4567", "on").execute(new BSubscriber4(app) {
            @Override
            public void onResponseSuccess() {
                record("success");
            }

            @Override
            public void onErrorCode(int code, String errmsg) {
                record(code + " " + errmsg);
            }

            @Override
            public void onCompleted() {
                record("completed");
            }
        });
        assertEquals("bound, 50029 账号已绑定其他设备, completed", answer());
    }
}
