package support;

import static org.junit.Assert.assertEquals;

import com.galrofen.base.data.AppPreferences;
import com.galrofen.base.data.bean.LoginBean;
import com.galrofen.base.data.db.UserDbStore;
import com.galrofen.base.data.login.LoginApi;

import server.ApiServer;

/**
 * A logged-in user for tests of jobs behind the login: an account on the server stand-in, logged in
 * through the app's own LoginApi (the token is captured as for any login) and saved as the login
 * screen saves it (preferences and the local user row).
 */
public final class Session {

    public static LoginBean.UserObjBean signIn(ApiServer server, String loginName) {
        server.addAccount(loginName, "secret", "1380000" + String.format("%04d", Math.abs(loginName.hashCode()) % 10000));
        LoginBean login = new LoginApi<LoginBean>().loginByPassword(loginName, "secret").getData();
        assertEquals(200, login.getCode());
        new UserDbStore<Object>().saveLoginInfo(login);
        AppPreferences.saveLoginUser(login.getUserObj());
        return login.getUserObj();
    }
}
