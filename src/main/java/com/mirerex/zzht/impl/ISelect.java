/*
 * Lets lists and adapters toggle a selection flag on any item type.
 */
package com.mirerex.zzht.impl;

/**
 * 可被选中的列表数据（视频、商品等），列表和适配器通过它读写选中状态
 */
public interface ISelect {

    boolean isSelected();

    void setSelected(boolean selected);
}
