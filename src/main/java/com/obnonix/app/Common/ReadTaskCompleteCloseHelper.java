/*
 * Holds one process-wide flag recording whether a close button was clicked after a reading task,
 * shared through a lazily created singleton.
 */
package com.obnonix.app.Common;

/**
 * 阅读任务后，观察是否点击了关闭按钮用的
 */

public class ReadTaskCompleteCloseHelper {
    /**
     * False until setClickedClose is called.
     */
    private boolean isClosed;


    static ReadTaskCompleteCloseHelper readTaskCompleteCloseHelper;

    public static ReadTaskCompleteCloseHelper getInstance(){
        // The lock is taken only while the instance is still null, and the inner check stops two
        // threads from both creating one.
        if(null == readTaskCompleteCloseHelper){
            synchronized(ReadTaskCompleteCloseHelper.class){
                if(null == readTaskCompleteCloseHelper){
                    readTaskCompleteCloseHelper = new ReadTaskCompleteCloseHelper();
                }
            }
        }
        return readTaskCompleteCloseHelper;
    }

    /**
     * 设置是否点击了关闭按钮
     * @param isClosed
     */
    public void setClickedClose(boolean isClosed){
        this.isClosed = isClosed;
    }

    /**
     * 是否点击了关闭按钮
     * @return
     */
    public boolean isClickedClose(){
        return this.isClosed;
    }

}
