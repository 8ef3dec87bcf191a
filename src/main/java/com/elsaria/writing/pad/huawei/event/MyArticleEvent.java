/*
 * Mutable event holding an integer type, a message and a folder id. The constants are the type
 * codes callers can set. List and recycle codes have four digits, while the import sub-types and
 * the folder list code use five-digit values.
 */
package com.elsaria.writing.pad.huawei.event;

public class MyArticleEvent {
    public static final int ARTICLE_MINE_LIST = 1000;//我的文件列表
    public static final int ARTICLE_RECYCLE_LIST = 1001;//数据回收站
    public static final int ARTICLE_IMPORT=1002;//导入文件数据
    public static final int ARTICLE_RECYCLE_CLEAR=1003;//清空回收站数据

    public static final int ARTICLE_IMPORT_TEXT=10021;//导入文件 文本
    public static final int ARTICLE_IMPORT_SOUND=10022;//导入文件 语音
    public static final int ARTICLE_IMPORT_PHOTO=10023;//导入文件 拍照

    /**
     * This folder-list code shares the five-digit range of the import sub-types, 10021 to 10024,
     * but is not an import code.
     */
    public static final int ARTCIELE_FOLDER_ARTICLE_LIST = 10024;//文件夹里面的数据

    private String folderId;//选择文件夹 后加入到对应数据 文件夹ID
    private String msg;
    /**
     * Meant to hold one of the constants above; it defaults to 0, which matches none of them.
     */
    private int type;

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
