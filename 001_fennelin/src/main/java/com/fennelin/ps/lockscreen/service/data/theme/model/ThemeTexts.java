package com.fennelin.ps.lockscreen.service.data.theme.model;

import java.io.Serializable;

/**
 * 图片主题Model
 * 
 */
public final class ThemeTexts implements Serializable {
    /**
     * 标题
     */
    public String title;
    /**
     * 副标题
     */
    public String subtitle;
    /**
     * 作者
     */
    public String author;
}
