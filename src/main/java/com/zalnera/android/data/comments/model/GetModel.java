package com.zalnera.android.data.comments.model;

/**
 * <pre>
 *     desc   : 响应类，用于指定返回值类型
 * </pre>
 */
public class GetModel<T> {

    /**
     * Subclasses override this. The shown ones extend the raw type, so their parse returns Object.
     */
    public T parse(String json) {
        return null;
    }
}
