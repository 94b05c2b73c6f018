/*
 * Calls the app's user request through RetrofitManager, with a BaseObserver wrapping a
 * ResponseCallBack, and checks which callback method the reply reaches. getUser clears both result
 * fields, sends the request and waits until either field is set, and the tests then read the
 * fields. One test logs a member in first and expects the typed bean. The other stays logged out
 * and expects the failure code and its message.
 */
package com.example.cyymall.nets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.cyymall.AppTestBase;
import com.example.cyymall.nets.retrofit.BaseObserver;
import com.example.cyymall.nets.retrofit.ResponseCallBack;
import com.example.cyymall.nets.retrofit.RetrofitManager;
import com.example.cyymall.nets.retrofit.bean.UserBean;
import com.example.cyymall.nets.retrofit.util.GlobalUtils;

import org.junit.Test;

public class RetrofitManagerTest extends AppTestBase {

    private String fault;
    private UserBean user;

    private void getUser() {
        // Both fields are cleared first so that a result left from an earlier call cannot end the
        // wait.
        fault = null;
        user = null;
        RetrofitManager.getInstance(GlobalUtils.getApplication()).getUser(new BaseObserver<>(new ResponseCallBack<UserBean>() {
            @Override
            public void onFault(String code, UserBean data, String error) {
                fault = code + " " + error;
            }

            @Override
            public void onSuccess(UserBean data, int code) {
                user = data;
            }
        }));
        // Either field ends the wait. A reply routed to the wrong callback still returns here and
        // then fails the assertions that follow.
        await("the reply", () -> fault != null || user != null);
    }

    @Test
    public void storedTokenReachesTheBackEndAndTheTypedBeanReachesOnSuccess() throws Exception {
        loggedInAs("13800000001");
        getUser();
        assertNull(fault);
        assertEquals("13800000001", user.getMemberPhone());
    }

    @Test
    public void loggedOutSendsNoTokenAndTheFailureCodeReachesOnFaultWithItsMessage() {
        getUser();
        assertNull(user);
        // fault joins the code, a space and the error text, so this checks both the code and its
        // message.
        assertEquals("A00004 登录已失效，请重新登录", fault);
    }
}
