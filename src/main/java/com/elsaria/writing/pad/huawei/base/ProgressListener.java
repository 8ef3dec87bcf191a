package com.elsaria.writing.pad.huawei.base;

/**
 * 进度监听器
 */
public interface ProgressListener {
    /**
     * 完成时回调
     *
     * @param currentSize 当前处理的位置
     * @param totalSize   总共需要处理的内容
     * @param fileMd5     对应的MD5标识
     */
    void onComplete(int currentSize, int totalSize, String fileMd5);

}
