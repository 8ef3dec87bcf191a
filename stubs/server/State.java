/*
 * Stand-in for the app's backend server: the state it keeps (accounts, sessions, SMS codes,
 * articles, folders, recycle bin, images, orders, feedback). Callers hold the ApiServer's lock.
 */
package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {

    public static class Account {
        public int id;
        public String loginName;
        public String password;
        public String mobile = "";
        public String nickname = "";
        public String headPath = "";
        public String loginType = "ACCOUNT";
        public String gender = "";
        public String mail = "";
        public String address = "";
        public String addTime;
        public String lastLoginTime = "";
        public String huaweiOpenId = "";
        public String huaweiNickName = "";
        public String wechatOpenId = "";
        public String wechatNickName = "";
    }

    final SecureRandom random = new SecureRandom();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    public List<Account> getAccounts() {
        return accounts;
    }

    int nextId() {
        return nextId++;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    Account addAccount(String loginName, String password, String mobile) {
        Account account = new Account();
        account.id = nextId();
        account.loginName = loginName;
        account.password = password;
        account.mobile = mobile == null ? "" : mobile;
        account.nickname = loginName;
        account.addTime = now();
        accounts.add(account);
        return account;
    }

    Account findAccount(String loginName) {
        for (Account account : accounts) {
            if (account.loginName.equals(loginName)) {
                return account;
            }
        }
        return null;
    }

    Account findByMobile(String mobile) {
        for (Account account : accounts) {
            if (!mobile.isEmpty() && account.mobile.equals(mobile)) {
                return account;
            }
        }
        return null;
    }

    Account accountOfToken(String token) {
        Integer id = sessions.get(token);
        if (id == null) {
            return null;
        }
        for (Account account : accounts) {
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    String newSession(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, account.id);
        account.lastLoginTime = now();
        return token;
    }

    String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }
}
