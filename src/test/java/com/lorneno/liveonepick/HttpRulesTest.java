package com.lorneno.liveonepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.IdolResponse;
import com.lorneno.liveonepick.entity.LoginResponse;
import com.lorneno.liveonepick.entity.Splash;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** HttpBuilder's rules against the stub server: what is a success, what becomes an ApiException. */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    @Before
    public void setUp() throws Exception {
        Fixture.reset();
    }

    /** Subscribes as the screens do and idles the main looper until the observer has been called. */
    private static <T> Object call(Observable<T> call) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        call.subscribe(new BaseObserver<T>() {
            @Override
            public void onSuccess(T t) {
                result.set(t);
            }

            @Override
            public void onFailure(ApiException e) {
                result.set(e);
            }
        });
        Wait.until("the reply", 5000, () -> result.get() != null);
        return result.get();
    }

    @Test
    public void successIsParsedIntoItsEntity() throws Exception {
        Splash splash = (Splash) call(new HttpBuilder("/api/c/launchImage/getList").get(Splash.class));
        assertEquals(2, splash.getResultObject().getUrlList().size());

        Fixture.signIn("1");
        IdolResponse follows = (IdolResponse) call(new HttpBuilder(ServerUris.FOLLOW).postJson(IdolResponse.class));
        assertEquals(2, follows.getResultObject().size());
    }

    @Test
    public void failuresBecomeApiExceptions() throws Exception {
        ApiException wrongPassword = (ApiException) call(new HttpBuilder(ServerUris.PASSWORDLOGIN)
                .params("userName", "13800000001").params("password", "wrong123").postJson(LoginResponse.class));
        assertTrue(wrongPassword.getCode() != 200);
        assertEquals("用户名或密码错误", wrongPassword.getMessage());

        ApiException notFound = (ApiException) call(new HttpBuilder("/api/c/none").get(Splash.class));
        assertEquals(404, notFound.getCode());
    }

    @Test
    public void unknownTokenWithoutToken99RaisesNoPrompt() throws Exception {
        Fixture.signIn("1");
        Fixture.reset();
        ApiException expired = (ApiException) call(new HttpBuilder(ServerUris.FOLLOW).postJson(IdolResponse.class, 0));
        assertEquals(10086, expired.getCode());
        assertEquals("", expired.getMessage());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
