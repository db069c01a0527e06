/*
 * Wraps a value so the first getContentIfNotHandled call returns it and sets hasBeenHandled; later
 * calls return null, as does a null content.
 */
package com.renvevel.aiproforremote.ait.dashcamassist.data.bean;

public class SingleMessage<T> {
    boolean hasBeenHandled = false;

    private T content;

    public SingleMessage(T content) {
        this.content = content;
    }

    /**
     *用于获取内容，只能获取一次
     * @return 如果已经被获取过为null，否则为未获取之前的值
     */
    public T getContentIfNotHandled() {
        if (hasBeenHandled == true) {
            return null;
        } else {
            hasBeenHandled = true;
            return content;
        }
    }
}
