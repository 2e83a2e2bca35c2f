package com.fennelin.util.a;

/**
 * 事件消息
 */
public final class EventMessage {
    /**
     * Event code, which EventBus uses as the key for its listener lists.
     */
    private int code;
    private Object data;

    /**
     * 构造器.
     *
     * @param code 事件码
     * @param data 数据
     */
    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    /**
     * 返回事件码.
     *
     * @return 事件码
     */
    public final int getCode() {
        return code;
    }

    /**
     * 返回数据.
     *
     * @return 数据
     */
    public final Object getData() {
        return data;
    }

}
