/*
 * Stand-in for the app's backend server: the state it keeps (accounts, sessions, SMS codes,
 * articles, folders, recycle bin, images, orders, feedback). Callers hold the ApiServer's lock.
 */
package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
        /** VIP trial uses granted on sign-up (the app's help text: 10 uses). */
        public int freeUseCount = 10;
        /** VIP periods granted by completed purchase reports. */
        public final List<Vip> vips = new ArrayList<>();
        String silverDay = "";
        int silverUsedToday;
    }

    /** A VIP period bought with a package. */
    public static class Vip {
        public int id;
        public String level;
        public String name;
        public String summary;
        public long start;
        public long end;
        public int dailyLimit;
        public int packageTime;
        public String packageTimeType;
    }

    /** A VIP package offered for purchase. */
    public static class Package {
        public final int id;
        public final String name;
        public final String priceLevel;
        public final String salesPrice;
        public final String defaultPrice;
        public final int days;
        public final int dailyLimit;
        public final String summary;

        Package(int id, String name, String priceLevel, String salesPrice, String defaultPrice, int days,
                int dailyLimit, String summary) {
            this.id = id;
            this.name = name;
            this.priceLevel = priceLevel;
            this.salesPrice = salesPrice;
            this.defaultPrice = defaultPrice;
            this.days = days;
            this.dailyLimit = dailyLimit;
            this.summary = summary;
        }
    }

    static final List<Package> PACKAGES = Arrays.asList(
            new Package(1, "白银会员月卡", "SILVER", "18", "18", 30, 5, "白银会员：每日可写作5次"),
            new Package(2, "黄金会员月卡", "GOLD", "38", "48", 30, 0, "黄金会员：不限次数写作"),
            new Package(3, "黄金会员年卡", "GOLD", "298", "576", 365, 0, "黄金会员：不限次数写作"));

    /** An article of an account; in the recycle bin while recycled. */
    public static class Article {
        public int id;
        public int accountId;
        public String folderId = "-1";
        public String title;
        /** The text as html paragraphs. */
        public String content;
        /** The content the article was created with (its first draft). */
        public String initialContent;
        /** normal.upload (the user's own), normal / normal.tips / normal.net.hot / normal.sys.hot (AI writing). */
        public String articleType;
        public String searchWords = "";
        public final List<String> newsIds = new ArrayList<>();
        public String addTime;
        public String updateTime;
        public boolean recycled;
        /** Until when a spent VIP use lets the account edit it. */
        long unlockedUntil;
    }

    /** A folder (文集) of articles. */
    public static class Folder {
        public int id;
        public int accountId;
        public String name;
        public String description;
        public String parentId;
        public String addTime;
    }

    /** An image in an account's material. */
    public static class Image {
        public int id;
        public int accountId;
        public String imgName;
        public String imgUrl;
        public String addTime;
    }

    /** An order for a package; paid once a purchase report for it arrives. */
    public static class Order {
        public String no;
        public int accountId;
        public int packageId;
        public String packageName;
        public String amount;
        public String addTime;
        public String payFinishTime = "";
        public String purchaseToken = "";
        public String hwOrderId = "";
    }

    /** A feedback message. */
    public static class Feedback {
        public String clientUserId;
        public String contact;
        public String content;
        public String msgType;
        public String addTime;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    final List<Account> accounts = new ArrayList<>();
    final List<Article> articles = new ArrayList<>();
    final List<Folder> folders = new ArrayList<>();
    final List<Image> images = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    /** Device numbers of reported installs. */
    final List<String> installs = new ArrayList<>();
    /** The bodies of the owned-purchase reports received (/pay/huaweiSussList), in order. */
    final List<String> purchaseReports = new ArrayList<>();
    final Map<String, Integer> sessions = new HashMap<>();
    /** SMS codes sent and not yet used, by mobile. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** The last SMS code generated for each mobile, used or not. */
    final Map<String, String> lastSmsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** The release the update check offers when newer than the caller's (offerRelease); 0: none. */
    int releaseVersionCode;
    String releaseSummary = "";
    private int nextId = 1;

    public List<Account> getAccounts() {
        return accounts;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public List<Folder> getFolders() {
        return folders;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<Order> getOrders() {
        return orders;
    }

    public List<Feedback> getFeedback() {
        return feedback;
    }

    public List<String> getInstalls() {
        return installs;
    }

    public List<String> getPurchaseReports() {
        return purchaseReports;
    }

    /** Offers a newer release: its version code, its notes and its APK, served under /files/. */
    public synchronized void offerRelease(int versionCode, String summary, byte[] apk) {
        releaseVersionCode = versionCode;
        releaseSummary = summary;
        files.put(releaseApk(), apk);
    }

    String releaseApk() {
        return "writing-pad-" + releaseVersionCode + ".apk";
    }

    int nextId() {
        return nextId++;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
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

    static Package findPackage(String id) {
        for (Package item : PACKAGES) {
            if (String.valueOf(item.id).equals(id)) {
                return item;
            }
        }
        return null;
    }

    /** The highest VIP period in force now (GOLD over SILVER, then the latest end), or null. */
    static Vip activeVip(Account account) {
        long now = System.currentTimeMillis();
        Vip best = null;
        for (Vip vip : account.vips) {
            if (vip.start <= now && now < vip.end && (best == null || rank(vip) > rank(best)
                    || rank(vip) == rank(best) && vip.end > best.end)) {
                best = vip;
            }
        }
        return best;
    }

    private static int rank(Vip vip) {
        return "GOLD".equals(vip.level) ? 2 : 1;
    }

    /** SILVER uses left today. */
    static int silverUsesLeft(Account account) {
        Vip vip = activeVip(account);
        if (vip == null || !"SILVER".equals(vip.level)) {
            return 0;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!today.equals(account.silverDay)) {
            account.silverDay = today;
            account.silverUsedToday = 0;
        }
        return Math.max(0, vip.dailyLimit - account.silverUsedToday);
    }

    /** Spends one VIP use: free for GOLD, SILVER's daily uses first, then the trial uses. */
    static boolean spendUse(Account account) {
        Vip vip = activeVip(account);
        if (vip != null && "GOLD".equals(vip.level)) {
            return true;
        }
        if (silverUsesLeft(account) > 0) {
            account.silverUsedToday++;
            return true;
        }
        if (account.freeUseCount > 0) {
            account.freeUseCount--;
            return true;
        }
        return false;
    }

    Article createArticle(Account account, String title, String content, String folderId, String articleType) {
        Article article = new Article();
        article.id = nextId();
        article.accountId = account.id;
        article.folderId = findFolder(account, folderId) != null ? folderId : "-1";
        article.title = title;
        article.content = content;
        article.initialContent = content;
        article.articleType = articleType;
        article.addTime = now();
        article.updateTime = article.addTime;
        articles.add(article);
        return article;
    }

    /** The account's article with that id (in the recycle bin or not), or null. */
    Article findArticle(Account account, String id) {
        for (Article article : articles) {
            if (article.accountId == account.id && String.valueOf(article.id).equals(id.trim())) {
                return article;
            }
        }
        return null;
    }

    Folder findFolder(Account account, String id) {
        for (Folder folder : folders) {
            if (folder.accountId == account.id && String.valueOf(folder.id).equals(id)) {
                return folder;
            }
        }
        return null;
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
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(mobile, code);
        lastSmsCodes.put(mobile, code);
        return code;
    }
}
